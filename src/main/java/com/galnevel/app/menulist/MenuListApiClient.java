/*
 * Fetches tour lists and tour details from the st_tours endpoint of the base API through Volley
 * and publishes the parsed results on LiveData that callers observe. A public request method
 * creates or reuses an inner listener, which builds the query, sends a GET request and resets the
 * timeout flag to false. The Volley callbacks then parse the JSON and post to events or
 * eventDetails. Each success callback first checks its listener's cancel flag, and a network error
 * posts an empty or null result and sets the timeout flag to true. Every post uses postValue, so
 * results are delivered to observers on the main thread whatever thread the callback runs on.
 */
package com.galnevel.app.menulist;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.galnevel.app.MyApplication;
import com.galnevel.app.api.VolleyCommunicator;
import com.galnevel.app.model.EventDetails;
import com.galnevel.app.model.JEvent;
import com.galnevel.app.util.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that sends the tour requests through Volley and publishes the results as LiveData.
 * Both list requests post to the same events LiveData. All three request types share one timeout
 * flag.
 */
public class MenuListApiClient {

    private static final String TAG = "SearchCityApiClient";

    // LiveData
    private MutableLiveData<List<JEvent>> events;
    /**
     * Receives only the details listener's results; an empty list, never null, stands for a failed
     * or unparsable reply.
     */
    private MutableLiveData<List<EventDetails>> eventDetails;
    /**
     * Created eagerly but holds no value until the first request posts false.
     */
    private MutableLiveData<Boolean> mRequestTimeout = new MutableLiveData<>();

    /**
     * Each list listener is held only until the next request of its kind replaces it;
     * cancelRequest() flags whichever pair is held at that moment.
     */
    private RetrieveMenuListVolley retrieveMenuListVolley;
    private RetrieveMenuListByCatVolley retrieveMenuByCatVolley;
    /**
     * Created lazily once and then reused for every details request rather than replaced.
     */
    private RetrieveMenuDetailsVolley retrieveMenuDetailsVolley;
    // To Keep a reference for our instance
    private static MenuListApiClient instance;

    /**
     * Lazily creates the one shared client on first use; the repository obtains it here, so every
     * caller observes the same LiveData objects.
     */
    public static MenuListApiClient getInstance(){
        if(instance == null){
            instance = new MenuListApiClient();
        }
        return instance;
    }



    /**
     * Private so that instances come only from getInstance(); both result LiveData start with no
     * value.
     */
    private MenuListApiClient(){
        events = new MutableLiveData<>();
        eventDetails = new MutableLiveData<>();
    }



    public LiveData<List<JEvent>> getEventList(){
        return events;
    }
    public LiveData<List<EventDetails>> getEventDetailsList(){
        return eventDetails;
    }

    /**
     * Holds false after any request is sent and true after a network error in any of the three
     * listeners.
     */
    public LiveData<Boolean> isMenuListRequestTimedOut(){
        return mRequestTimeout;
    }


    /**
     * Each call cancels the earlier listener and replaces it with a new one, so only the most
     * recent list request posts its success.
     */
    public void getMenuListApi(){
        if(retrieveMenuListVolley != null){
            retrieveMenuListVolley.cancelRequest();
        }
        retrieveMenuListVolley = new RetrieveMenuListVolley();

    }

    /**
     * Same replace-and-cancel step as getMenuListApi(), for the category request.
     */
    public void getMenuListByCatApi(){
        if(retrieveMenuByCatVolley != null){
            retrieveMenuByCatVolley.cancelRequest();
        }
        retrieveMenuByCatVolley = new RetrieveMenuListByCatVolley();

    }

    /**
     * The listener must be replaced before the send, so the new request is bound to the fresh
     * listener and the old, flagged listener ignores its own reply.
     */
    public void getMenuList(String format, String address){
        getMenuListApi();
        retrieveMenuListVolley.getMenuList(format, address);
    }

