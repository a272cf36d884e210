/*
 * Renders one question during an exam and reports answer changes on EventBus as
 * ExamNormalAnswerMessage. initView reads the question, its 1-based number, the record id and the
 * show-answer flag from the arguments, builds the current answer text with answerText, then picks
 * a layout by type: an option list for 1 to 3, a free text box for 5, and numbered inputs for 4
 * and every other type. userAnswer and showAnswer are the shared state. Option and text handlers
 * update userAnswer and call sendAnswer, numbered inputs are handed to ExamFillInAdapter with the
 * record and question ids, and refreshAnswer redraws the answer panel whenever either state
 * changes.
 */
package com.talrivel.newdemo.exam.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.exam.adapter.ExamFillInAdapter;
import com.talrivel.newdemo.exam.adapter.ExamOptionAdapter;
import com.talrivel.newdemo.exam.entity.ExamAnswerBean;
import com.talrivel.newdemo.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;
import com.talrivel.newdemo.exam.entity.FillInEntity;
import com.talrivel.newdemo.util.Constant;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考试中的一道题: 1单选 2多选 3判断 4填空 5简答 6含子题
 */
public class ExamContentFragment extends BaseFragment {
    //答题设置改变(arg1: 1显示答案) / 查看某一题的答案(arg1: 题的位置)
    public static final int MSG_SHOW_ANSWER = 802;
    /**
     * arg1 is compared with examIndex - 1, so senders pass the 0-based question position.
     */
    public static final int MSG_SHOW_ONE_ANSWER = 803;

    TextView examTypeName;
    TextView examQuestionIndex;
    TextView examTotalquestionCount;
    TextView examQuestionContentTv;
    RecyclerView examSubQuestionRecyclerview;
    RelativeLayout examSplitviewRl;
    RecyclerView examOptionRecyclerView;
    EditText examAnswerEdit;
    TextView examRightAnswer;
    ImageView examIsRight;
    LinearLayout examRightAnswerLl;
    TextView examYourAnswer;
    ImageView examYourIsRight;
    LinearLayout examYourAnswerLl;
    TextView answerAnalysisContent;
    TextView answerExamPointContent;
    LinearLayout examAnswerLayout;
    TextView answerContent;
    LinearLayout answerContentLayout;

    private ExamQuestionEntity.EntityBean.ListBean questionData;
    private ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean content;
    /**
     * 1-based number shown on screen. examIndex - 1 is the 0-based position used in sent messages
     * and in MSG_SHOW_ONE_ANSWER checks.
     */
    private int examIndex;
    private int recordId;
    /**
     * Whether the answer panel is shown. It starts from EXAM_SHOW_ANSWER and is later changed only
     * by isShowAnswer.
     */
    private boolean showAnswer;
    /**
     * Current answer as text: the joined option keys, the free text, or answerText of the saved
     * answer. It is never null after initView because a missing answer becomes an empty string.
     */
    private String userAnswer;
    private ExamOptionAdapter optionAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_begin_content;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void doRetry() {
    }

