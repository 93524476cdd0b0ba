package com.galnevel.app.model;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tour type term (st_tour_type). It is a City, so a list of them can fill a City spinner.
 */
public class Category extends City
{
    public Category(JSONObject jsonObject) throws JSONException
    {
        super(jsonObject);
    }

    protected Category(Parcel in)
    {
        super(in);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>()
    {
        @Override
        public Category createFromParcel(Parcel in)
        {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size)
        {
            return new Category[size];
        }
    };
}
