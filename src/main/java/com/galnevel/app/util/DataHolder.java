package com.galnevel.app.util;

/**
 * Hands values from one screen to the next without putting them into an intent.
 */
public class DataHolder {
    public static String HTML;
}
