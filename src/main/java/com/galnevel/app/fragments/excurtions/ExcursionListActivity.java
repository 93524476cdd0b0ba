/*
 * Lists excursions for one tour format, fetched through ExcursionListViewModel, and lets the user
 * narrow them by keyword, by package type and by port city. onCreate reads the format and title
 * from the launching Intent and builds the views and adapter. It then subscribes to the view
 * model's menu list before starting the first load. Each load shows the progress bar, asks the
 * view model for the list and empties the adapter; the LiveData observer then fills the adapter
 * and chooses between the list and the "no results" alert. The filter button toggles between
 * applying the checked options and clearing them, and both paths reload.
 */
package com.galnevel.app.fragments.excurtions;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnevel.app.MenuDetail;
import com.galnevel.app.R;
import com.galnevel.app.adapter.ExcursionToursListAdapter;
import com.galnevel.app.model.JEvent;

import java.util.ArrayList;
import java.util.List;

public class ExcursionListActivity extends AppCompatActivity {

    ListView listMenu;
    ImageView imgNavBack;
    TextView txtTitle;
    ProgressBar prgLoading;
    EditText edtKeyword;
    TextView txtAlert;

    private ExcursionToursListAdapter adapter;
    private String tourFormatId, filterCity = "", filterTourType = "";
    private ExcursionListViewModel excursionListViewModel;
    /**
     * isLoading is true from loadData until the observer's next delivery and blocks the filter
     * controls meanwhile. filterActive records which role the filter button currently has.
     */
    private boolean first = true, isLoading = false, filterActive;

