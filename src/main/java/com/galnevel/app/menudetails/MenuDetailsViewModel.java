package com.galnevel.app.menudetails;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.galnevel.app.model.EventDetails;

import java.util.List;

/**
 * Loads one event, by id or by url, through the shared MenuDetailsRepository.
 */
public class MenuDetailsViewModel extends ViewModel {

    private MenuDetailsRepository mRecipeRepository;

    public MenuDetailsViewModel() {
        mRecipeRepository = MenuDetailsRepository.getInstance();
    }

    public LiveData<List<EventDetails>> getMenuList() {
        return mRecipeRepository.getMenuList();
    }

    public void getMenuDetailsApi(String eventId) {
        mRecipeRepository.getMenuListApi("", eventId);
    }

    public void getMenuDetailsApiByUrl(String url) {
        mRecipeRepository.getMenuListApiFromUrl(url);
    }

    public void onDestroy() {
        mRecipeRepository.onDestroy();
    }
}
