/*
 * Shows one exam question passed in through fragment arguments and reports the user's answers to
 * other components over EventBus. initView reads the total count, the question index, the question
 * bean and the shared answer-card entity. It then picks a layout by question type: an option list
 * for types 1 to 3, a fill-in list for type 4, and a sectioned sub-question list for anything
 * else. Option clicks update the adapter's answer string and the card's finish flag, then post
 * either a single answer or a multi-choice state. Question text is rendered as rich text whose
 * images open a full-screen photo activity. RichText resources are released in
 * unRegisterSomething.
 */
package com.talrivel.newdemo.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.CourseExamFillInAdapter;
import com.talrivel.newdemo.adapter.CourseExamOptionAdapter;
import com.talrivel.newdemo.adapter.CourseExamSubTrunkAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.entity.CourseExamEntity;
import com.talrivel.newdemo.entity.CourseExamSection;
import com.talrivel.newdemo.exam.acticity.ExamPhotoActivity;
import com.talrivel.newdemo.exam.entity.ExamAnswerEntity;
import com.talrivel.newdemo.exam.entity.ExamCardEntity;
import com.talrivel.newdemo.exam.entity.ExamMultiOptionEntity;
import com.talrivel.newdemo.exam.entity.ExamSubCountMessage;
import com.talrivel.newdemo.exam.entity.FillInEntity;
import com.talrivel.newdemo.util.Constant;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseExamContentFragment extends BaseFragment implements OnImageClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * These view fields are filled by the view binding class when the layout is bound, and are
     * null again after unbind.
     */
    @BindView(R.id.exam_typeName)
    TextView examTypeName;
    @BindView(R.id.exam_question_index)
    TextView examQuestionIndex;
    @BindView(R.id.exam_totalquestionCount)
    TextView examTotalquestionCount;
    @BindView(R.id.exam_question_content_tv)
    TextView examQuestionContentTv;
    @BindView(R.id.exam_sub_question_recyclerview)
    RecyclerView examSubQuestionRecyclerview;
    @BindView(R.id.exam_splitview_rl)
    RelativeLayout examSplitviewRl;
    @BindView(R.id.exam_option_recyclerView)
    RecyclerView examOptionRecyclerView;
    @BindView(R.id.exam_answer_edit)
    EditText examAnswerEdit;
    @BindView(R.id.exam_right_answer)
    TextView examRightAnswer;
    @BindView(R.id.exam_is_right)
    ImageView examIsRight;
    @BindView(R.id.exam_right_answer_ll)
    LinearLayout examRightAnswerLl;
    @BindView(R.id.exam_your_answer)
    TextView examYourAnswer;
    @BindView(R.id.exam_your_is_right)
    ImageView examYourIsRight;
    @BindView(R.id.exam_your_answer_ll)
    LinearLayout examYourAnswerLl;
    @BindView(R.id.analysis_content)
    TextView answerAnalysisContent;
    @BindView(R.id.exam_point_content)
    TextView answerExamPointContent;
    @BindView(R.id.exam_answer_layout)
    LinearLayout examAnswerLayout;

    /**
     * Set in initView. Every show method and every event sender reads it, so they may only run
     * after initView.
     */
    private CourseExamEntity.EntityBean.QuestionMapListBean questionMapListBean;
    /**
     * Created only for types 1 to 3. onItemClick and the two senders use it, and they are reached
     * only through this adapter's click listener.
     */
    private CourseExamOptionAdapter courseExamOptionAdapter;
    private CourseExamFillInAdapter courseExamFillInAdapter;
    /**
     * The displayed question number. sentToNext posts it minus one, so a value of 5 is sent as
     * index 4.
     */
    private int examIndex;
    /**
     * Chosen once in initView, and onItemClick switches on the same value to decide how a click is
     * recorded.
     */
    private int questionType;
    private CourseExamSubTrunkAdapter courseExamSubTrunkAdapter;
    /**
     * The answer-card entry handed to every adapter. This fragment writes its finish flag whenever
     * an option answer changes.
     */
    private ExamCardEntity examCardEntity;
    private View headView;
    /**
     * The header's text view, created in getHeaderView. For option questions the stem is rendered
     * here instead of in examQuestionContentTv.
     */
    private TextView examOptionTv;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_content;
    }

    @Override
    protected void initView() {
        // The cache directory has to be set before any RichText.from call below.
        RichText.initCacheDir(getActivity());
        //初始化题目总数
        int examTotalNum = getArguments().getInt(Constant.EXAM_TOTAL_NUM, 0);
        examTotalquestionCount.setText(String.valueOf(examTotalNum));
        //初始化当前题的索引值
        examIndex = getArguments().getInt(Constant.EXAM_NOW_NUM, 0);
        examQuestionIndex.setText(String.valueOf(examIndex));
        //初始化题目数据
        questionMapListBean = (CourseExamEntity.EntityBean.QuestionMapListBean)
                getArguments().getSerializable(Constant.EXAM_DATA);
        //获取题卡数据
        examCardEntity = (ExamCardEntity) getArguments().getSerializable(Constant.EXAM_CARD_DATA);
        //设置题目类型
        examTypeName.setText(questionMapListBean.getExamQuestionType().getName());
        //判断显示的题目类型：1单选 2多选 3判断 4填空 其他为子题
        questionType = questionMapListBean.getExamQuestionContent().getType();

        // onItemClick must mirror these cases. Types 1 and 3 take the same single-answer path, and
        // type 4 and the default path have no click handling there.
        switch (questionType) {
            case 1:
                showQuestion(false);
                break;
            case 2:
                showQuestion(true);
                break;
            case 3:
                showQuestion(false);
                break;
            case 4:
                showFillInQuestion();
                break;
            default:
                showSubTrunkTypeQuestion();
                break;
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {

    }

    /**
     * 显示单选、多选、判断题
     *
     * @param isMulti 是否为多选
     */
    private void showQuestion(boolean isMulti) {
        //设置单选的样式和数据
        examSplitviewRl.setVisibility(View.GONE);
        // The split area, which holds the stem and the sub-list, is hidden. The option list
        // carries the stem in its header instead.
        examOptionRecyclerView.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        //获取对象对应的选项
        LinkedHashMap<String, String> options = questionMapListBean.getExamQuestionContent().getOptions();
        //设置选项适配器
        courseExamOptionAdapter = new CourseExamOptionAdapter(R.layout.item_exam_begin_tab,
                new ArrayList<>(options.keySet()),
                getActivity(), options, examCardEntity, isMulti);
        // Clicks come back to this fragment's onItemClick.
        courseExamOptionAdapter.setOnItemClickListener(this);
        // initHead has to run first, because it creates the examOptionTv that the next line
        // renders into.
        initHead();
        setRichTextContent(questionMapListBean.getExamQuestionContent().getTrunk(), examOptionTv);
        examOptionRecyclerView.setAdapter(courseExamOptionAdapter);
    }

    private void initHead() {
        View headerView = getHeaderView();
        courseExamOptionAdapter.addHeaderView(headerView);
    }

    private View getHeaderView() {
        // The parent is passed only for layout params. attachToRoot is false because the adapter
        // adds the view itself as a header.
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_exam,
                (ViewGroup) examOptionRecyclerView.getParent(), false);
        examOptionTv = headView.findViewById(R.id.exam_option_content);
        return headView;
    }

    /**
     * 显示填空题
     */
    private void showFillInQuestion() {
        //设置填空题的样式和数据
        examSplitviewRl.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        setRichTextContent(questionMapListBean.getTrunk(), examQuestionContentTv);
        //添加填空题的数据。数量根据答案确定
        String[] answers = questionMapListBean.getAnswer().split("@");
        List<FillInEntity> fillInEntities = new ArrayList<>();
        for (int i = 0; i < answers.length; i++) {
            fillInEntities.add(new FillInEntity((i + 1) + ",", ""));
        }
        //设置填空题的数据
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        examSubQuestionRecyclerview.setLayoutManager(linearLayoutManager);
        courseExamFillInAdapter = new CourseExamFillInAdapter(R.layout.item_fill_in_answer,
                fillInEntities, questionMapListBean.getId(), -1, examCardEntity);
        examSubQuestionRecyclerview.setAdapter(courseExamFillInAdapter);
    }

    private void showSubTrunkTypeQuestion() {
        //设置子题的样式
        examSplitviewRl.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        // The free-text answer box is hidden only in sub-question mode.
        examAnswerEdit.setVisibility(View.GONE);
        examSubQuestionRecyclerview.setVisibility(View.VISIBLE);

        //设置题干
        setRichTextContent(questionMapListBean.getTrunk(), examQuestionContentTv);

        LinearLayoutManager manager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        examSubQuestionRecyclerview.setLayoutManager(manager);
        List<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean> subTrunks =
                questionMapListBean.getSubTrunks();
        //发送子题数量
        ExamSubCountMessage examSubCountMessage = new ExamSubCountMessage();
        // The sub-question count and question id are posted under flag 110 before the list is
        // built.
        examSubCountMessage.msgFlag = 110;
        examSubCountMessage.subSize = subTrunks.size();
        examSubCountMessage.questionId = questionMapListBean.getId();
        EventBus.getDefault().post(examSubCountMessage);
        List<CourseExamSection> courseExamSections = new ArrayList<>();
        // Each sub-question adds two rows, a header made from its trunk and then the item itself,
        // so 3 sub-questions give 6 rows.
        for (int i = 0; i < subTrunks.size(); i++) {
            courseExamSections.add(new CourseExamSection(true,
                    subTrunks.get(i).getTrunk()));
            courseExamSections.add(new CourseExamSection(subTrunks.get(i)));
        }
        courseExamSubTrunkAdapter = new CourseExamSubTrunkAdapter(R.layout.item_sub_trunk,
                R.layout.item_sub_head_exam, courseExamSections, questionMapListBean.getId(),
                examCardEntity);
        examSubQuestionRecyclerview.setAdapter(courseExamSubTrunkAdapter);
    }

    /**
     * Null text is shown as "无". Any exception during rich-text setup also falls back to plain
     * "无".
     */
    private void setRichTextContent(String text, TextView textView) {
        try {
            RichText.from(text == null ? "无" : text)
                    .clickable(true)
                    .scaleType(ImageHolder.ScaleType.fit_center)
                    .errorImage(new DrawableGetter() {
                        @Override
                        public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                            // The drawable shown in place of any image that fails to load.
                            return getResources().getDrawable(R.drawable.richtext_placeholder);
                        }
                    })
                    .fix(imageFixCallback)
                    .imageClick(this)
                    .into(textView);
        } catch (Exception e) {
            textView.setText("无");
        }
    }


    @Override
    public void imageClicked(List<String> list, int i) {
        // The list holds the images found in the text and i is the tapped one's position. Only
        // that single entry is passed on.
        String s = list.get(i);
        startShowBigPhoto(s);
    }

    private void startShowBigPhoto(String photos) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ExamPhotoActivity.class);
        intent.putExtra(Constant.EXAM_PHOTOS, photos);
        startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Types 1 and 3 replace the answer with the clicked option, mark the card finished and
        // post the answer at once. Type 2 toggles the option and posts its state instead.
        switch (questionType) {
            case 1:
                //设置已选项
                courseExamOptionAdapter.setUserAnswer(courseExamOptionAdapter.getItem(position));
                //刷新页面
                courseExamOptionAdapter.notifyDataSetChanged();
                //单选已完成
                examCardEntity.setFinish(true);
                sentToNext();
                break;
            case 3:
                //设置已选项
                courseExamOptionAdapter.setUserAnswer(courseExamOptionAdapter.getItem(position));
                //刷新页面
                courseExamOptionAdapter.notifyDataSetChanged();
                //判断题已完成
                examCardEntity.setFinish(true);
                sentToNext();
                break;
            case 2:
                //原始用户选择的结果
                String userAnswer = courseExamOptionAdapter.getUserAnswer();
                //当前选项
                String answer = courseExamOptionAdapter.getItem(position);
                //是否包含当前
                if (!TextUtils.isEmpty(userAnswer) && userAnswer.contains(answer)) {
                    // This works as a toggle on a string of option keys. For example, "AC" with
                    // "C" clicked becomes "A", and "A" with "B" clicked becomes "AB", in click
                    // order.
                    userAnswer = userAnswer.replace(answer, "");
                } else {
                    userAnswer += answer;
                }
                // 存入当前答案
                courseExamOptionAdapter.setUserAnswer(userAnswer);
                //刷新
                courseExamOptionAdapter.notifyDataSetChanged();
                //发送多选作答状态
                sendToMultiOptionData();
                break;
        }
    }

    /**
     * 多选发送信息
     */
    private void sendToMultiOptionData() {
        ExamMultiOptionEntity entity = new ExamMultiOptionEntity();
        // Flag 103 carries the current selection string. The finish flag follows whether that
        // string is empty, so removing the last chosen option posts isFinish false and clears the
        // card's flag.
        entity.msgFlag = 103;
        entity.questionId = questionMapListBean.getId();
        entity.optionsBeanCList = courseExamOptionAdapter.getUserAnswer();
        //判断多选是否完成
        if (TextUtils.isEmpty(courseExamOptionAdapter.getUserAnswer())) {
            //未作答
            examCardEntity.setFinish(false);
            entity.isFinish = false;
        } else {
            //已作答
            examCardEntity.setFinish(true);
            entity.isFinish = true;
        }
        EventBus.getDefault().post(entity);
    }

    /**
     * 发送当前题的答案
     */
    private void sentToNext() {
        String userAnswer = courseExamOptionAdapter.getUserAnswer();
        ExamAnswerEntity entity = new ExamAnswerEntity();
        // Flag 102 carries the zero-based position and the chosen option string for single-answer
        // questions.
        entity.msgFlag = 102;
        entity.index = examIndex - 1;
        entity.questionId = questionMapListBean.getId();
        // The entity's own Answers object is filled in and set back before posting.
        ExamAnswerEntity.Answers answers = entity.getAnswers();
        answers.answer = userAnswer;
        entity.setAnswers(answers);
        EventBus.getDefault().post(entity);
    }

    @Override
    public void unRegisterSomething() {
        // Frees RichText's resources tied to rendering, as paired with the initCacheDir call in
        // initView.
        RichText.recycle();
    }

    /**
     * Only two callbacks change sizes. onSizeReady fixes every image at 300 by 300, and
     * onImageReady then sets the holder to the two dimensions it receives.
     */
    private ImageFixCallback imageFixCallback = new ImageFixCallback() {
        @Override
        public void onInit(ImageHolder imageHolder) {
            int width = imageHolder.getWidth();
            int height = imageHolder.getHeight();
        }

        @Override
        public void onLoading(ImageHolder imageHolder) {
            int width = imageHolder.getWidth();
            int height = imageHolder.getHeight();
        }

        @Override
        public void onSizeReady(ImageHolder imageHolder, int i, int i1, ImageHolder.SizeHolder sizeHolder) {
            int width = sizeHolder.getWidth();
            int height = sizeHolder.getHeight();
            //设置显示大小和支持缩放大小的最小值
            sizeHolder.setSize(300, 300);
        }

        @Override
        public void onImageReady(ImageHolder imageHolder, int i, int i1) {
            int width = imageHolder.getWidth();
            int height = imageHolder.getHeight();
            imageHolder.setSize(i, i1);
        }

        @Override
        public void onFailure(ImageHolder imageHolder, Exception e) {

        }
    };


}
