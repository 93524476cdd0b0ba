/*
 * Keeps a static reference to the running application, null until its onCreate, and a language
 * code fixed at startup: "it" when the default locale's language is "it", otherwise "en".
 */
package com.galnevel.app;

import android.app.Application;

import java.util.Locale;

public class MyApplication extends Application {


    private static MyApplication _instance;
    private String lang;

    @Override
    public void onCreate() {
        super.onCreate();
        _instance = this;
        lang = Locale.getDefault().getLanguage();
        if(!lang.equals("it")) {
            lang = "en";
        }
    }

    public static MyApplication get() {
        return _instance;
    }

    public String getLang() {
        return lang;
    }
}
