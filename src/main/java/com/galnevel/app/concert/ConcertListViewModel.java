/*
 * Keeps the concert list screen's state across configuration changes, forwarding loads to a single
 * ConcertListApiClient and exposing its LiveData. Two flags track whether results are wanted and
 * whether a request is still running.
 */
package com.galnevel.app.concert;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.galnevel.app.model.Concert;

import java.util.List;

public class ConcertListViewModel extends ViewModel {

    private ConcertListApiClient apiClient;
    private boolean mIsViewingResults;

    private boolean mIsPerformingQuery = false;

    public ConcertListViewModel() {
        apiClient = new ConcertListApiClient();
    }

    public LiveData<List<Concert>> getConcertList() {
        return apiClient.getConcerts();
    }

    public void loadConcertsApi(String url) {
        mIsViewingResults = true;
        mIsPerformingQuery = true;
        apiClient.loadConcerts(url);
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
     * Returns whether the caller should go ahead with the normal back action. After a load, the
     * first call cancels any running request and returns false; the next call returns true because
     * viewing has been cleared.
     */
    public boolean onBackPressed() {
        if (mIsPerformingQuery) {
            // cancel the query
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
