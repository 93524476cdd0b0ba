/*
 * A BodyRequest whose method is left to the caller and whose content type is fixed to JSON in
 * UTF-8. The caller must already have serialized the object into the entity, since the body is
 * read only from the entity.
 */
package com.galnevel.app.api.request;

import com.android.volley.Response;
import com.galnevel.app.api.VolleyCommunicator;

import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * Sends a JSON object, already written into the entity, as application/json.
 */
public class PostJsonObjectRequest extends BodyRequest {

    public PostJsonObjectRequest(int method, String url, Map<String, String> apiHeaders, StringEntity entity,
            JSONObject params, Response.Listener<String> listener, Response.ErrorListener errorListener,
            VolleyCommunicator.VolleyResponseListener responseListener) {
        super(method, url, apiHeaders, "application/json; charset=utf-8", entity, listener, errorListener);
    }
}
