/*
 * Binds the eleven filter radio buttons of SpecialList by looking up each id under a root view and
 * assigning the typed view to the matching field; ButterKnife.bind creates it from the activity.
 * findRequiredViewAsType throws when an id is missing or the view is not a RadioButton, naming the
 * field in the message. unbind sets every field and the target to null, so a second call throws.
 */
package com.galnevel.app.specials;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevel.app.R;

public class SpecialList_ViewBinding implements Unbinder {
    private SpecialList target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * when this runs.
     */
    public SpecialList_ViewBinding(SpecialList target) {
        this(target, target.getWindow().getDecorView());
    }

    public SpecialList_ViewBinding(SpecialList target, View source) {
        this.target = target;

        target.privatePackageCb = Utils.findRequiredViewAsType(source, R.id.cb_private_package, "field 'privatePackageCb'", RadioButton.class);
        target.privateDailyCb = Utils.findRequiredViewAsType(source, R.id.cb_private_daily, "field 'privateDailyCb'", RadioButton.class);
        target.privateWeekendCb = Utils.findRequiredViewAsType(source, R.id.cb_private_weekend, "field 'privateWeekendCb'", RadioButton.class);
        target.groupPackageCb = Utils.findRequiredViewAsType(source, R.id.cb_group_package, "field 'groupPackageCb'", RadioButton.class);
        target.groupDailyCb = Utils.findRequiredViewAsType(source, R.id.cb_group_daily, "field 'groupDailyCb'", RadioButton.class);
        target.groupWeekendCb = Utils.findRequiredViewAsType(source, R.id.cb_group_weekend, "field 'groupWeekendCb'", RadioButton.class);
        target.firenzeRb = Utils.findRequiredViewAsType(source, R.id.cb_city_firenze, "field 'firenzeRb'", RadioButton.class);
        target.pisaRb = Utils.findRequiredViewAsType(source, R.id.cb_city_pisa, "field 'pisaRb'", RadioButton.class);
        target.toscanaRb = Utils.findRequiredViewAsType(source, R.id.cb_city_toscana, "field 'toscanaRb'", RadioButton.class);
        target.romeRb = Utils.findRequiredViewAsType(source, R.id.cb_city_roma, "field 'romeRb'", RadioButton.class);
        target.milanoRb = Utils.findRequiredViewAsType(source, R.id.cb_city_milano, "field 'milanoRb'", RadioButton.class);
    }

    @Override
    public void unbind() {
        SpecialList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.privatePackageCb = null;
        target.privateDailyCb = null;
        target.privateWeekendCb = null;
        target.groupPackageCb = null;
        target.groupDailyCb = null;
        target.groupWeekendCb = null;
        target.firenzeRb = null;
        target.pisaRb = null;
        target.toscanaRb = null;
        target.romeRb = null;
        target.milanoRb = null;
    }
}
