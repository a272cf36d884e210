/*
 * Hosts one of two lesson-choosing fragments in a single frame, chosen by the integer
 * LEARNING_FLAG intent extra read in initData. With LEARNING_SUB it shows GuideChooseLessonOne.
 * With LEARNING_SUB_CHILD it shows GuideChooseLessonTwo and also forwards the SUBJECT_IDS string.
 * Either fragment receives the flag in its arguments bundle. A flag matching neither constant adds
 * no fragment, and the close button simply finishes the activity.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.fragment.GuideChooseLessonOne;
import com.talrivel.newdemo.fragment.GuideChooseLessonTwo;
import com.talrivel.newdemo.util.Constant;

public class LearningAddActivity extends BaseActivity {

    @BindView(R.id.guide_choose_lesson_fragment)
    FrameLayout guideChooseLessonFragment;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager supportFragmentManager;
    private GuideChooseLessonOne guideChooseLessonFragmentOne;
    private GuideChooseLessonTwo guideChooseLessonFragmentTwo;
    private int learningFlag;

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        //根据传入的标记决定显示科目选择还是子科目选择
        learningFlag = getIntent().getIntExtra(Constant.LEARNING_FLAG, 0);
        supportFragmentManager = getSupportFragmentManager();
        // One transaction is opened here and committed inside whichever branch runs. If the flag
        // matches neither branch, the transaction is never committed and the frame stays empty.
        fragmentTransaction = supportFragmentManager.beginTransaction();
        //传递学习界面跳转的标记值
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.LEARNING_FLAG, learningFlag);
        if (learningFlag == Constant.LEARNING_SUB) {
            guideChooseLessonFragmentOne = new GuideChooseLessonOne();
            guideChooseLessonFragmentOne.setArguments(bundle);
            fragmentTransaction.add(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentOne).commit();
        } else if (learningFlag == Constant.LEARNING_SUB_CHILD) {
            // The subject ids are read only in the child branch. A missing extra makes
            // getStringExtra return null, and that null is put into the bundle as is.
            String stringExtra = getIntent().getStringExtra(Constant.SUBJECT_IDS);
            bundle.putString(Constant.SUBJECT_IDS, stringExtra);
            guideChooseLessonFragmentTwo = new GuideChooseLessonTwo();
            guideChooseLessonFragmentTwo.setArguments(bundle);
            fragmentTransaction.add(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentTwo).commit();
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_add;
    }

    @OnClick(R.id.guide_choose_lesson_close)
    public void onViewClicked() {
        // Closing only finishes the activity; no result is set for the caller.
        finish();
    }
}
