/*
 * Hosts a single ChooseLessonExperFragment in R.id.fragment and closes on the back button; the
 * other overrides are empty, and injectTarget returns null.
 */
package com.talrivel.newdemo.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.fragment.ChooseLessonExperFragment;

/**
 * 名师大讲堂列表页面
 **/

public class TeacherActivity extends BaseActivity {
    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher;
    }

    @Override
    protected void initData() {
        // The tag check stops a second copy being added when the activity is recreated and the
        // fragment manager has already restored the first one.
        if (getSupportFragmentManager().findFragmentByTag("teacher_Fragment_tag") == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment, ChooseLessonExperFragment.getInstance(), "teacher_Fragment_tag");
            transaction.commit();
        }
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object entity) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected View injectTarget() {
        return null;
    }

}
