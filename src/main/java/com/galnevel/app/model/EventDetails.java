/*
 * Holds the details of one event parsed from a JSON object and passes them between components as a
 * Parcelable. The constructor takes the title and the excerpt from their "rendered" sub-fields. It
 * reads the other text fields with optString, so a missing key gives an empty string. The image
 * URL comes from the large size of the first featured media item. writeToParcel and the Parcel
 * constructor handle the nine fields in the same order, and getSearchString joins the title and
 * the address with a space.
 */
package com.galnevel.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDetails implements Parcelable
{
    private final int id;
    private final String title;
    private final String price;
    private final String address;
    private final String durationDay;
    private final String date;
    private String imageUrl;
    private final String shortDescription;
    private  String link;

    public EventDetails(JSONObject jsonObject) throws JSONException
    {
        // "id" and the "excerpt" object with its "rendered" field are required, and each throws
        // JSONException when absent. Price, address, duration, link and date fall back to an empty
        // string.
        id = jsonObject.getInt("id");
        title = jsonObject.optJSONObject("title").getString("rendered");
        price = jsonObject.optString( "tour_price");
        address = jsonObject.optString("address");
        durationDay = jsonObject.optString( "duration_day");
        link = jsonObject.optString("link");
        date = jsonObject.optString( "date");
        shortDescription = jsonObject.getJSONObject("excerpt").getString("rendered");
        // The array is read from inside "_embedded"; without it imageUrl stays null.
        if(jsonObject.has("_embedded") && jsonObject.getJSONObject("_embedded").has("wp:featuredmedia"))
        {
            JSONArray wp_featuredMedia = jsonObject.getJSONObject("_embedded").getJSONArray("wp:featuredmedia");
            // An empty array leaves imageUrl null. Otherwise only index 0 is read, and every
            // nested key down to "source_url" is required, so a missing level throws
            // JSONException.
            if(wp_featuredMedia.length() > 0)
            {
                imageUrl = wp_featuredMedia.getJSONObject(0).getJSONObject("media_details").getJSONObject("sizes").getJSONObject("large").
                        getString("source_url");
            }
        }
    }

    protected EventDetails(Parcel in)
    {
        // Reads the nine fields in the order that writeToParcel writes them. Reordering either
        // side shifts every later value into the wrong field.
        id = in.readInt();
        title = in.readString();
        price = in.readString();
        address = in.readString();
        durationDay = in.readString();
        date = in.readString();
        imageUrl = in.readString();
        shortDescription = in.readString();
        link = in.readString();
    }

    public String getLink()
    {
        return link;
    }

    public String getShortDescription()
    {
        return shortDescription;
    }

    public String getDate()
    {
        return date;
    }

    public int getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }

    public String getPrice()
    {
        return price;
    }

    public String getAddress()
    {
        return address;
    }

    public String getDurationDay()
    {
        return durationDay;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order here must stay in step with the Parcel constructor.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(price);
        dest.writeString(address);
        dest.writeString(durationDay);
        dest.writeString(date);
        dest.writeString(imageUrl);
        dest.writeString(shortDescription);
        dest.writeString(link);
    }

    /**
     * For example, title "Tour" and address "Roma" give "Tour Roma". A null field appears as the
     * text "null".
     */
    public String getSearchString()
    {
        return title + " " + address;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<EventDetails> CREATOR = new Creator<EventDetails>()
    {
        @Override
        public EventDetails createFromParcel(Parcel in)
        {
            return new EventDetails(in);
        }

        @Override
        public EventDetails[] newArray(int size)
        {
            return new EventDetails[size];
        }
    };
}
