/*
 * Connects ExcursionListActivity's six filter RadioButton fields to their views by id and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, so it must
 * run after setContentView, as ButterKnife.bind in onCreate does. Each lookup requires a view with
 * the given id and type and uses the quoted field name to describe a failure.
 */
package com.galnevel.app.fragments.excurtions;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevel.app.R;

public class ExcursionListActivity_ViewBinding implements Unbinder {
    private ExcursionListActivity target;

    public ExcursionListActivity_ViewBinding(ExcursionListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExcursionListActivity_ViewBinding(ExcursionListActivity target, View source) {
        this.target = target;

        target.privatePackageCb = Utils.findRequiredViewAsType(source, R.id.cb_private_package, "field 'privatePackageCb'", RadioButton.class);
        target.groupPackageCb = Utils.findRequiredViewAsType(source, R.id.cb_private_daily, "field 'groupPackageCb'", RadioButton.class);
        target.civitavecchiaRb = Utils.findRequiredViewAsType(source, R.id.cb_city_civitavecchia, "field 'civitavecchiaRb'", RadioButton.class);
        target.livornoRb = Utils.findRequiredViewAsType(source, R.id.cb_city_livorno, "field 'livornoRb'", RadioButton.class);
        target.speziaRb = Utils.findRequiredViewAsType(source, R.id.cb_city_spezia, "field 'speziaRb'", RadioButton.class);
        target.napoliRb = Utils.findRequiredViewAsType(source, R.id.cb_city_napoli, "field 'napoliRb'", RadioButton.class);
    }

    @Override
    public void unbind() {
        ExcursionListActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.privatePackageCb = null;
        target.groupPackageCb = null;
        target.civitavecchiaRb = null;
        target.livornoRb = null;
        target.speziaRb = null;
        target.napoliRb = null;
    }
}
