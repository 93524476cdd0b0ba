/*
 * Connects ConcertListActivity's annotated fields to views found under the given root and sends
 * taps on the back image to onBackClick through a debouncing listener. The one-argument
 * constructor uses the window's decor view as the root. unbind reverses this a single time,
 * clearing the fields and detaching the click listener; a second call throws
 * IllegalStateException.
 */
package com.galnevel.app.concert;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevel.app.R;

public class ConcertListActivity_ViewBinding implements Unbinder {
  private ConcertListActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View view7f0a0113;

  @UiThread
  public ConcertListActivity_ViewBinding(ConcertListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConcertListActivity_ViewBinding(final ConcertListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time.
    target.catListView = Utils.findRequiredViewAsType(source, R.id.listview_category, "field 'catListView'", ListView.class);
    target.progressRl = Utils.findRequiredViewAsType(source, R.id.progress_rl, "field 'progressRl'", RelativeLayout.class);
    target.networkTv = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'networkTv'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgNavBack, "method 'onBackClick'");
    view7f0a0113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcertListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catListView = null;
    target.progressRl = null;
    target.networkTv = null;
    target.txtTitle = null;

    view7f0a0113.setOnClickListener(null);
    view7f0a0113 = null;
  }
}
