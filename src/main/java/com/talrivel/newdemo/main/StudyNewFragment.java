/*
 * Builds the home study screen. It asks a presenter for live and course lists, subjects with
 * articles, free live sessions, banners, the unread message count and the last play history, then
 * fills the banner, the scrolling headlines and several RecyclerViews from each callback.
 * initView, doRetry and the pull-to-refresh delegate send the same set of content requests. Each
 * content success callback dismisses the shared ProgressDialog and ends the refresh animation on
 * its own, so whichever callback runs first clears the loading state. localUserId gates every
 * feature that needs a signed-in user. Taps open detail or list activities with Bundles keyed by
 * Constant values, and free live items enter a room through RoomManager after a runtime permission
 * request.
 */
package com.talrivel.newdemo.main;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdetia.educationroom.Interface.RoomErrorInterface;
import com.ixdetia.educationroom.JoinEducationActivity;
import com.ixdetia.educationroom.RoomManager;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.ClassroomLiveListActivity;
import com.talrivel.newdemo.activity.CourseDetailActivity;
import com.talrivel.newdemo.activity.CourseListActivity;
import com.talrivel.newdemo.activity.DateCheckInActivity;
import com.talrivel.newdemo.activity.H5Activity;
import com.talrivel.newdemo.activity.InformationDetailsActivity;
import com.talrivel.newdemo.activity.InformationListActivity;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.MainActivity;
import com.talrivel.newdemo.activity.MyMsgActivity;
import com.talrivel.newdemo.activity.SearchCourseActivity;
import com.talrivel.newdemo.activity.WebBrowserActivity;
import com.talrivel.newdemo.adapter.HomeClassLiveListAdapter;
import com.talrivel.newdemo.adapter.MainNewChoiceCourseAdapter;
import com.talrivel.newdemo.adapter.MainNewFreeLiveAdapter;
import com.talrivel.newdemo.adapter.MainNewHotCourseAdapter;
import com.talrivel.newdemo.adapter.MainNewHotLiveNewAdapter;
import com.talrivel.newdemo.adapter.MainNewProjectAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.StudyNewContract;
import com.talrivel.newdemo.entity.ChooseBannerEntity;
import com.talrivel.newdemo.entity.LastPlayHistoryEntity;
import com.talrivel.newdemo.entity.StudyNewEntity;
import com.talrivel.newdemo.entity.StudyNewFreeLiveEntity;
import com.talrivel.newdemo.entity.StudyNewMajorEntity;
import com.talrivel.newdemo.entity.UserUnreadMsgEntity;
import com.talrivel.newdemo.presenter.StudyNewPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.GlideImageLoader;
import com.talrivel.newdemo.util.NetWorkUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.RecordStudyTools;
import com.talrivel.newdemo.util.RefreshUtil;
import com.talrivel.newdemo.util.ToastUtil;
import com.talrivel.newdemo.util.UriUtils;
import com.talrivel.newdemo.widget.ObservableScrollView;
import com.talrivel.newdemo.widget.VerticalTextview;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View side of StudyNewContract, taking the presenter's results through the show*
 * callbacks. It is also the BGARefreshLayout delegate, so a pull-down repeats every section
 * request.
 */
