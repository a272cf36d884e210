/*
 * Binds SettlementCenterActivity's three view fields from a source view and routes clicks on the
 * back view to onViewClicked. unbind reverses this by clearing the fields and the listener, and it
 * can run only once.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;

public class SettlementCenterActivity_ViewBinding<T extends SettlementCenterActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can remove the click listener from the same view.
     */
    private View view2131298777;

    @UiThread
    public SettlementCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is not found or the view has another type, and the message
        // names the field.
        target.totalCycle = Utils.findRequiredViewAsType(source, R.id.total_cycle, "field 'totalCycle'", TextView.class);
        target.settlemnentRecyclerView = Utils.findRequiredViewAsType(source, R.id.settlemnent_recyclerView, "field 'settlemnentRecyclerView'", RecyclerView.class);
        target.settlemnentRefresh = Utils.findRequiredViewAsType(source, R.id.settlemnent_refresh, "field 'settlemnentRefresh'", BGARefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.settlement_cycle_back, "method 'onViewClicked'");
        view2131298777 = view;
        // A DebouncingOnClickListener drops a second click that comes in rapid succession, so
        // finish is not triggered twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second unbind fails here instead of clearing fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.totalCycle = null;
        target.settlemnentRecyclerView = null;
        target.settlemnentRefresh = null;

        // Removes the listener so the view no longer holds a reference to the activity.
        view2131298777.setOnClickListener(null);
        view2131298777 = null;

        this.target = null;
    }
}
