/*
 * Connects TransferListFragment's view fields to the inflated layout and later releases them. The
 * constructor looks up each view by id in the source view and assigns it to the matching field,
 * and unbind sets the same fields back to null so the fragment no longer holds its views. An
 * instance can be unbound only once.
 */
package com.galnevel.app.fragments.category;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnevel.app.R;

public class TransferListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private TransferListFragment target;

  public TransferListFragment_ViewBinding(TransferListFragment target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw; the quoted text names the
    // field in that error.
    target.catListView = Utils.findRequiredViewAsType(source, R.id.listview_category, "field 'catListView'", ListView.class);
    target.mainView = Utils.findRequiredView(source, R.id.sv_transfer_list, "field 'mainView'");
    target.llFilter = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter'");
    target.tvFilterDate = Utils.findRequiredViewAsType(source, R.id.tv_filter_date, "field 'tvFilterDate'", TextView.class);
    target.cityAllRb = Utils.findRequiredViewAsType(source, R.id.rb_city_all, "field 'cityAllRb'", RadioButton.class);
    target.romeRb = Utils.findRequiredViewAsType(source, R.id.rb_city_rome, "field 'romeRb'", RadioButton.class);
    target.firenzeRb = Utils.findRequiredViewAsType(source, R.id.rb_city_firenze, "field 'firenzeRb'", RadioButton.class);
    target.pisaRb = Utils.findRequiredViewAsType(source, R.id.rb_city_pisa, "field 'pisaRb'", RadioButton.class);
    target.milanoRb = Utils.findRequiredViewAsType(source, R.id.rb_city_milano, "field 'milanoRb'", RadioButton.class);
    target.weekendRb = Utils.findRequiredViewAsType(source, R.id.rb_weekend, "field 'weekendRb'", RadioButton.class);
    target.tourRb = Utils.findRequiredViewAsType(source, R.id.rb_tour, "field 'tourRb'", RadioButton.class);
    target.packageRb = Utils.findRequiredViewAsType(source, R.id.rb_package, "field 'packageRb'", RadioButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TransferListFragment target = this.target;
    // Checked before any field is cleared, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the fragment keeps no reference to a
    // view from this layout.
    target.catListView = null;
    target.mainView = null;
    target.llFilter = null;
    target.tvFilterDate = null;
    target.cityAllRb = null;
    target.romeRb = null;
    target.firenzeRb = null;
    target.pisaRb = null;
    target.milanoRb = null;
    target.weekendRb = null;
    target.tourRb = null;
    target.packageRb = null;
    target.progressBar = null;
  }
}
