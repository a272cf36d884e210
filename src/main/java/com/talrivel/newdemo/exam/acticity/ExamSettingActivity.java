/*
 * Lets the user switch answer display for an exam and returns the choice to the calling screen.
 * The checkbox works inversely: a true EXAM_SHOW_ANSWER extra leaves it unchecked, and checked
 * means answers are hidden. Both the back icon and onBackPressedEvent go through finishBack, which
 * reads the box and returns the flag with result code 802 before finishing.
 */
package com.talrivel.newdemo.exam.acticity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.util.Constant;

public class ExamSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.exam_set_answerbox)
    CheckBox examSetAnswerbox;
    @BindView(R.id.exam_setting_back)
    ImageView examSettingBack;
    private boolean isShowAnswer=false;
    /**
     * The code passed to setResult. The caller must check for 802 to tell this result apart.
     */
    private int RESULTCODE=802;
    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Inverted mapping: showing answers means the box is unchecked.
        if (getIntent().getBooleanExtra(Constant.EXAM_SHOW_ANSWER,false)){
            examSetAnswerbox.setChecked(false);
        }else {
            examSetAnswerbox.setChecked(true);
        }
        // The listener is attached after the initial setChecked, so setting the start state does
        // not call onCheckedChanged.
        examSetAnswerbox.setOnCheckedChangeListener(this);

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(Object response) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_setting;
    }
    @OnClick(R.id.exam_setting_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.exam_setting_back) {
            finishBack();
        }
    }
    private void finishBack(){
        Intent intent=new Intent();
        // The result is taken from the box itself, so it matches what is on screen whatever
        // onCheckedChanged last stored.
        if (examSetAnswerbox.isChecked()){
            isShowAnswer=false;
        }else {
            isShowAnswer=true;
        }
        intent.putExtra(Constant.EXAM_SHOW_ANSWER,isShowAnswer);
        setResult(RESULTCODE,intent);
        finish();

    }

    @Override
    public void onBackPressedEvent() {
        finishBack();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps isShowAnswer inverse to the box; finishBack derives it again before returning it.
        if (isChecked){
            isShowAnswer=false;
        }else {
            isShowAnswer=true;
        }
    }
}
