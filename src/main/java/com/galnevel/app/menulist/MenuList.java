/*
 * Shows the tours of one category, with a keyword box that narrows the shown rows and an optional
 * filter panel of tour-type and city radio buttons. onCreate reads the intent extras, chooses
 * private or group mode, builds the views and subscribes to MenuListViewModel's list. loadData
 * then asks the view model for tours matching filterTourType and filterCity. Each list the
 * observer receives replaces the adapter's data and settles the progress bar, the list and the
 * empty-result alert. Applying or clearing the filter rebuilds the two filter strings and calls
 * loadData again, while isLoading blocks the filter controls until the next list arrives.
 */
package com.galnevel.app.menulist;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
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

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.galnevel.app.MenuDetail;
import com.galnevel.app.R;
import com.galnevel.app.adapter.TourListAdapter;
import com.galnevel.app.model.JEvent;

import java.util.ArrayList;
import java.util.List;

public class MenuList extends FragmentActivity {

    /**
     * Starts true and is set true again by loadData; only the list observer clears it, so the
     * filter icon and filter button do nothing between a request and its result.
     */
    private boolean isLoading = true;
    ImageView imgNavBack;
    ProgressBar prgLoading;
    ListView listMenu;
    TextView txtTitle;
    EditText edtKeyword;
    private TourListAdapter adapter;
    TextView txtAlert;
    private MenuListViewModel menuListViewModel;
    /**
     * filterTourType and filterCity are the two values sent with every load; after applyFilter
     * both hold comma-separated lists, and filterCity stays empty when no city is chosen.
     */
    private String tourType, categoryId, categoryImage, filterCity = "", filterTourType = "";
    private String originalTourType;
    /**
     * filterActive tracks whether the filter button currently reads as clear; isGroup selects the
     * group labels, city set and type values instead of the private ones.
     */
    private boolean filterActive, isGroup = false, showFilter = false;
    /**
     * Suppresses the empty-result alert for the first list the observer receives only.
     */
    private boolean first = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_list);
        hideKeyboard();
        Intent intent = getIntent();
        String keyword = intent.getStringExtra("keyword");
        categoryId = intent.getStringExtra("category_name_search");
        tourType = intent.getStringExtra("tour_type");
        showFilter = intent.getBooleanExtra("showFilter", false);
        // A missing or empty tour_type falls back to private; isGroup is then true for any value
        // other than private in any letter case.
        if (TextUtils.isEmpty(tourType)) {
            tourType = "private";
        }
        isGroup = !tourType.equalsIgnoreCase("private");
        // category_id seeds the type filter, or a search's full URL, which the client requests as
        // it is. originalTourType is the value clearFilter and an empty type selection fall back to.
        filterTourType = TextUtils.isEmpty(categoryId) ? intent.getStringExtra("category_id") : categoryId;
        originalTourType = filterTourType;
        String categoryName = intent.getStringExtra("category_name");
        categoryImage = intent.getStringExtra("category_photo");
        menuListViewModel = ViewModelProviders.of(this).get(MenuListViewModel.class);

        // initViews must run before subscribeObservers and loadData, because both use the adapter
        // and progress bar it creates.
        initViews();
        subscribeObservers();

        txtTitle.setText(Html.fromHtml(categoryName));

        loadData();

        // Row taps and the adapter's own callback both open MenuDetail, passing the tour id as a
        // string extra.
        listMenu.setOnItemClickListener((adapterView, view, i, l) -> {
            JEvent event = adapter.getItem(i);
            Intent intent1 = new Intent(MenuList.this, MenuDetail.class);
            intent1.putExtra("eventId", "" + event.getId());
            startActivity(intent1);
        });

        imgNavBack.setOnClickListener((View view) -> finish());

        // Typing narrows the rows already loaded through the adapter's filter and sends no
        // request.
        edtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    private void loadData() {
        isLoading = true;
        prgLoading.setVisibility(View.VISIBLE);
        menuListViewModel.getMenulistApi(filterTourType, filterCity);
        // The adapter is emptied after the request is made, so old rows disappear while the
        // progress bar shows; the observer fills it again when the list arrives.
        adapter.setData(new ArrayList<>());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared list in place without notifying observers, unless a configuration
        // change keeps it for the recreated screen.
        if (!isChangingConfigurations() && menuListViewModel.getMenuList().getValue() != null)
            menuListViewModel.getMenuList().getValue().clear();
    }

    /*---------------Observe any data change---------------*/
    private void subscribeObservers() {
        // Each delivery ends a load: the progress bar hides and isLoading clears even for an empty
        // list. The list is only ever made visible here, never hidden again, and the alert appears
        // for an empty list on any delivery after the first.
        menuListViewModel.getMenuList().observe(this, (List<JEvent> orderList) -> {
            //Observing for tour list
            adapter.setData(orderList);
            adapter.notifyDataSetChanged();
            prgLoading.setVisibility(View.GONE);
            if (orderList.size() > 0) {
                listMenu.setVisibility(View.VISIBLE);
            }
            if (orderList.size() <= 0 && !first) {
                txtAlert.setVisibility(View.VISIBLE);
            } else {
                txtAlert.setVisibility(View.GONE);
            }
            first = false;
            isLoading = false;
        });
    }

    /*---------------Initialize all views----------------*/
    private void initViews() {
        imgNavBack = findViewById(R.id.imgNavBack);
        prgLoading = findViewById(R.id.prgLoading);
        listMenu = findViewById(R.id.listMenu);
        txtTitle = findViewById(R.id.txtTitle);
        edtKeyword = findViewById(R.id.edtKeyword);
        txtAlert = findViewById(R.id.txtAlert);
        adapter = new TourListAdapter(this, tourType, i -> {
            JEvent event = adapter.getItem(i);
            Intent intent = new Intent(MenuList.this, MenuDetail.class);
            intent.putExtra("eventId", "" + event.getId());
            startActivity(intent);
        });
        listMenu.setAdapter(adapter);
        txtAlert.setVisibility(View.GONE);

        findViewById(R.id.iv_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the filter panel; taps are ignored while a load is in progress.
                if (isLoading) return;
                if (findViewById(R.id.ll_filter).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.ll_filter).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.ll_filter).setVisibility(View.VISIBLE);
                }
            }
        });

        // The filter icon shows only when the caller passed showFilter as true; the panel itself
        // always starts hidden.
        if (showFilter) {
            findViewById(R.id.iv_filter).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_filter).setVisibility(View.GONE);
        }
        findViewById(R.id.ll_filter).setVisibility(View.GONE);

        TextView tv_tour_type = findViewById(R.id.tv_tour_type);
        RadioButton cb_private_package = findViewById(R.id.cb_private_package);
        RadioButton cb_private_daily = findViewById(R.id.cb_private_daily);
        RadioButton cb_private_weekend = findViewById(R.id.cb_private_weekend);

        RadioButton cb_city_firenze = findViewById(R.id.cb_city_firenze);
        RadioButton cb_city_pisa = findViewById(R.id.cb_city_pisa);
        RadioButton cb_city_roma = findViewById(R.id.cb_city_roma);
        RadioButton cb_city_toscana = findViewById(R.id.cb_city_toscana);
        RadioButton cb_city_milano = findViewById(R.id.cb_city_milano);
        Button btn_filter = findViewById(R.id.btn_filter);

        cb_private_package.setOnCheckedChangeListener(filterCheckListener);
        cb_private_daily.setOnCheckedChangeListener(filterCheckListener);
        cb_private_weekend.setOnCheckedChangeListener(filterCheckListener);

        cb_city_firenze.setOnCheckedChangeListener(filterCheckListener);
        cb_city_pisa.setOnCheckedChangeListener(filterCheckListener);
        cb_city_roma.setOnCheckedChangeListener(filterCheckListener);
        cb_city_toscana.setOnCheckedChangeListener(filterCheckListener);
        cb_city_milano.setOnCheckedChangeListener(filterCheckListener);

        // Private mode labels the three type buttons as private and offers Toscana, Roma and
        // Milano; group mode uses the group labels and offers Pisa, Firenze, Roma and Milano.
        if (!isGroup) {
            tv_tour_type.setText(R.string.tour_private_filter);
            cb_private_package.setText(R.string.private_package);
            cb_private_daily.setText(R.string.private_daily);
            cb_private_weekend.setText(R.string.private_weekend);

            cb_city_pisa.setVisibility(View.GONE);
            cb_city_firenze.setVisibility(View.GONE);
            cb_city_toscana.setVisibility(View.VISIBLE);
            cb_city_roma.setVisibility(View.VISIBLE);
            cb_city_milano.setVisibility(View.VISIBLE);
        } else {
            tv_tour_type.setText(R.string.tour_group_filter);

            cb_private_package.setText(R.string.group_package);
            cb_private_daily.setText(R.string.group_daily);
            cb_private_weekend.setText(R.string.group_weekend);

            cb_city_toscana.setVisibility(View.GONE);
            cb_city_pisa.setVisibility(View.VISIBLE);
            cb_city_firenze.setVisibility(View.VISIBLE);
            cb_city_roma.setVisibility(View.VISIBLE);
            cb_city_milano.setVisibility(View.VISIBLE);
        }

        // Checks the type button whose value equals filterTourType exactly. In private mode, a
        // single value of 3628 checks the daily button, while a URL or a comma list checks none.
        updateTourTypeSelection(cb_private_package, cb_private_daily, cb_private_weekend);

        // The button alternates between applying and clearing, switching its label first; in both
        // cases the panel then closes.
        btn_filter.setOnClickListener((View v) -> {
            if (isLoading) return;
            if (!filterActive) {
                btn_filter.setText(R.string.clear_filter);
                applyFilter();
            } else {
                btn_filter.setText(R.string.apply_filter);
                clearFilter();
            }
            findViewById(R.id.ll_filter).setVisibility(View.GONE);
        });
    }

    /**
     * Checking any button turns the button back to apply, so the next press applies the new
     * selection instead of clearing; unchecking does nothing here.
     */
    private final CompoundButton.OnCheckedChangeListener filterCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (filterActive) {
                    filterActive = false;
                    Button btn_filter = findViewById(R.id.btn_filter);
                    btn_filter.setText(R.string.apply_filter);
                }
            }
        }
    };

    private void clearFilter() {

        ImageView iv_filter = findViewById(R.id.iv_filter);
        iv_filter.setImageResource(R.mipmap.filter);

        RadioButton cb_private_package = findViewById(R.id.cb_private_package);
        RadioButton cb_private_daily = findViewById(R.id.cb_private_daily);
        RadioButton cb_private_weekend = findViewById(R.id.cb_private_weekend);

        RadioButton cb_city_firenze = findViewById(R.id.cb_city_firenze);
        RadioButton cb_city_pisa = findViewById(R.id.cb_city_pisa);
        RadioButton cb_city_roma = findViewById(R.id.cb_city_roma);
        RadioButton cb_city_toscana = findViewById(R.id.cb_city_toscana);
        RadioButton cb_city_milano = findViewById(R.id.cb_city_milano);

        // Every button is unchecked, hidden ones included, so a later applyFilter starts from no
        // selection.
        cb_private_package.setChecked(false);
        cb_private_daily.setChecked(false);
        cb_private_weekend.setChecked(false);

        cb_city_firenze.setChecked(false);
        cb_city_pisa.setChecked(false);
        cb_city_roma.setChecked(false);
        cb_city_toscana.setChecked(false);
        cb_city_milano.setChecked(false);

        filterCity = "";
        // Both filters return to their starting values, no city and the type from the launching
        // intent; updateTourTypeSelection then rechecks the matching type button, if any.
        filterTourType = originalTourType;

        updateTourTypeSelection(cb_private_package, cb_private_daily, cb_private_weekend);

        // With filterActive false, the next button press applies again.
        filterActive = false;

        loadData();
    }

    private void applyFilter() {

        filterActive = true;

        ImageView iv_filter = findViewById(R.id.iv_filter);
        iv_filter.setImageResource(R.mipmap.filter_active);

        RadioButton cb_private_package = findViewById(R.id.cb_private_package);
        RadioButton cb_private_daily = findViewById(R.id.cb_private_daily);
        RadioButton cb_private_weekend = findViewById(R.id.cb_private_weekend);

        RadioButton cb_city_firenze = findViewById(R.id.cb_city_firenze);
        RadioButton cb_city_pisa = findViewById(R.id.cb_city_pisa);
        RadioButton cb_city_roma = findViewById(R.id.cb_city_roma);
        RadioButton cb_city_toscana = findViewById(R.id.cb_city_toscana);
        RadioButton cb_city_milano = findViewById(R.id.cb_city_milano);

        // Each checked type button appends its value plus a comma, using group values in group
        // mode and private values otherwise; checked cities append their names the same way.
        filterTourType = "";
        filterCity = "";

        if (isGroup) {
            if (cb_private_package.isChecked()) {
                filterTourType += "3629,";
            }

            if (cb_private_daily.isChecked()) {
                filterTourType += "3268,";
            }

            if (cb_private_weekend.isChecked()) {
                filterTourType += "3272,";
            }
        } else {
            if (cb_private_package.isChecked()) {
                filterTourType += "3630,";
            }

            if (cb_private_daily.isChecked()) {
                filterTourType += "3628,";
            }

            if (cb_private_weekend.isChecked()) {
                filterTourType += "3627,";
            }
        }

        if (cb_city_firenze.isChecked()) {
            filterCity += "Firenze,";
        }

        if (cb_city_pisa.isChecked()) {
            filterCity += "Pisa,";
        }

        if (cb_city_roma.isChecked()) {
            filterCity += "Roma,";
        }

        if (cb_city_toscana.isChecked()) {
            filterCity += "Toscana,";
        }

        if (cb_city_milano.isChecked()) {
            filterCity += "Milano,";
        }

        // Drop the trailing comma
        if (filterCity.length() > 0) {
            filterCity = filterCity.substring(0, filterCity.length() - 1);
        }

        // In group mode, checking package and weekend builds 3629,3272, which is trimmed to
        // 3629,3272; Roma and Milano give Roma,Milano. With no type checked, the type falls back
        // to originalTourType, while no city leaves filterCity empty.
        if (filterTourType.length() > 0) {
            filterTourType = filterTourType.substring(0, filterTourType.length() - 1);
        } else {
            filterTourType = originalTourType;
        }

        loadData();
    }

    private void updateTourTypeSelection(RadioButton cb_private_package, RadioButton cb_private_daily, RadioButton cb_private_weekend) {
        if (isGroup) {
            cb_private_package.setChecked(filterTourType.equals("3629"));
            cb_private_daily.setChecked(filterTourType.equals("3268"));
            cb_private_weekend.setChecked(filterTourType.equals("3272"));
        } else {
            cb_private_package.setChecked(filterTourType.equals("3630"));
            cb_private_daily.setChecked(filterTourType.equals("3628"));
            cb_private_weekend.setChecked(filterTourType.equals("3627"));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void hideKeyboard() {
        // Keeps the soft keyboard from opening on its own when this screen with the keyword box
        // appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
