package com.galnevel.app.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One date of a concert, parsed from a tour-format term: its name and description.
 */
public class ConcertByDates
{
    private final int id;
    private final String name;
    private final String description;

    /**
     * "id" and "name" are required and throw JSONException if absent; a missing description is
     * empty.
     */
    public ConcertByDates(JSONObject jsonObject) throws JSONException
    {
        id = jsonObject.getInt("id");
        name = jsonObject.getString("name");
        description = jsonObject.optString("description");
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public String getSearchString()
    {
        return name + " " + description;
    }
}
