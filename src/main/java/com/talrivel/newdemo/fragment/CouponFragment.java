/*
 * Shows the user's coupons in a paged pull-to-refresh list. initData asks the presenter for page
 * 1, and the presenter answers through showCouponData, setCouponShopData, showDataError or
 * applyResult. currentPage holds the last page requested: page 1 replaces the adapter's data,
 * later pages are appended, and a failed load-more steps the page back. Tapping an item's child
 * view either fetches that coupon's shop info first or toggles the item between expanded and
 * collapsed.
 */
package com.talrivel.newdemo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.CouponAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.contract.CouponContract;
import com.talrivel.newdemo.entity.CouponEntity;
import com.talrivel.newdemo.presenter.CouponPresenter;
import com.talrivel.newdemo.util.RefreshUtil;

/**
 * 我的优惠券列表
 */
public class CouponFragment extends BaseFragment<CouponPresenter, CouponEntity> implements CouponContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.coupon_recycler)
    RecyclerView couponRecycler;
    @BindView(R.id.coupon_refresh)
    BGARefreshLayout couponRefresh;
    private CouponAdapter couponAdapter;
    /**
     * Last page requested; pull-to-refresh and retry set it back to 1.
     */
    private int currentPage = 1;
    /**
     * Set by applyResult; while true, load-more gestures are refused until doRetry clears it.
     */
    private boolean isLoadMore;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected int injectTarget() {
        return R.id.coupon_refresh;
    }

    @Override
    public CouponPresenter getPresenter() {
        return new CouponPresenter(getActivity());
    }

    @Override
    protected void initView() {
        couponRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        couponRefresh.setDelegate(this);
        couponRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Starts empty; the first page arrives through showCouponData.
        couponAdapter = new CouponAdapter(R.layout.item_coupon, null);
        //展开/收起适用范围,未取过的先去获取
        couponAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CouponEntity.EntityBean.ListBean item = couponAdapter.getItem(position);
            // Fetches shop info only when the item is collapsed, has no cached shop text and its
            // coupon's setting status is not 2; the answer expands it through setCouponShopData.
            // In every other case the tap only flips the expanded state.
            if (!item.isShow() && TextUtils.isEmpty(item.getShopInfo()) && item.getCoupon().getSettingStatus() != 2) {
                mPresenter.getCouponShopData(String.valueOf(item.getCoupon().getId()), position);
            } else {
                item.setShow(!item.isShow());
                couponAdapter.notifyItemChanged(position);
            }
        });
        couponRecycler.setAdapter(couponAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoadingView();
        mPresenter.getCouponList(String.valueOf(currentPage));
    }

    @Override
    protected void doRetry() {
        currentPage = 1;
        isLoadMore = false;
        mPresenter.getCouponList(String.valueOf(currentPage));
    }

    @Override
    public void showCouponData(CouponEntity couponEntity) {
        // Page 1 (first load or refresh) replaces the list. After two load-mores, currentPage is
        // 3, so that page is appended instead.
        if (currentPage == 1) {
            couponAdapter.setNewData(couponEntity.getEntity().getList());
        } else {
            couponAdapter.addData(couponEntity.getEntity().getList());
        }
        couponRefresh.endRefreshing();
        couponRefresh.endLoadingMore();
    }

    @Override
    public void setCouponShopData(String shopData, int position) {
        // Uses the position that was captured when the request was made, stores the fetched text
        // on that item, then expands it.
        CouponEntity.EntityBean.ListBean item = couponAdapter.getItem(position);
        item.setShopInfo(shopData);
        item.setShow(true);
        couponAdapter.notifyItemChanged(position);
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // Undoes the increment made in onBGARefreshLayoutBeginLoadingMore so the same page is
        // asked for next time. For example, a failing page 3 sets currentPage back to 2.
        if (couponRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        couponRefresh.endRefreshing();
        couponRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        couponRefresh.endRefreshing();
        couponRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        doRetry();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            // Returning false declines the load-more, so the layout shows no loading state.
            return false;
        }
        currentPage++;
        mPresenter.getCouponList(String.valueOf(currentPage));
        return true;
    }
}
