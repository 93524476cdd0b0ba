/*
 * Wraps the SearchCityApiClient singleton and passes its city list on through a MediatorLiveData,
 * adding a query-exhausted flag. searchCitiesApi resets the flag to false and then starts a
 * request. Each emission from the client either forwards a non-null list and checks its size, or
 * marks the query exhausted on null. The timeout flag is passed straight through from the client.
 */
package com.galnevel.app.fragments.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.galnevel.app.model.City;

import java.util.ArrayList;
import java.util.List;

public class SearchCityRepository {

    private static SearchCityRepository instance;
    private MutableLiveData<Boolean> mIsQueryExhausted = new MutableLiveData<>();

    private MediatorLiveData<ArrayList<City>> cities;
    private SearchCityApiClient cityApiClient;

    private String mQuery;
    private int mPageNumber;

    public static SearchCityRepository getInstance() {
        if (instance == null){
            instance = new SearchCityRepository();
        }
        return instance;
    }

    private SearchCityRepository() {
        cities = new MediatorLiveData<>();
        cityApiClient = SearchCityApiClient.getInstance();
        initMediators();
    }

    private void initMediators() {
        LiveData<ArrayList<City>> cityListApiSource = cityApiClient.getCities();
        // The lambda parameter hides the field of the same name, hence this.cities below. A null
        // value is not forwarded, so observers keep the last list they received.
        cities.addSource(cityListApiSource, cities -> {
            // observing the LiveData source from within
            if(cities!=null){
                this.cities.setValue(cities);
                doneQuery(cities);
            }else{
                doneQuery(null);
            }
        });
    }

    /**
     * A size that is not a multiple of 30 counts as the last page. For example, 25 items sets
     * true, while 30 or 0 items leave the false value set by searchCitiesApi.
     */
    private void doneQuery(List<City> list){
        if(list != null){
            if(list.size() % 30 != 0){
                mIsQueryExhausted.setValue(true);
            }
        }else{
            mIsQueryExhausted.setValue(true);
        }
    }

    public LiveData<Boolean> isQueryExhausted(){
        return mIsQueryExhausted;
    }

    public LiveData<ArrayList<City>> getCities() {
        return cities;
    }

    public void searchCitiesApi() {
        // setValue must run on the main thread. The flag is reset before the request so that only
        // the next result decides it.
        mIsQueryExhausted.setValue(false);
        cityApiClient.searchCities();
    }

    public void cancelRequest(){
        cityApiClient.cancelRequest();
    }

    public LiveData<Boolean> isCityRequestTimedOut(){
        return cityApiClient.isCityRequestTimedOut();
    }
}
