/*
 * Popup grid of fixed top-up amounts: tapping one reports the amount to the listener and dismisses
 * the popup. It slides down from above when shown and slides back up, overshooting, when
 * dismissed. Back press and outside touches are enabled as further ways to dismiss it.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.util.DimensUtils;

import java.util.Arrays;

import razerdp.basepopup.BasePopupWindow;

/**
 * 充值金额选择
 */
public class RechargePop extends BasePopupWindow {
    private OnRechargeItemClickLister onRechargeItemClickLister;

    public RechargePop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        PriceAdapter priceAdapter = new PriceAdapter();
        // The recycler is the layout's popup_anima view, which initAnimaView also returns, so the
        // show and exit animations move the grid itself.
        RecyclerView priceList = (RecyclerView) findViewById(R.id.popup_anima);
        priceList.setLayoutManager(new GridLayoutManager(context, 3));
        priceList.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The listener is called without a null check, so it must be set before any amount is
            // tapped. The amount arrives as a double, e.g. 200.0.
            onRechargeItemClickLister.onRechargeItemClick(priceAdapter.getItem(position));
            dismiss();
        });
    }

    public void setOnRechargeItemClickLister(OnRechargeItemClickLister onRechargeItemClickLister) {
        this.onRechargeItemClickLister = onRechargeItemClickLister;
    }

    @Override
    protected Animation initShowAnimation() {
        // Starts 600 dp above its resting place and moves down to it over 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -DimensUtils.dipToPx(getContext(), 600), 0);
        translateAnimation.setDuration(250);
        return translateAnimation;
    }

    @Override
    protected Animation initExitAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -DimensUtils.dipToPx(getContext(), 600));
        translateAnimation.setDuration(250);
        // The overshoot makes the grid pass its end position briefly before settling there as the
        // exit finishes.
        translateAnimation.setInterpolator(new OvershootInterpolator());
        return translateAnimation;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_recharge);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface OnRechargeItemClickLister {
        void onRechargeItemClick(double price);
    }

    static class PriceAdapter extends BaseQuickAdapter<Double, BaseViewHolder> {

        PriceAdapter() {
            // Amounts in yuan, in grid order: with three per row they fill two rows.
            super(R.layout.item_pop_text, Arrays.asList(50d, 100d, 200d, 500d, 1000d, 2000d));
        }

        @Override
        protected void convert(BaseViewHolder helper, Double item) {
            // "%.0f" drops the fraction, so 50.0 is shown as "50元".
            helper.setText(R.id.pop_item_text, String.format("%.0f元", item));
        }
    }
}