    @BindView(R.id.cb_private_package)
    RadioButton privatePackageCb;
    @BindView(R.id.cb_private_daily)
    RadioButton groupPackageCb;
    @BindView(R.id.cb_city_civitavecchia)
    RadioButton civitavecchiaRb;
    @BindView(R.id.cb_city_livorno)
    RadioButton livornoRb;
    @BindView(R.id.cb_city_spezia)
    RadioButton speziaRb;
    @BindView(R.id.cb_city_napoli)
    RadioButton napoliRb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excursion_list);
        ButterKnife.bind(this);
        hideKeyboard();

        Intent i = getIntent();
        tourFormatId = i.getStringExtra("tourFormatId");
        String category_name = i.getStringExtra("category_name");

        excursionListViewModel = ViewModelProviders.of(this).get(ExcursionListViewModel.class);
        // initViews creates the adapter, which subscribeObservers and loadData both use, so this
        // order matters.
        initViews();
        subscribeObservers();
        loadData();
        // Html.fromHtml renders markup or character entities in the category name instead of
        // showing them raw.
        txtTitle.setText(Html.fromHtml(category_name));

        // The same navigation to MenuDetail is also wired through the adapter callback in
        // initViews; both send the event id as a string extra.
        listMenu.setOnItemClickListener((parent, view, position, id) -> {
            JEvent data = adapter.getItem(position);
            Intent i1 = new Intent(ExcursionListActivity.this, MenuDetail.class);
            i1.putExtra("eventId", "" + data.getId());
            startActivity(i1);
        });

        imgNavBack.setOnClickListener(v -> {
            finish();
        });

        edtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keyword filtering goes through the adapter's Filter on every change; unlike the
                // panel filter it does not call loadData.
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This runs before the observer's first delivery, because LiveData delivers only once the
        // activity is started. If the view model already holds a list, first stays true, so
        // delivering that held list, even empty, does not show the alert. Otherwise first is false
        // and the load's own result may show it.
        first = excursionListViewModel.getMenuList().getValue() != null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the held list in place, so the LiveData keeps the same instance, now empty. A
        // configuration change keeps it for the recreated screen.
        if (!isChangingConfigurations() && excursionListViewModel.getMenuList().getValue() != null) {
            excursionListViewModel.getMenuList().getValue().clear();
        }
    }

    private void subscribeObservers() {
        excursionListViewModel.getMenuList().observe(this, new Observer<List<JEvent>>() {
            @Override
            public void onChanged(List<JEvent> objectList) {
                // Every delivered list replaces the adapter rows, including an empty one.
                adapter.setData(objectList);
                adapter.notifyDataSetChanged();
                // A non-empty list swaps the spinner for the list. An empty list after the first
                // delivery means no results, so the alert replaces the spinner. An empty first
                // delivery leaves the alert hidden and the spinner unchanged.
                if (objectList.size() > 0) {

                    prgLoading.setVisibility(View.GONE);
                    listMenu.setVisibility(View.VISIBLE);
                }
                if (objectList.size() <= 0 && !first) {
                    txtAlert.setVisibility(View.VISIBLE);
                    prgLoading.setVisibility(View.GONE);
                } else {
                    txtAlert.setVisibility(View.GONE);
                }

                first = false;
                // Any delivery ends the loading state and re-enables the filter controls.
                isLoading = false;
            }
        });
    }

    private void initViews() {
        imgNavBack = findViewById(R.id.imgNavBack);
        prgLoading = findViewById(R.id.prgLoading);
        listMenu = findViewById(R.id.listMenu);
        txtTitle = findViewById(R.id.txtTitle);
        edtKeyword = findViewById(R.id.edtKeyword);
        txtAlert = findViewById(R.id.txtAlert);
        // The adapter is given tourFormatId as it is now, the Intent value; applyFilter later sets
        // adapter.tourType directly.
        adapter = new ExcursionToursListAdapter(ExcursionListActivity.this, tourFormatId, pos -> {
            JEvent data = adapter.getItem(pos);
            Intent i1 = new Intent(ExcursionListActivity.this, MenuDetail.class);
            i1.putExtra("eventId", "" + data.getId());
            startActivity(i1);
        });
        listMenu.setAdapter(adapter);
        txtAlert.setVisibility(View.GONE);

        findViewById(R.id.iv_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel cannot be opened or closed while a load is pending.
                if (isLoading) return;
                if (findViewById(R.id.ll_filter).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.ll_filter).setVisibility(View.GONE);
                } else
                    findViewById(R.id.ll_filter).setVisibility(View.VISIBLE);
            }
        });

        Button btn_filter = findViewById(R.id.btn_filter);
        btn_filter.setOnClickListener(v -> {
            if (isLoading) return;
            // When false, the button applies the checked options and relabels itself to clear.
            // When true, it unchecks everything and reloads the unfiltered list. The panel closes
            // either way.
            if (!filterActive) {
                btn_filter.setText(R.string.clear_filter);
                applyFilter();
            } else {
                btn_filter.setText(R.string.apply_filter);
                clearFilter();
            }
            findViewById(R.id.ll_filter).setVisibility(View.GONE);
        });

        privatePackageCb.setText(getResources().getString(R.string.private_excursions));
        groupPackageCb.setText(getResources().getString(R.string.group_excursions));

        // All six options share one listener, which only resets the button's role; the options are
        // read only when the filter is applied.
        privatePackageCb.setOnCheckedChangeListener(filterCheckListener);
        groupPackageCb.setOnCheckedChangeListener(filterCheckListener);
        civitavecchiaRb.setOnCheckedChangeListener(filterCheckListener);
        livornoRb.setOnCheckedChangeListener(filterCheckListener);
        napoliRb.setOnCheckedChangeListener(filterCheckListener);
        speziaRb.setOnCheckedChangeListener(filterCheckListener);
    }

    private void clearFilter() {
        ImageView iv_filter = findViewById(R.id.iv_filter);
        iv_filter.setImageResource(R.mipmap.filter);
        // Unchecking still fires filterCheckListener, but it acts only when isChecked is true, so
        // these calls leave filterActive unchanged.
        privatePackageCb.setChecked(false);
        groupPackageCb.setChecked(false);
        civitavecchiaRb.setChecked(false);
        livornoRb.setChecked(false);
        napoliRb.setChecked(false);
        speziaRb.setChecked(false);
        filterCity = "";
        filterTourType = "3703";
        // Back to the format the screen was opened with.
        tourFormatId = getIntent().getStringExtra("tourFormatId");
        filterActive = false;
        loadData();
    }

    private void applyFilter() {
        filterActive = true;
        ImageView iv_filter = findViewById(R.id.iv_filter);
        iv_filter.setImageResource(R.mipmap.filter_active);
        filterTourType = "";
        filterCity = "";
        // If both package options are checked, the group check runs last and its format wins. Only
        // the private option also updates the adapter's tourType.
        if (privatePackageCb.isChecked()) {
            tourFormatId = "3705";
            adapter.tourType = "3705";
        }
        if (groupPackageCb.isChecked()) {
            tourFormatId = "3704";
        }
        // City names are appended, so two checked cities give one joined string, for example
        // "Porto di LivornoPorto di Napoli".
        if (civitavecchiaRb.isChecked()) {
            filterCity += "Porto di Civitavecchia";
        }
        if (livornoRb.isChecked()) {
            filterCity += "Porto di Livorno";
        }
        if (napoliRb.isChecked()) {
            filterCity += "Porto di Napoli";
        }
        if (speziaRb.isChecked()) {
            filterCity += "Porto di La Spezia";
        }
        loadData();
    }

    private void loadData() {
        // isLoading is set before the request so the filter controls stay locked until the
        // observer sees a result. The adapter is emptied after the request is issued, so old rows
        // disappear while the spinner shows.
        isLoading = true;
        prgLoading.setVisibility(View.VISIBLE);
        excursionListViewModel.getMenulistApi(tourFormatId, filterCity, tourFormatId);
        adapter.setData(new ArrayList<>());
        adapter.notifyDataSetChanged();
    }

    // Any new selection after a filter was applied turns the button back into "apply"
    private final CompoundButton.OnCheckedChangeListener filterCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked && filterActive) {
                filterActive = false;
                Button btn_filter = findViewById(R.id.btn_filter);
                btn_filter.setText(R.string.apply_filter);
            }
        }
    };

    private void hideKeyboard() {
        // SOFT_INPUT_STATE_HIDDEN keeps the keyboard closed when the screen opens, even though
        // edtKeyword can take focus.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
