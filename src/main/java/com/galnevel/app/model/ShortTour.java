/*
 * Gives every implementer, such as Concert and TourType, a common getName accessor.
 */
package com.galnevel.app.model;

public interface ShortTour
{
    String getName();
}
