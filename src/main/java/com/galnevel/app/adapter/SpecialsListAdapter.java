/*
 * Feeds a list view with fixed-height rows, each a Specials name and a drawable picked by resource
 * id. addCategories appends to the adapter's own list, and getView fills a tour_type_list_item row
 * from it, setting the row height from itemH on every bind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnevel.app.R;
import com.galnevel.app.model.Specials;
import com.galnevel.app.util.Utils;

import java.util.ArrayList;

public class SpecialsListAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Owned by the adapter; filled only through addCategories.
	 */
	private ArrayList<Specials> categories;
	/**
	 * The 100 default is replaced in the constructor with Utils.dpToPx(235, activity);
	 * setItemHeight can change it later.
	 */
	private int itemH = 100;

	public SpecialsListAdapter(Activity activity) {
		this.activity = activity;
		categories = new ArrayList<Specials>();
        itemH = Utils.dpToPx(235, activity);
	}
	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Specials getItem(int position) {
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

		holder.txtText = convertView.findViewById(R.id.tv_cat_title);
		holder.imgThumb = convertView
				.findViewById(R.id.iv_cat_image);

		Specials category = getItem(position);

		// The name is read as HTML, so entities such as "&amp;" show as "&".
		holder.txtText.setText(android.text.Html.fromHtml(category.getName()));
		// getPhotoUrl gives a drawable resource id here, not a URL.
		holder.imgThumb.setImageResource(category.getPhotoUrl());

        RelativeLayout rl = convertView.findViewById(R.id.rl_parent);
        ViewGroup.LayoutParams params = rl.getLayoutParams();
        // The height goes on the row's existing params object each bind and is re-applied, so
        // recycled rows pick up a changed itemH.
        params.height = itemH;
        rl.setLayoutParams(params);

		return convertView;
	}

	/**
	 * Appends without removing duplicates and without notifying the list; call
	 * notifyDataSetChanged after.
	 */
	public void addCategories(ArrayList<Specials> categories) {
		this.categories.addAll(categories);
	}

    /**
     * Rows bound after this use the new height; rows already drawn keep theirs until rebound.
     */
    public void setItemHeight(int height) {
        this.itemH = height;
    }

	static class ViewHolder {
		TextView txtText;
		ImageView imgThumb;
	}
}
