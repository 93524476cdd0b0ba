/*
 * Shows a search screen with a region spinner filled from a fixed list and a category spinner
 * filled from a fixed list, which a local broadcast can replace. Each selection is kept as a
 * string id, and the placeholder row at position 0 clears it to an empty string. The See All
 * button builds a tour query URL from both ids and opens MenuList with it. The broadcast receiver
 * is registered in onStart and removed in onStop, so category lists sent while the fragment is
 * stopped are not received.
 */
package com.galnevel.app.fragments.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnevel.app.R;
import com.galnevel.app.adapter.CityListAdapter;
import com.galnevel.app.menulist.MenuList;
import com.galnevel.app.model.City;
import com.galnevel.app.util.Constants;

import java.util.ArrayList;

public class SearchFragment extends Fragment {
    private SearchCityViewModel searchCityViewModel;

    private Spinner citySpinner;
    /**
     * An empty string means no region; it is still put into the URL, as an empty parameter value.
     */
    private String selectedCity = "";
    private CityListAdapter dataAdapter;

    private Spinner categorySpinner;
    private String selectedCategory = "";
    /**
     * Used as the MenuList title even when no category is picked, because choosing the placeholder
     * does not reset it.
     */
    private String selectedCategoryName = "Tour Privati";
    private CityListAdapter categorySpinnerAdapter;

    private String[] catnames = {"Tour Privati", "Tour di Gruppo", "Trasfer Privati", "Transfer di Gruppo"};
    /**
     * Parallel to catnames by index; both arrays must keep the same length and order because the
     * category spinner's rows are built from both with one index.
     */
    private int[] catids = {506, 507, 3633, 3634};

    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        // Wires the btn_see_all click to onSeeAllBtnClicked.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        citySpinner = view.findViewById(R.id.spinner_city);
        categorySpinner = view.findViewById(R.id.spinner_category);

        // ViewModelProviders.of(this) scopes the ViewModel to this fragment rather than its
        // activity.
        searchCityViewModel = ViewModelProviders.of(this).get(SearchCityViewModel.class);

        // Needs both spinners, so it has to run after the findViewById calls above.
        initSpinnerView();
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(catReceiver,
                new IntentFilter("com.galnevel.category_loaded"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(catReceiver);
    }

    @OnClick(R.id.btn_see_all)
    public void onSeeAllBtnClicked(View v) {
        // For example, category 506 and region 3604 give
        // "st_tours?st_tour_type=506&tour-format=3604&_embed&per_page=100" after the base API.
        String url = Constants.baseApi() + "st_tours?st_tour_type=" + selectedCategory + "&tour-format=" + selectedCity + "&_embed&per_page=100";

        // pass parameters to menulist
        Intent intent = new Intent(getActivity(), MenuList.class);
        intent.putExtra("category_name", selectedCategoryName);
        intent.putExtra("category_name_search", url); // used for search page
        intent.putExtra("title", selectedCategoryName);
        intent.putExtra("showFilter", true); // show/hide filter in header

        startActivity(intent);
    }

    private void subscribeObservers() {
        // Only while the ViewModel reports it is viewing results: it clears the performing-query
        // flag and puts a placeholder at index 0 of the received list itself, keeping position 0 a
        // non-selection as in initSpinnerView.
        searchCityViewModel.getCities().observe(getViewLifecycleOwner(), cities -> {

            if (cities != null) {
                if (searchCityViewModel.isViewingResults()) {
                    searchCityViewModel.setIsPerformingQuery(false);
                    cities.add(0, new City(-1, getString(R.string.select_location), 0.0, 0.0));
                    dataAdapter.setCategories(cities);
                    dataAdapter.notifyDataSetChanged();

                }
            }

        });
    }

    private void initSpinnerView() {
        // init city spinner
        dataAdapter = new CityListAdapter(getActivity());
        String[] cityNames = {"Toscana", "Veneto", "Lazio", "Umbria", "Campania", "Abruzzo", "Emilia Romagna", "Marche", "Liguria", "Lombardia", "Calabria", "Molise", "Sardegna", "Puglia", "Basilicata", "Sicilia", "Piemonte", "Trentino Alto Adige", "Valle d’Aosta", "Friuli Venezia Giulia"};
        // Parallel to cityNames by index; the loop below assumes both hold exactly 20 entries.
        int[] ids = {3604, 3612, 3605, 3607, 3606, 3617, 3621, 3616, 3613, 3614, 3610, 3608, 3623, 3622, 3611, 3609, 3618, 3620, 3619, 3615};
        ArrayList<City> cities = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            cities.add(new City(ids[i], cityNames[i], 0.0, 0.0));
        }

        // Inserting at 0 after the loop shifts the regions to positions 1 to 20, so position p
        // holds cityNames[p - 1]. For example, position 1 is Toscana with id 3604.
        cities.add(0, new City(-1, getString(R.string.select_city), 0.0, 0.0));

        citySpinner.setAdapter(dataAdapter);
        dataAdapter.setCategories(cities);
        dataAdapter.notifyDataSetChanged();

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Relies on the placeholder being at index 0 of the adapter's list.
                if (position == 0) {
                    // placeholder item selected
                    selectedCity = "";
                    return;
                }

                // The id is read from the adapter, not from the ids array, so this also covers
                // lists set later through subscribeObservers.
                selectedCity = "" + dataAdapter.getItem(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // init category spinner
        categorySpinnerAdapter = new CityListAdapter(getActivity());
        ArrayList<City> categories = new ArrayList<>();
        for (int i = 0; i < catids.length; i++) {
            categories.add(new City(catids[i], catnames[i], 0.0, 0.0));
        }
        // Same placeholder scheme as the region spinner; the listener below tests for its id of -1
        // rather than its position.
        categories.add(0, new City(-1, getString(R.string.select_category), 0.0, 0.0));

        categorySpinner.setAdapter(categorySpinnerAdapter);
        categorySpinnerAdapter.setCategories(categories);
        categorySpinnerAdapter.notifyDataSetChanged();

        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads through the adapter, so a list from the category broadcast is read as shown.
                // The placeholder (id -1) selects no category.
                City category = categorySpinnerAdapter.getItem(position);
                if (category.getId() < 0) {
                    selectedCategory = "";
                    return;
                }
                selectedCategory = "" + category.getId();
                // The name changes only on a real category, so it stays in step with
                // selectedCategory for every choice except the placeholder.
                selectedCategoryName = category.getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Replaces every category row, including the placeholder from initSpinnerView, with the
     * "categories" list from the broadcast extras. Whether a placeholder is kept depends on what
     * that list holds.
     */
    private BroadcastReceiver catReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            ArrayList<City> cats = b.getParcelableArrayList("categories");
            categorySpinnerAdapter.setCategories(cats);
            categorySpinnerAdapter.notifyDataSetChanged();
        }
    };
}
