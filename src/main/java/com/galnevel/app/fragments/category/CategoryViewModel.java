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

    private CategoryRepository mRecipeRepository;
    private boolean mIsViewingRecipes;
    private boolean mIsPerformingQuery;

    public CategoryViewModel() {
        mRecipeRepository = CategoryRepository.getInstance();
    }

    public LiveData<List<Category>> getCategories() {
        return mRecipeRepository.getCategories();
    }

    public LiveData<List<Transfers>> getTransfers() {
        return mRecipeRepository.getTransfers();
    }

    public void loadCategoriesApi() {
        mRecipeRepository.loadCategoriesApi();
    }

    public void loadTransfersApi(int perPage, int page, String tourFormat, String address, String departureDate) {
        mIsViewingRecipes = true;
        mIsPerformingQuery = true;
        mRecipeRepository.loadTransfersApi(perPage, page, tourFormat, address, departureDate);
    }

    public boolean isViewingRecipes() {
        return mIsViewingRecipes;
    }

    public void setIsPerformingQuery(Boolean isPerformingQuery) {
        mIsPerformingQuery = isPerformingQuery;
    }
}
