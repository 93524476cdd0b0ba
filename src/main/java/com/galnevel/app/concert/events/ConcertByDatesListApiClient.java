/*
 * Fetches the child list of a tour format over Volley and publishes it through LiveData that the
 * view model passes to the screen. loadConcerts replaces the current request holder before
 * sending, so only the newest holder's success response reaches the list. A top-level JSON array
 * becomes a list of ConcertByDates; a parse failure or an error response posts null. A network
 * error also sets the timeout flag to true, which a new request resets to false.
 */
package com.galnevel.app.concert.events;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.galnevel.app.api.VolleyCommunicator;
import com.galnevel.app.model.ConcertByDates;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConcertByDatesListApiClient {

    // LiveData.
    private MutableLiveData<List<ConcertByDates>> concertByDates;
    /**
     * Timeout flag: false once a request is sent, true after a network error.
     */
    private MutableLiveData<Boolean> mRequestTimeout = new MutableLiveData<>();

    // Current request.
    private RetrieveProductCategoriesVolley retrieveProductCategoriesVolley;

    public ConcertByDatesListApiClient() {
        concertByDates = new MutableLiveData<>();
    }

    public LiveData<List<ConcertByDates>> getConcerts() {
        return concertByDates;
    }

    public void cancelRequest() {
        if (retrieveProductCategoriesVolley != null) {
            retrieveProductCategoriesVolley.cancelRequest();
        }
    }

    public LiveData<Boolean> isCategoryRequestTimedOut() {
        return mRequestTimeout;
    }

    // Make a new request holder for the API call.
    public void getProductCategoriesApi() {
        // Flags the previous holder so its late success response is ignored; the Volley request
        // itself is not stopped here.
        if (retrieveProductCategoriesVolley != null) {
            retrieveProductCategoriesVolley.cancelRequest();
        }

        retrieveProductCategoriesVolley = new RetrieveProductCategoriesVolley();
    }

    public void loadConcerts(String url) {
        // A fresh holder is made on each load so the cancel flag of an older request never blocks
        // the new one.
        getProductCategoriesApi();
        retrieveProductCategoriesVolley.getCategories(url);
    }

    // Get events data from volley.
    private class RetrieveProductCategoriesVolley implements VolleyCommunicator.VolleyResponseListener {

        /**
         * Set once by cancelRequest and checked only in onSuccessResponse.
         */
        boolean cancelRequest = false;

        public RetrieveProductCategoriesVolley() {

        }

        private void getCategories(String url) {
            VolleyCommunicator volleyCommunicator = new VolleyCommunicator(url, RetrieveProductCategoriesVolley.this);
            volleyCommunicator.sendGETRequest();
            // postValue is used because this may run off the main thread; the flag is reset for
            // each new request.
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
                // The body must be a JSON array of objects; "[]" posts an empty list, not null.
                JSONArray jsonArray = new JSONArray(response);
                List<ConcertByDates> concertByDateList = new ArrayList<>(jsonArray.length());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject o = jsonArray.getJSONObject(i);
                    concertByDateList.add(new ConcertByDates(o));
                }

                concertByDates.postValue(concertByDateList);

            } catch (JSONException e) {
                // Any malformed element discards the whole response and posts null.
                concertByDates.postValue(null);
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onErrorResponse(String error) {
            concertByDates.postValue(null);
        }

        @Override
        public void onNetworkErrorResponse(VolleyError error) {
            concertByDates.postValue(null);
            // Only network errors set the timeout flag; other error responses leave it unchanged.
            mRequestTimeout.postValue(true);
        }
    }
}
