/*
 * Looks up seven views in a source view and assigns them to SettlementIntervalActivity's fields.
 * Each view is required and must have the matching type. No click listener is bound here, because
 * the activity attaches its own back-button listener in initView. unbind clears every field and
 * can run only once.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;

public class SettlementIntervalActivity_ViewBinding<T extends SettlementIntervalActivity> implements Unbinder {
    /**
     * Set to null by unbind, and the next unbind call tests it to detect a repeat.
     */
    protected T target;

    @UiThread
    public SettlementIntervalActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view or the view has a different
        // type, and the error message names the field it was meant for.
        target.settlementTotalIncome = Utils.findRequiredViewAsType(source, R.id.settlement_total_income, "field 'settlementTotalIncome'", TextView.class);
        target.popularizeIncome = Utils.findRequiredViewAsType(source, R.id.popularize_income, "field 'popularizeIncome'", TextView.class);
        target.rewardIncome = Utils.findRequiredViewAsType(source, R.id.reward_income, "field 'rewardIncome'", TextView.class);
        target.settlementDes = Utils.findRequiredViewAsType(source, R.id.settlement_des, "field 'settlementDes'", TextView.class);
        // The back image is bound only as a field; the activity sets its click behaviour itself.
        target.settlementIntervalBack = Utils.findRequiredViewAsType(source, R.id.settlement_interval_back, "field 'settlementIntervalBack'", ImageView.class);
        target.settlemnentDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.settlemnent_detail_recyclerView, "field 'settlemnentDetailRecyclerView'", RecyclerView.class);
        target.settlemnentDetailRefresh = Utils.findRequiredViewAsType(source, R.id.settlemnent_detail_refresh, "field 'settlemnentDetailRefresh'", BGARefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here because target was cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.settlementTotalIncome = null;
        target.popularizeIncome = null;
        target.rewardIncome = null;
        target.settlementDes = null;
        target.settlementIntervalBack = null;
        target.settlemnentDetailRecyclerView = null;
        target.settlemnentDetailRefresh = null;

        // Dropping the reference lets the activity be collected even if this binder outlives it.
        this.target = null;
    }
}
