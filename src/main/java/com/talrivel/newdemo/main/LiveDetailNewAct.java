/*
 * Shows the detail page of a live course. It loads the course through the presenter, fills the
 * header and join button, and builds a five-tab pager once. The join button then leads to a live
 * room, a replay room or a local replay player. showDataSuccess stores shared fields (isBuy,
 * realPrice, catalogId, liveCatalogId, urls, webUrl, share data) that the click handlers,
 * feedback, sharing and the order flow read later. The onPlayCodeSuccess overloads pick a target
 * from the live-play state, the replay flag and the material type, sometimes after a
 * mobile-network confirmation. Watching time is counted by a one-second self-reposting runnable,
 * and sessions of 30 seconds or more are saved through RecordStudyTools.
 */
package com.talrivel.newdemo.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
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
import com.talrivel.newdemo.entity.PlayCodeInfoEntity;
import com.talrivel.newdemo.exam.acticity.CheckToClassExamActivity;
import com.talrivel.newdemo.fragment.ClassExamFragment;
import com.talrivel.newdemo.fragment.ClassworkFragment;
import com.talrivel.newdemo.fragment.CourseDetailFeedbackFragment;
import com.talrivel.newdemo.fragment.LiveInteractiveFragment;
import com.talrivel.newdemo.presenter.LiveCourseDetailPresenter;
import com.talrivel.newdemo.util.BundleFactory;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.NetWorkUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.RecordStudyTools;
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

/**
 * 直播详情
 */


public class LiveDetailNewAct extends BaseActivity<LiveCourseDetailPresenter, LiveCourseDetailEntity> implements LiveCourseDetailContract.View {

