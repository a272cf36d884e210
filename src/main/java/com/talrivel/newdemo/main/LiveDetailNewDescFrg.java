/*
 * Shows the introduction tab of a live course: name, teachers, summary, lesson count, level, class
 * size, lesson times, validity, latest update, service and activities, plus the apply, consult and
 * coupon actions. initView reads a LiveCourseDetailEntity from the "liveDetail" argument and fills
 * each view directly from it, so drawing the page needs no request. The presenter is used for
 * coupons: the take-coupon button asks for the course's coupon list, setCourseCoupon shows or
 * refreshes a dialog, and takeCouponSuccess reloads the list. isBuy lets the host switch between
 * the bought and not-bought button rows.
 */
package com.talrivel.newdemo.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.WebBrowserActivity;
import com.talrivel.newdemo.adapter.LiveCourseDetailTeacherAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.contract.CourseDetailContract;
import com.talrivel.newdemo.entity.CourseCouponEntity;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.entity.LiveCourseDetailEntity;
import com.talrivel.newdemo.entity.PlayInfoEntity;
import com.talrivel.newdemo.presenter.CourseDetailPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.widget.CourseCouponDialog;
import com.zzhoujay.richtext.RichText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：直播课程介绍
 */
public class LiveDetailNewDescFrg extends BaseFragment<CourseDetailPresenter, CourseDetailEntity>
        implements CourseDetailContract.View {
    @BindView(R.id.live_detail_name)
    TextView liveDetailName;
    @BindView(R.id.live_detail_teachers)
    TextView liveDetailTeachers;
    @BindView(R.id.live_detail_content)
    TextView liveDetailContent;
    @BindView(R.id.live_detail_activity_list_view)
    RecyclerView liveDetailActivityListView;
    @BindView(R.id.live_detail_teacher_list_view)
    RecyclerView liveDetailTeacherListView;
    @BindView(R.id.live_detail_service)
    TextView liveDetailService;
    @BindView(R.id.live_detail_validDay)
    TextView liveDetailValidDay;
    @BindView(R.id.live_detail_update_to)
    TextView liveDetailUpdateTo;
    /**
     * Row shown once the course is bought; see isBuy.
     */
    @BindView(R.id.ll_top)
    RadioGroup llTop;
    /**
     * Row shown while the course is not bought; see isBuy.
     */
    @BindView(R.id.ll_below)
    LinearLayout llBelow;
    @BindView(R.id.live_all_study_num)
    TextView liveAllStudyNum;
    @BindView(R.id.courseNum)
    TextView courseNum;
    @BindView(R.id.classLevelLayout)
    LinearLayout classLevelLayout;
    @BindView(R.id.classLevel)
    TextView classLevel;
    @BindView(R.id.classmate)
    TextView classmate;
    @BindView(R.id.classTimes)
    TextView classTimes;
    @BindView(R.id.tv_apply_price)
    TextView tvApplyPrice;

    /**
     * Taken from the argument in initView and sent as a string with each coupon list request.
     */
    private int courseId;
    /**
     * Customer service page address from the argument; if it is empty or null, the consult button
     * shows a toast instead.
     */
    private String webUrl;

    /**
     * Created once in initView and reused, so a later coupon reply updates the open dialog instead
     * of showing another.
     */
    private CourseCouponDialog courseCouponDialog;

    LiveCourseDetailTeacherAdapter teacherAdapter;
    /**
     * Host activity, cached in initData for the feedback, share and apply actions.
     */
    LiveDetailNewAct activity;

    /**
     * 设置内容区布局
     *
     * @return 布局layout
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.frg_live_detail_new_desc;
    }

    /**
     * 设置重试区域ID, 无则返回0
     *
     * @return 重试区域ID
     */
    @Override
    protected int injectTarget() {
        return R.id.live_detail_content_layout;
    }

    /**
     * 点击重试请求接口action
     */
    @Override
    protected void doRetry() {

    }

    /**
     * 获取该页面主控制器
     *
     * @return BasePresenter
     */
    @Override
    public CourseDetailPresenter getPresenter() {
        return new CourseDetailPresenter(getActivity());
    }

    /**
     * 初始化页面controller
     */
    @Override
    protected void initView() {
        courseCouponDialog = new CourseCouponDialog();
        liveDetailActivityListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Teachers scroll sideways as a row of avatars.
        liveDetailTeacherListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        liveDetailActivityListView.setHasFixedSize(true);
        // The argument must hold a LiveCourseDetailEntity with a non-null entity, or the lines
        // below throw.
        LiveCourseDetailEntity liveCourseDetailEntity = (LiveCourseDetailEntity) getArguments().get("liveDetail");
        courseId = liveCourseDetailEntity.getEntity().getId();
        liveDetailName.setText(liveCourseDetailEntity.getEntity().getCourseName());
        //老师
        if (liveCourseDetailEntity.getEntity().getTeacherList() != null) {
            liveDetailTeacherListView.setAdapter(new TeacherHeaderAdapter(liveCourseDetailEntity.getEntity().getTeacherList()));
            StringBuilder stringBuilder = new StringBuilder();
            // Teacher names are joined with single spaces: the first name goes in bare and each
            // later one gets a leading space, so "A" and "B" become "A B".
            int teacherSize = liveCourseDetailEntity.getEntity().getTeacherList().size();
            for (int i = 0; i < teacherSize; i++) {
                if (!TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append(" ");
                    stringBuilder.append(liveCourseDetailEntity.getEntity().getTeacherList().get(i).getTeacherName());
                } else {
                    stringBuilder.append(liveCourseDetailEntity.getEntity().getTeacherList().get(i).getTeacherName());
                }
            }
            liveDetailTeachers.setText(stringBuilder);
        } else {
            liveDetailTeachers.setText("暂无讲师");
        }
        //课程介绍
        if (TextUtils.isEmpty(liveCourseDetailEntity.getEntity().getDetails())) {
        }

        // The summary is rendered as rich text into the content view.
        RichText.from(liveCourseDetailEntity.getEntity().getSummary()).into(liveDetailContent);
        courseNum.setText("共" + liveCourseDetailEntity.getEntity().getNodeNum() + "节");
        if (liveCourseDetailEntity.getEntity().getLevel() != null) {
            classLevelLayout.setVisibility(View.VISIBLE);
            classLevel.setText(liveCourseDetailEntity.getEntity().getLevel().getCouparameterName());
        }
        //班级人数
        classmate.setText("班级共" + (liveCourseDetailEntity.getUserNum() + liveCourseDetailEntity.getEntity().getInitBuyNum()) + "名学生");
        // Times show only when both start and end are positive; otherwise the view keeps the
        // visibility set in the layout.
        if (liveCourseDetailEntity.getLessonStartTime() > 0 && liveCourseDetailEntity.getLessonEndTime() > 0) {
            classTimes.setVisibility(View.VISIBLE);
            classTimes.setText(
                    dataFormat(liveCourseDetailEntity.getLessonStartTime()) + "-" +
                            dataFormat(liveCourseDetailEntity.getLessonEndTime())
            );
        }
        liveDetailValidDay.setText(String.valueOf(liveCourseDetailEntity.getEntity().getValidDay()));

        if (!TextUtils.isEmpty(liveCourseDetailEntity.getEntity().getFreshCatalog())) {
            liveDetailUpdateTo.setText(liveCourseDetailEntity.getEntity().getFreshCatalog());
        } else {
            liveDetailUpdateTo.setText("暂无更新");
        }

        // Study count adds the initial buy number to the profile's buy count; without a profile
        // the view keeps its layout text.
        if (liveCourseDetailEntity.getEntity().getCourseProfile() != null) {
            liveAllStudyNum.setText("共有" +
                    (liveCourseDetailEntity.getEntity().getInitBuyNum()
                            + liveCourseDetailEntity.getEntity().getCourseProfile().getBuyCount()) + "人在学习此课程");
        }
        liveDetailService.setText("· " + liveCourseDetailEntity.getEntity().getCourseService());
        //活动列表

        if (liveCourseDetailEntity.getCourseInfoActivity() != null && !liveCourseDetailEntity.getCourseInfoActivity().isEmpty()) {
            liveDetailActivityListView.setAdapter(new ActivityAdapter(liveCourseDetailEntity.getCourseInfoActivity()));
        } else {
            LiveCourseDetailEntity.CourseInfoActivityBean activityBean = new LiveCourseDetailEntity.CourseInfoActivityBean();
            activityBean.setActivityName("暂无活动");
            List<LiveCourseDetailEntity.CourseInfoActivityBean> activityBeanList = new ArrayList<>();
            activityBeanList.add(activityBean);
            liveDetailActivityListView.setAdapter(new ActivityAdapter(activityBeanList));
        }
        webUrl = liveCourseDetailEntity.getCustomerUrl();
        teacherAdapter = new LiveCourseDetailTeacherAdapter(R.layout.item_live_course_detail_teacher, liveCourseDetailEntity.getEntity().getTeacherList());
    }

    /**
     * 加载数据
     *
     * @param savedInstanceState
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The host must be a LiveDetailNewAct, since the cast here fails otherwise.
        mPresenter.attachView(this, getActivity());
        activity = (LiveDetailNewAct) getActivity();
    }

    /**
     * 加载适配器
     */
    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {
        showContentView();
    }

    /**
     * 展示课程数据
     */
    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity courseDetail) {

    }

    /**
     * 展示课程讨论数据
     */
    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity courseFeedBack) {

    }

    /**
     * 展示数据异常
     */
    @Override
    public void showDataError(String msg) {

    }

    /**
     * 展示数据
     */
    @Override
    public void showDataSuccess(CourseDetailEntity courseDetailEntity) {

    }

    /**
     * 获取播放代码
     *
     * @param basePlayInfoEntity
     */
    @Override
    public void onPlayCodeSuccess(PlayInfoEntity basePlayInfoEntity) {

    }

    /**
     * Hides the loading view that the take-coupon click started. If the dialog is not showing, it
     * gets the data and a take listener and is shown; if it is showing, only its data is replaced.
     */
    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> entityBeans) {
        showContentView();
        if (!courseCouponDialog.isVisible()) {
            courseCouponDialog.setCouponData(entityBeans);
            // Each take request goes through the presenter; takeCouponSuccess then reloads the
            // list so the dialog shows the new state.
            courseCouponDialog.setOnTakeCouponListener(couponId ->
                    mPresenter.takeCourseCoupon(couponId)
            );
            courseCouponDialog.show(getFragmentManager(), "CourseCouponDialog");
        } else {
            courseCouponDialog.setCouponData(entityBeans);
        }
    }

    @Override
    public void takeCouponSuccess() {
        // Reloads the coupon list; while the dialog is still visible, setCourseCoupon only
        // refreshes its data.
        mPresenter.getCourseCouponList(String.valueOf(courseId));
    }

    /**
     * 课程是否购买成功回调
     */
    @Override
    public void showBuyFeeResult(boolean isSuccess) {

    }

    @OnClick({R.id.rb_feedback, R.id.rb_share, R.id.rb_consult, R.id.ll_consult, R.id.ll_apply, R.id.take_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_feedback:
                activity.feedback();
                break;
            case R.id.rb_share:
                activity.share();
                break;
            case R.id.rb_consult:
                // Opens the customer service page in the in-app browser when an address exists.
                if (!TextUtils.isEmpty(webUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", webUrl);
                    bundle.putString("title", "在线咨询");
                    startActivity(WebBrowserActivity.class, bundle);
                } else {
                    showShortToast("暂时没有咨询");
                }
                break;
            // Unlike rb_consult, this consult entry opens the host's advisory action rather than a
            // web page.
            case R.id.ll_consult:
                ((LiveDetailNewAct) getActivity()).openAdvisory();
                break;
            // Applying needs a logged-in user: a stored user ID below 1 opens the login screen
            // with login type 2 and stops there.
            case R.id.ll_apply:
                int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY);
                if (userId < 1) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra(Constant.TO_LOGIN_TYPE, 2);
                    startActivity(intent);
                    return;
                }
                activity.applyCourse();
                break;
            case R.id.take_coupon:
                int userId1 = PreferencesUtils.getInt(mContext, Constant.USERIDKEY);
                // Taking a coupon needs the same login check as applying.
                if (userId1 < 1) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra(Constant.TO_LOGIN_TYPE, 2);
                    startActivity(intent);
                    return;
                }
                // The loading view stays up until setCourseCoupon calls showContentView.
                showLoadingView();
                mPresenter.getCourseCouponList(String.valueOf(courseId));
                break;
        }
    }

    /**
     * 是否购买切换布局
     */
    public void isBuy(boolean isBuy) {
        // The null checks let the host call this before the views are bound.
        if (isBuy) {
            if (llTop != null)
                llTop.setVisibility(View.VISIBLE);
            if (llBelow != null)
                llBelow.setVisibility(View.GONE);
        } else {
            if (llTop != null)
                llTop.setVisibility(View.GONE);
            if (llBelow != null)
                llBelow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats epoch milliseconds as year-month-day hour:minute in the default time zone; the long
     * is boxed, and format accepts it as a Number.
     */
    private String dataFormat(long millseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(millseconds);
    }

    /**
     * One row per activity, each name prefixed with a dot.
     */
    private static class ActivityAdapter extends BaseQuickAdapter<LiveCourseDetailEntity.CourseInfoActivityBean, BaseViewHolder> {

        public ActivityAdapter(@Nullable List<LiveCourseDetailEntity.CourseInfoActivityBean> data) {
            super(R.layout.layout_item_course_activity_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveCourseDetailEntity.CourseInfoActivityBean item) {
            helper.setText(R.id.item_course_activity_name, "· " + item.getActivityName());
        }
    }

    /**
     * Horizontal row of teacher avatars in which every avatar except the last gets a right margin
     * of -10 pixels, so they overlap, and the last gets zero.
     */
    private static class TeacherHeaderAdapter extends BaseQuickAdapter<LiveCourseDetailEntity.EntityBean.TeacherListBean, BaseViewHolder> {
        public TeacherHeaderAdapter(@Nullable List<LiveCourseDetailEntity.EntityBean.TeacherListBean> data) {
            super(R.layout.layout_item_course_teacher_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveCourseDetailEntity.EntityBean.TeacherListBean item) {
            ImageView view = helper.getView(R.id.item_course_teacher_image);
            // Each teacher needs an image map with a mobile URL map, from which the large image is
            // loaded.
            Glide.with(mContext).load(item.getImageMap().getMobileUrlMap().getLarge()).into(view);

            // Margins are set in both branches because recycled views keep old params. With 3
            // teachers, positions 0 and 1 get -10 and position 2 gets 0.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                linearParams.setMargins(0, 0, 0, 0);
                view.setLayoutParams(linearParams);
            } else {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                linearParams.setMargins(0, 0, -10, 0);
                view.setLayoutParams(linearParams);
            }
        }
    }
}
