package com.galnevel.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A place or term with an id and a name, parsed from a WordPress term; the coordinates come from
 * its optional "acf" object and stay 0 without it.
 */
public class City implements Parcelable
{
    private int id;
    private String name;
    private double latitude;
    private double longitude;

    public City(int id, String name, double latitude, double longitude)
    {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * "id" and "name" are required and throw JSONException if absent.
     */
    public City(JSONObject jsonObject) throws JSONException
    {
        id = jsonObject.getInt("id");
        name = jsonObject.getString("name");
        JSONObject acf = jsonObject.optJSONObject("acf");
        if (acf != null)
        {
            latitude = acf.optDouble("latitude", 0);
            longitude = acf.optDouble("longitude", 0);
        }
    }

    protected City(Parcel in)
    {
        id = in.readInt();
        name = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<City> CREATOR = new Creator<City>()
    {
        @Override
        public City createFromParcel(Parcel in)
        {
            return new City(in);
        }

        @Override
        public City[] newArray(int size)
        {
            return new City[size];
        }
    };
}
