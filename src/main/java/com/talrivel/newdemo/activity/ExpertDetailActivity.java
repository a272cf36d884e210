/*
 * Shows one teacher's profile header above a paged, pull-to-refresh list that holds either the
 * teacher's questions or the teacher's courses. initData asks the presenter for teacher info, and
 * showTeacherInfoSuccess reads its isQuestion flag, builds the matching adapter around the shared
 * header view and requests page 1. Later refreshes and load-more requests go through loadListData,
 * which picks the request by whichever adapter exists. The presenter callbacks fill the list and
 * stop the spinners. currentPage and isLoadMore are shared state: page 1 replaces the list, later
 * pages append, and isLoadMore stops further page requests once the presenter reports the end.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.CourseListAdapter;
import com.talrivel.newdemo.adapter.ExperCourseListAdapter;
import com.talrivel.newdemo.adapter.ExperQuestionListAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.ExpertDetailActivityContract;
import com.talrivel.newdemo.entity.CourseListEntity;
import com.talrivel.newdemo.entity.ExperListEntity;
import com.talrivel.newdemo.entity.ExpertQuestionListEntity;
import com.talrivel.newdemo.entity.TeacherInfoEntity;
import com.talrivel.newdemo.presenter.ExpertDetailActivityPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.RefreshUtil;
import com.talrivel.newdemo.util.UriUtils;
import com.talrivel.newdemo.widget.TeacherInfoDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @explain 专家详情
 */
