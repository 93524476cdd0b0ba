/*
 * Shows a paged, filterable list of transfers and opens a detail screen for a tapped item. On view
 * creation it binds the views, asks the view model for categories and page 1 of transfers, and
 * wires up the filter panel; scrolling near the end loads the next page. isLoading guards every
 * load: loadTransfers sets it and shows the progress bar, and the transfers observer clears it,
 * appends the page and decides from the page size whether more pages exist. Loaded categories are
 * rebroadcast to other components as an intent.
 */
package com.galnevel.app.fragments.category;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnevel.app.MenuDetail;
import com.galnevel.app.R;
import com.galnevel.app.adapter.CategoryListAdapter;
import com.galnevel.app.model.FilterType;
import com.galnevel.app.model.Transfers;
import com.galnevel.app.util.DataHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class TransferListFragment extends Fragment {

    @BindView(R.id.listview_category)
    ListView catListView;
    @BindView(R.id.sv_transfer_list)
    View mainView;
    @BindView(R.id.ll_filter)
    View llFilter;
    @BindView(R.id.tv_filter_date)
    TextView tvFilterDate;
    @BindView(R.id.rb_city_all)
    RadioButton cityAllRb;
    @BindView(R.id.rb_city_rome)
    RadioButton romeRb;
    @BindView(R.id.rb_city_firenze)
    RadioButton firenzeRb;
    @BindView(R.id.rb_city_pisa)
    RadioButton pisaRb;
    @BindView(R.id.rb_city_milano)
    RadioButton milanoRb;
    @BindView(R.id.rb_weekend)
    RadioButton weekendRb;
    @BindView(R.id.rb_tour)
    RadioButton tourRb;
    @BindView(R.id.rb_package)
    RadioButton packageRb;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private CategoryViewModel viewModel;
    private CategoryListAdapter adapter;
    /**
     * Page size sent to the server; it also decides hasMoreItem and matches the 30 the repository
     * uses for its exhausted flag.
     */
    private final int perPage = 30;
    /**
     * 1-based page number; it is reset to 1 when a filter is applied or cleared and incremented by
     * the scroll listener before each further load.
     */
    private int page = 1;
    /**
     * Becomes false once a page arrives with fewer than perPage items, which stops further
     * scroll-triggered loads.
     */
    private boolean hasMoreItem = true;
    /**
     * Set by loadTransfers and cleared only when the transfers observer runs, so it blocks
     * overlapping loads and filter clicks in between.
     */
    private boolean isLoading = false;
    /**
     * True while the shared transfers LiveData holds an earlier screen's page, which it replays
     * to a new observer before this screen's own answer arrives.
     */
    private boolean skipReplay;
    /**
     * Null until a filter is applied or cleared, then "" for unset criteria; in both cases the
     * criterion is left out of the request.
     */
    private String filterCity, filterType, filterDate;
    /**
     * Keeps the last picked date so the picker reopens on it; it starts at the current date.
     */
    private final Calendar filterCal = Calendar.getInstance();
    private Button filterBtn;
    /**
     * yyyyMMdd is the form sent as the departure-date filter, while dd-MM-yyyy only labels the
     * date view.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    private final SimpleDateFormat dateFormat2Display = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * True while an applied filter is shown and the button offers to clear it; a newly checked
     * radio button sets it back to false.
     */
    private boolean filterActive;
    private final CompoundButton.OnCheckedChangeListener filterCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            //available if any of the criteria are selected should be reset the filter button.
            if (isChecked && filterActive) {
                filterActive = false;
                Button filterBtn = getView().findViewById(R.id.btn_filter);
                filterBtn.setText(R.string.apply_filter);
            }
        }
    };

    public TransferListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(CategoryViewModel.class);
        initListView();
        // Must be read before subscribeObservers: a non-null value here is an earlier screen's
        // page that the new observer replays first, and the flag makes the observer ignore that
        // single delivery.
        skipReplay = viewModel.getTransfers().getValue() != null;
        subscribeObservers();
        viewModel.loadCategoriesApi();
        loadTransfers();
        initAction(view);
    }

    private void initAction(View view) {
        filterBtn = view.findViewById(R.id.btn_filter);
        filterBtn.setOnClickListener((clickedView) -> {
            //ignore click while loading to avoid duplicate load
            if (isLoading) return;
            if (!filterActive) {
                filterActive = true;
                filterBtn.setText(R.string.clear_filter);
                applyFilter();
            } else {
                filterActive = false;
                clearFilter();
            }
            // The panel closes after both apply and clear.
            llFilter.setVisibility(View.GONE);
        });

        view.findViewById(R.id.iv_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter panel cannot be toggled while a page is loading.
                if (isLoading) return;
                if (llFilter.getVisibility() == View.VISIBLE) {
                    llFilter.setVisibility(View.GONE);
                } else {
                    llFilter.setVisibility(View.VISIBLE);
                }
            }
        });
        llFilter.setVisibility(View.GONE);

        //date filter pick a date
        tvFilterDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDatePicker();
            }
        });


        //the logic to reset filterbutton text to apply_filter if the user changes the criteria
        cityAllRb.setOnCheckedChangeListener(filterCheckListener);
        pisaRb.setOnCheckedChangeListener(filterCheckListener);
        firenzeRb.setOnCheckedChangeListener(filterCheckListener);
        romeRb.setOnCheckedChangeListener(filterCheckListener);
        milanoRb.setOnCheckedChangeListener(filterCheckListener);
        weekendRb.setOnCheckedChangeListener(filterCheckListener);
        tourRb.setOnCheckedChangeListener(filterCheckListener);
        packageRb.setOnCheckedChangeListener(filterCheckListener);

    }
    //reset filter, load all data.
    private void clearFilter() {
        // Unchecking the buttons calls filterCheckListener with isChecked false, which does
        // nothing, so filterActive stays as the click handler set it.
        page = 1;
        weekendRb.setChecked(false);
        tourRb.setChecked(false);
        packageRb.setChecked(false);
        romeRb.setChecked(false);
        pisaRb.setChecked(false);
        firenzeRb.setChecked(false);
        milanoRb.setChecked(false);
        cityAllRb.setChecked(false);
        // Empty strings, like null, send no filter parameter, so the next load asks for the
        // unfiltered list.
        filterCity = "";
        filterType = "";
        filterDate = "";
        tvFilterDate.setText(R.string.insert_date);
        filterBtn.setText(R.string.apply_filter);
        // The adapter is emptied before the load so that page 1 of the new query replaces the old
        // rows rather than extending them.
        adapter.clearData();
        adapter.notifyDataSetChanged();
        loadTransfers();
    }

    /**
     * Builds the city and type filters from the checked radio buttons and reloads from page 1; the
     * date set by the picker is kept as it is.
     */
    private void applyFilter() {
        page = 1;
        filterCity = "";
        filterType = "";
        // The first checked button in this order wins; with none checked the city stays "" and is
        // not sent.
        if (romeRb.isChecked()) {
            filterCity = FilterType.cities[1];
        } else if (firenzeRb.isChecked()) {
            filterCity = FilterType.cities[2];
        } else if (pisaRb.isChecked()) {
            filterCity = FilterType.cities[3];
        } else if (cityAllRb.isChecked()) {
            filterCity = FilterType.cities[5];
        } else if (milanoRb.isChecked()) {
            filterCity = FilterType.cities[4];
        }

        // At most one type is appended, with a trailing comma that the next step strips: with only
        // weekend checked, tourTypeIds[1] plus "," becomes just tourTypeIds[1].
        if (weekendRb.isChecked()) {
            filterType += FilterType.tourTypeIds[1] + ",";
        } else if (tourRb.isChecked()) {
            filterType += FilterType.tourTypeIds[2] + ",";
        } else if (packageRb.isChecked()) {
            filterType += FilterType.tourTypeIds[3] + ",";
        }
        if (filterType.isEmpty()) {
            filterType = "";
        } else {
            filterType = filterType.substring(0, filterType.length() - 1);//remove last comma
        }
        adapter.clearData();
        adapter.notifyDataSetChanged();
        loadTransfers();
    }

    private void loadTransfers() {
        // Returns without requesting if a page is still in flight.
        if (isLoading) return;
        isLoading = true;
        // Arguments go in the order type, city, date, matching the repository's tourFormat,
        // address and departureDate parameters.
        viewModel.loadTransfersApi(perPage, page, filterType, filterCity, filterDate);
        progressBar.setVisibility(View.VISIBLE);
        // The list stays hidden until the observer shows it again, so each new page briefly
        // replaces the list with the progress bar.
        mainView.setVisibility(View.GONE);
    }

    private void initListView() {
        // A row can open its details both through the adapter callback and through the list's item
        // click.
        adapter = new CategoryListAdapter(getActivity(), this::gotoTransferDetails);
        catListView.setAdapter(adapter);
        catListView.setOnItemClickListener((adapterView, view, i, l) -> gotoTransferDetails(i));

        catListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads when the last visible row is within 5 of the end: with 30 rows, 10 visible
                // and the first visible at 15, 25 >= 25 triggers page 2. The totalItemCount > 0
                // check keeps the empty list from triggering a load before page 1 arrives.
                if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= (totalItemCount - 5))
                        && hasMoreItem && !isLoading) {
                    page++;
                    loadTransfers();
                }
            }
        });
    }

    private void gotoTransferDetails(int position) {
        Transfers transfers = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), MenuDetail.class);
        intent.putExtra("title", transfers.getName());
        intent.putExtra("eventId", String.valueOf(transfers.getId()));
        //the HTML is handed over through DataHolder instead of the intent
        DataHolder.HTML = transfers.getHtml();
        startActivity(intent);
    }

    private void subscribeObservers() {
        viewModel.getTransfers().observe(getViewLifecycleOwner(), transfers -> {
            if (skipReplay) {
                skipReplay = false;
                return;
            }
            // Any delivery, including null after a failed load, ends the loading state; a null
            // list adds no rows and leaves hasMoreItem unchanged.
            progressBar.setVisibility(View.GONE);
            mainView.setVisibility(View.VISIBLE);
            isLoading = false;
            if (transfers != null) {
                // Rows are appended only while the view model reports that results are being
                // viewed; otherwise the page is dropped, though isLoading has already been
                // cleared.
                if (viewModel.isViewingResults()) {
                    //already viewing the list and new data arrive

                    viewModel.setIsPerformingQuery(false);
                    // For example, 30 items keep paging on and 12 stop it; the adapter gets a copy
                    // rather than the LiveData's own list.
                    hasMoreItem = transfers.size() >= perPage;
                    adapter.addCategories(new ArrayList<>(transfers));
                    adapter.notifyDataSetChanged();
                }
            }
        });

        viewModel.getCategories().observe(getViewLifecycleOwner(), categories -> {
            //notify categories loaded.
            Intent intent = new Intent("com.galnevel.category_loaded");
            // The repository forwards only non-null category lists, so this copy never receives
            // null. The intent goes out both in-process through LocalBroadcastManager and as a
            // system broadcast from the activity.
            intent.putParcelableArrayListExtra("categories", new ArrayList<>(categories));
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            getActivity().sendBroadcast(intent);
        });
    }

    private void showFilterDatePicker() {
        DatePickerDialog.OnDateSetListener initialUpdater = (view, year, monthOfYear, dayOfMonth) -> {
            // DatePicker months and Calendar months are both 0-based, so monthOfYear is stored as
            // given. Picking a date only records it; it takes effect with the next applied filter
            // or load.
            filterCal.set(year, monthOfYear, dayOfMonth);
            filterDate = dateFormat.format(filterCal.getTime());
            tvFilterDate.setText(dateFormat2Display.format(filterCal.getTime()));
        };
        new DatePickerDialog(requireContext(), initialUpdater, filterCal
                .get(Calendar.YEAR), filterCal.get(Calendar.MONTH),
                filterCal.get(Calendar.DAY_OF_MONTH)).show();
    }
}
