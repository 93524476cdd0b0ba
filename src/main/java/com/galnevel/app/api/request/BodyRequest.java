/*
 * Adds a body to GetRequest's header handling. The constructor stores a StringEntity. When Volley
 * asks for the body, the entity's bytes are read and labelled with the content type kept by
 * GetRequest.
 */
package com.galnevel.app.api.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.io.IOException;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/**
 * A request with the headers of GetRequest, another method and a body: the entity's bytes, sent as
 * the given content type.
 */
public class BodyRequest extends GetRequest {

    private final StringEntity entity;

    protected BodyRequest(int method, String url, Map<String, String> apiHeaders, String contentType,
                          StringEntity entity, Response.Listener<String> listener,
                          Response.ErrorListener errorListener) {
        super(method, url, apiHeaders, contentType, listener, errorListener);
        this.entity = entity;
    }

    @Override
    public String getBodyContentType() {
        return contentType;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // An IOException while reading the entity is rethrown as AuthFailureError, the only
        // checked exception getBody may declare, so Volley fails the request instead of sending
        // it.
        try {
            return EntityUtils.toByteArray(entity);
        } catch (IOException e) {
            throw new AuthFailureError("Unreadable body", e);
        }
    }
}
