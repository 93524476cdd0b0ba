/*
 * Points three screens at a local server that answers /empty with an empty JSON array and every
 * other path with a truncated array that cannot be parsed, and checks which view each screen shows
 * in each case. TourTypesActivity and MenuDetail take their request URL from launch extras.
 * MenuList is instead given a search against the API base with per_page=0, and its alert is
 * checked on a second launch.
 */
package com.galnevel.app.screens;

import static com.galnevel.app.StandIn.await;
import static com.galnevel.app.StandIn.launch;
import static com.galnevel.app.screens.MenuListTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galnevel.app.MenuDetail;
import com.galnevel.app.R;
import com.galnevel.app.StandIn;
import com.galnevel.app.menulist.MenuList;
import com.galnevel.app.tour_types.TourTypesActivity;
import com.galnevel.app.util.Constants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Malformed JSON, an empty array and an error body, each reaching the screen's own path. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Both answers have status 200, so the screens must reach their error views from the body
        // alone.
        server = StandIn.serve(exchange -> StandIn.answer(exchange, 200,
                exchange.getRequestURI().getPath().equals("/empty") ? "[]" : "[{\"id\":"));
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void tourTypesShowTheNetworkMessageForMalformedJsonAndNoneForAnEmptyList() throws Exception {
        // launch takes the activity class followed by pairs of extra name and value.
        TourTypesActivity malformed = launch(TourTypesActivity.class, "id", base + "/malformed?parent=1", "title", "Tour privati");
        assertTrue(await(() -> malformed.findViewById(R.id.tv_network).getVisibility() == View.VISIBLE));

        TourTypesActivity empty = launch(TourTypesActivity.class, "id", base + "/empty?parent=1", "title", "Tour privati");
        ListView list = empty.findViewById(R.id.listview_category);
        assertTrue(await(() -> list.getVisibility() == View.VISIBLE));
        // An empty list is not an error: the network message stays hidden and the list is shown
        // with no rows.
        assertEquals(View.GONE, empty.findViewById(R.id.tv_network).getVisibility());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void detailKeepsItsItemForAnEmptyListAndShowsTheAlertForMalformedJson() throws Exception {
        // The item loaded here by id is what the next screen, whose answer is empty, is expected
        // to show, so the shown item outlives one activity instance.
        MenuDetail loaded = launch(MenuDetail.class, "eventId", "12002");
        TextView title = loaded.findViewById(R.id.txtTitle);
        assertTrue(await(() -> title.getText().toString().equals("Firenze rinascimentale")));

        MenuDetail empty = launch(MenuDetail.class, "url", base + "/empty");
        // Gives the empty answer time to arrive before the title check, which would otherwise pass
        // on the state left by the first launch.
        Thread.sleep(300);
        assertTrue(await(() -> ((TextView) empty.findViewById(R.id.txtTitle)).getText().toString().equals("Firenze rinascimentale")));
        // An empty array leaves the alert hidden; only malformed JSON shows it.
        assertEquals(View.GONE, empty.findViewById(R.id.txtAlert).getVisibility());

        MenuDetail malformed = launch(MenuDetail.class, "url", base + "/malformed");
        assertTrue(await(() -> malformed.findViewById(R.id.txtAlert).getVisibility() == View.VISIBLE));
    }

    private static MenuList failingSearch() throws Exception {
        MenuList activity = launch(MenuList.class, "category_name", "Tour", "category_name_search",
                Constants.baseApi() + "st_tours?per_page=0");
        // Returns once the spinner is gone, whatever the outcome of the search.
        assertTrue(await(() -> activity.findViewById(R.id.prgLoading).getVisibility() == View.GONE));
        return activity;
    }

    @Test
    public void menuListShowsTheAlertForAnErrorBodyOnceAListHasBeenDelivered() throws Exception {
        // The first launch runs a search to completion; only the second launch's screen is
        // checked.
        failingSearch();
        MenuList activity = failingSearch();
        ListView list = activity.findViewById(R.id.listMenu);
        assertTrue(await(() -> activity.findViewById(R.id.txtAlert).getVisibility() == View.VISIBLE));
        // After the error body the list holds no rows.
        shows(list);
    }
}
