/*
 * Holds a URL, a name and an int called photoUrl. All three are set once in the constructor and
 * then only read through getters.
 */
package com.galnevel.app.model;

public class Specials
{
 private   String url;
 private  String name;

    public Specials(String url, String name, int photoUrl)
    {
        this.url = url;
        this.name = name;
        this.photoUrl = photoUrl;
    }

    /**
     * This field is declared after the constructor but is still assigned there, because the
     * position of a field does not limit constructor access.
     */
    private  int photoUrl;

    public String getUrl()
    {
        return url;
    }

    public String getName()
    {
        return name;
    }

    public int getPhotoUrl()
    {
        return photoUrl;
    }
}
