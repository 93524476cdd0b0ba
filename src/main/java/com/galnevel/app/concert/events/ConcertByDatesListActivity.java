/*
 * Shows the child entries of one tour format in a list and opens the next level for the one
 * tapped. onCreate reads the parent id, title and image from the launching intent, builds the
 * request URL and asks ConcertByDatesListViewModel to load it. The view model's LiveData, filled
 * by ConcertByDatesListApiClient on a background response, feeds the adapter and hides the
 * progress bar. A tap reuses the same intent keys for SpecialList, so the next screen lists the
 * children of the entry tapped.
 */
package com.galnevel.app.concert.events;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.galnevel.app.R;
import com.galnevel.app.adapter.ConcertByDatesListAdapter;
import com.galnevel.app.model.ConcertByDates;
import com.galnevel.app.specials.SpecialList;
import com.galnevel.app.util.Constants;

public class ConcertByDatesListActivity extends FragmentActivity {


    ImageView imgNavBack;

    ProgressBar prgLoading;

    ListView listMenu;

    TextView txtTitle;

    TextView txtAlert;

    private ConcertByDatesListAdapter adapter;

    //View Model.
    private ConcertByDatesListViewModel concertByDatesListViewModel;
    private String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the content view
        setContentView(R.layout.cencert_by_dates_list);

        hideKeyboard();

        Intent intent = getIntent();
        String tourFormatId = intent.getStringExtra("tourFormatId");
        String name = intent.getStringExtra("category_name");
        // imageUrl must be set before initViews runs, because the adapter constructor receives it.
        imageUrl = intent.getStringExtra("image");
        // Children are sorted by name on the server side; for tourFormatId "42" the query part is
        // "tour-format?parent=42&order_by=name" after the base API address.
        String url = Constants.baseApi() + "tour-format?parent=" + tourFormatId + "&order_by=name";
        concertByDatesListViewModel = ViewModelProviders.of(this).get(ConcertByDatesListViewModel.class);

        // initViews creates the adapter, which the observer uses. The observer is attached before
        // the load starts.
        initViews();
        subscribeObservers();
        // Html.fromHtml renders HTML entities or tags that the category name may carry instead of
        // showing them raw.
        txtTitle.setText(Html.fromHtml(name));
        concertByDatesListViewModel.loadConcertsApi(url);
        // Row taps and the adapter's own callback both go to gotoDetailList with the row position.
        listMenu.setOnItemClickListener((adapterView, view, i, l) -> gotoDetailList(i));
        imgNavBack.setOnClickListener(v -> finish());
    }

    private void subscribeObservers() {
        // The observer is bound to this activity's lifecycle, so updates stop after it is
        // destroyed; the view model keeps the data across recreation.
        concertByDatesListViewModel.getConcertList().observe(this, lists -> {
            adapter.setData(lists);
            adapter.notifyDataSetChanged();
            // The progress bar is hidden for any posted value, including the null the client posts
            // on a failed request.
            prgLoading.setVisibility(View.GONE);
        });
    }

    private void initViews() {
        imgNavBack = findViewById(R.id.imgNavBack);
        prgLoading = findViewById(R.id.prgLoading);
        listMenu = findViewById(R.id.listMenu);
        txtTitle = findViewById(R.id.txtTitle);
        txtAlert = findViewById(R.id.txtAlert);
        adapter = new ConcertByDatesListAdapter(this, imageUrl, this::gotoDetailList);
        listMenu.setAdapter(adapter);
        txtAlert.setVisibility(View.GONE);
    }

    private void gotoDetailList(int position) {
        // The position indexes the adapter's current data, so it must come from the list that was
        // last set.
        ConcertByDates concertByDates = adapter.getItem(position);
        Intent intent = new Intent(this, SpecialList.class);
        // The id is sent as a string under "tourFormatId", the same key this activity reads, so
        // the child becomes the parent on the next screen.
        intent.putExtra("tourFormatId", String.valueOf(concertByDates.getId()));
        intent.putExtra("category_name", concertByDates.getName());
        startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }


    /**
     * Keeps the soft keyboard hidden when the activity opens.
     */
    private void hideKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
