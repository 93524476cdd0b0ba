/*
 * Holds one event parsed from a JSON object and passes it between components as a Parcelable. The
 * JSON constructor requires id, title, price, address, duration and excerpt. It takes the tour
 * type from the first element of "st_tour_type" and turns "data_di_partenza" from yyyyMMdd into a
 * "Prossima data:" label in dd-MM-yyyy form. For the image it picks the medium size of the first
 * featured media item, or a fixed logo URL. writeToParcel and the Parcel constructor carry nine
 * fields in one shared order.
 */
package com.galnevel.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JEvent implements Parcelable
{
    /**
     * sdf parses the eight-digit yyyyMMdd text, and sdfT prints the same day with the day first,
     * then the month, then the year, joined by dashes.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    private SimpleDateFormat sdfT = new SimpleDateFormat("dd-MM-yyyy");
    private final int id;
    private final String title;
    private final String price;
    private final String address;
    private final String durationDay;
    private String date;
    private String imageUrl;
    private final String shortDescription;
    private String imageUrlLarge;
    private String tourTypeId;

    /**
     * The read order must match the write order in writeToParcel, field by field.
     */
    protected JEvent(Parcel in)
    {
        id = in.readInt();
        title = in.readString();
        price = in.readString();
        address = in.readString();
        durationDay = in.readString();
        date = in.readString();
        imageUrl = in.readString();
        shortDescription = in.readString();
        imageUrlLarge = in.readString();
    }

    public JEvent(JSONObject jsonObject) throws JSONException
    {
        id = jsonObject.getInt("id");
        title = jsonObject.getJSONObject("title").getString("rendered");
        price = jsonObject.getString("tour_price");
        address = jsonObject.getString("address");
        durationDay = jsonObject.getString("duration_day");
        // The tour type is taken only when the array exists and holds at least one element, and it
        // is kept as text through toString. Otherwise tourTypeId stays null.
        JSONArray jsonArray = jsonObject.optJSONArray("st_tour_type");
        if (jsonArray != null)
            if (jsonArray.length() > 0)
                tourTypeId = jsonArray.get(0).toString();



            // The braceless ifs above cover only the tourTypeId assignment, so this date parsing
            // runs for every JSON object.
            try
            {
                // optString gives an empty string for a missing key, and parse rejects it with
                // ParseException. An absent or unparsable date therefore ends in the "Scegli una
                // data" label.
                date = "Prossima data: " + sdfT.format(sdf.parse(jsonObject.optString("data_di_partenza")));
            }
            catch (ParseException e)
            {
                e.printStackTrace();
                date = "Scegli una data";
            }

        // "excerpt" and its "rendered" field are required, or JSONException is thrown.
        shortDescription = jsonObject.getJSONObject("excerpt").getString("rendered");

      // Without "_embedded" the fixed logo URL is used. With "_embedded" but a missing or empty
      // "wp:featuredmedia" array, imageUrl stays null.
      if(jsonObject.has("_embedded"))
        {
            JSONObject embeddedObj = jsonObject.getJSONObject("_embedded");
            JSONArray wpFeaturedMedia = embeddedObj.optJSONArray("wp:featuredmedia");
            if(wpFeaturedMedia != null)
                if(wpFeaturedMedia.length()>0)
                {
                    JSONObject jsonMedia = wpFeaturedMedia.getJSONObject(0);
                    // When the first media item has "media_details", the medium size's source_url
                    // is used, and each nested level must exist or JSONException is thrown.
                    // Otherwise the logo URL is used.
                    if (jsonMedia.has("media_details"))
                        imageUrl =  jsonMedia.getJSONObject("media_details").getJSONObject("sizes").getJSONObject("medium").getString("source_url");
                    else
                        imageUrl = "http://galnevel.it/wp-content/uploads/2020/04/logo_vcs.png";
                }
        }

       else  imageUrl = "http://galnevel.it/wp-content/uploads/2020/04/logo_vcs.png";

    }

    public String getTourTypeId()
    {
        return tourTypeId;
    }

    public String getImageUrlLarge()
    {
        return imageUrlLarge;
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
        // This order must stay in step with the Parcel constructor.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(price);
        dest.writeString(address);
        dest.writeString(durationDay);
        dest.writeString(date);
        dest.writeString(imageUrl);
        dest.writeString(shortDescription);
        dest.writeString(imageUrlLarge);
    }

    /**
     * Joins the title and the address with one space, so a null field appears as "null".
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

    public static final Creator<JEvent> CREATOR = new Creator<JEvent>()
    {
        @Override
        public JEvent createFromParcel(Parcel in)
        {
            return new JEvent(in);
        }

        @Override
        public JEvent[] newArray(int size)
        {
            return new JEvent[size];
        }
    };
}
