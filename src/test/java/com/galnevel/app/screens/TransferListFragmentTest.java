/*
 * Hosts TransferListFragment in a plain FragmentActivity and drives its whole flow in one test. It
 * covers the first load, paging on scroll, filtering by city and returning to all cities, and a
 * late reply from the filtered request. The categories the fragment announces arrive by local
 * broadcast and are collected in a field. A second host then shows that a new fragment starts
 * again from a single page.
 */
package com.galnevel.app.screens;

import static com.galnevel.app.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galnevel.app.MenuDetail;
import com.galnevel.app.R;
import com.galnevel.app.StandIn;
import com.galnevel.app.api.VolleyCommunicator;
import com.galnevel.app.fragments.category.CategoryApiClient;
import com.galnevel.app.fragments.category.CategoryRepository;
import com.galnevel.app.fragments.category.TransferListFragment;
import com.galnevel.app.model.City;
import com.galnevel.app.model.Transfers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 15: the transfer list fragment in a host activity. */
@RunWith(RobolectricTestRunner.class)
public class TransferListFragmentTest {

    /**
     * Filled by the broadcast receiver below, which runs on the main thread that the await checks
     * also read from.
     */
    private final List<City> categories = new ArrayList<>();

    @Test
    public void loadsCategoriesAndPagesFiltersByCityAndOpensTheDetail() throws Exception {
        StandIn.start();
        StandIn.forget(CategoryApiClient.class, CategoryRepository.class);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Registered before the fragment is added; local broadcasts are not sticky, so one sent
        // before registration would never reach this receiver.
        LocalBroadcastManager.getInstance(host).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                categories.addAll(intent.<City>getParcelableArrayListExtra("categories"));
            }
        }, new IntentFilter("com.galnevel.category_loaded"));
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TransferListFragment()).commitNow();
        ListView list = host.findViewById(R.id.listview_category);

        // Both conditions must hold together: four categories announced and a first page of 30
        // rows.
        assertTrue(await(() -> categories.size() == 4 && list.getAdapter().getCount() == 30));
        assertEquals("Tour di Gruppo", categories.get(1).getName());
        assertEquals(View.VISIBLE, host.findViewById(R.id.sv_transfer_list).getVisibility());
        // First visible 24 plus 6 visible rows equals the total of 30, so the list is scrolled to
        // its end. The next page then grows it from 30 to 46.
        shadowOf(list).getOnScrollListener().onScroll(list, 24, 6, 30);
        assertTrue(await(() -> list.getAdapter().getCount() == 46));

        ((RadioButton) host.findViewById(R.id.rb_city_milano)).setChecked(true);
        host.findViewById(R.id.btn_filter).performClick();
        // The Milano filter must replace the list with exactly 9 rows, each one with city Milano.
        assertTrue(await(() -> list.getAdapter().getCount() == 9));
        for (int i = 0; i < 9; i++) {
            assertEquals("Milano", ((Transfers) list.getAdapter().getItem(i)).getCity());
        }
        // Keeps the response listener of the Milano request so its reply can be delivered later,
        // after the filter has been cleared.
        VolleyCommunicator.VolleyResponseListener milano = StandIn.listener(CategoryApiClient.getInstance(), "retrieveProductCategoriesVolley");

        ((RadioButton) host.findViewById(R.id.rb_city_all)).setChecked(true);
        host.findViewById(R.id.btn_filter).performClick();
        // Choosing all cities again must bring back a first page of 30 visible rows.
        assertTrue(await(() -> list.getAdapter().getCount() == 30 && list.isShown()));
        // This late reply carries a single Milano row. Idling the main looper runs any work it
        // posts; the count staying at 30 shows the stale reply did not replace the unfiltered
        // list.
        milano.onSuccessResponse("[{\"id\":1,\"title\":{\"rendered\":\"Transfer Milano\"},\"address\":\"Milano\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, list.getAdapter().getCount());
        Set<String> cities = new HashSet<>();
        for (int i = 0; i < 30; i++) {
            cities.add(((Transfers) list.getAdapter().getItem(i)).getCity());
        }
        // More than one city confirms the rows really are unfiltered.
        assertTrue(cities.size() > 1);
        // Paging must work again after the filter is reset, growing the list from 30 to 46 as
        // before.
        shadowOf(list).getOnScrollListener().onScroll(list, 24, 6, 30);
        assertTrue(await(() -> list.getAdapter().getCount() == 46));

        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(MenuDetail.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the clicked row's id as a string extra.
        assertEquals(String.valueOf(((Transfers) list.getAdapter().getItem(0)).getId()), detail.getStringExtra("eventId"));

        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        again.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TransferListFragment()).commitNow();
        ListView fresh = again.findViewById(R.id.listview_category);
        assertTrue(await(() -> fresh.getAdapter().getCount() > 0 && fresh.isShown()));
        // The pause and the looper idle give any further load time to land. Exactly 30 rows then
        // means the new fragment starts from one page, not the 46 rows reached earlier.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, fresh.getAdapter().getCount());
    }
}
