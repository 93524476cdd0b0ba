/*
 * Binds Category items to spinner rows built from city_list_spinner_dropdown, writing each name as
 * plain text into the platform text1 view. Rows are recycled through a tag holding
 * CategoryListAdapter.ViewHolder, of which only txtText is filled. setCategories replaces the list
 * by reference and does not notify, so the caller must.
 */
package com.galnevel.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnevel.app.R;
import com.galnevel.app.model.Category;

import java.util.ArrayList;

public class CategorySpinnerAdapter extends BaseAdapter {

    private Activity activity;

    private ArrayList<Category> categories;

    public CategorySpinnerAdapter(Activity activity) {
        this.activity = activity;
        this.categories = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Category getItem(int i) {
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

        viewHolder.txtText = convertView.findViewById(android.R.id.text1);
        Category c = getItem(position);
        // The name is set as plain text, so any HTML markup shows literally, unlike in
        // CityListAdapter.
        viewHolder.txtText.setText(c.getName());
        return convertView;
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    static class ViewHolder {
        TextView txtText;
    }
}
