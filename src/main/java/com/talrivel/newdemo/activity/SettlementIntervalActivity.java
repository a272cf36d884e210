/*
 * Shows the detail of one settlement period: summary amounts fetched with findSettlementById and a
 * paged income list fetched with settlementInfoList, both keyed by the id from the intent.
 * initData and reloadActivity send both queries. Refresh and load-more gestures re-query only the
 * list. The summary arrives in showDataSuccess, list pages in showSettlementListData, and failures
 * of either query in showDataError. When applyResult runs it sets isLoadMore, and load-more
 * requests then stop until a pull-to-refresh clears the flag.
 */
package com.talrivel.newdemo.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.TotalIncomeCenterAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.SettlementIntervalContract;
import com.talrivel.newdemo.entity.BaseBean;
import com.talrivel.newdemo.entity.InComeListBean;
import com.talrivel.newdemo.entity.InComeListEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.presenter.SettlementIntervalPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.RefreshUtil;

import java.util.ArrayList;

/**
 * 结算周期详情
 */
public class SettlementIntervalActivity extends BaseActivity<SettlementIntervalPresenter, PublicEntity>
        implements SettlementIntervalContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.settlement_total_income)
    TextView settlementTotalIncome;
    @BindView(R.id.popularize_income)
    TextView popularizeIncome;
    @BindView(R.id.reward_income)
    TextView rewardIncome;
    @BindView(R.id.settlement_des)
    TextView settlementDes;
    @BindView(R.id.settlement_interval_back)
    ImageView settlementIntervalBack;
    @BindView(R.id.settlemnent_detail_recyclerView)
    RecyclerView settlemnentDetailRecyclerView;
    @BindView(R.id.settlemnent_detail_refresh)
    BGARefreshLayout settlemnentDetailRefresh;


    private SettlementIntervalPresenter settlementIntervalPresenter;
    private int currentPage = 1;
    private boolean isLoadMore;
    private int settlementId;

    private TotalIncomeCenterAdapter totalIncomeCenterAdapter;
    private ArrayList<InComeListEntity.EntityBean> mIncomeDatas;

    @Override
    public void applyResult() {
        // With the flag set, onBGARefreshLayoutBeginLoadingMore returns false. Only
        // onBGARefreshLayoutBeginRefreshing sets it back to false.
        isLoadMore = true;
        settlemnentDetailRefresh.endRefreshing();
        settlemnentDetailRefresh.endLoadingMore();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlemnent_detail_refresh);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {
        // currentPage is not reset here, so if it stands at 3, the list result is appended by
        // showSettlementListData rather than replacing the rows.
        settlementIntervalPresenter.findSettlementById(String.valueOf(settlementId));
        settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId),
                String.valueOf(currentPage));
    }

    @Override
    public SettlementIntervalPresenter getPresenter() {
        settlementIntervalPresenter = new SettlementIntervalPresenter(this);
        return settlementIntervalPresenter;
    }

    @Override
    protected void initView() {
        // The back button gets its listener here because this class has no @OnClick method.
        settlementIntervalBack.setOnClickListener(view -> finish());
        settlementIntervalPresenter.attachView(this, this);
        Intent intent = getIntent();
        // Falls back to -1 when the extra is absent, and that value is then sent as the string
        // "-1" in both queries.
        settlementId = intent.getIntExtra(Constant.SETTLEMENTID, -1);
        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        settlemnentDetailRefresh.setRefreshViewHolder(refreshHolder);
        settlemnentDetailRefresh.setDelegate(this);
        settlemnentDetailRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        settlemnentDetailRecyclerView.setLayoutManager(linearLayoutManager);
        if (mIncomeDatas == null) {
            mIncomeDatas = new ArrayList<>();
        }
        totalIncomeCenterAdapter = new TotalIncomeCenterAdapter(R.layout.earing_item, mIncomeDatas);
        settlemnentDetailRecyclerView.setAdapter(totalIncomeCenterAdapter);
    }


    @Override
    protected void initData() {
        showLoadingView();
        settlementIntervalPresenter.findSettlementById(String.valueOf(settlementId));
        settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId),
                String.valueOf(currentPage));
    }


    @Override
    public void showDataSuccess(PublicEntity entity) {
        // Amounts are shown exactly as the entity returns them, with a "¥" prefix and no number
        // formatting.
        settlementTotalIncome.setText("¥" + entity.getEntity().getBalancePrice());
        popularizeIncome.setText("¥" + entity.getEntity().getSpreadPrice());
        rewardIncome.setText("¥" + entity.getEntity().getRewardPrice());
        settlementDes.setText("申请结算时间" + entity.getEntity().getCreateTime() + ",结算周期" + entity.getEntity().getCycleNum() + "期");
    }

    @Override
    public void showDataError(String errorMsg) {
        // This callback serves both queries, so a failed summary request also lowers currentPage
        // when it is above 1. After a failed load-more of page 3, the next attempt asks for 3
        // again.
        if (currentPage > 1) {
            currentPage -= 1;
        }
        showShortToast(errorMsg);
        settlemnentDetailRefresh.endRefreshing();
        settlemnentDetailRefresh.endLoadingMore();
    }

    @Override
    public void showSettlementListData(BaseBean<InComeListBean> bean) {
        // Page 1 replaces the rows, which covers the first load and refresh; later pages are
        // appended.
        if (currentPage == 1) {
            totalIncomeCenterAdapter.setNewData(bean.getEntity().getList());
        } else {
            totalIncomeCenterAdapter.addData(bean.getEntity().getList());
        }
        settlemnentDetailRefresh.endRefreshing();
        settlemnentDetailRefresh.endLoadingMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_interval;
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh reloads only the income list; the summary amounts keep their earlier values.
        currentPage = 1;
        settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId),
                String.valueOf(currentPage));
        // Clears the flag so load-more works again after a refresh.
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            return false;
        } else {
            // The page is advanced before the request, so showSettlementListData appends the
            // result; showDataError steps it back on failure.
            currentPage += 1;
            settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId),
                    String.valueOf(currentPage));
        }
        return true;
    }
}
