/*
 * Checks the filter panels of MenuList and TransferListFragment: changing a choice after applying
 * must re-arm the button, transfers filter by a date picked in a dialog and by type, paging stops
 * after a short page or a failing one, and clearing restores the first page. The fragment is
 * hosted in a bare FragmentActivity, created after StandIn.start and StandIn.forget have run for
 * the category client and repository. List changes are awaited because answers arrive
 * asynchronously.
 */
package com.galnevel.app.screens;

import static com.galnevel.app.StandIn.await;
import static com.galnevel.app.StandIn.launch;
import static com.galnevel.app.screens.MenuListTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galnevel.app.R;
import com.galnevel.app.StandIn;
import com.galnevel.app.fragments.category.CategoryApiClient;
import com.galnevel.app.fragments.category.CategoryRepository;
import com.galnevel.app.fragments.category.TransferListFragment;
import com.galnevel.app.menulist.MenuList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The filter panels' rules: re-applying after a change, the date and type filters, paging's end. */
@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {

    @Test
    public void aChangeAfterApplyingTurnsTheButtonBackToApplyAndReappliesTheNewChoice() throws Exception {
        MenuList activity = launch(MenuList.class, "category_id", "3628", "category_name", "Tour giornalieri privati");
        ListView list = activity.findViewById(R.id.listMenu);
        shows(list, 12002, 12014, 12001);
        Button filter = activity.findViewById(R.id.btn_filter);
        ((RadioButton) activity.findViewById(R.id.cb_city_roma)).setChecked(true);
        filter.performClick();
        shows(list, 12001);

        ((RadioButton) activity.findViewById(R.id.cb_city_milano)).setChecked(true);
        // Checking another city after applying turns the button from clear back to apply, so the
        // next click applies Milano instead of clearing.
        assertEquals(activity.getString(R.string.apply_filter), filter.getText().toString());
        filter.performClick();
        // With Milano the list comes back empty and the alert shows.
        assertTrue(await(() -> activity.findViewById(R.id.txtAlert).getVisibility() == View.VISIBLE));
        shows(list);
    }

    @Test
    public void transfersFilterByTypeAndDateStopPagingAfterAShortPageAndClear() throws Exception {
        StandIn.start();
        StandIn.forget(CategoryApiClient.class, CategoryRepository.class);
        // A plain FragmentActivity hosts the fragment in its content view; commitNow attaches it
        // at once, so its views can be found on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TransferListFragment()).commitNow();
        ListView list = host.findViewById(R.id.listview_category);
        // The unfiltered first page holds 30 transfers.
        assertTrue(await(() -> list.getAdapter().getCount() == 30));

        host.findViewById(R.id.tv_filter_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May and the label reads 01-05-2027.
        picker.updateDate(2027, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView date = host.findViewById(R.id.tv_filter_date);
        assertTrue(await(() -> date.getText().toString().equals("01-05-2027")));
        ((RadioButton) host.findViewById(R.id.rb_weekend)).setChecked(true);
        host.findViewById(R.id.btn_filter).performClick();
        // The date together with the weekend type leaves four transfers.
        assertTrue(await(() -> list.getAdapter().getCount() == 4));

        // The scroll reaches the last of the four rows; that page was shorter than 30, so no rows
        // may be added once the progress bar is gone.
        shadowOf(list).getOnScrollListener().onScroll(list, 0, 4, 4);
        assertTrue(await(() -> host.findViewById(R.id.progress_bar).getVisibility() == View.GONE));
        assertEquals(4, list.getAdapter().getCount());

        // Clicking the applied filter clears both the date and the type, reloads the first 30 and
        // resets the date label to its prompt.
        host.findViewById(R.id.btn_filter).performClick();
        assertTrue(await(() -> list.getAdapter().getCount() == 30));
        assertEquals(host.getString(R.string.insert_date), date.getText().toString());

        // Exactly 30 transfers leave from 5 March 2027: the next page is past the last, an error.
        host.findViewById(R.id.tv_filter_date).performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 is March, as the picker is zero-based.
        picker.updateDate(2027, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.findViewById(R.id.btn_filter).performClick();
        assertTrue(await(() -> list.getAdapter().getCount() == 30 && list.isShown()));
        // First visible row 24 plus 6 visible rows reaches the 30th row, which asks for the next
        // page; that request fails and the list must keep its 30 rows.
        shadowOf(list).getOnScrollListener().onScroll(list, 24, 6, 30);
        assertTrue(await(() -> host.findViewById(R.id.progress_bar).getVisibility() == View.GONE && list.isShown()));
        assertEquals(30, list.getAdapter().getCount());
    }
}
