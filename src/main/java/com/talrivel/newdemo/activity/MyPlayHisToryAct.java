/*
 * Lists the user's learning records page by page with pull-to-refresh and load-more, and from each
 * record opens a course screen or an exam report. initData attaches the presenter, builds the
 * adapter and the refresh delegate, and requests page 1; showDataSuccess and showDataError both
 * end the two refresh indicators. page decides whether results replace or extend the list, and the
 * presenter's isLoad flag decides whether load-more fetches anything. Both child-click targets
 * build a Bundle with course id, type, image, name, catalog id and a resume position in
 * milliseconds.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.MyPlayHistoryAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.MyPlayHistoryContract;
import com.talrivel.newdemo.entity.MyPlayHistoryEntity;
import com.talrivel.newdemo.main.ClassroomLiveDetailActivity;
import com.talrivel.newdemo.main.LiveDetailNewAct;
import com.talrivel.newdemo.presenter.MyPlayHistoryPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.RefreshUtil;
import com.talrivel.newdemo.util.ToastUtil;

public class MyPlayHisToryAct extends BaseActivity<MyPlayHistoryPresenter, MyPlayHistoryEntity> implements
        MyPlayHistoryContract.View {
    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.rec_plau)
    RecyclerView recPlau;
    /**
     * Created in getPresenter and used by initData and the refresh delegate, so getPresenter must
     * run before initData.
     */
    private MyPlayHistoryPresenter presenter;
    /**
     * 1-based page number; set to 1 on refresh and incremented only when load-more goes ahead.
     */
    private int page = 1;
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
    private MyPlayHistoryAdapter adapter;
    @BindView(R.id.course_list_stateView)
    RelativeLayout courseListStateView;
    /**
     * Resume position of the last clicked record in milliseconds; it is recomputed on each click
     * before being put into the Bundle.
     */
    private long hTimess;
    @BindView(R.id.ll_live_list_activity)
    LinearLayout llLiveListActivity;

    @Override
    public MyPlayHistoryPresenter getPresenter() {
        presenter = new MyPlayHistoryPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_paly_history;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.course_list_stateView);
    }

    @Override
    protected void initData() {
        presenter.attachView(this, this);
        toolbarPublicTitle.setText("学习记录");
        recPlau.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recPlau.setNestedScrollingEnabled(false);
        adapter = new MyPlayHistoryAdapter(R.layout.item_my_play_history);
        recPlau.setAdapter(adapter);
        // Both child-click ids share this one listener and the clicked view's id picks the branch;
        // a null item does nothing.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            MyPlayHistoryEntity.EntityBean.ListBean data = (MyPlayHistoryEntity.EntityBean.ListBean)
                    baseQuickAdapter.getItem(position);
            if (data == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.toStudy:
                    // Without a purchased course the record cannot be opened, and a toast is shown
                    // instead.
                    if (data.getBuyCourse() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constant.COURSEID, data.getBuyCourse().getId());
                        bundle.putString(Constant.COURSE_TYPE_KEY, data.getBuyCourse().getCourseTypeKey());
                        bundle.putString(Constant.COURSE_IMG_KEY, data.getBuyCourse().getImageMap().getMobileUrlMap().getLarge());
                        bundle.putString(Constant.COURSE_NAME, data.getBuyCourse().getCourseName());
                        bundle.putInt("catalogId", data.getCourseCatalog().getId());
                        if (data.getDurationMap() != null) {
                            // Converts the h, m and s strings into milliseconds, e.g. "1", "2",
                            // "3" gives 3600000 + 120000 + 3000 = 3723000. Each part must parse as
                            // a long, or Long.parseLong throws NumberFormatException. A missing
                            // duration map gives 0.
                            hTimess = Long.parseLong(data.getDurationMap().getH()) * 60 * 60 * 1000 + Long.parseLong(data.getDurationMap().getM()) * 60 * 1000 + Long.parseLong(data.getDurationMap().getS()) * 1000;
                        } else {
                            hTimess = 0;
                        }
                        bundle.putLong(Constant.COURSE_PLAY_HISTORY_TIME, hTimess);
                        // The course type key chooses the target screen. For any type other than
                        // VIDEO, LIVE or SMALL the Bundle is built but nothing starts.
                        switch (data.getBuyCourse().getCourseTypeKey()) {
                            case "VIDEO":
                                startActivity(CourseDetailActivity.class, bundle);
                                break;
                            case "LIVE":
                                startActivity(LiveDetailNewAct.class, bundle);
                                break;
                            case "SMALL":
                                //小班课
                                startActivity(ClassroomLiveDetailActivity.class, bundle);
                                break;
                        }
                    } else {
                        ToastUtil.show("记录数据异常", 0);
                    }
                    break;
                case R.id.goto_exam: {
                    // A passed record opens the exam report with the practice id, update time and
                    // score percent on top of the course fields. Otherwise, if a course was
                    // purchased, it opens the course detail screen with the same resume position.
                    if (data.isPass() && data.getBuyCourse() != null) {
                        //已通过，查看考试报告
                        Bundle bundle = new Bundle();
                        bundle.putString("examRecordId", data.getPracticeId());
                        bundle.putString("examTime", data.getUpdateTime());
                        bundle.putString("scorePercent", data.getScorePercent());
                        bundle.putInt(Constant.COURSEID, data.getBuyCourse().getId());
                        bundle.putString(Constant.COURSE_TYPE_KEY, data.getBuyCourse().getCourseTypeKey());
                        bundle.putString(Constant.COURSE_IMG_KEY, data.getBuyCourse().getImageMap().getMobileUrlMap().getLarge());
                        bundle.putString(Constant.COURSE_NAME, data.getBuyCourse().getCourseName());
                        bundle.putInt("catalogId", data.getCourseCatalog().getId());
                        if (data.getDurationMap() != null) {
                            hTimess = Long.parseLong(data.getDurationMap().getH()) * 60 * 60 * 1000 + Long.parseLong(data.getDurationMap().getM()) * 60 * 1000 + Long.parseLong(data.getDurationMap().getS()) * 1000;
                        } else {
                            hTimess = 0;
                        }
                        bundle.putLong(Constant.COURSE_PLAY_HISTORY_TIME, hTimess);
                        startActivity(CourseExamReportActivity.class, bundle);
                    } else {
                        if (data.getBuyCourse() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt(Constant.COURSEID, data.getBuyCourse().getId());
                            bundle.putString(Constant.COURSE_TYPE_KEY, data.getBuyCourse().getCourseTypeKey());
                            bundle.putString(Constant.COURSE_IMG_KEY, data.getBuyCourse().getImageMap().getMobileUrlMap().getLarge());
                            bundle.putString(Constant.COURSE_NAME, data.getBuyCourse().getCourseName());
                            bundle.putInt("catalogId", data.getCourseCatalog().getId());
                            if (data.getDurationMap() != null) {
                                hTimess = Long.parseLong(data.getDurationMap().getH()) * 60 * 60 * 1000 + Long.parseLong(data.getDurationMap().getM()) * 60 * 1000 + Long.parseLong(data.getDurationMap().getS()) * 1000;
                            } else {
                                hTimess = 0;
                            }
                            bundle.putLong(Constant.COURSE_PLAY_HISTORY_TIME, hTimess);
                            startActivity(CourseDetailActivity.class, bundle);
                        } else {
                            ToastUtil.show("记录数据异常", 0);
                        }

                    }
                }
                break;
            }
        });

        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(refreshHolder);
        // The delegate is an anonymous class, and refresh always restarts at page 1.
        courseListRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                page = 1;
                presenter.getDataList(String.valueOf(page));
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Load-more goes ahead only while presenter.isLoad is true. Returning false leaves
                // page unchanged, so page stays at 3 when the presenter reports nothing more after
                // page 3.
                if (presenter.isLoad) {
                    page++;
                    presenter.getDataList(String.valueOf(page));
                    return true;
                }
                return false;
            }
        });
        // First request, for page 1.
        presenter.getDataList(String.valueOf(page));
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(MyPlayHistoryEntity entity) {
        // Page 1 replaces the adapter's data and later pages are appended after the existing rows.
        if (page == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String erroMsg) {
        // On error both indicators stop so the layout can be pulled again; the list is left
        // unchanged.
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @OnClick(R.id.toolbar_public_back)
    public void onViewClicked() {
        finish();
    }
}
