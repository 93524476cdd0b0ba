/*
 * Feeds a list view with tour rows built from JEvent objects and narrows them by a search text.
 * setData keeps a private copy of the events for searching, while the rows read the caller's own
 * list until ItemFilter swaps in its matches, which getCount, getItem and getView then read.
 * getView fills a special_tours_list_item row from one event and hooks its button to the listener
 * with the row position. setData does not notify the list, so the caller calls
 * notifyDataSetChanged after it.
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

public class ExcursionToursListAdapter extends BaseAdapter implements Filterable {
    private Activity activity;
    private List<JEvent> filteredData = null;
    /**
     * A copy owned by the adapter; every filter run reads it, so an empty query brings back all
     * events.
     */
    private List<JEvent> originalData = null;
    private ItemFilter mFilter = new ItemFilter();
    private OnSpecialTourItemClickListener listener;
    public String tourType;

    public ExcursionToursListAdapter(Activity activity, String tourType, OnSpecialTourItemClickListener listener) {
        this.activity = activity;
        filteredData = new ArrayList<JEvent>();
        originalData = new ArrayList<JEvent>();
        this.listener = listener;
        this.tourType = tourType;
    }

    @Override
    public int getCount() {
        // Counts only the filtered rows: 10 events with 3 matching the query give 3 rows.
        return filteredData.size();
    }

    @Override
    public JEvent getItem(int position) {
        return filteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so one event can get another id after a new filter.
        return position;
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
        // Views are looked up again on each bind, so the holder always points into the row now
        // being filled.
        holder.txtText = convertView.findViewById(R.id.tv_title);
        holder.durationTv = convertView.findViewById(R.id.tv_duration_day);
        holder.imgThumb = convertView.findViewById(R.id.iv_event);
        holder.city = convertView.findViewById(R.id.tv_address);
        holder.tvPrice = convertView.findViewById(R.id.tv_price);
        holder.btnViewTour = convertView.findViewById(R.id.btn_view_tour);
        holder.tvTourType = convertView.findViewById(R.id.tv_tour_type);
        holder.tvDate = convertView.findViewById(R.id.tv_date);

        JEvent event = filteredData.get(position);

        // The title is read as HTML, so "Roma &amp; Napoli" shows as "Roma & Napoli".
        holder.txtText.setText(android.text.Html.fromHtml(event.getTitle()));

        holder.durationTv.setText(event.getDurationDay());

        holder.city.setText("Partenza da " + event.getAddress());

        holder.tvPrice.setText(event.getPrice());
        // INVISIBLE hides the label but keeps its space in the row.
        holder.tvTourType.setVisibility(View.INVISIBLE);
        holder.tvDate.setText(event.getDate());

        if(!TextUtils.isEmpty(event.getImageUrl())){
            Glide.with(activity).load(event.getImageUrl()).into(holder.imgThumb);
        } else {
            // Cancels a load still pending for a recycled row and clears the picture it shows.
            Glide.with(activity).clear(holder.imgThumb);
        }
        // Set on every bind so a recycled row stops reporting its old position; the position is in
        // the filtered list, so the receiver should look the event up with getItem.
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
            // A case-blind substring test on each event's search string: "rom" matches "Tour di
            // Roma", and an empty query matches every event.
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
            // Called on the UI thread once performFiltering is done on a worker thread; the result
            // becomes the shown list and the rows redraw.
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
     * Only the copy is searched, so later edits to the caller's list show in the rows but are not
     * found by a search.
     */
    public void setData(List<JEvent> events) {
        originalData = new ArrayList<JEvent>(events);
        filteredData = events;
    }

    /**
     * Receives the filtered-list position of the row whose view-tour button was tapped.
     */
    public interface OnSpecialTourItemClickListener {
        void onClick(int position);
    }
}
