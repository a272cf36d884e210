/*
 * Shows the report for one finished exam record and lets the user move on from it. initData reads
 * the intent extras and asks the presenter for the report. showDataSuccess fills the score,
 * accuracy, time and knowledge-point texts and builds a six-column grid with one cell per question
 * card. Tapping a cell makes the presenter fetch every page of questions for the record into
 * questionData, and setExamQuestion then hands the list to the analysis screen through a sticky
 * EventBus event. recordId and examType are shared state read by the presenter calls and the
 * button handlers.
 */
package com.talrivel.newdemo.exam.acticity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.MyExamActivity;
import com.talrivel.newdemo.base.AppManager;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.exam.adapter.ExamReportAdapter;
import com.talrivel.newdemo.exam.contract.ExamReportContract;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.DataEvent;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;
import com.talrivel.newdemo.exam.entity.ExamReportQuestionEntity;
import com.talrivel.newdemo.exam.entity.SelfEvaluationEntity;
import com.talrivel.newdemo.exam.presenter.ExamReportPresenter;
import com.talrivel.newdemo.exam.view.CompletedView;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.MathUtils;
import com.talrivel.newdemo.util.TimeUtils;
import com.zzhoujay.richtext.RichText;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ExamExerciseReportActivity extends BaseActivity<ExamReportPresenter, SelfEvaluationEntity> implements ExamReportContract.View, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.tasks_view)
    CompletedView tasksView;
    @BindView(R.id.exam_report_percent)
    TextView examReportPercent;
    @BindView(R.id.exam_report_time)
    TextView examReportTime;
    @BindView(R.id.exam_report_right_count)
    TextView examReportRightCount;
    @BindView(R.id.gridView)
    RecyclerView examReportRecyclerView;
    @BindView(R.id.exam_report_sites)
    TextView examReportSites;
    @BindView(R.id.exam_report_again_tv)
    TextView examReportAgainTv;

    @BindView(R.id.exam_report_record)
    LinearLayout exam_report_record;
    @BindView(R.id.exam_report_titleName)
    TextView examReportTitleName;
    @BindView(R.id.exam_exam_flag)TextView examExamFlag;
    @BindView(R.id.exam_percent_flag) TextView examPercentFlag;
    @BindView(R.id.exam_report_user_score)TextView examReportUserScore;
    @BindView(R.id.exam_report_user_score_layout) LinearLayout examReportUserScoreLayout;
    /**
     * Set by getPresenter; initView and initData call it and expect it to be non-null by then.
     */
    private ExamReportPresenter examReportPresenter;
    /**
     * Set from the intent only when not arriving from analysis; showDataSuccess overwrites it with
     * the id in the returned report, so the retry, history and question calls use that id.
     */
    private int recordId;
    /**
     * Questions collected across pages after a grid tap; cleared on each tap so pages from an
     * earlier tap are not mixed in.
     */
    List<ExamQuestionEntity.EntityBean.ListBean> questionData = new ArrayList<>();
    /**
     * 1-based number of the next question page to request, reset to 1 on each grid tap.
     */
    private int pagerCurrentPage = 1;
    /**
     * Grid position of the tapped cell, kept until all question pages have arrived.
     */
    private int pos;
    private boolean isAnalysisFrom;
    private int examType;

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_exercise_report;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_report_stateView);
    }

    @Override
    protected void reloadActivity() {
            // Requests the report again with the current recordId, which showDataSuccess sets from
            // the last loaded report.
            examReportPresenter.getExamReport(String.valueOf(recordId));
    }

    @Override
    public ExamReportPresenter getPresenter() {
        // Stores the presenter in this class's own field as well as returning it, since other
        // methods here call examReportPresenter directly.
        return examReportPresenter = new ExamReportPresenter(this);
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void initView() {
        examReportPresenter.attachView(this, this);
        // Six cells per row; both scroll directions are turned off so the grid itself never
        // scrolls.
        examReportRecyclerView.setLayoutManager(new GridLayoutManager(this, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Sets up the RichText cache used for the knowledge-point text; unRegisterSomething
        // recycles it.
        RichText.initCacheDir(this);
    }


    @Override
    protected void initData() {
       isAnalysisFrom = getIntent().getBooleanExtra(Constant.ANALYSIS_TO_REPORT,false);
       myExam = getIntent().getBooleanExtra("myExam",false);
        // From the analysis screen the record id goes straight into the request; otherwise it is
        // kept in recordId and the exam-begin screen is closed first.
        if (isAnalysisFrom){
            examReportPresenter.getExamReport(String.valueOf(getIntent().getIntExtra(Constant.EXAM_RECORD_ID, 0)));
        }else{
            recordId =  getIntent().getIntExtra(Constant.EXAM_RECORD_ID, 0);
            AppManager.getAppManager().finishActivity(ExamBeginAcitivity.class);
            examReportPresenter.getExamReport(String.valueOf(recordId));
        }
         // A missing extra gives 0, which matches no case in changeReportUI or examTypeClick, so
         // the layout keeps its defaults and the fifteen button does nothing.
         examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
        changeReportUI(examType);
    }

    /**
     * 根据examType改变报告的ui展示
     * @param examType
     */
    private void changeReportUI(int examType) {
        // Only type 1 relabels the score fields as points; types 2 to 4 just reveal the user-score
        // row, and type 4 also swaps the retry text. The title set for type 1 is later replaced by
        // showDataSuccess.
        switch (examType) {
            case 1:
                examReportTitleName.setText(getString(R.string.exam_report));
                examReportAgainTv.setText(getString(R.string.exam_again));
                examExamFlag.setText("得分");
                examPercentFlag.setText("分");
                examReportUserScoreLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                examReportUserScoreLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
               examReportUserScoreLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                examReportAgainTv.setText(getString(R.string.exam_again_free));
                examReportUserScoreLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
    private boolean myExam;
    private SelfEvaluationEntity datas;
    @Override
    public void showDataSuccess(SelfEvaluationEntity data) {
        datas = data;
        SelfEvaluationEntity.EntityBean.ExamRecordBean examRecord = data.getEntity().getExamRecord();
        recordId = data.getEntity().getExamRecord().getId();
        // The title becomes the record name in brackets followed by the report label, whatever
        // examType set before.
        examReportTitleName.setText("["+examRecord.getName()+"]报告");
        if (examType == 1){
            // Accuracy is passed to MathUtils.setScale with scale 0 for display.
            examReportPercent.setText(MathUtils.setScale(examRecord.getAccuracy(), 0));
            examReportUserScore.setText((MessageFormat.format("{0}分/{1}分", examRecord.getUserScore(), examRecord.getScore())));
        }else {
            examReportPercent.setText(MathUtils.setScale(examRecord.getAccuracy(), 0));
            examReportUserScore.setText((MessageFormat.format("{0}分/{1}分", examRecord.getUserScore(), examRecord.getScore())));
        }
        // The ring progress takes accuracy cast to int, which drops the fraction: 87.9 becomes 87.
        tasksView.setProgress((int) examRecord.getAccuracy());
        // The record's exam time is multiplied by 1000 before formatting, so 90 becomes 90000.
        examReportTime.setText(TimeUtils.formateDuration(examRecord.getExamTime() * 1000));
        examReportRightCount.setText(String.valueOf(examRecord.getRightNum()));
        LinkedHashMap<String, String> allPointMap = examRecord.getAllPointMap();
        // Each point's text is joined with newlines and rendered as rich text; with a null or
        // empty map the sites view keeps whatever it showed before.
        if (allPointMap != null && !allPointMap.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> itm : allPointMap.entrySet()) {
                sb.append(itm.getValue()).append("\n");
            }
            RichText.from(sb.toString()).into(examReportSites);
        }
        // Copies each card's question score and user score in order, so grid position i is card i
        // and the position given to onItemClick maps to the same question.
        List<SelfEvaluationEntity.EntityBean.CardDataBean.CardDataListBean> cards = data.getEntity().getCardData().getCardDataList();
        List<ExamReportQuestionEntity> list = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            ExamReportQuestionEntity questionEntity = new ExamReportQuestionEntity();
            questionEntity.setScore(cards.get(i).getQuestionScore());
            questionEntity.setUserScore(cards.get(i).getUserScore());
            list.add(questionEntity);
        }
        // A new adapter is built for each response, with this activity as its click listener.
        ExamReportAdapter examReportAdapter = new ExamReportAdapter(R.layout.item_exam_report_option, list);
        examReportAdapter.setOnItemClickListener(this);
        examReportRecyclerView.setAdapter(examReportAdapter);
    }

    @Override
    public void applyResult() {

    }


    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    public void unRegisterSomething() {
        // Releases the RichText resources set up by initCacheDir in initView.
        RichText.recycle();
    }



    @OnClick({R.id.exam_report_back, R.id.exam_report_again, R.id.exam_report_fifteen, R.id.exam_report_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_report_back:
                finish();
                break;
            case R.id.exam_report_again:
                // The presenter answers through showExam, which opens the exam-begin screen and
                // closes this one.
                mPresenter.startAgainExam(String.valueOf(recordId));
                break;
            case R.id.exam_report_fifteen:
                examTypeClick();
                break;
            case R.id.exam_report_record:
                // Opens the history list and closes this report.
                startActivity(ExamMyHistoryActivity.class);
                finish();
                break;
        }
    }

    private void examTypeClick() {
        // Type 1 goes to the personal exam list when the myExam extra was set and to the
        // real-topic list otherwise; types 2 and 3 start the same retry as the again button; type
        // 4 opens the free test paper list. Other values do nothing.
        switch (examType){
            case 1:
                if (myExam){
                    startActivity(MyExamActivity.class);
                }else {
                    startActivity(ExamRealTopicTestActivity.class);
                }
                finish();
                break;
            case 2:
            case 3:
                mPresenter.startAgainExam(String.valueOf(recordId));
                break;
            case 4:
                startActivity(ExamFreeTestPaperActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Starts a fresh collection with page 1 and an empty questionData, so repeated taps do not
        // duplicate questions.
        pos = position;
        pagerCurrentPage = 1;
        questionData.clear();
        mPresenter.getExamQuestion(examType, recordId, pagerCurrentPage);
    }

    @Override
    public void setExamQuestion(ExamQuestionEntity questionEntity) {
        // Pages are appended in arrival order, and each page triggers the next request until the
        // page count is reached. With 3 pages the requests are 1, 2 and 3, and only then does the
        // analysis screen open.
        questionData.addAll(questionEntity.getEntity().getList());
        if (pagerCurrentPage < questionEntity.getEntity().getPages()) {
            ++pagerCurrentPage;
            mPresenter.getExamQuestion(examType, recordId, pagerCurrentPage);
        } else {
            Bundle bundle = new Bundle();
            // Posted sticky so the analysis screen can still receive the list after it is created.
            EventBus.getDefault().postSticky(new DataEvent(questionData));
            // The index passed is 1-based: tapping the first cell (position 0) sends 1.
            bundle.putInt(Constant.EXAM_QUESTION_INDEX, pos+1);
            bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
            bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
            startActivity(ExamAnalysisActivity.class, bundle);
        }
    }

    @Override
    public void showExam(CreateCustomExamEntity customExamEntity) {
        // Starts the new exam with the entity returned for startAgainExam, then finishes this
        // report.
        ExamBeginAcitivity.start(this,customExamEntity.getEntity());
        finish();
    }
}
