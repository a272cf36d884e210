/*
 * Shows the agent's promotion income: the total, and a paged list of income records with
 * pull-to-refresh and load-more. reloadActivity resets to page 1 and sends two presenter queries.
 * Their results arrive in showDataSuccess (the total) and showIncomeList (the records), while
 * showDataError and applyResult end the refresh animations. currentPage decides whether a page
 * replaces or extends the adapter's data. Once applyResult sets isLoadMore, no further load-more
 * request is made until the next reload.
 */
package com.talrivel.newdemo.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.TotalIncomeCenterAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.TotalIncomeContract;
import com.talrivel.newdemo.entity.AgentUserListBean;
import com.talrivel.newdemo.entity.BaseBean;
import com.talrivel.newdemo.entity.InComeListBean;
import com.talrivel.newdemo.presenter.TotalIncomePresenter;
import com.talrivel.newdemo.util.RefreshUtil;

import java.util.ArrayList;

/**
 * 推广总收益:收益总额、收益明细,去结算
 */
public class TotalIncomeActivity extends BaseActivity<TotalIncomePresenter, BaseBean<AgentUserListBean.AgentUserBean>>
        implements TotalIncomeContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.total_income_back)
    ImageView totalIncomeBack;
    @BindView(R.id.total_income_price)
    TextView totalIncomePrice;
    @BindView(R.id.total_income_settlement)
    TextView totalIncomeSettlement;
    @BindView(R.id.total_income_refresh)
    BGARefreshLayout totalIncomeRefresh;
    @BindView(R.id.total_income_recyclerView)
    RecyclerView totalIncomeRecyclerView;

    /**
     * Set in getPresenter and used directly instead of mPresenter. initView needs getPresenter to
     * have run first, or the attachView call hits null.
     */
    private TotalIncomePresenter totalIncomePresenter;
    private TotalIncomeCenterAdapter totalIncomeCenterAdapter;
    /**
     * The last requested page, counted from 1.
     */
    private int currentPage = 1;
    /**
     * While true, load-more is refused; reloadActivity clears it.
     */
    private boolean isLoadMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_total_income;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.total_income_refresh);
    }

    @Override
    public TotalIncomePresenter getPresenter() {
        totalIncomePresenter = new TotalIncomePresenter(this);
        return totalIncomePresenter;
    }

    @Override
    protected void initView() {
        totalIncomePresenter.attachView(this, this);
        totalIncomeBack.setOnClickListener(view -> finish());
        totalIncomeSettlement.setOnClickListener(view -> startActivity(PreSettlementAccountActivity.class));
        totalIncomeRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        totalIncomeRefresh.setDelegate(this);
        totalIncomeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts empty; showIncomeList fills it.
        totalIncomeCenterAdapter = new TotalIncomeCenterAdapter(R.layout.earing_item, new ArrayList<>());
        totalIncomeRecyclerView.setAdapter(totalIncomeCenterAdapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        // The first load and a pull-to-refresh take the same path.
        reloadActivity();
    }

    @Override
    protected void reloadActivity() {
        // Both fields are reset before querying, so the page-1 response replaces the list and
        // load-more works again.
        currentPage = 1;
        isLoadMore = false;
        totalIncomePresenter.queryAgentIncome();
        totalIncomePresenter.queryIncomeInfoList(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(BaseBean<AgentUserListBean.AgentUserBean> bean) {
        AgentUserListBean.AgentUserBean.AgentIncomeBean agentIncome = bean.getEntity().getAgentIncome();
        // A null agentIncome shows ¥0; otherwise the returned sum follows the ¥ sign.
        totalIncomePrice.setText("¥" + (agentIncome == null ? "0" : agentIncome.getIncomeSumPrice()));
    }

    @Override
    public void showIncomeList(BaseBean<InComeListBean> bean) {
        // Page 1 replaces the rows, as on a refresh, and later pages are appended. After two
        // load-mores currentPage is 3, and its records go after those of pages 1 and 2.
        if (currentPage == 1) {
            totalIncomeCenterAdapter.setNewData(bean.getEntity().getList());
        } else {
            totalIncomeCenterAdapter.addData(bean.getEntity().getList());
        }
        // Both animations are ended because this one callback answers both a refresh and a
        // load-more.
        totalIncomeRefresh.endRefreshing();
        totalIncomeRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        totalIncomeRefresh.endRefreshing();
        totalIncomeRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Blocks every later load-more until a reload clears the flag.
        isLoadMore = true;
        totalIncomeRefresh.endRefreshing();
        totalIncomeRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        reloadActivity();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout not to start loading more.
        if (isLoadMore) {
            return false;
        }
        // The page number goes up before the request, so from page 1 this requests "2".
        currentPage++;
        totalIncomePresenter.queryIncomeInfoList(String.valueOf(currentPage));
        return true;
    }
}
