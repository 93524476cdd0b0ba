package com.galnevel.app.api.request;

import com.android.volley.Response;
import com.galnevel.app.api.VolleyCommunicator;

import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * A DELETE request carrying the given entity as its body (Volley's HTTP stack sends a body only
 * with POST, PUT and PATCH).
 */
public class DeleteRequest extends BodyRequest {

    public DeleteRequest(String url, Map<String, String> apiHeaders, String contentType, StringEntity entity,
            Response.Listener<String> listener, Response.ErrorListener errorListener,
            VolleyCommunicator.VolleyResponseListener responseListener) {
        super(Method.DELETE, url, apiHeaders, contentType, entity, listener, errorListener);
    }
}