public class ExpertDetailActivity extends BaseActivity<ExpertDetailActivityPresenter, ExpertQuestionListEntity> implements ExpertDetailActivityContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.expert_detail_recyclerView)
    RecyclerView expertDetailRecyclerView;
    @BindView(R.id.expert_detail_avatar)
    SimpleDraweeView expertDetailAvatar;
    @BindView(R.id.expert_detail_refresh)
    BGARefreshLayout expertDetailRefresh;
    private ExperQuestionListAdapter experQuestionListAdapter;
    private ExperCourseListAdapter experCourseListAdapter;
    private CourseListAdapter courseListAdapter;
    /**
     * These views live inside headView and are found in getHeaderView, so they stay null until
     * initHead has run.
     */
    private TextView expertDetailTeacherName, expertDetailIntroduction, expertDetailStudentNum, expertDetailPayAsk, expertDetailTotalQuestionNum;
    private TextView nodata_tv, course_qus_list;
    private ExpertDetailActivityPresenter expertDetailActivityPresenter;

    /**
     * currentPage starts at 1, is reset to 1 by a refresh and is raised by load-more; isQuestion
     * comes from the intent and is -1 when the extra is absent.
     */
    private int currentPage = 1, isQuestion;
    /**
     * Read from the intent in initView and sent as a string with every presenter request.
     */
    private int teacherId;

    private LinearLayout num_layout;
    private LinearLayout expert_detail_pay_ll;

    private View headView;//列表头head
    private View footView;//列表为空的时候的footView
    private TextView expertDetailSolveNum;//已解决数量

    /**
     * Set true by applyResult and showExperAmmountEmpty, and false again on refresh or onRestart;
     * while true, load-more requests nothing.
     */
    private boolean isLoadMore;
    private List<ExpertQuestionListEntity.EntityBean.ListBean> questionListBeanList;//问题列表
    /**
     * Decides in onItemClick whether a tapped item is read as a question or as a course.
     */
    private int isTeacherQuestion;//0 未开通 ；1 开通
    /**
     * The full introduction is kept so the look-more dialog can show it after the header TextView
     * is clamped to three lines.
     */
    private String teacherDepict;
    private TextView look_more;

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_detail;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.expert_detail_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Starts again from teacher info, as initData does, because the list type depends on that
        // response.
        showLoadingView();
        this.expertDetailActivityPresenter.getExperInfoData(String.valueOf(teacherId));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // localUserId is read again because this screen can open LoginActivity; the list then
        // reloads from page 1 and load-more is unblocked.
        localUserId = PreferencesUtils.getInt(ExpertDetailActivity.this, Constant.USERIDKEY);
        currentPage = 1;
        loadListData();
        isLoadMore = false;

    }

    @Override
    public ExpertDetailActivityPresenter getPresenter() {
        // The presenter is also stored in a field that initView uses for attachView, so this must
        // run before initView.
        this.expertDetailActivityPresenter = new ExpertDetailActivityPresenter(this);
        return this.expertDetailActivityPresenter;
    }

    @Override
    protected void initView() {
        // EventBus throws when an already registered subscriber registers again, so the check
        // guards a repeated initView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        teacherId = getIntent().getIntExtra(Constant.TEACHERID_KEY, Constant.TEACHERID_DEFAULT);
        this.expertDetailActivityPresenter.attachView(this, this);

        // A missing extra gives -1, which is not 0, so getHeaderView keeps the count and pay-ask
        // rows visible.
        isQuestion = getIntent().getIntExtra(Constant.IS_QUESTION, -1);
        // Header and footer are inflated before showExperDetail so that its TextViews exist; no
        // adapter exists yet, and the header is attached once teacher info arrives.
        initHead();
        initFoot();

        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        expertDetailRefresh.setRefreshViewHolder(refreshHolder);
        expertDetailRefresh.setDelegate(this);
        this.expertDetailRecyclerView.setHasFixedSize(true);
        this.expertDetailRecyclerView.setLayoutManager(new LinearLayoutManager(ExpertDetailActivity.this, LinearLayoutManager.VERTICAL, false));

        // This list becomes the question adapter's backing data in showTeacherInfoSuccess.
        if (questionListBeanList == null) {
            questionListBeanList = new ArrayList<>();
        }
        // Header content comes from the teacherBean intent extra, not from the network; if the
        // extra is missing, showExperDetail returns and the header stays blank.
        ExperListEntity.EntityBean.ListBean teacherBean = (ExperListEntity.EntityBean.ListBean) getIntent().getSerializableExtra("teacherBean");
        showExperDetail(teacherBean);//显示老师详情

    }

    /**
     * 添加头
     */
    private void initHead() {
        getHeaderView();
    }

    /**
     * 添加尾
     */
    private void initFoot() {
        getFootView();
    }

    /**
     * 无数据尾部
     */
    private void getFootView() {
        // Inflated with no parent; it is added as an adapter footer only when a list turns out
        // empty.
        this.footView = getLayoutInflater().inflate(R.layout.empty_expert_detail, null, false);
        nodata_tv = this.footView.findViewById(R.id.nodata_tv);
    }

    /**
     * 头部
     */
    private void getHeaderView() {
        // This one header instance is added to whichever adapter showTeacherInfoSuccess builds.
        this.headView = getLayoutInflater().inflate(R.layout.head_expert_detail, null, false);

        expertDetailTeacherName = this.headView.findViewById(R.id.expert_detail_teacherName);
        course_qus_list = this.headView.findViewById(R.id.course_qus_list);
        expertDetailIntroduction = this.headView.findViewById(R.id.expert_detail_introduction);
        expertDetailStudentNum = this.headView.findViewById(R.id.expert_detail_studentNum);
        expertDetailPayAsk = this.headView.findViewById(R.id.expert_detail_pay_ask);
        expert_detail_pay_ll = this.headView.findViewById(R.id.expert_detail_pay_ll);
        num_layout = this.headView.findViewById(R.id.num_layout);
        look_more = this.headView.findViewById(R.id.look_more);

        // Only the value 0 hides the count and pay-ask rows; any other value shows them and lets
        // pay-ask reach onClick.
        if (isQuestion == 0) {
            num_layout.setVisibility(View.GONE);
            expert_detail_pay_ll.setVisibility(View.GONE);
        } else {
            num_layout.setVisibility(View.VISIBLE);
            expert_detail_pay_ll.setVisibility(View.VISIBLE);
            expertDetailPayAsk.setOnClickListener(this);
        }

        expertDetailTotalQuestionNum = this.headView.findViewById(R.id.expert_detail_total_question_num);
        expertDetailSolveNum = this.headView.findViewById(R.id.expert_detail_solveNum);

        look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the untruncated teacherDepict, not the clamped TextView text.
                TeacherInfoDialog tfragment = new TeacherInfoDialog();
                tfragment.setInfo(teacherDepict);
                tfragment.show(getSupportFragmentManager(), "TeacherInfoDialog");
            }
        });

    }

    @Override
    protected void initData() {
        showLoadingView();
        this.expertDetailActivityPresenter.getExperInfoData(String.valueOf(teacherId));
    }

    @Override
    public void showDataSuccess(ExpertQuestionListEntity entity) {
        this.expertDetailRefresh.setPullDownRefreshEnable(true);
        expertDetailTotalQuestionNum.setText(String.valueOf("(" + entity.getEntity().getTotal() + ")"));
        if (currentPage == 1) {
            this.experQuestionListAdapter.setNewData(entity.getEntity().getList());
        } else {
            this.experQuestionListAdapter.addData(entity.getEntity().getList());
        }
        if (this.experQuestionListAdapter != null && this.experQuestionListAdapter.getFooterLayoutCount() == 1) {
            this.experQuestionListAdapter.removeAllFooterView();
        }
        this.expertDetailRefresh.endLoadingMore();
        this.expertDetailRefresh.endRefreshing();
    }

    /***
     *
     * 展示专家详情
     * @param listBean
     */
    private void showExperDetail(ExperListEntity.EntityBean.ListBean listBean) {
        // Without the intent extra there is nothing to show, and the header stays empty.
        if (listBean == null) {
            return;
        }
        // The avatar URI joins the ONLINEPIC base with the teacher's large mobile image path.
        expertDetailAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, listBean.getImageMap().getMobileUrlMap().getLarge()));
        expertDetailTeacherName.setText(listBean.getTeacherName());
        teacherDepict = listBean.getDepict();
        expertDetailIntroduction.setText(teacherDepict);

        // The line count is only known after layout, so the check waits for the first pre-draw and
        // then removes its listener at once so that it runs only one time.
        expertDetailIntroduction.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        expertDetailIntroduction.getViewTreeObserver().removeOnPreDrawListener(this);
                        // 获取到布局行数，并判断是否超过指定行数，是则隐藏部分内容并展开查看更多按钮
                        int lineCount = expertDetailIntroduction.getLineCount();
                        // A five-line introduction is clamped to 3 lines and look_more appears;
                        // three lines or fewer leave the text whole and look_more untouched.
                        if (lineCount > 3) {
                            // 设置折叠状态最大显示行数
                            expertDetailIntroduction.setMaxLines(3);
                            look_more.setVisibility(View.VISIBLE);

                        }
                        // Returning true lets this frame draw rather than cancelling it.
                        return true;
                    }
                });

        expertDetailStudentNum.setText(String.valueOf(listBean.getUserNum()));
        expertDetailSolveNum.setText(String.valueOf(listBean.getQuestionNum()));
        // A fee of 0 shows "免费"; a fee of 20 shows "¥20/次 ".
        if (listBean.getQuestionFee() == 0) {
            expertDetailPayAsk.setText("免费");
        } else {
            expertDetailPayAsk.setText("¥" + listBean.getQuestionFee() + "/次 ");
        }

    }


    /**
     * Pushes the stored user id into the question adapter, then reloads the list from page 1.
     */
    private void updateInfo() {
        int userId = PreferencesUtils.getInt(ExpertDetailActivity.this, Constant.USERIDKEY);
        if (experQuestionListAdapter != null) {
            experQuestionListAdapter.setUserId(userId);
        }
        currentPage = 1;
        loadListData();
    }

    /**
     * The question adapter is checked first. Before teacher info arrives neither adapter exists,
     * so the spinners are just stopped and nothing is requested.
     */
    private void loadListData() {
        if (this.experQuestionListAdapter != null) {
            this.expertDetailActivityPresenter.getExperDetailData(String.valueOf(teacherId), String.valueOf(currentPage));
        } else if (this.courseListAdapter != null) {
            this.expertDetailActivityPresenter.getTeacherCourseListData(String.valueOf(teacherId), String.valueOf(currentPage));
        } else {
            this.expertDetailRefresh.endLoadingMore();
            this.expertDetailRefresh.endRefreshing();
        }
    }

    /**
     * Delivered on the main thread; only a Message whose what is 1104 reloads the list, and every
     * other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        if (message.what == 1104) {
            updateInfo();
        }
    }


    /**
     * Marks the list as finished, so later load-more gestures request nothing.
     */
    @Override
    public void applyResult() {

        isLoadMore = true;
        this.expertDetailRefresh.endLoadingMore();
        this.expertDetailRefresh.endRefreshing();
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
        this.expertDetailRefresh.endLoadingMore();
        this.expertDetailRefresh.endRefreshing();
    }


    @Override
    public void setAdapter() {

    }

    /**
     * Reached through the debouncing listener set up in ExpertDetailActivity_ViewBinding.
     */
    @OnClick(R.id.register_title_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.register_title_back) {
            finish();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        loadListData();
        isLoadMore = false;
    }

    /**
     * Returning false tells BGARefreshLayout not to enter loading-more. Otherwise the page goes up
     * by one, so after page 1 the request asks for page 2.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        loadListData();
        return true;
    }


    @Override
    public void unRegisterSomething() {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 子控件点击，进入问题详情（未登录时跳转登录）
     *
     * @param adapter  adapter
     * @param view     clicked child view
     * @param position item position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The default user id means nobody is logged in, so the user is sent to LoginActivity
        // instead.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            ExpertQuestionListEntity.EntityBean.ListBean item = (ExpertQuestionListEntity.EntityBean.ListBean) adapter.getItem(position);
            Bundle bu = new Bundle();
            // If no item exists at that position, the detail screen gets -1 as the question id.
            int questionId = -1;
            if (item != null) {
                questionId = item.getId();
            }
            bu.putInt(Constant.QUESTIONID_KEY, questionId);
            startActivity(QuestionDetailActivity.class, bu);
        }


    }


    /**
     * The item is cast to the type that matches the adapter chosen in showTeacherInfoSuccess: a
     * question when isTeacherQuestion is 1, otherwise a course.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (isTeacherQuestion == 1) {
            ExpertQuestionListEntity.EntityBean.ListBean item = (ExpertQuestionListEntity.EntityBean.ListBean) adapter.getItem(position);
            Bundle bu = new Bundle();
            int questionId = -1;
            if (item != null) {
                questionId = item.getId();
            }
            bu.putInt(Constant.QUESTIONID_KEY, questionId);
            startActivity(QuestionDetailActivity.class, bu);
        } else {

            CourseListEntity.EntityBean.ListBean item = (CourseListEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item != null) {
                Bundle bundle = new Bundle();
                int id = item.getId();
                String courseTypeKey = item.getCourseTypeKey();
                bundle.putInt(Constant.COURSEID, id);
                bundle.putString(Constant.COURSE_TYPE_KEY, courseTypeKey);
                bundle.putString(Constant.COURSE_IMG_KEY, item.getImageMap().getMobileUrlMap().getLarge());
                bundle.putString(Constant.COURSE_NAME, item.getCourseName());
                startActivity(CourseDetailActivity.class, bundle);
            }

        }

    }

    /**
     * Registered only on the pay-ask view in getHeaderView; a logged-out user goes to
     * LoginActivity, otherwise this teacher's id goes to PutQuestionActivity.
     */
    @Override
    public void onClick(View v) {
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            Bundle bu = new Bundle();
            bu.putInt(Constant.TEACHERID_KEY, teacherId);
            startActivity(PutQuestionActivity.class, bu);
        }
    }

    /**
     * The empty footer is added only if no footer exists yet, and load-more is blocked because
     * there are no pages to fetch.
     */
    @Override
    public void showExperAmmountEmpty() {
        if (this.experQuestionListAdapter != null && this.experQuestionListAdapter.getFooterLayoutCount() == 0) {
            this.experQuestionListAdapter.addFooterView(this.footView);
        }
        isLoadMore = true;
        this.expertDetailRefresh.endLoadingMore();
        this.expertDetailRefresh.endRefreshing();
    }

    /**
     * The isQuestion flag decides the list type: 1 builds the question adapter and requests
     * questions, and any other value builds the course adapter, hides pay-ask and requests
     * courses.
     */
    @Override
    public void showTeacherInfoSuccess(TeacherInfoEntity entity) {
        isTeacherQuestion = entity.getEntity().getIsQuestion();//0 未开通 ；1 开通
        if (isTeacherQuestion == 1) {
            course_qus_list.setText("问题列表");
            this.experQuestionListAdapter = new ExperQuestionListAdapter(R.layout.item_exper_question_list, questionListBeanList, this);
            this.experQuestionListAdapter.addHeaderView(this.headView);
            this.experQuestionListAdapter.setOnItemClickListener(this);
            this.experQuestionListAdapter.setOnItemChildClickListener(this);
            // With isFirstOnly(true), items animate only on their first appearance, not on every
            // rebind while scrolling.
            this.experQuestionListAdapter.isFirstOnly(true);
            this.expertDetailRecyclerView.setAdapter(this.experQuestionListAdapter);
            // The first request uses currentPage, which is 1 unless a refresh or load-more has
            // already changed it.
            this.expertDetailActivityPresenter.getExperDetailData(String.valueOf(teacherId), String.valueOf(currentPage));
        } else {
            course_qus_list.setText("课程列表");
            expert_detail_pay_ll.setVisibility(View.GONE);
            this.courseListAdapter = new CourseListAdapter(this, R.layout.item_recommend_course);
            this.courseListAdapter.addHeaderView(this.headView);
            this.courseListAdapter.setOnItemClickListener(this);
            this.courseListAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
            this.courseListAdapter.isFirstOnly(true);
            this.expertDetailRecyclerView.setAdapter(this.courseListAdapter);
            this.expertDetailActivityPresenter.getTeacherCourseListData(String.valueOf(teacherId), String.valueOf(currentPage));
        }
    }

    @Override
    public void showTeacherCourseListSuccess(CourseListEntity entity) {
        this.expertDetailRefresh.setPullDownRefreshEnable(true);
        expertDetailTotalQuestionNum.setText(String.valueOf("(" + entity.getEntity().getTotal() + ")"));
        if (entity.getEntity().getTotal() == 0) {//代表当前老师没有课程详情
            nodata_tv.setText("老师列表下还没有课程!");
            if (this.courseListAdapter.getFooterLayoutCount() == 0) {
                this.courseListAdapter.addFooterView(footView);
            }
        } else {
            if (currentPage == 1) {
                this.courseListAdapter.setNewData(entity.getEntity().getList());
            } else {
                this.courseListAdapter.addData(entity.getEntity().getList());
            }

            if (this.courseListAdapter != null && this.courseListAdapter.getFooterLayoutCount() == 1) {
                this.courseListAdapter.removeAllFooterView();
            }
        }

        this.expertDetailRefresh.endLoadingMore();
        this.expertDetailRefresh.endRefreshing();
    }
}
