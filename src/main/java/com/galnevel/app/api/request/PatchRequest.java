/*
 * Fixes the HTTP method of a BodyRequest to PATCH, so callers pass only the URL, headers, content
 * type, entity and listeners. The entity becomes the body and the content type labels it.
 */
package com.galnevel.app.api.request;

import com.android.volley.Response;
import com.galnevel.app.api.VolleyCommunicator;

import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * A PATCH request whose body is the given entity.
 */
public class PatchRequest extends BodyRequest {

    public PatchRequest(String url, Map<String, String> apiHeaders, String contentType, StringEntity entity,
            Response.Listener<String> listener, Response.ErrorListener errorListener,
            VolleyCommunicator.VolleyResponseListener responseListener) {
        super(Method.PATCH, url, apiHeaders, contentType, entity, listener, errorListener);
    }
}
