/*
 * Feeds a list view with product rows built from JEvent objects and narrows them by a search text.
 * setData keeps a private copy for searching, while the rows read the caller's list until
 * ItemFilter replaces it with its matches. getView fills a product_list_item row with title,
 * duration, departure, date, price and image; these rows have no button or listener. The caller
 * calls notifyDataSetChanged after setData, which does not do it.
 */
package com.galnevel.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galnevel.app.R;
import com.galnevel.app.model.JEvent;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends BaseAdapter implements Filterable {
	private Activity activity;
	/**
	 * Shown rows: the caller's list after setData, or the last filter result.
	 */
	private List<JEvent> filteredData = null;
	private List<JEvent> originalData = null;
	private ItemFilter mFilter = new ItemFilter();
    private String placeHolderUrl;

	public ProductListAdapter(Activity activity, String placeHolderUrl) {
		this.activity = activity;
		filteredData = new ArrayList<JEvent>();
		originalData = new ArrayList<JEvent>();
        this.placeHolderUrl = placeHolderUrl;
	}

	@Override
	public int getCount() {
		return filteredData.size();
	}

	@Override
	public JEvent getItem(int position) {
		return filteredData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row index as id; it changes for an event when a filter moves it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.product_list_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Looked up on every bind, so the holder always matches the row being filled.
		holder.txtText = convertView.findViewById(R.id.tv_title);
		holder.durationTv = convertView.findViewById(R.id.tv_duration_day);
		holder.imgThumb = convertView.findViewById(R.id.iv_event);
		holder.city =  convertView.findViewById(R.id.tv_address);
        holder.dateTv =  convertView.findViewById(R.id.tv_date);
        holder.tvPrice =  convertView.findViewById(R.id.tv_price);

		JEvent event = filteredData.get(position);

		// Set as plain text, so HTML in a title shows as written.
		holder.txtText.setText(event.getTitle());
        holder.durationTv.setText(event.getDurationDay());
		// An address "Roma" gives "Partenza da Roma".
		holder.city.setText("Partenza da " + event.getAddress());
        holder.dateTv.setText(event.getDate());
        holder.tvPrice.setText(event.getPrice());
		if(!TextUtils.isEmpty(event.getImageUrl())){
			Glide.with(activity).load(event.getImageUrl()).into(holder.imgThumb);
		} else {
			// Cancels a load still pending for a recycled row and clears the picture it shows.
			Glide.with(activity).clear(holder.imgThumb);
		}
		return convertView;
	}

	@Override
	public Filter getFilter() {
		return mFilter;
	}

	private class ItemFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence filterString) {
			// Keeps events whose lowercased search string contains the lowercased query; an empty
			// query keeps them all, in their order.
			String filterableString = filterString.toString().toLowerCase();
			FilterResults filterResults = new FilterResults();
			final List<JEvent> list = originalData;
			final int count = list.size();
			final ArrayList<JEvent> newItems = new ArrayList<JEvent>(count);
			String filterableStr;
			for (int i = 0; i < count; i++) {
				filterableStr = list.get(i).getSearchString().toLowerCase();
				if (filterableStr.contains(filterableString)) {
					newItems.add(list.get(i));
				}
			}
			filterResults.values = newItems;
			filterResults.count = newItems.size();
			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Runs on the UI thread after the worker-thread filtering; swaps in the matches and
			// redraws.
			filteredData = (ArrayList<JEvent>) results.values;
			notifyDataSetChanged();
		}

	}

	static class ViewHolder {
		TextView txtText, durationTv, city,  dateTv, tvPrice;
		ImageView imgThumb;

	}
	/**
	 * originalData is a copy, so searching is unaffected by later edits to the caller's list,
	 * while the rows show those edits until the next filter.
	 */
	public void setData(List<JEvent> events) {
		originalData = new ArrayList<JEvent>(events);
		filteredData = events;
	}


}
