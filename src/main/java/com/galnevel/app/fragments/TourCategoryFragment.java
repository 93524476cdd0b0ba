/*
 * Shows three fixed tour categories and opens the matching screen for the row tapped.
 * onViewCreated gets a CategoryViewModel, sets up the adapter and click handling, then fills the
 * adapter with three TourType entries built from the base API address. After the first layout, the
 * row height becomes a third of the list's height so the three rows fill it. Tap handling depends
 * on row order: the third row opens TransferCategoryActivity, the first and second open
 * TourTypesActivity as private or group tours.
 */
package com.galnevel.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnevel.app.R;
import com.galnevel.app.adapter.TourTypeListAdapter;
import com.galnevel.app.fragments.category.CategoryViewModel;
import com.galnevel.app.model.TourType;
import com.galnevel.app.tour_types.TourTypesActivity;
import com.galnevel.app.transfer.TransferCategoryActivity;
import com.galnevel.app.util.Constants;

import java.util.ArrayList;

public class TourCategoryFragment extends Fragment {

    private TourTypeListAdapter adapter;

    // Making global view-model
    private CategoryViewModel viewModel;

    // Binding layout with butter knife
    @BindView(R.id.listview_category)
    ListView catListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_category, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(CategoryViewModel.class);

        // initListView must run first, since subscribeObservers fills the adapter it creates.
        initListView();
        subscribeObservers();
    }

    private void initListView() {
        adapter = new TourTypeListAdapter(getActivity());
        catListView.setAdapter(adapter);

        // The list height is only known after layout, so the row height is set from a one-shot
        // layout listener.
        catListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Removed at once so later layouts do not resize rows again.
                catListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Integer division: a 900 px list gives 300 px rows, a 1000 px list gives 333 px
                // rows.
                adapter.setItemHeight(catListView.getHeight() / 3);
                adapter.notifyDataSetChanged();
            }
        });

        catListView.setOnItemClickListener((parent, view, adapterPosition, id) -> {
            TourType tourType = adapter.getItem(adapterPosition);

            Intent intent;

            // Positions match the order of entries added in subscribeObservers; reordering them
            // changes which screen opens.
            if (adapterPosition == 2) {
                intent = new Intent(getActivity(), TransferCategoryActivity.class);
            } else {
                intent = new Intent(getActivity(), TourTypesActivity.class);
                if (adapterPosition == 0) {
                    intent.putExtra("tour_type", "private");
                } else {
                    intent.putExtra("tour_type", "group");
                }
            }
            // getImageUrl is sent under "id"; title and category_name both carry the row name.
            intent.putExtra("id", tourType.getImageUrl());
            intent.putExtra("title", tourType.getName());
            intent.putExtra("category_name", tourType.getName());
            intent.putExtra("showFilter", true);

            startActivity(intent);
        });
    }

    private void subscribeObservers() {
        ArrayList<TourType> tourTypes = new ArrayList<>();
        // Each entry gets an id, a request address and a display name; the first two point at the
        // tour-format children of their parent id.
        tourTypes.add(new TourType(2623, Constants.baseApi() + "tour-format?parent=" + 2623, "Tour privati"));
        tourTypes.add(new TourType(2622, Constants.baseApi() + "tour-format?parent=" + 2622, "Tour di Gruppo"));
        // The transfer entry uses a cars endpoint that includes three listed ids.
        tourTypes.add(new TourType(9052, Constants.baseApi() + "st_cars?include[]=" + 10407 + "&include[]=" + 9495 + "&include[]=" + 9052, "Transfer"));

        // A copy of the list is handed to the adapter.
        adapter.setCategories(new ArrayList<>(tourTypes));
        adapter.notifyDataSetChanged();
    }

}
