/*
 * Sits between the tour screens and SpecialListApiClient: it forwards list and detail requests to
 * the shared client and relays the client's LiveData through MediatorLiveData. A MediatorLiveData
 * listens to its sources only while it has active observers, so a result posted while nothing
 * observes is picked up as the latest value once something does. It also keeps a flag telling
 * whether a list query is exhausted.
 */
package com.galnevel.app.specials;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.galnevel.app.model.EventDetails;
import com.galnevel.app.model.JEvent;

import java.util.List;

public class SpecialListRepository {

    private static SpecialListRepository instance;
    private MutableLiveData<Boolean> mIsQueryExhausted = new MutableLiveData<>();

    private int mPageNumber;
    private String mQuery;

    private MediatorLiveData<List<JEvent>> events = new MediatorLiveData<>();
    private MediatorLiveData<List<EventDetails>> details = new MediatorLiveData<>();
    private SpecialListApiClient apiClient;

    public static SpecialListRepository getInstance() {
        if (instance == null) {
            instance = new SpecialListRepository();
        }
        return instance;
    }

    private SpecialListRepository() {
        apiClient = SpecialListApiClient.getInstance();
        initMediators();
    }

    private void initMediators() {
        LiveData<List<JEvent>> eventListApiSource = apiClient.getEventList();
        events.addSource(eventListApiSource, new Observer<List<JEvent>>() {
            @Override
            public void onChanged(List<JEvent> eventList) {
                if (eventList != null) {
                    events.setValue(eventList);
                    doneQuery(eventList);
                } else {
                    doneQuery(null);
                }
            }
        });

        LiveData<List<EventDetails>> eventDetailsSource = apiClient.getEventDetailsList();
        details.addSource(eventDetailsSource, new Observer<List<EventDetails>>() {
            @Override
            public void onChanged(List<EventDetails> eventDetails) {
                if (eventDetails != null) {
                    details.setValue(eventDetails);
                }
                // Every details result, including an empty or null one, sets the list's exhausted
                // flag to true.
                doneQuery(null);

            }
        });
    }

    /**
     * A list counts as exhausted when its size is not a multiple of 30, or when no list is given.
     * Example: 45 events gives 45 % 30 = 15 and sets the flag; 60 or 0 events leave the flag as it
     * was.
     */
    private void doneQuery(List<JEvent> list) {
        if (list != null) {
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

    /**
     * setValue runs only on the main thread, so the flag is reset synchronously before the request
     * goes out.
     */
    public void getMenuListApi(String tourFormatId, String address, String tourType) {
        mIsQueryExhausted.setValue(false);
        apiClient.getMenuList(tourFormatId, address, tourType);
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
