/*
 * Holds a tour type parsed from JSON or given directly, and passes its id, name and image URL
 * between components as a Parcelable. The JSON constructor accepts two shapes: a plain "name"
 * field, or a "title" object with a "rendered" field. The image comes from the medium size of the
 * first featured media item, or from a fixed logo URL when that item lacks "media_details".
 */
package com.galnevel.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourType  implements Parcelable, ShortTour
{
    private int id;
    private String name;
    private String imageUrl;

    public TourType(JSONObject jsonObject) throws JSONException
    {
        id = jsonObject.getInt("id");
        // A "name" key takes priority. Without it, "title" and its "rendered" field are required,
        // or JSONException is thrown.
        if(jsonObject.has("name"))
            name = jsonObject.getString("name");
        else
            name = jsonObject.getJSONObject("title").getString("rendered");
        JSONObject embeddedObj = jsonObject.optJSONObject("_embedded");
        // With no "_embedded" object, or with a missing or empty "wp:featuredmedia" array,
        // imageUrl stays null. The logo fallback applies only when a first media item exists
        // without "media_details".
        if (embeddedObj != null)

        {
            JSONArray wpFeaturedMedia = embeddedObj.optJSONArray("wp:featuredmedia");
            if(wpFeaturedMedia != null)
                if(wpFeaturedMedia.length()>0)
                {
                    JSONObject jsonMedia = wpFeaturedMedia.getJSONObject(0);
                    // When "media_details" is present, each nested level down to "source_url" must
                    // exist, or JSONException is thrown.
                    if (jsonMedia.has("media_details"))
                        imageUrl =  jsonMedia.getJSONObject("media_details").getJSONObject("sizes").getJSONObject("medium").getString("source_url");
                    else
                        imageUrl = "http://galnevel.it/wp-content/uploads/2020/04/logo_vcs.png";
                }
        }
    }
    public TourType(int id, String imageUrl, String name)
    {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    protected TourType(Parcel in)
    {
        // Reads id, name and imageUrl in the order that writeToParcel writes them.
        id = in.readInt();
        name = in.readString();
        imageUrl = in.readString();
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
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<TourType> CREATOR = new Creator<TourType>()
    {
        @Override
        public TourType createFromParcel(Parcel in)
        {
            return new TourType(in);
        }

        @Override
        public TourType[] newArray(int size)
        {
            return new TourType[size];
        }
    };
}
