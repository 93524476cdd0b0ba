/*
 * Forwards list and detail requests to the shared ExcursionListApiClient and re-exposes its event
 * and details LiveData through MediatorLiveData. Each list result is copied into events and also
 * checked to set the query-exhausted flag, which getMenuListApi resets to false before each
 * request. The mediators pass values on only while something observes them, because a
 * MediatorLiveData watches its sources only while active.
 */
package com.galnevel.app.fragments.excurtions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.galnevel.app.model.EventDetails;
import com.galnevel.app.model.JEvent;

import java.util.List;

public class ExcursionListRepository {

    private ExcursionListApiClient apiClient;

    private static ExcursionListRepository instance;
    private MutableLiveData<Boolean> mIsQueryExhausted = new MutableLiveData<>();
    private int mPageNumber;
    private String mQuery;

    // mediatorLiveData
    private MediatorLiveData<List<JEvent>> events = new MediatorLiveData<>();
    private MediatorLiveData<List<EventDetails>> details = new MediatorLiveData<>();


    public static ExcursionListRepository getInstance() {
        if (instance == null) {
            instance = new ExcursionListRepository();
        }
        return instance;
    }

    private ExcursionListRepository() {
        apiClient = ExcursionListApiClient.getInstance();

        initMediators();
    }

    private void initMediators() {
        LiveData<List<JEvent>> menulist = apiClient.getEventList();
        events.addSource(menulist, new Observer<List<JEvent>>() {
            @Override
            public void onChanged(List<JEvent> menuLists) {
                if (menuLists != null) {
                    events.setValue(menuLists);
                    doneQuery(menuLists);
                } else {
                    doneQuery(null);
                }
            }
        });

        LiveData<List<EventDetails>> detailsLiveData = apiClient.getEventDetailsList();
        details.addSource(detailsLiveData, new Observer<List<EventDetails>>() {
            @Override
            public void onChanged(List<EventDetails> eventDetails) {
                if (eventDetails != null) {
                    details.setValue(eventDetails);
                }
                // Every details delivery passes null, so it always marks the query exhausted.
                doneQuery(null);
            }
        });
    }

    private void doneQuery(List<JEvent> list) {
        if (list != null) {
            // The query is exhausted unless the size is a multiple of 30. For example, 45 rows set
            // the flag true, while 30 or 60 rows leave it false. An empty list also leaves it
            // false, because 0 % 30 is 0.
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

    public LiveData<List<JEvent>> getMenuList() {
        return events;
    }

    public void getMenuListApi(String tourFormatId, String city) {
        // setValue must run on the main thread, so getMenuListApi must be called from it.
        mIsQueryExhausted.setValue(false);
        apiClient.getMenuList(tourFormatId, city);
    }

    public void cancelRequest() {
        apiClient.cancelRequest();
    }

    public LiveData<Boolean> isGetMenuListRequestTimedOut() {
        return apiClient.isMenuListRequestTimedOut();
    }

    public void getEventDetails(String id) {
        apiClient.getMenuDetailsById(id);
    }
}
