/*
 * Fetches a list of cities over HTTP through VolleyCommunicator and publishes it, with a timeout
 * flag, as LiveData from one process-wide instance. Each search replaces the current
 * RetrieveCitiesVolley listener with a new one and marks the old one cancelled, so a late
 * successful response from the old request is ignored. The listener parses the JSON array into
 * City objects and posts them to the shared cities LiveData. Failures post null, and a network
 * error also sets the timeout flag to true.
 */
package com.galnevel.app.fragments.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.galnevel.app.api.VolleyCommunicator;
import com.galnevel.app.model.City;
import com.galnevel.app.util.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchCityApiClient {

    private static final String TAG = "SearchCityApiClient";

    //singleton
    private static SearchCityApiClient instance;
    private MutableLiveData<ArrayList<City>> cities;
    private MutableLiveData<Boolean> mRequestTimeout = new MutableLiveData<>();
    private RetrieveCitiesVolley retrieveCitiesVolley;

    /**
     * Creates the instance on first call and returns it afterwards, so every caller observes the
     * same two LiveData objects.
     */
    public static SearchCityApiClient getInstance() {
        if (instance == null){
            instance = new SearchCityApiClient();
        }
        return instance;
    }

    private SearchCityApiClient() {
        cities = new MutableLiveData<>();
    }

    public LiveData<ArrayList<City>> getCities() {
        return cities;
    }

    public LiveData<Boolean> isCityRequestTimedOut() {
        return mRequestTimeout;
    }

    /**
     * Cancelling only sets a flag on the old listener; its request still completes, but
     * onSuccessResponse returns early. The new listener starts with the flag cleared.
     */
    public void getCitiesApi() {
        if (retrieveCitiesVolley != null) {
            retrieveCitiesVolley.cancelRequest();
        }
        retrieveCitiesVolley = new RetrieveCitiesVolley();
    }

    public void searchCities() {
        // Must run first, because retrieveCitiesVolley is null until getCitiesApi has created a
        // listener.
        getCitiesApi();
        retrieveCitiesVolley.getCities();
    }

    //cancel retrieving request
    public void cancelRequest() {
        if (retrieveCitiesVolley != null){
            retrieveCitiesVolley.cancelRequest();
        }
    }

    private class RetrieveCitiesVolley implements VolleyCommunicator.VolleyResponseListener {

        /**
         * Set once and never reset; only onSuccessResponse reads it, so the error callbacks still
         * post after a cancel.
         */
        boolean cancelRequest;

        public RetrieveCitiesVolley() {
            cancelRequest = false;
        }

        private void getCities() {
            String url = Constants.baseApi() + "location/";

            VolleyCommunicator communicator = new VolleyCommunicator(url, this);
            communicator.addParam("orderby", "menu_order");
            communicator.addParam("order", "asc");
            communicator.addParam("per_page", "50");
            communicator.addParam("parent", "11034");
            communicator.sendGETRequest();
            // Clears any timeout left from an earlier attempt as soon as the request is sent;
            // postValue lets this run off the main thread.
            mRequestTimeout.postValue(false);
        }

        private void cancelRequest() {
            cancelRequest = true;
        }

        @Override
        public void onSuccessResponse(String response) {
            if (cancelRequest) {
                return;
            }

            try {
                JSONArray result = new JSONArray(response);
                ArrayList<City> data = new ArrayList<City>(result.length());

                for (int i = 0; i < result.length(); i++) {
                    JSONObject resource = result.getJSONObject(i);
                    City c = new City(resource);

                    data.add(c);
                    // The post sits inside the loop, so an empty array posts nothing and leaves
                    // the previous list in place.
                    cities.postValue(data);
                }

            } catch (JSONException e) {
                // Malformed JSON posts null, which the repository treats as the end of the
                // results.
                cities.postValue(null);
            }
        }

        @Override
        public void onErrorResponse(String response) {
            cities.postValue(null);
        }

        @Override
        public void onNetworkErrorResponse(VolleyError error) {
            cities.postValue(null);
            mRequestTimeout.postValue(true);
        }

        @Override
        public void onFinish() {

        }
    }
}