public class StudyNewFragment extends BaseFragment<StudyNewPresenter, StudyNewEntity> implements StudyNewContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * ButterKnife fills the fields marked with BindView from the views of R.layout.frg_study_new.
     * Each one stays null until that binding has run.
     */
    @BindView(R.id.all_lin)
    RelativeLayout all_lin;
    @BindView(R.id.rec_live)
    RecyclerView recLive;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;

    @BindView(R.id.icon_broadcast)
    ImageView iconBroadcast;
    @BindView(R.id.rec_type)
    RecyclerView recType;
    @BindView(R.id.rec_course_selected)
    RecyclerView recCourseSelected;
    @BindView(R.id.rec_course_free)
    RecyclerView recCourseFree;
    @BindView(R.id.rec_course_hot)
    RecyclerView recCourseHot;
    @BindView(R.id.nodata_liveHot)
    LinearLayout nodata_liveHot;
    @BindView(R.id.free_live_layout)
    LinearLayout freeLayout;
    @BindView(R.id.nodata_free)
    LinearLayout nodata_free;
    @BindView(R.id.nodata_courseHot)
    LinearLayout nodata_courseHot;
    @BindView(R.id.nodata_courseSelected)
    LinearLayout nodata_courseSelected;
    @BindView(R.id.hot_live_layout)
    LinearLayout hotLiveLayout;
    @BindView(R.id.course_layout)
    LinearLayout courseLayout;
    @BindView(R.id.hot_layout)
    LinearLayout hotLayout;
    @BindView(R.id.course_hot_more)
    LinearLayout course_hot_more;
    @BindView(R.id.live_free_more)
    LinearLayout live_free_more;
    @BindView(R.id.course_more)
    LinearLayout course_more;

    /**
     * Vertical ticker of article titles. showMajorListSuccess and onResume start it, and onPause
     * stops it.
     */
    @BindView(R.id.broadcast_tv)
    VerticalTextview broadcast_tv;

    @BindView(R.id.broad_more)
    TextView broad_more;
    /**
     * Every content success callback ends both refreshing and loading-more on this layout, and
     * applyResult does the same, so a pull-down ends as soon as any answer arrives.
     */
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
    @BindView(R.id.class_live_layout)
    LinearLayout classLiveLayout;
    @BindView(R.id.class_live_list_view)
    RecyclerView classLiveListView;
    @BindView(R.id.hot_live_tv)
    TextView hotLiveTv;
    @BindView(R.id.course_tv_select)
    TextView courseTvSelect;
    @BindView(R.id.course_tv_hot)
    TextView courseTvHot;


    /**
     * Current data for each section. Each field is pointed at the list from the latest response,
     * after the previous list has been emptied in place.
     */
    private List<StudyNewMajorEntity.EntityBean.SubjectListBean> subjectList;
    private List<StudyNewMajorEntity.EntityBean.ArticleListBean> articleList;
    private List<StudyNewFreeLiveEntity.EntityBean> freeLiveList;
    private List<StudyNewEntity.EntityBean.HotLiveCourseListBean> hotLiveList;
    private List<StudyNewEntity.EntityBean.HotCourseListBean> hotCourseList;
    private List<StudyNewEntity.EntityBean.ChoiceCourseListBean> choiceCourseList;

    /**
     * The same bean is reused on every subject-list response: showMajorListSuccess names it and
     * appends it to the end of the new subject list, so the horizontal subject row always ends
     * with a "more" entry.
     */
    StudyNewMajorEntity.EntityBean.SubjectListBean subjectListBean = new StudyNewMajorEntity.EntityBean.SubjectListBean();
    private MainNewHotCourseAdapter hotCourseAdapter;
    private MainNewChoiceCourseAdapter choiceCourseAdapter;
    private MainNewHotLiveNewAdapter typeAdapter;
    private MainNewProjectAdapter projectAdapter;
    private MainNewFreeLiveAdapter freeLiveAdapter;
    private HomeClassLiveListAdapter classLiveAdapter;
    private StudyNewPresenter studyNewPresenter;
    /**
     * Set to true by applyResult and back to false when a pull-down refresh begins.
     */
    private boolean isLoadMore;
    /**
     * Shared loading dialog. initView creates it once, and showDataError, applyResult and the four
     * content success callbacks dismiss it.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.search_icon)
    ImageView searchIcon;
    @BindView(R.id.count_receive_affiche)
    TextView countReceiveAffiche;
    @BindView(R.id.public_title_right)
    ImageView public_title_right;
    @BindView(R.id.public_title_checkIn)
    LinearLayout public_title_checkIn;
    @BindView(R.id.to_live_list_icon)
    LinearLayout toLiveListIcon;
    /**
     * Floating "continue studying" bar. onResume, the scroll listener, showHistorySuccess,
     * showHistoryError and the cancel icon each show or hide it.
     */
    @BindView(R.id.last_history_lin)
    LinearLayout lastHistoryLin;
    @BindView(R.id.last_history_name)
    TextView lastHistoryName;
    @BindView(R.id.last_history_title)
    TextView lastHistoryTitle;
    @BindView(R.id.last_history_img)
    SimpleDraweeView lastHistoryImg;
    @BindView(R.id.last_history_toStudy)
    TextView lastHistoryToStudy;
    @BindView(R.id.cancel_icon)
    ImageView cancel_icon;
    @BindView(R.id.title_fra)
    FrameLayout titleFra;
    @BindView(R.id.observableScrollView)
    ObservableScrollView observableScrollView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rl_information)
    RelativeLayout rl_information;
    /**
     * Latest play-history entity. The continue-studying tap reads the bought course, the catalog
     * and the duration from it.
     */
    private LastPlayHistoryEntity.EntityBean palyHistoryData;
    /**
     * Set to true when a history response had an entity but no bought course. The scroll listener
     * then returns early and leaves the bar hidden.
     */
    private boolean isHistoryData;
    /**
     * Course type key of the history course. "SMALL" and "VIDEO" each pick a specific detail
     * screen, and any other value, including null, opens the live detail screen.
     */
    private String historyType;
    private Animation animationOut;
    private Animation animationIn;
    /**
     * Set to true once a history response carried an entity. onResume and the scroll listener show
     * the bar only while this is true.
     */
    private boolean isPlayData = false;
    private boolean isdown;
    private int isDownNum = 0;

    @Override
    public StudyNewPresenter getPresenter() {
        // Builds a new presenter on each call and stores it in studyNewPresenter, which every
        // request in this fragment goes through. attachView in initView later links the presenter
        // back to this view.
        studyNewPresenter = new StudyNewPresenter(getActivity());
        return studyNewPresenter;
    }

    @Override
    public void showDataError(String msg) {
        // An error message equal to the logout string opens MainActivity's logout dialog. The cast
        // requires the host activity to be MainActivity.
        if (getResources().getString(R.string.logout).equals(msg)) {
            ((MainActivity) getActivity()).showLogoutDialog();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void applyResult() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        isLoadMore = true;
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    protected void doRetry() {
        // Sends the same content requests as initView and the refresh delegate, without play
        // history. The unread count is requested only for a signed-in user; for a guest the badge
        // is hidden.
        studyNewPresenter.getLiveCourseListData();
        studyNewPresenter.getMajorList();
        studyNewPresenter.getFreeLive();

        studyNewPresenter.getBanner();
        if (localUserId != Constant.USERDEFAULTID) {
            studyNewPresenter.getUserUnReadMsg();
        } else {
            countReceiveAffiche.setVisibility(View.GONE);
        }
    }

    @Override
    protected int injectTarget() {
        return R.id.all_lin;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_study_new;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void showFragment() {

    }

    @Override
    protected void initView() {
        // The dialog is built once and then reused, so a later initView only shows it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("数据加载中...");
            progressDialog.show();
        } else {
            progressDialog.show();
        }

        // Records page marker "1" through RecordStudyTools. The banner web-link path records "8"
        // instead.
        RecordStudyTools.getInstance().savePageCount("1");
        // Links this view to the presenter before the requests below, so the presenter has a view
        // to deliver their results to.
        studyNewPresenter.attachView(this, getActivity());
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) fl_banner.getLayoutParams(); // 取轮播图容器当前的布局参数
        linearParams.width = getResources().getDisplayMetrics().widthPixels; // 宽度为屏幕宽度
        // Example: a screen 1080 px wide gives (int)(1080 / 1.875f) = 576 px of banner height. The
        // cast drops any fraction.
        linearParams.height = (int) (linearParams.width / 1.875f);// 高度按宽高比 1.875 计算
        fl_banner.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件


        FrameLayout.LayoutParams linearParams2 = (FrameLayout.LayoutParams) rl_information.getLayoutParams(); // 取资讯栏当前的布局参数
        // Computes the banner height again from the same width instead of reading the banner's
        // height back. With the 576 px example, the information bar's top margin is 576 - 24 = 552
        // px.
        linearParams2.topMargin = (int) (linearParams.width / 1.875f) - 24;// 与轮播图底部重叠 24 像素
        rl_information.setLayoutParams(linearParams2);


        FrameLayout.LayoutParams linearParams3 = (FrameLayout.LayoutParams) llTop.getLayoutParams(); // 取顶部栏当前的布局参数
        linearParams3.topMargin = getStatusBarHeight(); // 留出状态栏高度
        llTop.setLayoutParams(linearParams3); // 使设置好的布局参数应用到控件


        classLiveAdapter = new HomeClassLiveListAdapter();
        // RefreshUtil supplies the pull-down header. The delegate set next receives both the
        // refresh event and the load-more event.
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(refreshViewHolder);
        courseListRefresh.setDelegate(this);
        //轮播图
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);//自动播放
        banner.setDelayTime(2 * 1000);//轮播时间
        // Each request below answers through its own show* callback. The unread count depends on a
        // signed-in user.
        studyNewPresenter.getLiveCourseListData();
        studyNewPresenter.getMajorList();
        studyNewPresenter.getFreeLive();
        studyNewPresenter.getBanner();
        if (localUserId != Constant.USERDEFAULTID) {
            studyNewPresenter.getUserUnReadMsg();
        } else {
            countReceiveAffiche.setVisibility(View.GONE);
        }
        // A small-class item opens the classroom detail screen, with the item's data-type id sent
        // as "courseId". A null item is skipped.
        classLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudyNewEntity.EntityBean.SmallClassListBean item = (StudyNewEntity.EntityBean.SmallClassListBean) adapter.getItem(position);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("courseId", item.getDataTypeMap().getId());
                    startActivity(ClassroomLiveDetailActivity.class, bundle);
                }
            }
        });
        // Clears the dismissed flag every time the view is built, so a bar that was closed with
        // the cancel icon can appear again afterwards.
        PreferencesUtils.putBoolean(getActivity(), Constant.LASTHITORY, false);
        animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_close);
        animationIn = AnimationUtils.loadAnimation(getActivity(), R.anim.push_out_show);

        // Shows the last-history bar only while y is decreasing (oldy > y) and hides it at y == 0
        // or when y increases. It stays hidden for a guest, for history without a bought course,
        // when there is no history, and after the cancel icon has set the LASTHITORY flag.
        observableScrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            if (localUserId == Constant.USERDEFAULTID) {
                return;
            }

            if (isHistoryData) {
                return;
            }
            int h = scrollView.getChildAt(0).getHeight();
            int h1 = scrollView.getHeight();
            if (localUserId != Constant.USERDEFAULTID) {
                if (isPlayData) {
                    if (PreferencesUtils.getBoolean(getActivity(), Constant.LASTHITORY, false)) {
                        lastHistoryLin.setVisibility(View.GONE);
                    } else {
                        if (y == 0) {
                            lastHistoryLin.setVisibility(View.GONE);
                        } else {
                            if (oldy > y) {
                                //向下滚动
                                if (lastHistoryLin.getVisibility() != View.VISIBLE) {
                                    // Animates only when the bar goes from hidden to visible, so
                                    // continued scrolling in the same direction does not restart
                                    // the animation.
                                    lastHistoryLin.startAnimation(animationIn);
                                }
                                lastHistoryLin.setVisibility(View.VISIBLE);


                            } else {
                                //向上滚动
                                lastHistoryLin.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    lastHistoryLin.setVisibility(View.GONE);
                }
            } else {
                lastHistoryLin.setVisibility(View.GONE);
            }

        });


    }


    @Override
    public void onResume() {
        super.onResume();
        // Reads the user id again on every resume, so a login or logout in another screen changes
        // what this fragment requests and shows.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        // Restarts the headline ticker that onPause stopped, but only once at least one title
        // exists.
        if (titleList.size() != 0) {
            broadcast_tv.startAutoScroll();
        }
        if (localUserId != Constant.USERDEFAULTID) {
            studyNewPresenter.getUserUnReadMsg();
        } else {
            countReceiveAffiche.setVisibility(View.GONE);
        }
        if (localUserId != Constant.USERDEFAULTID) {
            // The isPlayData check below uses the value set by the last history response handled
            // so far. For a guest, the bar is hidden outright.
            studyNewPresenter.getPlayHistory();
            if (isPlayData) {
                if (PreferencesUtils.getBoolean(getActivity(), Constant.LASTHITORY, false)) {
                    lastHistoryLin.setVisibility(View.GONE);
                } else {
                    lastHistoryLin.setVisibility(View.VISIBLE);
                    // Animates the bar in each time a signed-in user with history returns to this
                    // screen and has not dismissed the bar.
                    lastHistoryLin.startAnimation(animationIn);
                }

            }
        } else {
            lastHistoryLin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止滚动
        broadcast_tv.stopAutoScroll();
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始自动轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束自动轮播
        banner.stopAutoPlay();
    }

    @Override
    public void setAdapter() {

    }


    /**
     * One handler serves all the header and section buttons and dispatches on the view id. Each
     * click starts with an empty Bundle.
     */
    @OnClick({R.id.public_title_right, R.id.public_title_checkIn, R.id.btn_search, R.id.to_class_live_list_icon, R.id.to_live_list_icon, R.id.broad_more, R.id.course_hot_more, R.id.course_more, R.id.live_free_more, R.id.last_history_toStudy, R.id.cancel_icon})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.public_title_checkIn://签到
                // A guest is sent to login only when the network is connected; when it is not, the
                // check-in screen opens even for a guest.
                if (localUserId == Constant.USERDEFAULTID && NetWorkUtils.isNetConnected(getActivity())) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    startActivity(DateCheckInActivity.class);
                }
                break;
            case R.id.btn_search://搜索
                startActivity(SearchCourseActivity.class);
                break;
            case R.id.public_title_right://消息
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    startActivity(MyMsgActivity.class);
                }
                break;
            case R.id.to_class_live_list_icon://小班直播
                startActivity(ClassroomLiveListActivity.class);
                break;
            case R.id.to_live_list_icon://直播
                startActivity(LiveListNewAct.class);
                break;
            case R.id.broad_more://资讯列表
                startActivity(InformationListActivity.class);
                break;
            case R.id.course_hot_more://热门课程
                // Both "more" buttons send course id 0 to CourseListActivity, so they open the
                // same list.
                bundle.putInt(Constant.COURSEID, 0);
                startActivity(CourseListActivity.class, bundle);
                break;
            case R.id.course_more://更多精选
                bundle.putInt(Constant.COURSEID, 0);
                startActivity(CourseListActivity.class, bundle);
                break;
            case R.id.live_free_more://直播课表
                // A new Bundle carries tag 5 and the live schedule URL to H5Activity.
                bundle = new Bundle();
                bundle.putInt("tag", 5);
                bundle.putString("url", Address.LIVE_SCHEDULE_URL);
                startActivity(H5Activity.class, bundle);
                break;
            case R.id.cancel_icon:
                lastHistoryLin.setVisibility(View.GONE);
                // Stores the dismissal under Constant.LASTHITORY. onResume and the scroll listener
                // then keep the bar hidden until initView clears the flag.
                PreferencesUtils.putBoolean(getActivity(), Constant.LASTHITORY, true);
                break;
            case R.id.last_history_toStudy:
                // When no history entity is loaded, shows a toast and returns from the whole
                // handler instead of only leaving the switch.
                if (palyHistoryData == null) {
                    ToastUtil.showShort("暂时没有学习记录");
                    return;
                }

                bundle.putInt(Constant.COURSEID, palyHistoryData.getBuyCourse().getId());
                bundle.putString(Constant.COURSE_TYPE_KEY, palyHistoryData.getBuyCourse().getCourseTypeKey());
                bundle.putString(Constant.COURSE_IMG_KEY, palyHistoryData.getBuyCourse().getImageMap().getMobileUrlMap().getLarge());
                bundle.putString(Constant.COURSE_NAME, palyHistoryData.getBuyCourse().getCourseName());
                bundle.putInt("catalogId", palyHistoryData.getCourseCatalog().getId());
                if (palyHistoryData.getDurationMap() != null) {
                    // Converts the h, m and s strings of the duration map to milliseconds.
                    // Example: h=1, m=2, s=3 gives 3600000 + 120000 + 3000 = 3723000.
                    // Long.parseLong throws NumberFormatException on a null or non-numeric string.
                    hTimess = Long.parseLong(palyHistoryData.getDurationMap().getH()) * 60 * 60 * 1000 +
                            Long.parseLong(palyHistoryData.getDurationMap().getM()) * 60 * 1000 +
                            Long.parseLong(palyHistoryData.getDurationMap().getS()) * 1000;
                } else {
                    hTimess = 0;
                }
                bundle.putLong(Constant.COURSE_PLAY_HISTORY_TIME, hTimess);
                // Routes by the saved history type: "SMALL" opens the classroom detail screen,
                // "VIDEO" opens the course detail screen, and any other value opens the live
                // detail screen.
                if ("SMALL".equals(historyType)) {
                    startActivity(ClassroomLiveDetailActivity.class, bundle);
                } else if ("VIDEO".equals(historyType)) {
                    startActivity(CourseDetailActivity.class, bundle);
                } else {
                    startActivity(LiveDetailNewAct.class, bundle);
                }
                break;
        }
    }

    /**
     * Playback offset in milliseconds. The continue-studying tap writes it just before putting it
     * into the Bundle.
     */
    private long hTimess;

    @Override
    public void showDataSuccess(StudyNewEntity indexInfo) {

    }

    @Override
    public void showLiveCourseListSuccess(StudyNewEntity indexInfo) {
        // The old section lists are emptied in place before the fields move to the lists of the
        // new response.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (hotLiveList != null) {
            hotLiveList.clear();
        }
        if (choiceCourseList != null) {
            choiceCourseList.clear();
        }
        if (hotCourseList != null) {
            hotCourseList.clear();
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
        hotLiveList = indexInfo.getEntity().getHotLiveCourseList();
        choiceCourseList = indexInfo.getEntity().getChoiceCourseList();
        hotCourseList = indexInfo.getEntity().getHotCourseList();

        // This Intent and Bundle are shared by the item click listeners created below for the
        // hot-live, selected-course and hot-course lists. Each click writes its keys into the same
        // objects.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The horizontal small-class list gets its layout manager and adapter on every response.
        // The section shows only when the response has a non-empty small-class list.
        classLiveListView.setLayoutManager(layoutManager);
        classLiveListView.setAdapter(classLiveAdapter);
        if (indexInfo.getEntity().getSmallClassList() != null && !indexInfo.getEntity().getSmallClassList().isEmpty()) {
            classLiveAdapter.setNewData(indexInfo.getEntity().getSmallClassList());
            classLiveLayout.setVisibility(View.VISIBLE);
            classLiveListView.setVisibility(View.VISIBLE);
        } else {
            classLiveLayout.setVisibility(View.GONE);
            classLiveListView.setVisibility(View.GONE);
        }


        /**
         * 直播
         */
        LinearLayoutManager typemanager = new LinearLayoutManager(getActivity());
        typemanager.setOrientation(LinearLayoutManager.HORIZONTAL);//列表样式有横向，垂直

        recLive.setLayoutManager(typemanager);
        // An empty hot-live list hides the section header, the list and the no-data view together.
        if (hotLiveList.size() != 0) {
            typeAdapter = new MainNewHotLiveNewAdapter(getActivity(), hotLiveList);
            recLive.setAdapter(typeAdapter);
            typeAdapter.setOnItemClickListener(new MainNewHotLiveNewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, MainNewHotLiveNewAdapter.ViewName viewName, int i) {
                    // An item with no data-type map only shows a toast. Any other item opens the
                    // live detail screen with the map's id as "courseId".
                    if (hotLiveList.get(i).getDataTypeMap() == null) {
                        Toast.makeText(mActivity, "该课程未添加数据", Toast.LENGTH_SHORT).show();
                    } else {
                        intent.setClass(getActivity(), LiveDetailNewAct.class);
                        intent.putExtra("courseId", hotLiveList.get(i).getDataTypeMap().getId());
                        startActivity(intent);
                    }
                }
            });
        } else {
            recLive.setVisibility(View.GONE);
            hotLiveLayout.setVisibility(View.GONE);
            nodata_liveHot.setVisibility(View.GONE);
        }


        /**
         * 精选课程
         */
        recCourseSelected.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });//列表样式

        recCourseSelected.setNestedScrollingEnabled(false);


        if (choiceCourseList.size() != 0) {
            choiceCourseAdapter = new MainNewChoiceCourseAdapter(getActivity(), R.layout.item_main_new_selected_course, choiceCourseList);

            recCourseSelected.setAdapter(choiceCourseAdapter);
            choiceCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Items with no data-type map are skipped, because the course id, type, image and
                // name all come from that map.
                if (choiceCourseList.get(position).getDataTypeMap() == null) {
                    return;
                }
                bundle.putInt(Constant.COURSEID, choiceCourseList.get(position).getDataTypeMap().getId());
                bundle.putString(Constant.COURSE_TYPE_KEY, choiceCourseList.get(position).getDataTypeMap().getCourseTypeKey());
                bundle.putString(Constant.COURSE_IMG_KEY, choiceCourseList.get(position).getDataTypeMap().getImageMap().getMobileUrlMap().getLarge());
                bundle.putString(Constant.COURSE_NAME, choiceCourseList.get(position).getDataTypeMap().getCourseName());
                startActivity(CourseDetailActivity.class, bundle);
            });
        } else {
            recCourseSelected.setVisibility(View.GONE);
            nodata_courseSelected.setVisibility(View.GONE);
            courseLayout.setVisibility(View.GONE);

        }

        /**
         * 热门课程
         */
        recCourseHot.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });//列表样式

        recCourseHot.setNestedScrollingEnabled(false);
        if (hotCourseList.size() != 0) {
            hotCourseAdapter = new MainNewHotCourseAdapter(getActivity(), R.layout.item_main_new_selected_course, hotCourseList);
            recCourseHot.setAdapter(hotCourseAdapter);
            hotCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (hotCourseList.get(position).getDataTypeMap() != null) {
                    bundle.putInt(Constant.COURSEID, hotCourseList.get(position).getDataTypeMap().getId());
                    bundle.putString(Constant.COURSE_TYPE_KEY, hotCourseList.get(position).getDataTypeMap().getCourseTypeKey());
                    bundle.putString(Constant.COURSE_IMG_KEY, hotCourseList.get(position).getDataTypeMap().getImageMap().getMobileUrlMap().getLarge());
                    bundle.putString(Constant.COURSE_NAME, hotCourseList.get(position).getDataTypeMap().getCourseName());
                    // getStatus() + "" turns the status into text for the "is_sold_out" extra; a
                    // status of 1, for example, becomes "1".
                    bundle.putString("is_sold_out", hotCourseList.get(position).getStatus() + "");
                    startActivity(CourseDetailActivity.class, bundle);

                }
            });
        } else {
            recCourseHot.setVisibility(View.GONE);
            nodata_courseHot.setVisibility(View.GONE);
            hotLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Headline texts for the ticker. The list is created at declaration so that onResume can check
     * its size before any article response arrives.
     */
    private ArrayList<String> titleList = new ArrayList<>();

    @Override
    public void showMajorListSuccess(StudyNewMajorEntity indexInfo) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (subjectList != null) {
            subjectList.clear();
        }
        if (articleList != null) {
            articleList.clear();
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
        // Names the reused bean "更多" on every response. The name is the only field set on it here.
        subjectListBean.setSubjectName("更多");

        subjectList = indexInfo.getEntity().getSubjectList();
        //添加一个学科更多的列表 方便调转
        subjectList.add(subjectListBean);//添加

        articleList = indexInfo.getEntity().getArticleList();

        /**
         * 项目
         */
        recType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        projectAdapter = new MainNewProjectAdapter(getActivity(), R.layout.item_main_new_type, subjectList);

        recType.setAdapter(projectAdapter);
        projectAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The tapped subject's id and name go to CourseListActivity, so the list opens
            // filtered to that subject.
            bundle.putInt(Constant.COURSEID, subjectList.get(position).getId());
            bundle.putString(Constant.COURSE_NAME, subjectList.get(position).getSubjectName());
            startActivity(CourseListActivity.class, bundle);
        });


        /**
         * 首页滚动
         */
        titleList.clear();
        for (int i = 0; i < articleList.size(); i++) {
            titleList.add(articleList.get(i).getDataTypeMap().getTitle());
        }
        broadcast_tv.setTextList(titleList);
        broadcast_tv.setText(12, 5, getResources().getColor(R.color.col_121212));//设置属性
        //设置停留时长间隔
        broadcast_tv.setTextStillTime(3000);
        //设置进入和退出的时间间隔
        broadcast_tv.setAnimTime(300);
        //开始滚动
        broadcast_tv.startAutoScroll();
        broadcast_tv.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The ticker's position indexes articleList directly, because the titles were
                // added in the same order.
                intent.putExtra("articleId", articleList.get(position).getDataTypeMap().getId());
                intent.setClass(getActivity(), InformationDetailsActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void showFreeLiveSuccess(StudyNewFreeLiveEntity indexInfo) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (freeLiveList != null) {
            freeLiveList.clear();
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
        freeLiveList = indexInfo.getEntity();
        /**
         * 免费直播
         */
        recCourseFree.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });//列表样式
        recCourseFree.setNestedScrollingEnabled(false);

        // Both a null list and an empty list hide the free-live section. Only a non-empty list
        // makes it visible and attaches a new adapter.
        if (freeLiveList != null) {
            if (freeLiveList.size() != 0) {
                recCourseFree.setVisibility(View.VISIBLE);
                freeLayout.setVisibility(View.VISIBLE);
                freeLiveAdapter = new MainNewFreeLiveAdapter(R.layout.item_main_free_live_list, freeLiveList);
                recCourseFree.setAdapter(freeLiveAdapter);
                freeLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Guests are sent to login. Signed-in users pass the item's tlive room
                        // parameters to open3TRoom.
                        if (localUserId == Constant.USERDEFAULTID) {
                            startActivity(LoginActivity.class, bundleHere);
                        } else {
                            open3TRoom(freeLiveList.get(position).getTliveParams().getRoomId(), freeLiveList.get(position).getTliveParams().getUserId(),
                                    freeLiveList.get(position).getTliveParams().getExpiresIn(), freeLiveList.get(position).getTliveParams().getSafeKey(),
                                    freeLiveList.get(position).getTliveParams().getTimeStamp()
                            );
                        }
                    }
                });
            } else {
                freeLayout.setVisibility(View.GONE);
                recCourseFree.setVisibility(View.GONE);
            }
        } else {
            recCourseFree.setVisibility(View.GONE);
            freeLayout.setVisibility(View.GONE);

        }
    }


    @Override
    public void showBannerSuccess(ChooseBannerEntity indexInfo) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
        // Collects one image URL for each banner entity, in order, so a click position indexes
        // straight into list.
        if (indexInfo.getEntity() != null) {

            List<String> imageList = new ArrayList<>();
            final List<ChooseBannerEntity.EntityBean> list = indexInfo.getEntity();
            for (int i = 0; i < list.size(); i++) {
                imageList.add(list.get(i).getImageMap().getUrl());
            }
            //设置图片加载地址
            banner.setImages(imageList);
            //banner监听
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    ChooseBannerEntity.EntityBean entity = list.get(position);
                    int type = entity.getRedirectType();
                    // Redirect types 1 and 3 record page "8" and open the entity's page URL in
                    // WebBrowserActivity. Every other type needs a positive course id.
                    if (type == 1 || type == 3) {
                        RecordStudyTools.getInstance().savePageCount("8");
                        String pageUrl = entity.getPageUrl();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", pageUrl);
                        startActivity(WebBrowserActivity.class, bundle);
                        return;
                    }
                    int courseId = entity.getCourseId();
                    if (courseId <= 0) {
                        ToastUtil.show("该课程暂无数据", Toast.LENGTH_SHORT);
                        return;
                    }
                    // Types 2, 4, 5, 6 and 7 map to VIDEO, LIVE, COLUMNS, PACKAGE and SMALL. Any
                    // other type keeps an empty key and falls through to CourseDetailActivity.
                    // Example: type 4 with courseId 12 opens LiveDetailNewAct with id 12 and key
                    // "LIVE".
                    String courseKey = "";

                    if (type == 2) {
                        courseKey = "VIDEO";
                    } else if (type == 4) {
                        courseKey = "LIVE";
                    } else if (type == 5) {
                        courseKey = "COLUMNS";
                    } else if (type == 6) {
                        courseKey = "PACKAGE";
                    } else if (type == 7) {
                        courseKey = "SMALL";
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.COURSEID, courseId);
                    bundle.putString(Constant.COURSE_TYPE_KEY, courseKey);
                    bundle.putString(Constant.COURSE_IMG_KEY, entity.getImageMap().getUrl());
                    if ("LIVE".equals(courseKey)) {
                        startActivity(LiveDetailNewAct.class, bundle);
                    } else if ("SMALL".equals(courseKey)) {
                        startActivity(ClassroomLiveDetailActivity.class, bundle);
                    } else {
                        startActivity(CourseDetailActivity.class, bundle);
                    }
                }
            });
            //轮播启动
            banner.start();
        }
    }


    @Override
    public void showHistorySuccess(LastPlayHistoryEntity indexInfo) {
        // There are three outcomes. An entity with a bought course fills the bar's title, catalog
        // name and image and clears isHistoryData. An entity without a bought course hides the bar
        // and sets isHistoryData. No entity clears isPlayData and leaves the bar as it was.
        if (indexInfo.getEntity() != null) {
            isPlayData = true;
            palyHistoryData = indexInfo.getEntity();
            if (indexInfo.getEntity().getBuyCourse() != null) {
                isHistoryData = false;
                if (indexInfo.getEntity().getBuyCourse().getCourseName() != null) {
                    lastHistoryTitle.setText(indexInfo.getEntity().getBuyCourse().getCourseName());
                }
                historyType = indexInfo.getEntity().getBuyCourse().getCourseTypeKey();
                lastHistoryName.setText(indexInfo.getEntity().getCourseCatalog().getCatalogName());
                lastHistoryImg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, indexInfo.getEntity().getBuyCourse().getImageMap().getMobileUrlMap().getLarge()));
            } else {
                isHistoryData = true;
                lastHistoryLin.setVisibility(View.GONE);
            }
        } else {
            isPlayData = false;
        }
    }

    @Override
    public void showHistoryError() {
        lastHistoryLin.setVisibility(View.GONE);
    }

    @Override
    public void showUserUnReadMsg(UserUnreadMsgEntity userUnreadMsgEntity) {
        // Badge rules: 0 hides it, 1 to 99 shows the number, and 100 or more shows "99+". For
        // example, 42 shows "42" and 150 shows "99+".
        int count = userUnreadMsgEntity.getEntity();
        if (count == 0) {
            countReceiveAffiche.setVisibility(View.GONE);
        } else if (count >= 100) {
            countReceiveAffiche.setVisibility(View.VISIBLE);
            countReceiveAffiche.setText("99+");
        } else {
            countReceiveAffiche.setVisibility(View.VISIBLE);
            countReceiveAffiche.setText(count + "");
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets isLoadMore and sends the same content requests as initView. Each section's
        // success callback then ends the refresh animation.
        isLoadMore = false;
        studyNewPresenter.getLiveCourseListData();
        studyNewPresenter.getMajorList();
        studyNewPresenter.getFreeLive();

        studyNewPresenter.getBanner();
        if (localUserId != Constant.USERDEFAULTID) {
            studyNewPresenter.getUserUnReadMsg();
        } else {
            countReceiveAffiche.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout that there is nothing more to load, so pulling up
        // never enters the loading-more state.
        return false;
    }

    private void open3TRoom(String roomId, String userId, String expiresIn, String safeKey, String timestamp) {
        // Requests storage, camera, microphone and phone-state permissions together. RxPermissions
        // emits true only when all four are granted.
        RxPermissions rxPermissions = new RxPermissions(this);

        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) { // Always true pre-M
                            RoomManager roomManager = RoomManager.getInstance();
                            // The room callbacks are installed before the ids are checked, so they
                            // stay set even when one of the checks below stops the join.
                            roomManager.setRoomErrorInterface(new RoomErrorInterface() {
                                @Override
                                public void onRoomError(int errorCode) {
                                    Toast.makeText(requireActivity(), "进入直播间失败" + "-" + errorCode, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRoomSuccess(String roomNumber) {
                                    Toast.makeText(requireActivity(), "进入直播间", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRoomExit(String roomNumber) {

                                }

                                @Override
                                public PopupWindow showShareWindow(Activity mActivity, String roomNumber, String roomTitle, String roomStartTime, String roomPassword, String shareTitle, String shareUrl) {

                                    return null;
                                }
                            });
                            // roomId, userId and expiresIn must be non-empty, while safeKey and
                            // timestamp are passed on without checks. expiresIn must also parse as
                            // an int, because Integer.parseInt throws NumberFormatException
                            // otherwise.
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

                            // Builds the room intent from the checked values and the parsed
                            // expiry, then starts it from this fragment.
                            Intent intent = JoinEducationActivity.createIntent(requireActivity(), userId, safeKey, timestamp, Integer.parseInt(expiresIn), roomId, 0L);
                            startActivity(intent);
                        } else {
                            // permission denied
                            Toast.makeText(requireActivity(), "进入直播间需要您授权使用相关权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void enterLiveRoom(String roomId, String userId, String verificationCode, String password) {
    }

}
