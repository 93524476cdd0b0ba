package com.galnevel.app.specials;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.galnevel.app.model.JEvent;

import java.util.List;

/**
 * The tours of one theme from the shared SpecialListRepository.
 */
public class SpecialListViewModel extends ViewModel {

    private SpecialListRepository mRecipeRepository;

    public SpecialListViewModel() {
        mRecipeRepository = SpecialListRepository.getInstance();
    }

    public LiveData<List<JEvent>> getMenuList() {
        return mRecipeRepository.getMenuList();
    }

    public void getMenulistApi(String tourFormatId, String address, String tourType) {
        mRecipeRepository.getMenuListApi(tourFormatId, address, tourType);
    }
}
