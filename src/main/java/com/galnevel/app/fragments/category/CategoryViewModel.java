/*
 * Holds no data of its own: it reads categories and transfer pages as LiveData from the
 * CategoryRepository singleton and forwards load requests to it, so every instance observes the
 * same lists. Starting a transfer load also marks the screen as showing results.
 */
package com.galnevel.app.fragments.category;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.galnevel.app.model.Category;
import com.galnevel.app.model.Transfers;

import java.util.List;

/**
 * Tour type categories and pages of transfers from the shared CategoryRepository.
 */
public class CategoryViewModel extends ViewModel {

    private CategoryRepository mRepository;
    private boolean mIsViewingResults;
    private boolean mIsPerformingQuery;

    public CategoryViewModel() {
        mRepository = CategoryRepository.getInstance();
    }

    public LiveData<List<Category>> getCategories() {
        return mRepository.getCategories();
    }

    public LiveData<List<Transfers>> getTransfers() {
        return mRepository.getTransfers();
    }

    public void loadCategoriesApi() {
        mRepository.loadCategoriesApi();
    }

    /**
     * The viewing flag is set before the repository call, so isViewingResults reports true even
     * before the page arrives. Nothing here resets it, so it stays true for the model's life.
     */
    public void loadTransfersApi(int perPage, int page, String tourFormat, String address, String departureDate) {
        mIsViewingResults = true;
        mIsPerformingQuery = true;
        mRepository.loadTransfersApi(perPage, page, tourFormat, address, departureDate);
    }

    public boolean isViewingResults() {
        return mIsViewingResults;
    }

    public void setIsPerformingQuery(Boolean isPerformingQuery) {
        mIsPerformingQuery = isPerformingQuery;
    }
}
