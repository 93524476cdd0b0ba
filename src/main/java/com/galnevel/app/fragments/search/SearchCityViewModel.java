package com.galnevel.app.fragments.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.galnevel.app.model.City;

import java.util.ArrayList;

/**
 * The search regions from the shared SearchCityRepository.
 */
public class SearchCityViewModel extends ViewModel {

    private SearchCityRepository mRecipeRepository;
    private boolean mIsViewingRecipes;
    private boolean mIsPerformingQuery;

    public SearchCityViewModel() {
        mRecipeRepository = SearchCityRepository.getInstance();
    }

    public LiveData<ArrayList<City>> getCities() {
        return mRecipeRepository.getCities();
    }

    public boolean isViewingRecipes() {
        return mIsViewingRecipes;
    }

    public void setIsPerformingQuery(Boolean isPerformingQuery) {
        mIsPerformingQuery = isPerformingQuery;
    }
}
