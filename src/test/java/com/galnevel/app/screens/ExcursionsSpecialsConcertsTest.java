/*
 * Drives the excursion, specials, concert and concert-date screens through launch extras and UI
 * events, and checks the listed ids after each keyword, filter or clear step and the Intent that
 * each item click starts. shows, from MenuListTest, waits for the ids and compares them in order.
 * The specials case also takes the listener of the first, unfiltered request through
 * StandIn.listener and replays an empty answer into it after filtering, so a late answer must not
 * overwrite the filtered list.
 */
package com.galnevel.app.screens;

import static com.galnevel.app.StandIn.await;
import static com.galnevel.app.StandIn.launch;
import static com.galnevel.app.StandIn.started;
import static com.galnevel.app.screens.MenuListTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.galnevel.app.MenuDetail;
import com.galnevel.app.R;
import com.galnevel.app.StandIn;
import com.galnevel.app.api.VolleyCommunicator;
import com.galnevel.app.concert.ConcertListActivity;
import com.galnevel.app.concert.events.ConcertByDatesListActivity;
import com.galnevel.app.fragments.excurtions.ExcursionListActivity;
import com.galnevel.app.model.Concert;
import com.galnevel.app.specials.SpecialList;
import com.galnevel.app.specials.SpecialListApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 9, 11, 13 and 14: excursions, the specials of a theme, concerts and their dates. */
@RunWith(RobolectricTestRunner.class)
public class ExcursionsSpecialsConcertsTest {

    @Test
    public void excursionsNarrowByKeywordAndFilterByFormatAndPort() throws Exception {
        // tourFormatId and category_name choose which excursions are loaded.
        ExcursionListActivity activity = launch(ExcursionListActivity.class, "tourFormatId", "3704",
                "category_name", "Escursioni di Gruppo");
        ListView list = activity.findViewById(R.id.listMenu);
        shows(list, 12017, 12016, 12015);
        EditText keyword = activity.findViewById(R.id.edtKeyword);
        // The keyword narrows the list to its single match; emptying it restores the full list
        // before the filter step.
        keyword.setText("pompei");
        shows(list, 12017);
        keyword.setText("");

        RadioButton privateExcursions = activity.findViewById(R.id.cb_private_package);
        // The private-excursions option takes its label from its own string resource.
        assertEquals(activity.getString(R.string.private_excursions), privateExcursions.getText().toString());
        privateExcursions.setChecked(true);
        ((RadioButton) activity.findViewById(R.id.cb_city_livorno)).setChecked(true);
        // Format and port apply together, leaving one excursion.
        activity.findViewById(R.id.btn_filter).performClick();
        shows(list, 12019);

        // Position 0 is the only row left after filtering, 12019, which is the id the detail
        // Intent must carry.
        list.performItemClick(null, 0, 0);
        Intent detail = started(activity);
        assertEquals(MenuDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("12019", detail.getStringExtra("eventId"));

        // A second click on the same button clears the filter and brings back the full list.
        activity.findViewById(R.id.btn_filter).performClick();
        shows(list, 12017, 12016, 12015);
    }

    @Test
    public void specialsOfAThemeFilterByTypeAndClear() throws Exception {
        SpecialList activity = launch(SpecialList.class, "tourFormatId", "3351",
                "category_name", "Esperienze a casa Bocelli");
        ListView list = activity.findViewById(R.id.listMenu);
        shows(list, 12014, 12013);
        ((EditText) activity.findViewById(R.id.edtKeyword)).setText("cena");
        shows(list, 12014);
        ((EditText) activity.findViewById(R.id.edtKeyword)).setText("");

        Button filter = activity.findViewById(R.id.btn_filter);
        // Captured before filtering, so this is the listener of the unfiltered request.
        VolleyCommunicator.VolleyResponseListener unfiltered = StandIn.listener(SpecialListApiClient.getInstance(), "retrieveMenuListVolley");
        ((RadioButton) activity.findViewById(R.id.cb_group_daily)).setChecked(true);
        filter.performClick();
        shows(list, 12013);
        // A late empty answer to the old request must leave the filtered list as it was.
        unfiltered.onSuccessResponse("[]");
        shows(list, 12013);
        filter.performClick();
        shows(list, 12014, 12013);

        // Position 1 is the second row, 12013, and its id travels as the eventId extra.
        list.performItemClick(null, 1, 1);
        assertEquals("12013", started(activity).getStringExtra("eventId"));
    }

    @Test
    public void concertsOpenTheirDatesOrTheirSpecialsAndDatesOpenTheirSpecials() throws Exception {
        ConcertListActivity concerts = launch(ConcertListActivity.class, "title", "Concerti");
        ListView list = concerts.findViewById(R.id.listview_category);
        assertTrue(await(() -> list.getAdapter().getCount() == 2));
        assertEquals(3640, ((Concert) list.getAdapter().getItem(0)).getId());

        // A concert with dates opens the date list; the other one opens SpecialList directly, with
        // its own id as tourFormatId.
        list.performItemClick(null, 0, 0);
        Intent dates = started(concerts);
        assertEquals(ConcertByDatesListActivity.class.getName(), dates.getComponent().getClassName());
        list.performItemClick(null, 1, 1);
        Intent opera = started(concerts);
        assertEquals(SpecialList.class.getName(), opera.getComponent().getClassName());
        assertEquals("3639", opera.getStringExtra("tourFormatId"));

        // The date screen is launched by hand with the extras copied from the captured Intent.
        ConcertByDatesListActivity byDates = launch(ConcertByDatesListActivity.class,
                "tourFormatId", dates.getStringExtra("tourFormatId"), "category_name", dates.getStringExtra("category_name"));
        ListView dateList = byDates.findViewById(R.id.listMenu);
        assertTrue(await(() -> dateList.getAdapter().getCount() == 2));
        // The second date opens SpecialList with that date's id as tourFormatId and its name as
        // category_name.
        dateList.performItemClick(null, 1, 1);
        Intent special = started(byDates);
        assertEquals(SpecialList.class.getName(), special.getComponent().getClassName());
        assertEquals("3642", special.getStringExtra("tourFormatId"));
        assertEquals("19 luglio 2027", special.getStringExtra("category_name"));
    }
}
