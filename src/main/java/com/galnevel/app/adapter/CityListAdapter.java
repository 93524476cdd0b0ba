/*
 * Binds City items to spinner rows built from city_list_spinner_dropdown, putting each name,
 * parsed as HTML, into the platform text1 view. Rows are recycled through a tag holding
 * CategoryListAdapter.ViewHolder. setCategories swaps the list by reference without notifying, so
 * the caller must refresh the view.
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
import com.galnevel.app.model.City;

import java.util.ArrayList;

public class CityListAdapter extends BaseAdapter {

    private Activity activity;

    private ArrayList<City> categories;

    public CityListAdapter(Activity activity) {
        this.activity = activity;
        this.categories = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public City getItem(int i) {
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        CategoryListAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.city_list_spinner_dropdown, viewGroup, false);
            viewHolder = new CategoryListAdapter.ViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryListAdapter.ViewHolder) convertView.getTag();
        }

        // text1 is looked up again on every bind, even when the holder came from a recycled row.
        viewHolder.txtText = convertView.findViewById(android.R.id.text1);
        City c = getItem(position);
        // Html.fromHtml turns entities and tags in the name into styled text, e.g. "&amp;" shows
        // as "&".
        viewHolder.txtText.setText(Html.fromHtml(c.getName()));
        return convertView;
    }

    public void setCategories(ArrayList<City> categories) {
        this.categories = categories;
    }

    static class ViewHolder {
        TextView txtText;
    }
}
