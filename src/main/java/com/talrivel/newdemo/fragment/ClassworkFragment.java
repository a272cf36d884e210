/*
 * Shows a course's homework as a paged, pull-to-refresh list through ClassworkPresenter, with the
 * same page counter rules as the exam list: load-more raises currentPage, refresh, retry and a
 * RefreshClasswork event reset it to 1, and an error lowers it. A tap picks an action from the
 * item's exam record: no record goes through checkClasswork and then gotoClasswork before
 * ExamBeginAcitivity opens, status 1 opens it directly, and other records fetch their questions
 * page by page. The tap stores examType and Id, and setExamQuestion reuses them with
 * pagerCurrentPage until every page is in questionData, then posts them as a sticky DataEvent and
 * opens ExamAnalysisActivity.
 */
package com.talrivel.newdemo.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.adapter.ClassworkListAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.contract.ClassworkContract;
import com.talrivel.newdemo.entity.ClassworkEntity;
import com.talrivel.newdemo.entity.RefreshClasswork;
import com.talrivel.newdemo.exam.acticity.ExamAnalysisActivity;
import com.talrivel.newdemo.exam.acticity.ExamBeginAcitivity;
import com.talrivel.newdemo.exam.entity.DataEvent;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;
import com.talrivel.newdemo.presenter.ClassworkPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassworkFragment extends BaseFragment<ClassworkPresenter, ClassworkEntity> implements ClassworkContract.View {

    @BindView(R.id.classworkRefresh)
    SwipeRefreshLayout classworkRefresh;
    @BindView(R.id.classworkListView)
    RecyclerView classworkListView;
    private ClassworkListAdapter classworkAdapter;
    private int courseId;
    private int currentPage = 1;
    private String courseName;
    /**
     * Type and record id of the item being analysed, set on tap and reused for each follow-up
     * question page request.
     */
    private int examType;
    private int Id;
    /**
     * Question page counter, separate from currentPage, which pages the homework list.
     */
    private int pagerCurrentPage = 1;
    /**
     * Collects questions across pages for one analysis; replaced by a fresh list once the analysis
     * screen is opened.
     */
    List<ExamQuestionEntity.EntityBean.ListBean> questionData = new ArrayList<>();

    public ClassworkFragment() {
    }

    @Override
    protected int injectTarget() {
        return R.id.classworkContent;
    }

    @Override
    public ClassworkPresenter getPresenter() {
        return new ClassworkPresenter();
    }

    @Override
    protected void initView() {
        courseId = getArguments().getInt(Constant.COURSEID, 0);
        courseName = getArguments().getString("courseName");
        classworkRefresh.setColorSchemeResources(R.color.main_color);
        classworkListView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The course name read from the arguments is handed to the adapter.
        classworkAdapter = new ClassworkListAdapter(courseName);
        classworkListView.setAdapter(classworkAdapter);
        classworkAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            mPresenter.getClassworkList(localUserId, courseId, currentPage);

        }, classworkListView);
        classworkRefresh.setOnRefreshListener(() -> {
            currentPage = 1;
            mPresenter.getClassworkList(localUserId, courseId, currentPage);
        });
        classworkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-read at tap time; the default id means no user is logged in, so login opens
                // instead.
                localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    ClassworkEntity.EntityBean.ListBean item = (ClassworkEntity.EntityBean.ListBean) adapter.getItem(position);
                    if (item != null) {
                        // No record yet: checkClasswork is asked first, and its callback starts
                        // the work only on success.
                        if (item.getExamRecord() == null) {
                            mPresenter.checkClasswork(localUserId, item.getId());
                        } else {
                            int status = item.getExamRecord().getStatus();
                            int marking = item.getExamRecord().getMarking();
                            int marked = item.getExamRecord().getMarked();
                            // Status 1 opens the record for answering, using the record id, not
                            // the item id.
                            if (status == 1) {
                                ExamBeginAcitivity.start(requireActivity(), item.getExamRecord().getId());
                            } else if (marking == 1) {
                                if (marked == 1) {
                                    examType = item.getExamRecord().getType();
                                    Id = item.getExamRecord().getId();
                                    mPresenter.getExamQuestion(localUserId, examType, Id, pagerCurrentPage);
                                } else {
                                    Toast.makeText(requireActivity(), "正在批阅中...", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Neither status 1 nor marking 1: the questions are fetched
                                // straight away.
                                examType = item.getExamRecord().getType();
                                Id = item.getExamRecord().getId();
                                mPresenter.getExamQuestion(localUserId, examType, Id, pagerCurrentPage);
                            }
                        }
                    }
                }
            }
        });


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.attachView(this, getActivity());
        showLoadingView();
        mPresenter.getClassworkList(localUserId, courseId, currentPage);

    }




    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_work;
    }

    @Override
    protected void doRetry() {
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        currentPage = 1;
        showLoadingView();
        mPresenter.getClassworkList(localUserId, courseId, currentPage);
    }

    @Override
    public void getClassworkError(String error) {
        classworkRefresh.setRefreshing(false);
        // Undoes the load-more increment so the failed page is asked for again on the next
        // load-more.
        currentPage--;
        classworkAdapter.loadMoreFail();
        Toast.makeText(requireActivity(),error,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setClassworkList(List<ClassworkEntity.EntityBean.ListBean> list, boolean hasNextPage) {
        classworkRefresh.setRefreshing(false);
        if (classworkAdapter.getEmptyView() == null) {
            classworkAdapter.setEmptyView(R.layout.download_empty_layout, classworkListView);
            ((TextView) classworkAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无作业");
        }
        // Page 1 replaces the list and later pages are appended; hasNextPage then either keeps
        // load-more on or marks the end.
        if (currentPage == 1) {
            classworkAdapter.setNewData(list);
        } else {
            classworkAdapter.addData(list);
        }
        if (hasNextPage) {
            classworkAdapter.loadMoreComplete();
        } else {
            classworkAdapter.loadMoreEnd();
        }
    }

    @Override
    public void gotoClasswork(int classworkId, boolean result, String msg) {
        if (result) {
            ExamBeginAcitivity.start(requireActivity(), classworkId);
        } else {
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void checkClasswork(int classworkId, boolean success, String msg) {
        if (success) {
            // A successful check goes on to gotoClasswork, whose callback opens the work with the
            // same id.
            mPresenter.gotoClasswork(localUserId, classworkId);
        } else {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setExamQuestion(ExamQuestionEntity result) {
        // Appends this page, then asks for the next while pages remain: with 3 pages, the replies
        // for pages 1 and 2 request pages 2 and 3, and the reply for page 3 opens the analysis. A
        // reply reporting 0 pages ends after the first.
        questionData.addAll(result.getEntity().getList());
        if (pagerCurrentPage < result.getEntity().getPages()) {
            pagerCurrentPage++;
            mPresenter.getExamQuestion(localUserId, examType, Id, pagerCurrentPage);
        } else {
            Bundle bundle = new Bundle();
            // Sticky, so a subscriber that registers after this post still receives the questions.
            EventBus.getDefault().postSticky(new DataEvent(questionData));
            bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
            bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
            bundle.putInt(Constant.EXAM_RECORD_ID, Id);
            bundle.putBoolean(Constant.EXAM_EVAL_KEY, false);
            startActivity(ExamAnalysisActivity.class, bundle);
            showContentView();
            // start the next analysis request from a clean state; the posted event keeps its own list
            questionData = new ArrayList<>();
            pagerCurrentPage = 1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshClassworkEvent(RefreshClasswork RefreshClasswork) {
        currentPage = 1;
        mPresenter.getClassworkList(localUserId, courseId, currentPage);
    }
}
