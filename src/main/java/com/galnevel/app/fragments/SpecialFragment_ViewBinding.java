/*
 * Binds SpecialFragment's catListView to the listview_special view of the inflated layout and
 * clears it again on unbind.
 */
package com.galnevel.app.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevel.app.R;

public class SpecialFragment_ViewBinding implements Unbinder {
  private SpecialFragment target;

  public SpecialFragment_ViewBinding(SpecialFragment target, View source) {
    this.target = target;

    // Looks the view up by id and casts it to ListView; the quoted text names the field in the
    // failure message.
    target.catListView = Utils.findRequiredViewAsType(source, R.id.listview_special, "field 'catListView'", ListView.class);
  }

  @Override
  public void unbind() {
    SpecialFragment target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catListView = null;
  }
}
