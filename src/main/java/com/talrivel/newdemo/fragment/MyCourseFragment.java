/*
 * Shows the signed-in user's purchased courses as a paged, pull-to-refresh list. For a user whose
 * stored id equals the default id, it shows a recommended-course list instead, with a header
 * offering purchase and more courses. initData picks the mode and asks MyCoursePresenter for data,
 * and the presenter answers through showDataSuccess, showDataError, applyResult and
 * recommendCourseEntity. The refresh callbacks and those answers share currentPage and isLoadMore:
 * page 1 replaces the list, later pages append, and a true isLoadMore blocks further paging.
 */
package com.talrivel.newdemo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.CourseDetailActivity;
import com.talrivel.newdemo.activity.CourseListActivity;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.MainActivity;
import com.talrivel.newdemo.adapter.MyCourseAdapter;
import com.talrivel.newdemo.adapter.RecommendCourselAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.contract.MyCourseContract;
import com.talrivel.newdemo.entity.MyCourseEntity;
import com.talrivel.newdemo.entity.RecommendEntity;
import com.talrivel.newdemo.main.ClassroomLiveDetailActivity;
import com.talrivel.newdemo.main.LiveDetailNewAct;
import com.talrivel.newdemo.presenter.MyCoursePresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCourseFragment extends BaseFragment<MyCoursePresenter, MyCourseEntity> implements MyCourseContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.mycourse_recycler)
    RecyclerView mycourseRecycler;
    @BindView(R.id.mycourse_refresh)
    BGARefreshLayout mycourseRefresh;
    private MyCoursePresenter myCoursePresenter;
    private MyCourseAdapter myCourseAdapter;
    /**
     * Backing list for myCourseAdapter; it is created only when null, so a repeated initView keeps
     * its existing items.
     */
    private List<MyCourseEntity.EntityBean.ListBean> mCourseDatas;
    private RecommendCourselAdapter recommendAdapter;
    private List<RecommendEntity.EntityBean.CourseMapListBean> mRecommnedDatas;
    private View headView;
    private TextView mycourseChooseBuy;
    private TextView moreCourse;
    /**
     * True means load-more requests are refused; applyResult and the recommended fallback set it,
     * and a pull-down refresh or onResume clears it.
     */
    private boolean isLoadMore;
    /**
     * Separates the first resume from later ones: initView sets it and onPause clears it, so only
     * a resume that follows a pause reloads.
     */
    private boolean isFirst;
    /**
     * One Bundle shared by every screen launched from here; keys put by an earlier tap stay in it
     * unless a later tap overwrites them.
     */
    private Bundle bundle;
    /**
     * The argument initData last received, kept so onResume can run initData again with it.
     */
    private Bundle firstBundle;
    /**
     * Page number counted from 1, sent to the presenter as a string.
     */
    private int currentPage=1;

    public static MyCourseFragment getInstance() {
        return new MyCourseFragment();
    }

    @Override
    protected void doRetry() {
        myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
    }

    @Override
    public MyCoursePresenter getPresenter() {
        myCoursePresenter = new MyCoursePresenter(getActivity());
        return myCoursePresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mycourse;
    }

    @Override
    protected void initView() {
        isFirst = true;
        bundle = new Bundle();
        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        mycourseRefresh.setRefreshViewHolder(refreshHolder);
        mycourseRefresh.setDelegate(this);

        // The RecyclerView's own size does not depend on how many courses the adapter holds, so
        // item changes need not trigger a relayout of the list itself.
        mycourseRecycler.setHasFixedSize(true);
        mycourseRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The header must exist before it is added to recommendAdapter below.
        initHead();
        if (mCourseDatas == null) {
            mCourseDatas = new ArrayList<>();
        }
        myCourseAdapter = new MyCourseAdapter(R.layout.item_recommend_course, mCourseDatas,
                getContext());
        myCourseAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        myCourseAdapter.isFirstOnly(false);
        // Both adapters replay the load animation each time items appear, except for the first
        // three items.
        myCourseAdapter.setNotDoAnimationCount(3);
        myCourseAdapter.setOnItemClickListener(this);
        //推荐课程
        if (mRecommnedDatas == null) {
            mRecommnedDatas = new ArrayList<>();
        }
        recommendAdapter = new RecommendCourselAdapter(R.layout.item_recommend_course, mRecommnedDatas);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                List<RecommendEntity.EntityBean.CourseMapListBean> data = adapter.getData();
                bundle.putInt(Constant.COURSEID, data.get(i).getId());
                if (data.get(i).getCourseTypeKey().equals("VIDEO")) {
                    bundle.putString(Constant.COURSE_TYPE_KEY, data.get(i).getCourseTypeKey());
                    bundle.putString(Constant.COURSE_IMG_KEY, data.get(i).getImageMap().getMobileUrlMap().getLarge());
                    bundle.putString(Constant.COURSE_NAME, data.get(i).getCourseName());
                    startActivity(CourseDetailActivity.class, bundle);
                } else if (data.get(i).getCourseTypeKey().equals("SMALL")) {
                    startActivity(ClassroomLiveDetailActivity.class, bundle);
                } else {
                    startActivity(LiveDetailNewAct.class, bundle);
                }
            }
        });
        // The purchase and more-courses header is attached only to the recommended list.
        recommendAdapter.addHeaderView(headView);
        recommendAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        recommendAdapter.isFirstOnly(false);
        recommendAdapter.setNotDoAnimationCount(3);
    }

    @Override
    public void onPause() {
        super.onPause();
        isFirst = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            // Paging restarts so that the next showDataSuccess replaces the list rather than
            // appending to it.
            currentPage = 1;
            isLoadMore = false;
            initData(firstBundle);
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        firstBundle = bundle;
        // Runs on every call, including each reload from onResume.
        myCoursePresenter.attachView(this, getActivity());
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        // A stored id equal to the default id is treated as not logged in.
        if (localUserId == Constant.USERDEFAULTID) {
            //展示推荐课程
            mycourseRecycler.setAdapter(recommendAdapter);
            // Pull-down is disabled here because its callback requests the user's own course list.
            mycourseRefresh.setPullDownRefreshEnable(false);
            isLoadMore = false;
            myCoursePresenter.getRecommendCourseList();
        } else {
            mycourseRecycler.setAdapter(myCourseAdapter);
            myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
        }
    }

    private void initHead() {
        getHeaderView(this);
    }

    private View getHeaderView(View.OnClickListener clickListener) {
        // Inflating against the list's parent gives the header matching layout params, and
        // attachToRoot false leaves adding it to the adapter.
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_my_course,
                (ViewGroup) mycourseRecycler.getParent(), false);
        mycourseChooseBuy = headView.findViewById(R.id.mycourse_choose_buy);
        moreCourse = headView.findViewById(R.id.course_recommend_more);
        // Both header buttons route to onClick below, which tells them apart by view id.
        moreCourse.setOnClickListener(clickListener);
        mycourseChooseBuy.setOnClickListener(clickListener);
        return headView;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage=1;
        myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
        // Clearing the flag lets load-more resume after a list that had reached its end.
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no loading started. Logged-out users never page,
        // and otherwise paging happens only while isLoadMore is false; from page 2 it requests
        // page 3 and returns true, so the layout shows loading until endLoadingMore.
        if (localUserId == Constant.USERDEFAULTID) {
            return false;
        } else {
            if (isLoadMore) {
                return false;
            } else {
                currentPage+=1;
                myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
                return true;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<MyCourseEntity.EntityBean.ListBean> data = adapter.getData();
        String courseTypeKey = data.get(position).getCourseTypeKey();
        // An item with no nested course shows a toast that the course is invalid and opens
        // nothing.
        if (data.get(position).getCourse() == null) {
            showShortToast("该课程为无效课程!");
            return;
        }
        bundle.putInt(Constant.COURSEID, data.get(position).getCourse().getId());
        // The branch uses the list item's own type key, while the detail branch below stores the
        // nested course's type key.
        if ("LIVE".equals(courseTypeKey)) {
            startActivity(LiveDetailNewAct.class, bundle);
        } else if ("SMALL".equals(courseTypeKey)) {
            startActivity(ClassroomLiveDetailActivity.class, bundle);
        } else {
            bundle.putInt(Constant.COURSEID, data.get(position).getCourse().getId());
            bundle.putString(Constant.COURSE_TYPE_KEY, data.get(position).getCourse().getCourseTypeKey());
            bundle.putString(Constant.COURSE_IMG_KEY, data.get(position).getCourse().getImageMap().getMobileUrlMap().getLarge());
            bundle.putString(Constant.COURSE_NAME, data.get(position).getCourse().getCourseName());
            bundle.putString(Constant.ORDER_NUM_KEY, data.get(position).getOrderNo());
            // The course status is turned into a string by concatenation before it is passed on.
            bundle.putString("is_sold_out", data.get(position).getCourse().getStatus() + "");
            startActivity(CourseDetailActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //选择课程购买
            case R.id.mycourse_choose_buy:
                // Logged-out users are sent to login with bundleHere instead of the course list.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    // Course id 0 is passed to CourseListActivity from both header buttons.
                    bundle.putInt(Constant.COURSEID, 0);
                    startActivity(CourseListActivity.class, bundle);
                }
                break;
            //更多课程
            case R.id.course_recommend_more:
                // Unlike the purchase button, this one opens the course list regardless of login.
                bundle.putInt(Constant.COURSEID, 0);
                startActivity(CourseListActivity.class, bundle);
                break;
        }
    }

    @Override
    public void showDataError(String errorMsg) {
        // REQ_RECOMMEND is matched as a signal rather than shown: the list switches to recommended
        // courses, pull-down is disabled and paging is blocked.
        if (errorMsg.equals(Constant.REQ_RECOMMEND)) {
            //展示推荐课程
            mycourseRecycler.setAdapter(recommendAdapter);
            myCoursePresenter.getRecommendCourseList();
            mycourseRefresh.setPullDownRefreshEnable(false);
            isLoadMore = true;
        } else if (getResources().getString(R.string.logout).equals(errorMsg)) {
            ((MainActivity) getActivity()).showLogoutDialog();
        } else {
            // Any other message is shown to the user unchanged.
            showShortToast(errorMsg);
        }
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void showDataSuccess(MyCourseEntity data) {
        // Pull-down is re-enabled because the logged-out and fallback modes turned it off.
        mycourseRefresh.setPullDownRefreshEnable(true);
        // headView is removed from myCourseAdapter only when the adapter reports exactly one
        // header.
        if (myCourseAdapter.getHeaderLayoutCount() == 1) {
            myCourseAdapter.removeHeaderView(headView);
        }
        // Page 1 comes from a refresh or resume and replaces the list; any later page comes from
        // load-more and appends.
        if (currentPage==1) {
            myCourseAdapter.setNewData(data.getEntity().getList());
        } else {
            myCourseAdapter.addData(data.getEntity().getList());
        }
        // Both indicators are ended because the response may answer either a refresh or a
        // load-more.
        mycourseRefresh.endRefreshing();
        mycourseRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // After this runs, load-more is refused until a refresh or resume clears the flag.
        isLoadMore = true;
        mycourseRefresh.endRefreshing();
        mycourseRefresh.endLoadingMore();
    }

    @Override
    public void recommendCourseEntity(RecommendEntity recommendEntity) {
        // A response without an entity leaves the previous recommended list in place.
        if (recommendEntity.getEntity() != null) {
            recommendAdapter.setNewData(recommendEntity.getEntity().getCourseMapList());
        }
    }

    @Override
    protected int injectTarget() {
        return R.id.mycourse_refresh;
    }
}
