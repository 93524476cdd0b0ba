/*
 * Fetches tour categories and paged transfer lists over HTTP through VolleyCommunicator and
 * publishes the parsed results as LiveData. Each load method first cancels and replaces the
 * handler for its request kind, then asks the new handler to build the URL and send a GET. The
 * handler's callbacks parse the JSON array and post the list, or post null on a parse, server or
 * network failure. Both handler kinds share one timeout flag, which is cleared when a request is
 * sent and set on a network error.
 */
package com.galnevel.app.fragments.category;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.galnevel.app.api.VolleyCommunicator;
import com.galnevel.app.model.Category;
import com.galnevel.app.model.Transfers;
import com.galnevel.app.util.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryApiClient {
    /**
     * Lazily created by getInstance on its first call and shared afterwards, so every caller
     * observes the same LiveData objects.
     */
    private static CategoryApiClient instance;
    /**
     * Current handler for category requests; it is replaced on each load, so only the newest
     * handler posts a successful result.
     */
    private RetrieveCategoriesVolley retrieveCategoriesVolley;
    private RetrieveProductCategoriesVolley retrieveProductCategoriesVolley;

    /**
     * Set false on every send and true on a network error of either request kind, so it reflects
     * whichever request reported last.
     */
    private MutableLiveData<Boolean> mRequestTimeout = new MutableLiveData<>();

    private MutableLiveData<List<Category>> categories;

    private MutableLiveData<List<Transfers>> transfers;

    private CategoryApiClient() {

        categories = new MutableLiveData<>();

        transfers = new MutableLiveData<>();
    }

    public static CategoryApiClient getInstance() {
        if (instance == null) {
            instance = new CategoryApiClient();
        }
        return instance;
    }

    public LiveData<List<Category>> getCategories() {
        return categories;
    }

    public LiveData<List<Transfers>> getTransfers() {
        return transfers;
    }

    /**
     * Only flags the handler; the HTTP request itself keeps running, and its success callback then
     * returns without posting.
     */
    public void cancelRequest() {
        if (retrieveCategoriesVolley != null) {
            retrieveCategoriesVolley.cancelRequest();
        }
    }

    public void cancelProductRequest() {
        if (retrieveProductCategoriesVolley != null) {
            retrieveProductCategoriesVolley.cancelRequest();
        }
    }

    public LiveData<Boolean> isCategoryRequestTimedOut() {
        return mRequestTimeout;
    }

    /**
     * Cancels the category request handler and replaces it with a fresh one
     */
    public void getCategoriesApi() {
        if (retrieveCategoriesVolley != null) {
            retrieveCategoriesVolley.cancelRequest();
        }
        retrieveCategoriesVolley = new RetrieveCategoriesVolley();

    }

    /**
     * Cancels the transfer request handler and replaces it with a fresh one, so a late success
     * of the earlier request no longer overwrites the newer list
     */
    public void getProductCategoriesApi() {
        if (retrieveProductCategoriesVolley != null) {
            retrieveProductCategoriesVolley.cancelRequest();
        }
        retrieveProductCategoriesVolley = new RetrieveProductCategoriesVolley();

    }

    /**
     * getCategoriesApi must run first: it retires the previous handler and creates the one the
     * next line uses, which would otherwise be null on the first call.
     */
    public void loadCategories() {
        getCategoriesApi();
        retrieveCategoriesVolley.getCategories();
    }

    /**
     * Same order as loadCategories; the arguments pass through unchanged, and empty or null filter
     * strings are later left out of the query.
     */
    public void loadTransfers(int perPage, int page, String tourFormat, String address, String departureDate) {
        getProductCategoriesApi();
        retrieveProductCategoriesVolley.getTransfers(perPage, page, tourFormat, address, departureDate);
    }

    /**
     * Retrieving categories by calling volley to make network call
     */
    private class RetrieveCategoriesVolley implements VolleyCommunicator.VolleyResponseListener {
        /**
         * Set once by cancelRequest and never cleared; it is checked only when a response
         * succeeds.
         */
        boolean cancelRequest;

        public RetrieveCategoriesVolley() {
            cancelRequest = false;
        }

        private void getCategories() {
            String url = Constants.baseApi() + "st_tour_type/";

            VolleyCommunicator communicator = new VolleyCommunicator(url, this);
            communicator.sendGETRequest();
            // Clears any earlier timeout right after the send, so observers see false for the new
            // request until a network error sets it again.
            mRequestTimeout.postValue(false);
        }

        private void cancelRequest() {
            cancelRequest = true;
        }

        @Override
        public void onSuccessResponse(String response) {
            if (cancelRequest) return;

            try {
                // A body that is not a JSON array, or an element that is not an object, throws
                // JSONException and the catch posts null; the list is filled completely before it
                // is posted, so observers never see a partial list.
                JSONArray array = new JSONArray(response);
                List<Category> categoryList = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    Category dataModel = new Category(jsonObject);
                    categoryList.add(dataModel);
                }
                // postValue delivers the list on the main thread, where the repository's mediator
                // observers then run.
                categories.postValue(categoryList);
            } catch (JSONException e) {
                categories.postValue(null);
            }
        }

        @Override
        public void onErrorResponse(String error) {
            // Server-side errors post null without touching the timeout flag.
            categories.postValue(null);
        }

        @Override
        public void onNetworkErrorResponse(VolleyError error) {
            categories.postValue(null);
            //network failure is reported as a timeout
            mRequestTimeout.postValue(true);
        }

        @Override
        public void onFinish() {
            //do nothing
        }
    }

    /**
     * Retrieving product categories by calling volley to make network call
     */
    private class RetrieveProductCategoriesVolley implements VolleyCommunicator.VolleyResponseListener {
        boolean cancelRequest;

        public RetrieveProductCategoriesVolley() {
            cancelRequest = false;
        }

        private void getTransfers(int perPage, int page, String tourFormat, String address, String departureDate) {
            String url = Constants.baseApi() + "st_tours";

            VolleyCommunicator communicator = new VolleyCommunicator(url, this);
            // The tour-type and ordering parameters are fixed: every page asks for the same tour
            // type, sorted ascending by data_di_partenza.
            communicator.addParam("st_tour_type", "507");
            communicator.addParam("orderby", "data_di_partenza");
            communicator.addParam("order", "asc");
            // Numbers become strings by concatenation, so perPage 30 and page 2 send per_page=30
            // and page=2.
            communicator.addParam("per_page", perPage + "");
            communicator.addParam("page", page + "");
            // TextUtils.isEmpty is true for both null and "", so an unset filter adds no parameter
            // at all rather than an empty one.
            if (!TextUtils.isEmpty(tourFormat)) {
                communicator.addParam("tour-format", tourFormat);
            }
            if (!TextUtils.isEmpty(address)) {
                communicator.addParam("address", address);
            }
            if (!TextUtils.isEmpty(departureDate)) {
                communicator.addParam("data_di_partenza", departureDate);
            }

            communicator.sendGETRequest();
            mRequestTimeout.postValue(false);
        }

        private void cancelRequest() {
            cancelRequest = true;
        }

        @Override
        public void onSuccessResponse(String response) {
            // Same parsing rule as for categories: any JSONException posts null, otherwise the
            // whole page is posted at once.
            if (cancelRequest) return;

            try {
                JSONArray array = new JSONArray(response);
                List<Transfers> transfersList = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    Transfers dataModel = new Transfers(jsonObject);
                    transfersList.add(dataModel);
                }
                transfers.postValue(transfersList);
            } catch (JSONException e) {
                transfers.postValue(null);
            }
        }

        @Override
        public void onErrorResponse(String error) {
            transfers.postValue(null);
        }

        @Override
        public void onNetworkErrorResponse(VolleyError error) {
            // A network error posts null for the list as well, so the repository ends the loading
            // state and marks the query exhausted.
            transfers.postValue(null);
            //network failure is reported as a timeout
            mRequestTimeout.postValue(true);
        }

        @Override
        public void onFinish() {
            //do nothing
        }
    }
}
