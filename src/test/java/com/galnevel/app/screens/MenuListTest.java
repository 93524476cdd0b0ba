/*
 * Drives MenuList through its two launch modes, a tour type given by category id and a search
 * given by URL, and checks the listed ids after keyword, filter and clear steps and the Intent an
 * item click starts. It also holds the ids and shows helpers that the other screen tests import.
 */
package com.galnevel.app.screens;

import static com.galnevel.app.StandIn.await;
import static com.galnevel.app.StandIn.launch;
import static com.galnevel.app.StandIn.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.galnevel.app.MenuDetail;
import com.galnevel.app.R;
import com.galnevel.app.menulist.MenuList;
import com.galnevel.app.model.JEvent;
import com.galnevel.app.util.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 4 and 10: the tours of a type, and of a search by region and type. */
@RunWith(RobolectricTestRunner.class)
public class MenuListTest {

    /**
     * Casts each adapter item to JEvent, so it works only for lists whose adapter holds JEvent
     * items.
     */
    static List<Integer> ids(ListView list) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((JEvent) list.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    /** Waits until the list shows the expected items, and asserts that it does. */
    static void shows(ListView list, Integer... expected) throws InterruptedException {
        // The wait's result is ignored; the assertion after it reports the actual ids if they
        // never matched. With no expected ids it checks for an empty list.
        await(() -> ids(list).equals(Arrays.asList(expected)));
        assertEquals(Arrays.asList(expected), ids(list));
    }

    @Test
    public void toursOfTheTypeNarrowByKeywordAndByFilterThenOpenTheDetail() throws Exception {
        // tour_type is passed together with category id and name.
        MenuList activity = launch(MenuList.class, "category_id", "3630", "category_name", "Pacchetti privati",
                "tour_type", "private");
        ListView list = activity.findViewById(R.id.listMenu);
        shows(list, 12004, 12003);

        EditText keyword = activity.findViewById(R.id.edtKeyword);
        // "chianti" matches only 12004, and clearing the keyword restores both tours.
        keyword.setText("chianti");
        shows(list, 12004);
        keyword.setText("");
        shows(list, 12004, 12003);

        Button filter = activity.findViewById(R.id.btn_filter);
        ((RadioButton) activity.findViewById(R.id.cb_city_milano)).setChecked(true);
        filter.performClick();
        shows(list, 12003);
        // Once a filter is applied the button shows the clear text, and its next click clears.
        assertEquals(activity.getString(R.string.clear_filter), filter.getText().toString());
        filter.performClick();
        shows(list, 12004, 12003);

        list.performItemClick(null, 1, 1);
        Intent detail = started(activity);
        assertEquals(MenuDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("12003", detail.getStringExtra("eventId"));
    }

    @Test
    public void aSearchListsTheToursOfItsRegionAndTypeAndClearingReturnsToThem() throws Exception {
        MenuList activity = launch(MenuList.class, "category_name", "Tour Privati", "category_name_search",
                Constants.baseApi() + "st_tours?st_tour_type=506&tour-format=3604&_embed&per_page=100");
        ListView list = activity.findViewById(R.id.listMenu);
        shows(list, 12004, 12002, 12014);

        Button filter = activity.findViewById(R.id.btn_filter);
        ((RadioButton) activity.findViewById(R.id.cb_private_daily)).setChecked(true);
        filter.performClick();
        // The filtered search lists 12001, which the unfiltered one did not, so filtering a search
        // fetches anew rather than narrowing the rows already shown.
        shows(list, 12002, 12014, 12001);
        filter.performClick();
        // Clearing brings back the search's own result, not the filtered one.
        shows(list, 12004, 12002, 12014);
    }
}
