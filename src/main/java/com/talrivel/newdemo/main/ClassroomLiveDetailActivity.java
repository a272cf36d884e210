/*
 * Shows the detail screen for a live classroom course and launches its live room or replay. The
 * presenter is asked for the course detail when the screen starts and again on every restart.
 * showDataSuccess fills the header, price bar, lesson time, join button and tab fragments from
 * that response, and keeps status, stock, purchase and catalog state in fields. The click handlers
 * use those fields to decide whether buying, feedback, sharing, consulting or joining may go
 * ahead. Joining requests a play code; onPlayCodeSuccess then opens a replay player, a web replay
 * page or the live room. A one-second Handler tick counts watch seconds in liveTime, and activity
 * results, EventBus events and room callbacks report sessions of 30 seconds or more to
 * RecordStudyTools.
 */
package com.talrivel.newdemo.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdetia.educationroom.Interface.RoomErrorInterface;
import com.ixdetia.educationroom.JoinEducationActivity;
import com.ixdetia.educationroom.RoomManager;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.FeedBackActivity;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.SubmitOrderActivity;
import com.talrivel.newdemo.activity.WebBrowserActivity;
import com.talrivel.newdemo.adapter.CourseDetailViewPagerAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.LiveCourseDetailContract;
import com.talrivel.newdemo.course96k.LocalVideoPlayActivity;
import com.talrivel.newdemo.entity.CourseDetailToOtherMessage;
import com.talrivel.newdemo.entity.LiveCourseDetailEntity;
import com.talrivel.newdemo.entity.LiveResultEvent;
import com.talrivel.newdemo.entity.PlayCodeInfoEntity;
import com.talrivel.newdemo.presenter.LiveCourseDetailPresenter;
import com.talrivel.newdemo.util.AppBarStateChangeListener;
import com.talrivel.newdemo.util.BundleFactory;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.NetWorkUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.RecordStudyTools;
import com.talrivel.newdemo.util.ToastUtil;
import com.talrivel.newdemo.widget.BottomDialog;
import com.talrivel.newdemo.widget.OffLineCoursePop;
import com.talrivel.newdemo.widget.UsualDialog;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassroomLiveDetailActivity extends BaseActivity<LiveCourseDetailPresenter, LiveCourseDetailEntity> implements LiveCourseDetailContract.View {
    /**
     * Clicking this toolbar finishes the activity. initView adds the status bar height to its top
     * margin so it sits below the transparent status bar.
     */
    @BindView(R.id.back)
    Toolbar back;
    @BindView(R.id.classroom_appBarLayout)
    AppBarLayout classroomAppBarLayout;
    @BindView(R.id.tv_title)
    TextView titleName;
    @BindView(R.id.title_name)
    TextView titleCourseName;
    @BindView(R.id.title)
    TextView titleHead;
    @BindView(R.id.class_buy_now_tv)
    TextView classBuyNowTv;
    @BindView(R.id.class_RMB_tv)
    TextView classRMBTv;
    @BindView(R.id.class_price_tv)
    TextView classPriceTv;
    /**
     * Shown when the user has not bought the course. Only one of this layout and classBuyLayout is
     * visible at a time.
     */
    @BindView(R.id.class_unbuy_layout)
    LinearLayout classUnbuyLayout;
    /**
     * Shown when the user has bought the course. showDataSuccess, updateList and showBuyFeeResult
     * switch this group and classUnbuyLayout together, so exactly one is visible.
     */
    @BindView(R.id.class_buy_layout)
    RadioGroup classBuyLayout;
    //bottombuy
    @BindView(R.id.live_detail_image)
    ImageView liveDetailImage;
    @BindView(R.id.live_detail_tablayout)
    SlidingTabLayout courseDetailTablayout;
    @BindView(R.id.live_detail_viewpager)
    ViewPager courseDetailViewpager;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_joinBtn)
    TextView tvJoinBtn;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_buy_count)
    TextView tvBuyCount;
    @BindView(R.id.tv_student_count)
    TextView tvStudentCount;
    /**
     * Id of the current live lesson catalog, copied from the detail response. It stays 0 when the
     * response has no live catalog, so feedback refuses and updateRecordDuration skips saving a
     * record.
     */
    public int catalogId = 0;
    private List titleNameList;
    private List fmList;
    private ClassroomLiveDetailFragment descFrg;
    private ClassroomLiveCatalogFragment catalogFrg;
    private ClassroomLiveFeedbackFragment feedbackFrg;
    /**
     * Assigned only in getPresenter. initData, onRestart and the join button all call through this
     * field, so getPresenter must have run before any of them.
     */
    public LiveCourseDetailPresenter presenter;
    public int courseId;
    /**
     * Set to true only in showDataSuccess, when the stock string is empty or "0". onViewClicked
     * checks it to block buying.
     */
    private boolean isFull;
    /**
     * Course status from the latest response. Values 4 and 5 block buying in onViewClicked and
     * replace the price with the sold-out or stopped-sale text in showDataSuccess.
     */
    private int status;
    /**
     * A price of exactly 0 makes applyCourse place a free order instead of opening the order page.
     */
    private double realPrice;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    /**
     * Purchase flag. The join button and feedback check it, and it decides which bottom bar is
     * shown.
     */
    boolean isBuy = false;
    /**
     * Makes setFragment build the tabs only once. Later responses, such as the reload in
     * onRestart, do not recreate the fragments, so they keep the bundle built from the first
     * response.
     */
    private boolean isInit;
    /**
     * onPause stores a timestamp here. onRestart subtracts it from endTime to get the seconds
     * spent away from the screen.
     */
    private long startTime;
    private long endTime;
    SimpleDateFormat format = new SimpleDateFormat("ss");
    private String webUrl;
    private String phoneNumber;
    private String isPhoneCall;
    /**
     * String form of catalogId, sent with the play code request. It stays empty when no live
     * catalog was returned.
     */
    private String liveCatalogId = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_live_detail_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFullTransparent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so a login finished in LoginActivity is seen by the join and
        // feedback checks when the user comes back.
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.content);
    }

    @Override
    protected void reloadActivity() {

    }
    /**
     * Opens the login screen with the bundle this activity already holds.
     */
    public void login() {
        startActivity(LoginActivity.class, bundleHere);
    }

    @Override
    public void setAdapter() {

    }

    /**
     * Routes every bound button. Both consult buttons share one handler, because the bought and
     * not-bought bars each have their own copy.
     */
    @OnClick({R.id.back, R.id.class_buy_consult, R.id.class_unbuy_consult, R.id.class_buy_share, R.id.class_feedback, R.id.class_go_buy_layout, R.id.tv_joinBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.class_buy_consult:
            case R.id.class_unbuy_consult:
                openAdvisory();
                break;
            case R.id.class_buy_share:
                share();
                break;
            case R.id.class_feedback:
                feedback();
                break;
            case R.id.class_go_buy_layout:
                // The checks run in this order: status 4, then status 5, then a full class, then
                // login. A sold-out or stopped course shows its own message even to a user who is
                // not logged in.
                if (status == 4) {
                    ToastUtil.show("课程已售罄", 0);
                    return;
                }
                if (status == 5) {
                    ToastUtil.show("课程已停售", 0);
                    return;
                }
                if (isFull) {
                    ToastUtil.show("名额已满，请关注其它", 0);
                    return;
                } else {
                    // A stored user id below 1 counts as logged out. The login screen is then
                    // opened with TO_LOGIN_TYPE 2 instead of the shared bundle.
                    if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) < 1) {
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra(Constant.TO_LOGIN_TYPE, 2);
                        startActivity(intent);
                    } else {
                        applyCourse();
                    }
                }
                break;
            case R.id.tv_joinBtn:
                // Joining needs a logged-in user who has bought the course. The play code answer
                // comes back through onPlayCodeSuccess.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    if (isBuy) {
                        // The course id is sent twice, once on each side of the catalog id,
                        // followed by "0". If there is no live catalog, liveCatalogId is empty.
                        presenter.getVideoPlayCode(courseId+"",liveCatalogId,courseId+"","0");
                    } else {
                        showShortToast("请先报名购买");
                    }
                }
                break;
        }
    }

    /**
     * Builds the code as course id, order type and quantity joined by dashes. For example, course
     * 57 gives "57-" followed by ORDER_COURSE and "-1". A zero price uses this code for a free
     * order; otherwise the order page opens with VIDEO type and zero counts.
     */
    public void applyCourse() {
        StringBuilder canUseCode = new StringBuilder();
        canUseCode.append(courseId).append("-").append(Constant.ORDER_COURSE).append("-").append("1");
        if (realPrice == 0) {
            mPresenter.createFreeOrder("FREE", canUseCode.toString(), "APP");
        } else {// 购买
            // 执行buy操作
            startActivity(SubmitOrderActivity.class, BundleFactory.builder().putData(Constant.COURSEID, courseId).putData(Constant.COURSE_TYPE_KEY, "VIDEO").putData(Constant.COURSE_NUM, 0).putData(Constant.USE_NUM, 0).putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).end());
        }
    }

    /**
     * The checks run in this order: a lesson must be chosen (catalogId of 1 or more), then the
     * course must be bought, then the user must be logged in. Only after all three does the page
     * open with the course and catalog ids.
     */
    public void feedback() {
        if (catalogId < 1) {
            showShortToast("请选择章节后再评价！");
            return;
        } else if (!isBuy) {
            showShortToast("请购买后再评价！");
            return;
        }
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            Intent intent = new Intent(this, FeedBackActivity.class);
            intent.putExtra(Constant.COURSEID, courseId);
            intent.putExtra(Constant.CATALOG_ID, catalogId);
            startActivity(intent);
        }
    }

    /**
     * Does nothing until the first successful response has filled courseDetailToOtherMessage.
     */
    public void share() {
        if (courseDetailToOtherMessage != null) {
            BottomDialog dialog = new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName, courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl);
            dialog.show(this, 0);
        }
    }

    /**
     * setStatusBarFullTransparent in onCreate lets the layout draw under the status bar. The
     * toolbar margin makes up for that, and the offset listener shows the small course title only
     * while the app bar is fully collapsed.
     */
    @Override
    protected void initView() {
        super.initView();
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) back.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        back.setLayoutParams(layoutParams);
        classroomAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    titleCourseName.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    titleCourseName.setVisibility(View.VISIBLE);
                } else {
                    //中间状态
                    titleCourseName.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // A missing extra gives course id 0.
        courseId = getIntent().getIntExtra("courseId", 0);
        presenter.attachView(this, this);
        if (mContext != null) {
            // The user id is read as an int, turned into a string and parsed back. When nobody is
            // logged in, the stored value is passed through unchanged.
            String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
            presenter.getClassroomLiveDetail(Integer.parseInt(userId), courseId);
        }
        RecordStudyTools.getInstance().savePageCount("3");
    }

    /**
     * Passes the course id, catalog id, a live flag, the caller name and the whole entity to the
     * tab fragments. Because of isInit, catalogId here is the value from before this response was
     * applied, which is 0 on the first call.
     */
    private void setFragment(LiveCourseDetailEntity entity){
        if (!isInit) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, courseId);
            bundle.putInt(Constant.CATALOG_ID, catalogId);
            bundle.putBoolean("isLive",true);
            bundle.putString("from","ClassroomLiveDetailActivity");
            bundle.putSerializable("liveDetail",entity);
            initTablayout(bundle);
        }
        isInit = true;
    }

    /**
     * Applies one detail response to the screen and to the state fields. Besides the first load,
     * it runs again after every onRestart reload.
     */
    @Override
    public void showDataSuccess(LiveCourseDetailEntity liveCourseDetailEntity) {
        // 课程已下线且用户未购买时提示下线
        try {
            if ((liveCourseDetailEntity.getEntity().getStatus() == 2 || liveCourseDetailEntity.getEntity().getStatus() == 3) && !liveCourseDetailEntity.getEntity().getCourseBuyStatus().isBuy()) {
                OffLineCoursePop disableReminderPop = new OffLineCoursePop(this);
                disableReminderPop.showPopupWindow();
                disableReminderPop.setOnFinishClickListener(() -> finish());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setFragment(liveCourseDetailEntity);
        // Status is checked before stock, so statuses 4 and 5 keep their own label even when stock
        // is also empty. Only in the stock branch does isFull become true.
        status = liveCourseDetailEntity.getEntity().getStatus();
        classPriceTv.setText(String.valueOf(liveCourseDetailEntity.getEntity().getRealPrice()));
        if (status == 4) {
            classRMBTv.setVisibility(View.GONE);
            classBuyNowTv.setVisibility(View.GONE);
            classPriceTv.setText("课程已售罄");
        } else if (status == 5) {
            classRMBTv.setVisibility(View.GONE);
            classBuyNowTv.setVisibility(View.GONE);
            classPriceTv.setText("课程已停售");
        } else if (TextUtils.isEmpty(liveCourseDetailEntity.getEntity().getAvailableStock()) || Integer.parseInt(liveCourseDetailEntity.getEntity().getAvailableStock()) == 0) {
            Log.i("wtf","getAvailableStock："+liveCourseDetailEntity.getEntity().getAvailableStock());
            classRMBTv.setVisibility(View.GONE);
            classBuyNowTv.setVisibility(View.GONE);
            classPriceTv.setText("名额已满");
            isFull = true;
        }
        titleCourseName.setText(liveCourseDetailEntity.getEntity().getCourseName());
        titleHead.setText(liveCourseDetailEntity.getEntity().getCourseName());
        Glide.with(this)
                .load(liveCourseDetailEntity.getEntity().getImageMap().getMobileUrlMap().getLarge())
                .into(liveDetailImage);
        // Each link from the catalog down to the teacher can be missing. The label falls back to
        // the none text when any of them is null.
        if (liveCourseDetailEntity.getEntity().getLiveCourseCatalog()!=null&&liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getMaterial() != null && liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getMaterial().getTeacher() != null) {
            tvTeacher.setText("最近授课：" + liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getMaterial().getTeacher().getTeacherName());
        }else {
            tvTeacher.setText("最近授课：暂无");
        }
        // Only the first assistant in the list is shown. A null or empty list gives the none text.
        if (liveCourseDetailEntity.getEntity().getLiveCourseCatalog()!=null&&liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getMaterial() != null && liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getMaterial().getAssistant() != null && liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getMaterial().getAssistant().size() != 0) {
            tvBuyCount.setText("最近助教：" + liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getMaterial().getAssistant().get(0).getTeacherName());
        }else {
            tvBuyCount.setText("最近助教：暂无");
        }
        // A positive stock count is shown as the number of places left; for example, "12" gives
        // the text for 12 remaining places. Empty, zero or negative stock shows the full-class
        // text.
        if (!TextUtils.isEmpty(liveCourseDetailEntity.getEntity().getAvailableStock())&&Integer.parseInt(liveCourseDetailEntity.getEntity().getAvailableStock())>0){
            tvStudentCount.setText("剩余"+liveCourseDetailEntity.getEntity().getAvailableStock()+"个名额");
        }else {
            tvStudentCount.setText("名额已满");
        }
        if (liveCourseDetailEntity.getEntity().getLiveCourseCatalog()!=null) {
            // The catalog id is kept in two forms: a string for the play code request and an int
            // for feedback and play records.
            liveCatalogId = liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getId()+"";
            catalogId = liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getId();
            String startTime = liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getLessonStartTime();
            String endTime = liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getLessonEndTime();
            // Expects times made of a date and a time separated by a space, with the date split by
            // "-" and the time by ":". The label takes the month and day from the end time plus
            // hour:minute from both. For example, 19:00:00 to 20:30:00 ends in "19:00-20:30".
            if (!TextUtils.isEmpty(startTime)&&!TextUtils.isEmpty(endTime)){
                String[] startTimes = startTime.split(" ");
                String[] endTimes = endTime.split(" ");
                String[] startDate = startTimes[0].split("-");
                String[] endDate = endTimes[0].split("-");
                String[] startTimeSplit = startTimes[1].split(":");
                String[] endTimeSplit = endTimes[1].split(":");
                String liveTimeString =  endDate[1]+"月"+endDate[2]+"日  "+startTimeSplit[0]+":"+startTimeSplit[1]+"-"+endTimeSplit[0]+":"+endTimeSplit[1];
                tvLiveTime.setText(liveTimeString);
            }
            titleName.setText(liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getCatalogName());
            // State 1 shows the live text and state 2 the not-started style. State 3 shows the
            // replay style only when replay is 1, and otherwise the ended style. Any other value
            // leaves the button as it was.
            int playState = liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getLivePlayState();
            if (playState == 1) {
                tvJoinBtn.setText("正在直播");

            } else if (playState == 2) {
                tvJoinBtn.setText("未开始");
                tvJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                tvJoinBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
            } else if (playState == 3&&liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getReplay()==1) {
                tvJoinBtn.setText("看回放");
                tvJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                tvJoinBtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
            }else if (playState == 3){
                tvJoinBtn.setText("已结束");
                tvJoinBtn.setBackgroundResource(R.drawable.live_over);
                tvJoinBtn.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        }else {
            titleName.setText("暂无直播");
            tvLiveTime.setText("暂无直播时间");
            tvJoinBtn.setText("暂无直播");
            tvJoinBtn.setBackgroundResource(R.drawable.live_over);
            tvJoinBtn.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // getCustomerUrl feeds both webUrl and phoneNumber, so the two are empty together in
        // openAdvisory.
        isBuy = liveCourseDetailEntity.getEntity().getCourseBuyStatus().isBuy();
        webUrl = liveCourseDetailEntity.getCustomerUrl();
        isPhoneCall = liveCourseDetailEntity.getCustomerType();
        phoneNumber = liveCourseDetailEntity.getCustomerUrl();
        if (isBuy) {
            classBuyLayout.setVisibility(View.VISIBLE);
            classUnbuyLayout.setVisibility(View.GONE);
        } else {
            classBuyLayout.setVisibility(View.GONE);
            classUnbuyLayout.setVisibility(View.VISIBLE);
        }
        // 分享：课程名称、课程描述、课程图片链接、课程h5链接
        realPrice = liveCourseDetailEntity.getEntity().getRealPrice();
        // Share data is rebuilt on every response. courseDes stays null when the summary is empty;
        // otherwise the summary's HTML is reduced to plain text with Html.fromHtml.
        courseDetailToOtherMessage = new CourseDetailToOtherMessage();
        courseDetailToOtherMessage.shareUrl = liveCourseDetailEntity.getShareUrl();
        courseDetailToOtherMessage.courseName = liveCourseDetailEntity.getEntity().getCourseName();
        if (!TextUtils.isEmpty(liveCourseDetailEntity.getEntity().getSummary())) {
            courseDetailToOtherMessage.courseDes = String.valueOf(Html.fromHtml(liveCourseDetailEntity.getEntity().getSummary()));
        }
        courseDetailToOtherMessage.courseImageUrl = liveCourseDetailEntity.getEntity().getImageMap().getMobileUrlMap().getLarge();
    }

    /**
     * All three fragments receive the same Bundle instance as their arguments. The adapter gets
     * the title list and the fragment list together.
     */
    private void initTablayout(Bundle bundle) {
        // tablayout加入标题
        titleNameList = new ArrayList<>();
        titleNameList.add("详设");
        titleNameList.add("大纲");
        titleNameList.add("评论");
        titleNameList.add("介绍");
        // fragment数据源加入fragment
        fmList = new ArrayList<>();
        descFrg = new ClassroomLiveDetailFragment();
        catalogFrg = new ClassroomLiveCatalogFragment();
        feedbackFrg = new ClassroomLiveFeedbackFragment();
        descFrg.setArguments(bundle);
        catalogFrg.setArguments(bundle);
        feedbackFrg.setArguments(bundle);

        fmList.add(descFrg);
        fmList.add(catalogFrg);
        fmList.add(feedbackFrg);
        CourseDetailViewPagerAdapter pagerAdapter = new CourseDetailViewPagerAdapter(getSupportFragmentManager(), fmList, titleNameList);
        courseDetailViewpager.setAdapter(pagerAdapter);
        courseDetailTablayout.setViewPager(courseDetailViewpager);
    }


    /**
     * Receives EventBus messages on the main thread. A message whose what is 1104 switches the
     * screen to the bought state without reloading the detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(Message msg) {
        if (msg.what == 1104) {
            isBuy = true;
            classBuyLayout.setVisibility(View.VISIBLE);
            classUnbuyLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void showDataError(String logout) {
        // The error text is compared with the logout string resource. A match opens the logout
        // dialog; any other text is shown as a toast.
        if (getResources().getString(R.string.logout).equals(logout)) {
            showLogoutDialog();
        } else {
            showShortToast(logout);
        }

    }

    /**
     * Each call creates a new presenter and stores it in presenter, which the rest of the activity
     * uses.
     */
    @Override
    public LiveCourseDetailPresenter getPresenter() {
        presenter = new LiveCourseDetailPresenter(this);
        return presenter;

    }

    @Override
    public void applyResult() {

    }

    /**
     * Shows the signup message and switches to the bought bar locally, without asking for the
     * detail again.
     */
    @Override
    public void showBuyFeeResult() {
        showShortToast("报名成功");
        isBuy = true;
        classBuyLayout.setVisibility(View.VISIBLE);
        classUnbuyLayout.setVisibility(View.GONE);
    }

    /**
     * Material id from the latest play code. Every play record saved afterwards sends it.
     */
    private int materialId;
    /**
     * Seconds counted by liveRunnable since the last start. Each start resets it to 0.
     */
    private int liveTime;
    /**
     * Only play states 1 (live) and 3 (finished) do anything. A replay also needs replay equal to
     * 1. On a mobile network with the ONLY_WIFI preference on, the same branches run only after
     * the user confirms in a dialog; cancelling does nothing.
     */
    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity entity) {
        int playState = entity.getEntity().getLivePlayState();
        String typeKey = entity.getEntity().getMaterialTypeKey();
        int replay = entity.getEntity().getReplay();
        materialId = entity.getEntity().getMaterial().getId();
        // State 3 with replay 1 opens a replay: VIDEO material goes to the local player with the
        // back code, and LIVE material goes to the web page at the player URL, skipped when that
        // URL is empty. State 1 enters the live room.
        if (playState == 1||playState==3) {
            if (NetWorkUtils.isMobileByType(this) && PreferencesUtils.getBoolean(ClassroomLiveDetailActivity.this, Constant.ONLY_WIFI)) {
                UsualDialog dialog = new UsualDialog();
                dialog.setMessage("您正在使用移动网络，是否继续观看？");
                dialog.setOnNegativeClickListener("取消", () -> {

                });
                dialog.setPositiveColor(R.color.main_color);
                dialog.setOnPositiveClickListener("继续观看", () -> {
                    if (playState==3&&replay==1){
                        if ("VIDEO".equals(typeKey)) {
                            String catalogName = entity.getEntity().getCatalogName();
                            String backCode = entity.getEntity().getBackCode();
                            Bundle bundle = new Bundle();
                            bundle.putString(Constant.COURSE_NAME, catalogName);
                            bundle.putString(Constant.DOWNLOAD_VIDEOCODE, backCode);
                            bundle.putBoolean("isLiveBack",true);
                            Log.i("wtf","liveTime："+"start");
                            startActivityForResult(LocalVideoPlayActivity.class, bundle,LIVE_BACK_REQUEST_CODE);
                            // The counter is reset before the first tick is posted, so the result
                            // handler reads only this session's seconds.
                            liveTime = 0;
                            liveHandler.postDelayed(liveRunnable, 1000);
                        } else if ("LIVE".equals(typeKey)) {
                            String player = entity.getPlayer();
                            if (!TextUtils.isEmpty(player)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", player);
                                bundle.putString("title", "在线回放");
                                startActivityForResult(WebBrowserActivity.class, bundle,LIVE_BACK_REQUEST_CODE);
                                liveTime = 0;
                                Log.i("wtf","liveTime："+"start");
                                liveHandler.postDelayed(liveRunnable, 1000);
                            }
                        }
                    }else if (playState==1){
                        open3TRoom(entity.getEntity().getTliveParams().getRoomId()
                                , entity.getEntity().getTliveParams().getUserId()
                                , entity.getEntity().getTliveParams().getExpiresIn()
                                , entity.getEntity().getTliveParams().getSafeKey()
                                , entity.getEntity().getTliveParams().getTimeStamp());
                    }
                });
                dialog.show(getSupportFragmentManager(), "UsualDialog");
            }else {
                if (playState==3&&replay==1){
                    if ("VIDEO".equals(typeKey)) {
                        String catalogName = entity.getEntity().getCatalogName();
                        String backCode = entity.getEntity().getBackCode();
                        Bundle bundle = new Bundle();
                        bundle.putString(Constant.COURSE_NAME, catalogName);
                        bundle.putString(Constant.DOWNLOAD_VIDEOCODE, backCode);
                        bundle.putBoolean("isLiveBack",true);
                        startActivityForResult(LocalVideoPlayActivity.class, bundle,LIVE_BACK_REQUEST_CODE);
                        liveTime = 0;
                        Log.i("wtf","liveTime："+"start");
                        liveHandler.postDelayed(liveRunnable, 1000);
                    } else if ("LIVE".equals(typeKey)) {
                        String player = entity.getPlayer();
                        if (!TextUtils.isEmpty(player)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", player);
                            bundle.putString("title", "在线回放");
                            startActivityForResult(WebBrowserActivity.class, bundle,LIVE_BACK_REQUEST_CODE);
                            liveTime = 0;
                            Log.i("wtf","liveTime："+"start");
                            liveHandler.postDelayed(liveRunnable, 1000);
                        }
                    }
                }else if (playState==1){
                    open3TRoom(entity.getEntity().getTliveParams().getRoomId()
                            , entity.getEntity().getTliveParams().getUserId()
                            , entity.getEntity().getTliveParams().getExpiresIn()
                            , entity.getEntity().getTliveParams().getSafeKey()
                            , entity.getEntity().getTliveParams().getTimeStamp());
                }
            }

        }
    }

    /**
     * Created while the activity is built, so it posts to the main thread along with the EventBus
     * handlers that touch liveTime.
     */
    private Handler liveHandler = new Handler();
    /**
     * Adds one to liveTime and posts itself again one second later. It keeps running until
     * removeCallbacks or onDestroy removes it.
     */
    Runnable liveRunnable = new Runnable() {
        @Override
        public void run() {
            liveTime++;
            Log.i("wtf","liveTime："+"run - "+liveTime);
            liveHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Result code checked in onActivityResult for a live session. The launches in this class use
     * LIVE_BACK_REQUEST_CODE.
     */
    private int LIVE_REQUEST_CODE = 100;
    /**
     * Used for both the local video replay and the web replay page.
     */
    private int LIVE_BACK_REQUEST_CODE = 200;
    /**
     * Lets another screen start or stop the counter. On stop, a finished LIVE record is saved only
     * for 30 seconds or more; for example, 29 seconds saves nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveResult(LiveResultEvent event){
        if (event.isStart()){
            Log.i("wtf","liveTime："+"start");
            liveTime = 0;
            liveHandler.postDelayed(liveRunnable, 1000);
        }else{
            liveHandler.removeCallbacks(liveRunnable);
            Log.i("wtf","liveTime："+"stop - "+liveTime);
            if (liveTime >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId),
                        String.valueOf(catalogId), String.valueOf(liveTime), "LIVE", Constant.FINISH_YES,String.valueOf(courseId),String.valueOf(materialId));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results stop the counter here.
        if (resultCode == RESULT_OK&&requestCode==LIVE_REQUEST_CODE){
            liveHandler.removeCallbacks(liveRunnable);
            Log.i("wtf","liveTime："+"stop - "+liveTime);
            if (liveTime >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId),
                        String.valueOf(catalogId), String.valueOf(liveTime), "LIVE", Constant.FINISH_YES,String.valueOf(courseId),String.valueOf(materialId));
            }
        }else if (resultCode == RESULT_OK&&requestCode==LIVE_BACK_REQUEST_CODE){
            // For replays, the player's own "time" extra is used first when it is 30 or more.
            // Otherwise the local counter is used. For example, time 12 with liveTime 45 records
            // 45, and time 40 records 40.
            liveHandler.removeCallbacks(liveRunnable);
            Log.i("wtf","liveTime："+"stop - "+liveTime);
            int time = 0;
            if (data!=null){
                time = data.getIntExtra("time",0);
            }
            if (time >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId),
                        String.valueOf(catalogId), String.valueOf(time), "LIVE", Constant.FINISH_YES,String.valueOf(courseId),String.valueOf(materialId));
            }else if (liveTime >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId),
                        String.valueOf(catalogId), String.valueOf(liveTime), "LIVE", Constant.FINISH_YES,String.valueOf(courseId),String.valueOf(materialId));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending tick, so liveRunnable stops posting itself once the activity is
        // destroyed.
        liveHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Saves a finished record from a "StudyPlayRecord" message, with arg1 as the watched seconds.
     * It requires a logged-in user, a course id and catalog id of at least 1, and 30 seconds or
     * more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecordDuration(Message msg) {
        if ("StudyPlayRecord".equals(msg.obj)) {
            int watchDureation = msg.arg1;
            if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) >= 1 && courseId >= 1 && catalogId >= 1) {
                if (watchDureation >= 30) {
                    RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId),
                            String.valueOf(catalogId), String.valueOf(watchDureation), "LIVE", Constant.FINISH_YES,String.valueOf(courseId),String.valueOf(materialId));
                    Log.i("qqqqqqqq", "updateRecordDuration:直播退出调用学习和播放记录接口" + watchDureation);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onRestart, which measures the time from this moment.
        startTime = new Date().getTime();
    }

    /**
     * Reloads the detail so purchase and stock changes made elsewhere are shown. It then saves the
     * time away as an unfinished record; for example, 90 500 ms gives "90", because integer
     * division drops the remainder.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.getClassroomLiveDetail(PreferencesUtils.getInt(mContext, Constant.USERIDKEY), courseId);
        endTime = new Date().getTime();
        long duration = endTime - startTime;
        String time = String.valueOf(duration / 1000);
        RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId),
                String.valueOf(catalogId), time, "LIVE", Constant.FINISH_NO,String.valueOf(courseId),String.valueOf(materialId));
    }

    /**
     * The toast appears only when both values are empty. Otherwise the consult page opens webUrl.
     */
    public void openAdvisory() {
        if (TextUtils.isEmpty(webUrl) && TextUtils.isEmpty(phoneNumber)) {
            showShortToast("暂时没有咨询");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", webUrl);
            bundle.putString("title", "在线咨询");
            startActivity(WebBrowserActivity.class, bundle);
        }

    }

    /**
     * Asks for storage, camera, microphone and phone state permissions; RxPermissions passes true
     * only when all are granted. The room callbacks are set before the parameters are checked. A
     * missing room id, user id or expiry stops entry, while safeKey and timeStamp are passed
     * unchecked.
     */
    private void open3TRoom(String roomId,String userId,String expiresIn,String safeKey,String timeStamp){
        new RxPermissions(this)
                .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            RoomManager.getInstance().setRoomErrorInterface(new RoomErrorInterface() {
                                @Override
                                public void onRoomError(int exitCode) {
                                    // A failed entry stops the counter without saving a record.
                                    liveHandler.removeCallbacks(liveRunnable);
                                    Toast.makeText(context,"进入直播间失败-"+exitCode, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRoomExit(String description) {
                                    // Leaving the room stops the counter and saves a finished LIVE
                                    // record if it reached 30 seconds.
                                    liveHandler.removeCallbacks(liveRunnable);
                                    Log.i("wtf","liveTime："+"stop - "+liveTime);
                                    if (liveTime >= 30) {
                                        RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId),
                                                String.valueOf(catalogId), String.valueOf(liveTime), "LIVE", Constant.FINISH_YES,String.valueOf(courseId),String.valueOf(materialId));
                                    }
                                }

                                @Override
                                public void onRoomSuccess(String description) {
                                    Toast.makeText(context,"进入直播间", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public PopupWindow showShareWindow(Activity mActivity, String shareUrl, String shareTitle, String shareContent, String ImageUrl, String courseName, String courseId) {
                                    // Returning null gives the room no share popup.
                                    return null;
                                }
                            });
                            if (TextUtils.isEmpty(roomId)) {
                                Toast.makeText(mContext, "房间Id不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(userId)) {
                                Toast.makeText(mContext, " 用户Id不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(expiresIn)) {
                                Toast.makeText(mContext, " 数据不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            //进入直播间
                            Intent intent = JoinEducationActivity.createIntent(ClassroomLiveDetailActivity.this, userId, safeKey, timeStamp, Integer.parseInt(expiresIn), roomId, 0);
                            startActivity(intent);
                            Log.i("wtf","liveTime："+"start");
                            liveTime = 0;
                            liveHandler.postDelayed(liveRunnable, 1000);
                        } else {
                            Toast.makeText(context,"进入直播间需要您授权使用相关权限",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


}
