/*
 * Feeds a list view with fixed-height rows, each a TourType name and a picture. The picture comes
 * from a drawable chosen by Utils.getImageForSpecial for the name while imgRes is -1, and from a
 * JPEG asset named after the type id once setImgRes has stored any other value. setCategories
 * hands the list in, and getView reads it for every row.
 */
package com.galnevel.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnevel.app.R;
import com.galnevel.app.model.TourType;
import com.galnevel.app.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class TourTypeListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The caller's list itself after setCategories, so its later edits show once the list redraws.
     */
    private ArrayList<TourType> categories;
    /**
     * The 100 default is replaced in the constructor by Utils.dpToPx(135, activity).
     */
    private int itemH = 100;
    /**
     * -1 selects drawables; any other value selects asset images, and the value is only compared,
     * never used as an id.
     */
    private int imgRes = -1;
    AssetManager assetManager;

    public TourTypeListAdapter(Activity activity) {
        this.activity = activity;
        categories = new ArrayList<TourType>();
        assetManager = this.activity.getAssets();
        itemH = Utils.dpToPx(135, activity);
    }

    public void setImgRes(int resId) {
        // Takes effect for rows bound after the call.
        imgRes = resId;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public TourType getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.tour_type_list_item, parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RelativeLayout rl = convertView.findViewById(R.id.rl_parent);
        ViewGroup.LayoutParams params = rl.getLayoutParams();
        // Set on each bind so recycled rows follow a changed itemH.
        params.height = itemH;
        rl.setLayoutParams(params);
        holder.txtText = convertView.findViewById(R.id.tv_cat_title);
        holder.imgThumb = convertView
                .findViewById(R.id.iv_cat_image);

        TourType category = getItem(position);

        // The name is read as HTML, so "&amp;" shows as "&".
        holder.txtText.setText(android.text.Html.fromHtml(category.getName()));
        if (imgRes == -1) {
            holder.imgThumb.setImageResource(Utils.getImageForSpecial(category.getName()));
        } else {
            // The asset path is built from the id, so id 12 loads "img/12.jpg". A missing file
            // is logged and the row is still returned; the stream is closed after decoding.
            try (InputStream ims = assetManager.open("img/" + category.getId() + ".jpg")) {
                Bitmap bitmap = BitmapFactory.decodeStream(ims);
                holder.imgThumb.setImageBitmap(bitmap);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }



        return convertView;
    }

    public void setCategories(ArrayList<TourType> categories) {
        // Stores the caller's list without copying or notifying; call notifyDataSetChanged
        // afterwards.
        this.categories = categories;
    }

    public void setItemHeight(int height) {
        // Applies to rows bound after the call.
        this.itemH = height;
    }

    static class ViewHolder {
        TextView txtText;
        ImageView imgThumb;
    }
}
