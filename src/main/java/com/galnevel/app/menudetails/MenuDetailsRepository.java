/*
 * Relays the API client's tour list to observers and tracks whether a query has run out of
 * results. One shared instance wraps the shared MenuDetailsApiClient. On construction, a
 * MediatorLiveData subscribes to the client's list; each list it receives is republished and
 * passed to doneQuery to update the exhausted flag. The request methods reset that flag to false
 * before asking the client to fetch.
 */
package com.galnevel.app.menudetails;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.galnevel.app.model.EventDetails;

import java.util.List;

public class MenuDetailsRepository {
    private static MenuDetailsRepository instance;
    //Live data
    private MediatorLiveData<List<EventDetails>> details;
    private MenuDetailsApiClient apiClient;
    private String mQuery;
    private int mPageNumber;
    /**
     * Written with setValue, so doneQuery and both request methods must run on the main thread.
     */
    private MutableLiveData<Boolean> mIsQueryExhausted = new MutableLiveData<>();

    private MenuDetailsRepository() {
        details = new MediatorLiveData<>();
        apiClient = MenuDetailsApiClient.getInstance();
        initMediators();
    }

    public static MenuDetailsRepository getInstance() {
        if (instance == null) {
            instance = new MenuDetailsRepository();
        }
        return instance;
    }

    /*-------------Destroy APIClient-----------------*/
    public void onDestroy() {
        apiClient.onDestroy();
    }

    /*-----------------Initialize mediator---------------*/
    private void initMediators() {
        LiveData<List<EventDetails>> eventListApiSource = apiClient.getEventList();
        // A MediatorLiveData only forwards changes while it has an active observer, so neither
        // details nor the exhausted flag update while nothing observes getMenuList.
        details.addSource(eventListApiSource, new Observer<List<EventDetails>>() {
            @Override
            public void onChanged(List<EventDetails> eventDetails) {
                if (eventDetails != null) {
                    details.setValue(eventDetails);
                    doneQuery(eventDetails);
                } else {
                    doneQuery(null);
                }
            }
        });
    }

    /*---------------Notify activity we have reached end of result---------*/
    private void doneQuery(List<EventDetails> list) {
        if (list != null) {
            // A size that is not a multiple of 30 marks the query exhausted. A one-element list
            // gives 1 % 30 = 1 and sets true. An empty list gives 0 % 30 = 0 and leaves the flag
            // false, as the last request set it.
            if (list.size() % 30 != 0) {
                mIsQueryExhausted.setValue(true);
            }
        } else {
            mIsQueryExhausted.setValue(true);
        }
    }

    public LiveData<Boolean> isQueryExhausted() {
        return mIsQueryExhausted;
    }

    /*-----------------Get event list-------------------*/
    public LiveData<List<EventDetails>> getMenuList() {
        return details;
    }

    /*-----------------Call event list API -----------------*/
    public void getMenuListApi(String keyword, String categoryId) {
        mIsQueryExhausted.setValue(false);
        apiClient.getMenuList(keyword, categoryId);
    }

    public void getMenuListApiFromUrl(String url) {
        mIsQueryExhausted.setValue(false);
        apiClient.getMenuListFromUrl(url);
    }

    public LiveData<Boolean> isGetMenuListRequestTimedOut() {
        return apiClient.isMenuListRequestTimedOut();
    }

    public void cancelRequest() { }
}
