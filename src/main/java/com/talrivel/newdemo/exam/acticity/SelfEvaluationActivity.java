/*
 * Reads a record id and exam type from the launch intent. When the user taps the evaluation
 * button, it fetches every page of that record's questions through ExamReportPresenter. Pages
 * arrive one request at a time, and each response triggers the next request until the last page.
 * The accumulated list is then posted as a sticky EventBus event, ExamAnalysisActivity is opened
 * with the type, the record id and two true flags, and this screen finishes.
 */
package com.talrivel.newdemo.exam.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.AppManager;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.exam.contract.ExamReportContract;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.DataEvent;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;
import com.talrivel.newdemo.exam.entity.SelfEvaluationEntity;
import com.talrivel.newdemo.exam.presenter.ExamReportPresenter;
import com.talrivel.newdemo.util.Constant;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelfEvaluationActivity extends BaseActivity<ExamReportPresenter, SelfEvaluationEntity>
        implements ExamReportContract.View {

    private SelfEvaluationEntity datas;
    private int recordId;
    private int examType;
    private ExamReportPresenter examReportPresenter;
    /**
     * Page numbers start at 1 and advance in setExamQuestion() as each response arrives.
     */
    private int pagerCurrentPage = 1;
    List<ExamQuestionEntity.EntityBean.ListBean> questionData = new ArrayList<>();

    @Override
    public void applyResult() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_self_evaluation);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_evaluation;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initData() {
        // Any open ExamBeginAcitivity is closed through AppManager before the presenter is
        // attached.
        AppManager.getAppManager().finishActivity(ExamBeginAcitivity.class);
        examReportPresenter.attachView(this, this);
        RichText.initCacheDir(this);
        Intent intent = getIntent();

        // Both extras default to 0 when absent, and that value is what gets sent with each
        // question request.
        recordId = intent.getIntExtra(Constant.EXAM_RECORD_ID, 0);
        examType = intent.getIntExtra(Constant.EXAM_TYPE_KEY, 0);


    }

    @Override
    public ExamReportPresenter getPresenter() {
        examReportPresenter = new ExamReportPresenter(this);
        return examReportPresenter;

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(SelfEvaluationEntity data) {
        datas = data;
    }


    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    public void showExam(CreateCustomExamEntity data) {

    }

    @OnClick(R.id.exam_goto_eval)
    public void onViewClicked() {
       examReportPresenter.getExamQuestion(examType, recordId, pagerCurrentPage);
    }

    // 逐页加载全部题目，加载完后进入解析页
    @Override
    public void setExamQuestion(ExamQuestionEntity data) {
        // Every response is appended, and a new request is sent only while more pages remain. For
        // example, with 3 pages, the responses for pages 1 and 2 each fetch the next page, and
        // page 3 takes the else branch. If the total is 0 or 1, the first response goes straight
        // to that branch.
        questionData.addAll(data.getEntity().getList());
        if (pagerCurrentPage < data.getEntity().getPages()) {
            pagerCurrentPage++;
            examReportPresenter.getExamQuestion(examType, recordId, pagerCurrentPage);
        }else {
            Bundle bundle = new Bundle();
            // The event is posted sticky, so ExamAnalysisActivity can still receive the full list
            // when it subscribes after it starts.
            EventBus.getDefault().postSticky(new DataEvent(questionData));
            bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
            bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS,true);
            bundle.putInt(Constant.EXAM_RECORD_ID,recordId);
            bundle.putBoolean(Constant.EXAM_EVAL_KEY,true);
            startActivity(ExamAnalysisActivity.class, bundle);
            showContentView();
            finish();
        }


    }
}
