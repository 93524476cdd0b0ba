/*
 * Robolectric tests of HomeActivity's paged screen. Each test builds and resumes a fresh activity,
 * drains the main looper, then drives taps, page changes, list clicks, spinner choices and a local
 * broadcast. Checks read back the pager position, the tab highlight and icon, and the intent the
 * activity asked to start, which Robolectric records instead of launching.
 */
package com.galnevel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.galnevel.app.fragments.SpecialFragment;
import com.galnevel.app.fragments.excurtions.ExcursionFragment;
import com.galnevel.app.fragments.excurtions.ExcursionListActivity;
import com.galnevel.app.menulist.MenuList;
import com.galnevel.app.model.Category;
import com.galnevel.app.specials.SpecialList;
import com.galnevel.app.tour_types.TourTypesActivity;
import com.galnevel.app.transfer.TransferCategoryActivity;
import com.galnevel.app.util.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1 and the pages it holds: tour categories, excursions, search, specials and web. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity activity;
    private ViewPager pager;

    @Before
    public void launch() {
        // setup() runs create, start and resume, and idle() then runs work queued on the main
        // looper, so the pages and their lists exist before any test touches them.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        pager = activity.findViewById(R.id.pager);
    }

    /**
     * Assumes the tab's background is a ColorDrawable, so a tab with any other background makes
     * the cast fail.
     */
    private int background(int tabId) {
        return ((ColorDrawable) activity.findViewById(tabId).getBackground()).getColor();
    }

    /**
     * A selected tab means three things together: the pager shows its page, its background is
     * light grey, and its icon was built from the active drawable resource.
     */
    private void assertSelected(int position, int tabId, int iconId, int activeImage) {
        assertEquals(position, pager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.light_grey), background(tabId));
        assertEquals(activeImage, shadowOf(((ImageView) activity.findViewById(iconId)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Clicks the row at the given position in a list of the activity's own layout and returns the
     * intent that the click started, or null if none.
     */
    private Intent clickRow(int listId, int position) {
        ListView list = activity.findViewById(listId);
        list.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * For lists inside pager pages: clicks the row in listview_special of every attached fragment
     * of the given class. If no such fragment is attached, nothing is clicked.
     */
    private Intent clickRow(Class<? extends Fragment> page, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                ListView list = fragment.getView().findViewById(R.id.listview_special);
                list.performItemClick(null, position, position);
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabTapAndSwipeSelectPageHighlightAndIconBackFinishes() {
        assertEquals(5, pager.getAdapter().getCount());
        assertSelected(0, R.id.tab_home, R.id.iv_tab_item1, R.drawable.tab1_active);

        // A tab tap selects its page and clears the previous tab's highlight; the contact tab maps
        // to page 3.
        activity.findViewById(R.id.tab_contact).performClick();
        assertSelected(3, R.id.tab_contact, R.id.iv_tab_item4, R.drawable.tab4_active);
        assertEquals(Color.TRANSPARENT, background(R.id.tab_home));

        // Setting the page directly, as a swipe would, must also move the tab highlight, so the
        // tab bar has to follow the pager and not only taps.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertSelected(2, R.id.tab_new_item, R.id.iv_tab_item3, R.drawable.tab3_active);
        assertEquals(Color.TRANSPARENT, background(R.id.tab_contact));

        // Back from the home screen finishes the activity rather than returning to an earlier
        // page.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void categoryRowsOpenTourTypesOrTransfers() {
        ListView list = activity.findViewById(R.id.listview_category);
        assertEquals(3, list.getAdapter().getCount());

        // Rows 0 and 1 both open TourTypesActivity and are told apart by the tour_type extra. The
        // id extra is a full REST URL built on baseApi(), here base plus tour-format?parent=2623.
        Intent privateTours = clickRow(R.id.listview_category, 0);
        assertEquals(TourTypesActivity.class.getName(), privateTours.getComponent().getClassName());
        assertEquals("private", privateTours.getStringExtra("tour_type"));
        assertEquals(Constants.baseApi() + "tour-format?parent=2623", privateTours.getStringExtra("id"));
        assertEquals("group", clickRow(R.id.listview_category, 1).getStringExtra("tour_type"));

        // Row 2 leads to a different screen, TransferCategoryActivity, with the category name as
        // its title extra.
        Intent transfer = clickRow(R.id.listview_category, 2);
        assertEquals(TransferCategoryActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals("Transfer", transfer.getStringExtra("title"));
    }

    @Test
    public void excursionAndSpecialRowsOpenTheirLists() {
        // The intent carries the row's tourFormatId as a string, and a special row also passes its
        // name as category_name.
        Intent excursion = clickRow(ExcursionFragment.class, 1);
        assertEquals(ExcursionListActivity.class.getName(), excursion.getComponent().getClassName());
        assertEquals("3705", excursion.getStringExtra("tourFormatId"));

        Intent special = clickRow(SpecialFragment.class, 1);
        assertEquals(SpecialList.class.getName(), special.getComponent().getClassName());
        assertEquals("3265", special.getStringExtra("tourFormatId"));
        assertEquals("Voglia di Mare", special.getStringExtra("category_name"));
    }

    @Test
    public void searchSeeAllOpensMenuListForRegionAndTypeAndTakesLoadedCategories() throws Exception {
        // The spinners start with preset entries: region 1 and type 2 give tour-format=3604 and
        // st_tour_type=507 in the search URL, and the type's name goes along as category_name.
        Spinner region = activity.findViewById(R.id.spinner_city);
        Spinner type = activity.findViewById(R.id.spinner_category);
        region.setSelection(1);
        type.setSelection(2);
        // Lets any selection callbacks posted by the spinners run before the button reads the
        // choices.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_see_all).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuList.class.getName(), intent.getComponent().getClassName());
        assertEquals(Constants.baseApi() + "st_tours?st_tour_type=507&tour-format=3604&_embed&per_page=100",
                intent.getStringExtra("category_name_search"));
        assertEquals("Tour di Gruppo", intent.getStringExtra("category_name"));

        // Loaded categories arrive by the local broadcast com.galnevel.category_loaded as a
        // Parcelable list. The type spinner must replace its entries with them, so its new item 0
        // equals the very object that was sent.
        ArrayList<Category> categories = new ArrayList<>(List.of(new Category(new JSONObject("{\"id\":3633,\"name\":\"Transfer Privati\"}")),
                new Category(new JSONObject("{\"id\":3634,\"name\":\"Transfer di Gruppo\"}"))));
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent("com.galnevel.category_loaded").putParcelableArrayListExtra("categories", categories));
        // Local broadcasts are delivered through the main looper, so idle() must run before the
        // spinner is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(categories.get(0), type.getAdapter().getItem(0));
        type.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Transfer di Gruppo", ((TextView) type.getSelectedView()).getText().toString());
        // After the swap, the search URL carries the picked category's id, 3634, while the region
        // part stays 3604.
        activity.findViewById(R.id.btn_see_all).performClick();
        Intent picked = shadowOf(activity).getNextStartedActivity();
        assertEquals(Constants.baseApi() + "st_tours?st_tour_type=3634&tour-format=3604&_embed&per_page=100",
                picked.getStringExtra("category_name_search"));
        assertEquals("Transfer di Gruppo", picked.getStringExtra("category_name"));
    }

    @Test
    public void webPageLoadsThePortal() {
        // Page 4 holds the web view, which loads the portal's login page once its page is created.
        pager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = activity.findViewById(R.id.webview);
        assertEquals("https://travel-portal.example/wp-login.php", shadowOf(web).getLastLoadedUrl());
    }
}
