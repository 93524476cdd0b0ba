/*
 * Wraps the API client's LiveData in mediators and adds a shared query-exhausted flag used for
 * paging. Each load resets the flag to false and delegates to the client; when a result arrives,
 * the mediator republishes it and doneQuery sets the flag when the list is null or its size is not
 * a multiple of 30. setValue is used throughout, so loads and observers must run on the main
 * thread.
 */
package com.galnevel.app.fragments.category;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.galnevel.app.model.Category;
import com.galnevel.app.model.Transfers;

import java.util.List;

/**
 * Singleton on top of the CategoryApiClient singleton. The category mediator forwards only
 * non-null lists, the transfer mediator every result, and both update the exhausted flag.
 */
public class CategoryRepository {
    private static CategoryRepository instance;

    private CategoryApiClient apiClient;
    /**
     * One flag serves both categories and transfers, so a result of either kind can mark the
     * other's query exhausted.
     */
    private MutableLiveData<Boolean> mIsQueryExhausted = new MutableLiveData<>();

    private MediatorLiveData<List<Category>> categories;

    private MediatorLiveData<List<Transfers>> transfers;

    public static CategoryRepository getInstance() {
        if (instance == null) {
            instance = new CategoryRepository();
        }
        return instance;
    }

    private CategoryRepository() {
        categories = new MediatorLiveData<>();

        transfers = new MediatorLiveData<>();

        apiClient = CategoryApiClient.getInstance();
        initMediators();
    }

    private void initMediators() {
        LiveData<List<Category>> categoriesListSource = apiClient.getCategories();
        // The source is observed only while the mediator has an active observer; a value posted
        // earlier is delivered once a screen starts observing.
        categories.addSource(categoriesListSource, resource -> {
            if (resource != null) {
                categories.setValue(resource);
                doneQuery(resource);
            } else {
                doneQuery(null);
            }
        });

        LiveData<List<Transfers>> productListSource = apiClient.getTransfers();
        transfers.addSource(productListSource, new Observer<List<Transfers>>() {
            @Override
            public void onChanged(List<Transfers> resource) {
                if (resource != null) {
                    transfers.setValue(resource);
                    doneQuery(resource);
                } else {
                    // A failed load is forwarded too, so the screen leaves its loading state.
                    transfers.setValue(null);
                    doneQuery(null);
                }
            }
        });
    }

    /**
     * Worked numbers: 30 or 60 items leave the flag as the load set it (false), 12 items or null
     * set it true, and an empty list gives 0 % 30 == 0 and so also leaves it false.
     */
    private void doneQuery(List list) {
        if (list != null) {
            if (list.size() % 30 != 0) {
                mIsQueryExhausted.setValue(true);
            }
        } else {
            mIsQueryExhausted.setValue(true);
        }
    }

    public LiveData<Boolean> isQueryExhausted() {
        return mIsQueryExhausted;
    }

    public LiveData<List<Category>> getCategories() {
        return categories;
    }

    public LiveData<List<Transfers>> getTransfers() {
        return transfers;
    }

    public void loadCategoriesApi() {
        mIsQueryExhausted.setValue(false);
        apiClient.loadCategories();
    }

    public void loadTransfersApi(int perPage, int page, String tourFormat, String address, String departureDate) {
        mIsQueryExhausted.setValue(false);
        apiClient.loadTransfers(perPage, page, tourFormat, address, departureDate);
    }

    /**
     * Cancels only the category handler; transfer requests are not cancelled here.
     */
    public void cancelRequest() {
        apiClient.cancelRequest();
    }

    /**
     * Despite the name, this flag is set by category and transfer requests alike.
     */
    public LiveData<Boolean> isCategoryRequestTimedOut() {
        return apiClient.isCategoryRequestTimedOut();
    }
}
