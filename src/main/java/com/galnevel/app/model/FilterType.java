/*
 * Builds two lists of City entries from fixed tables. One list pairs each tour-type id with its
 * title; the other wraps each city name with id 0. In both lists the last two constructor
 * arguments are 0.
 */
package com.galnevel.app.model;

import java.util.ArrayList;

public class FilterType {

  /**
   * titles and tourTypeIds are parallel arrays, where index i of one belongs to index i of the
   * other, so they must keep the same length and order.
   */
  private  static String[] titles = {
      "Filtra per tipologia",
      "Weekend",
      "Tour",
      "Pacchetto",
      "Tutti"
  };
    public static final int[] tourTypeIds={
            0,
            3650,
            3651,
            3649,
            0
    };

    String id;
    String title;
    public static final String[] cities = {
            "E città di partenza",
            "Roma",
            "Firenze",
            "Pisa",
            "Milano",
            "Tutti"
    };

    public static ArrayList<City> getFilterTypeList()
    {
        ArrayList<City> typeList = new ArrayList<>(5);
        // The loop count is fixed at 5, which is the current length of both titles and
        // tourTypeIds.
        for (int i=0; i<5; i++)
        {
            typeList.add(new City( tourTypeIds[i], titles[i],0,0));
        }

        return typeList;
    }
    public static ArrayList<City> getFilterCityList()
    {
        ArrayList<City> cityList = new ArrayList<>(cities.length);
        for (int i=0; i<cities.length; i++)
        {
            // Every city entry gets id 0, so the entries differ only by name.
            cityList.add(new City( 0, cities[i],0,0));
        }
        return cityList;
    }

        }
