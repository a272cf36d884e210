/*
 * Binds SettlementAccountActivity's five annotated view fields and routes clicks on
 * settlement_result_back and settlement_conform to onViewClicked. The constructor fills the
 * target's fields from source and attaches debounced listeners. unbind clears those fields,
 * detaches both listeners and drops the target, and it must not be called twice.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class SettlementAccountActivity_ViewBinding<T extends SettlementAccountActivity> implements Unbinder {
    protected T target;

    private View resultBackView;
    private View conformView;

    /**
     * Utils throws if any required id is missing or has the wrong view type, so the layout must
     * contain all seven ids looked up here.
     */
    @UiThread
    public SettlementAccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.wechatAccountName = Utils.findRequiredViewAsType(source, R.id.wechat_account_name, "field 'wechatAccountName'", TextView.class);
        target.wechatWay = Utils.findRequiredViewAsType(source, R.id.wechat_way, "field 'wechatWay'", RelativeLayout.class);
        target.alipayAccountName = Utils.findRequiredViewAsType(source, R.id.alipay_account_name, "field 'alipayAccountName'", TextView.class);
        target.alipayWay = Utils.findRequiredViewAsType(source, R.id.alipay_way, "field 'alipayWay'", RelativeLayout.class);
        target.settlementPrice = Utils.findRequiredViewAsType(source, R.id.settlement_price, "field 'settlementPrice'", TextView.class);
        // The back and confirm views have no fields on the target; they are kept only so unbind
        // can remove their listeners.
        View view = Utils.findRequiredView(source, R.id.settlement_result_back, "method 'onViewClicked'");
        resultBackView = view;
        // Each DebouncingOnClickListener collapses rapid repeat clicks, so a quick double tap on
        // confirm leads to one onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settlement_conform, "method 'onViewClicked'");
        conformView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wechatAccountName = null;
        target.wechatWay = null;
        target.alipayAccountName = null;
        target.alipayWay = null;
        target.settlementPrice = null;

        // Removing the listeners stops the views from holding the target through the anonymous
        // listeners.
        resultBackView.setOnClickListener(null);
        resultBackView = null;
        conformView.setOnClickListener(null);
        conformView = null;

        this.target = null;
    }
}
