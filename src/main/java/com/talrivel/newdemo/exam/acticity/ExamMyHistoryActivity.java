/*
 * Shows a paged, filterable list of the user's past exams and turns row button taps into follow-up
 * actions. The filter menu supplies the list and refresh views. Subject, grade and sort choices,
 * pull to refresh, onRestart and reloadActivity all go back to page 1 and query the presenter with
 * the current filters; load-more moves to the next page. Results arrive in showDataSuccess, which
 * replaces or appends rows depending on the page number. Review buttons fetch every question page
 * in turn into questionData, post it as a sticky EventBus event and open the analysis screen.
 */
package com.talrivel.newdemo.exam.acticity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.ClassLevelActivity;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.entity.ClassGradeEntity;
import com.talrivel.newdemo.exam.adapter.ExamHistoricalAdapter;
import com.talrivel.newdemo.exam.contract.ExamMyHistoryContract;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.DataEvent;
import com.talrivel.newdemo.exam.entity.ExamMyHistoryEntity;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;
import com.talrivel.newdemo.exam.entity.SelfEvaluationEntity;
import com.talrivel.newdemo.exam.presenter.ExamMyHistoryPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.widget.ExamFilterDropMenu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description  我的考试记录
 */

public class ExamMyHistoryActivity extends BaseActivity<ExamMyHistoryPresenter, ExamMyHistoryEntity> implements ExamMyHistoryContract.View, ExamHistoricalAdapter.OnChildBtnClickListener {

    @BindView(R.id.examHistoryFilterMenu)
    ExamFilterDropMenu examHistoryFilterMenu;

    private ExamMyHistoryPresenter examMyHistoryPresenter;

    private ExamHistoricalAdapter examHistoricalAdapter;
    /**
     * 1-based page of the history list; showDataSuccess replaces rows when it is 1 and appends
     * otherwise, so every reset path sets it to 1 before requesting.
     */
    private int currentPage = 1;
    /**
     * order, type, gradeId and disciplineId are passed unchanged to every getExamHistory call;
     * order comes from the sort menu, the ids from the grade and subject menus, and type is never
     * assigned here so it stays 0.
     */
    private int order;
    private int type;
    private String gradeId;
    private String disciplineId;
    private RecyclerView listView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Exam id whose question pages are being fetched; setExamQuestion reuses it with examType for
     * each further page.
     */
    private int Id;
    //试卷类型
    private int examType;

    /**
     * 1-based page of the question fetch for review; reset to 1 on each review tap and advanced in
     * setExamQuestion up to the reported page count.
     */
    private int pagerCurrentPage = 1;

