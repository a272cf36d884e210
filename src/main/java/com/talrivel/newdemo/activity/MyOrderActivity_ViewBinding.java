/*
 * Binds the order screen's list and refresh layout into MyOrderActivity's fields and sends clicks
 * on the back view to its no-argument onViewClicked. The back view is kept only in a private field
 * so unbind() can remove its listener. unbind() then clears every binding and throws
 * IllegalStateException if called again.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
    protected T target;

    private View view2131298277;

    @UiThread
    public MyOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.myOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_order_recyclerView, "field 'myOrderRecyclerView'", RecyclerView.class);
        target.myOrderRefresh = Utils.findRequiredViewAsType(source, R.id.my_order_refresh, "field 'myOrderRefresh'", BGARefreshLayout.class);
        // The back view has no field on the target, so it is looked up only to attach the
        // debounced listener.
        view = Utils.findRequiredView(source, R.id.my_order_back, "method 'onViewClicked'");
        view2131298277 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.myOrderRecyclerView = null;
        target.myOrderRefresh = null;

        view2131298277.setOnClickListener(null);
        view2131298277 = null;

        this.target = null;
    }
}
