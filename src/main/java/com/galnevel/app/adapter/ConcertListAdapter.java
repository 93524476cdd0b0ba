/*
 * Binds Concert items to list rows: the name, parsed as HTML, goes into tv_cat_title, and Glide
 * loads the item's image URL into iv_cat_image, showing the launcher icon when the load fails.
 * setCategories replaces the list by reference without notifying, so the caller must refresh the
 * view.
 */
package com.galnevel.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galnevel.app.R;
import com.galnevel.app.model.Concert;

import java.util.ArrayList;

public class ConcertListAdapter extends BaseAdapter {

    private final Activity activity;

    private ArrayList<Concert> categories;

    public ConcertListAdapter(Activity activity) {
        this.activity = activity;
        this.categories = new ArrayList<>();
    }


    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Concert getItem(int i) {
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they change when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.concert_list_item, viewGroup, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txtText = convertView.findViewById(R.id.tv_cat_title);
        viewHolder.imgThumb = convertView.findViewById(R.id.iv_cat_image);
        Concert c = getItem(position);
        viewHolder.txtText.setText(Html.fromHtml(c.getName()));
        // Glide is bound to the activity, so loads stop with its lifecycle; starting a load into a
        // recycled ImageView replaces the request left there by the row's previous item.
        Glide.with(activity)
                .load(c.getImageUrl())
                .error(R.mipmap.ic_launcher)
                .into(viewHolder.imgThumb);
        return convertView;
    }

    public void setCategories(ArrayList<Concert> categories) {
        this.categories = categories;
    }

    static class ViewHolder {
        TextView txtText;

        ImageView imgThumb;

    }
}
