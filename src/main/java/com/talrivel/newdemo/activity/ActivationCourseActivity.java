/*
 * Shows the courses inside a purchased package and activates the ones the user checks. initData
 * reads the record number, shows a loading view and asks the presenter for the list, which comes
 * back through showDataSuccess or showDataError. Submitting joins the checked course ids and sends
 * them with the record number. On success an EventBus Message with what 1104 is posted and the
 * screen closes.
 */
package com.talrivel.newdemo.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.ActivationListAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.ActivationCourseContract;
import com.talrivel.newdemo.entity.ActivationEntity;
import com.talrivel.newdemo.presenter.ActivationCoursePresenter;
import com.talrivel.newdemo.util.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * 激活课程套餐:选择套餐内的课程并激活
 */
public class ActivationCourseActivity extends BaseActivity<ActivationCoursePresenter, ActivationEntity> implements ActivationCourseContract.View {

    @BindView(R.id.activation_back)
    ImageView activationBack;
    @BindView(R.id.activation_course_name)
    TextView activationCourseName;
    @BindView(R.id.activation_list)
    RecyclerView activationList;
    @BindView(R.id.activation_submit)
    TextView activationSubmit;

    private ActivationCoursePresenter activationCoursePresenter;
    private ActivationListAdapter activationListAdapter;
    /**
     * Record number as text; a missing extra becomes "-1". It is reused for reloading and for
     * activation.
     */
    private String recordId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activation_course;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activation_list);
    }

    @Override
    public ActivationCoursePresenter getPresenter() {
        // Also stores the presenter in the field that initView and the later callbacks use, so
        // initView depends on this having run first.
        activationCoursePresenter = new ActivationCoursePresenter(this);
        return activationCoursePresenter;
    }

    @Override
    protected void initView() {
        activationCoursePresenter.attachView(this, this);
        activationBack.setOnClickListener(view -> finish());
        activationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts empty; rows arrive later through setNewData in showDataSuccess.
        activationListAdapter = new ActivationListAdapter(R.layout.item_activation_course, null);
        activationList.setAdapter(activationListAdapter);
        activationSubmit.setOnClickListener(view -> {
            // Builds a comma-separated list from checked rows only, putting a comma before every
            // id except the first. For example, checked ids 3 and 7 give "3,7". With nothing
            // checked, an empty string is sent.
            StringBuilder courseIds = new StringBuilder();
            for (ActivationEntity.EntityBean.CourseOuterBean.PackageCourseMapListBean item : activationListAdapter.getData()) {
                if (item.isCheck()) {
                    courseIds.append(courseIds.length() > 0 ? "," : "").append(item.getCourse().getId());
                }
            }
            activationCoursePresenter.activationComb(courseIds.toString(), recordId);
        });
    }

    @Override
    protected void initData() {
        recordId = String.valueOf(getIntent().getIntExtra(Constant.ORDER_NUM, -1));
        activationCourseName.setText(getIntent().getStringExtra(Constant.COURSE_NAME));
        showLoadingView();
        activationCoursePresenter.getActivationList(recordId);
    }

    @Override
    protected void reloadActivity() {
        activationCoursePresenter.getActivationList(recordId);
    }

    @Override
    public void showDataSuccess(ActivationEntity entity) {
        // Replaces the whole list with the package's course entries.
        activationListAdapter.setNewData(entity.getEntity().getCourseOuter().getPackageCourseMapList());
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void activationSuccess(ActivationEntity entity) {
        showShortToast("激活成功");
        //课程详情重新获取购买状态
        Message message = new Message();
        message.what = 1104;
        EventBus.getDefault().post(message);
        finish();
    }
}
