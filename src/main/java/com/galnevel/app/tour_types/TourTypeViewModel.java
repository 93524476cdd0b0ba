/*
 * Keeps the request state for one screen and forwards loading to the TourTypeApiClient it creates.
 * loadProductCategoriesApi raises both the viewing and querying flags before starting a request,
 * and the list LiveData comes straight from the client.
 */
package com.galnevel.app.tour_types;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.galnevel.app.model.TourType;

import java.util.List;

public class TourTypeViewModel extends ViewModel {

    private boolean mIsViewingResults;
    private TourTypeApiClient apiClient;
    private boolean mIsPerformingQuery;

    public TourTypeViewModel() {
        apiClient = new TourTypeApiClient();
        mIsPerformingQuery = false;
    }

    public LiveData<List<TourType>> getTourType() {
        return apiClient.getProductCategories();
    }

    public void loadProductCategoriesApi(String url) {
        mIsViewingResults = true;
        mIsPerformingQuery = true;
        apiClient.loadProductCategories(url);
    }

    public boolean isViewingResults() {
        return mIsViewingResults;
    }

    public void setIsViewingResults(boolean isViewingResults) {
        mIsViewingResults = isViewingResults;
    }

    public void setIsPerformingQuery(Boolean isPerformingQuery) {
        mIsPerformingQuery = isPerformingQuery;
    }

    public boolean isPerformingQuery() {
        return mIsPerformingQuery;
    }

    /**
     * Returns whether back should leave the screen. The first press while results are shown
     * cancels any running request, clears the viewing flag and returns false, and the next press
     * returns true.
     */
    public boolean onBackPressed() {
        if (mIsPerformingQuery) {
            //cancel the query
            apiClient.cancelRequest();
            mIsPerformingQuery = false;
        }
        if (mIsViewingResults) {
            mIsViewingResults = false;
            return false;
        }
        return true;
    }

}
