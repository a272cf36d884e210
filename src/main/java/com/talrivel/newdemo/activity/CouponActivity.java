/*
 * Shows a two-tab pager of coupon and gift-card fragments and a dialog for claiming coupons.
 * Tapping the take-coupon button shows the loading view and asks CouponActivityPresenter for the
 * list; showCouponData opens TakeCouponDialog with it, or only refreshes the data if the dialog is
 * already visible. Claims made in the dialog go back to the presenter with a take-all flag, and
 * takeCouponSuccess either reloads the list, which lands in the refresh branch, or closes the
 * dialog after a take-all. The user id for each request is read from preferences at the time of
 * the call.
 */
package com.talrivel.newdemo.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.StudyTabFragmentAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.CouponActivityContract;
import com.talrivel.newdemo.entity.CouponActivityEntity;
import com.talrivel.newdemo.fragment.CouponFragment;
import com.talrivel.newdemo.fragment.GiftCardFragment;
import com.talrivel.newdemo.presenter.CouponActivityPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.widget.TakeCouponDialog;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity<CouponActivityPresenter, CouponActivityEntity> implements CouponActivityContract.View {

    @BindView(R.id.my_coupon_back)
    ImageView myCouponBack;
    @BindView(R.id.coupon_tablayout)
    SlidingTabLayout couponTablayout;
    @BindView(R.id.coupon_viewpager)
    ViewPager couponViewpager;
    private ArrayList titleNameList;
    private ArrayList fmList;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;
    private TakeCouponDialog takeCouponDialog;

    @Override
    public CouponActivityPresenter getPresenter() {
        return new CouponActivityPresenter();
    }

    @Override
    protected View injectTarget() {
        // Returns the view pager as the target view handed to BaseActivity.
        return findViewById(R.id.coupon_viewpager);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showDataSuccess(CouponActivityEntity result) {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        // Created once here and reused by every showCouponData call, which is what lets its
        // isVisible state decide between showing and refreshing.
        takeCouponDialog = new TakeCouponDialog();
        initTablayout();
    }

    private void initTablayout() {
        // Only the first two entries of the coupons array are read, so the array needs at least
        // two items, and their order must match the fragment order below.
        String[] titlename = getResources().getStringArray(R.array.coupons);
        titleNameList = new ArrayList();
        titleNameList.add(titlename[0]);
        titleNameList.add(titlename[1]);

        fmList = new ArrayList();
        fmList.add(new CouponFragment());
        fmList.add(new GiftCardFragment());
        // The adapter is built only on the first call; later calls would build new lists, but
        // those new lists are not handed to the existing adapter.
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getSupportFragmentManager(), fmList, titleNameList);
        }
        couponViewpager.setAdapter(studyTabFragmentAdapter);
        couponTablayout.setViewPager(couponViewpager);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {
        showContentView();
    }

    @Override
    public void showCouponData(List<CouponActivityEntity.EntityBean> couponEntities) {
        // Clears the loading view shown when the take-coupon button was tapped.
        showContentView();
        // A new listener is set each time the dialog is shown; while it is up, only its data is
        // replaced.
        if (!takeCouponDialog.isVisible()) {
            takeCouponDialog.setCouponData(couponEntities);
            takeCouponDialog.setOnTakeCouponListener(new TakeCouponDialog.OnTakeCouponListener() {
                @Override
                public void onTakeCoupon(String id) {
                    // A single claim sends false as the take-all flag, so takeCouponSuccess
                    // reloads the list afterwards.
                    mPresenter.takeCourseCoupon(String.valueOf(PreferencesUtils.getInt(CouponActivity.this, Constant.USERIDKEY)),id,false);
                    Log.i("wtf", "id：" + id);
                }

                @Override
                public void onTakeAllCoupon(String ids) {
                    mPresenter.takeCourseCoupon(String.valueOf(PreferencesUtils.getInt(CouponActivity.this, Constant.USERIDKEY)),ids,true);
                    Log.i("wtf", "ids：" + ids);
                }
            });
            takeCouponDialog.show(getSupportFragmentManager(), "TakeCouponDialog");
        } else {
            takeCouponDialog.setCouponData(couponEntities);
        }
    }

    @Override
    public void takeCouponSuccess(boolean isTakeAll) {
        // After a single claim the list is fetched again and, since the dialog is still visible,
        // showCouponData only updates its data; after a take-all the dialog is dismissed.
        if (!isTakeAll){
            mPresenter.getCouponList(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)));
        }else {
            takeCouponDialog.cancel();
        }
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @OnClick({R.id.my_coupon_back, R.id.my_take_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_coupon_back:
                finish();
                break;
            case R.id.my_take_coupon:
                // The loading view stays until showCouponData or applyResult calls
                // showContentView.
                showLoadingView();
                mPresenter.getCouponList(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)));
                break;
        }
    }
}
