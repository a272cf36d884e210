/*
 * Shows, as a paged list, the agents one level below the agent whose id comes from the intent,
 * with pull-to-refresh and load-more. The presenter fetches one page at a time by agent id and
 * page number. Results come back through showDataSuccess or showDataError, which replace or append
 * rows and stop the refresh indicators. The refresh callbacks and the result handlers share
 * currentPage and isLoadMore: a refresh resets the page to 1, load-more advances it, and a failed
 * page is stepped back.
 */
package com.talrivel.newdemo.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.SubordinatePromoterAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.SubordinatePromoterContract;
import com.talrivel.newdemo.entity.AgentUserListBean;
import com.talrivel.newdemo.entity.BaseBean;
import com.talrivel.newdemo.presenter.SubordinatePromoterPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.RefreshUtil;

import java.util.ArrayList;

/**
 * 类描述 ：下一级推广会员
 */

public class SubordinatePromoterActivity extends BaseActivity<SubordinatePromoterPresenter, BaseBean<AgentUserListBean>> implements SubordinatePromoterContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.lower_promotion_member_num)
    TextView lowerPromotionMemberNum;
    @BindView(R.id.lower_promotion_member_recyclerView)
    RecyclerView lowerPromotionMemberRecyclerView;
    @BindView(R.id.lower_promotion_member_refresh)
    BGARefreshLayout lowerPromotionMemberRefresh;
    private SubordinatePromoterPresenter subordinatePromoterPresenter;
    private SubordinatePromoterAdapter subordinatePromoterAdapter;
    private ArrayList<AgentUserListBean.AgentUserBean> mSubordDatas;
    /**
     * Page numbers start at 1. Page 1 replaces the list, and any higher page is appended.
     */
    private int currentPage = 1;
    /**
     * While this is true, load-more requests are refused. Only a pull refresh clears it.
     */
    private boolean isLoadMore;
    private int agentId;

    @Override
    public void applyResult() {
        // Blocks further load-more until the next pull refresh, and stops whichever indicator is
        // running.
        isLoadMore = true;
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.lower_promotion_member_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Re-requests the page held in currentPage, so a reload after paging fetches that page,
        // not page 1.
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    public SubordinatePromoterPresenter getPresenter() {
        // This is the only place the presenter field is assigned, so initView and every request
        // depend on this having run first.
        subordinatePromoterPresenter = new SubordinatePromoterPresenter(this);
        return subordinatePromoterPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subordinate_promoter;
    }

    @Override
    protected void initView() {
        // If the extra is missing, agentId stays -1, and that is still sent to the presenter as
        // "-1".
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        subordinatePromoterPresenter.attachView(this, this);
        BGAMeiTuanRefreshViewHolder bgaMeiTuanRefreshViewHolder = RefreshUtil.getRefreshHolder(true);
        lowerPromotionMemberRefresh.setRefreshViewHolder(bgaMeiTuanRefreshViewHolder);
        lowerPromotionMemberRefresh.setDelegate(this);
        lowerPromotionMemberRecyclerView.setHasFixedSize(true);
        lowerPromotionMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list is created only when absent, so the adapter always receives a non-null list.
        if (mSubordDatas == null) {
            mSubordDatas = new ArrayList<>();
        }
        subordinatePromoterAdapter = new SubordinatePromoterAdapter(R.layout.subord_item, mSubordDatas);
        lowerPromotionMemberRecyclerView.setAdapter(subordinatePromoterAdapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(BaseBean<AgentUserListBean> bean) {
        // The total is shown in brackets, so 12 becomes "(12)". It comes from the response, not
        // from the number of rows loaded so far.
        lowerPromotionMemberNum.setText("(" + bean.getEntity().getTotalCount() + ")");
        // Page 1, whether from the first load or a pull refresh, replaces the rows. Any later page
        // is appended.
        if (currentPage == 1) {
            subordinatePromoterAdapter.setNewData(bean.getEntity().getList());
        } else {
            subordinatePromoterAdapter.addData(bean.getEntity().getList());
        }
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // Undoes the increment made by load-more so the failed page is requested again. If page 3
        // fails, currentPage returns to 2 and the next load-more asks for 3. Page 1 is never
        // decremented.
        if (currentPage > 1) {
            currentPage--;
        }
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @Override
    public void setAdapter() {

    }

    @OnClick(R.id.lower_promotion_member_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to 1 makes showDataSuccess replace the list instead of appending to it.
        currentPage = 1;
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
        // Re-enables load-more that applyResult may have switched off.
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout that no load has started.
        if (isLoadMore) {
            return false;
        }
        // The page is advanced before the request is sent. showDataError steps it back if that
        // page fails.
        currentPage++;
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
        return true;
    }
}
