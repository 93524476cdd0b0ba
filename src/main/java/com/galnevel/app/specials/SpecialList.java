/*
 * Shows the tours for one tour format taken from the launching intent, with a keyword box and a
 * filter panel of tour-type and city radio buttons. onCreate binds the views, builds the adapter,
 * subscribes to the view model's list and starts the first load. loadData asks the view model for
 * fresh results and empties the adapter, and the observer later fills it again and ends the
 * loading state. isLoading is set by loadData and cleared by the observer, and while it is set the
 * filter icon and button ignore clicks. filterActive tracks whether the filter button will apply
 * or clear the filter.
 */
package com.galnevel.app.specials;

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

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnevel.app.MenuDetail;
import com.galnevel.app.R;
import com.galnevel.app.adapter.SpecialToursListAdapter;
import com.galnevel.app.model.JEvent;

import java.util.ArrayList;

public class SpecialList extends FragmentActivity {

    ImageView imgNavBack;
    ProgressBar prgLoading;
    ListView listMenu;
    TextView txtTitle;

    EditText edtKeyword;
    TextView txtAlert;

    private SpecialToursListAdapter adapter;
    private SpecialListViewModel specialListViewModel;


    /**
     * ButterKnife.bind in onCreate fills these fields, so they stay null until then and initViews
     * must run after that call.
     */
    @BindView(R.id.cb_private_package)
    RadioButton privatePackageCb;
    @BindView(R.id.cb_private_daily)
    RadioButton privateDailyCb;
    @BindView(R.id.cb_private_weekend)
    RadioButton privateWeekendCb;
    @BindView(R.id.cb_group_package)
    RadioButton groupPackageCb;
    @BindView(R.id.cb_group_daily)
    RadioButton groupDailyCb;
    @BindView(R.id.cb_group_weekend)
    RadioButton groupWeekendCb;

    @BindView(R.id.cb_city_firenze)
    RadioButton firenzeRb;
    @BindView(R.id.cb_city_pisa)
    RadioButton pisaRb;
    @BindView(R.id.cb_city_toscana)
    RadioButton toscanaRb;
    @BindView(R.id.cb_city_roma)
    RadioButton romeRb;
    @BindView(R.id.cb_city_milano)
    RadioButton milanoRb;
    /**
     * Raw filter values sent with every load, where empty means no filter of that kind.
     * applyFilter builds them as comma-joined lists and clearFilter resets them.
     */
    private String tourType = "";
    private String filterCity = "";
    private String filterTourType = "";
    /**
     * True once a filter has been applied, so the filter button's next press clears it instead of
     * applying it.
     */
    private boolean filterActive;
    private String tourFormatId;
    /**
     * Decides whether an empty result may show the no-results alert. Only the first delivery after
     * onCreate can be affected.
     */
    private boolean first = true;
    /**
     * Set by loadData and cleared by the list observer. While it is true, the filter icon and the
     * filter button do nothing.
     */
    private boolean isLoading = false;