    @Override
    protected void initView() {
        RichText.initCacheDir(getActivity());
        Bundle arguments = getArguments();
        examTotalquestionCount.setText(String.valueOf(arguments.getInt(Constant.EXAM_TOTAL_NUM, 0)));
        examIndex = arguments.getInt(Constant.EXAM_NOW_NUM, 0);
        examQuestionIndex.setText(String.valueOf(examIndex));
        recordId = arguments.getInt(Constant.EXAM_RECORD_ID, 0);
        showAnswer = arguments.getBoolean(Constant.EXAM_SHOW_ANSWER, false);
        questionData = (ExamQuestionEntity.EntityBean.ListBean) arguments.getSerializable(Constant.EXAM_DATA);
        content = questionData.getExamQuestion().getTemplateContent();
        examTypeName.setText(questionData.getExamQuestion().getTemplateName());
        ExamAnswerBean answerBean = questionData.getUserAnswer();
        userAnswer = answerBean == null ? "" : answerText(answerBean);
        // Any type other than 1 to 5, not only 6, falls through to the sub-question layout.
        switch (content.getType()) {
            case 1:
            case 2:
            case 3:
                showOptions();
                break;
            case 4:
                showFillIn(answerBean);
                break;
            case 5:
                showShortAnswer();
                break;
            default:
                showSubTrunks(answerBean);
                break;
        }
        // Runs after the layout is chosen so that, when shown, the panel reflects the saved answer
        // from the start.
        refreshAnswer();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    private void showOptions() {
        examSplitviewRl.setVisibility(View.GONE);
        examOptionRecyclerView.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> options =
                content.getOptionContextList();
        // Restores saved choices: an option is marked when its key occurs in the saved answer
        // text.
        for (ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean option : options) {
            option.setClick(userAnswer.contains(option.getKey()));
        }
        optionAdapter = new ExamOptionAdapter(R.layout.item_exam_begin_tab, options, getActivity());
        // The stem goes into a header row of the option list rather than into
        // examQuestionContentTv, which only showSplitView fills.
        View headView = getLayoutInflater().inflate(R.layout.head_exam, examOptionRecyclerView, false);
        setRichText(content.getTrunk(), headView.findViewById(R.id.exam_option_content));
        optionAdapter.addHeaderView(headView);
        optionAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Type 2 toggles the tapped option among several; other option types keep a single
            // check.
            if (content.getType() == 2) {
                optionAdapter.setMultiCheckPosition(true, position);
            } else {
                optionAdapter.setCheckPosition(position);
            }
            // Rebuilds the answer from the options' click flags in list order. With options A, B,
            // C and C and A marked, the answer is "AC" whatever the tap order.
            StringBuilder keys = new StringBuilder();
            for (ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean option : options) {
                if (option.isClick()) {
                    keys.append(option.getKey());
                }
            }
            userAnswer = keys.toString();
            // sendAnswer reads userAnswer, so it must be assigned first. refreshAnswer then
            // updates the your-answer line and the tick if the panel is visible.
            sendAnswer(position);
            refreshAnswer();
        });
        examOptionRecyclerView.setAdapter(optionAdapter);
    }

    private void showFillIn(ExamAnswerBean answerBean) {
        showSplitView(false);
        // One input per sub-answer of the correct answer, or a single input when there are none. A
        // right answer with three subs gives three boxes keyed "1" to "3".
        int count = content.getAnswer() != null && content.getAnswer().getSub() != null ? content.getAnswer().getSub().size() : 1;
        List<FillInEntity> fillInEntities = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String key = String.valueOf(i + 1);
            // Prefills each box from the saved sub-answer with the same key; a missing one shows
            // empty.
            String old = answerBean != null && answerBean.getSub() != null ? answerBean.getSub().get(key) : null;
            fillInEntities.add(new FillInEntity(key + ",", old == null ? "" : old));
        }
        // Unlike showSubTrunks, this passes -1 as the last argument and does not call setIsSub.
        examSubQuestionRecyclerview.setAdapter(new ExamFillInAdapter(R.layout.item_fill_in_answer, fillInEntities, examIndex,
                fillInEntities.size(), recordId, questionData.getQuestionId(), -1));
    }

    private void showShortAnswer() {
        showSplitView(true);
        // The text is set before the watcher is attached, so restoring the saved answer does not
        // post it again.
        examAnswerEdit.setText(userAnswer);
        examAnswerEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                userAnswer = s.toString();
                // Every edit posts the whole text with index 0.
                sendAnswer(0);
            }
        });
    }

    //子题按顺序作答, 每题一个输入框
    private void showSubTrunks(ExamAnswerBean answerBean) {
        showSplitView(false);
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean> subTrunks =
                content.getSubTrunkList();
        List<FillInEntity> fillInEntities = new ArrayList<>();
        for (int i = 0; i < subTrunks.size(); i++) {
            String key = String.valueOf(i + 1);
            String old = answerBean != null && answerBean.getSub() != null ? answerBean.getSub().get(key) : null;
            // Sub-question stems are HTML; Html.fromHtml flattens them to plain text for the
            // label, which reads "(2) " followed by the stem for the second sub.
            String trunk = subTrunks.get(i).getTrunk() == null ? "" : Html.fromHtml(subTrunks.get(i).getTrunk()).toString();
            fillInEntities.add(new FillInEntity("(" + key + ") " + trunk, old == null ? "" : old));
        }
        ExamFillInAdapter adapter = new ExamFillInAdapter(R.layout.item_fill_in_answer, fillInEntities, examIndex,
                fillInEntities.size(), recordId, questionData.getQuestionId(), 0);
        adapter.setIsSub(true);
        examSubQuestionRecyclerview.setAdapter(adapter);
    }

    /**
     * isEdit chooses between the free-text box for short answers and the list of numbered inputs.
     * Both share the stem shown in examQuestionContentTv.
     */
    private void showSplitView(boolean isEdit) {
        examSplitviewRl.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        examAnswerEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        examSubQuestionRecyclerview.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        examSubQuestionRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        setRichText(content.getTrunk(), examQuestionContentTv);
    }

    /**
     * optionPosition is the tapped option's position or 0 for free text. position is the 0-based
     * question index, so question 3 sends 2.
     */
    private void sendAnswer(int optionPosition) {
        ExamNormalAnswerMessage message = new ExamNormalAnswerMessage();
        message.answer = userAnswer;
        message.type = content.getType();
        message.questionId = questionData.getQuestionId();
        message.examRecordId = recordId;
        message.index = optionPosition;
        message.position = examIndex - 1;
        EventBus.getDefault().post(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowAnswer(Message msg) {
        // MSG_SHOW_ANSWER applies to every question: arg1 of 1 shows the panel and any other value
        // hides it. MSG_SHOW_ONE_ANSWER only opens the question whose 0-based position equals arg1
        // and never hides one.
        if (msg.what == MSG_SHOW_ANSWER) {
            showAnswer = msg.arg1 == 1;
            refreshAnswer();
        } else if (msg.what == MSG_SHOW_ONE_ANSWER && msg.arg1 == examIndex - 1) {
            showAnswer = true;
            refreshAnswer();
        }
    }

    private void refreshAnswer() {
        // The whole panel is toggled first. While hidden, the texts below are not updated until
        // the next call with showAnswer set.
        examAnswerLayout.setVisibility(showAnswer ? View.VISIBLE : View.GONE);
        if (!showAnswer) {
            return;
        }
        String rightAnswer = answerText(content.getAnswer());
        // Option types compare keys and show a tick on an exact, non-empty match. Other types show
        // the right answer as plain text in answerContent.
        boolean isOption = content.getType() <= 3;
        examRightAnswerLl.setVisibility(isOption ? View.VISIBLE : View.GONE);
        examYourAnswerLl.setVisibility(isOption ? View.VISIBLE : View.GONE);
        answerContentLayout.setVisibility(isOption ? View.GONE : View.VISIBLE);
        examRightAnswer.setText(rightAnswer);
        examYourAnswer.setText(userAnswer);
        examYourIsRight.setVisibility(!TextUtils.isEmpty(userAnswer) && userAnswer.equals(rightAnswer) ? View.VISIBLE : View.GONE);
        answerContent.setText(rightAnswer);
        answerAnalysisContent.setText(questionData.getExamQuestion().getAnalysis());
        answerExamPointContent.setText(questionData.getExamQuestion().getLorePoint());
    }

    /**
     * Empty or null HTML shows the placeholder "无" instead of a blank view.
     */
    private void setRichText(String text, TextView textView) {
        RichText.fromHtml(TextUtils.isEmpty(text) ? "无" : text).into(textView);
    }

    //答案的文字: 选项、文字, 或按序号列出的填空/子题答案
    static String answerText(ExamAnswerBean bean) {
        // A null bean gives "" so callers can compare and display the result without null checks.
        if (bean == null) {
            return "";
        }
        // Sub-answers take precedence over the plain answer. Each map entry becomes a "key. value"
        // line in the map's iteration order, and trim drops the final newline, so {1=a, 2=b}
        // iterated in that order gives "1. a\n2. b". Without subs the plain answer is returned,
        // with null turned into "".
        if (bean.getSub() != null && !bean.getSub().isEmpty()) {
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> entry : bean.getSub().entrySet()) {
                text.append(entry.getKey()).append(". ").append(entry.getValue()).append("\n");
            }
            return text.toString().trim();
        }
        return bean.getAnswer() == null ? "" : bean.getAnswer();
    }

    @Override
    public void unRegisterSomething() {
        RichText.recycle();
    }
}
