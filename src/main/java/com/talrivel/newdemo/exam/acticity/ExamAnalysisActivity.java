/*
 * Shows answer analysis for an exam record as one swipeable page per question. In self-evaluation
 * mode it also collects self-given scores and submits them. initView reads the intent extras,
 * registers with EventBus and asks the presenter for the answer card. The question list arrives
 * through the sticky DataEvent, and initData turns it into pager fragments. Fragments report
 * scores and input errors back through EventBus, where getSelfScore and evalError record them;
 * onPageSelected and the submit button then consult that state.
 */
package com.talrivel.newdemo.exam.acticity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.exam.adapter.QuestionPagerAdapter;
import com.talrivel.newdemo.exam.contract.ExamSelfEvalContract;
import com.talrivel.newdemo.exam.entity.DataEvent;
import com.talrivel.newdemo.exam.entity.ExamCardEntity;
import com.talrivel.newdemo.exam.entity.ExamCardEntity2;
import com.talrivel.newdemo.exam.entity.ExamCardSection;
import com.talrivel.newdemo.exam.entity.ExamEvalMsg;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;
import com.talrivel.newdemo.exam.entity.QuestionContentEntity;
import com.talrivel.newdemo.exam.fragment.ExamAnalysisFragment;
import com.talrivel.newdemo.exam.presenter.ExamSelfEvalPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.widget.ExamAnalysisCardPop;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamAnalysisActivity extends BaseActivity<ExamSelfEvalPresenter, PublicEntity> implements ExamSelfEvalContract.View, ViewPager.OnPageChangeListener {

    /**
     * Assigned only in getPresenter; initView calls attachView on it, so getPresenter must run
     * before initView.
     */
    private ExamSelfEvalPresenter examSelfEvalPresenter;
    @BindView(R.id.analysis_viewpager)
    ViewPager analysisViewpager;
    @BindView(R.id.analysis_to_report_tv)
    TextView analysisToReportTv;
    @BindView(R.id.analysis_to_report)
    LinearLayout analysisToReport;

    @BindView(R.id.exam_titleName)
    TextView examTitleName;
    @BindView(R.id.exam_bottom_eval)
    Button examBottomEval;
    @BindView(R.id.exam_bottom_btn)
    LinearLayout examBottomBtn;
    private ArrayList<Fragment> fragments;
    /**
     * Question list delivered by onDataEvent; initData and the correction button read it, so it
     * must be set before initData runs.
     */
    private List<ExamQuestionEntity.EntityBean.ListBean> datas;
    private ArrayList<QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean> questionsBeanArrayList;
    /**
     * Count of self-evaluation pages; only the eval branch of initData increments it, so it stays
     * 0 in normal mode.
     */
    private int questionCount;
    /**
     * True when opened for self-evaluation: the submit button replaces the normal bottom bar and
     * only self-scored questions get pages.
     */
    private boolean isEval;
    private int recordId;
    /**
     * Stays null until setExamCard runs, which is why the card click checks it.
     */
    private ExamAnalysisCardPop examCardPop;
    /**
     * Read only outside eval mode; decides whether the report button opens the report screen or
     * just closes this one.
     */
    private boolean isHistoryFrom;
    private int examType;
    /**
     * Set by evalError code 123 and cleared by 124; while true the pager snaps back to pageIndex
     * and submission is refused.
     */
    private boolean isInputError;
    /**
     * 1-based page of the invalid score, taken from the message's arg1; onPageSelected subtracts
     * one.
     */
    private int pageIndex;
    /**
     * Self scores keyed by question id, where a repeat score for the same id replaces the old one;
     * submission is allowed only once it holds an entry.
     */
    private Map<Integer, Integer> selfEvalMap;
    private boolean booleanExtra;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.analysis_stateView);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public ExamSelfEvalPresenter getPresenter() {
        examSelfEvalPresenter = new ExamSelfEvalPresenter(this);
        return examSelfEvalPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_analysis;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        // Registering here lets EventBus hand over a sticky DataEvent posted before this screen
        // opened, which fills datas; the isRegistered check avoids the error EventBus raises on a
        // second register.
        RichText.initCacheDir(this);
        examSelfEvalPresenter.attachView(this, this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
        recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, 0);
        isEval = getIntent().getBooleanExtra(Constant.EXAM_EVAL_KEY, false);
        // Self-evaluation swaps the title and bottom bar; other modes keep the default layout,
        // with the report label changed when examType is 1.
        if (isEval) {
            examTitleName.setText("真题自评");
            examBottomBtn.setVisibility(View.GONE);
            examBottomEval.setVisibility(View.VISIBLE);
        } else {
            isHistoryFrom = getIntent().getBooleanExtra(Constant.HISTORY_TO_ANALYSIS, false);
            if (examType == 1) {
                analysisToReportTv.setText(getString(R.string.exam_report));
            }
        }
        // The answer card comes back through setExamCard.
        examSelfEvalPresenter.getExamCard(recordId);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        // Clearing the lists first keeps a repeated call from appending duplicate pages.
        if (questionsBeanArrayList == null) {
            questionsBeanArrayList = new ArrayList<>();
        } else {
            questionsBeanArrayList.clear();
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        analysisViewpager.addOnPageChangeListener(this);
        //自评处理方式
        if (isEval) {
            // Eval mode pages only type-5 questions, plus each type-5 sub-item of a type-6
            // question, which gets the parent question as its data; types [5, 6 with sub-items (5,
            // 3, 5), 2] give 3 pages numbered 1, 2, 3.
            selfEvalMap = new HashMap<>();
            int nowNum = 0;
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getExamQuestion().getTemplateContent().getType() == 5) {
                    questionCount++;
                    nowNum++;
                    ExamAnalysisFragment fragment = new ExamAnalysisFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.EXAM_TOTAL_NUM, questionCount);
                    bundle.putInt(Constant.EXAM_NOW_NUM, nowNum);
                    bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);
                    bundle.putSerializable(Constant.EXAM_DATA, datas.get(i));
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                } else if (datas.get(i).getExamQuestion().getTemplateContent().getType() == 6) {
                    int size = datas.get(i).getExamQuestion().getTemplateContent().getSubTrunkList().size();
                    for (int j = 0; j < size; j++) {
                        if (datas.get(i).getExamQuestion().getTemplateContent().getSubTrunkList().get(j).getType() == 5) {
                            questionCount++;
                            nowNum++;
                            ExamAnalysisFragment fragment = new ExamAnalysisFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt(Constant.EXAM_TOTAL_NUM, questionCount);
                            bundle.putInt(Constant.EXAM_NOW_NUM, nowNum);
                            bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);
                            bundle.putSerializable(Constant.EXAM_DATA, datas.get(i));
                            fragment.setArguments(bundle);
                            fragments.add(fragment);
                        }
                    }
                }
            }
            QuestionPagerAdapter adapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
            analysisViewpager.setAdapter(adapter);
        } else {
            // Normal mode makes one page per question, each told the full total and its 1-based
            // position.
            int total = datas.size();
            int nowNum = 0;
            for (int i = 0; i < datas.size(); i++) {
                nowNum++;
                ExamAnalysisFragment fragment = new ExamAnalysisFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_TOTAL_NUM, total);
                bundle.putInt(Constant.EXAM_NOW_NUM, nowNum);
                bundle.putSerializable(Constant.EXAM_DATA, datas.get(i));
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            QuestionPagerAdapter adapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
            analysisViewpager.setAdapter(adapter);
            // The extra is 1-based, so question 3 opens page index 2.
            int questionIndex = getIntent().getIntExtra(Constant.EXAM_QUESTION_INDEX, -1);
            analysisViewpager.setCurrentItem(questionIndex - 1, false);
        }

    }

    //初始化考试试卷卡片
    @Override
    public void setExamCard(ExamCardEntity2 examCardEntity) {
        // Flattens the layered card data into a header section per group, followed by one entry
        // per card with its index and score state; groups of 2 and 3 cards give 7 items: header, 2
        // cards, header, 3 cards.
        ArrayList<ExamCardSection> datas = new ArrayList<>();
        int size = examCardEntity.getEntity().getLayeredCardDataList().size();
        for (int i = 0; i < size; i++) {
            datas.add(new ExamCardSection(true, examCardEntity.getEntity().getLayeredCardDataList().get(i).getTemplateName()));
            int cardListCount = examCardEntity.getEntity().getLayeredCardDataList().get(i).getCardList().size();
            for (int j = 0; j < cardListCount; j++) {
                datas.add(new ExamCardSection(new ExamCardEntity(examCardEntity.getEntity().getLayeredCardDataList().get(i).getCardList().get(j).getOrderlyIndex(), examCardEntity.getEntity().getLayeredCardDataList().get(i).getCardList().get(j).getScoreState())));
            }
        }
        //初始化答题卡
        examCardPop = new ExamAnalysisCardPop(this, datas);
        // The card position is treated as 1-based and shifted down by one to select the pager
        // page.
        examCardPop.setOnCardItemClickListener(position -> {
            analysisViewpager.setCurrentItem(position - 1, false);
        });
    }


    /**
     * Returns the self-evaluation page count described at questionCount.
     */
    public int getTotalQuestion() {
        return questionCount;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void showDataSuccess(PublicEntity pushAnswerEntity) {
        // On the presenter's success callback, opens the report for this record and exam type,
        // then finishes so Back does not return here.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
        bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
        startActivity(ExamExerciseReportActivity.class, bundle);
        finish();
    }

    //自评出错返回数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evalError(Message msg) {
        // Code 123 marks the score on page arg1 as invalid and 124 clears the mark; other codes
        // are ignored.
        if (msg.what == 123) {
            pageIndex = msg.arg1;
            Log.i("zqmsg", "evalError: ---" + pageIndex);
            isInputError = true;
        } else if (msg.what == 124) {
            isInputError = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelfScore(ExamEvalMsg msg) {
        // Records the score, then passes it to the presenter at once, with its question id, type
        // and index as strings.
        selfEvalMap.put(msg.questionId, msg.self_score);
        Logger.i("试题记录的ID" + msg.questionId);
        mPresenter.examMarkScore(String.valueOf(msg.questionId), String.valueOf(msg.type), String.valueOf(msg.index), String.valueOf(msg.self_score));
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void unRegisterSomething() {
        // Undoes initView: releases RichText caches and unregisters from EventBus, guarded by
        // isRegistered.
        RichText.clear(this);
        RichText.recycle();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.analysis_back, R.id.analysis_question_correction, R.id.analysis_to_report, R.id.exam_bottom_eval, R.id.analysis_question_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.analysis_back:
                finish();
                break;
            case R.id.analysis_question_correction:
                // The current pager index selects the entry in datas whose question id goes to the
                // correction screen.
                int currentItem = analysisViewpager.getCurrentItem();
                int questionId = datas.get(currentItem).getQuestionId();
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_QUESTION_ID_KEY, questionId);
                startActivity(ErrorCorrectionActivity.class, bundle);
                break;
            case R.id.analysis_to_report:
                // From history, opens the report flagged as coming from analysis before closing;
                // otherwise it only closes this screen.
                if (isHistoryFrom) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean(Constant.ANALYSIS_TO_REPORT, true);
                    bundle1.putInt(Constant.EXAM_TYPE_KEY, examType);
                    bundle1.putInt(Constant.EXAM_RECORD_ID, recordId);
                    startActivity(ExamExerciseReportActivity.class, bundle1);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.exam_bottom_eval:
                // Submission needs at least one recorded self score and no pending invalid input;
                // then the presenter marks the whole record.
                if (selfEvalMap.isEmpty()) {
                    showShortToast("您还没有任何自评分数!");
                } else {
                    if (isInputError) {
                        showShortToast("您输入的分值有误,请检查重新输入");
                    } else {
                        examSelfEvalPresenter.examMark(String.valueOf(recordId));
                    }
                }
                break;
            case R.id.analysis_question_card:
                // The popup exists only after setExamCard, so clicks before then do nothing.
                if (examCardPop != null) {
                    examCardPop.showPopupWindow(view);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // While an invalid score is pending, any page change is reverted after 300 ms to the error
        // page with a prompt, keeping the user there until evalError clears the flag.
        if (isInputError) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    analysisViewpager.setCurrentItem(pageIndex - 1, false);
                    showShortToast("请修改您输入的分值");
                }
            }, 300);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataEvent(DataEvent dataEvent) {
        // Sticky, so a list posted before registration is still delivered on register; initData
        // then reads it.
        datas = dataEvent.getData();
    }

}
