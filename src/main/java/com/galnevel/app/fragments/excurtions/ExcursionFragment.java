/*
 * Shows a fixed two-row list of excursion categories and opens the excursion list screen for the
 * tapped row. onViewCreated builds the rows and hands them to a SpecialsListAdapter. After the
 * list's first layout pass it sets each row to a third of the list height. A tap reads that row's
 * Specials back from the adapter and passes its getUrl() and name to ExcursionListActivity as the
 * extras tourFormatId and category_name.
 */
package com.galnevel.app.fragments.excurtions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galnevel.app.R;
import com.galnevel.app.adapter.SpecialsListAdapter;
import com.galnevel.app.model.Specials;

import java.util.ArrayList;

public class ExcursionFragment extends Fragment {
    private SpecialsListAdapter adapter;

    public static ExcursionFragment newInstance() {
        return new ExcursionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_excurtion, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initListView();
    }

    private void initListView() {

        // The three arrays are parallel: index i of ids, specials and images makes row i. They
        // must keep the same length, since the loop is bounded by specials.length only.
        ArrayList<Specials> specialList = new ArrayList<>();
        String[] specials = {"Escursioni di Gruppo", "Escursioni Private"};
        int[] images = {R.drawable.escgruppo, R.drawable.escpriv};
        String[] ids = {"3704", "3705"};
        for (int i = 0; i < specials.length; i++) {
            specialList.add(new Specials(ids[i], specials[i], images[i]));
        }

        adapter = new SpecialsListAdapter(getActivity());
        // getView() is non-null here only because this runs from onViewCreated, after onCreateView
        // returned the inflated layout.
        final ListView catListView = getView().findViewById(R.id.listview_special);
        catListView.setAdapter(adapter);

        catListView.setOnItemClickListener((parent, view, position, id) -> {
            gotoExcursionList(position);
        });

        adapter.addCategories(specialList);
        adapter.notifyDataSetChanged();
        updateItemHeight();

    }

    // Sizes each row to a third of the list height once the list has been laid out
    private void updateItemHeight() {
        final ListView catListView = getView().findViewById(R.id.listview_special);
        catListView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first so the height is set once. Without
                        // that, the relayout caused by notifyDataSetChanged would fire it again on
                        // later layout passes. For example, a 900px list gives 300px rows.
                        catListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        adapter.setItemHeight(catListView.getHeight() / 3);
                        adapter.notifyDataSetChanged();
                    }
                }
        );
    }

    private void gotoExcursionList(int position) {
        // position indexes the adapter's rows, which keep the order of specialList.
        Specials special = adapter.getItem(position);
        Intent i = new Intent(getActivity(), ExcursionListActivity.class);
        i.putExtra("tourFormatId", special.getUrl());
        i.putExtra("category_name", special.getName());
        startActivity(i);
    }
}
