package com.galnevel.app.fragments.excurtions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.galnevel.app.model.JEvent;

import java.util.List;

/**
 * The excursions of one format from the shared ExcursionListRepository.
 */
public class ExcursionListViewModel extends ViewModel {

    private ExcursionListRepository mRepository;

    public ExcursionListViewModel() {
        mRepository = ExcursionListRepository.getInstance();
    }

    public LiveData<List<JEvent>> getMenuList() {
        return mRepository.getMenuList();
    }

    /**
     * The format alone decides the list, so the tour type is not sent.
     */
    public void getMenulistApi(String tourFormatId, String city, String tourType) {
        mRepository.getMenuListApi(tourFormatId, city);
    }
}
