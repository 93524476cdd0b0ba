/*
 * Fetches the concert list over Volley and publishes it through LiveData. Each load installs a
 * fresh response handler and flags the previous one as cancelled, so a success from an older
 * request no longer updates the list. Results go out through postValue, which delivers them on the
 * main thread. productCategories receives the parsed list, or null on any failure. mRequestTimeout
 * is set to false on each send and to true when the communicator reports a network error.
 */
package com.galnevel.app.concert;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.galnevel.app.api.VolleyCommunicator;
import com.galnevel.app.model.Concert;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConcertListApiClient {

    private RetrieveProductCategoriesVolley retrieveProductCategoriesVolley;
    private MutableLiveData<Boolean> mRequestTimeout = new MutableLiveData<>();
    private MutableLiveData<List<Concert>> productCategories = new MutableLiveData<>();

    public LiveData<List<Concert>> getConcerts() {
        return productCategories;
    }

    public void cancelRequest() {
        if (retrieveProductCategoriesVolley != null) {
            retrieveProductCategoriesVolley.cancelRequest();
        }
    }

    public LiveData<Boolean> isCategoryRequestTimedOut() {
        return mRequestTimeout;
    }

    /**
     * Replacing the handler cancels the earlier one, so its late success no longer posts here.
     */
    public void getProductCategoriesApi() {
        if (retrieveProductCategoriesVolley != null) {
            retrieveProductCategoriesVolley.cancelRequest();
        }
        retrieveProductCategoriesVolley = new RetrieveProductCategoriesVolley();
    }

    public void loadConcerts(String url) {
        getProductCategoriesApi();
        retrieveProductCategoriesVolley.getCategories(url);
    }

    private class RetrieveProductCategoriesVolley implements VolleyCommunicator.VolleyResponseListener {
        /**
         * Checked only in onSuccessResponse, so the error callbacks still post null after a
         * cancel.
         */
        boolean cancelRequest;

        public RetrieveProductCategoriesVolley() {
            cancelRequest = false;
        }

        private void getCategories(String url) {
            VolleyCommunicator communicator = new VolleyCommunicator(url, this);
            communicator.sendGETRequest();
            // Posted right after the request is queued, so observers of the timeout flag see false
            // for every new attempt.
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
                // The body must be a top-level JSON array of objects; one bad element fails the
                // whole parse and posts null rather than a partial list.
                JSONArray json = new JSONArray(response);
                List<Concert> list = new ArrayList<>(json.length());

                for (int i = 0; i < json.length(); i++) {
                    JSONObject object = json.getJSONObject(i);
                    Concert category = new Concert(object);
                    list.add(category);

                }
                productCategories.postValue(list);

            } catch (JSONException e) {
                productCategories.postValue(null);
            }
        }

        @Override
        public void onErrorResponse(String errorResponse) {
            productCategories.postValue(null);
        }

        @Override
        public void onNetworkErrorResponse(VolleyError error) {
            productCategories.postValue(null);
            // Only this path raises the timeout flag; an error that arrives with a text body
            // leaves it false.
            mRequestTimeout.postValue(true);
        }

        @Override
        public void onFinish() {

        }
    }
}