    public void getMenuByCatList(String lat, String lon, String cat){
        getMenuListByCatApi();
        retrieveMenuByCatVolley.getMenusByCat( lat, lon, cat);
    }

    /**
     * Unlike the list requests, no earlier details listener is cancelled; the same listener
     * receives every details reply.
     */
    public void getMenuDetailsById(String id){
        getEventDetailsApi();
        retrieveMenuDetailsVolley.getMenuDetails(id);
    }

    private void getEventDetailsApi(){
        if(retrieveMenuDetailsVolley == null){
            retrieveMenuDetailsVolley = new RetrieveMenuDetailsVolley();
        }
    }



    /**
     * Flags both list listeners so that their later successful replies are dropped; the details
     * listener is not touched.
     */
    public void cancelRequest(){
        if(retrieveMenuListVolley != null){
            retrieveMenuListVolley.cancelRequest();
        }
        if(retrieveMenuByCatVolley != null){
            retrieveMenuByCatVolley.cancelRequest();
        }
    }

    // Loads the tour list through Volley and posts it to the LiveData
    private class RetrieveMenuListVolley implements VolleyCommunicator.VolleyResponseListener {

        /**
         * Set by cancelRequest() and checked only at the start of onSuccessResponse.
         */
        boolean cancelRequest = false;

        public RetrieveMenuListVolley(){}

        /**
         * Builds one of two URLs. With format "day-tour" and an empty address it requests
         * baseApi()+"st_tours" with _embed=wp:featuredmedia, per_page=100 and
         * tour-format=day-tour, and skips the address. With a format starting with "http" it
         * requests that URL alone and ignores address.
         */
        private void getMenuList(String format, String address){
            String baseurl =  Constants.baseApi()+"st_tours";
            VolleyCommunicator communicator;
            // A full URL passed as format is requested as it is
            if (TextUtils.isEmpty(format) || !format.startsWith("http"))
            {
                communicator = new VolleyCommunicator(baseurl, this);
                communicator.addParam("_embed", "wp:featuredmedia");
                communicator.addParam("per_page", "100");
                if (!TextUtils.isEmpty(format)) {
                    communicator.addParam("tour-format", format);
                }
                if (!TextUtils.isEmpty(address)) {
                    communicator.addParam("address", address);
                }
            }
            else
            {
                communicator = new VolleyCommunicator(format, this);
            }
            communicator.sendGETRequest();
            // Posted after the send so that a timeout flag left true by an earlier request is
            // cleared for observers.
            mRequestTimeout.postValue(false);
        }
        private void cancelRequest(){
            this.cancelRequest = true;
        }

        /**
         * Expects a top-level JSON array with one tour object per element, each turned into a
         * JEvent.
         */
        @Override
        public void onSuccessResponse(String response) {
            if(cancelRequest){
                return;
            }
            JEvent event;
            JSONArray jArray = null;
            List<JEvent> items = new ArrayList<>();
            try {
                jArray = new JSONArray(response);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject obj = jArray.getJSONObject(i);
                    event = new JEvent(obj);
                    items.add(event);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If parsing fails partway, the items read before the bad element are still posted, so
            // a failure at element 3 yields a list of 3. A reply that is not an array yields an
            // empty list.
            events.postValue(items);
        }

        @Override
        public void onErrorResponse(String errorMessage) {
            // Posts an empty list rather than null, which the repository forwards and then marks
            // as exhausted.
            events.postValue(new ArrayList<JEvent>(0));

        }

        @Override
        public void onNetworkErrorResponse(VolleyError error) {
            // Observers get an empty list first, and then the timeout flag is raised; both reach
            // the main thread through postValue.
            events.postValue(new ArrayList<JEvent>(0));
            //Timeout
            mRequestTimeout.postValue(true);
        }

        @Override
        public void onFinish() {

        }
    }


    private class RetrieveMenuListByCatVolley implements VolleyCommunicator.VolleyResponseListener {

        boolean cancelRequest = false;

        public RetrieveMenuListByCatVolley(){}

