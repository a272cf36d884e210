/*
 * Lists teachers in a paged, pull-to-refresh list and opens a teacher's detail page, or the
 * question page for a signed-in user. Page 1 is loaded on start, on retry and on pull-down;
 * load-more raises currentPage and requests the next page, while the presenter's callbacks replace
 * or append rows and end both refresh indicators. The isLoadMore flag, set by applyResult, stops
 * further load-more until the next refresh.
 */
package com.talrivel.newdemo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.ExpertDetailActivity;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.PutQuestionActivity;
import com.talrivel.newdemo.adapter.ChooseLessonExperAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.contract.ChooseLessonExperFragmentContract;
import com.talrivel.newdemo.entity.ExperListEntity;
import com.talrivel.newdemo.presenter.ChooseLessonExperFragmentPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.RefreshUtil;

/**
 * 名师列表(名师大讲堂页面的内容)
 */
public class ChooseLessonExperFragment extends BaseFragment<ChooseLessonExperFragmentPresenter, ExperListEntity>
        implements ChooseLessonExperFragmentContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.chooselesson_exper_refresh)
    BGARefreshLayout chooselessonExperRefresh;
    @BindView(R.id.chexper_rec)
    RecyclerView chexperRec;

    private ChooseLessonExperAdapter adapter;
    /**
     * Page requested last; while it is 1 the next success replaces the list instead of appending.
     */
    private int currentPage = 1;
    /**
     * True after applyResult; while true, load-more is refused, and only doRetry clears it.
     */
    private boolean isLoadMore;

    public static ChooseLessonExperFragment getInstance() {
        return new ChooseLessonExperFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_chooselesson_exper;
    }

    @Override
    protected int injectTarget() {
        return R.id.chooselesson_exper_stateView;
    }

    @Override
    public ChooseLessonExperFragmentPresenter getPresenter() {
        return new ChooseLessonExperFragmentPresenter(getActivity());
    }

    @Override
    protected void initView() {
        chexperRec.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        chooselessonExperRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        chooselessonExperRefresh.setDelegate(this);
        // The adapter starts without data; rows arrive in showDataSuccess.
        adapter = new ChooseLessonExperAdapter(R.layout.item_chooselesson_exper, null, getActivity());
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> moveToDetail(adapter.getItem(position)));
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            ExperListEntity.EntityBean.ListBean teacher = adapter.getItem(position);
            // A child click needs a signed-in user; otherwise the login screen opens with
            // bundleHere and no question page is started.
            if (localUserId == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.IS_QUESTION, teacher.getIsQuestion());
            bundle.putInt(Constant.TEACHERID_KEY, teacher.getId());
            startActivity(PutQuestionActivity.class, bundle);
        });
        chexperRec.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoadingView();
        mPresenter.getExperListData(String.valueOf(currentPage));
    }

    @Override
    protected void doRetry() {
        // Resetting to page 1 makes the next success replace the rows, and clearing isLoadMore
        // lets load-more work again.
        currentPage = 1;
        isLoadMore = false;
        mPresenter.getExperListData(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(ExperListEntity entity) {
        // The page checked here is the one last requested, so page 1 replaces the list and any
        // later page is appended.
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        // Both the refresh and the load-more indicators are ended, since either gesture may have
        // started the request.
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        doRetry();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false turns the load-more down once applyResult has set the flag; otherwise
        // the page counter moves on before the request and true lets the layout show loading.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        mPresenter.getExperListData(String.valueOf(currentPage));
        return true;
    }

    /**
     * The detail page gets the whole teacher row plus its id and question flag as separate extras.
     */
    private void moveToDetail(ExperListEntity.EntityBean.ListBean teacher) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("teacherBean", teacher);
        bundle.putInt(Constant.TEACHERID_KEY, teacher.getId());
        bundle.putInt(Constant.IS_QUESTION, teacher.getIsQuestion());
        startActivity(ExpertDetailActivity.class, bundle);
    }
}