    /**
     * When any option gets checked while a filter is applied, the button returns to its apply
     * label and filterActive to false, so the next press applies the new choice instead of
     * clearing the filter. Unchecking, as clearFilter does, changes nothing here.
     */
    private final CompoundButton.OnCheckedChangeListener filterCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked && filterActive) {
                filterActive = false;
                Button button = findViewById(R.id.btn_filter);
                button.setText(R.string.apply_filter);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.special_list);
        // Needs the content view set first, because it looks the radio buttons up in it. initViews
        // then attaches listeners to those buttons.
        ButterKnife.bind(this);

        hideKeyboard();

        Intent intent = getIntent();
        tourFormatId = intent.getStringExtra("tourFormatId");
        String categoryName = intent.getStringExtra("category_name");
        // Falls back to "Gruppi" when the extra is absent. The value is only handed to the
        // adapter.
        tourType = intent.getExtras().getString("tourType", "Gruppi");

        specialListViewModel = ViewModelProviders.of(this).get(SpecialListViewModel.class);

        // Must run before subscribeObservers and loadData, since both use the adapter, prgLoading and
        // the other views set up here.
        initViews();

        subscribeObservers();

        loadData();

        // fromHtml renders any markup or entities in the category name instead of showing them as
        // literal text.
        txtTitle.setText(Html.fromHtml(categoryName));
        // Opens the detail screen for the tapped row, sending the event id as a string. The
        // adapter callback in initViews starts the same screen.
        listMenu.setOnItemClickListener((adapterView, view, i, l) -> {
            JEvent event = adapter.getItem(i);

            Intent intent1 = new Intent(SpecialList.this, MenuDetail.class);
            intent1.putExtra("eventId", event.getId() + "");
            startActivity(intent1);

        });

        imgNavBack.setOnClickListener(view -> finish());

        edtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs the adapter's filter with the full current text on every change, so
                // clearing the box filters with an empty string.
                adapter.getFilter().filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The observer is first called when the activity starts, after this line. If the view
        // model already holds a list, for example the one emptied by onDestroy, first stays true
        // and that redelivered value cannot show the alert. If it holds nothing, the first real
        // result may show it.
        first = (specialListViewModel.getMenuList().getValue() != null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Empties the list in place. Since LiveData still holds this same object, a later observer
        // sees it empty. A configuration change keeps it for the recreated screen.
        if (!isChangingConfigurations() && specialListViewModel.getMenuList().getValue() != null)
            specialListViewModel.getMenuList().getValue().clear();
    }

    private void subscribeObservers() {
        // A non-empty result swaps the spinner for the list. An empty one shows the no-results
        // alert unless first is set. Every delivery, empty or not, ends the loading state and
        // clears first.
        specialListViewModel.getMenuList().observe(this, jEvents -> {
            adapter.setData(jEvents);
            adapter.notifyDataSetChanged();

            if (jEvents.size() > 0){
                prgLoading.setVisibility(View.GONE);
                listMenu.setVisibility(View.VISIBLE);
            }

            if (jEvents.size() <=0 && !first){
                txtAlert.setVisibility(View.VISIBLE);
                prgLoading.setVisibility(View.GONE);
            }else{
                txtAlert.setVisibility(View.GONE);
            }

            first = false;
            isLoading = false;
        });
    }

    private void initViews() {

        imgNavBack = findViewById(R.id.imgNavBack);
        prgLoading = findViewById(R.id.prgLoading);
        listMenu = findViewById(R.id.listMenu);
        txtTitle = findViewById(R.id.txtTitle);

        edtKeyword = findViewById(R.id.edtKeyword);
        txtAlert = findViewById(R.id.txtAlert);

        // The adapter's own click callback opens the same detail screen as the list's item click
        // listener.
        adapter = new SpecialToursListAdapter(this, tourType, i -> {

            JEvent event = adapter.getItem(i);

            Intent intent = new Intent(SpecialList.this, MenuDetail.class);
            intent.putExtra("eventId", event.getId() + "");
            startActivity(intent);
        });

        listMenu.setAdapter(adapter);

        txtAlert.setVisibility(View.GONE);

        findViewById(R.id.iv_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored during a load, so the panel cannot be opened until results come back.
                if (isLoading) {
                    return;
                } else {
                    if (findViewById(R.id.ll_filter).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.ll_filter).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.ll_filter).setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        Button btnFilter = findViewById(R.id.btn_filter);
        // Toggles between applying and clearing. Applying switches the label to clear and loads
        // with the chosen values; clearing resets them and loads again. The panel is hidden in
        // both cases.
        btnFilter.setOnClickListener(view -> {
            if (isLoading) {
                return;
            } else {
                if (!filterActive) {
                    btnFilter.setText(R.string.clear_filter);
                    applyFilter();
                } else {
                    btnFilter.setText(R.string.apply_filter);
                    clearFilter();
                }

                findViewById(R.id.ll_filter).setVisibility(View.GONE);
            }
        });

        privatePackageCb.setOnCheckedChangeListener(filterCheckListener);
        privateDailyCb.setOnCheckedChangeListener(filterCheckListener);
        privateWeekendCb.setOnCheckedChangeListener(filterCheckListener);
        groupPackageCb.setOnCheckedChangeListener(filterCheckListener);
        groupDailyCb.setOnCheckedChangeListener(filterCheckListener);
        groupWeekendCb.setOnCheckedChangeListener(filterCheckListener);
        firenzeRb.setOnCheckedChangeListener(filterCheckListener);
        pisaRb.setOnCheckedChangeListener(filterCheckListener);
        romeRb.setOnCheckedChangeListener(filterCheckListener);
        milanoRb.setOnCheckedChangeListener(filterCheckListener);
        toscanaRb.setOnCheckedChangeListener(filterCheckListener);

    }

    /**
     * Restores the plain filter icon, unchecks all eleven options, empties both filter strings and
     * reloads without a filter.
     */
    private void clearFilter() {
        ImageView iv_filter = findViewById(R.id.iv_filter);
        iv_filter.setImageResource(R.mipmap.filter);

        privatePackageCb.setChecked(false);
        privateDailyCb.setChecked(false);
        privateWeekendCb.setChecked(false);
        groupPackageCb.setChecked(false);
        groupDailyCb.setChecked(false);
        groupWeekendCb.setChecked(false);

        firenzeRb.setChecked(false);
        pisaRb.setChecked(false);
        romeRb.setChecked(false);
        toscanaRb.setChecked(false);
        milanoRb.setChecked(false);

        filterCity = "";
        filterTourType = "";

        filterActive = false;

        loadData();
    }

    /**
     * Rebuilds both filter strings from scratch from the checked options, in a fixed order.
     * Example: group daily and private daily checked with Firenze and Roma gives filterTourType
     * "3268,3628" and filterCity "Firenze,Roma". With nothing checked both stay empty and the load
     * runs unfiltered, although filterActive is still set.
     */
    private void applyFilter() {
        filterActive = true;

        ImageView iv_filter = findViewById(R.id.iv_filter);
        iv_filter.setImageResource(R.mipmap.filter_active);

        filterTourType = "";
        filterCity = "";
        // Tour format ids, sent as a comma-separated list
        if (groupPackageCb.isChecked()) {
            filterTourType += "3629,";
        }
        if (groupDailyCb.isChecked()) {
            filterTourType += "3268,";
        }
        if (groupWeekendCb.isChecked()) {
            filterTourType += "3272,";
        }

        if (privatePackageCb.isChecked()) {
            filterTourType += "3630,";

        }
        if (privateDailyCb.isChecked()) {
            filterTourType += "3628,";
        }
        if (privateWeekendCb.isChecked()) {
            filterTourType += "3627,";
        }

        if (firenzeRb.isChecked()) {
            filterCity += "Firenze,";
        }

        if (pisaRb.isChecked()) {
            filterCity += "Pisa,";
        }

        if (romeRb.isChecked()) {
            filterCity += "Roma,";
        }

        if (toscanaRb.isChecked()) {
            filterCity += "Toscana,";
        }

        if (milanoRb.isChecked()) {
            filterCity += "Milano,";
        }

        // Drop the trailing comma
        if(filterCity.length()>0){
            filterCity = filterCity.substring(0,filterCity.length()-1);
        }

        if(filterTourType.length()>0){
            filterTourType = filterTourType.substring(0,filterTourType.length()-1);
        }

        else
            filterTourType = "";

        loadData();
    }

    /**
     * The request is started through the view model, then the adapter is emptied. LiveData
     * observers run later on the main thread, so the old rows vanish until the observer delivers
     * new ones.
     */
    private void loadData() {
        isLoading = true;

        prgLoading.setVisibility(View.VISIBLE);

        specialListViewModel.getMenulistApi(tourFormatId, filterCity, filterTourType);
        adapter.setData(new ArrayList<JEvent>());
        adapter.notifyDataSetChanged();

    }

    private void hideKeyboard() {
        // Keeps the soft keyboard hidden when the screen opens, even though the keyword box can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

}
