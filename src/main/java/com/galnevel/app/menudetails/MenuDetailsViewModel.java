/*
 * Forwards event-detail loads to the MenuDetailsRepository singleton and exposes its result list
 * as LiveData. A load starts either from an event id or from a full URL, and onDestroy passes the
 * end of the screen on to the repository.
 */
package com.galnevel.app.menudetails;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.galnevel.app.model.EventDetails;

import java.util.List;

/**
 * Loads one event, by id or by url, through the shared MenuDetailsRepository.
 */
public class MenuDetailsViewModel extends ViewModel {

    private MenuDetailsRepository mRepository;

    public MenuDetailsViewModel() {
        mRepository = MenuDetailsRepository.getInstance();
    }

    public LiveData<List<EventDetails>> getMenuList() {
        return mRepository.getMenuList();
    }

    public void getMenuDetailsApi(String eventId) {
        mRepository.getMenuListApi("", eventId);
    }

    public void getMenuDetailsApiByUrl(String url) {
        mRepository.getMenuListApiFromUrl(url);
    }

    public void onDestroy() {
        mRepository.onDestroy();
    }
}
