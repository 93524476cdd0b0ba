/*
 * Fetches tour lists over HTTP GET through VolleyCommunicator and publishes the outcome through
 * two LiveData values, one holding the parsed list and one a timeout flag. A single shared
 * instance keeps one RetrieveMenuListVolley handler at a time. Each getMenuList call marks the
 * previous handler as cancelled, creates a new one and sends the request through it. The handler's
 * callbacks then post results back into the shared LiveData. Callers observe getEventList and
 * isMenuListRequestTimedOut rather than receiving return values.
 */
package com.galnevel.app.menudetails;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.galnevel.app.api.VolleyCommunicator;
import com.galnevel.app.model.EventDetails;
import com.galnevel.app.util.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuDetailsApiClient {

    private static final String TAG = "SearchCityApiClient";

    /**
     * Set back to false as each request is sent and set to true only by a network error; observers
     * read it through isMenuListRequestTimedOut.
     */
    private MutableLiveData<Boolean> mRequestTimeout = new MutableLiveData<>();

    private RetrieveMenuListVolley retrieveMenuListVolley;
    private static MenuDetailsApiClient instance;
    /**
     * Holds the last posted list; the repository's mediator stores this same list object, so
     * clearing it in onDestroy empties the repository's copy too.
     */
    private MutableLiveData<List<EventDetails>> eventDetails = new MutableLiveData<>();

    /*-----------------Call this class Instance-------------*/
    public static MenuDetailsApiClient getInstance() {
        // Created on first use; every later caller gets the same client and therefore observes the
        // same LiveData.
        if (instance == null) {
            instance = new MenuDetailsApiClient();
        }
        return instance;
    }

    private MenuDetailsApiClient() {

    }

    /*-----------------Get event list-----------------------------------*/
    public LiveData<List<EventDetails>> getEventList() {
        return eventDetails;
    }

    /*-----------------Get request timeout state---------------------*/
    public LiveData<Boolean> isMenuListRequestTimedOut() {
        return mRequestTimeout;
    }

    /*-----------------Create a new request handler-------------*/
    public void getMenuListApi() {
        // Each call cancels the earlier handler, so its late success no longer posts to the same
        // list, and installs a new one.
        if (retrieveMenuListVolley != null) {
            retrieveMenuListVolley.cancelRequest();
        }
        retrieveMenuListVolley = new RetrieveMenuListVolley();
    }

    /*-----------------Call retrieve menu list method------------------*/
    public void getMenuList(String keyword, String categoryId) {
        // getMenuListApi must run first, because it installs the fresh handler that the next line
        // sends through.
        getMenuListApi();
        retrieveMenuListVolley.getMenuList(keyword, categoryId);
    }

    public void getMenuListFromUrl(String url) {
        getMenuListApi();
        retrieveMenuListVolley.getMenuList(url);
    }

    /*-----------------Clear the current event list---------------*/
    public void onDestroy() {
        // Clears the posted list in place rather than posting a new one, so observers are not
        // notified and keep holding the now-empty list.
        if (eventDetails.getValue() != null)
            eventDetails.getValue().clear();
    }

    /*---------------------Retrieve menu response using RetrieveMenuListVolley class-------------*/
    private class RetrieveMenuListVolley implements VolleyCommunicator.VolleyResponseListener {
        /**
         * Set only by cancelRequest; once it is true, this handler drops any success response that
         * arrives later.
         */
        boolean cancelRequest = false;

        //----------------- 1. Method used to send GET request---------------*/
        private void getMenuList(String keyword, String categoryId) {
            String url = Constants.baseApi() + "st_tours";
            VolleyCommunicator communicator = new VolleyCommunicator(url, this);
            communicator.addParam("include[]", categoryId);
            communicator.addParam("_embed", "wp:featuredmedia");
            communicator.sendGETRequest();
            // Posting false clears a timeout left by an earlier request; postValue delivers on the
            // main thread later, and if several posts land before delivery only the last one is
            // seen.
            mRequestTimeout.postValue(false);
        }

        private void getMenuList(String url) {
            VolleyCommunicator communicator = new VolleyCommunicator(url, this);
            communicator.addParam("accesskey", "YOUR_ACCESS_KEY");
            communicator.sendGETRequest();
            mRequestTimeout.postValue(false);
        }

        //----------------- 2. Cancel Request -------------------------*/
        private void cancelRequest() {
            cancelRequest = true;
        }

        //----------------- 3. On Success Response---------------------*/
        @Override
        public void onSuccessResponse(String response) {
            if (cancelRequest) return;
            try {
                // Only index 0 is read, so a response array of five tours yields a one-element
                // list; an empty array posts nothing and observers keep the previous value.
                List<EventDetails> eventDetailsList = new ArrayList<>(1);
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < 1; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        EventDetails event = new EventDetails(jsonObject);
                        eventDetailsList.add(event);
                    }
                    eventDetails.postValue(eventDetailsList);
                }
            } catch (JSONException e) {
                // Malformed JSON posts an empty list, unlike a valid empty array, which posts
                // nothing.
                eventDetails.postValue(new ArrayList<EventDetails>(0));
            }
        }

        //----------------- 4. Error Response----------------------*/
        @Override
        public void onErrorResponse(String error) {
            eventDetails.postValue(new ArrayList<EventDetails>(0));
        }

        @Override
        public void onNetworkErrorResponse(VolleyError error) {
            // A network failure posts an empty list and also raises the timeout flag, whereas
            // onErrorResponse posts only the empty list.
            eventDetails.postValue(new ArrayList<EventDetails>(0));
            mRequestTimeout.postValue(true);
        }

        //----------------- 5. On Receive response----------------------*/
        @Override
        public void onFinish() { }
    }
}
