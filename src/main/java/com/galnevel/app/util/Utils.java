/*
 * Small static helpers: a null check, a dp-to-pixel conversion and a lookup from a category name
 * to its picture.
 */
package com.galnevel.app.util;

import android.content.Context;
import android.util.TypedValue;

import com.galnevel.app.R;

public class Utils {

    public static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Scales by the display density and rounds to the nearest pixel; at density 2.0, for example,
     * 8 dp gives 16 px.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * The image of a tour category, by its name; any other name gets the generic tour image.
     */
    public static int getImageForSpecial(String name) {
        // Matching is exact and case-sensitive, and a null name throws NullPointerException in the
        // string switch.
        switch (name) {
            case "Tour privati":
                return R.mipmap.tour_privati;
            case "Tour di Gruppo":
                return R.mipmap.tour_di_gruppo;
            case "Transfer":
                return R.mipmap.transfer;
            default:
                return R.mipmap.tour;
        }
    }
}