        /**
         * Sends coordinates, category and the app language from MyApplication as query parameters;
         * a null lat, lon or cat is handed to addParam as it is.
         */
        private void getMenusByCat( String lat, String lon, String cat){
                String baseurl = Constants.baseApi()+"st_tours";
                VolleyCommunicator communicator = new VolleyCommunicator(baseurl, this);
                // add the param in communicator url
                communicator.addParam("accesskey", "YOUR_ACCESS_KEY");
                communicator.addParam("lat", lat);
                communicator.addParam("lon", lon);
                communicator.addParam("category", cat);
                communicator.addParam("lang", MyApplication.get().getLang());
                // send a get request
                communicator.sendGETRequest();
                mRequestTimeout.postValue(false);
            }

            private void cancelRequest(){
                this.cancelRequest = true;
            }

            @Override
            public void onSuccessResponse(String response) {
                if(cancelRequest){
                    return;
                }
                try {
                    // Expects an object whose "data" array wraps each tour in an "Item" object,
                    // unlike the bare array of the plain list request.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray itemsArray = jsonObject.getJSONArray("data");
                    List<JEvent> items = new ArrayList<>(itemsArray.length());
                    for (int i = 0; i < itemsArray.length(); i++) {
                        JSONObject obj = itemsArray.getJSONObject(i);
                        obj = obj.getJSONObject("Item");
                        items.add(new JEvent(obj));
                    }
                    events.postValue(items);
                } catch (JSONException e) {
                    // Any parse failure posts null instead of a partial list, so the repository
                    // leaves the previous events untouched and marks the query exhausted.
                    events.postValue(null);
                }
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                // Null here has the same effect in the repository as a parse failure.
                events.postValue(null);
            }

            @Override
            public void onNetworkErrorResponse(VolleyError error) {
                events.postValue(null);
                //Timeout
                mRequestTimeout.postValue(true);
            }

            @Override
            public void onFinish() {

            }

        }


    private class RetrieveMenuDetailsVolley implements VolleyCommunicator.VolleyResponseListener {

        boolean cancelRequest = false;

        public RetrieveMenuDetailsVolley(){}

        /**
         * Requests the tour with the given id from the same st_tours endpoint, with an empty
         * _embed value and per_page=100.
         */
        private void getMenuDetails(String id){
            String baseurl = Constants.baseApi()+"st_tours";
            VolleyCommunicator communicator = new VolleyCommunicator(baseurl, this);
            // add the param in communicator url
            communicator.addParam("accesskey", "YOUR_ACCESS_KEY");
            communicator.addParam("id", id);
            communicator.addParam("_embed", "");
            communicator.addParam("per_page", "100");
            // send a get request
            communicator.sendGETRequest();
            mRequestTimeout.postValue(false);
        }
        private void cancelRequest(){
            this.cancelRequest = true;
        }

        @Override
        public void onSuccessResponse(String response) {
            if(cancelRequest){
                return;
            }
            EventDetails event;
            JSONArray jArray = null;
            List<EventDetails> items;
            try {
                jArray = new JSONArray(response);
                items = new ArrayList<>(jArray.length());
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject obj = jArray.getJSONObject(i);
                    event = new EventDetails(obj);
                    items.add(event);
                }
                eventDetails.postValue(items);
            } catch (JSONException e) {
                // Any bad element discards the whole reply: this posts an empty list, not the
                // items read before it.
                eventDetails.postValue(new ArrayList<EventDetails>(0));
            }
        }

        @Override
        public void onErrorResponse(String errorMessage) {
            // Errors also post an empty list, so detail observers always receive a non-null value.
            eventDetails.postValue(new ArrayList<EventDetails>(0));

        }

        @Override
        public void onNetworkErrorResponse(VolleyError error) {
            // Same empty result as an error reply, and in addition the shared timeout flag is
            // raised.
            eventDetails.postValue(new ArrayList<EventDetails>(0));
            //Timeout
            mRequestTimeout.postValue(true);
        }

        @Override
        public void onFinish() {

        }


    }

}
