/*
 * Wraps Volley so that a caller can collect name/value parameters, then send a GET, POST, DELETE
 * or PATCH to the URL given at construction and receive the outcome through
 * VolleyResponseListener. GET puts the parameters in a UTF-8 encoded query string, while the POST,
 * DELETE and PATCH builders turn them into a flat JSON object of string values; two other sends
 * take caller-supplied JSON instead. Each send adds its request to VolleySingleton's queue and
 * returns at once. The instance serves as Volley's success and error listener and passes results
 * on to the caller's listener. Parameters persist across sends until clearParam is called.
 */
package com.galnevel.app.api;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galnevel.app.api.request.DeleteRequest;
import com.galnevel.app.api.request.GetRequest;
import com.galnevel.app.api.request.PatchRequest;
import com.galnevel.app.api.request.PostJsonObjectRequest;
import com.galnevel.app.api.request.PostRequest;
import com.galnevel.app.util.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used for making request to volley singleton class, accepts url and returns the response to a listener class.
 */
public class VolleyCommunicator implements
        Response.Listener<String>, Response.ErrorListener {

    /**
     * This is the initial per-attempt timeout given to DefaultRetryPolicy by the GET, both POST
     * and the DELETE sends.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 3000;
    private static final int timeoutConnection = 60000;
    private static final int timeoutSocket = 60000;

    private VolleyResponseListener listener;
    private String url;
    /**
     * Only sendGETRequest sets this to true; both Volley callbacks reset it to false.
     */
    private boolean loading = false;

    /**
     * Kept in insertion order; adding the same name twice sends it twice in the query string and
     * produces a duplicate key in the JSON body.
     */
    private List<NameValuePair> paramList;

    public VolleyCommunicator(String url) {
        this.url = url;
        paramList = new ArrayList<>();
    }

    public VolleyCommunicator(String url, VolleyResponseListener listener) {
        this.url = url;
        this.listener = listener;
        paramList = new ArrayList<>();
    }

    public void addParam(String name, String value) {
        paramList.add(new BasicNameValuePair(name, value));
    }

    public void clearParam() {
        paramList.clear();
    }

    @Override
    public void onResponse(String response) {
        // Without a listener the response is dropped. On success, onSuccessResponse is delivered
        // before onFinish.
        if (listener != null) {
            listener.onSuccessResponse(response);
            listener.onFinish();
        }
        loading = false;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Unlike on success, onFinish runs before any error callback here.
        if(!Utils.isNull(listener)){
            listener.onFinish();
        }
        String statusCode;
        // The listener gets an error callback only when the error carries a response body.
        // Non-empty text goes to onErrorResponse, and an empty body goes to
        // onNetworkErrorResponse. With no network response or no body, only onFinish is called.
        if (error != null && error.networkResponse != null) {
            statusCode = String.valueOf(error.networkResponse.statusCode);
            if (error.networkResponse.data != null) {
                try {
                    String string = new String(error.networkResponse.data,
                            "UTF-8");
                    if (listener != null) {
                        if (!TextUtils.isEmpty(string))
                            listener.onErrorResponse(string);
                        else
                            listener.onNetworkErrorResponse(error);
                    }
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
            }
        }
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }

    public void sendGETRequest() {
        String url = this.url;

        if (paramList != null && paramList.size() > 0) {

            // For example, params a=1 and b="x y" give url?a=1&b=x+y, because URLEncodedUtils
            // form-encodes a space as a plus sign.
            url += "?" + URLEncodedUtils.format(paramList, HTTP.UTF_8);

        }

        Map<String, String> apiHeaders = new HashMap<String, String>();
        apiHeaders.put("Accept", "application/json");
        String[] headers = {"application/json"};

        // Accept goes in the header map, while the content type is passed separately for
        // GetRequest to set as Content-Type.
        StringRequest req = new GetRequest(url, apiHeaders, headers[0], this, this);

        req.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance().getRequestQueue().add(req);
        loading = true;
    }

    public void sendPostRequest() throws UnsupportedEncodingException, JSONException {
        Map<String, String> apiHeaders = new HashMap<String, String>();
        apiHeaders.put("Accept", "application/json");
        String[] headers = {"application/json; charset=utf-8"};

        // JSONObject.quote quotes every name and value, so all values are sent as JSON strings:
        // a=1 becomes {"a":"1"}.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (NameValuePair pair : paramList) {
            sb.append(JSONObject.quote(String.valueOf(pair.getName()))).append(":")
                    .append(JSONObject.quote(String.valueOf(pair.getValue()))).append(",");
        }
        // This drops the trailing comma; with no params the body is "{}".
        if (!paramList.isEmpty())
            sb.deleteCharAt(sb.length() - 1);
        sb.append("}");
        Log.d(getClass().getSimpleName(), sb.toString());

        // PostRequest receives the built body along with the raw parameter list and the caller's
        // listener.
        StringRequest req = new PostRequest(this.url, apiHeaders,
                headers[0], new StringEntity(sb.toString(), HTTP.UTF_8),
                paramList, this, this, listener);

        req.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance().getRequestQueue().add(req);
    }

    /**
     * The body is the given object exactly as its toString renders it, and paramList is not used.
     * A null params throws NullPointerException here.
     */
    public void sendPostJsonArrayRequest(final JSONObject params) throws UnsupportedEncodingException {
        Map<String, String> apiHeaders = new HashMap<String, String>();
        apiHeaders.put("Accept", "application/json");

        PostJsonObjectRequest req = new PostJsonObjectRequest(Request.Method.POST, this.url, apiHeaders,
                new StringEntity(params.toString(), HTTP.UTF_8), params, this, this, listener);

        req.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance().getRequestQueue().add(req);
    }

    /**
     * The caller's JSON text is sent unchanged, but the collected paramList still goes to
     * PostRequest.
     */
    public void sendPostRequest(String json) throws UnsupportedEncodingException {
        Map<String, String> apiHeaders = new HashMap<String, String>();
        apiHeaders.put("Accept", "application/json");
        String[] headers = {"application/json"};

        Log.d(getClass().getSimpleName(), json);

        StringRequest req = new PostRequest(this.url, apiHeaders,
                headers[0], new StringEntity(json, HTTP.UTF_8),
                paramList, this, this, listener);

        req.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance().getRequestQueue().add(req);
    }

    public void sendDeleteRequest() throws UnsupportedEncodingException {

        Map<String, String> apiHeaders = new HashMap<String, String>();
        apiHeaders.put("Accept", "application/json");
        String[] headers = {"application/json"};

        // Builds the same flat string-valued JSON body as sendPostRequest and sends it with the
        // DELETE.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (NameValuePair pair : paramList) {
            sb.append(JSONObject.quote(String.valueOf(pair.getName()))).append(":")
                    .append(JSONObject.quote(String.valueOf(pair.getValue()))).append(",");
        }
        if (!paramList.isEmpty())
            sb.deleteCharAt(sb.length() - 1);
        sb.append("}");
        Log.d(getClass().getSimpleName(), sb.toString());

        StringRequest req = new DeleteRequest(url, apiHeaders, headers[0],
                new StringEntity(sb.toString(), HTTP.UTF_8),
                this, this, listener);

        req.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance().getRequestQueue().add(req);

    }

    public void sendPatchRequest() throws UnsupportedEncodingException {
        Map<String, String> apiHeaders = new HashMap<String, String>();
        apiHeaders.put("Accept", "application/json");
        String[] headers = {"application/json"};

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (NameValuePair pair : paramList) {
            sb.append(JSONObject.quote(String.valueOf(pair.getName()))).append(":")
                    .append(JSONObject.quote(String.valueOf(pair.getValue()))).append(",");
        }
        if (!paramList.isEmpty())
            sb.deleteCharAt(sb.length() - 1);
        sb.append("}");

        // No retry policy is set on this request, so Volley's default policy applies.
        PatchRequest req = new PatchRequest(url, apiHeaders, headers[0],
                new StringEntity(sb.toString(), HTTP.UTF_8),
                this, this, listener);

        VolleySingleton.getInstance().getRequestQueue().add(req);
    }

    /**
     * For each request with a listener, at most one of the three outcome methods is called, and
     * onFinish is always called.
     */
    public interface VolleyResponseListener {
        void onSuccessResponse(String string);

        void onErrorResponse(String errorResponse);

        void onNetworkErrorResponse(VolleyError error);

        void onFinish();
    }
}
