/*
 * Passes the theme's format id, address and tour type straight to the SpecialListRepository
 * singleton and exposes the tours it publishes as LiveData, so every instance shares one list.
 */
package com.galnevel.app.specials;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.galnevel.app.model.JEvent;

import java.util.List;

/**
 * The tours of one theme from the shared SpecialListRepository.
 */
public class SpecialListViewModel extends ViewModel {

    private SpecialListRepository mRepository;

    public SpecialListViewModel() {
        mRepository = SpecialListRepository.getInstance();
    }

    public LiveData<List<JEvent>> getMenuList() {
        return mRepository.getMenuList();
    }

    public void getMenulistApi(String tourFormatId, String address, String tourType) {
        mRepository.getMenuListApi(tourFormatId, address, tourType);
    }
}
