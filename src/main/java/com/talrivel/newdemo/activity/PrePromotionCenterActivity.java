/*
 * Screen that loads a count from PrePromotionCenterPresenter, shows it, and lets the user submit
 * an application through the same presenter. getPresenter creates the presenter and keeps it in a
 * field. initData attaches this activity to it and requests the count. The presenter then answers
 * through showDataSuccess, showDataError or applyResult.
 */
package com.talrivel.newdemo.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.PrePromotionCenterContract;
import com.talrivel.newdemo.entity.BaseBean;
import com.talrivel.newdemo.presenter.PrePromotionCenterPresenter;
import com.talrivel.newdemo.util.ToastUtil;

public class PrePromotionCenterActivity extends BaseActivity<PrePromotionCenterPresenter, BaseBean<Integer>> implements PrePromotionCenterContract.View {

    @BindView(R.id.regesit_count)
    TextView regesitCount;
    private PrePromotionCenterPresenter prePromotionCenterPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_promotion_center;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.stateView);
    }

    @Override
    public PrePromotionCenterPresenter getPresenter() {
        // Every call builds a new presenter and replaces the field, so initData and the click
        // handler both use whichever one was created last.
        prePromotionCenterPresenter = new PrePromotionCenterPresenter(this);
        return prePromotionCenterPresenter;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initData() {
        // Depends on getPresenter having already filled the field, since nothing else assigns it.
        // attachView comes before openExtension so that the view is set before the request starts.
        prePromotionCenterPresenter.attachView(this, this);
        prePromotionCenterPresenter.openExtension();
    }

    @Override
    public void showDataSuccess(BaseBean<Integer> baseBean) {
        // Concatenation with an empty string turns the Integer into text; a null entity would
        // display as the word null.
        regesitCount.setText(baseBean.getEntity() + "");
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    /**
     * Shows a confirmation toast and then closes this screen.
     */
    @Override
    public void applyResult() {
        ToastUtil.showShort("申请推广员成功，请耐心等待");
        finish();
    }

    @OnClick({R.id.my_coupon_back, R.id.regesit_imeadtly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_coupon_back:
                finish();
                break;
            // Only starts the application request. The screen stays open until applyResult closes
            // it.
            case R.id.regesit_imeadtly:
                prePromotionCenterPresenter.openAgentUser();
                break;
        }
    }
}
