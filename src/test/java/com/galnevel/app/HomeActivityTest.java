package com.galnevel.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launchesWithFivePagesAndTheCategoryRows() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        ListView list = activity.findViewById(R.id.listview_category);
        assertEquals(3, list.getAdapter().getCount());
        activity.findViewById(R.id.tab_contact).performClick();
        assertEquals(3, pager.getCurrentItem());
        int grey = activity.getResources().getColor(R.color.light_grey);
        assertEquals(grey, ((ColorDrawable) activity.findViewById(R.id.tab_contact).getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) activity.findViewById(R.id.tab_home).getBackground()).getColor());
    }
}
