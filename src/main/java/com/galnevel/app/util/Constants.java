package com.galnevel.app.util;

import com.galnevel.app.MyApplication;
import com.galnevel.app.R;

public class Constants {

    /**
     * The WordPress REST base URL, ending with a slash, from the base_url string resource.
     */
    public static String baseApi() {
        return MyApplication.get().getString(R.string.base_url);
    }
}
