/*
 * Shows a signed-in user's exam statistics with a circular wave gauge and sends taps to the exam
 * screens. After initView attaches the presenter, initData asks it for the selected subject/major
 * and for the exam counts. The answers come back through onMajorTvSuccess, onExamDataSuccess or
 * showDataError, which fill the text views and start a new wave at the average precision. The same
 * two requests run again when the subject picker returns RESULT_OK and when a LoginEvent arrives.
 * Taps first re-check the stored user id and send signed-out users to login. lastSelectSubjectIds
 * and custom, taken from the exam data, are passed on to the practice, error-test and free-paper
 * screens.
 */
package com.talrivel.newdemo.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.MyExamActivity;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.contract.ExamMainNewContract;
import com.talrivel.newdemo.entity.ExamMajorTvEntity;
import com.talrivel.newdemo.entity.LoginEvent;
import com.talrivel.newdemo.exam.acticity.ExamErrorTestActivity;
import com.talrivel.newdemo.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.newdemo.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.newdemo.exam.acticity.ExamPracticeActivity;
import com.talrivel.newdemo.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.newdemo.exam.acticity.ExamSubjectNewAct;
import com.talrivel.newdemo.exam.entity.MyExamCountEntity;
import com.talrivel.newdemo.presenter.ExamMainNewPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.widget.WaveHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamMainNewFragment extends BaseFragment<ExamMainNewPresenter, ExamMajorTvEntity> implements ExamMainNewContract.View {
    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.circle_waveview)
    WaveView circleWaveview;
    @BindView(R.id.exam_right_percent)
    TextView examRightPercent;
    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;
    @BindView(R.id.exam_score)
    TextView examScore;
    @BindView(R.id.exam_paperNum)
    TextView examPaperNum;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.exam_time)
    LinearLayout exam_time;
    @BindView(R.id.test_sites)
    LinearLayout test_sites;
    @BindView(R.id.wrong_test)
    LinearLayout wrong_test;
    @BindView(R.id.free_group)
    LinearLayout free_group;
    @BindView(R.id.real_test)
    LinearLayout real_test;
    @BindView(R.id.title_lin)
    LinearLayout title_lin;
    @BindView(R.id.to_subject_major)
    TextView toSubjectMajor;
    /**
     * Set only in getPresenter. initView, initData and the callbacks dereference it, so
     * getPresenter must have run before any of them.
     */
    private ExamMainNewPresenter examMainNewPresenter;

    /**
     * Holds the most recent helper. Each data or error callback builds a new one and overwrites
     * this field.
     */
    private WaveHelper waveHelper;

    private int mBorderColor = Color.parseColor("#ffffff");

    /**
     * Border width passed to setBorder together with the opaque white mBorderColor.
     */
    private int mBorderWidth = 5;
    /**
     * Subject ids from the latest exam data. It is null before any data arrives and empty after an
     * error, and it is handed unchanged to the practice and error-test screens.
     */
    private String lastSelectSubjectIds;
    /**
     * Taken from the exam data and passed to ExamFreeTestPaperActivity under the "custom" key. It
     * stays null until onExamDataSuccess runs.
     */
    private String custom;
    /**
     * Request code for the subject picker. onActivityResult reloads the data only for this code
     * combined with RESULT_OK.
     */
    private static final int MAJOR = 1;
    /**
     * Id of the first major's first child subject. It stays 0 until a response contains at least
     * one child subject.
     */
    private int childSubjectId = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_exam_main_new;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(ExamMajorTvEntity data) {

    }

    @Override
    public void showDataError(String message) {
        // Resets every figure to zero and starts a wave at level 0, so a failed load shows empty
        // values instead of those from an earlier response.
        lastSelectSubjectIds = "";
        examTotalNum.setText("0");
        examPaperNum.setText("0");
        examScore.setText("0.0");
        examRightPercent.setText("0.0");
        num.setText("0");
        waveHelper = new WaveHelper(circleWaveview, 0);
        waveHelper.start();
    }

    @Override
    protected void showFragment() {
        super.showFragment();
        // When the stored id equals USERDEFAULTID (signed out), the placeholder label replaces any
        // subject name shown before.
        if (localUserId == Constant.USERDEFAULTID) {
            toSubjectMajor.setText("科目/专业");
        }
    }

    @Override
    protected void initView() {
        circleWaveview.setShapeType(WaveView.ShapeType.CIRCLE);
        circleWaveview.setBorder(mBorderWidth, mBorderColor);
        // Both wave colours are ARGB values with a low alpha byte (0x30, about 19%), which makes
        // the two waves translucent.
        circleWaveview.setWaveColor(
                Color.parseColor("#300000CD"),
                Color.parseColor("#309400D3"));
        // Depends on examMainNewPresenter having been created in getPresenter.
        examMainNewPresenter.attachView(this, getActivity());
        toolbarPublicBack.setVisibility(View.GONE);
        toolbarPublicTitle.setText("考试");
    }

    @Override
    public ExamMainNewPresenter getPresenter() {
        examMainNewPresenter = new ExamMainNewPresenter(getActivity());
        return examMainNewPresenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // These are two separate requests. Their callbacks update different views, so the order in
        // which they arrive does not change the display.
        examMainNewPresenter.getMajorTv();
        examMainNewPresenter.getExamData();
    }

    @Override
    protected void doRetry() {

    }

    @OnClick({R.id.to_subject_major, R.id.exam_time, R.id.test_sites, R.id.wrong_test,
            R.id.free_group, R.id.real_test, R.id.my_test})
    public void onViewClicked(View view) {
        // The user id is re-read on each tap instead of using the cached localUserId, so a login
        // or logout since the screen opened is taken into account.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        if (localUserId == Constant.USERDEFAULTID) {
            // For a signed-out user, any of the tapped views leads to login and the switch is
            // skipped.
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        switch (view.getId()) {
            case R.id.to_subject_major:
                // The picker's result comes back to onActivityResult with request code MAJOR.
                startActivityForResult(new Intent(getActivity(), ExamSubjectNewAct.class), MAJOR);
                break;
            case R.id.exam_time:
                startActivity(ExamMyHistoryActivity.class);
                break;
            case R.id.test_sites:
                ExamPracticeActivity.start(getActivity(), lastSelectSubjectIds);
                break;
            case R.id.wrong_test:
                ExamErrorTestActivity.start(getActivity(), lastSelectSubjectIds);
                break;
            case R.id.free_group:
                // custom can still be null if exam data never loaded; it goes into the bundle as
                // it is.
                Bundle bundle = new Bundle();
                bundle.putString("custom", custom);
                startActivity(ExamFreeTestPaperActivity.class, bundle);
                break;
            case R.id.real_test:
                startActivity(ExamRealTopicTestActivity.class);
                break;
            case R.id.my_test:
                //我的试卷
                startActivity(MyExamActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other result code, leaves the current figures untouched.
        if (requestCode == MAJOR && resultCode == Activity.RESULT_OK) {
            examMainNewPresenter.getMajorTv();
            examMainNewPresenter.getExamData();
        }
    }

    @Override
    public void onMajorTvSuccess(ExamMajorTvEntity entity) {
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        // The placeholder is shown for a null list, an empty list, a first major with no child
        // subjects, or a signed-out user. Otherwise the label is "major/child": a first major "A"
        // whose first child is "B" gives "A/B".
        if (entity.getEntity() != null) {
            if (localUserId == Constant.USERDEFAULTID || entity.getEntity().isEmpty()
                    || entity.getEntity().get(0).getChildSubjectList().isEmpty()) {
                toSubjectMajor.setText("科目/专业");
            } else {
                toSubjectMajor.setText(entity.getEntity().get(0).getSubjectName() + "/"
                        + entity.getEntity().get(0).getChildSubjectList().get(0).getSubjectName());
                // childSubjectId changes only on this branch; the fallback branches keep its
                // previous value.
                childSubjectId = entity.getEntity().get(0).getChildSubjectList().get(0).getId();
            }
        } else {
            toSubjectMajor.setText("科目/专业");
        }
    }

    @Override
    public void onExamDataSuccess(MyExamCountEntity examCountEntity) {
        lastSelectSubjectIds = examCountEntity.getEntity().getLastSelectSubjectIds();
        examTotalNum.setText(examCountEntity.getEntity().getTotalCount());
        examPaperNum.setText(examCountEntity.getEntity().getExamCount());
        examScore.setText(examCountEntity.getEntity().getAverageScore());
        examRightPercent.setText(examCountEntity.getEntity().getAveragePrecision());
        num.setText(examCountEntity.getEntity().getRank());
        // Average precision is read as a percentage and scaled to a 0..1 wave level, so "85.5"
        // gives 0.855. A null or non-numeric string makes parseDouble throw.
        waveHelper = new WaveHelper(circleWaveview, (float) Double.parseDouble(examCountEntity.getEntity().getAveragePrecision()) / 100.0F);
        waveHelper.start();
        custom = examCountEntity.getEntity().getCustom();
    }

    @Override
    public void unRegisterSomething() {
        // waveHelper is null until the first data or error callback. Only the helper currently
        // held in the field is cancelled here.
        if (waveHelper != null) {
            waveHelper.cancel();

        }
    }

    /**
     * The event is delivered on the main thread, so these presenter calls start from the UI thread
     * just as they do in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginEvent e) {
        examMainNewPresenter.getMajorTv();
        examMainNewPresenter.getExamData();
    }
}
