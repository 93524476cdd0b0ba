/*
 * Feeds a ListView with TourType rows, each showing the item's name, an optional picture loaded
 * through Glide, and a button. The list starts empty and is replaced as a whole by setCategories,
 * which does not refresh the view, so callers must call notifyDataSetChanged afterwards. A button
 * tap reports only the row position to the TourTypeClickListener, and the listener looks up the
 * item from that.
 */
package com.galnevel.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galnevel.app.R;
import com.galnevel.app.model.TourType;

import java.util.ArrayList;

public class TransferListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Held by reference, so changes the caller makes to the list it passed in show up in the rows
     * once the adapter is notified.
     */
    private ArrayList<TourType> categories;
    private TourTypeClickListener listener;

    public TransferListAdapter(Activity activity, TourTypeClickListener listener) {
        this.activity = activity;
        this.categories = new ArrayList<TourType>();
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public TourType getItem(int location) {
        return categories.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable across setCategories calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new view is inflated only when none is offered, and the holder
        // travels with the view in its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.tour_category, parent,
                    false);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtText = convertView.findViewById(R.id.tv_cat_title);
        holder.vaiBtn = convertView.findViewById(R.id.btn_tour_type_vai);
        holder.img = convertView.findViewById(R.id.iv_transfer);
        TourType t = getItem(position);
        // Html.fromHtml renders any markup or entities in the name instead of showing them raw.
        holder.txtText.setText(Html.fromHtml(t.getName()));
        // Nothing is loaded for an empty or null URL; a recycled row's pending load is cancelled
        // and its picture cleared.
        if(!TextUtils.isEmpty(t.getImageUrl())) {
            Glide.with(activity).load(t.getImageUrl()).into(holder.img);
        } else {
            Glide.with(activity).clear(holder.img);
        }
        // A fresh listener is set on every bind, so a recycled button reports the position it was
        // most recently bound to.
        holder.vaiBtn.setOnClickListener(v -> {
            listener.onClick(position);
        });
        return convertView;
    }

    public void setCategories(ArrayList<TourType> tourTypes) {
        this.categories = tourTypes;
    }

    static class ViewHolder {
        TextView txtText;
        Button vaiBtn;
        ImageView img;
    }

    public interface TourTypeClickListener {
        void onClick(int position);
    }

}
