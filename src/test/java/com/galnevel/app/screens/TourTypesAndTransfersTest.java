/*
 * Robolectric tests for the tour-type screen and the two transfer screens. Each test launches an
 * activity with an id or URL extra and a title, waits for the list adapter to reach a row count,
 * checks item ids by position, then clicks rows and checks the intent that gets started. The
 * transfer test chains screens: the intent from clicking the first category supplies the URL and
 * title used to launch the car list.
 */
package com.galnevel.app.screens;

import static com.galnevel.app.StandIn.await;
import static com.galnevel.app.StandIn.launch;
import static com.galnevel.app.StandIn.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galnevel.app.MenuDetail;
import com.galnevel.app.R;
import com.galnevel.app.menulist.MenuList;
import com.galnevel.app.model.TourType;
import com.galnevel.app.tour_types.TourTypesActivity;
import com.galnevel.app.transfer.TransferCategoryActivity;
import com.galnevel.app.transfer.TransferListActivity;
import com.galnevel.app.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 3, 7 and 8: the tour types of a category, the transfer categories and the car list. */
@RunWith(RobolectricTestRunner.class)
public class TourTypesAndTransfersTest {

    /**
     * Both the tour-type list and the transfer lists are read through this cast, so their adapters
     * must hold TourType items; any other item type fails here with ClassCastException.
     */
    private static int id(ListView list, int position) {
        return ((TourType) list.getAdapter().getItem(position)).getId();
    }

    @Test
    public void tourTypesLoadInTheirOrderAndOpenMenuList() throws Exception {
        TourTypesActivity activity = launch(TourTypesActivity.class,
                "id", Constants.baseApi() + "tour-format?parent=2623", "title", "Tour privati");
        ListView list = activity.findViewById(R.id.listview_category);
        // The id checks below run only once all three rows are in. The first and last ids then fix
        // the order the rows were loaded in.
        assertTrue(await(() -> list.getAdapter().getCount() == 3));
        assertEquals(3630, id(list, 0));
        assertEquals(3627, id(list, 2));

        // Position 1 is the middle row, whose id 3628 is passed on as a string extra together with
        // the tour type "private".
        list.performItemClick(null, 1, 1);
        Intent menu = started(activity);
        assertEquals(MenuList.class.getName(), menu.getComponent().getClassName());
        assertEquals("3628", menu.getStringExtra("category_id"));
        assertEquals("private", menu.getStringExtra("tour_type"));
    }

    @Test
    public void aFailedLoadShowsTheNetworkMessage() throws Exception {
        // This request is expected to fail; the test needs the network message to appear and the
        // list to stay empty.
        TourTypesActivity activity = launch(TourTypesActivity.class,
                "id", Constants.baseApi() + "tour-formats?parent=2622", "title", "Tour di Gruppo");
        assertTrue(await(() -> activity.findViewById(R.id.tv_network).getVisibility() == View.VISIBLE));
        assertEquals(0, ((ListView) activity.findViewById(R.id.listview_category)).getAdapter().getCount());
    }

    @Test
    public void transferCategoriesOpenTheCarListOrTheDetail() throws Exception {
        TransferCategoryActivity activity = launch(TransferCategoryActivity.class, "id", Constants.baseApi()
                + "st_cars?include[]=10407&include[]=9495&include[]=9052", "title", "Transfer");
        ListView list = activity.findViewById(R.id.listview_category);
        assertTrue(await(() -> list.getAdapter().getCount() == 3));
        assertEquals(10407, id(list, 0));
        assertEquals(9052, id(list, 2));

        // The first category opens the car list, while the second opens a detail screen directly.
        list.performItemClick(null, 0, 0);
        Intent cars = started(activity);
        assertEquals(TransferListActivity.class.getName(), cars.getComponent().getClassName());
        list.performItemClick(null, 1, 1);
        Intent detail = started(activity);
        assertEquals(MenuDetail.class.getName(), detail.getComponent().getClassName());
        // The detail URL is built from the clicked row's id, 9495, plus the featured-media embed
        // parameter.
        assertEquals(Constants.baseApi() + "st_cars?include[]=9495&_embed=wp:featuredmedia", detail.getStringExtra("url"));

        // The car list is launched from the extras of the intent the category click produced, so
        // it follows the same flow the app would.
        TransferListActivity carList = launch(TransferListActivity.class,
                "url", cars.getStringExtra("url"), "title", cars.getStringExtra("title"));
        ListView carRows = carList.findViewById(R.id.listview_category);
        assertTrue(await(() -> carRows.getAdapter().getCount() == 3));
        carRows.performItemClick(null, 2, 2);
        // Clicking the third car builds the same kind of URL from that row's own id.
        assertEquals(Constants.baseApi() + "st_cars?include[]=" + id(carRows, 2) + "&_embed=wp:featuredmedia",
                started(carList).getStringExtra("url"));
    }
}
