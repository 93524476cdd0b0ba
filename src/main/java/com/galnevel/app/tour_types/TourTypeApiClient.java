/*
 * Fetches a JSON array of tour types over HTTP and exposes the parsed list and a timeout flag as
 * LiveData. loadProductCategories replaces the current request object with a fresh
 * RetrieveProductCategoriesVolley, which sends a GET through VolleyCommunicator and receives its
 * callbacks. A successful response posts the parsed list, and any failure posts null, so observers
 * treat null as "no data". A network failure also posts true to the timeout flag, which each new
 * request resets to false.
 */
package com.galnevel.app.tour_types;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.galnevel.app.api.VolleyCommunicator;
import com.galnevel.app.model.TourType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourTypeApiClient {

    /**
     * Timeout flag: false once a request has been sent, true after a network-level failure.
     */
    private MutableLiveData<Boolean> mRequestTimeout = new MutableLiveData<>();
    /**
     * Holds the latest result; null means the request failed or the body could not be parsed.
     */
    private MutableLiveData<List<TourType>> productCategories;
    private RetrieveProductCategoriesVolley retrieveProductCategoriesVolley;

    public TourTypeApiClient() {
        productCategories = new MutableLiveData<>();
    }

    public LiveData<List<TourType>> getProductCategories() {
        return productCategories;
    }

    /**
     * Only sets a flag on the current request object; the HTTP call itself keeps running, and only
     * its success callback is ignored.
     */
    public void cancelRequest() {
        if (retrieveProductCategoriesVolley != null) {
            retrieveProductCategoriesVolley.cancelRequest();
        }
    }

    public LiveData<Boolean> isCategoryRequestTimedOut() {
        return mRequestTimeout;
    }

    /**
     * Cancels and replaces any earlier request object, so its late success no longer posts; a
     * later cancelRequest flags the newest one.
     */
    public void getProductCategoriesApi() {
        if (retrieveProductCategoriesVolley != null) {
            retrieveProductCategoriesVolley.cancelRequest();
        }

        retrieveProductCategoriesVolley = new RetrieveProductCategoriesVolley();
    }

    public void loadProductCategories(String url) {
        // Must run first so the field holds a new non-null request object before getCategories is
        // called on it.
        getProductCategoriesApi();
        retrieveProductCategoriesVolley.getCategories(url);
    }

    private class RetrieveProductCategoriesVolley implements VolleyCommunicator.VolleyResponseListener {

        /**
         * Read only by onSuccessResponse, so cancelling suppresses a late list but not the null
         * posted by the error callbacks.
         */
        boolean cancelRequest = false;

        public RetrieveProductCategoriesVolley() {
        }

        private void getCategories(String url) {
            VolleyCommunicator volleyCommunicator = new VolleyCommunicator(url, this);
            volleyCommunicator.sendGETRequest();
            mRequestTimeout.postValue(false);
        }

        private void cancelRequest() {
            cancelRequest = true;
        }

        @Override
        public void onSuccessResponse(String response) {
            if (cancelRequest) return;
            try {
                // A body that is not a JSON array, such as "{}", throws JSONException and ends in
                // null; "[{..},{..}]" yields a two-item list.
                JSONArray jsonArray = new JSONArray(response);
                List<TourType> tourTypes = new ArrayList<TourType>(jsonArray.length());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    tourTypes.add(new TourType(object));
                }
                productCategories.postValue(tourTypes);
            } catch (JSONException e) {
                productCategories.postValue(null);
            }
        }

        @Override
        public void onErrorResponse(String error) {
            productCategories.postValue(null);
        }

        @Override
        public void onNetworkErrorResponse(VolleyError volleyError) {
            productCategories.postValue(null);
            //set timeout of query to true
            mRequestTimeout.postValue(true);
        }

        @Override
        public void onFinish() {

        }
    }

}
