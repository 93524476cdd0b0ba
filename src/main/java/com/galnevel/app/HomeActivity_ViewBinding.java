/*
 * Connects HomeActivity's annotated view fields to views in its layout: the constructor looks each
 * one up by id, checks its type and assigns it, and unbind later nulls every field and drops the
 * target. ButterKnife.bind(this) in HomeActivity creates an instance.
 */
package com.galnevel.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target) {
        // Searches from the window's decor view, so the lookups need setContentView to have run
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted field name goes into that error message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.tab1Iv = Utils.findRequiredViewAsType(source, R.id.iv_tab_item1, "field 'tab1Iv'", ImageView.class);
        target.tab2Iv = Utils.findRequiredViewAsType(source, R.id.iv_tab_item2, "field 'tab2Iv'", ImageView.class);
        target.tab3Iv = Utils.findRequiredViewAsType(source, R.id.iv_tab_item3, "field 'tab3Iv'", ImageView.class);
        target.tab4Iv = Utils.findRequiredViewAsType(source, R.id.iv_tab_item4, "field 'tab4Iv'", ImageView.class);
        target.tab5Iv = Utils.findRequiredViewAsType(source, R.id.iv_tab_item5, "field 'tab5Iv'", ImageView.class);
        target.tab1Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab_item1, "field 'tab1Tv'", TextView.class);
        target.tab2Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab_item2, "field 'tab2Tv'", TextView.class);
        target.tab4Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab_item4, "field 'tab4Tv'", TextView.class);
        target.tab5Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab_item5, "field 'tab5Tv'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind finds the target already null and throws rather than silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tab1Iv = null;
        target.tab2Iv = null;
        target.tab3Iv = null;
        target.tab4Iv = null;
        target.tab5Iv = null;
        target.tab1Tv = null;
        target.tab2Tv = null;
        target.tab4Tv = null;
        target.tab5Tv = null;
    }
}
