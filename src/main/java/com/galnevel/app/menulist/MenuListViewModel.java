/*
 * Holds screen state for the tour list, namely whether results are shown and whether a query is
 * running, and forwards requests and LiveData to the shared MenuListRepository. Query methods set
 * both flags before delegating, and onBackPressed uses the flags to cancel a running query and
 * leave the results view.
 */
package com.galnevel.app.menulist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.galnevel.app.model.JEvent;

import java.util.List;

public class MenuListViewModel extends ViewModel {

    private MenuListRepository mRepository;

    private boolean mIsViewingResults;
    private boolean mIsPerformingQuery;

    public MenuListViewModel() {
        mRepository = MenuListRepository.getInstance();
        mIsPerformingQuery = false;

    }

    public LiveData<List<JEvent>> getMenuList() {
        return mRepository.getMenuList();
    }

    public LiveData<Boolean> isQueryExhausted(){
        return mRepository.isQueryExhausted();
    }

    public void getMenulistApi(String format, String address) {
        mIsViewingResults = true;
        mIsPerformingQuery = true;
        mRepository.getMenuListApi(format, address);

    }

    public void getMenuListByCatApi(String lat, String lon, String cat) {
        mIsViewingResults = true;
        mIsPerformingQuery = true;
        mRepository.getMenuListByCatApi(lat, lon, cat);

    }

    /**
     * A details request goes out only when no query is marked as running, results are being
     * viewed, and the repository has not marked the query exhausted. Because the query methods set
     * mIsPerformingQuery, a caller must first clear it through setIsPerformingQuery(false).
     */
    public void getEventDetailsById(String id) {
        if(!mIsPerformingQuery){
            if(mIsViewingResults){
                if(!isQueryExhausted().getValue()){
                    mRepository.getEventDetails(id);
                }
            }
        }
    }

    public boolean isViewingResults(){
        return mIsViewingResults;
    }

    public void setIsViewingResults(boolean isViewingResults){
        mIsViewingResults = isViewingResults;
    }

    public void setIsPerformingQuery(Boolean isPerformingQuery){
        mIsPerformingQuery = isPerformingQuery;
    }

    public boolean isPerformingQuery(){
        return mIsPerformingQuery;
    }

    /**
     * Returns false when it handled the press by leaving the results view, and true when the
     * caller should handle it. For example, when a query is running and results are viewed, it
     * cancels the query, clears both flags and returns false.
     */
    public boolean onBackPressed(){
        if(mIsPerformingQuery){
            //Cancel the query
            mRepository.cancelRequest();
            mIsPerformingQuery = false;
        }
        if(mIsViewingResults){
            mIsViewingResults = false;
            return  false;
        }
        return true;

    }

}