    /**
     * Collects questions across pages; cleared on each review tap so questions from an earlier
     * exam are not mixed in.
     */
    List<ExamQuestionEntity.EntityBean.ListBean> questionData = new ArrayList<>();
    //是否是自我评价
    private boolean isEval;
    //考试记录ID
    private int recordId;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.examHistoryFilterMenu);
    }

    @Override
    public ExamMyHistoryPresenter getPresenter() {
        examMyHistoryPresenter = new ExamMyHistoryPresenter(this);
        return examMyHistoryPresenter;
    }

    @Override
    protected void initView() {
        examMyHistoryPresenter.attachView(this, this);
        examHistoryFilterMenu.filterExamHistory(true);
        // The list and refresh views belong to the filter menu, so they are taken from it after
        // filterExamHistory(true) sets it up.
        listView = examHistoryFilterMenu.getListView();
        refreshLayout = examHistoryFilterMenu.getRefreshView();

        listView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setColorSchemeResources(R.color.main_color);

        examHistoricalAdapter = new ExamHistoricalAdapter(R.layout.iitem_exam_historical);
        examHistoricalAdapter.setOnChildBtnClickListener(this);
        listView.setAdapter(examHistoricalAdapter);

        // Load-more requests the next page with the current filters; showDataError steps the
        // counter back so a failed page is requested again.
        examHistoricalAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            examMyHistoryPresenter.getExamHistory(String.valueOf(currentPage), order, type, gradeId, disciplineId);

        }, listView);

        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            examMyHistoryPresenter.getExamHistory(String.valueOf(currentPage), order, type, gradeId, disciplineId);

        });

        examHistoryFilterMenu.setOnFilterListener(new ExamFilterDropMenu.OnFilterListener() {
            @Override
            public void onSubjectFilter(String ID) {
                disciplineId = ID;
                refreshLayout.setRefreshing(true);
                currentPage = 1;
                examMyHistoryPresenter.getExamHistory(String.valueOf(currentPage), order, type, gradeId, disciplineId);

            }

            @Override
            public void onGradeFilter(String ID) {
                gradeId = ID;
                refreshLayout.setRefreshing(true);
                currentPage = 1;
                examMyHistoryPresenter.getExamHistory(String.valueOf(currentPage), order, type, gradeId, disciplineId);

            }

            @Override
            public void onSortFilter(String name) {
                // The sort menu reports its choice as a string that must parse as an integer; it
                // becomes the order parameter.
                order = Integer.parseInt(name);
                refreshLayout.setRefreshing(true);
                currentPage = 1;
                examMyHistoryPresenter.getExamHistory(String.valueOf(currentPage), order, type, gradeId, disciplineId);
            }
        });

    }

    @Override
    protected void initData() {
        // First load: the grade and subject lists for the filter menu, plus page 1 of the history
        // with default filters.
        refreshLayout.setRefreshing(true);
        examMyHistoryPresenter.getClassGrade();
        examMyHistoryPresenter.getExamHistory(String.valueOf(currentPage), order, type, gradeId, disciplineId);
    }

    @Override
    public void showDataSuccess(ExamMyHistoryEntity historyEntity) {
        refreshLayout.setRefreshing(false);
        // The empty view is built only once, on the first result, with the no-records text.
        if (examHistoricalAdapter.getEmptyView() == null) {
            examHistoricalAdapter.setEmptyView(R.layout.download_empty_layout, listView);
            TextView emptyTv = examHistoricalAdapter.getEmptyView().findViewById(R.id.emptyTv);
            emptyTv.setText("暂无考试记录");

        }

        // Page 1 replaces the rows (refresh or filter change) and later pages append, e.g. after
        // two load-mores currentPage is 3 and its rows go below the first two pages.
        if (currentPage == 1) {
            examHistoricalAdapter.setNewData(historyEntity.getEntity().getList());
        } else {
            examHistoricalAdapter.addData(historyEntity.getEntity().getList());
        }

        // loadMoreComplete keeps load-more active while the server reports a next page;
        // loadMoreEnd stops further page requests.
        if (historyEntity.getEntity().isHasNextPage()) {
            examHistoricalAdapter.loadMoreComplete();

        } else {
            examHistoricalAdapter.loadMoreEnd();
        }
    }

    @Override
    public void setClassGrade(ClassGradeEntity gradeEntity) {
        // Subject and grade lists each get a leading "All" entry with id 0 before the server's
        // items.
        List<String> sortList = new ArrayList<>();
        sortList.add("默认排序");
        sortList.add("考试时间排序");
        sortList.add("分数排序");

        List<ClassGradeEntity.DisciplineListBean> disciplineListBeans = new ArrayList<>();
        ClassGradeEntity.DisciplineListBean disciplineListBean = new ClassGradeEntity.DisciplineListBean();
        disciplineListBean.setDisciplineName("全部");
        disciplineListBean.setId(0);
        disciplineListBeans.add(disciplineListBean);
        disciplineListBeans.addAll(gradeEntity.getDisciplineList());

        List<ClassGradeEntity.GradeListBean> gradeListBeans = new ArrayList<>();
        ClassGradeEntity.GradeListBean gradeListBean = new ClassGradeEntity.GradeListBean();
        gradeListBean.setGradeName("全部");
        gradeListBean.setId(0);
        gradeListBeans.add(gradeListBean);
        gradeListBeans.addAll(gradeEntity.getGradeList());

        examHistoryFilterMenu.setFilterData(disciplineListBeans, gradeListBeans, sortList);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshLayout.setRefreshing(true);
        currentPage = 1;
        examMyHistoryPresenter.getExamHistory(String.valueOf(currentPage), order, type, gradeId, disciplineId);

    }

    @Override
    protected void reloadActivity() {
        refreshLayout.setRefreshing(true);
        currentPage = 1;
        examMyHistoryPresenter.getExamHistory(String.valueOf(currentPage), order, type, gradeId, disciplineId);

    }

    @Override
    public void showDataError(String string) {
        refreshLayout.setRefreshing(false);
        // Undoes the page step made by load-more; loadMoreFail lets the user retry.
        currentPage--;
        examHistoricalAdapter.loadMoreFail();
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
    }


    @OnClick(R.id.exam_history_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setClassListByLevel() {

    }

    @Override
    public void onChildBtnClick(int position, ExamMyHistoryEntity.EntityBean entity) {
        // Row buttons by position: 0 opens the exam by its id, 1 restarts it through the
        // presenter, 2 and 3 fetch questions for review (3 as self-evaluation), and 4 opens the
        // class level screen with the paper's grade and discipline ids and the level id.
        switch (position) {
            case 4:
                Bundle bundle = new Bundle();
                bundle.putInt("gradeId", entity.getExamPaper().getGradeId());
                bundle.putInt("disciplineId", entity.getExamPaper().getDisciplineId());
                bundle.putInt("levelId", entity.getLevelNameId());
                startActivity(ClassLevelActivity.class, bundle);
                break;
            case 0:
                ExamBeginAcitivity.start(this, entity.getId());
                break;
            case 1:
                mPresenter.startAgainExam(String.valueOf(entity.getId()));
                break;
            case 3:
                // Starts a fresh page-by-page question fetch; recordId is kept for the marked
                // branch of showExamAnalysisData.
                questionData.clear();
                pagerCurrentPage = 1;
                isEval = true;
                Id = entity.getId();
                examType = entity.getType();
                recordId = entity.getId();
                examMyHistoryPresenter.getExamQuestion(entity.getType(), entity.getId(), pagerCurrentPage);
                break;
            case 2:
                // Same fetch as case 3 but not self-evaluation; the loading view stays up until
                // setExamQuestion has received the last page.
                questionData.clear();
                pagerCurrentPage = 1;
                Id = entity.getId();
                examType = entity.getType();
                showLoadingView();
                isEval = false;
                examMyHistoryPresenter.getExamQuestion(entity.getType(), entity.getId(), pagerCurrentPage);

                break;
        }
    }

    @Override
    public void showExamAnalysisData(SelfEvaluationEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.EXAM_REPORT_TO_ANALYSIS, entity);
        bundle.putInt(Constant.EXAM_TYPE_KEY, examType);

        // Self-evaluation with status 2, marking 2 and marked 1 opens analysis with the stored
        // recordId; any other combination opens the exercise report with the record id and type
        // from the response. Outside self-evaluation, analysis gets the history flag and the
        // response's record id.
        if (isEval) {
            if (entity.getEntity().getExamRecord().getStatus() == 2 && entity.getEntity().getExamRecord().getMarking() == 2 && entity.getEntity().getExamRecord().getMarked() == 1) {
                bundle.putBoolean(Constant.EXAM_EVAL_KEY, false);
                bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
                startActivity(ExamAnalysisActivity.class, bundle);

            } else {
                Bundle extras = new Bundle();
                extras.putInt(Constant.EXAM_RECORD_ID, entity.getEntity().getExamRecord().getId());
                extras.putInt(Constant.EXAM_TYPE_KEY, entity.getEntity().getExamRecord().getType());
                bundle.putSerializable(Constant.EXAM_REPORT_TO_ANALYSIS, entity);
                startActivity(ExamExerciseReportActivity.class, extras);
            }

        } else {
            bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
            bundle.putInt(Constant.EXAM_RECORD_ID, entity.getEntity().getExamRecord().getId());
            startActivity(ExamAnalysisActivity.class, bundle);
        }

    }

    @Override
    public void setExamQuestion(ExamQuestionEntity entity) {
        questionData.addAll(entity.getEntity().getList());
        // Requests pages one at a time until the entity's page count is reached; e.g. with 3
        // pages, page 1's response requests page 2, page 2's requests page 3, and only page 3's
        // response posts the event and opens analysis.
        if (pagerCurrentPage < entity.getEntity().getPages()) {
            pagerCurrentPage++;
            examMyHistoryPresenter.getExamQuestion(examType, Id, pagerCurrentPage);

        } else {
            // postSticky keeps the latest DataEvent held in EventBus, so a subscriber that
            // registers after this call still receives the full question list.
            Bundle bundle = new Bundle();
            //发送消息
            DataEvent dataEvent = new DataEvent(questionData);
            //以粘性的方式发送消息
            EventBus.getDefault().postSticky(dataEvent);
            bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
            bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
            bundle.putInt(Constant.EXAM_RECORD_ID, Id);
            bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);
            startActivity(ExamAnalysisActivity.class, bundle);
            showContentView();
        }

    }

    @Override
    public void showExam(CreateCustomExamEntity examEntity) {
        // Result of a restart: opens the new exam while this screen stays open.
        ExamBeginAcitivity.start(this, examEntity.getEntity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_my_history;
    }
}
