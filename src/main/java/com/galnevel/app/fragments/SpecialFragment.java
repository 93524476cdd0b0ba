/*
 * Shows a fixed list of themed specials, each with a name, a mipmap image and an id string, and
 * opens SpecialList for the one tapped. The list is built in memory from three index-aligned
 * arrays when the view is ready, after ButterKnife has bound catListView in onCreateView. A tap
 * sends the item's id under "tourFormatId" and its name under "category_name".
 */
package com.galnevel.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnevel.app.R;
import com.galnevel.app.adapter.SpecialsListAdapter;
import com.galnevel.app.concert.ConcertListActivity;
import com.galnevel.app.model.Specials;
import com.galnevel.app.specials.SpecialList;

import java.util.ArrayList;

public class SpecialFragment extends Fragment {

    private SpecialsListAdapter adapter;

    @BindView(R.id.listview_special)
    ListView catListView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special, container, false);
        // Binding happens here so catListView is set before onViewCreated uses it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView();
    }

    private void initListView() {
        ArrayList<Specials> specialsArrayList = new ArrayList<>();
        String[] specialName = {"Esperienze a casa Bocelli", "Voglia di Mare", "Italia a Tavola", "Storia arte e cultura", "Benessere, natura e trekking", "Magia dell'Inverno"};
        int[] specialImages = new int[]{R.mipmap.vignet1, R.mipmap.voglia_di_mare, R.mipmap.italia_da_vivere, R.mipmap.storia, R.mipmap.natura_trekking, R.mipmap.magie_dinverno};
        // The three arrays are matched by index; the loop runs to specialName.length, so the image
        // and id arrays must be at least as long.
        String[] specialUrl = {"3351", "3265", "3264", "3586", "3270", "3632"};

        for (int i = 0; i < specialName.length; i++) {
            // The id string is passed first and is read back through getUrl.
            specialsArrayList.add(new Specials(specialUrl[i], specialName[i], specialImages[i]));
        }

        adapter = new SpecialsListAdapter(getActivity());
        catListView.setAdapter(adapter);
        catListView.setOnItemClickListener((parent, view, position, id) -> gotoSpecialList(position));
        // Data is added after the adapter is attached, so notifyDataSetChanged is needed to draw
        // the rows.
        adapter.addCategories(specialsArrayList);
        adapter.notifyDataSetChanged();

    }

    private void gotoConcertList(int position) {
        Specials specials = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), ConcertListActivity.class);
        intent.putExtra("tourFormatId", specials.getUrl());
        // This path sends the name under "title" rather than "category_name" and opens
        // ConcertListActivity.
        intent.putExtra("title", specials.getName());
        startActivity(intent);
    }

    private void gotoSpecialList(int position) {
        Specials specials = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), SpecialList.class);
        // SpecialList reads the id from "tourFormatId", the key ConcertByDatesListActivity also
        // uses.
        intent.putExtra("tourFormatId", specials.getUrl());
        intent.putExtra("category_name", specials.getName());
        startActivity(intent);
    }
}
