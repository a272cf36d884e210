/*
 * Paged, pull-to-refresh list of teachers. initData builds the list and adapter and asks the
 * presenter for page 1. Pulling down resets to page 1 and pulling up requests the next page, and
 * showDataSuccess replaces or appends rows depending on currentPage. isLoadMore, set by
 * applyResult and cleared by a refresh, stops further paging. Row taps open the detail page, while
 * the child-view tap opens the question form for logged-in users when isQuestion is not 0.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.ChooseLessonExperAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.ChooseLessonExperFragmentContract;
import com.talrivel.newdemo.entity.ExperListEntity;
import com.talrivel.newdemo.presenter.ChooseLessonExperFragmentPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 业内名师列表页面
 **/

public class TeacherListAct extends BaseActivity<ChooseLessonExperFragmentPresenter, ExperListEntity> implements ChooseLessonExperFragmentContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.toolbar_public_back)
    ImageView back;
    @BindView(R.id.toolbar_public_title)
    TextView title;
    @BindView(R.id.title_lin)
    LinearLayout title_lin;
    @BindView(R.id.chooselesson_exper_refresh)
    BGARefreshLayout chooselessonExperRefresh;


    @BindView(R.id.chexper_rec)
    RecyclerView chexperRec;

    /**
     * One-based page index sent to the presenter as a string; page 1 replaces the rows and higher
     * pages append.
     */
    private int currentPage = 1;
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    private ChooseLessonExperFragmentPresenter chooseLessonExperFragmentPresenter;
    private ChooseLessonExperAdapter adapter;
    private List<ExperListEntity.EntityBean.ListBean> datasEntityList;
    /**
     * While true, pulling up requests nothing; only a pull-down refresh sets it back to false.
     */
    private boolean isLoadMore;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.chooselesson_exper_stateView);
    }

    @Override
    public void applyResult() {
        // Besides blocking further paging, it ends both the refreshing and the loading-more
        // indicator.
        isLoadMore = true;
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_chooselesson_exper;
    }

    @Override
    public ChooseLessonExperFragmentPresenter getPresenter() {
        chooseLessonExperFragmentPresenter = new ChooseLessonExperFragmentPresenter(this);
        return chooseLessonExperFragmentPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {
        title_lin.setVisibility(View.VISIBLE);
        title.setText("业内名师");

        chooseLessonExperFragmentPresenter.attachView(this, this);
        chexperRec.setHasFixedSize(true);
        chexperRec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        chooselessonExperRefresh.setRefreshViewHolder(refreshHolder);
        chooselessonExperRefresh.setDelegate(this);
        //进入页面自动加载一次数据
        if (datasEntityList == null) {
            datasEntityList = new ArrayList<>();
        }
        // The adapter wraps the list held in datasEntityList, which is created empty on first
        // entry.
        adapter = new ChooseLessonExperAdapter(R.layout.item_chooselesson_exper, datasEntityList,this);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // The load animation plays only the first time each row appears, not when it scrolls back
        // into view.
        adapter.isFirstOnly(true);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        chexperRec.setAdapter(adapter);
        // The first request is sent only after the adapter is attached, so the page-1 reply in
        // showDataSuccess has an adapter to fill.
        chooseLessonExperFragmentPresenter.getExperListData(currentPage + "");
    }

    @Override
    public void showDataSuccess(ExperListEntity entity) {
        // Example: after page 1 is shown, a pull-up makes currentPage 2 and this branch appends
        // page 2's rows; a pull-down sets it back to 1 and the list is replaced.
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Resetting to page 1 and clearing isLoadMore together re-enables paging for the refreshed
        // list.
        currentPage = 1;
        chooseLessonExperFragmentPresenter.getExperListData(currentPage + "");
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells BGARefreshLayout not to enter the loading-more state, and
        // currentPage is left unchanged.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        chooseLessonExperFragmentPresenter.getExperListData(currentPage + "");
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ExperListEntity.EntityBean.ListBean teacher = (ExperListEntity.EntityBean.ListBean) adapter.getItem(position);
        // 0 means the teacher takes no questions, so the child view opens the detail page just as
        // a row tap does.
        if (teacher.getIsQuestion() == 0) {
            moveToDetail(teacher);
        } else {
            // Guests are sent to the login screen and the question form is not opened.
            if (checkLogin()) return;
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.IS_QUESTION, teacher.getIsQuestion());
            bundle.putInt(Constant.TEACHERID_KEY, teacher.getId());
            startActivity(PutQuestionActivity.class, bundle);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ExperListEntity.EntityBean.ListBean teacher = (ExperListEntity.EntityBean.ListBean) adapter.getItem(position);
        moveToDetail(teacher);
    }

    private void moveToDetail(ExperListEntity.EntityBean.ListBean teacher) {
        Bundle bundle = new Bundle();
        // The detail page gets the whole bean, plus its id and isQuestion as separate extras.
        bundle.putSerializable("teacherBean", teacher);
        bundle.putInt(Constant.TEACHERID_KEY, teacher.getId());
        bundle.putInt(Constant.IS_QUESTION, teacher.getIsQuestion());
        startActivity(ExpertDetailActivity.class, bundle);
    }

    private boolean checkLogin() {
        // localUserId and bundleHere come from BaseActivity, and the default id marks a guest;
        // returning true tells the caller that the login screen was opened instead.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return true;
        }
        return false;
    }

    @OnClick(R.id.toolbar_public_back)
    public void onViewClicked() {
        finish();
    }
}
