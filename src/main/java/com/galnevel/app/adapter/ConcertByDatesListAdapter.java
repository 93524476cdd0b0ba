/*
 * Filterable list of ConcertByDates rows. originalData holds the full set and filteredData the
 * rows on screen; setData fills both. getFilter's ItemFilter rebuilds filteredData from
 * originalData on a background thread, then swaps it in on the UI thread and notifies the list.
 * Every row shows the same image, the imageUrl given to the constructor, along with the item's
 * name parsed as HTML, its description and a button that passes the row's position to the
 * listener.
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
import com.galnevel.app.model.ConcertByDates;

import java.util.ArrayList;
import java.util.List;

public class ConcertByDatesListAdapter extends BaseAdapter implements Filterable {

    private final Activity activity;
    private OnSpecialTourItemClickListener listener;
    private String imageUrl;

    public interface OnSpecialTourItemClickListener {
        void onClick(int position);
    }

    private List<ConcertByDates> originalData;
    private List<ConcertByDates> filteredData;
    /**
     * One filter instance serves every getFilter call.
     */
    private ItemFilter mFilter = new ItemFilter();

    public ConcertByDatesListAdapter(Activity activity, String imageUrl, OnSpecialTourItemClickListener listener) {
        this.activity = activity;
        this.filteredData = new ArrayList<>();
        this.originalData = new ArrayList<>();
        this.listener = listener;
        this.imageUrl = imageUrl;
    }


    @Override
    public int getCount() {
        return filteredData.size();
    }

    @Override
    public ConcertByDates getItem(int i) {
        return filteredData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.concert_sub_list_item, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txtText = convertView.findViewById(R.id.tv_date);
        viewHolder.descriptionTv = convertView.findViewById(R.id.tv_address);
        viewHolder.btnViewTour = convertView.findViewById(R.id.btn_view_tour);
        viewHolder.imgThumb = convertView.findViewById(R.id.iv_event);

        ConcertByDates c = getItem(position);
        viewHolder.txtText.setText(Html.fromHtml(c.getName()));
        viewHolder.descriptionTv.setText(c.getDescription());
        // An empty or null url skips the image load; a recycled row's pending load is cancelled
        // and its picture cleared.
        if (!TextUtils.isEmpty(imageUrl))
            Glide.with(activity).load(imageUrl).into(viewHolder.imgThumb);
        else
            Glide.with(activity).clear(viewHolder.imgThumb);
        // position indexes filteredData, so while a filter is active the listener must look the
        // item up with getItem, not in the full list.
        viewHolder.btnViewTour.setOnClickListener(v -> listener.onClick(position));

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence filterString) {
            // The constraint must be non-null because toString is called on it; an empty query
            // matches every item, since every string contains the empty string.
            String filterableString = filterString.toString().toLowerCase();
            FilterResults results = new FilterResults();

            List<ConcertByDates> list = originalData;

            int count = list.size();
            final ArrayList<ConcertByDates> nlist = new ArrayList<>(count);


            // Case-insensitive substring match on each item's search string, e.g. the query "Rom"
            // becomes "rom" and keeps an item whose search string is "Concerto Roma".
            for (int i = 0; i < count; i++) {
                if (list.get(i).getSearchString().toLowerCase().contains(filterableString)) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list with the new one and redraws; originalData is untouched, so
            // a later query filters the full set again.
            filteredData = (ArrayList<ConcertByDates>) results.values;
            notifyDataSetChanged();
        }
    }


    static class ViewHolder {
        TextView txtText;
        TextView descriptionTv;
        Button btnViewTour;
        ImageView imgThumb;

    }

    /**
     * originalData gets its own copy, while filteredData keeps the caller's list; nothing is
     * notified, and a previous filter result is dropped until the filter runs again.
     */
    public void setData(List<ConcertByDates> categories) {
        originalData = new ArrayList<>(categories);
        this.filteredData = categories;
    }
}
