/*
 * Hosts a StudyFragment in the fragment_study container and passes it the launching intent's
 * "download" and "live" flags as arguments, each false when absent. The other callbacks are left
 * empty, and injectTarget returns null.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.fragment.StudyFragment;

public class MyCourseAct extends BaseActivity {

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public void showDataError(String result) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_course;
    }

    @Override
    protected void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        StudyFragment studyFragment = new StudyFragment();
        Bundle args = new Bundle();
        // Arguments are set before the fragment is added, since a fragment's arguments cannot be
        // replaced once it is attached.
        args.putBoolean("download", getIntent().getBooleanExtra("download", false));
        args.putBoolean("live", getIntent().getBooleanExtra("live", false));
        studyFragment.setArguments(args);
        transaction.add(R.id.fragment_study, studyFragment);
        transaction.commit();
    }
}
