/*
 * Binds Transfers items to list rows. Each row shows the next date, the name parsed as HTML, the
 * departure city, cost and hour, and a button that passes the row's position to the
 * OnCategoryItemClickListener. The list can be replaced, appended to or cleared. None of these
 * calls notifyDataSetChanged, so the caller must do that for the list view to redraw.
 */
package com.galnevel.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnevel.app.R;
import com.galnevel.app.model.Transfers;

import java.util.ArrayList;

public class CategoryListAdapter extends BaseAdapter {

    private final Activity activity;
    private OnCategoryItemClickListener listener;


    public interface OnCategoryItemClickListener{
        void onClick(int position);
    }

    /**
     * setCategories stores the caller's list itself, so a later addCategories or clearData changes
     * that same list.
     */
    private ArrayList<Transfers> categories;

    public CategoryListAdapter(Activity activity, OnCategoryItemClickListener listener) {
        this.activity = activity;
        this.categories = new ArrayList<>();
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Transfers getItem(int i) {
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they are not stable across data changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.new_category_list_item, viewGroup, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The views are looked up again on every bind, recycled or not; the holder only carries
        // them between these lines.
        viewHolder.txtText = convertView.findViewById(R.id.tv_title);
        viewHolder.date = convertView.findViewById(R.id.tv_date);
        viewHolder.city = convertView.findViewById(R.id.tv_city_name);
        viewHolder.time = convertView.findViewById(R.id.tv_time);
        viewHolder.cost = convertView.findViewById(R.id.tv_cost);
        viewHolder.vedi = convertView.findViewById(R.id.btn_vedi);
        Transfers c = getItem(position);
        // Date and city get fixed label prefixes; cost and hour are shown as given.
        viewHolder.date.setText("Prossima data: " + c.getDate());
        viewHolder.txtText.setText(Html.fromHtml(c.getName()));
        viewHolder.city.setText("Partenza da " + c.getCity());
        viewHolder.cost.setText(c.getCost());
        viewHolder.time.setText(c.getHour());
        // The listener gets the position, not the item; it can fetch the item with getItem.
        viewHolder.vedi.setOnClickListener(view -> {
            listener.onClick(position);
        });

        return convertView;
    }

    public void setCategories(ArrayList<Transfers> categories) {
        this.categories = categories;
    }

    public void addCategories(ArrayList<Transfers> categories) {
        this.categories.addAll(categories);
    }

    public void clearData() {
        //clear the data
        categories.clear();
    }

    /**
     * Package-private so the spinner and city adapters reuse it for their single text view.
     */
    static class ViewHolder {
        TextView txtText;
        TextView date;
        TextView cost;
        TextView time;
        TextView city;
        TextView vedi;
    }
}
