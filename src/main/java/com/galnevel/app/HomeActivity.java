/*
 * Shows a five-page swipeable screen with a custom bottom bar of five tab views and keeps the two
 * in step. A tab click goes through onClick and setCurrentTab, which moves the ViewPager and
 * repaints the bar. A swipe goes through the page listener's onPageSelected, which maps the page
 * index back to a tab view id and repaints the same way. Both paths share current_selected_tab_id
 * and updateTabImage, and initializeTabs sets up the starting state after binding and adapter
 * setup.
 */
package com.galnevel.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnevel.app.fragments.SpecialFragment;
import com.galnevel.app.fragments.TourCategoryFragment;
import com.galnevel.app.fragments.WebFragment;
import com.galnevel.app.fragments.excurtions.ExcursionFragment;
import com.galnevel.app.fragments.search.SearchFragment;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener  {
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Holds the view id of the highlighted tab, not a page index; it starts at 0 and
     * initializeTabs sets it to tab_home before setSelectedTab first reads it, since
     * setSelectedTab looks the old id up as a view.
     */
    private int current_selected_tab_id = 0;

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.iv_tab_item1)
    ImageView tab1Iv;

    @BindView(R.id.iv_tab_item2)
    ImageView tab2Iv;

    @BindView(R.id.iv_tab_item3)
    ImageView tab3Iv;

    @BindView(R.id.iv_tab_item4)
    ImageView tab4Iv;

    @BindView(R.id.iv_tab_item5)
    ImageView tab5Iv;

    @BindView(R.id.tv_tab_item1)
    TextView tab1Tv;

    @BindView(R.id.tv_tab_item2)
    TextView tab2Tv;

    @BindView(R.id.tv_tab_item4)
    TextView tab4Tv;

    @BindView(R.id.tv_tab_item5)
    TextView tab5Tv;

    private ImageView current_selected_tab_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ButterKnife.bind(this);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // Keeps up to three pages on each side of the current one alive; from page 2 that covers
        // pages 0 to 4, all five, while from page 0 page 4 falls outside and may be dropped and
        // rebuilt later.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mSectionsPagerAdapter);

        // Swipes reach the tab bar only through this listener, so highlight and icon follow the
        // page without a click.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps positions 0 to 4 to the tab views in bar order; the initial value leaves
                // tab_home for any other position.
                int tabId = R.id.tab_home;
                switch(position) {
                    case 0:
                        tabId = R.id.tab_home;
                        break;
                    case 1:
                        tabId = R.id.tab_order;
                        break;
                    case 2:
                        tabId = R.id.tab_new_item;
                        break;
                    case 3:
                        tabId = R.id.tab_contact;
                        break;
                    case 4:
                        tabId = R.id.tab_web;
                        break;
                }
                setSelectedTab(tabId);

                updateTabImage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Fires before switching page
                closeKeyboard();
            }
        });

        initializeTabs();
    }

    /**
     * Clears the previous tab's background and paints the new one light grey; e.g. with tab_home
     * highlighted, passing tab_order clears tab_home and paints tab_order, while passing the id
     * already held skips the clear and just repaints it.
     */
    private void setSelectedTab(int tab_id) {
        if (current_selected_tab_id != tab_id) {
            findViewById(current_selected_tab_id).setBackgroundColor(Color.TRANSPARENT);
        }

        current_selected_tab_id = tab_id;
        findViewById(current_selected_tab_id).setBackgroundColor(getResources().getColor(R.color.light_grey));
    }

    @Override
    public void onBackPressed() {
        // Back first undoes fragment transactions on the support manager's back stack one at a
        // time, and only closes the activity when none are left.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackCount > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Uses the pager's window token, so the keyboard is hidden whichever page's field has focus.
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
    }

    /**
     * Registers the activity as click handler for all five tab views, then draws the highlight and
     * icon for page 0.
     */
    private void initializeTabs() {
        findViewById(R.id.tab_home).setOnClickListener(this);
        findViewById(R.id.tab_order).setOnClickListener(this);
        findViewById(R.id.tab_new_item).setOnClickListener(this);
        findViewById(R.id.tab_contact).setOnClickListener(this);
        findViewById(R.id.tab_web).setOnClickListener(this);

        current_selected_tab_id = R.id.tab_home;
        current_selected_tab_img = tab1Iv;
        setSelectedTab(current_selected_tab_id);
        updateTabImage(0);

        mSectionsPagerAdapter.notifyDataSetChanged();
    }

    private float[] getFloatArrayFromARGB(String rgb_str) {
        int rgb = Color.parseColor(rgb_str);

        float r = Color.red(rgb) / 255.0f;
        float g = Color.green(rgb) / 255.0f;
        float b = Color.blue(rgb) / 255.0f;
        float a = Color.alpha(rgb) / 255.0f;

        return new float[]{r, g, b, a};
    }

    /**
     * Hides the keyboard, moves the pager, then repaints icon and highlight directly for the
     * chosen tab.
     */
    private void setCurrentTab(int tabPosition, int tab_id) {
        closeKeyboard();
        viewPager.setCurrentItem(tabPosition);

        updateTabImage(tabPosition);

        setSelectedTab(tab_id);
    }


    /**
     * Resets every icon to grey, then turns on the one at pos; a pos outside 0 to 4 leaves all
     * five grey.
     */
    private void updateTabImage(int pos) {
        tab1Iv.setImageResource(R.drawable.tab1_grey);
        tab2Iv.setImageResource(R.drawable.tab2_grey);
        tab3Iv.setImageResource(R.drawable.tab3_grey);
        tab4Iv.setImageResource(R.drawable.tab4_grey);
        tab5Iv.setImageResource(R.drawable.tab5_grey);
        switch(pos) {
            case 0:
                tab1Iv.setImageResource(R.drawable.tab1_active);
                break;
            case 1:
                tab2Iv.setImageResource(R.drawable.tab2_active);
                break;
            case 2:
                tab3Iv.setImageResource(R.drawable.tab3_active);
                break;
            case 3:
                tab4Iv.setImageResource(R.drawable.tab4_active);
                break;
            case 4:
                tab5Iv.setImageResource(R.drawable.tab5_active);
                break;
        }

    }

    /**
     * Pairs each tab view id with the same page index that onPageSelected maps back, so clicks and
     * swipes agree; other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.tab_home:
                setCurrentTab(0, R.id.tab_home);
                break;
            case R.id.tab_order:
                setCurrentTab(1, R.id.tab_order);
                break;
            case R.id.tab_new_item:
                setCurrentTab(2, R.id.tab_new_item);
                break;
            case R.id.tab_contact:
                setCurrentTab(3, R.id.tab_contact);
                break;
            case R.id.tab_web:
                setCurrentTab(4, R.id.tab_web);
                break;
        }
    }

    /**
     * Creates a new fragment whenever the pager needs a page; FragmentStatePagerAdapter saves the
     * state of pages it drops and restores it when the page is rebuilt.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 4 would get null, but getCount keeps the pager within that
            // range.
            Fragment f = null;
            switch(position) {
                case 0:
                    f = new TourCategoryFragment();
                    break;
                case 1:
                    f = new ExcursionFragment();
                    break;
                case 2:
                    f = new SearchFragment();
                    break;
                case 3:
                    f = new SpecialFragment();
                    break;
                case 4:
                    f = new WebFragment();
                    break;
            }
            return f;
        }

        @Override
        public int getCount() {
            // Must match the five cases in getItem, onClick and updateTabImage.
            return 5;
        }
    }

    /**
     * Only defers to the superclass, which forwards results to fragments that made the request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
