/*
 * Sends tour list and tour detail GET requests to the st_tours endpoint and publishes the parsed
 * results as LiveData. getInstance returns one shared instance. Each list call replaces its
 * listener and marks the previous one cancelled, while the details listener is created once and
 * reused. Listeners send the request through VolleyCommunicator and publish with postValue, so
 * observers receive results on the main thread. Failures post an empty list; a network error also
 * sets the timeout flag, which each newly sent request resets to false.
 */
package com.galnevel.app.specials;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.galnevel.app.api.VolleyCommunicator;
import com.galnevel.app.model.EventDetails;
import com.galnevel.app.model.JEvent;
import com.galnevel.app.util.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialListApiClient {
    private static final String TAG = "SearchCityApiClient";

    private static SpecialListApiClient instance;
    private RetrieveMenuListVolley retrieveMenuListVolley;
    private RetrieveMenuDetailsVolley retrieveMenuDetailsVolley;

    /**
     * Set to false when a request is sent and to true after a network error. List and detail
     * requests both write it.
     */
    private MutableLiveData<Boolean> mRequestTimeout = new MutableLiveData<>();

    /**
     * Written only by list listeners, and each result replaces the whole list.
     */
    private MutableLiveData<List<JEvent>> events = new MutableLiveData<>();
    private MutableLiveData<List<EventDetails>> eventDetails = new MutableLiveData<>();


    public static SpecialListApiClient getInstance() {
        if (instance == null) {
            instance = new SpecialListApiClient();
        }
        return instance;
    }

    private SpecialListApiClient() {

    }

    public LiveData<List<JEvent>> getEventList() {
        return events;
    }

    public LiveData<List<EventDetails>> getEventDetailsList() {
        return eventDetails;
    }

    public LiveData<Boolean> isMenuListRequestTimedOut() {
        return mRequestTimeout;
    }

    /**
     * Cancels the previous list listener, so its late success is dropped, and replaces it.
     */
    public void getMenuListApi() {
        if (retrieveMenuListVolley != null) {
            retrieveMenuListVolley.cancelRequest();
        }

        retrieveMenuListVolley = new RetrieveMenuListVolley();

    }

    public void getMenuList(String tourFormatId, String address, String tourType) {
        getMenuListApi();
        retrieveMenuListVolley.getMenuList(tourFormatId, address, tourType);
    }

    /**
     * The details listener is reused and never marked cancelled, so every successful details
     * response is posted.
     */
    public void getMenuDetailsById(String id) {
        getEventDetailsApi();
        retrieveMenuDetailsVolley.getMenuDetails(id);
    }

    private void getEventDetailsApi() {
        if (retrieveMenuDetailsVolley == null) {
            retrieveMenuDetailsVolley = new RetrieveMenuDetailsVolley();
        }
    }

    /**
     * Affects only the current list listener, whose later success is then dropped.
     */
    public void cancelRequest() {
        if (retrieveMenuListVolley != null) {
            retrieveMenuListVolley.cancelRequest();
        }
    }

    /**
     * One instance per list request. The cancel flag is checked only in onSuccessResponse, so
     * error callbacks of a cancelled request still post an empty list.
     */
    private class RetrieveMenuListVolley implements VolleyCommunicator.VolleyResponseListener {

        boolean cancelRequest = false;

        public RetrieveMenuListVolley() {
        }

        @Override
        public void onFinish() {
        }

        private void getMenuList(String tourFormatId, String address, String tourType) {
            String url = Constants.baseApi() + "st_tours";
            Bundle params = new Bundle();
            params.putString("accesskey", "YOUR_ACCESS_KEY");
            // The filter's ids are appended to the screen's own format id. Example: a filter of
            // "3268,3628" sends tourFormatId + ",3268,3628", and an empty filter sends the format
            // id alone.
            params.putString("tour-format", tourType.isEmpty() ? tourFormatId : tourFormatId + "," + tourType);
            params.putString("_embed", "");
            params.putString("per_page", "100");
            params.putString("multi-format", "1");

            // A null or empty address leaves the parameter out entirely.
            if (!TextUtils.isEmpty(address)) {
                params.putString("address", address);
            }

            // appendQueryParameter encodes each value, so commas and spaces in the lists are
            // escaped in the URL.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : params.keySet()) {
                builder.appendQueryParameter(key, params.getString(key));
            }
            Uri uri = builder.build();

            String urlRequestGet = uri.toString();

            // Logs only the base URL, without the query string.
            Log.d(TAG, "▶▶▶ REQUEST ▶▶▶ " + url);
            VolleyCommunicator volleyCommunicator = new VolleyCommunicator(urlRequestGet, this);
            volleyCommunicator.sendGETRequest();

            mRequestTimeout.postValue(false);
        }

        private void cancelRequest() {
            cancelRequest = true;
        }

        /**
         * If parsing fails partway, the events read before the bad element are still posted. If
         * the body is not a JSON array at all, an empty list is posted.
         */
        @Override
        public void onSuccessResponse(String result) {
            if (cancelRequest) return;
            List<JEvent> res = new ArrayList<>();

            try {
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    JEvent j = new JEvent(object);
                    res.add(j);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            events.postValue(res);
        }

        @Override
        public void onErrorResponse(String result) {
            // Posting an empty list lets observers see no results instead of waiting indefinitely.
            events.postValue(new ArrayList<JEvent>(0));
        }

        @Override
        public void onNetworkErrorResponse(VolleyError error) {
            events.postValue(new ArrayList<JEvent>(0));
            mRequestTimeout.postValue(true);
        }
    }

    private class RetrieveMenuDetailsVolley implements VolleyCommunicator.VolleyResponseListener {

        boolean cancelRequest = false;

        public RetrieveMenuDetailsVolley() {
        }

        @Override
        public void onFinish() {

        }

        private void getMenuDetails(String id) {
            String uri = Constants.baseApi() + "st_tours";
            // Parameters go to the communicator through addParam rather than being built into the
            // URL as the list request does.
            VolleyCommunicator volleyCommunicator = new VolleyCommunicator(uri, this);
            volleyCommunicator.addParam("accesskey", "YOUR_ACCESS_KEY");
            volleyCommunicator.addParam("id", id);
            volleyCommunicator.addParam("_embed", "");
            volleyCommunicator.addParam("per_page", "100");
            volleyCommunicator.sendGETRequest();
            mRequestTimeout.postValue(false);
        }

        private void cancelRequest() {
            cancelRequest = true;
        }

        /**
         * Unlike the list listener, any parse error discards the items already read and posts an
         * empty list.
         */
        @Override
        public void onSuccessResponse(String result) {
            if (cancelRequest) return;

            try {
                JSONArray array = new JSONArray(result);
                List<EventDetails> res = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    EventDetails j = new EventDetails(object);
                    res.add(j);
                }

                eventDetails.postValue(res);
            } catch (JSONException e) {
                eventDetails.postValue(new ArrayList<EventDetails>(0));
            }

        }

        @Override
        public void onErrorResponse(String result) {
            eventDetails.postValue(new ArrayList<EventDetails>(0));
        }

        @Override
        public void onNetworkErrorResponse(VolleyError error) {
            eventDetails.postValue(new ArrayList<EventDetails>(0));
            mRequestTimeout.postValue(true);
        }
    }
}
