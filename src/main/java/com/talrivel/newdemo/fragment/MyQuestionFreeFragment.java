/*
 * Shows a paged list of the user's questions of one type in a pull-to-refresh RecyclerView and
 * opens the question detail screen when a row is tapped. The type comes from the fragment
 * arguments in initView. initData then attaches the view to the presenter, wires the refresh
 * delegate and the adapter, and fires the first page request. The presenter answers through
 * showDataSuccess, which replaces the rows on page 1 and appends them otherwise, or through
 * showDataError and applyResult. currentPage is shared by refresh, load-more and retry, so every
 * request asks for the page last set there.
 */
package com.talrivel.newdemo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.QuestionDetailActivity;
import com.talrivel.newdemo.adapter.MyQuestionAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.contract.MyQuestionContract;
import com.talrivel.newdemo.entity.MyQuestionEntity;
import com.talrivel.newdemo.presenter.MyQuestionPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问答碎片类
 */
public class MyQuestionFreeFragment extends BaseFragment<MyQuestionPresenter, MyQuestionEntity> implements MyQuestionContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.my_question_recyclerView)
    RecyclerView myQuestionRecyclerView;
    @BindView(R.id.my_question_refresh)
    BGARefreshLayout myQuestionRefresh;
    private MyQuestionPresenter myQuestionPresenter;
    /**
     * Page counter sent with every request. Page 1 means the response replaces the rows; any
     * higher page means it is appended.
     */
    private int currentPage = 1;
    /**
     * Read once from the arguments and sent as a string with every request.
     */
    private int questionType;

    private MyQuestionAdapter myQuestionAdapter;
    /**
     * Stays null until the first initData. That null check is what limits the first-page request
     * to one, even if the view is built again.
     */
    private ArrayList<MyQuestionEntity.EntityBean.ListBean> mQuestionDatas;

    /**
     * Builds the fragment without arguments. The caller must set a Bundle holding
     * Constant.QUESTION_TYPE before the fragment starts, because initView reads it unguarded.
     */
    public static MyQuestionFreeFragment getInstance() {
        MyQuestionFreeFragment mFarment = new MyQuestionFreeFragment();
        return mFarment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_question;
    }

    @Override
    protected int injectTarget() {
        return R.id.my_question_refresh;
    }

    @Override
    protected void doRetry() {
        // Repeats the last request at the current page, so a failed page 3 is retried as page 3
        // rather than page 1.
        myQuestionPresenter.getMyQuestionData(String.valueOf(currentPage), String.valueOf(questionType));
    }

    @Override
    public MyQuestionPresenter getPresenter() {
        // Keeps the presenter in a field so that initData and the refresh callbacks call the same
        // instance.
        myQuestionPresenter = new MyQuestionPresenter(getActivity());
        return myQuestionPresenter;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        questionType = arguments.getInt(Constant.QUESTION_TYPE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        myQuestionPresenter.attachView(this, getActivity());
        myQuestionRefresh.setDelegate(this);
        myQuestionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // Runs only on the first setup, so the loading view and the first request are not
        // repeated.
        if (mQuestionDatas == null) {
            mQuestionDatas = new ArrayList<>();
            showLoadingView();
            myQuestionPresenter.getMyQuestionData(String.valueOf(currentPage), String.valueOf(questionType));
        }
        // The adapter is built once and keeps its rows. The listener, animation and setAdapter
        // below run every time, because the RecyclerView may be new.
        if (myQuestionAdapter == null) {
            BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
            myQuestionRefresh.setRefreshViewHolder(refreshHolder);
            myQuestionAdapter = new MyQuestionAdapter(R.layout.item_my_question, mQuestionDatas);
        }
        //添加点击事件,进入问答界面
        myQuestionAdapter.setOnItemClickListener(this);
        myQuestionAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // Lets the load animation play each time an item comes into view, not only the first time.
        myQuestionAdapter.isFirstOnly(false);
        myQuestionRecyclerView.setAdapter(myQuestionAdapter);
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showDataSuccess(MyQuestionEntity data) {
        List<MyQuestionEntity.EntityBean.ListBean> newDatas = data.getEntity().getList();
        // A pull-to-refresh resets currentPage to 1 before asking. So after paging to 3, the
        // refresh response replaces the list instead of being appended to it.
        if (currentPage == 1) {
            myQuestionAdapter.setNewData(newDatas);
        } else {
            myQuestionAdapter.addData(newDatas);
        }
        // Both spinners are stopped, because one handler serves refresh and load-more alike.
        myQuestionRefresh.endRefreshing();
        myQuestionRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        myQuestionRefresh.endRefreshing();
        myQuestionRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        myQuestionPresenter.getMyQuestionData(String.valueOf(currentPage), String.valueOf(questionType));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The presenter's isLoad flag decides whether more pages exist. Returning false tells the
        // layout not to show a load-more state. Otherwise the page goes from 2 to 3, for example,
        // before the request.
        if (myQuestionPresenter.isLoad) {
            currentPage++;
            myQuestionPresenter.getMyQuestionData(String.valueOf(currentPage), String.valueOf(questionType));
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's id is passed to the detail screen under Constant.QUESTIONID_KEY.
        MyQuestionEntity.EntityBean.ListBean listBean = (MyQuestionEntity.EntityBean.ListBean) adapter.getItem(position);
        int questionId = listBean.getId();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.QUESTIONID_KEY, questionId);
        startActivity(QuestionDetailActivity.class, bundle);
    }
}
