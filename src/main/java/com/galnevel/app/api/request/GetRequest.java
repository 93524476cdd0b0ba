/*
 * Builds the header map sent with each request by layering Volley's own headers, then the caller's
 * map, then Content-Type, with each later step overwriting keys of the same name.
 */
package com.galnevel.app.api.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A GET StringRequest that adds the caller's headers and a Content-Type header. Subclasses give
 * another method through the protected constructor.
 */
public class GetRequest extends StringRequest {

    Map<String, String> apiHeaders;

    String contentType;


    public GetRequest(String url, Map<String, String> apiHeaders, String contentType,
                         Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, apiHeaders, contentType, listener, errorListener);
    }

    protected GetRequest(int method, String url, Map<String, String> apiHeaders, String contentType,
                         Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.apiHeaders = apiHeaders;
        this.contentType = contentType;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        Map<String, String> params = super.getHeaders();
        // Volley's base getHeaders returns an immutable empty map, so a new HashMap is needed
        // before any put. A non-empty map from a parent class is written into directly.
        if (params == null || params.equals(Collections.emptyMap())) {
            params = new HashMap<>();
        }
        if (this.apiHeaders != null
                && !this.apiHeaders.equals(Collections.emptyMap())) {
            params.putAll(this.apiHeaders);
        }

        // Content-Type is put last, so it overrides any Content-Type entry in apiHeaders.
        if (contentType != null) {
            params.put("Content-Type", contentType);
        }

        return params;
    }
}
