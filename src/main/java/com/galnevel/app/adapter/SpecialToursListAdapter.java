/*
 * Feeds a list view with special-tour rows from JEvent objects, narrowed by a search text, and
 * reports taps on each row's button. setData keeps a searchable copy and shows the caller's list
 * until ItemFilter swaps in its matches, which getCount, getItem and getView then read. getView
 * fills a special_tours_list_item row from one event and binds the button to the listener with the
 * row position. The caller calls notifyDataSetChanged after setData.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galnevel.app.R;
import com.galnevel.app.model.JEvent;

import java.util.ArrayList;
import java.util.List;

public class SpecialToursListAdapter extends BaseAdapter implements Filterable {
    private Activity activity;
    /**
     * Either the caller's list from setData or the list from the last filter run; the rows read
     * it.
     */
    private List<JEvent> filteredData;
    private List<JEvent> originalData;
    private ItemFilter mFilter = new ItemFilter();
    /**
     * Only used to build the label text in getView.
     */
    private String tourType;
    private OnSpecialTourItemClickListener listener;

    public SpecialToursListAdapter(Activity activity, String tourType, OnSpecialTourItemClickListener listener) {
        this.activity = activity;
        filteredData = new ArrayList<>();
        originalData = new ArrayList<>();
        this.listener = listener;
        this.tourType = tourType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.special_tours_list_item, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Looked up on every bind so the holder points into the row being filled, new or recycled.
        holder.txtText = convertView.findViewById(R.id.tv_title);
        holder.durationTv = convertView.findViewById(R.id.tv_duration_day);
        holder.imgThumb = convertView.findViewById(R.id.iv_event);
        holder.city = convertView.findViewById(R.id.tv_address);
        holder.tvPrice = convertView.findViewById(R.id.tv_price);
        holder.btnViewTour = convertView.findViewById(R.id.btn_view_tour);
        holder.tvTourType = convertView.findViewById(R.id.tv_tour_type);
        holder.tvDate = convertView.findViewById(R.id.tv_date);


        JEvent event = filteredData.get(position);
        // HTML in the title is rendered: "A &amp; B" shows as "A & B".
        holder.txtText.setText(Html.fromHtml(event.getTitle()));
        holder.durationTv.setText(event.getDurationDay());
        holder.city.setText("Partenza da " + event.getAddress());
        holder.tvPrice.setText(event.getPrice());
        // With tourType "Gruppo" the label reads "Tour di Gruppo", but GONE then hides it and
        // frees its space.
        holder.tvTourType.setText("Tour di " + tourType);
        holder.tvTourType.setVisibility(View.GONE);

        holder.tvDate.setText(event.getDate());
        if (!TextUtils.isEmpty(event.getImageUrl())) {
            Glide.with(activity).load(event.getImageUrl()).into(holder.imgThumb);
        } else {
            // Cancels a load still pending for a recycled row and clears the picture it shows.
            Glide.with(activity).clear(holder.imgThumb);
        }
        // Replaced on each bind so a recycled row reports its new position; that position indexes
        // the filtered list, so resolve it through getItem.
        holder.btnViewTour.setOnClickListener(view -> {
            listener.onClick(position);
        });

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence filterString) {
            // Case-blind substring match on each event's search string: "nap" keeps "Tour di
            // Napoli"; an empty query keeps every event.
            String filterableString = filterString.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();
            final List<JEvent> list = originalData;
            final int count = list.size();
            // A fresh list each run, so originalData stays whole and the event order is kept.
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
            // Called on the UI thread after the worker-thread filtering; the matches become the
            // shown rows.
            filteredData = (ArrayList<JEvent>) results.values;
            notifyDataSetChanged();
        }

    }

    static class ViewHolder {
        TextView txtText, durationTv, city, tvPrice, tvDate, tvTourType;
        ImageView imgThumb;
        Button btnViewTour;

    }

    /**
     * Search reads the copy, so edits to the caller's list later show in rows but not in search
     * results.
     */
    public void setData(List<JEvent> events) {
        originalData = new ArrayList<JEvent>(events);
        filteredData = events;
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
        // The row index, so ids are not stable across filters.
        return position;
    }

    /**
     * Gets the filtered-list position of the tapped row.
     */
    public interface OnSpecialTourItemClickListener {
        void onClick(int position);
    }
}
