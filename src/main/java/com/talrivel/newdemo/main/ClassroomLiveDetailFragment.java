/*
 * Shows the description tab of a live classroom course from a LiveCourseDetailEntity passed in the
 * arguments under "liveDetail". initView fills in price, sale status, schedule, the teacher and
 * assistant strip, remaining seats, rich-text details and the activity list. It also keeps status,
 * course id, audition code and consult URL in fields. onViewClicked later reads those fields:
 * applying checks status, fullness and login before handing off to the host activity. The coupon
 * button asks the presenter for coupons, and the presenter calls setCourseCoupon and
 * takeCouponSuccess back to show the dialog and refresh it after a coupon is taken. The host must
 * be a ClassroomLiveDetailActivity, because initData and several clicks cast to it.
 */
package com.talrivel.newdemo.main;

import android.content.Intent;
import android.graphics.Paint;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.ClassTeacherListAdapter;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.WebBrowserActivity;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.contract.CourseDetailContract;
import com.talrivel.newdemo.course96k.LocalVideoPlayActivity;
import com.talrivel.newdemo.entity.CourseCouponEntity;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.entity.LiveCourseDetailEntity;
import com.talrivel.newdemo.entity.PlayInfoEntity;
import com.talrivel.newdemo.presenter.CourseDetailPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.ToastUtil;
import com.talrivel.newdemo.widget.CourseCouponDialog;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class ClassroomLiveDetailFragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity>
    implements CourseDetailContract.View {
  @BindView(R.id.live_detail_name)
  TextView liveDetailName;
  @BindView(R.id.live_time)
  TextView liveTime;
  @BindView(R.id.live_class_num)
  TextView liveClassNum;
  @BindView(R.id.teacher_list_layout)
  LinearLayout teacherListLayout;
  @BindView(R.id.classroom_teacher_list_view)
  RecyclerView teacherListView;
  @BindView(R.id.live_position)
  TextView livePosition;
  @BindView(R.id.ll_below)
  LinearLayout llBelow;
  @BindView(R.id.ll_top)
  RadioGroup llTop;
  @BindView(R.id.live_detail_content)
  TextView liveDetailContent;
  @BindView(R.id.live_detail_validDay)
  TextView liveDetailValidDay;
  @BindView(R.id.live_detail_update_to)
  TextView liveDetailUpdateTo;
  @BindView(R.id.live_detail_service)
  TextView liveDetailService;
  @BindView(R.id.live_detail_activity_list_view)
  RecyclerView liveDetailActivityListView;
  @BindView(R.id.tv_apply_price)
  TextView tvApplyPrice;
  @BindView(R.id.tv_RMB_icon)
  TextView tvRMBIcon;
  @BindView(R.id.tv_apply_now)
  TextView tvApplyNow;
  @BindView(R.id.live_stop_day)
  TextView liveStopDay;
  @BindView(R.id.price_now)
  TextView priceNow;
  @BindView(R.id.price_old)
  TextView priceOld;
  @BindView(R.id.price_free)
  TextView priceFree;

  /**
   * Sale status from the entity; 4 is handled as sold out and 5 as sale stopped, and any other
   * value falls through to the stock check.
   */
  private int status;
  /**
   * One dialog instance is reused, so setCourseCoupon can refresh an open dialog instead of
   * showing a second one.
   */
  private CourseCouponDialog courseCouponDialog;
  /**
   * Used for every coupon list request.
   */
  private int courseId;
  /**
   * Set in initData; the apply, feedback and share clicks call into it.
   */
  ClassroomLiveDetailActivity activity;
  /**
   * Audition video code and course name, passed to the player when class_play is tapped.
   */
  private String tryVideo, tryVideoName;
  /**
   * Online consult URL; when it is empty, rb_consult shows a toast instead of opening the browser.
   */
  private String webUrl;
  /**
   * True only when status is neither 4 nor 5 and the stock is empty or exactly 0; it blocks
   * applying.
   */
  private boolean isFull;

  /**
   * Creates a new presenter bound to the host activity each time it is called.
   */
  @Override
  public CourseDetailPresenter getPresenter() {
    return new CourseDetailPresenter(getActivity());
  }

  @Override
  protected void initView() {
    courseCouponDialog = new CourseCouponDialog();
    liveDetailActivityListView.setLayoutManager(new LinearLayoutManager(getActivity()));
    liveDetailActivityListView.setHasFixedSize(true);
    // The teacher strip scrolls horizontally.
    teacherListView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
    // The arguments must hold a LiveCourseDetailEntity under "liveDetail"; a missing bundle or
    // another type fails here.
    LiveCourseDetailEntity courseDetailEntity = (LiveCourseDetailEntity) getArguments().get("liveDetail");
    ClassTeacherListAdapter teacherListAdapter = new ClassTeacherListAdapter();
    teacherListView.setAdapter(teacherListAdapter);
    status = courseDetailEntity.getEntity().getStatus();
    // The price set here may be replaced below by a sold-out, stopped or full message.
    tvApplyPrice.setText(String.valueOf(courseDetailEntity.getEntity().getRealPrice()));
    // A positive real price shows the current price and a struck-through original price; for
    // example, a realPrice of 0 hides both and shows the free label instead.
    if (courseDetailEntity.getEntity().getRealPrice() > 0) {
      priceNow.setText("¥" + courseDetailEntity.getEntity().getRealPrice());
      priceOld.setText("¥" + courseDetailEntity.getEntity().getOrPrice());
      priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }else {
      priceNow.setVisibility(View.GONE);
      priceOld.setVisibility(View.GONE);
      priceFree.setVisibility(View.VISIBLE);
    }
    // Statuses 4 and 5 hide the currency sign and the apply-now label and put the sale-state text
    // where the price was.
    if (status == 4) {
      tvRMBIcon.setVisibility(View.GONE);
      tvApplyNow.setVisibility(View.GONE);
      tvApplyPrice.setText("课程已售罄");
    } else if (status == 5) {
      tvRMBIcon.setVisibility(View.GONE);
      tvApplyNow.setVisibility(View.GONE);
      tvApplyPrice.setText("课程已停售");
    } else {
      // The empty check runs first, so an empty stock never reaches parseInt; "0" also counts as
      // full. Any other value must be numeric, because Integer.parseInt throws on non-numeric
      // text.
      if (TextUtils.isEmpty(courseDetailEntity.getEntity().getAvailableStock()) || Integer.parseInt(courseDetailEntity.getEntity().getAvailableStock()) == 0) {
        tvRMBIcon.setVisibility(View.GONE);
        tvApplyNow.setVisibility(View.GONE);
        tvApplyPrice.setText("名额已满");
        isFull = true;
      }
    }
    courseId = courseDetailEntity.getEntity().getId();
    liveDetailName.setText(courseDetailEntity.getEntity().getCourseName());
    // A missing time becomes an empty string, so with only an end time the text reads " - end".
    String applyTime = "", stopTime = "";
    if (!TextUtils.isEmpty(courseDetailEntity.getEntity().getOpenTime())) {
      applyTime = courseDetailEntity.getEntity().getOpenTime();
    }
    if (!TextUtils.isEmpty(courseDetailEntity.getEntity().getEndTime())) {
      stopTime = courseDetailEntity.getEntity().getEndTime();
    }
    liveTime.setText(applyTime + " - " + stopTime);
    // Shows the lesson count as "共N讲".
    liveClassNum.setText("共" + courseDetailEntity.getEntity().getNodeNum() + "讲");
    // A positive limitDay, such as "3", shows the days left before sales stop; an empty value or a
    // value of 0 or less shows the stopped message.
    if (!TextUtils.isEmpty(courseDetailEntity.getEntity().getLimitDay())) {
      if (Integer.parseInt(courseDetailEntity.getEntity().getLimitDay()) > 0) {
        liveStopDay.setText("距离停售还有" + courseDetailEntity.getEntity().getLimitDay() + "天");
      } else {
        liveStopDay.setText("此课已停售，请关注其它");
      }
    } else {
      liveStopDay.setText("此课已停售，请关注其它");
    }
    List<LiveCourseDetailEntity.EntityBean.TeacherListBean> teacherListBeans = new ArrayList<>();
    // When both the teacher and assistant lists are null or empty, a single placeholder teacher is
    // added. It carries an image map whose large URL is empty, so code that reads
    // getImageMap().getMobileUrlMap() on it finds objects rather than null.
    if ((courseDetailEntity.getEntity().getTeacherList() == null || courseDetailEntity.getEntity().getTeacherList().isEmpty())
        && (courseDetailEntity.getEntity().getAssistantList() == null || courseDetailEntity.getEntity().getAssistantList().isEmpty())) {
      LiveCourseDetailEntity.EntityBean.TeacherListBean teacherListBean = new LiveCourseDetailEntity.EntityBean.TeacherListBean();
      teacherListBean.setTeacherName("暂无讲师");
      teacherListBean.setTeacher(true);
      LiveCourseDetailEntity.EntityBean.TeacherListBean.ImageMapBeanX imageMapBeanX = new LiveCourseDetailEntity.EntityBean.TeacherListBean.ImageMapBeanX();
      LiveCourseDetailEntity.EntityBean.TeacherListBean.ImageMapBeanX.MobileUrlMapBeanX mobilUrlMapBeanX = new LiveCourseDetailEntity.EntityBean.TeacherListBean.ImageMapBeanX.MobileUrlMapBeanX();
      mobilUrlMapBeanX.setLarge("");
      imageMapBeanX.setMobileUrlMap(mobilUrlMapBeanX);
      teacherListBean.setImageMap(imageMapBeanX);
      teacherListBeans.add(teacherListBean);
    } else {
      // Teachers are added first and flagged as teachers, then assistants flagged false. The flags
      // are written onto the entity's own beans.
      if (courseDetailEntity.getEntity().getTeacherList() != null) {
        for (LiveCourseDetailEntity.EntityBean.TeacherListBean teacherListBean : courseDetailEntity.getEntity().getTeacherList()) {
          teacherListBean.setTeacher(true);
          teacherListBeans.add(teacherListBean);
        }
      }
      if (courseDetailEntity.getEntity().getAssistantList() != null) {
        for (LiveCourseDetailEntity.EntityBean.TeacherListBean teacherListBean : courseDetailEntity.getEntity().getAssistantList()) {
          teacherListBean.setTeacher(false);
          teacherListBeans.add(teacherListBean);
        }
      }
    }
    teacherListAdapter.setNewData(teacherListBeans);
    // The seats label uses its own rule: stock above 0 shows the count, and empty, 0 or negative
    // shows full. A stock of "-1" therefore shows full here while leaving isFull false.
    if (!TextUtils.isEmpty(courseDetailEntity.getEntity().getAvailableStock())) {
      if (Integer.parseInt(courseDetailEntity.getEntity().getAvailableStock()) > 0) {
        livePosition.setText("剩余" + courseDetailEntity.getEntity().getAvailableStock() + "个名额");
      } else {
        livePosition.setText("名额已满");
      }

    } else {
      livePosition.setText("名额已满");
    }
    // Details are rendered as rich text only when present; otherwise the view keeps its layout
    // text.
    if (!TextUtils.isEmpty(courseDetailEntity.getEntity().getDetails()))
      RichText.from(courseDetailEntity.getEntity().getDetails())
          .into(liveDetailContent);
    liveDetailValidDay.setText(String.valueOf(courseDetailEntity.getEntity().getValidDay()));
    // Shows the latest catalog entry, or "暂无更新" when there is none.
    if (!TextUtils.isEmpty(courseDetailEntity.getEntity().getFreshCatalog())) {
      liveDetailUpdateTo.setText(courseDetailEntity.getEntity().getFreshCatalog());
    } else {
      liveDetailUpdateTo.setText("暂无更新");
    }
    liveDetailService.setText("· " + courseDetailEntity.getEntity().getCourseService());

    // With no course activities, a single "暂无活动" row is shown, so the list is never blank.
    if (courseDetailEntity.getCourseInfoActivity() == null || courseDetailEntity.getCourseInfoActivity().isEmpty()) {
      LiveCourseDetailEntity.CourseInfoActivityBean activityBean = new LiveCourseDetailEntity.CourseInfoActivityBean();
      activityBean.setActivityName("暂无活动");
      List<LiveCourseDetailEntity.CourseInfoActivityBean> activityBeansLists = new ArrayList<>();
      activityBeansLists.add(activityBean);
      liveDetailActivityListView.setAdapter(new ActivityAdapter(activityBeansLists));
    } else {
      liveDetailActivityListView.setAdapter(new ActivityAdapter(courseDetailEntity.getCourseInfoActivity()));
    }

    // Kept for class_play and rb_consult, which run after initView has returned.
    tryVideo = courseDetailEntity.getEntity().getAudition();
    tryVideoName = courseDetailEntity.getEntity().getCourseName();
    webUrl = courseDetailEntity.getCustomerUrl();
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // Attaching the view lets the presenter's callbacks below reach this fragment.
    mPresenter.attachView(this, getActivity());
    // The cast requires the host to be a ClassroomLiveDetailActivity.
    activity = (ClassroomLiveDetailActivity) getActivity();
  }

  @Override
  public void showDataSuccess(CourseDetailEntity liveCourseDetailEntity) {

  }

  @Override
  protected void doRetry() {

  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_live_detail_desc_layout;
  }

  @Override
  protected int injectTarget() {
    return R.id.live_detail_content_layout;
  }

  @Override
  public void onPlayCodeSuccess(PlayInfoEntity playInfoEntity) {
    //进入播放页面请求结果

  }

  @Override
  public void showDataError(String errorMsg) {

  }

  @Override
  public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity feedBackEntity) {

  }

  @Override
  public void showCourseDetailData(CourseDetailEntity.DetailEntity detailEntity) {

  }

  @Override
  public void showBuyFeeResult(boolean isSuccess) {

  }

  @Override
  public void setAdapter() {

  }

  @Override
  public void applyResult() {
    // Leaves whatever loading state was shown and returns to the content view.
    showContentView();
  }

  @Override
  public void setCourseCoupon(List<CourseCouponEntity.EntityBean> couponList) {
    // Ends the loading view that the take_coupon click shows before it requests the coupon list.
    showContentView();
    // On the first result the dialog gets its data and take listener and is shown; if it is
    // already open, only the data is swapped. This happens when the list is fetched again after a
    // coupon is taken.
    if (!courseCouponDialog.isVisible()) {
      courseCouponDialog.setCouponData(couponList);
      courseCouponDialog.setOnTakeCouponListener(new CourseCouponDialog.OnTakeCouponListener() {
        @Override
        public void onTakeCoupon(String codeNum) {
          // Taking a coupon goes through the presenter, whose success leads to takeCouponSuccess.
          mPresenter.takeCourseCoupon(codeNum);
        }
      });
      courseCouponDialog.show(getFragmentManager(), "CourseCouponDialog");
    } else {
      courseCouponDialog.setCouponData(couponList);
    }
  }

  @Override
  public void takeCouponSuccess() {
    // Fetches the list again without a loading view, so the open dialog updates in place through
    // setCourseCoupon.
    mPresenter.getCourseCouponList(String.valueOf(courseId));
  }

  /**
   * All seven ids share one handler, which branches on the clicked view's id.
   */
  @OnClick({R.id.rb_consult, R.id.rb_share, R.id.rb_feedback, R.id.take_coupon, R.id.ll_consult, R.id.ll_apply, R.id.class_play})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.class_play:
        Bundle bundle = new Bundle();
        bundle.putString(Constant.COURSE_NAME, tryVideoName);
        bundle.putString(Constant.DOWNLOAD_VIDEOCODE, tryVideo);
        // isLiveBack is always true here, so the player receives the audition as a live replay.
        bundle.putBoolean("isLiveBack", true);
        startActivity(LocalVideoPlayActivity.class, bundle);
        break;
      case R.id.ll_apply:
        // Sale status is checked before fullness; for example, status 4 shows the sold-out toast
        // and returns before isFull or login are looked at.
        if (status == 4) {
          ToastUtil.show("课程已售罄", Toast.LENGTH_SHORT);
          return;
        } else if (status == 5) {
          ToastUtil.show("课程已停售", Toast.LENGTH_SHORT);
          return;
        }
        if (isFull) {
          ToastUtil.show("名额已满，请关注其它", Toast.LENGTH_SHORT);
        } else {
          // A stored user id below 1 means no one is logged in; the login screen opens with type 2
          // and the apply is not attempted.
          if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) < 1) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra(Constant.TO_LOGIN_TYPE, 2);
            startActivity(intent);
            return;
          }
          // The apply itself is done by the host activity.
          activity.applyCourse();
        }
        break;
      case R.id.ll_consult:
        ((ClassroomLiveDetailActivity) getActivity()).openAdvisory();
        break;
      case R.id.rb_consult:
        if (!TextUtils.isEmpty(webUrl)) {
          bundle = new Bundle();
          bundle.putString("url", webUrl);
          bundle.putString("title", "在线咨询");
          startActivity(WebBrowserActivity.class, bundle);
        } else {
          showShortToast("暂时没有咨询");
        }
        break;
      case R.id.rb_feedback:
        activity.feedback();
        break;
      case R.id.rb_share:
        activity.share();
        break;
      case R.id.take_coupon:

        // Coupons also require a login, checked the same way as applying.
        if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) < 1) {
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
   * Bought shows the top radio group and hides the bottom bar; not bought does the opposite. The
   * null checks let the host call this when the bound views are not available.
   */
  public void isBuy(boolean isbuy) {
    if (isbuy) {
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
   * Each row shows the activity name after a "· " prefix.
   */
  private static class ActivityAdapter extends BaseQuickAdapter<LiveCourseDetailEntity.CourseInfoActivityBean, BaseViewHolder> {

    public ActivityAdapter( @Nullable List<LiveCourseDetailEntity.CourseInfoActivityBean> data) {
      super(R.layout.layout_item_course_activity_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseDetailEntity.CourseInfoActivityBean item) {
      helper.setText(R.id.item_course_activity_name, "· " + item.getActivityName());
    }
  }

  /**
   * Loads each teacher image with Glide. Every image except the last gets a right margin of -10,
   * so neighbouring images overlap; the last image gets no margin.
   */
  private static class TeacherHeaderAdapter extends BaseQuickAdapter<LiveCourseDetailEntity.EntityBean.TeacherListBean, BaseViewHolder> {

    public TeacherHeaderAdapter( @Nullable List<LiveCourseDetailEntity.EntityBean.TeacherListBean> data) {
      super(R.layout.layout_item_course_teacher_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseDetailEntity.EntityBean.TeacherListBean item) {
      ImageView imageView = helper.getView(R.id.item_course_teacher_image);
      // Needs a non-null image map and mobile URL map on every item; the placeholder teacher built
      // in initView supplies both.
      Glide.with(mContext).load(item.getImageMap().getMobileUrlMap().getLarge()).into(imageView);
      if (helper.getLayoutPosition() == getData().size() - 1) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        imageView.setLayoutParams(layoutParams);
      } else {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.setMargins(0, 0, -10, 0);
        imageView.setLayoutParams(layoutParams);
      }
    }
  }
}
