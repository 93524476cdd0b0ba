/*
 * Shows the tour types of one category in a list and opens MenuList for the tapped item. onCreate
 * builds the request URL from the intent's "id" extra and derives a "private" or "group" tour type
 * from the title. It then wires the list and the observer before starting the load through
 * TourTypeViewModel. The observer hides the progress view on every result, fills the adapter when
 * a list arrives and shows the network message when null arrives. After the adapter is filled, row
 * height is set from the measured list height.
 */
package com.galnevel.app.tour_types;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnevel.app.R;
import com.galnevel.app.adapter.TourTypeListAdapter;
import com.galnevel.app.menulist.MenuList;
import com.galnevel.app.model.TourType;
import com.galnevel.app.util.Utils;

import java.util.ArrayList;

public class TourTypesActivity extends AppCompatActivity {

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
    private String title;

    private TourTypeListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_types);
        ButterKnife.bind(this);

        viewModel = ViewModelProviders.of(this).get(TourTypeViewModel.class);

        // The "id" extra holds the base URL, and the embed and description-ordering parameters are
        // appended to it.
        String url = getIntent().getStringExtra("id") + "&_embed=wp:featuredmedia&orderby=description";
        title = getIntent().getStringExtra("title");

        txtTitle.setText(title);

        // The title extra must be present, since contains on null throws NullPointerException; a
        // title containing either marker maps to "private", and any other title maps to "group".
        if (title.contains("privati")) {
            tourType = "private";
        } else if (title.contains("esperienza")) {
            tourType = "private";
        } else {
            tourType = "group";
        }

        initListView();
        initButtonClick();
        subscribeObservers();

        // Called after subscribeObservers, so the observer is already attached when the result is
        // posted.
        viewModel.loadProductCategoriesApi(url);

    }

    @OnClick(R.id.imgNavBack)
    public void onBackClick(View view) {
        finish();
    }

    private void initListView() {
        adapter = new TourTypeListAdapter(this);
        adapter.setImgRes(Utils.getImageForSpecial(title));
        catListView.setAdapter(adapter);
        catListView.setOnItemClickListener((parent, view, position, id) -> {
            TourType tourType = adapter.getItem(position);
            Intent i = new Intent(TourTypesActivity.this, MenuList.class);
            i.putExtra("category_id", String.valueOf(tourType.getId()));
            i.putExtra("category_name", tourType.getName());
            // this.tourType is the activity's private/group value; inside the lambda it is
            // shadowed by the local tourType holding the tapped item.
            i.putExtra("tour_type", this.tourType);
            i.putExtra("showFilter", true);
            startActivity(i);
        });

    }

    private void updateItemHeight() {
        catListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Because the listener removes itself, it runs only once, on the first layout
                // after the list is filled.
                catListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Three rows fill the visible list: a list 900 px tall gives 300 px rows.
                adapter.setItemHeight(catListView.getHeight() / 3);
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void subscribeObservers() {

        viewModel.getTourType().observe(this, tourTypes -> {
            progressRl.setVisibility(View.GONE);
            catListView.setVisibility(View.VISIBLE);
            if (tourTypes != null) {
                // Set to true by loadProductCategoriesApi, so a list is shown unless the flag was
                // cleared in between.
                if (viewModel.isViewingResults()) {
                    viewModel.setIsPerformingQuery(false);
                    adapter.setCategories(new ArrayList<TourType>(tourTypes));
                    adapter.notifyDataSetChanged();
                    updateItemHeight();
                }
            } else {
                networkTv.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initButtonClick() {

    }
}