    /**
     * ButterKnife binds these views from the layout; initTablayout connects the tab strip to the
     * pager only after the first successful data load.
     */
    @BindView(R.id.live_detail_tablayout)
    SlidingTabLayout courseDetailTablayout;
    @BindView(R.id.live_detail_viewpager)
    ViewPager courseDetailViewpager;
    /**
     * Created in initTablayout, so showDataSuccess, updateList and showBuyFeeResult, which call
     * into it, depend on initTablayout having already run.
     */
    private LiveDetailNewDescFrg descFrg;
    private LiveDetailNewCatalogFrg catalogFrg;
    private CourseDetailFeedbackFragment feedbackFrg;
    @BindView(R.id.live_detail_image)
    ImageView liveDetailImage;
    @BindView(R.id.title)
    TextView titleHead;
    @BindView(R.id.tv_title)
    TextView titleName;
    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_buy_count)
    TextView tvBuyCount;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    /**
     * Its text, background and colour are set from the catalog's live-play state in
     * showDataSuccess; clicks on it are handled in onViewClicked.
     */
    @BindView(R.id.tv_joinBtn)
    TextView tvJoinBtn;

    /**
     * Read from the launching intent's "courseId" extra, 0 when absent, and passed to every
     * presenter call and every study record.
     */
    public int courseId; // 课程id
    /**
     * Stays 0 until a response carries a live catalog; feedback and updateRecordDuration only act
     * once it is at least 1.
     */
    public int catalogId = 0; // 直播id
    private List fmList;
    private List titleNameList;
    /**
     * Assigned only when the catalog is in state 3 with replay 1 and a non-empty back-URL list;
     * otherwise it stays null and is passed that way to getSegmentedVideoPlayCode.
     */
    private List<String> urls;
    /**
     * Set by getPresenter; initData, the join click and onRestart call through this field, while
     * applyCourse and checkToClassResult use mPresenter.
     */
    public LiveCourseDetailPresenter presenter;

    /**
     * Opens the login screen with the base class's bundleHere; onResume re-reads localUserId when
     * the user comes back.
     */
    public void login() {
        startActivity(LoginActivity.class, bundleHere);
    }


    /**
     * Handles the join button and the back arrow.
     */
    @OnClick({R.id.tv_joinBtn, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_joinBtn:
                // A user id equal to Constant.USERDEFAULTID means nobody is logged in, so joining
                // sends the user to login first.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    if (isBuy) {
                        // The course id is passed both as the course and as the third argument.
                        // liveCatalogId is still "" if no response has carried a live catalog, and
                        // urls may be null.
                        presenter.getSegmentedVideoPlayCode("" + courseId, liveCatalogId, "" + courseId, "0",urls);
                    } else {
                        showShortToast("请先报名");
                    }
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * Asks the presenter whether the stored user may enter the class for this course.
     */
    public void applyCourse() {
        mPresenter.checkToClass(PreferencesUtils.getInt(this, Constant.USERIDKEY), courseId);

    }

    @Override
    public void applyResult() {

    }

    /**
     * On success, builds an order item of the form liveId-ORDER_COURSE-1. For example, liveId 57
     * gives "57-" + Constant.ORDER_COURSE + "-1". On failure, a positive examId offers a detour to
     * that exam; otherwise the server message is shown as a toast.
     */
    @Override
    public void checkToClassResult(boolean isSuccess, int examId, int liveId, String message) {
        if (isSuccess) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(liveId).append("-");
            stringBuilder.append(Constant.ORDER_COURSE).append("-");
            stringBuilder.append("1");
            // realPrice is a double from the last showDataSuccess, and only an exact 0 takes the
            // free-order path; any other price opens SubmitOrderActivity with a VIDEO course type
            // and zero counts.
            if (realPrice == 0) {
                mPresenter.createFreeOrder("FREE", stringBuilder.toString(), "APP");
            } else {
                startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                        .putData(Constant.COURSEID, liveId)
                        .putData(Constant.COURSE_TYPE_KEY, "VIDEO")
                        .putData(Constant.COURSE_NUM, 0)
                        .putData(Constant.USE_NUM, 0)
                        .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).end());
            }

        } else {
            if (examId > 0) {
                final UsualDialog usualDialog = new UsualDialog();
                usualDialog.setMessage(message);
                usualDialog.setPositiveColor(R.color.main_color);
                usualDialog.setOnNegativeClickListener("稍后", null);
                // The lambda captures examId, so the exam screen receives the id from this
                // particular check.
                usualDialog.setOnPositiveClickListener("去考试", () -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("examId", examId);
                    startActivity(CheckToClassExamActivity.class, bundle);
                });
                usualDialog.show(getSupportFragmentManager(), "checkToClass");
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 跳转到评论页
     */

    public void feedback() {
        // Checks run in a fixed order: a chapter must be chosen (catalogId at least 1), then the
        // course must be bought, then the user must be logged in. The first failing check shows
        // its message or opens login and stops.
        if (catalogId < 1) {
            showShortToast("请选择章节后再评价！");
            return;
        }
        if (!isBuy) {
            showShortToast("请购买后再评价！");
            return;
        }
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        Intent intent = new Intent(this, FeedBackActivity.class);
        intent.putExtra(Constant.COURSEID, courseId);
        intent.putExtra(Constant.CATALOG_ID, catalogId);
        startActivity(intent);
    }

    /**
     * 分享弹窗
     */

    public void share() {
        // courseDetailToOtherMessage is only built in showDataSuccess, so tapping share before the
        // first response does nothing.
        if (courseDetailToOtherMessage != null) {
            BottomDialog bottomDialog = new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName,
                    courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl);
            bottomDialog.show(this, 0);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_live_detail_new;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colours the status bar after the base onCreate has run.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#0084F0"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so a login done in LoginActivity is seen by the join and
        // feedback checks.
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.content);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        // The fetch below reads courseId, so it must be set first.
        courseId = getIntent().getIntExtra("courseId", 0);
        // Attaches this activity as the view before requesting data, so the response has a view to
        // deliver to.
        presenter.attachView(this, this);
        if (mContext != null) {
            // Converting the stored int to a String and parsing it back gives the same int; a user
            // who is not logged in sends whatever default PreferencesUtils returns.
            String id = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
            presenter.getLiveDetailData(Integer.parseInt(id), courseId);
        }
        RecordStudyTools.getInstance().savePageCount("3");
    }

    /**
     * Builds the tab fragments only on the first successful load. Later reloads, such as the one
     * from onRestart, reach showDataSuccess again but keep the existing pager and fragments.
     */
    private void setFragment(LiveCourseDetailEntity data) {
        if (!isInit) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, courseId);
            // This runs before showDataSuccess updates catalogId, so the fragments get the value
            // from before this response, which is 0 on the first load.
            bundle.putInt(Constant.CATALOG_ID, catalogId);
            bundle.putString("courseName", data.getEntity().getCourseName());
            bundle.putBoolean("isLive", true);
            bundle.putString("from", "LiveDetailNewAct");
            // The whole response travels to every tab as a Serializable under "liveDetail".
            bundle.putSerializable("liveDetail", data);
            initTablayout(bundle);
        }
        isInit = true;
    }

    private boolean isInit;

    @Override
    public void showDataSuccess(LiveCourseDetailEntity data) {
        // The offline popup appears only when the course status is not 1 and the user has not
        // bought it; closing it finishes the activity. Any exception thrown while reading those
        // fields is caught and printed, and the page still renders.
        try {
            if (data.getEntity().getStatus() != 1 && !data.getEntity().getCourseBuyStatus().isBuy()) {
                OffLineCoursePop offLineCoursePop = new OffLineCoursePop(this);
                offLineCoursePop.showPopupWindow();
                offLineCoursePop.setOnFinishClickListener(() -> {
                    finish();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must come before the descFrg uses below, because descFrg is created inside setFragment
        // on the first call.
        setFragment(data);
        titleHead.setText(data.getEntity().getCourseName());
        if (data.getEntity().getImageMap() != null) {
            // Glide loads the large mobile image into the header only when an image map is
            // present.
            Glide.with(this).load(data.getEntity().getImageMap().getMobileUrlMap().getLarge()).into(liveDetailImage);

        }
        if (data.getEntity().getTeacherList() != null) {
            StringBuilder teacherName = new StringBuilder();
            // Joins teacher names with commas and no spaces. For example, teachers A and B give
            // "最近授课：A,B". An empty list leaves only the label prefix.
            for (LiveCourseDetailEntity.EntityBean.TeacherListBean entity : data.getEntity().getTeacherList()) {
                if (TextUtils.isEmpty(teacherName)) {
                    teacherName.append(entity.getTeacherName());
                } else {
                    teacherName.append(",").append(entity.getTeacherName());
                }
            }
            tvTeacher.setText("最近授课：" + teacherName.toString());
        }
        // Sets the price only once the description fragment's price view exists.
        if (descFrg.tvApplyPrice != null)
            descFrg.tvApplyPrice.setText(data.getEntity().getRealPrice() + "");
        // For example, a node count of 12 shows "共12节".
        tvBuyCount.setText("共" + data.getEntity().getNodeNum() + "节");
        if (data.getEntity().getLiveCourseCatalog() != null) {
            // Stores the catalog id in both forms: the string is sent with the play-code request,
            // and the int is used for feedback and study records.
            liveCatalogId = data.getEntity().getLiveCourseCatalog().getId() + "";
            catalogId = data.getEntity().getLiveCourseCatalog().getId();
            String lessonStartTime = data.getEntity().getLiveCourseCatalog().getLessonStartTime();
            String lessonEndTime = data.getEntity().getLiveCourseCatalog().getLessonEndTime();

            // Each time string must hold a date and a time separated by a space, with at least
            // three "-" fields and two ":" fields, or the indexing below throws. The year and
            // seconds are dropped. For example, "y-m1-d1 h1:n1:s1" and "y-m2-d2 h2:n2:s2" become
            // "m1月d1日-m2月d2日  h1:n1-h2:n2".
            if (!TextUtils.isEmpty(lessonStartTime) && !TextUtils.isEmpty(lessonEndTime)) {
                String[] strStartTime = lessonStartTime.split(" ");
                String[] strEndTime = lessonEndTime.split(" ");
                String[] arrStartTime = strStartTime[0].split("-");
                String[] arrEndTime = strEndTime[0].split("-");
                String[] arrStartTimeSec = strStartTime[1].split(":");
                String[] arrEndTimeSec = strEndTime[1].split(":");
                String startTime = arrStartTime[1] + "月" + arrStartTime[2] + "日-" + arrEndTime[1] + "月" + arrEndTime[2] + "日" + "  " + arrStartTimeSec[0] + ":" + arrStartTimeSec[1] + "-" + arrEndTimeSec[0] + ":" + arrEndTimeSec[1];
                tvLiveTime.setText(startTime);
            }
            titleName.setText(data.getEntity().getLiveCourseCatalog().getCatalogName());

            // State 1 keeps the layout's default button style and only sets "正在直播". State 2 shows
            // "未开始" in blue. State 3 depends on the replay flag. Any other value leaves the button
            // unchanged.
            int livePlayState = data.getEntity().getLiveCourseCatalog().getLivePlayState();
            if (livePlayState == 1) {
                tvJoinBtn.setText("正在直播");
            } else if (livePlayState == 2) {
                tvJoinBtn.setText("未开始");
                tvJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                tvJoinBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
            } else if (livePlayState == 3) {
                // With replay 1, a non-empty back-URL list means segmented replay ("选择回放"), and
                // urls is stored for the next join click. Without such a list, the label is "看回放".
                // Replay 0 shows "已结束".
                if (data.getEntity().getLiveCourseCatalog().getReplay()==1){
                    if (data.getEntity().getBackUrlList() != null && !data.getEntity().getBackUrlList().isEmpty()) {
                        tvJoinBtn.setText("选择回放");
                        urls= data.getEntity().getBackUrlList();
                    } else {
                        tvJoinBtn.setText("看回放");
                    }
                    tvJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    tvJoinBtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                }else {
                    tvJoinBtn.setText("已结束");
                    tvJoinBtn.setBackgroundResource(R.drawable.live_over);
                    tvJoinBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            }

        } else {
            // Without a live catalog, every live field shows a placeholder, and catalogId and
            // liveCatalogId keep their earlier values.
            titleName.setText("暂无直播");
            tvLiveTime.setText("暂无直播时间");
            tvJoinBtn.setText("暂无直播");
            tvJoinBtn.setBackgroundResource(R.drawable.live_over);
            tvJoinBtn.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // This call sits outside the try above, so a null buy status throws here.
        isBuy = data.getEntity().getCourseBuyStatus().isBuy();
        // Kept for openAdvisory; it may be null or empty, and then openAdvisory shows a toast
        // instead of opening a page.
        webUrl = data.getCustomerUrl();
        descFrg.isBuy(isBuy);
        realPrice = data.getEntity().getRealPrice();
        // Rebuilt on every response so share always uses the latest course name, URL, summary and
        // image.
        courseDetailToOtherMessage = new CourseDetailToOtherMessage();
        courseDetailToOtherMessage.shareUrl = data.getShareUrl();
        courseDetailToOtherMessage.courseName = data.getEntity().getCourseName();
        if (!TextUtils.isEmpty(data.getEntity().getSummary())) {
            // Html.fromHtml turns the HTML summary into styled text, and String.valueOf keeps only
            // its plain characters; an empty summary leaves courseDes unset.
            courseDetailToOtherMessage.courseDes = String.valueOf(Html.fromHtml(data.getEntity().getSummary()));
        }
        // Without an image map the share image URL is set to an empty string rather than left
        // null.
        if (data.getEntity().getImageMap() != null)
            courseDetailToOtherMessage.courseImageUrl = data.getEntity().getImageMap().getMobileUrlMap().getLarge();
        else courseDetailToOtherMessage.courseImageUrl = "";
    }


    /**
     * Pairs five titles with five fragments by position. All fragments share the same argument
     * bundle, and the adapter wires the pager to the tab strip.
     */
    private void initTablayout(Bundle bundle) {
        String[] tabsTitle = getResources().getStringArray(R.array.LiveDetailTopTab);
        titleNameList = new ArrayList();
        // Indexes 0, 1, 2, 4 and 5 of the string array are used, so the array must have at least
        // six entries.
        titleNameList.add(tabsTitle[0]);
        titleNameList.add(tabsTitle[1]);
        titleNameList.add(tabsTitle[2]);
        titleNameList.add(tabsTitle[4]);
        titleNameList.add(tabsTitle[5]);

        fmList = new ArrayList();
        descFrg = new LiveDetailNewDescFrg();
        catalogFrg = new LiveDetailNewCatalogFrg();
        feedbackFrg = new CourseDetailFeedbackFragment();
        liveInteractiveFragment = new LiveInteractiveFragment();
        descFrg.setArguments(bundle);
        catalogFrg.setArguments(bundle);
        feedbackFrg.setArguments(bundle);
        liveInteractiveFragment.setArguments(bundle);
        ClassworkFragment classworkFragment = new ClassworkFragment();
        classworkFragment.setArguments(bundle);
        ClassExamFragment classExamFragment = new ClassExamFragment();
        classExamFragment.setArguments(bundle);

        // Fragment order must match the title order above, because the adapter pairs the two lists
        // by index.
        fmList.add(descFrg);
        fmList.add(catalogFrg);
        fmList.add(feedbackFrg);
        fmList.add(classworkFragment);
        fmList.add(classExamFragment);
        CourseDetailViewPagerAdapter pagerAdapter = new CourseDetailViewPagerAdapter(getSupportFragmentManager(),
                fmList, titleNameList);
        courseDetailViewpager.setAdapter(pagerAdapter);
        courseDetailTablayout.setViewPager(courseDetailViewpager);
    }

    /**
     * Set from each response and switched to true by updateList or showBuyFeeResult; the join
     * click and feedback are blocked while it is false.
     */
    boolean isBuy = false;

    /**
     * 用于根据报名事件更新详情页
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(Message msg) {
        // EventBus sends any posted Message to both subscribers in this class; this one only acts
        // on what == 1104 and marks the course bought, both here and in the description fragment.
        if (msg.what == 1104) {
            descFrg.isBuy(true);
            isBuy = true;
        }
    }

    @Override
    public void setAdapter() {

    }


    @Override
    public void showDataError(String message) {
        // When the error text equals the logout string resource, the base class's logout dialog is
        // shown instead of a toast.
        if (getResources().getString(R.string.logout).equals(message)) {
            showLogoutDialog();
        } else {
            showShortToast(message);
        }
    }

    @Override
    public LiveCourseDetailPresenter getPresenter() {
        // Keeps the instance in the public presenter field and also returns it to the base class.
        presenter = new LiveCourseDetailPresenter(this);
        return presenter;
    }


    @Override
    public void showBuyFeeResult() {
        // Marks the course bought locally without reloading the data.
        showShortToast("报名成功");
        descFrg.isBuy(true);
        isBuy = true;
    }


    /**
     * String form of the current live catalog id, "" until a response carries one.
     */
    private String liveCatalogId = "";
    private LiveInteractiveFragment liveInteractiveFragment;


    /**
     * Held in a field so the segment-choice listener can dismiss the dialog it belongs to.
     */
    AlertDialog alertDialog;

    private String webUrl;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;

    /**
     * With a non-empty urls list, a chooser of numbered segments is shown and the chosen URL opens
     * the local player as a replay. Otherwise the entity's own state decides, as in the
     * single-argument overload. On a mobile network with the Wi-Fi-only setting on, the user must
     * confirm before either path continues.
     */
    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity playInfoEntity, List<String> urls) {
        int livePlayState = playInfoEntity.getEntity().getLivePlayState();
        String materialTypeKey = playInfoEntity.getEntity().getMaterialTypeKey();
        int replay = playInfoEntity.getEntity().getReplay();
        // Stored for the study records written later by onActivityResult, onRoomExit,
        // updateRecordDuration and onRestart.
        materialId = playInfoEntity.getEntity().getMaterial().getId();
        if (urls != null && !urls.isEmpty()) {
            // Asks for confirmation only when both conditions hold: the connection is mobile and
            // the Wi-Fi-only preference is on. Cancel does nothing.
            if (NetWorkUtils.isMobileByType(this) && PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI)) {
                final UsualDialog usualDialog = new UsualDialog();
                usualDialog.setMessage("您正在使用移动网络，是否继续观看？");
                usualDialog.setOnNegativeClickListener("取消", () -> {
                });
                usualDialog.setPositiveColor(R.color.main_color);
                usualDialog.setOnPositiveClickListener("继续观看", () -> {
                    // Labels are numbered from 1. For example, three URLs give "第1段回放", "第2段回放"
                    // and "第3段回放", and item 0 starts checked.
                    List<String> list = new ArrayList<>(urls.size());
                    for (int i = 0, size = urls.size(); i < size; i++) {
                        list.add("第" + (i + 1) + "段回放");
                    }
                    String[] items = new String[list.size()];
                    list.toArray(items);
                    AlertDialog.Builder builder3 = new AlertDialog.Builder(LiveDetailNewAct.this);
                    builder3.setTitle("选择分段");
                    // After the network confirmation, segment clicks are handled by
                    // LiveDetailNewActClosure, which receives this activity, the entity and the
                    // URL list.
                    builder3.setSingleChoiceItems(items, 0, new LiveDetailNewActClosure(LiveDetailNewAct.this, playInfoEntity, urls));
                    alertDialog = builder3.create();
                    alertDialog.show();

                });
                usualDialog.show(getSupportFragmentManager(), "UsualDialog");
            } else {
                List<String> list = new ArrayList<>(urls.size());
                for (int i = 0, size = urls.size(); i < size; i++) {
                    list.add("第" + (i + 1) + "段回放");
                }
                String[] items = new String[list.size()];
                list.toArray(items);
                AlertDialog.Builder builder = new AlertDialog.Builder(LiveDetailNewAct.this);
                builder.setTitle("选择分段");
                builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String courseName = playInfoEntity.getEntity().getCatalogName();
                        // which is the index of the tapped item, so it picks the URL at the same
                        // position as its label.
                        String  code = urls.get(which);
                        Bundle bundle = new Bundle();
                        bundle.putString(Constant.COURSE_NAME, courseName);
                        bundle.putString(Constant.DOWNLOAD_VIDEOCODE, code);
                        bundle.putBoolean("isLiveBack", true);
                        startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                        // Resets and starts the second counter right after launching the player;
                        // onActivityResult stops it.
                        liveTime = 0;
                        liveHandler.postDelayed(liveRunnable, 1000);
                        // Tapping a segment launches the player and closes the chooser in one
                        // step.
                        alertDialog.dismiss();
                    }
                });
                alertDialog = builder.create();
                alertDialog.show();
            }
        } else {
            // Only states 1 and 3 lead anywhere; any other state, and state 3 without replay 1,
            // leave the screen unchanged.
            if (livePlayState == 1 || livePlayState == 3) {
                if (NetWorkUtils.isMobileByType(this) && PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI)) {
                    final UsualDialog usualDialog = new UsualDialog();
                    usualDialog.setMessage("您正在使用移动网络，是否继续观看？");
                    usualDialog.setOnNegativeClickListener("取消", () -> {
                    });
                    usualDialog.setPositiveColor(R.color.main_color);
                    usualDialog.setOnPositiveClickListener("继续观看", () -> {
                        // A replay is either a VIDEO material played locally from its back code,
                        // with the counter started, or a LIVE material opened through
                        // enterReplayRoom, which starts no counter.
                        if (livePlayState == 3 && replay == 1) {
                            if ("VIDEO".equals(materialTypeKey)) {
                                String courseName = playInfoEntity.getEntity().getCatalogName();
                                String code = playInfoEntity.getEntity().getBackCode();
                                Bundle bundle = new Bundle();
                                bundle.putString(Constant.COURSE_NAME, courseName);
                                bundle.putString(Constant.DOWNLOAD_VIDEOCODE, code);
                                bundle.putBoolean("isLiveBack", true);
                                startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                                liveTime = 0;
                                liveHandler.postDelayed(liveRunnable, 1000);
                            } else if ("LIVE".equals(materialTypeKey)) {
                                // Each run of digits in the stored user name becomes a single "*".
                                // For example, "ab12c345" becomes "ab*c*". An empty result falls
                                // back to "Android用户".
                                String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY).replaceAll("\\d+", "*");
                                enterReplayRoom(playInfoEntity.getLiveAccount(), playInfoEntity.getEntity().getMaterial().getRoomId(), playInfoEntity.getEntity().getLiveId(),
                                        playInfoEntity.getEntity().getRecordid(), TextUtils.isEmpty(userName) ? "Android用户" : userName, playInfoEntity.getEntity().getMaterial().getStudentCode());
                            }
                        } else if (livePlayState == 1) {
                            PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                            // Arguments go in by position: room id to liveToken, user id to
                            // userToken, expiry to timespan, safe key to hashtoken, and timestamp
                            // to uid.
                            open3TRoom(playInfoEntity.getEntity().getTliveParams().getRoomId(), playInfoEntity.getEntity().getTliveParams().getUserId(), playInfoEntity.getEntity().getTliveParams().getExpiresIn(),
                                    playInfoEntity.getEntity().getTliveParams().getSafeKey(), playInfoEntity.getEntity().getTliveParams().getTimeStamp());
                        }
                    });
                    usualDialog.show(getSupportFragmentManager(), "UsualDialog");
                } else {
                    if (livePlayState == 3 && replay == 1) {
                        if ("VIDEO".equals(materialTypeKey)) {
                            String courseName = playInfoEntity.getEntity().getCatalogName();
                            String code = playInfoEntity.getEntity().getBackCode();
                            Bundle bundle = new Bundle();
                            bundle.putString(Constant.COURSE_NAME, courseName);
                            bundle.putString(Constant.DOWNLOAD_VIDEOCODE, code);
                            bundle.putBoolean("isLiveBack", true);
                            startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                            liveTime = 0;
                            Log.i("wtf","liveTime："+"start");
                            liveHandler.postDelayed(liveRunnable, 1000);
                        } else if ("LIVE".equals(materialTypeKey)) {
                            String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY).replaceAll("\\d+", "*");
                            enterReplayRoom(playInfoEntity.getLiveAccount(), playInfoEntity.getEntity().getMaterial().getRoomId(), playInfoEntity.getEntity().getLiveId(),
                                    playInfoEntity.getEntity().getRecordid(), TextUtils.isEmpty(userName) ? "Android用户" : userName, playInfoEntity.getEntity().getMaterial().getStudentCode());
                        }

                    } else if (livePlayState == 1) {
                        PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                        open3TRoom(playInfoEntity.getEntity().getTliveParams().getRoomId(), playInfoEntity.getEntity().getTliveParams().getUserId(), playInfoEntity.getEntity().getTliveParams().getExpiresIn(),
                                playInfoEntity.getEntity().getTliveParams().getSafeKey(), playInfoEntity.getEntity().getTliveParams().getTimeStamp());
                    }
                }

            }
        }
    }


    /**
     * Same decision as the URL-list overload when that list is empty: mobile-network confirmation
     * first, then a local or room replay for state 3 with replay 1, or the live room for state 1.
     */
    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity playInfoEntity) {
        int livePlayState = playInfoEntity.getEntity().getLivePlayState();
        String materialTypeKey = playInfoEntity.getEntity().getMaterialTypeKey();
        int replay = playInfoEntity.getEntity().getReplay();
        materialId = playInfoEntity.getEntity().getMaterial().getId();
        if (livePlayState == 1 || livePlayState == 3) {
            if (NetWorkUtils.isMobileByType(this) && PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI)) {
                final UsualDialog usualDialog = new UsualDialog();
                usualDialog.setMessage("您正在使用移动网络，是否继续观看？");
                usualDialog.setOnNegativeClickListener("取消", () -> {
                });
                usualDialog.setPositiveColor(R.color.main_color);
                usualDialog.setOnPositiveClickListener("继续观看", () -> {
                    if (livePlayState == 3 && replay == 1) {
                        if ("VIDEO".equals(materialTypeKey)) {
                            String courseName = playInfoEntity.getEntity().getCatalogName();
                            String code = playInfoEntity.getEntity().getBackCode();
                            Bundle bundle = new Bundle();
                            bundle.putString(Constant.COURSE_NAME, courseName);
                            bundle.putString(Constant.DOWNLOAD_VIDEOCODE, code);
                            bundle.putBoolean("isLiveBack", true);
                            startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                            liveTime = 0;
                            liveHandler.postDelayed(liveRunnable, 1000);
                        } else if ("LIVE".equals(materialTypeKey)) {
                            String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY).replaceAll("\\d+", "*");
                            enterReplayRoom(playInfoEntity.getLiveAccount(), playInfoEntity.getEntity().getMaterial().getRoomId(), playInfoEntity.getEntity().getLiveId(),
                                    playInfoEntity.getEntity().getRecordid(), TextUtils.isEmpty(userName) ? "Android用户" : userName, playInfoEntity.getEntity().getMaterial().getStudentCode());
                        }
                    } else if (livePlayState == 1) {
                        PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                        open3TRoom(playInfoEntity.getEntity().getTliveParams().getRoomId(), playInfoEntity.getEntity().getTliveParams().getUserId(), playInfoEntity.getEntity().getTliveParams().getExpiresIn(),
                                playInfoEntity.getEntity().getTliveParams().getSafeKey(), playInfoEntity.getEntity().getTliveParams().getTimeStamp());
                    }
                });
                usualDialog.show(getSupportFragmentManager(), "UsualDialog");
            } else {
                if (livePlayState == 3 && replay == 1) {
                    if ("VIDEO".equals(materialTypeKey)) {
                        String courseName = playInfoEntity.getEntity().getCatalogName();
                        String code = playInfoEntity.getEntity().getBackCode();
                        Bundle bundle = new Bundle();
                        bundle.putString(Constant.COURSE_NAME, courseName);
                        bundle.putString(Constant.DOWNLOAD_VIDEOCODE, code);
                        bundle.putBoolean("isLiveBack", true);
                        startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                        liveTime = 0;
                        Log.i("wtf","liveTime："+"start");
                        liveHandler.postDelayed(liveRunnable, 1000);
                    } else if ("LIVE".equals(materialTypeKey)) {
                        String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY).replaceAll("\\d+", "*");
                        enterReplayRoom(playInfoEntity.getLiveAccount(), playInfoEntity.getEntity().getMaterial().getRoomId(), playInfoEntity.getEntity().getLiveId(),
                                playInfoEntity.getEntity().getRecordid(), TextUtils.isEmpty(userName) ? "Android用户" : userName, playInfoEntity.getEntity().getMaterial().getStudentCode());
                    }

                } else if (livePlayState == 1) {
                    PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                    open3TRoom(playInfoEntity.getEntity().getTliveParams().getRoomId(), playInfoEntity.getEntity().getTliveParams().getUserId(), playInfoEntity.getEntity().getTliveParams().getExpiresIn(),
                            playInfoEntity.getEntity().getTliveParams().getSafeKey(), playInfoEntity.getEntity().getTliveParams().getTimeStamp());
                }
            }

        }
    }


    /**
     * Request code for the local replay player; onActivityResult matches on it.
     */
    int LIVE_BACK_REQUEST_CODE = 200;

    /**
     * Request code that onActivityResult checks for the live branch.
     */
    private int LIVE_REQUEST_CODE = 100;
    /**
     * Created with the activity, so the counter's callbacks run on the thread that constructed it.
     */
    Handler liveHandler = new Handler();
    int liveTime;
    /**
     * Adds one to liveTime every 1000 ms by re-posting itself. It keeps running until
     * removeCallbacks or onDestroy removes it, so each start must be paired with a stop.
     */
    Runnable liveRunnable = new Runnable() {
        @Override
        public void run() {
            liveTime++;
            Log.i("wtf","liveTime："+"run - "+liveTime);
            liveHandler.postDelayed(this, 1000);
        }
    };

    SimpleDateFormat format = new SimpleDateFormat("ss");
    private long startTime;
    private long endTime;
    private int materialId;
    private double realPrice;


    /**
     * Reacts only to Messages whose obj equals "StudyPlayRecord", reading the study time from
     * arg1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecordDuration(Message message) {
        if ("StudyPlayRecord".equals(message.obj)) {
            int learnTime = message.arg1;

            // Saves a finished LIVE record only when a user id is stored, courseId and catalogId
            // are at least 1, and arg1 is at least 30; shorter sessions are dropped.
            if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) >= 1 && courseId >= 1 && catalogId >= 1 && learnTime >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(learnTime),
                        "LIVE", Constant.FINISH_YES, String.valueOf(courseId), String.valueOf(materialId));
                Log.i("qqqqqqqq", "updateRecordDuration:直播退出调用学习和播放记录接口" + learnTime);
            }
        }
    }

    /**
     * Marks when the page left the foreground, for onRestart to measure.
     */
    @Override
    protected void onPause() {
        super.onPause();
        startTime = new Date().getTime();
    }

    /**
     * Reloads the course so the buy status and button state reflect anything done elsewhere, then
     * records the time spent away as unfinished study.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.getLiveDetailData(PreferencesUtils.getInt(mContext, Constant.USERIDKEY), courseId);
        endTime = new Date().getTime();
        // Milliseconds are cut down to whole seconds. For example, 45,900 ms away gives "45".
        long learnTime = endTime - startTime;
        String time = String.valueOf(learnTime / 1000);
        RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), time,
                "LIVE", Constant.FINISH_NO, String.valueOf(courseId), String.valueOf(materialId));
    }

    /**
     * Opens the customer-service URL from the last response in the in-app browser, titled "在线咨询".
     */
    public void openAdvisory() {
        if (!TextUtils.isEmpty(webUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", webUrl);
            bundle.putString("title", "在线咨询");
            startActivity(WebBrowserActivity.class, bundle);
        } else {
            showShortToast("暂时没有咨询");
        }
    }

    /**
     * Results are used only when resultCode is RESULT_OK; any other result leaves the counter as
     * it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Stops the counter and saves a finished LIVE record when it reached 30 seconds.
            if (requestCode == LIVE_REQUEST_CODE) {
                liveHandler.removeCallbacks(liveRunnable);
                Log.i("wtf","liveTime："+"stop - "+liveTime);
                if (liveTime >= 30) {
                    RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(liveTime),
                            "LIVE", Constant.FINISH_YES, String.valueOf(courseId), String.valueOf(materialId));
                }
            } else if (requestCode == LIVE_BACK_REQUEST_CODE) {
                liveHandler.removeCallbacks(liveRunnable);
                Log.i("wtf","liveTime："+"stop - "+liveTime);
                // Prefers the player's own "time" extra and falls back to the local counter. For
                // example, time 12 with liveTime 40 records 40, and time 35 records 35 whatever
                // the counter shows.
                int backTime=0;
                if (data!=null){
                    backTime = data.getIntExtra("time", 0);
                }
                if (backTime >= 30) {
                    RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(backTime),
                            "LIVE", Constant.FINISH_YES, String.valueOf(courseId), String.valueOf(materialId));
                }else if (liveTime>=30){
                    RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(liveTime),
                            "LIVE", Constant.FINISH_YES, String.valueOf(courseId), String.valueOf(materialId));
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so the counter stops re-posting
        // after the activity is gone.
        liveHandler.removeCallbacksAndMessages(null);
    }

    private void enterLiveRoom(String LiveToken, String RoomId, String LiveId, String UserId) {
    }

    private void enterReplayRoom(String notice, String RoomId, String LiveId, String UserId, String userAccount, String userId) {
    }


    //进入3T直播间
    private void open3TRoom(String liveToken, String userToken, String timespan, String hashtoken, String uid) {
        // Requests storage, camera, microphone and phone-state permissions; RxPermissions emits
        // true only when all of them are granted.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA",
                        "android.permission.RECORD_AUDIO",
                        "android.permission.READ_PHONE_STATE")
                .subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Registered on the RoomManager singleton before the room starts, so
                            // exits and errors from this session come back here.
                            RoomManager.getInstance().setRoomErrorInterface(new RoomErrorInterface() {
                                @Override
                                public void onRoomError(int errorCode) {
                                    // An error stops the counter without saving any time.
                                    liveHandler.removeCallbacks(liveRunnable);
                                    Toast.makeText(context, "进入直播间失败-" + errorCode, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRoomExit(String errorCode) {
                                    liveHandler.removeCallbacks(liveRunnable);
                                    Log.i("wtf","liveTime："+"stop - "+liveTime);
                                    // A normal exit saves a finished LIVE record only for sessions
                                    // of at least 30 counted seconds.
                                    if (liveTime>=30) {
                                        RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(liveTime),
                                                "LIVE", Constant.FINISH_YES, String.valueOf(courseId), String.valueOf(materialId));
                                    }
                                }

                                @Override
                                public void onRoomSuccess(String msg) {
                                    Toast.makeText(context, "进入直播间", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public PopupWindow showShareWindow(Activity attachActivity, String url, String appName, String urlImg,
                                                                   String title, String description, String shareMedia) {
                                    // Returning null means no share window is offered from inside
                                    // the room.
                                    return null;
                                }
                            });
                            // Checks the room id, the user id and the expiry in that order, and
                            // the first empty one shows its toast and stops.
                            if (TextUtils.isEmpty(liveToken)) {
                                Toast.makeText(mContext, "房间Id不能为空", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.isEmpty(userToken)) {
                                Toast.makeText(mContext, " 用户Id不能为空", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.isEmpty(timespan)) {
                                Toast.makeText(mContext, " 数据不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                // timespan must be a decimal integer, since Integer.parseInt
                                // throws NumberFormatException otherwise.
                                Intent intent = JoinEducationActivity.createIntent(LiveDetailNewAct.this, userToken, hashtoken, uid, Integer.parseInt(timespan), liveToken, 0L);
                                startActivity(intent);
                                // Resets and starts the counter after launching the room;
                                // onRoomExit or onRoomError stops it.
                                liveTime = 0;
                                liveHandler.postDelayed(liveRunnable, 1000);
                            }
                        } else {
                            Toast.makeText(context, "进入直播间需要您授权使用相关权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }



}
