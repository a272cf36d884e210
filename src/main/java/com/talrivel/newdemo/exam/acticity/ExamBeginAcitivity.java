/*
 * Runs one exam sitting: it loads the exam record, fetches its questions page by page and shows
 * one ExamContentFragment per question in a ViewPager. It also times the attempt, sends each
 * answer to the presenter as it arrives, and finally saves or submits the record. Control is a
 * chain of presenter callbacks: reloadActivity, then showDataSuccess, then setExamQuestion once
 * per page, then setExamCard. Answers arrive through the EventBus handlers. The timer, the answer
 * handlers and the click handlers all share usedTime, examRecord, questions and examCardPop, so
 * several click paths check for null first. Saving goes through saveExam and ends in
 * saveExamRecordSuccess, which either finishes or opens a result screen.
 */
package com.talrivel.newdemo.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.CourseExamReportActivity;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.entity.ExamForCourseEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.RefreshClasswork;
import com.talrivel.newdemo.exam.adapter.QuestionPagerAdapter;
import com.talrivel.newdemo.exam.contract.ExamBeginContract;
import com.talrivel.newdemo.exam.entity.ExamAnswerBean;
import com.talrivel.newdemo.exam.entity.ExamCardEntity;
import com.talrivel.newdemo.exam.entity.ExamCardEntity2;
import com.talrivel.newdemo.exam.entity.ExamCardSection;
import com.talrivel.newdemo.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;
import com.talrivel.newdemo.exam.entity.ExamQusDetailsEntity;
import com.talrivel.newdemo.exam.entity.ExamSubAnswerMessage;
import com.talrivel.newdemo.exam.fragment.ExamContentFragment;
import com.talrivel.newdemo.exam.presenter.ExamBeginPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.TimeUtils;
import com.talrivel.newdemo.widget.ExamCardPop;
import com.talrivel.newdemo.widget.ExamErrorPop;
import com.talrivel.newdemo.widget.ExamExitPop;
import com.talrivel.newdemo.widget.ExamFinishPop;
import com.talrivel.newdemo.widget.ExamPausePop;
import com.talrivel.newdemo.widget.ExamTimeFinishPop;
import com.talrivel.newdemo.widget.ExamUnFinishPop;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 答题: 考试记录或课程练习的试题、答题卡、计时、暂停、交卷
 */
public class ExamBeginAcitivity extends BaseActivity<ExamBeginPresenter, ExamQusDetailsEntity> implements ExamBeginContract.View {
    TextView examTitleName;
    ImageView examSetting;
    ViewPager examViewpager;
    TextView examAnswerTime;
    TextView examTrueAnswerTime;
    LinearLayout bottomBtn;
    LinearLayout examChangeAnswer;

