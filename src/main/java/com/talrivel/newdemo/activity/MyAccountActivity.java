/*
 * Shows the user's account balance and a paged list of account records, and opens a recharge
 * popup. Every load goes through the presenter's requestMyAccountData with currentPage as a
 * string. The result comes back through showDataSuccess, applyResult or showDataError, and each of
 * them stops the refresh and load-more indicators. currentPage is shared state: pull-to-refresh
 * and onRestart reset it, reload reuses it, load-more increments it, and showDataSuccess reads it
 * to decide between replacing and appending. Choosing an amount in the popup starts
 * RechargeActivity with that price.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.MyAccountAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.MyAccountContract;
import com.talrivel.newdemo.entity.MyAccountDataEntity;
import com.talrivel.newdemo.entity.MyAccountListEntity;
import com.talrivel.newdemo.presenter.MyAccountPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.widget.RechargePop;

import java.util.ArrayList;

public class MyAccountActivity extends BaseActivity<MyAccountPresenter, MyAccountDataEntity> implements MyAccountContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, RechargePop.OnRechargeItemClickLister {
    /**
     * Page of the latest request, starting at 1; it is sent to the presenter as a string.
     */
    private int currentPage = 1;
    /**
     * Set in getPresenter; initView and every request use it, so getPresenter must have run before
     * initView.
     */
    private MyAccountPresenter myAccountPresenter;
    @BindView(R.id.my_banlance)
    TextView myBanlance;
    @BindView(R.id.my_account_recyclerView)
    RecyclerView myAccountRecyclerView;
    @BindView(R.id.my_account_refresh)
    BGARefreshLayout myAccountRefresh;
    /**
     * Backing list handed to the adapter in initView, and created there only if it is still null.
     */
    private ArrayList<MyAccountListEntity.EntityBean.ListBean> mAccountDatas;
    private MyAccountAdapter myAccountAdapter;
    /**
     * Anchor view that the recharge popup is shown against.
     */
    @BindView(R.id.line_bottom)
    View line;
    private RechargePop rechargePop;

    @Override
    public void setAdapter() {
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.my_account_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Reloads whatever page is current rather than resetting to 1.
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
    }

    @Override
    public MyAccountPresenter getPresenter() {
        myAccountPresenter = new MyAccountPresenter(this);
        return myAccountPresenter;
    }


    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_34394b));
        myAccountPresenter.attachView(this, this);
        myAccountRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        myAccountRefresh.setDelegate(this);
        myAccountRecyclerView.setHasFixedSize(true);
        myAccountRecyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        if (mAccountDatas == null) {
            mAccountDatas = new ArrayList<>();
        }
        myAccountAdapter = new MyAccountAdapter(R.layout.item_account_list,mAccountDatas);
        myAccountRecyclerView.setAdapter(myAccountAdapter);
        rechargePop = new RechargePop(this);
        rechargePop.setOnRechargeItemClickLister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resetting to page 1 means that coming back to this screen, for example after a recharge,
        // replaces the list and refreshes the balance.
        currentPage = 1;
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
    }

    @Override
    protected void initData() {
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(MyAccountDataEntity myAccountDataEntity) {
        myBanlance.setText(String.valueOf(myAccountDataEntity.getMyAccountEntity().getEntity().getBalance()));
        // Page 1 replaces the list and later pages append, so page 3 adds its rows after those of
        // pages 1 and 2.
        if (currentPage == 1) {
            myAccountAdapter.setNewData(myAccountDataEntity.getMyAccountListEntity().getEntity().getList());
        } else {
            myAccountAdapter.addData(myAccountDataEntity.getMyAccountListEntity().getEntity().getList());
        }
        // Both indicators are stopped because this one callback serves both pull-to-refresh and
        // load-more.
        myAccountRefresh.endRefreshing();
        myAccountRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        myAccountRefresh.endRefreshing();
        myAccountRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String result) {
        showShortToast(result);
        myAccountRefresh.endRefreshing();
        myAccountRefresh.endLoadingMore();
    }

    @OnClick({R.id.my_account_back, R.id.recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_account_back:
                finish();
                break;
            case R.id.recharge:
                rechargePop.showPopupWindow(line);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        currentPage = 1;
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // When the presenter's isLoad flag is false, returning false tells the refresh layout that
        // no loading began, and the page is not advanced.
        if (!myAccountPresenter.isLoad) {
            return false;
        }
        currentPage++;
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
        return true;
    }


    @Override
    public void onRechargeItemClick(double price) {
        Bundle bundle = new Bundle();
        // The chosen amount travels under Constant.RECHARGE_PRICE for RechargeActivity to read.
        bundle.putDouble(Constant.RECHARGE_PRICE, price);
        startActivity(RechargeActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account;
    }
}
