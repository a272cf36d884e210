/*
 * Shows a paged list of past live sessions for one calendar date and lets the user reserve or
 * check a session by tapping it. The date starts from the launching intent's "Year", "Month" and
 * "Day" extras and afterwards follows the calendar selection. Each date change or reload clears
 * the adapter, resets currentPage to 1 and asks the presenter for page 1, while scrolling to the
 * end asks for the next page. The presenter answers through showDataSuccess, which appends rows,
 * applyResult, which ends paging, and showDataError. A successful reservation triggers a full
 * reload.
 */
package com.talrivel.newdemo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdetia.educationroom.Interface.RoomErrorInterface;
import com.ixdetia.educationroom.JoinEducationActivity;
import com.ixdetia.educationroom.RoomManager;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.HistoryLiveAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.HistoryLiveListContract;
import com.talrivel.newdemo.entity.FreeLiveEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.presenter.HistoryLiveListPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ToastUtil;

import io.reactivex.functions.Consumer;

/**
 * Acts as its own presenter view and its own row click listener. FreeLiveEntity is the response
 * type that the presenter delivers.
 */
public class HistoryLiveActivity extends BaseActivity<HistoryLiveListPresenter, FreeLiveEntity> implements HistoryLiveListContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.history_recyclerview)
    RecyclerView historyRecyclerview;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.calendarView)
    com.haibin.calendarview.CalendarView calendarView;
    /**
     * Holds every row loaded so far for the current date, across all fetched pages.
     */
    private HistoryLiveAdapter adapter;
    private HistoryLiveListPresenter presenter;
    /**
     * A 1-based page number sent to the presenter. It is reset to 1 whenever the date changes or
     * the list reloads.
     */
    private int currentPage = 1;
    /**
     * mYear, mDay and mMonth hold the selected date. They stay 0 if the intent lacks the matching
     * extras.
     */
    private int mYear;
    private int mDay;
    private int mMonth;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_live;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.history_state_view);
    }

    /**
     * The rows are cleared and the adapter notified before page 1 is refetched, so the new first
     * page is not appended after stale rows.
     */
    @Override
    protected void reloadActivity() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        // The date is passed as strings in the order year, day, month, followed by the page.
        presenter.getHistoryList(String.valueOf(mYear), String.valueOf(mDay), String.valueOf(mMonth), String.valueOf(currentPage));
    }

    @Override
    protected void initView() {
        // setStatusBarColor needs API 21. The two flags let the content draw under the status bar,
        // and color 0 makes that bar fully transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(0);
        }
    }

    @Override
    protected void initData() {
        // initData relies on the presenter field set in getPresenter, so getPresenter must already
        // have run or this line throws.
        presenter.attachView(this, this);

        // The adapter starts with null data, which leaves it with an empty list that later calls
        // clear and addData work on.
        adapter = new HistoryLiveAdapter(R.layout.item_history_live, null);
        historyRecyclerview.setHasFixedSize(true);
        historyRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(this);
        // Each load-more request advances currentPage and fetches with the current date. For
        // example, after page 1 is shown, reaching the bottom requests page 2.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage++;
                presenter.getHistoryList(String.valueOf(mYear), String.valueOf(mDay), String.valueOf(mMonth), String.valueOf(currentPage));
            }
        }, historyRecyclerview);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // This view is shown whenever the adapter holds no rows, for example for a date with no
        // sessions.
        adapter.setEmptyView(View.inflate(this, R.layout.base_empty, null));
        historyRecyclerview.setAdapter(adapter);

        mYear = getIntent().getIntExtra("Year", 0);
        mDay = getIntent().getIntExtra("Day", 0);
        mMonth = getIntent().getIntExtra("Month", 0);

        //设置日期点击事件
        calendarView.scrollToCalendar(mYear, mMonth, mDay);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                mYear = calendar.getYear();
                mMonth = calendar.getMonth();
                mDay = calendar.getDay();
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                presenter.getHistoryList(String.valueOf(mYear), String.valueOf(mDay), String.valueOf(mMonth), String.valueOf(currentPage));
            }
        });
    }

    /**
     * A new presenter is built on each call and stored, so the field always refers to the one most
     * recently returned.
     */
    @Override
    public HistoryLiveListPresenter getPresenter() {
        presenter = new HistoryLiveListPresenter(this);
        return presenter;
    }


    /**
     * New rows are appended. The load-more state is closed only when a load-more was pending,
     * because the first page is fetched without one.
     */
    @Override
    public void showDataSuccess(FreeLiveEntity freeLiveEntity) {
        adapter.addData(freeLiveEntity.getEntity().getList());
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    /**
     * The message is shown, then the list reloads from page 1 so that rows reflect the new
     * reservation state.
     */
    @Override
    public void showReservationSuccess(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        reloadActivity();
    }

    /**
     * Called when there is no more data. loadMoreEnd stops further page requests for the current
     * list.
     */
    @Override
    public void applyResult() {
        if (adapter.isLoading()) {
            adapter.loadMoreEnd();
        }
    }


    @Override
    public void setAdapter() {

    }

    /**
     * Items are cast to ListBean, so the adapter must hold only that type. With playStatus 1, a
     * toast appears only when the item is not reserved. With 2, a reserved item gets a toast,
     * otherwise it is reserved through the presenter by id. With 3, a toast appears only when
     * replay equals 1. Any other status does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FreeLiveEntity.EntityBean.ListBean item = (FreeLiveEntity.EntityBean.ListBean) adapter.getItem(position);
        switch (item.getPlayStatus()) {
            case 1:
                if (!item.isReservation()) {
                    ToastUtil.show("对不起，您没有预约无法观看", Toast.LENGTH_SHORT);
                }
                break;
            case 2:
                if (item.isReservation()) {
                    showShortToast("已报名，等待直播开始");
                } else {
                    presenter.reservation(String.valueOf(item.getId()));
                }
                break;
            case 3:
                if (item.getReplay() == 1) {
                    showShortToast("已结束");
                }
                break;
        }
    }


    private void enterLiveRoom(String userId, String urlPath, String roomID, String hasExpire) {
    }

    /**
     * RxPermissions emits one Boolean that is true only if all four permissions are granted. On
     * success, room callbacks are registered first. Then roomId, userId and the expiresIn, safeKey
     * and time group are checked in that order, and a toast appears for the first empty one.
     */
    private void open3TRoom(String roomId, String userId, String expiresIn, String safeKey, String time) {
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // Room callbacks are registered on the RoomManager singleton before
                            // the room screen starts, so entry success or failure appears as a
                            // toast.
                            RoomManager.getInstance().setRoomErrorInterface(new RoomErrorInterface() {
                                @Override
                                public void onRoomError(int i) {
                                    Toast.makeText(context, "进入直播间失败-" + i, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRoomSuccess(String s) {
                                    Toast.makeText(context, "进入直播间", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRoomExit(String s) {
                                }

                                @Override
                                public PopupWindow showShareWindow(Activity activity, String s, String s1, String s2, String s3, String s4, String s5) {
                                    return null;
                                }
                            });
                            if (TextUtils.isEmpty(roomId)) {
                                Toast.makeText(mContext, "房间Id不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                if (TextUtils.isEmpty(userId)) {
                                    Toast.makeText(mContext, " 用户Id不能为空", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (TextUtils.isEmpty(expiresIn) || TextUtils.isEmpty(safeKey) || TextUtils.isEmpty(time)) {
                                        Toast.makeText(mContext, " 数据不能为空", Toast.LENGTH_SHORT).show();
                                    } else {

                                        // expiresIn goes through Integer.parseInt, so a
                                        // non-numeric value throws here instead of opening the
                                        // room.
                                        Intent intent = JoinEducationActivity.createIntent(HistoryLiveActivity.this, userId, safeKey, time, Integer.parseInt(expiresIn), roomId, 0L);

                                        startActivity(intent);
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(context, "进入直播间需要您授权使用相关权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        this.finish();
    }

}
