/*
 * Lazily builds one Volley RequestQueue on the application context and hands that same queue to
 * every caller, so all requests share one queue and one cache.
 */
package com.galnevel.app.api;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.galnevel.app.MyApplication;

/**
 * One request queue for the whole app, on the application context.
 */
public class VolleySingleton {

    private static VolleySingleton instance;
    private final RequestQueue requestQueue;

    private VolleySingleton() {
        requestQueue = Volley.newRequestQueue(MyApplication.get().getApplicationContext());
    }

    /**
     * Synchronized so that two threads racing on first use cannot build two queues.
     */
    public static synchronized VolleySingleton getInstance() {
        if (instance == null) {
            instance = new VolleySingleton();
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
