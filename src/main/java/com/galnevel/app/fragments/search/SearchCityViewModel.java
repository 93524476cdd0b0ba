/*
 * Exposes the region list of the SearchCityRepository singleton as LiveData, so every screen using
 * it sees the same cities. It starts no load of its own and keeps two screen flags.
 */
package com.galnevel.app.fragments.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.galnevel.app.model.City;

import java.util.ArrayList;

/**
 * The search regions from the shared SearchCityRepository.
 */
public class SearchCityViewModel extends ViewModel {

    private SearchCityRepository mRepository;
    private boolean mIsViewingResults;
    private boolean mIsPerformingQuery;

    public SearchCityViewModel() {
        mRepository = SearchCityRepository.getInstance();
    }

    public LiveData<ArrayList<City>> getCities() {
        return mRepository.getCities();
    }

    public boolean isViewingResults() {
        return mIsViewingResults;
    }

    public void setIsPerformingQuery(Boolean isPerformingQuery) {
        mIsPerformingQuery = isPerformingQuery;
    }
}
