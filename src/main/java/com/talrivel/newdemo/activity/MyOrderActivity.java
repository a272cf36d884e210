/*
 * Shows the user's orders in a paged list with pull-to-refresh and load-more, lets an order be
 * cancelled through a confirm dialog, and opens a repayment or a detail screen when an order is
 * tapped. The presenter is created in getPresenter and attached in initView. It is asked for a
 * page in initData, onRestart, refresh and load-more, and answers through showDataSuccess,
 * applyResult, showDataError and cancelOrderSuccess. currentPage is the shared cursor: page 1
 * replaces the adapter data and later pages append. Once applyResult sets isLoadMore, load-more is
 * blocked until the next pull-to-refresh.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.MyOrderAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.MyOrderContract;
import com.talrivel.newdemo.entity.MyOrderEntity;
import com.talrivel.newdemo.presenter.MyOrderPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.RefreshUtil;
import com.talrivel.newdemo.widget.UsualDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity<MyOrderPresenter, MyOrderEntity>
        implements MyOrderContract.View, BGARefreshLayout.BGARefreshLayoutDelegate,
        BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.my_order_recyclerView)
    RecyclerView myOrderRecyclerView;
    @BindView(R.id.my_order_refresh)
    BGARefreshLayout myOrderRefresh;


    /**
     * Backing list handed to the adapter in initData; it is created there only if still null.
     */
    private ArrayList<MyOrderEntity.EntityBean.ListBean> mOrderDatas;
    private MyOrderAdapter myOrderAdapter;
    private BGAMeiTuanRefreshViewHolder refreshHolder;

    /**
     * 1-based page number sent to the presenter as a string; reset to 1 by refresh and onRestart,
     * incremented by load-more.
     */
    private int currentPage = 1;
    /**
     * True after applyResult; while it is true, onBGARefreshLayoutBeginLoadingMore declines to
     * load. Pull-to-refresh clears it.
     */
    private boolean isLoadMore;

    /**
     * Assigned in getPresenter; initView and every data request use this instance, so getPresenter
     * must run before initView.
     */
    private MyOrderPresenter myOrderPresenter;


    @Override
    protected View injectTarget() {
        return findViewById(R.id.my_order_refresh);
    }

    /**
     * Re-requests the current page, not page 1. A reload while on page 3 fetches page 3 alone, and
     * showDataSuccess then appends it.
     */
    @Override
    protected void reloadActivity() {
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
    }

    @Override
    public MyOrderPresenter getPresenter() {
        // The new presenter is kept in a field as well as returned, so later requests reach the
        // same instance.
        myOrderPresenter = new MyOrderPresenter(this);
        return myOrderPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        // Attaches the view before initData makes the first request.
        myOrderPresenter.attachView(this, this);
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        myOrderRefresh.setRefreshViewHolder(refreshHolder);
        myOrderRefresh.setDelegate(this);
        myOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false));
    }

    @Override
    protected void initData() {
        if (mOrderDatas == null) {
            mOrderDatas = new ArrayList<>();
        }
        myOrderAdapter = new MyOrderAdapter(R.layout.item_myorder_list, mOrderDatas, this);
        myOrderAdapter.setOnItemClickListener(this);
        myOrderAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        myOrderAdapter.isFirstOnly(false);
        // A child click on an item opens a confirmation dialog. Only the positive button cancels,
        // passing the order id and the adapter position so cancelOrderSuccess can update that row.
        myOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UsualDialog usualDialog = new UsualDialog();
            usualDialog.setMessage("确定要取消该订单吗？");
            usualDialog.setOnPositiveClickListener("确定", () -> {
                // The item is looked up when the button is pressed, not when the dialog opens; a
                // null item cancels nothing.
                MyOrderEntity.EntityBean.ListBean listBean = (MyOrderEntity.EntityBean.ListBean)
                        adapter.getItem(position);
                if (listBean != null) {
                    myOrderPresenter.cancelOrder(listBean.getId(), position);
                }
            });
            // The negative button does nothing beyond closing the dialog.
            usualDialog.setOnNegativeClickListener("稍后", () -> {

            });
            usualDialog.setNegativeColor(R.color.main_color);
            usualDialog.show(getSupportFragmentManager(), "UsualDialog");
        });
        myOrderRecyclerView.setAdapter(myOrderAdapter);
        // Shows the loading state before the first request for page 1.
        showLoadingView();
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen resets the cursor and refetches page 1, which replaces the
        // whole list.
        currentPage = 1;
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(MyOrderEntity entity) {
        // Page 1 replaces the adapter's data and any other page is appended. For example, after
        // load-more moves currentPage to 2, the new rows follow the existing ones. Both indicators
        // are then stopped, whichever one was running.
        if (currentPage == 1) {
            myOrderAdapter.setNewData(entity.getEntity().getList());
        } else {
            myOrderAdapter.addData(entity.getEntity().getList());
        }
        myOrderRefresh.endRefreshing();
        myOrderRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Blocks further load-more until the next pull-to-refresh and stops both indicators.
        isLoadMore = true;
        myOrderRefresh.endRefreshing();
        myOrderRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String erroMsg) {
        showShortToast(erroMsg);
    }

    @OnClick(R.id.my_order_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setAdapter() {

    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to page 1 before the reply arrives makes showDataSuccess replace the list;
        // clearing isLoadMore lets load-more run again.
        currentPage = 1;
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout not to enter the loading-more state. Returning true
        // means a request for the next page is in flight; from page 1 that request is for "2".
        if (isLoadMore) {
            return false;
        }
        currentPage += 1;
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyOrderEntity.EntityBean.ListBean listBean = (MyOrderEntity.EntityBean.ListBean) adapter
                .getItem(position);
        // A null item opens nothing.
        if (listBean != null) {
            String orderStatus = listBean.getOrderStatus();
            // INIT orders reopen the submit screen in pay-again mode with the order id and the
            // sub-order list. SUCCESS orders open the detail screen with order number, time and
            // the three prices as strings. Any other status, such as CANCEL, opens nothing.
            if (orderStatus.equals("INIT")) {
                Bundle bundle = new Bundle();
                String orderId = String.valueOf(listBean.getId());
                bundle.putBoolean(Constant.IS_PAY_AGAIN, true);
                bundle.putString(Constant.ORDER_NUM_KEY, orderId);
                //传递子订单数据
                List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> detailListBeans =
                        listBean.getOrderDetailsList();
                // The detail list is cast to Serializable to fit the Bundle, so the list object
                // must implement it or the cast throws.
                bundle.putSerializable(Constant.ORDER_CHILD_DATA_KEY, (Serializable)
                        detailListBeans);
                startActivity(SubmitOrderActivity.class, bundle);
            } else if (orderStatus.equals("SUCCESS")) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.ORDER_NUM_KEY, listBean.getOrderNo());
                bundle.putString("time", listBean.getCreateTime());
                bundle.putString("allPrice", String.valueOf(listBean.getSumPrice()));
                bundle.putString("yhPrice", String.valueOf(listBean.getYhPrice()));
                bundle.putString("realPrice", String.valueOf(listBean.getRealPrice()));
                bundle.putString("orderId", String.valueOf(listBean.getId()));

                bundle.putSerializable(Constant.ORDER_CHILD_DATA_KEY, (Serializable) listBean
                        .getOrderDetailsList());
                startActivity(OrderDetailActivity.class, bundle);
            }
        }
    }

    @Override
    public void unRegisterSomething() {
        // Drops the refresh holder reference.
        refreshHolder = null;
    }

    @Override
    public void cancelOrderSuccess(int position) {
        // Uses the position captured when the dialog was opened. It marks that row CANCEL locally
        // and redraws only that row instead of refetching.
        MyOrderEntity.EntityBean.ListBean listBean = myOrderAdapter.getData().get(position);
        listBean.setOrderStatus("CANCEL");
        myOrderAdapter.notifyItemChanged(position);
    }
}
