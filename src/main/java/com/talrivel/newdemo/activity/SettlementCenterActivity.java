/*
 * Shows a paged list of settlement periods for the agent id passed in the launching intent, with
 * pull-to-refresh and load-more. initView wires the refresh layout and adapter, initData asks the
 * presenter for page 1, and the presenter answers through showDataSuccess or showDataError. Both
 * callbacks close the refresh and load-more indicators. currentPage is shared by the gesture
 * callbacks and the result callbacks: it is advanced before a load-more request and stepped back
 * if that request fails. Tapping a row opens SettlementIntervalActivity with that row's id.
 */
package com.talrivel.newdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.SettlenmentCenterAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.SettlementCenterContract;
import com.talrivel.newdemo.entity.SettlementListEntity;
import com.talrivel.newdemo.presenter.SettlementCenterPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算中心
 */
public class SettlementCenterActivity extends BaseActivity<SettlementCenterPresenter, SettlementListEntity>
        implements SettlementCenterContract.View, BGARefreshLayout.BGARefreshLayoutDelegate,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.settlemnent_recyclerView)
    RecyclerView settlemnentRecyclerView;
    @BindView(R.id.settlemnent_refresh)
    BGARefreshLayout settlemnentRefresh;
    @BindView(R.id.total_cycle)
    TextView totalCycle;

    private SettlementCenterPresenter settlementCenterPresenter;
    /**
     * Page sent with every query; while it is 1, a successful result replaces the rows instead of
     * appending them.
     */
    private int currentPage = 1;
    private int agentId;
    private boolean isLoadMore;
    private SettlenmentCenterAdapter settlenmentCenterAdapter;
    private ArrayList<SettlementListEntity.EntityBean.SettlementListBean> mSettlementDatas;

    @Override
    public void applyResult() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlemnent_refresh);
    }

    @Override
    public void setAdapter() {

    }

    /**
     * Each call builds a fresh presenter and stores it in the field that every query in this class
     * goes through.
     */
    @Override
    public SettlementCenterPresenter getPresenter() {
        settlementCenterPresenter = new SettlementCenterPresenter(this);
        return settlementCenterPresenter;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        // Attaches the view before any query is sent, so results can reach showDataSuccess and
        // showDataError.
        settlementCenterPresenter.attachView(this, this);
        Intent intent = getIntent();
        // Falls back to -1 when the extra is absent, and that value is then sent as the string
        // "-1" in every query.
        agentId = intent.getIntExtra(Constant.AGENTID, -1);
        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        settlemnentRefresh.setRefreshViewHolder(refreshHolder);
        settlemnentRefresh.setDelegate(this);
        settlemnentRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        settlemnentRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built over this list, so an existing list is kept rather than replaced.
        if (mSettlementDatas == null) {
            mSettlementDatas = new ArrayList<>();
        }
        settlenmentCenterAdapter = new SettlenmentCenterAdapter(R.layout.settlement_item, mSettlementDatas);
        settlenmentCenterAdapter.setOnItemClickListener(this);
        settlemnentRecyclerView.setAdapter(settlenmentCenterAdapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        settlementCenterPresenter.querySettlementList(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(SettlementListEntity entity) {
        List<SettlementListEntity.EntityBean.SettlementListBean> settlementList = entity.getEntity().getSettlementList();
        // The heading uses the server's total count, not the number of rows loaded so far, e.g. a
        // total of 12 shows "共(12)期".
        totalCycle.setText("共(" + entity.getEntity().getTotalCount() + ")期");
        // Page 1 covers both the first load and a pull-to-refresh, so stale rows are dropped;
        // later pages are appended.
        if (currentPage == 1) {
            settlenmentCenterAdapter.setNewData(settlementList);
        } else {
            settlenmentCenterAdapter.addData(settlementList);
        }
        // Both indicators are ended because this one callback answers either gesture.
        settlemnentRefresh.endRefreshing();
        settlemnentRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
        // Undoes the increment made in onBGARefreshLayoutBeginLoadingMore: if page 3 fails,
        // currentPage goes back to 2, so the next load-more asks for 3 again. Page 1 is never
        // lowered.
        if (currentPage > 1) {
            currentPage -= 1;
        }
        settlemnentRefresh.endRefreshing();
        settlemnentRefresh.endLoadingMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_center;
    }

    @OnClick(R.id.settlement_cycle_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to 1 before the query makes showDataSuccess replace the list rather than
        // append to it.
        currentPage = 1;
        settlementCenterPresenter.querySettlementList(String.valueOf(agentId), String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout not to enter its loading-more state, so no request is
        // made.
        if (isLoadMore) {
            return false;
        } else {
            // The page is advanced before the request is sent, so showDataSuccess sees the new
            // page number and appends.
            currentPage += 1;
            settlementCenterPresenter.querySettlementList(String.valueOf(agentId), String.valueOf(currentPage));
        }
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the adapter's current data so the position matches the rows on screen after any
        // replace or append.
        List<SettlementListEntity.EntityBean.SettlementListBean> data = adapter.getData();
        int id = data.get(position).getId();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.SETTLEMENTID, id);
        startActivity(SettlementIntervalActivity.class, bundle);
    }
}
