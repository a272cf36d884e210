/*
 * Builds a free-form exam paper from a rule object passed in the launching Intent, then submits
 * it. The rule's compose value picks one of two modes. In mode 1 the presenter fetches question
 * types and they are listed so each type can get a count. In mode 2 the list is hidden and a seek
 * bar sets one total count. On start, the counts are written back into the same rule object,
 * serialized with Gson and sent through the presenter; showExam then closes the earlier free-paper
 * screen and this one, and opens the exam.
 */
package com.talrivel.newdemo.exam.acticity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.AppManager;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.exam.adapter.ExamFreeTestAdapter;
import com.talrivel.newdemo.exam.contract.ExamFreeNextContract;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.CustomQuestionEntity;
import com.talrivel.newdemo.exam.entity.QuestionType;
import com.talrivel.newdemo.exam.presenter.ExamFreeNextPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamFreeTestPaperNextActivity extends BaseActivity<ExamFreeNextPresenter, QuestionType> implements ExamFreeNextContract.View {

    @BindView(R.id.free_exam_RecyclerView)
    RecyclerView freeExamRecyclerView;

    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;
    @BindView(R.id.exam_totalNum_seek)
    SeekBar examTotalNumSeek;
    @BindView(R.id.free_card_view)
    CardView freeCardView;
    private ExamFreeTestAdapter examFreeTestAdapter;
    /**
     * Assigned only in getPresenter, so initView relies on getPresenter having run before it.
     */
    private ExamFreeNextPresenter examFreeNextPresenter;
    //自由组卷规则
    private CustomQuestionEntity questionEntity;

    /**
     * Parsed compose mode: 1 means per-type counts, 2 means a single total; onViewClicked treats
     * any value other than 1 as the total-count mode.
     */
    private int value;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.free_state_view);
    }

    @Override
    public ExamFreeNextPresenter getPresenter() {
        examFreeNextPresenter = new ExamFreeNextPresenter(this);
        return examFreeNextPresenter;
    }

    @Override
    protected void initView() {
        examFreeNextPresenter.attachView(this, this);

        freeExamRecyclerView.setHasFixedSize(true);
        freeExamRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The rule must be in the Intent under EXAM_GROUP_KEY, and its compose value goes through
        // Integer.parseInt, so a non-numeric value throws here.
        questionEntity = (CustomQuestionEntity) getIntent().getSerializableExtra(Constant.EXAM_GROUP_KEY);
        value = Integer.parseInt(questionEntity.getCompose().getValue());
        // A value other than 1 or 2 matches no case, which leaves both views as the layout set
        // them and attaches no seek bar listener.
        switch (value) {
            case 1:
                freeCardView.setVisibility(View.GONE);
                freeExamRecyclerView.setVisibility(View.VISIBLE);
                examFreeNextPresenter.getExamQuestionType();
                break;
            case 2:
                freeCardView.setVisibility(View.VISIBLE);
                freeExamRecyclerView.setVisibility(View.GONE);

                examTotalNumSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Each move copies the progress into both the label and the rule, e.g.
                        // progress 15 sets the label to "15" and the compose number to "15"; the
                        // start button later checks that label against "0".
                        examTotalNum.setText(String.valueOf(seekBar.getProgress()));
                        questionEntity.getCompose().setNumber(String.valueOf(seekBar.getProgress()));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        examTotalNum.setText(String.valueOf(seekBar.getProgress()));
                        questionEntity.getCompose().setNumber(String.valueOf(seekBar.getProgress()));
                    }
                });
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(QuestionType type) {
        Log.i("wtf", "size:" + type.getEntity().size());
        // The start button reads the type counts back from this adapter's getTypeList, so while
        // the adapter is still null (types not yet loaded) a start tap does nothing.
        examFreeTestAdapter = new ExamFreeTestAdapter(R.layout.item_free_test, type.getEntity(), freeExamRecyclerView);
        freeExamRecyclerView.setAdapter(examFreeTestAdapter);

    }

    @Override
    public void showDataError(String message) {
        ToastUtil.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @OnClick({R.id.freedom_back, R.id.freedom_begin_exam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.freedom_back:
                finish();
                break;
            case R.id.freedom_begin_exam:
                if (value == 1) {
                    if (examFreeTestAdapter == null) {
                        return;
                    }
                    // Counts types left at "0"; if all are zero, e.g. three types all "0" gives
                    // num 3, the user is asked to add more questions and nothing is sent.
                    int num = 0;
                    for (int i = 0; i < examFreeTestAdapter.getTypeList().size(); i++) {
                        if (examFreeTestAdapter.getTypeList().get(i).getNumber().equals("0")) {
                            num++;
                        }
                    }

                    if (num == examFreeTestAdapter.getTypeList().size()) {
                        ToastUtil.showLong("请多添加几道试题");
                        return;
                    }

                    // Keeps only types with a non-zero number, e.g. "0","3","0" keeps just the "3"
                    // entry, and this list replaces the rule's type list before sending.
                    List<CustomQuestionEntity.ComposeBean.TypeBean> typeBeanList = new ArrayList<>();
                    for (int i = 0; i < examFreeTestAdapter.getTypeList().size(); i++) {
                        if (!"0".equals(examFreeTestAdapter.getTypeList().get(i).getNumber())) {
                            typeBeanList.add(examFreeTestAdapter.getTypeList().get(i));
                        }
                    }

                    questionEntity.getCompose().setType(typeBeanList);

                    startBeginExam();

                } else {
                    // Total-count mode checks the label rather than the rule, since the seek bar
                    // listener sets both together; a label still at "0" blocks the start.
                    if (!examTotalNum.getText().toString().equals("0")){
                        startBeginExam();
                    }else {
                        ToastUtil.showLong("请多添加几道试题");
                    }

                }

                break;
        }
    }

    /**
     * 开始自由组卷
     */
    private void startBeginExam() {
        // The whole rule, including the counts written above, is sent as JSON; the created exam
        // comes back through showExam.
        String json = new Gson().toJson(questionEntity);
        Log.i("wtf", "自由组卷规则Json：" + json);
        mPresenter.startExamFreeCustom(json);
    }

    @Override
    public void showExam(CreateCustomExamEntity examEntity) {
        // Closes the earlier ExamFreeTestPaperActivity through AppManager, opens the exam with the
        // returned entity, then finishes this screen.
        AppManager.getAppManager().finishActivity(ExamFreeTestPaperActivity.class);
        ExamBeginAcitivity.start(this, examEntity.getEntity());
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_free_testpaper_next;
    }
}
