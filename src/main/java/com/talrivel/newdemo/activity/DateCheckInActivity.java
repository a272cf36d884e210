/*
 * Shows a monthly check-in calendar, the number of check-ins in the requested month, a running
 * total and a button to check in. Loading is a chain of presenter calls: initData asks for this
 * month's records, getSignInSuccess fills markData, rebuilds the calendar and asks for the total,
 * getAccumulativeSuccess shows the total and asks for the day's record, and getDataRecordSuccess
 * sets the button label. A successful check-in arrives in signIn, which shows a dialog and
 * restarts the chain through getData. The presenter field is assigned only in getPresenter, so
 * that must run before initView and before any request.
 */
package com.talrivel.newdemo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.DateCheckInActivityContract;
import com.talrivel.newdemo.entity.DataCheckSignInEntity;
import com.talrivel.newdemo.entity.DateCheckIChectEntity;
import com.talrivel.newdemo.entity.DateCheckSaveSingInEntity;
import com.talrivel.newdemo.entity.DateCheckTotalEntity;
import com.talrivel.newdemo.presenter.DateCheckInActivityPresenter;
import com.talrivel.newdemo.util.TimeUtils;
import com.talrivel.newdemo.widget.CheckInCustomDayView;
import com.talrivel.newdemo.widget.CheckInDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class DateCheckInActivity extends BaseActivity<DateCheckInActivityPresenter, DataCheckSignInEntity> implements DateCheckInActivityContract.View {

    @BindView(R.id.checkIn_days_title_back)
    LinearLayout checkInDaysTitleBack;
    @BindView(R.id.checkIn_days_counts)
    TextView checkInDaysCounts;
    @BindView(R.id.checkIn_days_all_record)
    TextView checkInDaysAllRecord;
    @BindView(R.id.checkIn_days_date)
    TextView checkInDaysDate;
    @BindView(R.id.checkIn_days_calendar_view)
    MonthPager checkInDaysCalendarView;
    @BindView(R.id.checkIn_days_checkIn)
    TextView checkInDaysCheckIn;
    @BindView(R.id.checkIn_days_no_scroll)
    TextView checkInDaysNoScroll;

    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;
    /**
     * Index of the page last selected in the month pager; starts at the pager's current-day index.
     */
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();

    private CalendarDate currentDate;
    private PopupWindow popupWindow;
    /**
     * Calendar marks keyed by the date strings TimeUtils builds from each record's sign date, each
     * with the value "0"; handed to the adapter after every record load.
     */
    private HashMap<String, String> markData;
    private DateCheckInActivityPresenter dateCheckInActivityPresenter;


    @Override
    protected View injectTarget() {
        return findViewById(R.id.checkIn_days_stateView);
    }

    @Override
    protected void initView() {
        dateCheckInActivityPresenter.attachView(DateCheckInActivity.this, this);
        // Disabled until the first records arrive in getSignInSuccess, so the back row ignores
        // taps while the first load is pending.
        checkInDaysTitleBack.setEnabled(false);
    }

    @Override
    protected void initData() {
        getData();
        // The map is created on the first call and emptied on later ones; getSignInSuccess only
        // adds to it, so without clearing, dates from an earlier load would stay marked.
        if (markData == null) {
            markData = new HashMap<>();
        } else {
            markData.clear();
        }

    }

    private void getData() {
        //获取年月
        java.util.Calendar c = java.util.Calendar.getInstance();
        //年
        String year = String.valueOf(c.get(java.util.Calendar.YEAR));
        //月
        String month = String.valueOf(c.get(java.util.Calendar.MONTH) + 1);
        // Calendar.MONTH counts from zero, so the month is shifted by one before sending; for
        // March, MONTH is 2 and "3" is sent, with no leading zero.
        dateCheckInActivityPresenter.getDataSignIn(year, month);
    }


    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(DataCheckSignInEntity dataEntity) {
    }

    @Override
    public DateCheckInActivityPresenter getPresenter() {
        // Creates the presenter and stores it in the field that every other method uses; nothing
        // else assigns that field.
        dateCheckInActivityPresenter = new DateCheckInActivityPresenter(this);
        return dateCheckInActivityPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_date_check_in;
    }

    @Override
    protected void reloadActivity() {

    }

    private void initCanlendar() {
        // Sets the pager height before the adapter is attached; the header date is set next, then
        // the listener and the adapter.
        checkInDaysCalendarView.setViewheight(370);
        initCurrentDate();
        initCalendarView();
    }

    private void initCalendarView() {
        // The listener is built first because the adapter takes it at construction; in the reverse
        // order the first adapter would receive a null listener.
        initCanlendarListener();
        CheckInCustomDayView checkInCustomDayView = new CheckInCustomDayView(this, R.layout.custom_day_check_in);
        calendarAdapter = new CalendarViewAdapter(this, onSelectDateListener, CalendarAttr.CalendayType.MONTH, checkInCustomDayView);

        initMonthPager();
    }

    //日历的监听
    private void initCanlendarListener() {
        onSelectDateListener = new OnSelectDateListener() {

            @Override
            public void onSelectDate(CalendarDate date) {
                // Tapping a day only records it as currentDate; the header text is not changed
                // here.
                refreshClickDate(date);

            }

            @Override
            public void onSelectOtherMonth(int offset) {
                // Passes the month offset reported by the calendar on to the pager so that it
                // changes page.
                checkInDaysCalendarView.selectOtherMonth(offset);

            }
        };
    }

    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
    }

    private void initCurrentDate() {
        currentDate = new CalendarDate();
        // Header text joins the year and month of a freshly created CalendarDate with the 年 and 月
        // characters.
        checkInDaysDate.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
    }

    private void initMonthPager() {
        checkInDaysCalendarView.setAdapter(calendarAdapter);
        checkInDaysCalendarView.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Fades pages by alpha = sqrt(1 - |offset|): offset 0 gives 1 (opaque), offset 0.75 gives
        // sqrt(0.25) = 0.5, and a page a full width away (offset ±1) gives 0.
        checkInDaysCalendarView.setPageTransformer(false, (page, offset) -> page.setAlpha((float) Math.sqrt(1 - Math.abs(offset))));
        checkInDaysCalendarView.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                currentCalendars = calendarAdapter.getPagers();
                // The position is wrapped into the adapter's pager list by modulo; with 3 pagers,
                // position 1000 maps to index 1000 % 3 = 1. The instanceof test is false only for
                // a null entry, which is skipped.
                if (currentCalendars.get(position % currentCalendars.size()) instanceof Calendar) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size())
                            .getSeedDate();
                    // currentDate follows the seed date of the selected page.
                    currentDate = date;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @OnClick({R.id.checkIn_days_title_back, R.id.checkIn_days_checkIn, R.id.checkIn_days_no_scroll})
    public void onViewClicked(View view) {
        // One handler serves the three bound clickable views, which it tells apart by view id.
        switch (view.getId()) {
            case R.id.checkIn_days_title_back:
                finish();
                break;
            case R.id.checkIn_days_checkIn: //签到
                if (checkInDaysCheckIn.getText().toString().trim().equals("已签到")) {
                }
                // Sends the check-in request; signIn handles the successful outcome.
                dateCheckInActivityPresenter.checkIn();
                break;
            case R.id.checkIn_days_no_scroll: //不可滑动
                // Taps on this view are consumed without any action.
                break;
        }
    }

    /**
     * 签到
     */
    @Override
    public void signIn(DateCheckSaveSingInEntity entity) {
        //签到成功
        checkInDaysCheckIn.setText("已签到");
        // The dialog shows the score and day count from the response, so entity.getEntity() must
        // be non-null here.
        CheckInDialog checkInDialog = new CheckInDialog();
        checkInDialog.setInfo(entity.getEntity().getScore(), entity.getEntity().getDay());
        checkInDialog.show(getSupportFragmentManager(), "CheckInDialog");
        // Runs the whole load chain again, so the count, the calendar marks, the total and the
        // label are refreshed after checking in.
        getData();
    }

    /**
     * 查询数据
     */
    @Override
    public void getSignInSuccess(DataCheckSignInEntity entity) {
        // The total is requested before this response is processed, so it is fetched whether or
        // not any records came back.
        dateCheckInActivityPresenter.getDataAccumulative();
        checkInDaysTitleBack.setEnabled(true);
        // A null record list leaves the count text unchanged and adds no marks, but the calendar
        // is still rebuilt below.
        if (entity.getEntity() != null) {
            // The count is the number of records returned for the requested month.
            checkInDaysCounts.setText(String.valueOf(entity.getEntity().size()));

            for (int i = 0; i < entity.getEntity().size(); i++) {
                String time = TimeUtils.getDataCheckInTime(entity.getEntity().get(i).getSignDate());
                markData.put(time, "0");
            }
        }
        // Builds a new adapter on every call, so the marks must be set after this line; setting
        // them first would reach the previous adapter, or a null one on the first load.
        initCanlendar();
        calendarAdapter.setMarkData(markData);
        calendarAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAccumulativeSuccess(DateCheckTotalEntity entity) {
        // On failure the chain stops here: the total and the button label keep their previous text
        // and the day's record is not requested.
        if (entity.isSuccess()) {
            //累计签到多少天
            checkInDaysAllRecord.setText("累计签到" + entity.getEntity() + "天");
            dateCheckInActivityPresenter.getDataRecord();
        }
    }

    /**
     * 判断签到成功或者失败
     */
    @Override
    public void getDataRecordSuccess(DateCheckIChectEntity entity) {
        // Last step of the load chain, so the label shown after every load is set here; on failure
        // the label is reset to 签到 and checkIn2 is requested from the presenter.
        if (entity.isSuccess()) {
            checkInDaysCheckIn.setText("已签到");
        } else {
            checkInDaysCheckIn.setText("签到");
            dateCheckInActivityPresenter.checkIn2();
        }
    }
}
