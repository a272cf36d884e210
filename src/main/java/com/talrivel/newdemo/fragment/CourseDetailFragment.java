/*
 * Shows one course's detail page inside a CourseDetailActivity host. initView reads the course id,
 * class id, course type and order number from the arguments, and initData then attaches the
 * presenter and asks for the detail. The presenter answers through showCourseDetailData, which
 * fills the views and picks the main button label from login, purchase, free, seal-switch and
 * member state. It also posts a sticky CourseDetailToOtherMessage and, for bought courses, a
 * CourseFrgToAcMessage. Clicks pass a login check and then reach setPlayer, which reads the
 * detailEntity, isbuy and memberFlag fields that showCourseDetailData stored. The coupon button
 * loads a list into a dialog, and taking a coupon reloads that list.
 */
package com.talrivel.newdemo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.ActivationCourseActivity;
import com.talrivel.newdemo.activity.CourseDetailActivity;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.OpenMemberActivity;
import com.talrivel.newdemo.activity.SubmitOrderActivity;
import com.talrivel.newdemo.activity.WebBrowserActivity;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.contract.CourseDetailContract;
import com.talrivel.newdemo.entity.CourseCouponEntity;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.entity.CourseDetailToOtherMessage;
import com.talrivel.newdemo.entity.CourseFrgToAcMessage;
import com.talrivel.newdemo.entity.PlayInfoEntity;
import com.talrivel.newdemo.presenter.CourseDetailPresenter;
import com.talrivel.newdemo.util.BundleFactory;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.ToastUtil;
import com.talrivel.newdemo.widget.CourseCouponDialog;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailFragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View {
    @BindView(R.id.course_detail_free_audition_rl)
    RelativeLayout courseDetailFreeAuditionRl;
    @BindView(R.id.course_detail_course_name)
    TextView courseDetailCourseName;
    @BindView(R.id.course_detail_teachers)
    TextView courseTeachers;
    @BindView(R.id.course_detail_brief_content)
    TextView courseContent;
    @BindView(R.id.course_detail_validDay)
    TextView courseDetailValidDay;
    @BindView(R.id.course_detail_update_to)
    TextView courseDetailUpdateTo;
    @BindView(R.id.course_detail_is_free)
    TextView courseDetailIsFree;
    @BindView(R.id.course_detail_teacher_list_view)
    RecyclerView courseTeacherListView;
    @BindView(R.id.course_detail_activity_list_view)
    RecyclerView courseActivityListView;
    @BindView(R.id.course_detail_service)
    TextView courseService;
    @BindView(R.id.go_play)
    TextView goPlay;
    /**
     * Created once in initView with what 1101 and reused by setPlayer for the free-course play
     * event.
     */
    private Message message;
    private CourseDetailPresenter courseDetailPresenter;
    private int courseId;
    /**
     * useNum and courseNum are copied from the loaded detail and only forwarded to
     * SubmitOrderActivity; both stay 0 until a load succeeds.
     */
    private int useNum;
    private int courseNum;
    @BindView(R.id.member_btn)
    LinearLayout memberBtn;
    @BindView(R.id.all_study_num)
    TextView allStudyNum;

    private CourseDetailEntity.DetailEntity detailEntity;
    /**
     * Written only when the buy status is present, so a missing status leaves it false and
     * setPlayer takes the not-bought path.
     */
    private boolean isbuy;
    /**
     * One instance, given what 120 in initView. Each detail load overwrites its fields and posts
     * it sticky again.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    private String courseType;
    private boolean isClass;//是否是班级课程
    /**
     * A non-empty value marks a class course, which sets isClass for createFreeOrder.
     */
    private String classId;
    private String orderNo;
    /**
     * Only ever set to true, in the two member-course label branches; setPlayer uses it to choose
     * the membership route.
     */
    private boolean memberFlag;
    @BindView(R.id.member_msg)
    TextView memberMsg;
    private CourseCouponDialog courseCouponDialog;
    /**
     * Also copied to the host's webUrl. When it is empty, the advisory click shows a toast instead
     * of opening the browser.
     */
    private String consultationUrl;
    @BindView(R.id.open_advisory)
    LinearLayout open_advisory;

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that a login made on another screen takes effect here.
        // USERDEFAULTID means not logged in, which sends every click to LoginActivity.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coursedetail;
    }

    @Override
    protected int injectTarget() {
        return R.id.course_deail_stateView;
    }

    @Override
    protected void doRetry() {

    }

    /**
     * Sets no arguments. The caller must call setArguments before initView runs, because initView
     * reads getArguments() without a null check.
     */
    public static CourseDetailFragment getInstance() {
        CourseDetailFragment fragment = new CourseDetailFragment();
        return fragment;
    }

    @Override
    protected void initView() {
        // Bundle.getInt returns 0 when the key is missing, so the detail request would go out for
        // course id "0".
        courseId = getArguments().getInt(Constant.COURSEID);
        classId = getArguments().getString(Constant.CLASS_ID_KEY);
        if (!TextUtils.isEmpty(classId)) {
            isClass = true;
        } else {
            isClass = false;
        }
        courseType = getArguments().getString(Constant.COURSE_TYPE_KEY);
        orderNo = getArguments().getString(Constant.ORDER_NUM_KEY);
        // what 1101 is the event posted when a bought free course is played.
        message = new Message();
        message.what = 1101;
        courseDetailToOtherMessage = new CourseDetailToOtherMessage();
        courseDetailToOtherMessage.what = 120;
        // Teacher avatars scroll horizontally. The activity list has nested scrolling turned off
        // so it scrolls with the page instead of on its own.
        courseTeacherListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        courseActivityListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseActivityListView.setNestedScrollingEnabled(false);
        courseCouponDialog = new CourseCouponDialog();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view must be attached before getCourseDetail, because the result comes back through
        // this view's callbacks.
        courseDetailPresenter.attachView(this, getActivity());
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // initData calls safe.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Skips the request when a detail is already held, for example when the view is rebuilt on
        // the same fragment instance.
        if (detailEntity == null) {
            courseDetailPresenter.getCourseDetail(String.valueOf(courseId));
        }
    }

    /**
     * Only what 1104 triggers a reload. This fragment also receives its own 1101 and 1102 Message
     * posts from setPlayer, and this method ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        if (message.what == 1104) {
            courseDetailPresenter.getCourseDetail(String.valueOf(courseId));
        }
    }

    @Override
    public CourseDetailPresenter getPresenter() {
        // The presenter is kept in courseDetailPresenter, which the rest of the class uses for
        // requests.
        courseDetailPresenter = new CourseDetailPresenter(getActivity());
        return courseDetailPresenter;
    }

    @Override
    public void showDataSuccess(CourseDetailEntity courseDetailEntity) {
    }

    @Override
    public void showDataError(String error) {
        // The logout error string opens the host's logout dialog, and any other error becomes a
        // toast. The cast requires the host to be CourseDetailActivity.
        if (getResources().getString(R.string.logout).equals(error)) {
            CourseDetailActivity courseDetailActivity = (CourseDetailActivity) getActivity();
            courseDetailActivity.showLogoutDialog();
        } else {
            showShortToast(error);
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {
        showContentView();
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs once per successful detail load, including reloads after 1104 events and failed fee
     * orders, so every view is rewritten each time.
     */
    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity detailEntity) {
        boolean isBuy = false;
        boolean isFree = false;
        // A null buy status counts as neither bought nor free.
        if (detailEntity.getEntity().getCourseBuyStatus() != null) {
            isBuy = detailEntity.getEntity().getCourseBuyStatus().isBuy();
        }
        // An offline course (status other than 1) triggers popOffLine only for users who have not
        // bought it. Example: status 0 and isBuy false calls popOffLine, while status 0 and isBuy
        // true does not.
        if (detailEntity.getEntity().getStatus() != 1 && !isBuy) {
            CourseDetailActivity activity = (CourseDetailActivity) getActivity();
            activity.popOffLine();
        }
        String details = detailEntity.getEntity().getDetails();
        if (detailEntity.getEntity().getCourseBuyStatus() != null) {
            isFree = detailEntity.getEntity().getCourseBuyStatus().isFree();
        }
        if (isFree) {
            ((CourseDetailActivity) getActivity()).isFreeStr = "yes";
        } else {
            ((CourseDetailActivity) getActivity()).isFreeStr = "no";
        }
        consultationUrl = detailEntity.getConsultationUrl();
        if (getActivity() != null)
            ((CourseDetailActivity) getActivity()).webUrl = consultationUrl;
        if (!TextUtils.isEmpty(details)) {
            // Html.fromHtml strips the markup, so the shared description is plain text.
            courseDetailToOtherMessage.courseDes = String.valueOf(Html.fromHtml(details));
        }
        if (detailEntity.getEntity().getImageMap() != null) {
            courseDetailToOtherMessage.courseImageUrl = detailEntity.getEntity().getImageMap().getMobileUrlMap().getSmall();
        }

        courseDetailToOtherMessage.courseName = detailEntity.getEntity().getCourseName();
        courseDetailToOtherMessage.shareUrl = detailEntity.getShareUrl();
        if (detailEntity.getEntity().getCourseBuyStatus() != null
                && detailEntity.getEntity().getCourseBuyStatus().getRecord() != null)
            courseDetailToOtherMessage.orderNo = detailEntity.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
        // Because the post is sticky, subscribers that register later still get the last course
        // info.
        EventBus.getDefault().postSticky(courseDetailToOtherMessage);
        this.detailEntity = detailEntity;
        if (detailEntity.getEntity().getCourseBuyStatus() != null)
            this.isbuy = detailEntity.getEntity().getCourseBuyStatus().isBuy();
        // Logged-out branch: free courses show the free-signup label. Otherwise sealSwitch 2 with
        // memberCourse 1 gives the member label, and anything else gives the price label. Example:
        // realPrice 99 gives "¥99立即报名".
        if (localUserId == Constant.USERDEFAULTID) {
            if (detailEntity.getEntity().getCourseBuyStatus() != null
                    && this.detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                goPlay.setText("免费报名");
            } else {
                if (detailEntity.getSealSwitch() == 2) {
                    if (detailEntity.getEntity().getMemberCourse() == 1) {
                        //会员课程
                        goPlay.setText("会员课程\n立即开通学习");
                        memberFlag = true;
                    } else {
                        //收费课程
                        goPlay.setText("¥" + detailEntity.getEntity().getRealPrice() + "立即报名");
                    }
                } else {
                    goPlay.setText("¥" + detailEntity.getEntity().getRealPrice() + "立即报名");
                }
            }
        } else {
            // Logged in and bought. A package course whose record status is 0 shows the activate
            // label. Every other bought course shows the study label on green and posts
            // CourseFrgToAcMessage with what 1102, the order number and the question teacher's id.
            if (isbuy) {
                if (this.detailEntity.getEntity().isPackageX()) {
                    if (detailEntity.getEntity().getCourseBuyStatus() != null
                            && this.detailEntity.getEntity().getCourseBuyStatus().getRecord().getStatus() == 0) {
                        goPlay.setText("立即激活");
                    } else {
                        goPlay.setText("立即学习");
                        goPlay.setBackgroundResource(R.color.col_3ec89f);
                        int teacherId = handleTeacherList(detailEntity.getEntity().getTeacherList());
                        CourseFrgToAcMessage message = new CourseFrgToAcMessage();
                        message.orderNo = detailEntity.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
                        message.what = 1102;
                        message.teacherId = teacherId;
                        EventBus.getDefault().post(message);
                    }
                } else {
                    goPlay.setText("立即学习");
                    goPlay.setBackgroundResource(R.color.col_3ec89f);
                    int teacherId = handleTeacherList(detailEntity.getEntity().getTeacherList());
                    CourseFrgToAcMessage message = new CourseFrgToAcMessage();
                    message.orderNo = detailEntity.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
                    message.what = 1102;
                    message.teacherId = teacherId;
                    EventBus.getDefault().post(message);
                }
            } else {
                if (detailEntity.getEntity().getCourseBuyStatus() != null
                        && this.detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                    goPlay.setText("免费报名");
                } else {
                    if (detailEntity.getSealSwitch() == 2) {
                        if (detailEntity.getEntity().getMemberCourse() == 1) {
                            //会员课程
                            goPlay.setText("会员课程\n立即开通学习");
                            memberFlag = true;
                        } else {
                            //收费课程
                            goPlay.setText("¥" + detailEntity.getEntity().getRealPrice() + "立即报名");
                        }
                    } else {
                        goPlay.setText("¥" + detailEntity.getEntity().getRealPrice() + "立即报名");
                    }
                }
            }
        }
        //是否显示会员
        if (detailEntity.getSealSwitch() != 1) {
            //显示
            memberBtn.setVisibility(View.VISIBLE);
            if (detailEntity.getEntity().getCourseBuyStatus() != null
                    && detailEntity.getEntity().getCourseBuyStatus().isMemberBut()) {
                //会员课程
                memberMsg.setText("开通会员,即可拥有该课程,点击立即开通!");
            } else {
                //非会员课程
                memberMsg.setText("会员可享受更多权益,点击续费会员!");
            }

        }
        courseDetailCourseName.setText(this.detailEntity.getEntity().getCourseName());
        if (this.detailEntity.getEntity().getTeacherList() != null) {
            courseTeacherListView.setAdapter(new TeacherHeaderAdapter(this.detailEntity.getEntity().getTeacherList()));
            // Names are joined with single spaces and no leading space, because the first name
            // goes in while the builder is empty. Example: ["A","B"] gives "A B". An empty list
            // gives empty text, not "暂无讲师", since the fallback applies only to null.
            StringBuilder teacherBuilder = new StringBuilder();
            for (int i = 0, size = this.detailEntity.getEntity().getTeacherList().size(); i < size; i++) {
                if (!TextUtils.isEmpty(teacherBuilder)) {
                    teacherBuilder.append(" ");
                    teacherBuilder.append(this.detailEntity.getEntity().getTeacherList().get(i).getTeacherName());
                } else {
                    teacherBuilder.append(this.detailEntity.getEntity().getTeacherList().get(i).getTeacherName());
                }
            }
            courseTeachers.setText(teacherBuilder);
        } else {
            courseTeachers.setText("暂无讲师");
        }
        String details1 = this.detailEntity.getEntity().getDetails();
        if (!TextUtils.isEmpty(details1)) {
            // RichText renders the HTML details with formatting, unlike the plain-text copy sent
            // in the sticky message.
            RichText.from(details1).into(courseContent);
        }
        // Any exception here is printed, and the earlier values stay (0 before the first success).
        try {
            courseNum = this.detailEntity.getEntity().getCourseNum();
            useNum = this.detailEntity.getEntity().getUseNum();
        } catch (Exception e) {
            e.printStackTrace();
        }
        courseService.setText("· " + this.detailEntity.getEntity().getCourseService());
        // A null or empty activity list is replaced by one "暂无活动" row, so the list always shows
        // something.
        if (this.detailEntity.getCourseInfoActivity() != null && !this.detailEntity.getCourseInfoActivity().isEmpty()) {
            courseActivityListView.setAdapter(new ActivityAdapter(this.detailEntity.getCourseInfoActivity()));
        } else {
            List<CourseDetailEntity.DetailEntity.CourseInfoActivityBean> courseInfoActivityBeanList = new ArrayList<>();
            CourseDetailEntity.DetailEntity.CourseInfoActivityBean infoActivityBean = new CourseDetailEntity.DetailEntity.CourseInfoActivityBean();
            infoActivityBean.setActivityName("暂无活动");
            courseInfoActivityBeanList.add(infoActivityBean);
            courseActivityListView.setAdapter(new ActivityAdapter(courseInfoActivityBeanList));
        }
        courseDetailValidDay.setText(this.detailEntity.getEntity().getValidDay());

        if (!TextUtils.isEmpty(this.detailEntity.getEntity().getFreshCatalog())) {
            courseDetailUpdateTo.setText(this.detailEntity.getEntity().getFreshCatalog());
        } else {
            courseDetailUpdateTo.setText("暂无更新");
        }
        if (detailEntity.getEntity().getCourseProfile() != null) {
            // The learner count adds initBuyNum and the profile's buyCount. Example: 120 + 35
            // gives "共有155人在学习此课程". Nothing is written when the profile is null.
            allStudyNum.setText("共有" + (detailEntity.getEntity().getInitBuyNum() + detailEntity.getEntity().getCourseProfile().getBuyCount()) + "人在学习此课程");
        }
    }

    /**
     * Shows each activity name prefixed with "· ", one row per bean.
     */
    private static class ActivityAdapter
            extends BaseQuickAdapter<CourseDetailEntity.DetailEntity.CourseInfoActivityBean, BaseViewHolder> {
        public ActivityAdapter(@Nullable List<CourseDetailEntity.DetailEntity.CourseInfoActivityBean> data) {
            super(R.layout.layout_item_course_activity_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper,
                               CourseDetailEntity.DetailEntity.CourseInfoActivityBean item) {
            helper.setText(R.id.item_course_activity_name, "· " + item.getActivityName());
        }
    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity freeBackData) {

    }

    /**
     * Returns the id of the first teacher whose isQuestion is 1, or 0 for a null list or no match.
     * Example: isQuestion values [0,1,1] return the second teacher's id.
     */
    private int handleTeacherList(List<CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX> teacherList) {
        if (teacherList != null) {
            for (CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX teacherItem : teacherList) {
                if (teacherItem.getIsQuestion() == 1) {
                    return teacherItem.getId();
                }
            }
        }
        return 0;
    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity entity) {

    }

    /**
     * Avatars overlap by giving every item except the last a right margin of -10 pixels. Both
     * branches set the margin because view holders are recycled and may keep an old value.
     */
    private static class TeacherHeaderAdapter
            extends BaseQuickAdapter<CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX, BaseViewHolder> {
        public TeacherHeaderAdapter(@Nullable List<CourseDetailEntity.DetailEntity.
                EntityBean.TeacherListBeanX> data) {
            super(R.layout.layout_item_course_teacher_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper,
                               CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX item) {
            ImageView teacherImg = helper.getView(R.id.item_course_teacher_image);
            if (item.getImageMap() != null) {
                Glide.with(mContext).load(item.getImageMap().getMobileUrlMap().getLarge()).into(teacherImg);
            }
            if (helper.getLayoutPosition() == getData().size() - 1) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) teacherImg.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                teacherImg.setLayoutParams(lp);
            } else {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) teacherImg.getLayoutParams();
                lp.setMargins(0, 0, -10, 0);
                teacherImg.setLayoutParams(lp);
            }
        }
    }

    /**
     * When logged out, all five buttons open LoginActivity with the base class's bundleHere.
     */
    @OnClick({R.id.course_detail_free_audition_rl, R.id.go_play, R.id.member_btn, R.id.open_advisory,
            R.id.take_coupon})
    public void onViewClicked(View view) {
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            switch (view.getId()) {
                // The audition row and the main button fall through to the same setPlayer call.
                case R.id.course_detail_free_audition_rl:
                case R.id.go_play:
                    setPlayer();
                    break;
                case R.id.member_btn:
                    startActivity(OpenMemberActivity.class);
                    break;
                case R.id.open_advisory:
                    if (!TextUtils.isEmpty(consultationUrl)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", consultationUrl);
                        bundle.putString("title", "在线咨询");
                        startActivity(WebBrowserActivity.class, bundle);
                    } else {
                        showShortToast("暂时没有咨询");
                    }
                    break;
                case R.id.take_coupon:
                    // The loading view stays until setCourseCoupon switches back to content.
                    showLoadingView();
                    courseDetailPresenter.getCourseCouponList(String.valueOf(courseId));
                    break;
            }
        }
    }

    /**
     * The first call fills and shows the dialog and hooks up the take-coupon listener. While the
     * dialog is visible, later calls only replace its data, so the list refresh after
     * takeCouponSuccess updates the open dialog.
     */
    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> couponBeanList) {
        showContentView();
        if (!courseCouponDialog.isVisible()) {
            courseCouponDialog.setCouponData(couponBeanList);
            courseCouponDialog.setOnTakeCouponListener(couponId -> courseDetailPresenter.takeCourseCoupon(couponId));
            courseCouponDialog.show(getFragmentManager(), "CourseCouponDialog");
        } else {
            courseCouponDialog.setCouponData(couponBeanList);
        }
    }

    @Override
    public void takeCouponSuccess() {
        courseDetailPresenter.getCourseCouponList(String.valueOf(courseId));
    }

    /**
     * A failed free order reloads the detail to refresh the button state. Success shows a toast
     * and closes the host activity.
     */
    @Override
    public void showBuyFeeResult(boolean isSuccess) {
        if (!isSuccess) {
            courseDetailPresenter.getCourseDetail(String.valueOf(courseId));
        } else {
            ToastUtil.showShort("报名成功，快去加入班级吧");
            getActivity().finish();
        }
    }

    /**
     * Reads detailEntity, isbuy and memberFlag, which showCourseDetailData set, so it depends on a
     * detail having loaded first.
     */
    private void setPlayer() {
        if (!isbuy) {
            // The resource code is courseId, ORDER_COURSE and 1 joined by dashes. Example: course
            // 42 gives "42-" + ORDER_COURSE + "-1".
            StringBuilder resourceCode = new StringBuilder();
            resourceCode.append(courseId);
            resourceCode.append("-");
            resourceCode.append(Constant.ORDER_COURSE);

            resourceCode.append("-");
            resourceCode.append("1");
            // Member courses create a MEMBER order when the user already has membership, and
            // otherwise open the membership screen.
            if (memberFlag) {
                if (detailEntity.getEntity().getCourseBuyStatus() != null
                        && detailEntity.getEntity().getCourseBuyStatus().isMember()) {
                    mPresenter.createFreeOrder("MEMBER", resourceCode.toString(), "APP", isClass);
                } else {
                    startActivity(OpenMemberActivity.class);
                }
            } else {
                // Free courses create a FREE order straight away. Paid courses open
                // SubmitOrderActivity with the course, class and usage data.
                if (detailEntity.getEntity() != null) {
                    if (detailEntity.getEntity().getCourseBuyStatus() != null &&
                            detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                        mPresenter.createFreeOrder("FREE", resourceCode.toString(), "APP", isClass);
                    } else {
                        Bundle bundle = BundleFactory.builder()
                                .putData(Constant.COURSEID, courseId)
                                .putData(Constant.COURSE_TYPE_KEY, courseType)
                                .putData(Constant.COURSE_NUM, courseNum)
                                .putData(Constant.USE_NUM, useNum)
                                .putData(Constant.CLASS_ID_KEY, classId)
                                .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                                .end();
                        startActivity(SubmitOrderActivity.class, bundle);
                    }
                }
            }

        } else {
            // A bought course with record status 1 posts a play event: the reused 1101 Message
            // with isbuy for free courses, or a new 1102 Message carrying the order number for
            // paid ones. A new Message is built for 1102 so the field keeps what 1101.
            if (detailEntity.getEntity().getCourseBuyStatus().getRecord().getStatus() == 1) {
                if (detailEntity.getEntity().getCourseBuyStatus().isFree()) {
                    message.what = 1101;
                    message.obj = isbuy;
                    EventBus.getDefault().post(message);
                } else {
                    Message message1 = new Message();
                    message1.what = 1102;
                    message1.obj = detailEntity.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
                    EventBus.getDefault().post(message1);
                }
            } else {
                // Any other record status opens ActivationCourseActivity. It passes the record's
                // id under ORDER_NUM, along with the course name and id.
                Intent i = new Intent();
                i.putExtra(Constant.ORDER_NUM,
                        detailEntity.getEntity().getCourseBuyStatus().getRecord().getId());
                i.putExtra(Constant.COURSE_NAME, detailEntity.getEntity().getCourseName());
                i.putExtra(Constant.COURSEID, courseId);
                i.setClass(getActivity(), ActivationCourseActivity.class);
                startActivity(i);
            }
        }
    }
}
