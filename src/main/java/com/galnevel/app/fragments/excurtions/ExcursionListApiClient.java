/*
 * Fetches tour lists and tour details from the st_tours endpoint under Constants.baseApi() through
 * VolleyCommunicator and publishes the parsed results as LiveData. One shared instance holds three
 * MutableLiveData values: the event list, the event details, and a timeout flag. Each request sets
 * the timeout flag to false and a network error sets it to true. Each request type has an inner
 * listener class that builds the GET parameters, sends the request and, on the reply, posts either
 * parsed rows or an empty list. Values are published with postValue, so replies may arrive on any
 * thread.
 */
package com.galnevel.app.fragments.excurtions;

import android.text.TextUtils;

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

public class ExcursionListApiClient {
    // live Data
    private MutableLiveData<Boolean> mRequestTimeout = new MutableLiveData<>();

    private RetrieveMenuListVolley retrieveMenuListVolley;
    private RetrieveMenuDetailsVolley retrieveMenuDetailsVolley;
    private MutableLiveData<List<JEvent>> events = new MutableLiveData<>();
    private MutableLiveData<List<EventDetails>> eventDetails = new MutableLiveData<>();
    /**
     * getInstance creates it on first call without synchronization, so callers are expected on one
     * thread, such as the main thread.
     */
    private static ExcursionListApiClient instance;

    private static final String TAG = "ExcursionListApiClient";

    private ExcursionListApiClient() {

    }

    public static ExcursionListApiClient getInstance() {
        if (instance == null) {
            instance = new ExcursionListApiClient();
        }
        return instance;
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
     * Each list request gets a fresh listener and cancels the older one, so a success that arrives
     * late for the older request is dropped.
     */
    public void getMenuListApi() {
        if (retrieveMenuListVolley != null) {
            retrieveMenuListVolley.cancelRequest();
        }
        retrieveMenuListVolley = new RetrieveMenuListVolley();
    }

    public void getMenuList(String tourFormatId, String city) {
        getMenuListApi();
        // getMenuListApi must run first: it installs the new retrieveMenuListVolley that this
        // request reports to.
        retrieveMenuListVolley.getMenuList(tourFormatId, city);
    }

    public void getMenuDetailsById(String id) {
        getEventDetailsApi();
        retrieveMenuDetailsVolley.getMenuDetails(id);
    }

    private void getEventDetailsApi() {
        // Unlike the list listener, one details listener is reused for every details request, so
        // each reply posts in arrival order.
        if (retrieveMenuDetailsVolley == null) {
            retrieveMenuDetailsVolley = new RetrieveMenuDetailsVolley();
        }
    }

    public void cancelRequest() {
        // Only the list request is cancelled here; a pending details request still posts.
        if (retrieveMenuListVolley != null) {
            retrieveMenuListVolley.cancelRequest();
        }
    }

    private class RetrieveMenuListVolley implements VolleyCommunicator.VolleyResponseListener {

        /**
         * cancelRequest only sets this flag, and only the success path checks it. The HTTP request
         * still completes, and an error reply from a replaced request still posts an empty list.
         */
        boolean cancelRequest = false;

        public RetrieveMenuListVolley() {

        }

        private void getMenuList(String tourFormatId, String city) {
            String url = Constants.baseApi() + "st_tours";

            VolleyCommunicator volleyCommunicator = new VolleyCommunicator(url, this);
            volleyCommunicator.addParam("accesskey", "YOUR_ACCESS_KEY");
            volleyCommunicator.addParam("tour-format", tourFormatId);
            volleyCommunicator.addParam("_embed", "wp:featuredmedia");
            // One response holds at most 100 rows; no further pages are requested.
            volleyCommunicator.addParam("per_page", "100");
            // TextUtils.isEmpty covers both null and "", and either leaves out the address
            // parameter, so the list is not narrowed by city.
            if (!TextUtils.isEmpty(city))
                volleyCommunicator.addParam("address", city);
            volleyCommunicator.sendGETRequest();
            // The timeout flag is reset as soon as the request is sent, before any reply.
            mRequestTimeout.postValue(false);
        }

        private void cancelRequest() {
            cancelRequest = true;
        }

        @Override
        public void onSuccessResponse(String result) {
            if (cancelRequest) {
                return;
            }
            List<JEvent> menulist = new ArrayList<>();
            JSONArray jsonArray;
            // A JSONException stops parsing, but rows read before it are still posted. For
            // example, a bad third element still posts the first two, and a reply that is not an
            // array posts an empty list.
            try {
                jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject o = jsonArray.getJSONObject(i);
                    JEvent obj = new JEvent(o);
                    menulist.add(obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            events.postValue(menulist);
        }

        @Override
        public void onErrorResponse(String result) {
            // Both failure paths post an empty list so observers clear their rows rather than keep
            // the previous result.
            events.postValue(new ArrayList<>(0));
        }

        @Override
        public void onNetworkErrorResponse(VolleyError error) {
            events.postValue(new ArrayList<>(0));
            mRequestTimeout.postValue(true);
        }

        @Override
        public void onFinish() {

        }
    }

    private class RetrieveMenuDetailsVolley implements VolleyCommunicator.VolleyResponseListener {

        boolean cancelRequest = false;

        public RetrieveMenuDetailsVolley() {

        }

        private void getMenuDetails(String id) {
            String url = Constants.baseApi() + "st_tours";

            VolleyCommunicator volleyCommunicator = new VolleyCommunicator(url, this);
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

        @Override
        public void onSuccessResponse(String result) {
            if (cancelRequest) {
                return;
            }
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(result);

                // Here a parse failure posts an empty list and drops any rows read before it.
                List<EventDetails> detailsList = new ArrayList<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject o = jsonArray.getJSONObject(i);
                    EventDetails obj = new EventDetails(o);
                    detailsList.add(obj);
                }
                eventDetails.postValue(detailsList);
            } catch (JSONException e) {
                eventDetails.postValue(new ArrayList<>(0));
            }
        }

        @Override
        public void onErrorResponse(String result) {
            eventDetails.postValue(new ArrayList<>(0));
        }

        @Override
        public void onNetworkErrorResponse(VolleyError error) {
            eventDetails.postValue(new ArrayList<>(0));
            mRequestTimeout.postValue(true);
        }

        @Override
        public void onFinish() {

        }
    }
}
