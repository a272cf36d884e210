/*
 * Exam home screen. It shows total questions, accuracy, paper count, average score and rank, and a
 * circular wave filled to the accuracy. initData attaches this fragment to the presenter made in
 * getPresenter and calls getExamData. showDataSuccess fills the views and keeps custom for the
 * free-paper screen. After the first pause, each resume runs initData again with the saved bundle
 * so the figures reload. Clicks go to the history, free-paper and real-topic screens, or to
 * LoginActivity while the stored user id equals Constant.USERDEFAULTID.
 */
package com.talrivel.newdemo.exam.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.newdemo.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.newdemo.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.newdemo.exam.contract.ExamMainContract;
import com.talrivel.newdemo.exam.entity.ExamMainEntity;
import com.talrivel.newdemo.exam.presenter.ExamMainPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.NoDoubleClickUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.RecordStudyTools;
import com.talrivel.newdemo.widget.WaveHelper;

/**
 * 考试主界面
 */
public class ExamMainFragment extends BaseFragment<ExamMainPresenter, ExamMainEntity> implements ExamMainContract.View{
    /**
     * These view fields are set by ExamMainFragment_ViewBinding; they stay null before binding and
     * after unbind.
     */
    @BindView(R.id.exam_dir)
    ImageView examDir;
    @BindView(R.id.exam_time)
    ImageView examTime;
    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;
    @BindView(R.id.exam_paperNum)
    TextView examPaperNum;
    @BindView(R.id.exam_rank)
    TextView examRank;
    @BindView(R.id.exam_right_percent)
    TextView examRightPercent;
    @BindView(R.id.exam_score)
    TextView examScore;
    @BindView(R.id.circle_waveview)
    WaveView circleWaveview;
    /**
     * Set only in getPresenter, and initData dereferences it, so getPresenter must run before
     * initData.
     */
    private ExamMainPresenter examMainPresenter;
    private WaveHelper waveHelper;
    /**
     * Semi-transparent white for the wave border, drawn mBorderWidth (5) wide.
     */
    private int mBorderColor = Color.parseColor("#66ffffff");
    private int mBorderWidth = 5;
    /**
     * Stays true until the first onPause, which keeps onResume from calling initData before the
     * fragment has been paused once.
     */
    private boolean isFirst = true;
    /**
     * Taken from the last successful load and passed on as the "custom" extra to
     * ExamFreeTestPaperActivity; null until data arrives.
     */
    private String custom;
    /**
     * The bundle from the last initData call, which onResume replays.
     */
    private Bundle firstBundle;

    @Override
    public ExamMainPresenter getPresenter() {
        // Makes a new presenter for the hosting activity on each call and replaces the field.
        examMainPresenter = new ExamMainPresenter(getActivity());
        return examMainPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_main;
    }

    @Override
    protected int injectTarget() {
        return R.id.exam_stateView;
    }

