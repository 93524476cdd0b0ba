/*
 * Connects the fragment's btn_see_all view to onSeeAllBtnClicked through a
 * DebouncingOnClickListener, and unbind removes that listener. unbind works only once: the second
 * call throws IllegalStateException because target is already null.
 */
package com.galnevel.app.fragments.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevel.app.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept so that unbind can clear this view's click listener.
   */
  private View view7f0a006e;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;
    View view;
    // A required lookup. The description string names the bound method so that a missing view can
    // be reported.
    view = Utils.findRequiredView(source, R.id.btn_see_all, "method 'onSeeAllBtnClicked'");
    view7f0a006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSeeAllBtnClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a006e.setOnClickListener(null);
    view7f0a006e = null;
  }
}
