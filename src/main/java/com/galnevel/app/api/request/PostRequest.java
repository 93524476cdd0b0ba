/*
 * Fixes the method of a BodyRequest to POST. The body is read from the entity, so any form fields
 * must already be encoded into it, with a content type that describes that encoding.
 */
package com.galnevel.app.api.request;

import com.android.volley.Response;
import com.galnevel.app.api.VolleyCommunicator;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.entity.StringEntity;

/**
 * A POST request whose body is the given entity.
 */
public class PostRequest extends BodyRequest {

    public PostRequest(String url, Map<String, String> apiHeaders, String contentType, StringEntity entity,
            List<NameValuePair> params, Response.Listener<String> listener, Response.ErrorListener errorListener,
            VolleyCommunicator.VolleyResponseListener responseListener) {
        super(Method.POST, url, apiHeaders, contentType, entity, listener, errorListener);
    }
}