    /**
     * The request code sent to ExamSettingActivity; onActivityResult applies a reply only when it
     * carries this code together with RESULT_SETTING.
     */
    private static final int REQUEST_SETTING = 801;
    private static final int RESULT_SETTING = 802;
    /**
     * Null until showDataSuccess runs. The timer, showTime and saveExamRecordSuccess all read it,
     * which is why the click paths test it before acting.
     */
    private ExamQusDetailsEntity.EntityBean examRecord;
    /**
     * In record mode this starts from the intent. In every mode showDataSuccess replaces it with
     * the record's id, which then tags saves and filters EventBus answers.
     */
    private int recordId;
    private boolean myExam;
    private boolean isCourse;
    private int courseId;
    private int catalogId;
    private boolean showAnswer;
    private boolean submitting;
    /**
     * Seconds spent so far. It starts from the record's saved examTime, so a resumed attempt keeps
     * counting from there.
     */
    private int usedTime;
    /**
     * The 1-based page of the question list currently being fetched.
     */
    private int currentPage = 1;
    /**
     * All questions in page order; index i is pager item i and card number i + 1.
     */
    private final List<ExamQuestionEntity.EntityBean.ListBean> questions = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Null until setExamCard builds it; saveAnswer and the card and submit buttons check for that.
     */
    private ExamCardPop examCardPop;
    /**
     * Created on the thread that builds the activity, so timer ticks run on the main thread
     * alongside the views.
     */
    private final Handler handler = new Handler();
    /**
     * Ticks once a second and reschedules itself. Other code stops it with removeCallbacks(timer)
     * before restarting it, so only one tick chain runs at a time.
     */
    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            usedTime++;
            showTime();
            // A limit of 0 means untimed, and the exam never ends on its own. With a limit of 600,
            // the tick that takes usedTime from 599 to 600 stops rescheduling and offers
            // submission instead.
            if (examRecord.getLimitTime() > 0 && usedTime >= examRecord.getLimitTime()) {
                ExamTimeFinishPop pop = new ExamTimeFinishPop(ExamBeginAcitivity.this);
                // Confirming submits with status 2 and the full usedTime.
                pop.setOnExamTimeFinishClickListener(() -> saveExam(true));
                pop.showPopupWindow();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Launches record mode. Neither overload sets the "Course" extra, so initData reads the record
     * id instead.
     */
    public static void start(Context context, int examRecordId) {
        start(context, examRecordId, false);
    }

    public static void start(Context context, int examRecordId, boolean myExam) {
        Intent intent = new Intent(context, ExamBeginAcitivity.class);
        intent.putExtra(Constant.EXAM_RECORD_ID, examRecordId);
        intent.putExtra("myExam", myExam);
        context.startActivity(intent);
    }

    @Override
    public ExamBeginPresenter getPresenter() {
        return new ExamBeginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_begin;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_viewpager);
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        // A "Course" extra of true selects course mode, which loads by course and catalog ids
        // instead of a record id.
        isCourse = getIntent().getBooleanExtra("Course", false);
        if (isCourse) {
            courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
            catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, 0);
        } else {
            recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, 0);
            myExam = getIntent().getBooleanExtra("myExam", false);
        }
        reloadActivity();
    }

    @Override
    protected void reloadActivity() {
        if (isCourse) {
            mPresenter.getCourseExam(String.valueOf(courseId), String.valueOf(catalogId), null);
        } else {
            mPresenter.startExam(String.valueOf(recordId));
        }
    }

    //考试记录开始: 再逐页加载全部试题
    @Override
    public void showDataSuccess(ExamQusDetailsEntity data) {
        examRecord = data.getEntity();
        recordId = examRecord.getId();
        usedTime = examRecord.getExamTime();
        examTitleName.setText(examRecord.getName());
        // With a positive limit, the countdown label is shown and the elapsed label hidden;
        // otherwise the reverse. This also keeps the countdown's negative values out of view when
        // there is no limit.
        examAnswerTime.setVisibility(examRecord.getLimitTime() > 0 ? View.GONE : View.VISIBLE);
        examTrueAnswerTime.setVisibility(examRecord.getLimitTime() > 0 ? View.VISIBLE : View.GONE);
        showTime();
        // Resets paging and drops old questions so that a reload does not append a second copy.
        currentPage = 1;
        questions.clear();
        mPresenter.getExamQuestion(recordId, examRecord.getType(), currentPage);
    }

    @Override
    public void showExamErrorData(ExamQusDetailsEntity examQuestionEntities) {
        ExamErrorPop pop = new ExamErrorPop(this);
        pop.setErrorTitle(examQuestionEntities.getMessage());
        pop.setOnExamErrorClickListener(this::finish);
        pop.showPopupWindow();
    }

    @Override
    public void setExamQuestion(ExamQuestionEntity examQuestionEntity) {
        // Appends this page, and while currentPage < pages it fetches the next page and returns,
        // so the pager is built only once, after the last page. With pages = 3, this runs three
        // times and builds the pager on the third call.
        questions.addAll(examQuestionEntity.getEntity().getList());
        if (currentPage < examQuestionEntity.getEntity().getPages()) {
            currentPage++;
            mPresenter.getExamQuestion(recordId, examRecord.getType(), currentPage);
            return;
        }
        showContentView();
        // Rebuilds from scratch. Each fragment gets its 1-based number, the total, the record id,
        // the current showAnswer and its question.
        fragments.clear();
        for (int i = 0; i < questions.size(); i++) {
            ExamContentFragment fragment = new ExamContentFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.EXAM_TOTAL_NUM, questions.size());
            bundle.putInt(Constant.EXAM_NOW_NUM, i + 1);
            bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
            bundle.putBoolean(Constant.EXAM_SHOW_ANSWER, showAnswer);
            bundle.putSerializable(Constant.EXAM_DATA, questions.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        examViewpager.setAdapter(new QuestionPagerAdapter(getSupportFragmentManager(), fragments));
        // The card is requested only after the questions are in place, because setExamCard marks
        // cards from each question's userAnswer.
        mPresenter.getExamCard(recordId);
        // Removing first means a second pass through here cannot start a parallel tick chain.
        handler.removeCallbacks(timer);
        handler.postDelayed(timer, 1000);
    }

    //答题卡: 已作答的题标记为完成
    @Override
    public void setExamCard(ExamCardEntity2 allQuestionCardEntity) {
        ArrayList<ExamCardSection> sections = new ArrayList<>();
        for (ExamCardEntity2.EntityBean.LayeredCardDataListBean layer : allQuestionCardEntity.getEntity().getLayeredCardDataList()) {
            sections.add(new ExamCardSection(true, layer.getTemplateName()));
            for (ExamCardEntity2.EntityBean.LayeredCardDataListBean.CardListBean card : layer.getCardList()) {
                // orderlyIndex is 1-based, so card 3 maps to questions[2]. An index outside the
                // list counts as unfinished instead of throwing.
                int index = card.getOrderlyIndex() - 1;
                boolean finish = index >= 0 && index < questions.size() && questions.get(index).getUserAnswer() != null;
                sections.add(new ExamCardSection(new ExamCardEntity(card.getOrderlyIndex(), finish)));
            }
        }
        examCardPop = new ExamCardPop(this, sections);
        // Card numbers are 1-based and pager items 0-based, so card 5 jumps to item 4 without
        // animation.
        examCardPop.setOnCardItemClickListener(pos -> examViewpager.setCurrentItem(pos - 1, false));
    }

    //单选、多选、判断、简答、填空的答案
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNormalAnswer(ExamNormalAnswerMessage message) {
        // Answers from fragments of another record, or for a position past the end of the list,
        // are ignored.
        if (message.examRecordId != recordId || message.position >= questions.size()) {
            return;
        }
        int type = questions.get(message.position).getExamQuestion().getTemplateContent().getType();
        ExamAnswerBean bean = new ExamAnswerBean();
        bean.setType(String.valueOf(type));
        boolean finish;
        // A non-null multi list means several parts. It is stored as a numbered map and counts as
        // done if any part has text; for example, ["", "B"] joins to "B".
        if (message.multi != null) {
            bean.setSub(toMap(message.multi));
            finish = !String.join("", message.multi).trim().isEmpty();
        } else {
            bean.setAnswer(message.answer);
            // For type 3, the same answer also goes into typeValue; other types leave typeValue
            // unset.
            if (type == 3) {
                bean.setTypeValue(message.answer);
            }
            finish = message.answer != null && !message.answer.trim().isEmpty();
        }
        saveAnswer(message.position, bean, finish);
        // Only types 1 and 3 advance automatically, and only when answered and not on the last
        // question.
        if (finish && (type == 1 || type == 3) && message.position + 1 < questions.size()) {
            examViewpager.setCurrentItem(message.position + 1);
        }
    }

    //含子题的题: 各子题的答案按序号
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubAnswer(ExamSubAnswerMessage message) {
        if (message.examRecordId != recordId || message.position >= questions.size()) {
            return;
        }
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean> subTrunks =
                questions.get(message.position).getExamQuestion().getTemplateContent().getSubTrunkList();
        ExamAnswerBean bean = new ExamAnswerBean();
        // Questions with sub-items are always saved as type "6", whatever the template's own type
        // is.
        bean.setType("6");
        bean.setSub(toMap(message.multi));
        LinkedHashMap<String, String> subType = new LinkedHashMap<>();
        // Each sub-item's type is keyed by its 1-based position, the same keys toMap gives the
        // answers, so answer "2" and type "2" refer to the same sub-item.
        for (int i = 0; i < subTrunks.size(); i++) {
            subType.put(String.valueOf(i + 1), String.valueOf(subTrunks.get(i).getType()));
        }
        bean.setSubType(subType);
        // The question counts as done when any sub-answer has non-blank text.
        saveAnswer(message.position, bean, !String.join("", message.multi).trim().isEmpty());
    }

    /**
     * Keys are "1", "2" and so on in list order, and LinkedHashMap keeps that order when
     * serialized. ["A","C"] becomes {"1":"A","2":"C"}, and an empty list gives an empty map.
     */
    private LinkedHashMap<String, String> toMap(List<String> answers) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < answers.size(); i++) {
            map.put(String.valueOf(i + 1), answers.get(i));
        }
        return map;
    }

    private void saveAnswer(int position, ExamAnswerBean bean, boolean finish) {
        // Each answer is sent at once as JSON, keyed by record id and question id, rather than
        // held back until submission.
        mPresenter.saveQuestionRecord(String.valueOf(recordId), String.valueOf(questions.get(position).getId()), new Gson().toJson(bean));
        // Before setExamCard has run, there is no card to update.
        if (examCardPop != null) {
            examCardPop.updateCard(position + 1, finish);
        }
    }

    private void showTime() {
        // usedTime is in seconds and is multiplied by 1000 before formatting.
        examAnswerTime.setText(TimeUtils.formateDuration(usedTime * 1000L));
        // Remaining time is the limit minus the time used: with a limit of 600 and 120 used, it
        // shows 480 seconds.
        examTrueAnswerTime.setText(TimeUtils.formateDuration((examRecord.getLimitTime() - usedTime) * 1000L));
    }

    /**
     * 保存考试记录
     *
     * @param submit true交卷, false保存进度后退出
     */
    private void saveExam(boolean submit) {
        // The timer stops first so that the time-limit pop cannot fire while the save is in
        // flight.
        handler.removeCallbacks(timer);
        submitting = submit;
        // Status "2" submits and "1" only saves the time spent; submitting tells the success
        // callback which path to follow.
        mPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(usedTime), submit ? "2" : "1");
    }

    @Override
    public void saveExamRecordSuccess(PublicEntity publicEntity) {
        // A progress save just closes the screen, and the attempt later resumes from the saved
        // examTime.
        if (!submitting) {
            finish();
            return;
        }
        // Posted before routing, so RefreshClasswork goes out whatever the marking mode is.
        EventBus.getDefault().post(new RefreshClasswork());
        if (isCourse) {
            // Course mode makes one more presenter call, whose result arrives in saveCourseExam.
            mPresenter.saveCourseExam(String.valueOf(recordId), String.valueOf(catalogId), String.valueOf(courseId));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
        bundle.putInt(Constant.EXAM_TYPE_KEY, examRecord.getType());
        // marking picks the next screen. 1 opens BackstageReviewActivity with no extras, and 2
        // opens SelfEvaluationActivity with the record id and type. Any other value opens
        // ExamExerciseReportActivity with those plus myExam.
        if (examRecord.getMarking() == 1) {
            startActivity(BackstageReviewActivity.class);
        } else if (examRecord.getMarking() == 2) {
            startActivity(SelfEvaluationActivity.class, bundle);
        } else {
            bundle.putBoolean("myExam", myExam);
            startActivity(ExamExerciseReportActivity.class, bundle);
        }
    }

    @Override
    public void saveCourseExam(ExamForCourseEntity examForCourseEntity) {
        Bundle bundle = new Bundle();
        // Here the record id goes as a string under a literal key, unlike the int extras used
        // elsewhere.
        bundle.putString("examRecordId", String.valueOf(recordId));
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putInt("catalogId", catalogId);
        bundle.putString(Constant.COURSE_NAME, examRecord.getName());
        startActivity(CourseExamReportActivity.class, bundle);
        // Finishing means pressing back on the report does not return to the submitted exam.
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_back:
                showExitPop();
                break;
            case R.id.exam_setting:
                Bundle bundle = new Bundle();
                bundle.putBoolean(Constant.EXAM_SHOW_ANSWER, showAnswer);
                // Passes the current setting so the settings screen starts from it; the reply
                // comes back in onActivityResult.
                startActivityForResult(ExamSettingActivity.class, bundle, REQUEST_SETTING);
                break;
            case R.id.exam_answer_time:
            case R.id.exam_true_answer_time:
                // Pausing needs a loaded record, because the timer reads it.
                if (examRecord != null) {
                    handler.removeCallbacks(timer);
                    ExamPausePop pausePop = new ExamPausePop(this, TimeUtils.formateDuration(usedTime * 1000L));
                    // Continuing restarts the tick chain. Quitting saves progress with status 1
                    // and closes through the success callback.
                    pausePop.setOnIsContinueClickListener(isContinue -> {
                        if (isContinue) {
                            handler.postDelayed(timer, 1000);
                        } else {
                            saveExam(false);
                        }
                    });
                    pausePop.showPopupWindow();
                }
                break;
            case R.id.exam_change_answer:
                // Posts an android Message on EventBus, with the current pager index in arg1.
                Message message = new Message();
                message.what = ExamContentFragment.MSG_SHOW_ONE_ANSWER;
                message.arg1 = examViewpager.getCurrentItem();
                EventBus.getDefault().post(message);
                break;
            case R.id.exam_question_card:
                if (examCardPop != null) {
                    examCardPop.showPopupWindow();
                }
                break;
            case R.id.exam_put_question:
                if (examRecord == null) {
                    break;
                }
                // The unfinished warning shows when the card is not loaded or reports unanswered
                // questions. Either pop submits only when the user confirms.
                if (examCardPop == null || examCardPop.isExitUnFinishQuestion()) {
                    ExamUnFinishPop unFinishPop = new ExamUnFinishPop(this);
                    unFinishPop.setOnExamUnFinishClickListener(new ExamUnFinishPop.OnExamUnFinishClickListener() {
                        @Override
                        public void onExamUnFinishClick() {
                            unFinishPop.dismiss();
                            saveExam(true);
                        }

                        @Override
                        public void onExamContinueClick() {
                        }
                    });
                    unFinishPop.showPopupWindow();
                } else {
                    ExamFinishPop finishPop = new ExamFinishPop(this);
                    finishPop.setOnExamFinishClickListener(new ExamFinishPop.OnExamFinishClickListener() {
                        @Override
                        public void onExamFinishClick() {
                            saveExam(true);
                        }

                        @Override
                        public void onExamDoneContinueClick() {
                        }
                    });
                    finishPop.showPopupWindow();
                }
                break;
            default:
                break;
        }
    }

    //退出时保存已用时间, 下次继续
    private void showExitPop() {
        // Before the record loads there is no time to save, so back just closes the screen.
        if (examRecord == null) {
            finish();
            return;
        }
        ExamExitPop exitPop = new ExamExitPop(this);
        exitPop.setOnExamExitClickListener(new ExamExitPop.OnExamExitClickListener() {
            @Override
            public void onExamExitClick() {
                exitPop.dismiss();
                // Saves with status 1; finish happens in saveExamRecordSuccess, not here.
                saveExam(false);
            }

            @Override
            public void onExamExitContinueClick() {
            }
        });
        exitPop.showPopupWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to the same exit confirmation as the exam_back view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitPop();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //答题设置: 是否显示答案
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTING && resultCode == RESULT_SETTING && data != null) {
            showAnswer = data.getBooleanExtra(Constant.EXAM_SHOW_ANSWER, false);
            // Writing into each fragment's arguments keeps the setting for anything that reads
            // those arguments later. The Message that follows is posted for pages already showing.
            for (Fragment fragment : fragments) {
                fragment.getArguments().putBoolean(Constant.EXAM_SHOW_ANSWER, showAnswer);
            }
            Message message = new Message();
            message.what = ExamContentFragment.MSG_SHOW_ANSWER;
            // arg1 is 1 to show answers and 0 to hide them.
            message.arg1 = showAnswer ? 1 : 0;
            EventBus.getDefault().post(message);
        }
    }

    @Override
    public void unRegisterSomething() {
        // Drops any pending tick, so the timer no longer updates time or views after this is
        // called.
        handler.removeCallbacks(timer);
    }
}
