/*
 * Shows the result of one course exam attempt. initData sets the toolbar title from the
 * course-name extra, makes the question grid six columns wide, shows the loading view and asks
 * ExamReportPresenter for the report named by the "examRecordId" extra. showDataSuccess fills in
 * the test name, accuracy, points and duration. It also turns each answer-card entry into an
 * ExamReportQuestionEntity that carries only its full and earned score for ExamReportAdapter.
 * Clicks can close the screen, start the exam again through ExamBeginAcitivity, or return to
 * CourseDetailActivity with the same extras, and the last two also finish this screen.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.exam.acticity.ExamBeginAcitivity;
import com.talrivel.newdemo.exam.adapter.ExamReportAdapter;
import com.talrivel.newdemo.exam.contract.ExamReportContract;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;
import com.talrivel.newdemo.exam.entity.ExamReportQuestionEntity;
import com.talrivel.newdemo.exam.entity.SelfEvaluationEntity;
import com.talrivel.newdemo.exam.presenter.ExamReportPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.MathUtils;
import com.talrivel.newdemo.util.TimeUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程在线练习报告
 */
public class CourseExamReportActivity extends BaseActivity<ExamReportPresenter, SelfEvaluationEntity> implements ExamReportContract.View {
    /**
     * initData and showDataSuccess use these views directly, so they must be set before either one
     * runs.
     */
    ImageView toolbarPublicBack;
    TextView toolbarPublicTitle;
    TextView courseExamReportScore;
    TextView courseExamReportScoreDetail;
    TextView courseExamReportTime;
    TextView courseExamReportAgain;
    TextView courseExamReportContinue;
    RecyclerView courseExamReportListView;
    TextView courseExamReportTest;

    @Override
    public ExamReportPresenter getPresenter() {
        return new ExamReportPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_exam_report;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.course_exam_report_list_view);
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        toolbarPublicTitle.setText(getIntent().getStringExtra(Constant.COURSE_NAME));
        // Each question cell takes one of the six spans, so 14 questions fill two full rows and
        // two cells of a third row.
        courseExamReportListView.setLayoutManager(new GridLayoutManager(this, 6));
        showLoadingView();
        mPresenter.getExamReport(getIntent().getStringExtra("examRecordId"));
    }

    @Override
    protected void reloadActivity() {
        // Sends the same request with the same intent extra, but unlike initData it does not show
        // the loading view first.
        mPresenter.getExamReport(getIntent().getStringExtra("examRecordId"));
    }

    @Override
    public void showDataSuccess(SelfEvaluationEntity data) {
        SelfEvaluationEntity.EntityBean.ExamRecordBean examRecord = data.getEntity().getExamRecord();
        courseExamReportTest.setText(examRecord.getName());
        courseExamReportScore.setText(MathUtils.setScale(examRecord.getAccuracy(), 0));
        // With userScore 80 and score 100 this shows "80分/100分". If the values are numbers,
        // MessageFormat groups large ones, so 1000 shows as "1,000".
        courseExamReportScoreDetail.setText(MessageFormat.format("{0}分/{1}分", examRecord.getUserScore(), examRecord.getScore()));
        // An examTime of 90 becomes 90000 before it is formatted, and the L suffix keeps the
        // product in long arithmetic.
        courseExamReportTime.setText(TimeUtils.formateDuration(examRecord.getExamTime() * 1000L));
        List<ExamReportQuestionEntity> list = new ArrayList<>();
        // Entries keep the answer-card order, and only the two score fields are copied into each
        // grid item.
        for (SelfEvaluationEntity.EntityBean.CardDataBean.CardDataListBean card : data.getEntity().getCardData().getCardDataList()) {
            ExamReportQuestionEntity questionEntity = new ExamReportQuestionEntity();
            questionEntity.setScore(card.getQuestionScore());
            questionEntity.setUserScore(card.getUserScore());
            list.add(questionEntity);
        }
        // A new adapter is set on each success, so a reload rebuilds the grid and does not append
        // to it.
        courseExamReportListView.setAdapter(new ExamReportAdapter(R.layout.item_exam_report_option, list));
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showExam(CreateCustomExamEntity createCustomExamEntity) {
    }

    @Override
    public void setExamQuestion(ExamQuestionEntity examQuestionEntity) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_public_back:
                finish();
                break;
            case R.id.course_exam_report_again:
                Bundle bundle = new Bundle();
                // The course id is read with Constant.COURSEID, but the catalog id is read from
                // the literal "catalogId" and stored under Constant.CATALOG_ID. A missing extra
                // gives 0 in both cases. The pack course id is fixed at -1.
                bundle.putInt(Constant.COURSEID, getIntent().getIntExtra(Constant.COURSEID, 0));
                bundle.putInt(Constant.CATALOG_ID, getIntent().getIntExtra("catalogId", 0));
                bundle.putInt(Constant.PACKCOURSE_ID, -1);
                bundle.putBoolean("Course", true);
                startActivity(ExamBeginAcitivity.class, bundle);
                // Finishing here means the exam screen replaces this report instead of sitting on
                // top of it.
                finish();
                break;
            case R.id.course_exam_report_continue:
                // Passes every original extra on to the course detail screen without changes.
                startActivity(CourseDetailActivity.class, getIntent().getExtras());
                finish();
                break;
            default:
                break;
        }
    }
}
