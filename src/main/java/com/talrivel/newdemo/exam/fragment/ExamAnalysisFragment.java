/*
 * Shows one already answered exam question for review: the stem as rich text, the correct answer
 * and the user's answer, the analysis and the knowledge point, and either the earned score or, in
 * self-evaluation mode, a score input. initView reads everything from the fragment arguments and
 * reuses ExamContentFragment.answerText, so both screens render answers the same way. Option
 * questions (types 1 to 3) show answer keys and a marked option list, while other types show one
 * row per answer line. Each typed self-score is checked against the full score and posted on
 * EventBus, either as a 123 message or as a 124 message followed by an ExamEvalMsg.
 */
package com.talrivel.newdemo.exam.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.exam.adapter.ExamOptionAdapter;
import com.talrivel.newdemo.exam.entity.ExamEvalMsg;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;
import com.talrivel.newdemo.util.Constant;
import com.zzhoujay.richtext.RichText;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 试题解析; 自评时输入本题得分
 */
public class ExamAnalysisFragment extends BaseFragment {
    TextView analysisTypeName;
    TextView analysisQuestionIndex;
    TextView analysisTotalquestionCount;
    Toolbar analysisContentToolBar;
    TextView analysisQuestionContentTv;
    TextView examRightAnswer;
    TextView userExamGrade;
    RecyclerView rightAnswerList;
    RecyclerView userAnswerList;
    ImageView examIsRight;
    LinearLayout examRightAnswerLl;
    LinearLayout userExamGradeLayout;
    LinearLayout answerListLayout;
    LinearLayout userAnswerListLayout;
    TextView examYourAnswer;
    ImageView examYourIsRight;
    LinearLayout examYourAnswerLl;
    TextView analysisContent;
    TextView examPointTitle;
    TextView examPointContent;
    NestedScrollView analysisAnswerTypeLayout;
    RecyclerView analysisRecyclerView;
    EditText examScoreUser;
    LinearLayout userInputScore;
    TextView examScoreTrunk;

