/*
 * Lists transfer categories fetched through TourTypeViewModel and routes a tap either to
 * TransferListActivity or to MenuDetail. onCreate wires the list, the observer and the click
 * handling before it reads the intent extras and starts the load. The load URL is the "id" extra
 * plus embed and ordering parameters. A list result replaces the adapter's items, and null shows
 * the network message. Both the adapter's own callback and list-item clicks end in
 * handleItemClick, so the routing rule lives in one place.
 */
package com.galnevel.app.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnevel.app.MenuDetail;
import com.galnevel.app.R;
import com.galnevel.app.adapter.TransferListAdapter;
import com.galnevel.app.model.TourType;
import com.galnevel.app.tour_types.TourTypeViewModel;
import com.galnevel.app.util.Constants;

import java.util.ArrayList;

public class TransferCategoryActivity extends AppCompatActivity {

    private TourTypeViewModel viewModel;

    @BindView(R.id.listview_category)
    ListView catListView;
    @BindView(R.id.progress_rl)
    RelativeLayout progressRl;
    @BindView(R.id.tv_network)
    TextView networkTv;
    @BindView(R.id.txtTitle)
    TextView txtTitle;

    private String tourType;

    private TransferListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        ButterKnife.bind(this);

        viewModel = ViewModelProviders.of(this).get(TourTypeViewModel.class);

        initListView();
        initButtonClick();
        subscribeObservers();

        // Read after subscribeObservers; the title extra must be present, since contains on null
        // throws.
        String id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        txtTitle.setText(title);
        // The private/group label is stored as "Privati" or "Gruppi" here, not as in the tour-type
        // screen.
        if (title.contains("privati")) {
            tourType = "Privati";
        } else if (title.contains("esperienza")) {
            tourType = "Privati";
        } else {
            tourType = "Gruppi";
        }

        // Orders by include_slugs, where the tour-type screen orders by description.
        viewModel.loadProductCategoriesApi(id + "&_embed=wp:featuredmedia&orderby=include_slugs");

    }

    @OnClick(R.id.imgNavBack)
    public void onBackClick(View view) {
        finish();
    }

    private void initListView() {
        // The adapter gets the same handler as the list, so taps on its item views route
        // identically.
        adapter = new TransferListAdapter(this, this::handleItemClick);
        catListView.setAdapter(adapter);
        catListView.setOnItemClickListener((parent, view, position, id) -> handleItemClick(position));

    }

    private void handleItemClick(int position) {
        TourType tourType = adapter.getItem(position);

        // Category 10407 opens the car list; any other item opens its detail page
        if (tourType.getId() == 10407) {
            Intent i = new Intent(TransferCategoryActivity.this, TransferListActivity.class);
            // The car-list URL is fixed and carries its own embed and ordering parameters; of the
            // tapped item, only its name is passed on, as the title.
            i.putExtra("url", Constants.baseApi() + "st_cars?st_category_cars=3637&per_page=100&&_embed=wp:featuredmedia&orderby=include_slugs");
            i.putExtra("title", tourType.getName());
            startActivity(i);
        } else {
            Intent i = new Intent(TransferCategoryActivity.this, MenuDetail.class);
            // For an id of 55, the detail URL is baseApi() followed by
            // "st_cars?include[]=55&_embed=wp:featuredmedia".
            i.putExtra("url", Constants.baseApi() + "st_cars?include[]=" + tourType.getId() + "&_embed=wp:featuredmedia");
            startActivity(i);
        }
    }


    private void subscribeObservers() {

        viewModel.getTourType().observe(this, tourTypes -> {
            progressRl.setVisibility(View.GONE);
            catListView.setVisibility(View.VISIBLE);
            if (tourTypes != null) {
                // Normally true because loading sets it; a list that arrives while it is false is
                // left unshown.
                if (viewModel.isViewingResults()) {
                    viewModel.setIsPerformingQuery(false);
                    adapter.setCategories(new ArrayList<TourType>(tourTypes));
                    adapter.notifyDataSetChanged();
                }
            } else {
                networkTv.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initButtonClick() {

    }
}
