/*
 * Wraps the shared MenuListApiClient and relays its event and details LiveData through
 * MediatorLiveData, updating a query-exhausted flag as each result arrives. Each list request
 * first resets the flag to false, and the mediators set it back to true when a result shows no
 * further items are expected. The timeout flag is passed through from the client unchanged.
 */
package com.galnevel.app.menulist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.galnevel.app.model.EventDetails;
import com.galnevel.app.model.JEvent;

import java.util.List;

public class MenuListRepository {


    private static MenuListRepository instance;
    private MenuListApiClient apiClient;
    private String mQuery;
    private int mPageNumber;
    private MutableLiveData<Boolean> mIsQueryExhausted = new MutableLiveData<>();
    private MediatorLiveData<List<JEvent>> events = new MediatorLiveData<>();
    private MediatorLiveData<List<EventDetails>> details = new MediatorLiveData<>();

    public static MenuListRepository getInstance(){
        if(instance == null){
            instance = new MenuListRepository();
        }
        return instance;
    }

    private MenuListRepository(){
        apiClient = MenuListApiClient.getInstance();
        initMediators();
    }

    /**
     * A mediator only pulls from its sources while it has active observers, so results posted
     * while nobody observes are relayed once an observer becomes active.
     */
    private void initMediators(){
        LiveData<List<JEvent>> eventListApiSource = apiClient.getEventList();
        events.addSource(eventListApiSource, listLiveData -> {
            // A null list from the category request is not relayed, so observers keep the previous
            // list.
            if(listLiveData != null){
                events.postValue(listLiveData);
                doneQuery(listLiveData);
            }else{
                doneQuery(null);
            }
        });

        LiveData<List<EventDetails>> eventDetailsSource = apiClient.getEventDetailsList();
        details.addSource(eventDetailsSource, listLiveData -> {
            if(listLiveData != null){
                details.setValue(listLiveData);
            }
            // Any details result, even a non-empty one, marks the query as exhausted.
            doneQuery(null);
        });



    }

    // The query counts as exhausted when no list or an empty one came back, or the list is not a
    // multiple of 30 items
    private void doneQuery(List<JEvent> list){
        // For example, 30 or 60 items leave the flag as it was (false, since the request reset
        // it), while 45 or 0 items set it to true.
        if(list != null){
            if(list.isEmpty() || list.size() % 30 != 0){
                mIsQueryExhausted.setValue(true);
            }
        }
        else{
            mIsQueryExhausted.setValue(true);
        }
    }

    public LiveData<Boolean> isQueryExhausted(){
        return mIsQueryExhausted;
    }

    public LiveData<List<JEvent>> getMenuList(){
        return events;
    }

    public void getMenuListApi(String format, String address){
        // setValue must be called on the main thread, so these request methods must be called from
        // it.
        mIsQueryExhausted.setValue(false);
        apiClient.getMenuList(format, address);
    }

    public void getMenuListByCatApi(String lat, String lon, String cat){
        mIsQueryExhausted.setValue(false);
        apiClient.getMenuByCatList( lat, lon,  cat);
    }

    public void cancelRequest(){
        apiClient.cancelRequest();
    }

    public LiveData<Boolean> isGetMenuListRequestTimedOut(){
        return apiClient.isMenuListRequestTimedOut();
    }

    public void getEventDetails(String id){
        apiClient.getMenuDetailsById(id);
    }
}
