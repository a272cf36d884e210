/*
 * Discovery screen fragment. BaseFragment inflates fragment_discover, and
 * DiscoverFragment_ViewBinding fills the toolbar fields and routes each tile click here. initData
 * sets the toolbar title and hides the back arrow. onViewClicked maps the tapped tile's id to an
 * activity and starts it with an explicit Intent. The data, retry and adapter callbacks from
 * BaseFragment are left empty.
 */
package com.talrivel.newdemo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.ClassroomLiveListActivity;
import com.talrivel.newdemo.activity.CourseListActivity;
import com.talrivel.newdemo.activity.InformationListActivity;
import com.talrivel.newdemo.activity.TeacherActivity;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.main.LiveListNewAct;

public class DiscoverFragment extends BaseFragment {
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbarPublicTitle.setText("发现");
        // GONE rather than INVISIBLE, so the hidden arrow takes no space in the toolbar layout.
        toolbarPublicBack.setVisibility(View.GONE);


    }

    @Override
    protected void showFragment() {

    }

    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int injectTarget() {
        // Returns 0, where ForgetPwdFragmentOne returns the id of a card view.
        return 0;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    /**
     * One handler serves all the tiles. The binding passes in the clicked view, so the switch on
     * its id picks which activity to open.
     */
    @OnClick({R.id.ll_discover_course, R.id.ll_discover_news, R.id.ll_discover_teacher, R.id.ll_discover_live, R.id.ll_discover_live_classroom, R.id.ll_discover_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_discover_course:
                startActivity(new Intent(getContext(), CourseListActivity.class));
                break;
            case R.id.ll_discover_live:
                startActivity(new Intent(getContext(), LiveListNewAct.class));
                break;
            case R.id.ll_discover_live_classroom:
                startActivity(new Intent(getContext(), ClassroomLiveListActivity.class));
                break;
            case R.id.ll_discover_news:
                startActivity(new Intent(getContext(), InformationListActivity.class));
                break;
            case R.id.ll_discover_teacher:
                startActivity(new Intent(getContext(), TeacherActivity.class));
                break;

        }
    }

}
