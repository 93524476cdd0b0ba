/*
 * Holds a transfer entry parsed from JSON: its id, the rendered title as its name, and the price,
 * address and duration fields kept as cost, city and hour. The yyyyMMdd departure date is
 * reformatted as the day followed by the full Italian month name, or replaced by the label "non
 * disponibile" when it cannot be parsed. Only id and name go through a Parcel.
 */
package com.galnevel.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Transfers implements Parcelable
    {
        private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        /**
         * The Italian locale prints the month by its Italian name. The single d prints the day
         * without a leading zero.
         */
        private SimpleDateFormat sdfT = new SimpleDateFormat("d MMMM", Locale.ITALIAN);
        private final int id;
        private final String name;
        private  String city;
        private  String date;
        private  String cost;
        private  String hour;
        private  String html;

    /**
     * Only id and name are assigned here, so every other field keeps null.
     */
    public Transfers(int id, String html, String name)
    {
        this.id = id;
        this.name = name;
    }

    protected Transfers(Parcel in)
    {
        // Reads id then name, the same order writeToParcel uses.
        id = in.readInt();
        name = in.readString();
    }

        public Transfers(JSONObject jsonObject) throws JSONException
        {
            // "id" and the "title" object with its "rendered" field are required. Price, address
            // and duration fall back to an empty string through optString.
            id = jsonObject.getInt("id");
            name = jsonObject.getJSONObject("title").getString("rendered");
            cost = jsonObject.optString("tour_price");
            city = jsonObject.optString("address");
            hour = jsonObject.optString( "duration_day");

             try
            {
                // A missing "data_di_partenza" yields an empty string, which parse rejects with
                // ParseException, and that leads to the fallback label.
                date = sdfT.format(sdf.parse(jsonObject.optString("data_di_partenza")));
            }
            catch (ParseException e)
            {
                e.printStackTrace();
                date = "non disponibile";
            }


        }

    public String getHtml()
    {
        return html;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getDate()
    {
        return date;
    }

    public String getCost()
    {
        return cost;
    }

    public String getCity()
    {
        return city;
    }

    public String getHour()
    {
        return hour;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Must stay in step with the Parcel constructor, which reads id then name.
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild Transfers instances from a Parcel.
     */
    public static final Creator<Transfers> CREATOR = new Creator<Transfers>()
    {
        @Override
        public Transfers createFromParcel(Parcel in)
        {
            return new Transfers(in);
        }

        @Override
        public Transfers[] newArray(int size) {
            return new Transfers[size];
        }
    };
    }