    @Override
    public void initView() {
        RecordStudyTools.getInstance().savePageCount("4");
        // Sets up the circle's shape, border and wave colours, the same translucent white for both
        // layers; the fill level is set later in showDataSuccess.
        circleWaveview.setShapeType(WaveView.ShapeType.CIRCLE);
        circleWaveview.setBorder(mBorderWidth, mBorderColor);
        circleWaveview.setWaveColor(
                Color.parseColor("#26ffffff"),
                Color.parseColor("#26ffffff"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume; after any pause, coming back reloads the exam data with the
        // saved bundle.
        if (!isFirst) {
            initData(firstBundle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFirst = false;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Saved so onResume can repeat this call with the same bundle.
        this.firstBundle = bundle;
        showStatusBar();
        // Attach comes before getExamData; every reload attaches this fragment again.
        examMainPresenter.attachView(this,getActivity());
        examMainPresenter.getExamData();
    }
    /**
     * 状态栏
     */
    private void showStatusBar() {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //布局延伸到状态栏下方
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏颜色
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void showFragment() {
        // The window belongs to the activity, so the transparent status bar is applied again each
        // time this fragment is shown.
        showStatusBar();
    }

    /**
     * Writes the five figures with String.valueOf and sizes the wave from accuracy. The float cast
     * applies before the division, so an accuracy of 75 gives a level of 75/100 = 0.75f. Each call
     * makes a new WaveHelper.
     */
    @Override
    public void showDataSuccess(final ExamMainEntity examMainEntity) {
        // 总题数
        examTotalNum.setText(String.valueOf(examMainEntity.getEntity().getTotalCount()));
        // 正确率
        examRightPercent.setText(String.valueOf(examMainEntity.getEntity().getAccuracy()));
        // 模拟试卷
        examPaperNum.setText(String.valueOf(examMainEntity.getEntity().getExamCount()));
        // 平均分
        examScore.setText(String.valueOf(examMainEntity.getEntity().getAvgScore()));
        // 排名
        examRank.setText(String.valueOf(examMainEntity.getEntity().getRank()));
        // 设置水波的进度
        waveHelper = new WaveHelper(circleWaveview, (float) examMainEntity.getEntity().getAccuracy()/100);
        // unRegisterSomething cancels only the helper held in waveHelper, the one from the latest
        // load.
        waveHelper.start();
        // Kept for the free_group click, which forwards it to ExamFreeTestPaperActivity.
        custom = examMainEntity.getEntity().getCustom();
    }


    /**
     * A failed load leaves the views as they were.
     */
    @Override
    public void showDataError(String errorMsg) {
    }

    @Override
    public void setAdapter() {
    }
    @Override
    protected void doRetry() {
    }

    @Override
    public void applyResult() {
    }

    /**
     * Receives clicks for six ids through the binding class. The user id is read before the
     * fast-click check, so it is refreshed even when the click is dropped.
     */
    @OnClick({R.id.exam_dir, R.id.exam_time,R.id.test_sites,R.id.wrong_test,R.id.free_group,R.id.real_test})
    public void onViewClicked(View view) {
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        // A click that NoDoubleClickUtils reports as too fast does nothing.
        if (NoDoubleClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.exam_dir:
                //考试目录

                break;
            case R.id.exam_time://考试历程
                // A stored id equal to Constant.USERDEFAULTID opens LoginActivity with bundleHere;
                // any other id opens the history screen.
                if(localUserId == Constant.USERDEFAULTID){
                    startActivity(LoginActivity.class, bundleHere);
                }else{
                    startActivity(ExamMyHistoryActivity.class);
                }
                break;
            case R.id.test_sites://考点
                // With the default id this opens LoginActivity with bundleHere.
                if(localUserId == Constant.USERDEFAULTID){
                    startActivity(LoginActivity.class, bundleHere);
                }
                break;
            case R.id.wrong_test://错题
                // With the default id this opens LoginActivity with bundleHere.
                if(localUserId == Constant.USERDEFAULTID){
                    startActivity(LoginActivity.class, bundleHere);
                }
                break;
            case R.id.free_group:
                //自由组卷
                if(localUserId == Constant.USERDEFAULTID){
                    startActivity(LoginActivity.class, bundleHere);
                }else{
                    Bundle freeBundle = new Bundle();
                    // custom is still null if no load has succeeded yet.
                    freeBundle.putString("custom",custom);
                    startActivity(ExamFreeTestPaperActivity.class,freeBundle);
                }

                break;
            case R.id.real_test:
                //历年真题
                if(localUserId == Constant.USERDEFAULTID){
                    startActivity(LoginActivity.class, bundleHere);
                }else{
                    startActivity(ExamRealTopicTestActivity.class);
                }
                break;
        }
    }

    @Override
    public void unRegisterSomething() {
        // waveHelper is null until the first successful load, hence the check.
        if(waveHelper!=null){
            waveHelper.cancel();
        }
    }
}
