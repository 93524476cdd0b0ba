/*
 * Binds TransferListActivity's views for ButterKnife.bind. Four required views are looked up in
 * the root and assigned to the activity's fields, and the back arrow gets a listener that forwards
 * to onBackClick. unbind nulls the fields and detaches the listener, and may be called only once.
 */
package com.galnevel.app.transfer;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnevel.app.R;

public class TransferListActivity_ViewBinding implements Unbinder {

    private TransferListActivity target;

    private View imgNavBackView;

    public TransferListActivity_ViewBinding(TransferListActivity target) {
        // Searches the whole window content when no root view is given.
        this(target, target.getWindow().getDecorView());
    }

    public TransferListActivity_ViewBinding(TransferListActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed view throws here, and the quoted field description appears in
        // the message.
        target.catListView = Utils.findRequiredViewAsType(source, R.id.listview_category, "field 'catListView'", ListView.class);
        target.progressRl = Utils.findRequiredViewAsType(source, R.id.progress_rl, "field 'progressRl'", RelativeLayout.class);
        target.networkTv = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'networkTv'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.imgNavBack, "method 'onBackClick'");
        imgNavBackView = view;
        // The debouncing wrapper keeps a quick double tap from calling onBackClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TransferListActivity target = this.target;
        // Guards against a double unbind, since target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.catListView = null;
        target.progressRl = null;
        target.networkTv = null;
        target.txtTitle = null;

        // Detaching the listener removes its reference to the activity, so the binding holds no
        // views after unbind.
        imgNavBackView.setOnClickListener(null);
        imgNavBackView = null;
    }
}
