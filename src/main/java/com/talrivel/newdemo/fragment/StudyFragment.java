/*
 * Hosts the study screen: a toolbar, a week-calendar row and a two-page ViewPager
 * (MyCourseFragment, then DownloadFragment) shown through StudyTabFragmentAdapter. initView
 * positions the toolbar under the status bar, reads the "download" and "live" argument flags to
 * choose the starting page and calendar visibility, and wires the calendar and pager listeners.
 * Selecting a page shows the calendar row only on position 2. Tapping a calendar date opens
 * HistoryLiveActivity for that day. A sticky EventBus Message with what 111 jumps to the download
 * page. The title buttons first check the stored user id and send signed-out users to login.
 */
package com.talrivel.newdemo.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.HistoryLiveActivity;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.MyMsgActivity;
import com.talrivel.newdemo.adapter.StudyTabFragmentAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.NoDoubleClickUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import noman.weekcalendar.WeekCalendar;
import noman.weekcalendar.listener.OnDateClickListener;
import noman.weekcalendar.listener.OnWeekChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Description：课表
 * <p>
 */
public class StudyFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * These fields stay package-visible because StudyFragment_ViewBinding assigns them directly
     * from the inflated layout.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.weekCalendar)
    WeekCalendar weekCalendar;
    @BindView(R.id.week_rl)
    LinearLayout weekRl;
    @BindView(R.id.public_title_checkIn)
    LinearLayout public_title_checkIn;
    @BindView(R.id.study_viewpager)
    ViewPager studyViewpager;
    /**
     * Page order matters: index 0 is MyCourseFragment and index 1 is DownloadFragment;
     * onPageSelected and every setCurrentItem call address pages by these positions.
     */
    private List<Fragment> fmList;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;
    private List<String> titleNameList;

    private SimpleDateFormat dateFormater;
    private LinearLayout.LayoutParams params;
    private boolean isFirstAni;
    /**
     * Pixel height of the calendar row, used as both the slide distance and the height target in
     * the collapse and expand animations; it is cached in preferences under Constant.WEEK_HEIGHT.
     */
    private int weekRlMeasuredHeightheight;
    private boolean isDownload;
    private boolean isLive;
    boolean isAnimating = false;
    private int weekCalendarHeight = 0;

    /**
     * Returns a fragment with no arguments, but initView reads flags from getArguments(), so a
     * Bundle has to be attached before the fragment is shown.
     */
    public static StudyFragment getInstance() {
        return new StudyFragment();
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initView() {
        // The cast assumes the toolbar's parent is a LinearLayout. The top margin equal to the
        // status-bar height keeps the toolbar clear of the status bar, because showStatusBar lets
        // content draw behind it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        toolbar.setLayoutParams(layoutParams);
        dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        // "download" starts on page 1. "live" shows the calendar row and requests page 2. If both
        // are set, live is applied last and wins.
        isDownload = getArguments().getBoolean("download", false);
        isLive = getArguments().getBoolean("live", false);
        initWeekCalender();
        initTablayout();
        // The listener is added after initTablayout has already set the starting page, so that
        // first selection never reaches onPageSelected and the visibility set in initTablayout
        // stays.
        studyViewpager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The guard is needed because EventBus throws when the same subscriber is registered
        // twice. Because the subscriber is sticky, registering also delivers the latest Message
        // posted before this point.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        showStatusBar();
    }

    /**
     * Below API 21 nothing changes. On 21 and above the window draws under a transparent status
     * bar. These flags belong to the host activity's window rather than to this fragment's views,
     * so the method runs again from showFragment.
     */
    private void showStatusBar() {
        /*适配状态栏*/
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            View decorView = getActivity().getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void showFragment() {
        showStatusBar();
    }

    @Override
    public void setAdapter() {

    }

    /**
     * The adapter is built only on the first call. A later call creates a new fmList, which an
     * existing adapter does not receive.
     */
    private void initTablayout() {
        fmList = new ArrayList<>();
        fmList.add(new MyCourseFragment());
        fmList.add(new DownloadFragment());
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getChildFragmentManager(), fmList, titleNameList);
        }
        studyViewpager.setAdapter(studyTabFragmentAdapter);
        if (isDownload) {
            studyViewpager.setCurrentItem(1);
        }
        if (isLive) {
            weekRl.setVisibility(View.VISIBLE);
            studyViewpager.setCurrentItem(2);
        }
    }

    /**
     * 初始化日历
     */
    private void initWeekCalender() {
        // Each date tap starts HistoryLiveActivity with int extras Year, Month and Day. Month
        // comes from Joda's getMonthOfYear, so it runs 1 to 12, not 0 to 11.
        weekCalendar.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onDateClick(DateTime dateTime) {
                Intent intent = new Intent();
                intent.putExtra("Year", dateTime.getYear());
                intent.putExtra("Month", dateTime.getMonthOfYear());
                intent.putExtra("Day", dateTime.getDayOfMonth());
                intent.setClass(getActivity(), HistoryLiveActivity.class);
                startActivity(intent);
            }
        });
        // A week change is only logged with its direction; it does not reload anything.
        weekCalendar.setOnWeekChangeListener(new OnWeekChangeListener() {
            @Override
            public void onWeekChange(DateTime firstDate, boolean Forward) {
                Log.i("zqweek", " Forward: " + Forward);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    /**
     * The calendar row is visible only on position 2. Positions 0 and 1 hide it, and any other
     * position leaves it as it is.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                weekRl.setVisibility(View.GONE);
                break;
            case 1:
                weekRl.setVisibility(View.GONE);
                break;
            case 2:
                weekRl.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Collapses the calendar row over 300 ms. The row slides up by the cached height and fades out
     * while the custom updater shrinks its layout height from the measured height to 0. The row
     * becomes GONE once the animation stops.
     */
    private void hideWeekCalendar() {

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Log.i("lalala", layoutParams.height + "+++++" + weekRlMeasuredHeightheight + "------隐藏");
        // The height is written to preferences only while the stored value is still 0, so the
        // first recorded height is kept.
        if (PreferencesUtils.getInt(getActivity(), Constant.WEEK_HEIGHT, 0) == 0) {
            PreferencesUtils.putInt(getActivity(), Constant.WEEK_HEIGHT, weekRlMeasuredHeightheight);
        }

        ViewAnimator.animate(weekRl).translationY(0, -weekRlMeasuredHeightheight).alpha(1, 0)
                .interpolator(new DecelerateInterpolator())
                .duration(300)
                .custom(new AnimationListener.Update() {
                    @Override
                    public void update(View view, float value) {
                        // The same params object is mutated every frame and reassigned so the
                        // parent re-lays out the row at the animated height.
                        layoutParams.height = (int) value;
                        view.setLayoutParams(layoutParams);
                    }
                }, weekRl.getMeasuredHeight(), (float) 0)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        weekRl.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    /**
     * Expands the calendar row over 300 ms. It slides down from minus the height to 0 and fades
     * from 0 to 1, and the row is made VISIBLE when the animation starts.
     */
    private void showWeekCalender() {
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Log.i("lalala", layoutParams.height + "+++" + weekRlMeasuredHeightheight + "------");
        int savedHeight = PreferencesUtils.getInt(getActivity(), Constant.WEEK_HEIGHT, 0);
        // The saved height replaces the current one only if the current one is smaller and not
        // zero. For example, current 120 and saved 180 gives 180; current 0 stays 0, and current
        // 200 with saved 180 stays 200.
        if (weekRlMeasuredHeightheight < savedHeight && weekRlMeasuredHeightheight != 0) {
            weekRlMeasuredHeightheight = savedHeight;
        }


        ViewAnimator.animate(weekRl).translationY(-weekRlMeasuredHeightheight, 0).alpha(0F, 1f)
                .interpolator(new DecelerateInterpolator())
                .duration(300)
                .custom(new AnimationListener.Update() {
                    @Override
                    public void update(View view, float value) {
                        layoutParams.height = (int) value;
                    }
                }, 0, weekRlMeasuredHeightheight)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        weekRl.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    /**
     * Delivered on the main thread, so the Handler below binds to the main looper. Only what 111
     * is handled: after 300 ms it switches to the download page without a smooth scroll. Other
     * codes are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShowPageEvent(Message msg) {
        if (msg.what == 111) {
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    studyViewpager.setCurrentItem(1, false);
                }
            }, 300);
        }
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void doRetry() {

    }

    /**
     * removeAllStickyEvents clears every sticky event on the default bus, not only Message, so a
     * subscriber that registers later receives none of them. Nothing happens if this fragment is
     * not registered.
     */
    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(StudyFragment.this);
        }
    }

    /**
     * The user id is read fresh on each click. The login redirect comes before the fast-click
     * check, so it is never throttled. For signed-in users, check-in finishes the host activity
     * and the right button opens MyMsgActivity.
     */
    @OnClick({R.id.public_title_checkIn, R.id.public_title_right})
    public void onViewClicked(View view) {
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        Log.i("zq", "顶部点击事件: " + localUserId);
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            if (NoDoubleClickUtils.isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.public_title_checkIn:
                    getActivity().finish();
                    break;
                case R.id.public_title_right:
                    Log.i("zq", "onViewClicked: 点击进入消息");
                    startActivity(MyMsgActivity.class);
                    break;
            }
        }
    }
}
