/*
 * Shows a fixed review-notice layout with no list data of its own. Its data step asks AppManager
 * to finish the ExamBeginAcitivity screen, and its single button closes this screen.
 */
package com.talrivel.newdemo.exam.acticity;

import android.view.View;

import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.AppManager;
import com.talrivel.newdemo.base.BaseActivity;

public class BackstageReviewActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_backstage_review;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        // Runs during the base class's data setup, so the exam-start screen is asked to close as
        // soon as this screen opens.
        AppManager.getAppManager().finishActivity(ExamBeginAcitivity.class);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object result) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void applyResult() {

    }

    @OnClick(R.id.exam_i_know)
    public void onViewClicked() {
        finish();
    }
}
