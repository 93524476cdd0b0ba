/*
 * Shows a titled list of concerts fetched from the server and opens a follow-up screen for the one
 * tapped. onCreate binds the views, sets up the list, subscribes to the view model's LiveData and
 * then starts the load. Each list that arrives replaces the adapter's contents, while a null
 * result reveals the network message instead. The title comes from the launching intent's "title"
 * extra.
 */
package com.galnevel.app.concert;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnevel.app.R;
import com.galnevel.app.adapter.ConcertListAdapter;
import com.galnevel.app.concert.events.ConcertByDatesListActivity;
import com.galnevel.app.model.Concert;
import com.galnevel.app.specials.SpecialList;
import com.galnevel.app.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class ConcertListActivity extends AppCompatActivity {

    /**
     * Obtained through ViewModelProviders, so the same instance is returned again after a
     * configuration change.
     */
    private ConcertListViewModel viewModel;

    private ConcertListAdapter adapter;
    private String title;

    @BindView(R.id.progress_rl)
    RelativeLayout progressRl;
    @BindView(R.id.tv_network)
    TextView networkTv;
    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.listview_category)
    ListView catListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concert_list);
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(ConcertListViewModel.class);

        // The query string is fixed here, so intent extras do not change which list is loaded.
        String url = Constants.baseApi() + "tour-format?parent=3638&tour_format_image";
        title = getIntent().getStringExtra("title");

        txtTitle.setText(title);
        initListView();
        initButtonClick();
        subscribeObservers();
        viewModel.loadConcertsApi(url);
    }

    @OnClick(R.id.imgNavBack)
    public void onBackClick(View v) {
        finish();
    }

    private void initButtonClick() {

    }

    private void initListView() {
        adapter = new ConcertListAdapter(this);
        catListView.setAdapter(adapter);
        catListView.setOnItemClickListener((parent, view, position, id) -> {
            Concert concert = adapter.getItem(position);

            // Concerts with children open the by-date list, which also receives the image URL; the
            // others open the specials list with only the id and name. In both cases the id is
            // passed as a String extra.
            if (concert.hasChildren()) {
                Intent intent = new Intent(this, ConcertByDatesListActivity.class);
                intent.putExtra("tourFormatId", String.valueOf(concert.getId()));
                intent.putExtra("category_name", concert.getName());
                intent.putExtra("image", concert.getImageUrl());

                startActivity(intent);
            } else {
                Intent intent = new Intent(this, SpecialList.class);
                intent.putExtra("tourFormatId", String.valueOf(concert.getId()));
                intent.putExtra("category_name", concert.getName());
                startActivity(intent);
            }
        });
    }

    private void subscribeObservers() {

        viewModel.getConcertList().observe(this, new Observer<List<Concert>>() {
            @Override
            public void onChanged(List<Concert> concerts) {
                // Any result, even null, hides the progress view and shows the list.
                progressRl.setVisibility(View.GONE);
                catListView.setVisibility(View.VISIBLE);
                if (concerts != null) {
                    // Results are applied only while the view model marks results as being viewed.
                    // Clearing the query flag here means a later back press will not try to cancel
                    // the request.
                    if (viewModel.isViewingResults()) {
                        viewModel.setIsPerformingQuery(false);
                        // The adapter receives a copy, so it never shares the list held by the
                        // LiveData.
                        adapter.setCategories(new ArrayList<>(concerts));
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // The list keeps whatever it showed before, and the network message appears
                    // alongside it.
                    networkTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }


}
