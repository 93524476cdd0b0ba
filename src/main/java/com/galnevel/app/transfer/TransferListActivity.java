/*
 * Lists the cars behind one transfer category and opens MenuDetail for the tapped car. The URL
 * arrives in the "url" extra, and the embed and include_slugs ordering parameters are appended to
 * it; the title extra is rendered as HTML. Loading, result handling and null-as-failure work
 * through TourTypeViewModel as in TransferCategoryActivity, and every tap goes to the detail page.
 */
package com.galnevel.app.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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

public class TransferListActivity extends AppCompatActivity {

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
        setContentView(R.layout.activity_transfer_list);
        ButterKnife.bind(this);

        viewModel = ViewModelProviders.of(this).get(TourTypeViewModel.class);

        initListView();
        initButtonClick();
        subscribeObservers();

        // Takes whatever URL the caller passes; this screen always appends its own parameters to
        // it.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // Html.fromHtml turns tags or entities in the title, such as in an item name passed by the
        // caller, into display text.
        txtTitle.setText(Html.fromHtml(title));
        // Tests the raw title string, so a missing title extra makes contains throw.
        if (title.contains("privati")) {
            tourType = "Privati";
        } else if (title.contains("esperienza")) {
            tourType = "Privati";
        } else {
            tourType = "Gruppi";
        }

        viewModel.loadProductCategoriesApi(url + "&_embed=wp:featuredmedia&orderby=include_slugs");

    }

    @OnClick(R.id.imgNavBack)
    public void onBackClick(View view) {
        finish();
    }

    private void initListView() {
        // The adapter callback and row clicks share handleOnItemClick.
        adapter = new TransferListAdapter(this, this::handleOnItemClick);
        catListView.setAdapter(adapter);
        catListView.setOnItemClickListener((parent, view, position, id) -> handleOnItemClick(position));
    }

    private void handleOnItemClick(int position) {
        TourType tourType = adapter.getItem(position);
        Intent i = new Intent(TransferListActivity.this, MenuDetail.class);
        // Builds the detail URL from the item's id alone: an id of 12 gives baseApi() +
        // "st_cars?include[]=12&_embed=wp:featuredmedia".
        i.putExtra("url", Constants.baseApi() + "st_cars?include[]=" + tourType.getId() + "&_embed=wp:featuredmedia");
        startActivity(i);
    }

    private void subscribeObservers() {

        viewModel.getTourType().observe(this, tourTypes -> {
            // Progress hides and the list shows for every result, failed or not; a null result
            // also reveals the network message.
            progressRl.setVisibility(View.GONE);
            catListView.setVisibility(View.VISIBLE);
            if (tourTypes != null) {
                // Loading sets this flag, so results are applied unless it was cleared before they
                // arrived.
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
