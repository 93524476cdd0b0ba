/*
 * Holds the client and its LiveData across configuration changes, tracking whether a query runs
 * and whether results are shown. onBackPressed uses the two flags to cancel a pending request and
 * report whether back was handled: after one load the first call returns false, the second true.
 */
package com.galnevel.app.concert.events;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.galnevel.app.model.ConcertByDates;

import java.util.List;

public class ConcertByDatesListViewModel extends ViewModel {

    private ConcertByDatesListApiClient apiClient;
    /**
     * Set by each load and cleared by the first back press.
     */
    private boolean mIsViewingResults;
    private boolean mIsPerformingQuery;

    public ConcertByDatesListViewModel() {
        apiClient = new ConcertByDatesListApiClient();
        mIsPerformingQuery = false;
    }

    public LiveData<List<ConcertByDates>> getConcertList() {
        return apiClient.getConcerts();
    }

    public void loadConcertsApi(String url) {
        mIsViewingResults = true;
        mIsPerformingQuery = true;
        // The client posts into the same LiveData, so existing observers get the new list.
        apiClient.loadConcerts(url);
    }

    public boolean isViewingResults() {
        return mIsViewingResults;
    }

    public void setIsViewingResults(boolean isViewingResults) {
        mIsViewingResults = isViewingResults;
    }

    public void setIsPerformingQuery(Boolean value) {
        mIsPerformingQuery = value;
    }

    public boolean isPerformingQuery() {
        return mIsPerformingQuery;
    }

    public boolean onBackPressed() {
        // Cancel a pending request.
        if ( mIsPerformingQuery ){
            // Canceling query.
            apiClient.cancelRequest();
            mIsPerformingQuery = false;
        }

        if ( mIsViewingResults ){
            mIsViewingResults = false;
            // False means back was consumed by leaving the results view.
            return false;
        }

        return true;
    }
}