    /**
     * Question taken from the EXAM_DATA argument. sendSelfScore reads it again for the full score
     * and the id, so initView must set it before any typing.
     */
    private ExamQuestionEntity.EntityBean.ListBean questionData;
    /**
     * 1-based question number from EXAM_NOW_NUM. It is sent as arg1 of the 123 message so the
     * receiver knows which question has the bad score.
     */
    private int nowNum;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_analysis;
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
        // Sets up RichText's cache before fromHtml is used below; unRegisterSomething calls
        // RichText.recycle to undo it.
        RichText.initCacheDir(getActivity());
        Bundle arguments = getArguments();
        nowNum = arguments.getInt(Constant.EXAM_NOW_NUM, 0);
        analysisQuestionIndex.setText(String.valueOf(nowNum));
        analysisTotalquestionCount.setText(String.valueOf(arguments.getInt(Constant.EXAM_TOTAL_NUM, 0)));
        // The arguments must carry EXAM_DATA. There is no null check, so a missing question fails
        // on the next line.
        questionData = (ExamQuestionEntity.EntityBean.ListBean) arguments.getSerializable(Constant.EXAM_DATA);
        ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean question = questionData.getExamQuestion();
        ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean content = question.getTemplateContent();
        analysisTypeName.setText(question.getTemplateName());
        RichText.fromHtml(TextUtils.isEmpty(content.getTrunk()) ? "无" : content.getTrunk()).into(analysisQuestionContentTv);
        String rightAnswer = ExamContentFragment.answerText(content.getAnswer());
        String userAnswer = ExamContentFragment.answerText(questionData.getUserAnswer());
        // Types 1 to 3 are the option-based ones and get the key comparison and the option list.
        // Every other type gets the line-by-line answer lists.
        boolean isOption = content.getType() <= 3;
        examRightAnswerLl.setVisibility(isOption ? View.VISIBLE : View.GONE);
        examYourAnswerLl.setVisibility(isOption ? View.VISIBLE : View.GONE);
        analysisRecyclerView.setVisibility(isOption ? View.VISIBLE : View.GONE);
        answerListLayout.setVisibility(isOption ? View.GONE : View.VISIBLE);
        userAnswerListLayout.setVisibility(isOption ? View.GONE : View.VISIBLE);
        if (isOption) {
            examRightAnswer.setText(rightAnswer);
            examYourAnswer.setText(userAnswer);
            // The tick shows only on an exact, non-empty match. For example, right "AC" and user
            // "AC" show it, while "CA" or an empty answer hides it.
            examYourIsRight.setVisibility(!TextUtils.isEmpty(userAnswer) && userAnswer.equals(rightAnswer) ? View.VISIBLE : View.GONE);
            for (ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean option : content.getOptionContextList()) {
                // Marks each option whose key occurs in the user's answer text, so for the user
                // answer "AC" options A and C render as chosen.
                option.setClick(userAnswer.contains(option.getKey()));
            }
            analysisRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            analysisRecyclerView.setAdapter(new ExamOptionAdapter(R.layout.item_exam_begin_tab, content.getOptionContextList(), getActivity()));
        } else {
            // For non-option types, answerText gives "key. value" lines joined by newlines, so
            // each fill-in or sub-answer gets its own row.
            showAnswerList(rightAnswerList, rightAnswer);
            showAnswerList(userAnswerList, userAnswer);
        }
        analysisContent.setText(question.getAnalysis());
        examPointTitle.setVisibility(TextUtils.isEmpty(question.getLorePoint()) ? View.GONE : View.VISIBLE);
        examPointContent.setText(question.getLorePoint());
        // Self-evaluation mode swaps the read-only score for an input. The watcher below fires on
        // every edit, so each keystroke is checked and reported.
        if (arguments.getBoolean(Constant.EXAM_EVAL_KEY, false)) {
            userExamGradeLayout.setVisibility(View.GONE);
            userInputScore.setVisibility(View.VISIBLE);
            examScoreTrunk.setText(MessageFormat.format("本题满分{0}分", questionData.getScore()));
            examScoreUser.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    sendSelfScore(s.toString(), content);
                }
            });
        } else {
            userInputScore.setVisibility(View.GONE);
            userExamGradeLayout.setVisibility(View.VISIBLE);
            userExamGrade.setText(MessageFormat.format("{0}分", questionData.getUserScore()));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Splits on newlines into one row per line. An empty or null answer yields an empty list
     * instead of one blank row; for example, "1. a\n2. b" gives two rows.
     */
    private void showAnswerList(RecyclerView recyclerView, String answer) {
        List<String> answers = TextUtils.isEmpty(answer) ? new ArrayList<>() : Arrays.asList(answer.split("\n"));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_exam_analysis_answer, answers) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.exam_analysis_answer_tv, item);
            }
        });
    }

    //自评分数: 超出满分或不是数字时通知页面(123), 否则提交分数
    private void sendSelfScore(String input, ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean content) {
        // Unparsable input, including an empty field, becomes -1, so it takes the same
        // out-of-range branch as a negative number.
        int score;
        try {
            score = Integer.parseInt(input);
        } catch (NumberFormatException e) {
            score = -1;
        }
        Message message = new Message();
        // The valid range is 0 to the full score inclusive. With a full score of 10, "12" or ""
        // posts what=123 with arg1=nowNum and stops here, while "8" continues.
        if (score < 0 || score > questionData.getScore()) {
            message.what = 123;
            message.arg1 = nowNum;
            EventBus.getDefault().post(message);
            return;
        }
        // The 124 message carries no question number and is posted before the ExamEvalMsg.
        message.what = 124;
        EventBus.getDefault().post(message);
        ExamEvalMsg evalMsg = new ExamEvalMsg();
        evalMsg.type = content.getType();
        // index stays 0 except for type 6, where it becomes the 1-based position of the first
        // sub-question of type 5. For sub types [1, 5, 5] it becomes 2; with no type 5 sub it
        // stays 0.
        evalMsg.index = 0;
        if (content.getType() == 6) {
            for (int i = 0; i < content.getSubTrunkList().size(); i++) {
                if (content.getSubTrunkList().get(i).getType() == 5) {
                    evalMsg.index = i + 1;
                    break;
                }
            }
        }
        evalMsg.self_score = score;
        evalMsg.questionId = questionData.getId();
        EventBus.getDefault().post(evalMsg);
    }

    @Override
    public void unRegisterSomething() {
        // Releases what initCacheDir and fromHtml set up in initView.
        RichText.recycle();
    }
}
