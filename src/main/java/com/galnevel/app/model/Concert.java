/*
 * Holds a concert entry built either from a JSON object or from explicit values, and passes it
 * between Android components as a Parcelable. The JSON constructor requires "id" and "name" and
 * reads the image URL and the children flag from an optional "acf" object. The Parcel constructor
 * reads the fields in the order that writeToParcel writes them.
 */
package com.galnevel.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Concert implements Parcelable, ShortTour
{
    private int id;
    private String name;
    private String imageUrl;
    private boolean haschildren; // false nessun figlio - true presenza di figli nei dati (key= haschildren)

    /**
     * getInt and getString throw JSONException when "id" or "name" is missing. Without "acf",
     * imageUrl stays null and haschildren stays false.
     */
    public Concert(JSONObject jsonObject) throws JSONException
    {
        id = jsonObject.getInt("id");
        name = jsonObject.getString("name");
        JSONObject jsonobj = jsonObject.optJSONObject("acf");
        if(jsonobj != null)
        {
            imageUrl = jsonobj.optString("tour_format_image");
            haschildren = jsonobj.optBoolean("haschildren");
        }
    }

    /**
     * haschildren is not set here, so it keeps its default of false.
     */
    public Concert(int id, String imageUrl, String name)
    {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    protected Concert(Parcel in)
    {
        id = in.readInt();
        name = in.readString();
        imageUrl = in.readString();
        // The flag travels as an int, where 1 means true, because writeToParcel writes it that
        // way.
        haschildren = in.readInt() == 1;

    }

    public boolean hasChildren()
    {
        return haschildren;
    }

    public int getId()
    {
        return id;
    }

    @Override
    public String getName()
    {
        return name;
    }


    public String getImageUrl()
    {
        return imageUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order is id, name, imageUrl, then the flag, and it must match the read order
        // in the Parcel constructor.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeInt(haschildren ? 1:0);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild Concert instances from a Parcel.
     */
    public static final Creator<Concert> CREATOR = new Creator<Concert>()
    {
        @Override
        public Concert createFromParcel(Parcel in)
        {
            return new Concert(in);
        }

        @Override
        public Concert[] newArray(int size)
        {
            return new Concert[size];
        }
    };

}
