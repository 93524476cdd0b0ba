/*
 * Launches MenuDetail by event id or by API URL and checks the views it fills, the URL its WebView
 * loads and the Intent its order button starts, then opens ReservationActivity from that Intent
 * and checks its WebView URL and back button. A second case keeps the listener of an earlier
 * successful request and replays an answer into it after a failed request, to check that the
 * failed screen keeps its alert.
 */
package com.galnevel.app.screens;

import static com.galnevel.app.StandIn.await;
import static com.galnevel.app.StandIn.launch;
import static com.galnevel.app.StandIn.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galnevel.app.MenuDetail;
import com.galnevel.app.R;
import com.galnevel.app.ReservationActivity;
import com.galnevel.app.StandIn;
import com.galnevel.app.api.VolleyCommunicator;
import com.galnevel.app.menudetails.MenuDetailsApiClient;
import com.galnevel.app.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 5 and 6: the detail of one item, by id or by url, and its reservation page. */
@RunWith(RobolectricTestRunner.class)
public class MenuDetailTest {

    private static String text(MenuDetail activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anItemByIdShowsItsDetailAndOpensTheReservation() throws Exception {
        MenuDetail activity = launch(MenuDetail.class, "eventId", "12001");
        assertTrue(await(() -> text(activity, R.id.txtTitle).equals("Roma in un giorno")));
        // Once the title has loaded, all these views must be shown and the spinner gone.
        for (int shown : new int[]{R.id.sclDetail, R.id.viewpager, R.id.txtText, R.id.tv_address, R.id.btn_order, R.id.wvDescription}) {
            assertTrue(activity.findViewById(shown).isShown());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.prgLoading).getVisibility());
        assertEquals(activity.getString(R.string.prenota), text(activity, R.id.btn_order));
        assertEquals("Roma", text(activity, R.id.tv_address));
        // The body text starts with the title, a line break and a date beginning with 2026-.
        assertTrue(text(activity, R.id.txtText).startsWith("Roma in un giorno\n2026-"));
        // This item has exactly one page in the image pager.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The tour link is the API base with wp-json/wp/v2/ swapped for the tour's slug path; the
        // description view loads it with ?inapp=true, the reservation page with ?app-prenota=1.
        String link = Constants.baseApi().replace("wp-json/wp/v2/", "st_tours/roma-in-un-giorno/");
        assertEquals(link + "?inapp=true", shadowOf((WebView) activity.findViewById(R.id.wvDescription)).getLastLoadedUrl());

        activity.findViewById(R.id.btn_order).performClick();
        Intent reservation = started(activity);
        // The order button passes the bare link, with no query, as the link extra.
        assertEquals(link, reservation.getStringExtra("link"));
        ReservationActivity page = launch(ReservationActivity.class, "link", reservation.getStringExtra("link"));
        assertEquals(link + "?app-prenota=1", shadowOf((WebView) page.findViewById(R.id.wvDescription)).getLastLoadedUrl());
        page.findViewById(R.id.imgNavBack).performClick();
        // The back image finishes the reservation page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void anItemByUrlShowsAndAFailedAnswerShowsTheAlert() throws Exception {
        // include[] picks the single car transfer and _embed adds its media.
        MenuDetail car = launch(MenuDetail.class, "url", Constants.baseApi() + "st_cars?include[]=9495&_embed=wp:featuredmedia");
        assertTrue(await(() -> text(car, R.id.txtTitle).equals("Transfer aeroporto di Fiumicino")));
        VolleyCommunicator.VolleyResponseListener carAnswer = StandIn.listener(MenuDetailsApiClient.getInstance(), "retrieveMenuListVolley");

        MenuDetail missing = launch(MenuDetail.class, "url", Constants.baseApi() + "st_car?include[]=9495");
        // The st_car path is expected to fail here, so the alert shows and loading stops.
        assertTrue(await(() -> missing.findViewById(R.id.txtAlert).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, missing.findViewById(R.id.prgLoading).getVisibility());
        // The earlier car request's listener receives a success after the failure; once the main
        // looper has run whatever that answer posted, the failed screen must still show its alert.
        carAnswer.onSuccessResponse("[{\"id\":9495,\"title\":{\"rendered\":\"Transfer aeroporto di Fiumicino\"},\"excerpt\":{\"rendered\":\"\"}}]");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(missing.findViewById(R.id.txtAlert).isShown());
    }
}
