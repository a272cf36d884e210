/*
 * Shows a paged, pull-to-refresh list of course feedback and a set of buttons to download, rate,
 * ask a question, share or consult. Pages are requested through
 * CourseDetailPresenter.getCourseComment with courseId, the selected catalogId and currentPage.
 * Results arrive in showCourseFeedBackData, which appends them to mDataList and stops both loading
 * indicators. EventBus subscribers receive chapter selection (catalogId, isQa, index), directory
 * data and share info; a chapter change or a refresh event clears the list and requests a page
 * again. getPresenter must run before initData, which attaches the view and makes the first
 * request, and unRegisterSomething undoes the EventBus registration made in initView.
 */
package com.talrivel.newdemo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.CourseDetailActivity;
import com.talrivel.newdemo.activity.DownloadSelectActivity;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.PutQuestionActivity;
import com.talrivel.newdemo.activity.WebBrowserActivity;
import com.talrivel.newdemo.adapter.CourseDetailFeedBackAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.contract.CourseDetailContract;
import com.talrivel.newdemo.entity.CourseCouponEntity;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.entity.CourseDetailToOtherMessage;
import com.talrivel.newdemo.entity.DirectoryMessage;
import com.talrivel.newdemo.entity.PlayInfoEntity;
import com.talrivel.newdemo.entity.RefreshCourseFeedBackEvent;
import com.talrivel.newdemo.entity.UpdateQusEvent;
import com.talrivel.newdemo.main.LiveDetailNewAct;
import com.talrivel.newdemo.presenter.CourseDetailPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.RefreshUtil;
import com.talrivel.newdemo.util.ToastUtil;
import com.talrivel.newdemo.widget.BottomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 课程反馈
 */
public class CourseDetailFeedbackFragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View, BGARefreshLayout.BGARefreshLayoutDelegate,
        BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.all_feedback_recyclerView)
    RecyclerView allFeedbackRecyclerView;
    @BindView(R.id.course_deail_feedback_refresh)
    BGARefreshLayout courseDeailFeedbackRefresh;
    @BindView(R.id.include_ll_below)
    LinearLayout llBelow;
    /**
     * Set true by applyResult, which stops further load-more gestures until a pull-to-refresh
     * resets it to false.
     */
    private boolean isLoadMore;
    private ArrayList<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean> mDataList;
    private CourseDetailFeedBackAdapter courseDeailFeedbackAdapter;
    private int courseId;
    /**
     * Starts at 1, grows by one per load-more, and goes back to 1 on pull-to-refresh or a chapter
     * change.
     */
    private int currentPage = 1;
    private View headView;
    private TextView feedbackNum;
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;

    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;

    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    private CourseDetailPresenter courseDetailPresenter;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /**
     * Chapter position taken from message.arg1 and forwarded to the download screen.
     */
    private int index;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    private String catalogId;
    /**
     * 0 means questions are not allowed; from updateQus it otherwise holds the teacher id plus
     * one, and getDirCatalogId stores message.arg2 as-is.
     */
    private int isQa;
    @BindView(R.id.ll_top)
    RadioGroup radioGroup;
    private LiveDetailNewAct activity;

    private String courseType;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coursedetail_feedback;
    }

    @Override
    public void onResume() {
        super.onResume();
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
    }

    @Override
    public CourseDetailPresenter getPresenter() {
        // Each call builds a new presenter and stores it in courseDetailPresenter, which every
        // request in this class then uses.
        courseDetailPresenter = new CourseDetailPresenter(getActivity());
        return courseDetailPresenter;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage) {
        // Only messages whose what is 120 are kept. Because the subscription is sticky, a message
        // posted before registration is still delivered when initView registers.
        if (courseDetailToOtherMessage.what == 120) {
            this.courseDetailToOtherMessage = courseDetailToOtherMessage;
        }
    }

    @Override
    protected int injectTarget() {
        return R.id.rl_rcl;
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // the fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Bundle.getInt yields 0 when the key is absent; the course type defaults to an empty
        // string, so the later equals call is never made on null.
        courseId = getArguments().getInt(Constant.COURSEID);
        courseType = getArguments().getString(Constant.COURSE_TYPE_KEY, "");

        String from = getArguments().getString("from");


        // Only when opened from LiveDetailNewAct is the activity field set; in that case the
        // bottom bar is hidden and the top radio group is shown instead.
        if ("LiveDetailNewAct".equals(from)) {
            activity = (LiveDetailNewAct) getActivity();
            llBelow.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
        }
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        courseDeailFeedbackRefresh.setRefreshViewHolder(refreshViewHolder);
        courseDeailFeedbackRefresh.setDelegate(this);
        allFeedbackRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    private void initHead() {
        View headView = getHeaderView();
        courseDeailFeedbackAdapter.addHeaderView(headView);
    }

    private View getHeaderView() {
        // The header is inflated with the list's parent for layout parameters but not attached
        // (false); addHeaderView attaches it. feedbackNum is kept for showCourseFeedBackData.
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_allfeedback, (ViewGroup) allFeedbackRecyclerView.getParent(), false);
        feedbackNum = headView.findViewById(R.id.feedbackNum);
        return headView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        courseDetailPresenter.attachView(this, getActivity());

        // These null checks keep the list and adapter across view recreation, so the first page is
        // requested only when the adapter is first built.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        if (courseDeailFeedbackAdapter == null) {
            courseDeailFeedbackAdapter = new CourseDetailFeedBackAdapter(R.layout.item_feed_back, mDataList, getContext());
            courseDeailFeedbackAdapter.setOnItemClickListener(this);
            initHead();
            courseDeailFeedbackAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
            courseDeailFeedbackAdapter.isFirstOnly(false);
            // The first three items skip the load animation.
            courseDeailFeedbackAdapter.setNotDoAnimationCount(3);
            allFeedbackRecyclerView.setAdapter(courseDeailFeedbackAdapter);
            // catalogId stays null until a chapter event arrives, so the first request is sent
            // with a null catalog id.
            courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
        }
    }


    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity detailEntity) {

    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity feedBackEntity) {
        // An empty page always passes containsAll, so nothing is added. A page whose items all
        // already equal entries in mDataList is also skipped. Otherwise the whole page is
        // appended, and the adapter is refreshed in both cases.
        if (!mDataList.containsAll(feedBackEntity.getEntity().getList())) {
            mDataList.addAll(feedBackEntity.getEntity().getList());
            courseDeailFeedbackAdapter.notifyDataSetChanged();
        } else {
            courseDeailFeedbackAdapter.notifyDataSetChanged();
        }
        // The header shows the total size from the response in parentheses, e.g. a size of 12
        // displays "(12)".
        feedbackNum.setText("(" + feedBackEntity.getEntity().getSize() + ")");
        // Both indicators are ended because the same callback serves pull-to-refresh and
        // load-more.
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void showBuyFeeResult(boolean isFee) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity playInfoEntity) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage directoryMessage) {
        // Only what == 21 carries the directory data that is later passed to the download screen.
        if (directoryMessage.what == 21) {
            directoryEntity = directoryMessage.directoryEntity;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshCourseFeedBackEvent event) {
        // A null adapter means initData has not run yet, so no request is made; otherwise page 1
        // is requested after clearing the list.
        if (courseDeailFeedbackAdapter != null) {
            if (mDataList != null) {
                mDataList.clear();
            }
            courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(1));
        }
    }

    @OnClick({R.id.course_detail_directory_advisory,R.id.course_detail_directory_download_rbt, R.id.course_detail_directory_feedback_rbt,
            R.id.course_detail_directory_question_rbt, R.id.course_detail_directory_share_rbt,
            R.id.rb_share, R.id.rb_feedback, R.id.rb_consult})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.course_detail_directory_advisory:
                Bundle bundle = new Bundle();
                // Casts the host to CourseDetailActivity to read its webUrl and opens it in the
                // in-app browser titled "Online consultation".
                bundle.putString("url", ((CourseDetailActivity)getActivity()).webUrl);
                bundle.putString("title","在线咨询");
                startActivity(WebBrowserActivity.class,bundle);
                break;
            case R.id.course_detail_directory_download_rbt:
                // USERDEFAULTID means no logged-in user: the login screen is opened and return
                // skips the action.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                Bundle bundleTwo = new Bundle();
                bundleTwo.putInt(Constant.COURSEID, courseId);
                bundleTwo.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                bundleTwo.putInt(Constant.COURSE_DIR_INDEX, index);
                // The order number is passed only after the share-info message has arrived;
                // otherwise it is null.
                bundleTwo.putString(Constant.ORDER_NUM_KEY, courseDetailToOtherMessage != null ? courseDetailToOtherMessage.orderNo : null);
                startActivity(DownloadSelectActivity.class, bundleTwo);
                break;
            case R.id.course_detail_directory_feedback_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                // A chapter must be chosen first: catalogId is always built from an int, so it
                // parses, and a value such as "0" shows the toast "Please select a chapter before
                // rating!".
                if (TextUtils.isEmpty(catalogId) || Integer.parseInt(catalogId) < 1) {
                    showShortToast("请选择章节后再评价!");
                    return;
                }
                ((CourseDetailActivity) getActivity()).feedback();
                break;
            case R.id.course_detail_directory_question_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                if (TextUtils.isEmpty(catalogId) || Integer.parseInt(catalogId) < 1) {
                    showShortToast("请选择章节后再提问!");
                    return;
                }
                // isQa of 0 shows "Questions are not allowed for this chapter!" and stops.
                if (isQa == 0) {
                    showShortToast("该章节不允许提问!");
                    return;
                }
                CourseDetailActivity courseDetailActivity = (CourseDetailActivity) getActivity();
                Intent intent = new Intent();
                intent.setClass(getActivity(), PutQuestionActivity.class);
                // Subtracting one recovers the teacher id, e.g. isQa 8 sends 7.
                intent.putExtra(Constant.TEACHERID_KEY, isQa - 1);
                // For a PACKAGE course, the host's packCourseId is sent as courseId and its
                // courseId as packageId.
                if (courseType.equals("PACKAGE")) {
                    intent.putExtra("courseId", courseDetailActivity.packCourseId);
                    intent.putExtra("packageId", courseDetailActivity.courseId);
                } else {
                    intent.putExtra("courseId", courseDetailActivity.courseId);
                }

                intent.putExtra("catalogId", catalogId);
                startActivity(intent);
                break;
            case R.id.course_detail_directory_share_rbt:
                // Share does nothing until the share-info message (what 120) has been received.
                if (courseDetailToOtherMessage != null) {
                    new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName,
                            courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl).show(
                            getActivity(), 0);
                }
                break;
            case R.id.rb_share:
                activity.share();
                break;
            case R.id.rb_feedback:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                activity.feedback();
                break;
            case R.id.rb_consult:
                ((LiveDetailNewAct) getActivity()).openAdvisory();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateQus(UpdateQusEvent event) {
        if (event.isQa()) {
            // Adding one lets 0 mean "not allowed" even for teacher id 0, e.g. teacherId 0 gives
            // isQa 1, and the question screen later receives 0 again.
            isQa = event.getTeacherId() + 1;
        } else {
            isQa = 0;
        }
        catalogId = String.valueOf(event.getCatalogId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDirCatalogId(Message message) {
        // For what == 24, obj must be an Integer (unboxed by the cast), arg1 is the chapter index
        // and arg2 is stored directly as isQa.
        if (message.what == 24) {
            int catalogId = (int) message.obj;
            index = message.arg1;
            this.catalogId = String.valueOf(catalogId);
            isQa = message.arg2;
            // Resetting the page and clearing the list makes the new chapter's feedback replace
            // the old entries instead of being appended.
            currentPage = 1;
            if (mDataList != null) {
                mDataList.clear();
            }
            courseDetailPresenter.getCourseComment(String.valueOf(courseId), this.catalogId == null ? null : this.catalogId, String.valueOf(currentPage));
        }
    }

    @Override
    protected void doRetry() {
    }

    @Override
    public void showDataSuccess(CourseDetailEntity detailEntity) {

    }

    @Override
    public void showDataError(String msg) {
        ToastUtil.showShort(msg);
        // Stops both indicators so a failed refresh or load-more does not keep spinning.
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Marks loading as finished, so the next load-more gesture returns false without
        // requesting.
        isLoadMore = true;
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> entityBeans) {

    }

    @Override
    public void takeCouponSuccess() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Pull-to-refresh restarts from page 1 with an empty list and enables load-more again.
        currentPage = 1;
        if (mDataList != null) {
            mDataList.clear();
        }
        courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells BGARefreshLayout that no load-more started. Otherwise the next
        // page is requested (after page 1 comes page 2), and returning true leaves the indicator
        // for showCourseFeedBackData or showDataError to end.
        if (isLoadMore) {
            return false;
        } else {
            currentPage++;
            courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
        }
        return true;
    }

    @Override
    public void unRegisterSomething() {
        // Guarded so calling it on an unregistered fragment does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
