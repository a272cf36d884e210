/*
 * Lists the exams of one class in a pull-to-refresh RecyclerView, with classification, sort and
 * filter pop-ups under the header. getPresenter creates the presenter, and initView then attaches
 * it, registers EventBus, reads examId and builds the pop-ups. initData sets up the adapter and
 * makes the first request through getListData. Results are appended to examListData, so every full
 * reload clears that list first through getExamlistAgain. currentClick links the header that was
 * tapped to the shared dismiss listener, which restores that header's arrow and text colour.
 */
package com.talrivel.newdemo.exam.acticity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.OpenMemberActivity;
import com.talrivel.newdemo.activity.SubmitOrderActivity;
import com.talrivel.newdemo.app.DemoApplication;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.entity.VocationNewEntity;
import com.talrivel.newdemo.exam.adapter.ExamRealTestAdapter;
import com.talrivel.newdemo.exam.contract.ExamRealTopicContract;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.ExamListEntity;
import com.talrivel.newdemo.exam.presenter.ExamRealTopicPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.RefreshUtil;
import com.talrivel.newdemo.widget.ClassificationPop;
import com.talrivel.newdemo.widget.ExamFilterPop;
import com.talrivel.newdemo.widget.ExamSortPop;
import com.talrivel.newdemo.widget.RealMsgPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Serves as the presenter's view and as the listener for the pop-up, refresh and list-item events,
 * so all of these callbacks run on this activity.
 */
public class CheckToClassExamActivity extends BaseActivity<ExamRealTopicPresenter, ExamListEntity>
        implements ExamRealTopicContract.View, ClassificationPop.OnSubjectItemClickListener,
        ExamSortPop.OnSortClickListener, ExamFilterPop.OnFilterOKClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    //分类选项点击标识
    private static final int CLASSIFICATION_CLICK = 1;
    //排序选项点击标识
    private static final int SORT_CLICK = 2;
    //筛选选项点击标识
    private static final int FILTER_CLICK = 3;
    @BindView(R.id.real_classification_text)
    TextView realClassificationText;
    @BindView(R.id.real_classification_image)
    ImageView realClassificationImage;
    @BindView(R.id.real_classification_layout)
    LinearLayout realClassificationLayout;
    @BindView(R.id.real_sort_text)
    TextView realSortText;
    @BindView(R.id.real_sort_image)
    ImageView realSortImage;
    @BindView(R.id.real_sort_layout)
    LinearLayout realSortLayout;
    @BindView(R.id.real_filter_text)
    TextView realFilterText;
    @BindView(R.id.real_filter_image)
    ImageView realFilterImage;
    @BindView(R.id.real_filter_layout)
    LinearLayout realFilterLayout;
    @BindView(R.id.real_topic_recyclerView)
    RecyclerView realTopicRecyclerView;
    @BindView(R.id.exam_list_refresh)
    BGARefreshLayout examListRefresh;
    @BindView(R.id.real_exam_title_bottom_line)
    View realExamTitleBottomLine;
    /**
     * Passed to realTestAdapter in initData; new rows are added here and the adapter is then
     * notified.
     */
    private ArrayList<ExamListEntity.EntityBean.ListBean> examListData;
    private ExamRealTestAdapter realTestAdapter;
    private ClassificationPop classificationPop;//分类选项弹出框
    private ExamSortPop sortPop;//排序选项弹出框
    private ExamFilterPop filterPop;//筛选选项弹出框
    /**
     * Set to 1, 2 or 3 by a header tap and read by onDismissListener; while it is still 0, a
     * dismiss changes nothing.
     */
    private int currentClick = 0;//记录当前点击模块
    private Bundle bundle;
    private RealMsgPop realMsgPop;
    /**
     * initView calls attachView on this field, so getPresenter must already have run when initView
     * starts.
     */
    private ExamRealTopicPresenter examRealTopicPresenter;
    private int examId;//试卷ID
    private String subjectId;//分类id
    private String currentOrder;//排序id
    private String currentYear;//筛选年份
    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;
    /**
     * Set to true by applyResult and back to false by pull-to-refresh or a free join; while it is
     * true, load-more is refused.
     */
    private boolean isLoadMore;
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.act_check_to_class_exam;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_list_stateView);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public ExamRealTopicPresenter getPresenter() {
        examRealTopicPresenter = new ExamRealTopicPresenter(this);
        return examRealTopicPresenter;
    }

    @Override
    protected void initView() {
        examRealTopicPresenter.attachView(this, this);
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Falls back to 0 when the intent carries no examId.
        examId = getIntent().getIntExtra("examId", 0);
        // classificationPop is built only in showVocationData; until that callback runs, the
        // classification header ignores taps.
        examRealTopicPresenter.getVocationData();
        // 初始化箭头动画
        buildShowArrowAnima();
        buildDismissArrowAnima();
        //初始化弹出选项
        realMsgPop = new RealMsgPop(this);
        sortPop = new ExamSortPop(this);
        // The three pop-ups share one dismiss listener, which tells them apart through
        // currentClick.
        sortPop.setOnDismissListener(onDismissListener);
        sortPop.setOnSortClickListener(this);
        filterPop = new ExamFilterPop(this);
        filterPop.setOnDismissListener(onDismissListener);
        filterPop.setOnFilterOKClickListener(this);
        //下拉刷新组件
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        examListRefresh.setRefreshViewHolder(refreshViewHolder);
        examListRefresh.setDelegate(this);
        //初始化Recyclerview
        realTopicRecyclerView.setHasFixedSize(true);
        realTopicRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        // Reuses the list if it already exists and empties it, so a second run of initData starts
        // with no rows.
        if (examListData == null) {
            examListData = new ArrayList<>();
        }
        if (examListData.size() > 0) {
            examListData.clear();
        }
        bundle = new Bundle();
        // The message pop-up shows only while the REALMSGKEY flag is unset. The flag is written at
        // once, before the 2 second delay ends, so the pop-up is not shown on a later visit even
        // if this screen closes before it appears.
        if (!PreferencesUtils.getBoolean(this, Constant.REALMSGKEY)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    realMsgPop.showPopupWindow();
                }
            }, 2000);
            PreferencesUtils.putBoolean(this, Constant.REALMSGKEY, true);
        }
        realTestAdapter = new ExamRealTestAdapter(R.layout.item_exam_real, examListData);
        realTestAdapter.setOnItemClickListener(this);
        realTestAdapter.setOnItemChildClickListener(this);
        // Lets the adapter's item animation run each time a row comes into view, not only the
        // first time.
        realTestAdapter.isFirstOnly(false);
        realTopicRecyclerView.setAdapter(realTestAdapter);
        showLoadingView();
        //获取考试列表数据
        getListData(examId);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(ExamListEntity result) {
        // Copies the response's seal switch into the global on DemoApplication, then appends the
        // rows. Both refresh indicators are ended because either a pull or a load-more may have
        // started the request.
        DemoApplication.sealSwitch = result.getSealSwitch();
        List<ExamListEntity.EntityBean.ListBean> list = result.getEntity().getList();
        examListData.addAll(list);
        realTestAdapter.notifyDataSetChanged();
        examListRefresh.endRefreshing();
        examListRefresh.endLoadingMore();
    }

    @Override
    public void setClassCheckExamList(ExamListEntity examListEntity) {
        // Handles the class exam list the same way as showDataSuccess: it appends the rows and
        // never replaces them, so callers clear the list first when they want fresh data.
        DemoApplication.sealSwitch = examListEntity.getSealSwitch();
        List<ExamListEntity.EntityBean.ListBean> list = examListEntity.getEntity().getList();
        examListData.addAll(list);
        realTestAdapter.notifyDataSetChanged();
        examListRefresh.endRefreshing();
        examListRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Stops further paging, because onBGARefreshLayoutBeginLoadingMore returns false while
        // this flag is true.
        isLoadMore = true;
        examListRefresh.endRefreshing();
        examListRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        examListRefresh.endRefreshing();
        examListRefresh.endLoadingMore();
    }

    /**
     * 初始化显示箭头的属性动画
     */
    private void buildShowArrowAnima() {
        // Built once and reused; the guard makes later calls do nothing.
        if (showArrowAnima != null) {
            return;
        }
        // 箭头向上动画
        showArrowAnima = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    /**
     * 初始化取消箭头的属性动画
     */
    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        // 箭头向下动画
        dismissArrowAnima = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    private void startShowArrowAnima(ImageView arrow, TextView textView) {
        if (arrow == null) {
            return;
        }
        // Clearing first cuts off a dismiss rotation that is still running, so the show rotation
        // starts from a known state; the label also turns blue and the arrow drawable is swapped.
        arrow.clearAnimation();
        arrow.startAnimation(showArrowAnima);
        textView.setTextColor(getResources().getColor(R.color.col_3e83e5));
        arrow.setBackgroundResource(R.drawable.down_arrow_bule);
    }

    private void startDismissArrowAnima(ImageView arrow) {
        if (arrow == null) {
            return;
        }
        arrow.clearAnimation();
        arrow.startAnimation(dismissArrowAnima);
    }

    @OnClick({R.id.real_topic_back, R.id.real_classification_layout, R.id.real_sort_layout, R.id.real_filter_layout})
    public void onViewClicked(View v) {
        // currentClick is set before the pop-up is shown so the shared dismiss listener resets the
        // right header. The arrow rotates only if the pop-up is not already showing, so a second
        // tap does not flip it again.
        switch (v.getId()) {
            case R.id.real_classification_layout:
                // The classification pop-up may not be built yet, because it waits for the
                // vocation data; until then this tap does nothing.
                if (classificationPop == null) {
                    break;
                }
                currentClick = CLASSIFICATION_CLICK;
                if (!classificationPop.isShowing()) {
                    startShowArrowAnima(realClassificationImage, realClassificationText);
                }
                classificationPop.showPopupWindow(realExamTitleBottomLine);
                break;
            case R.id.real_sort_layout:
                currentClick = SORT_CLICK;
                if (!sortPop.isShowing()) {
                    startShowArrowAnima(realSortImage, realSortText);
                }
                sortPop.showPopupWindow(realExamTitleBottomLine);
                break;
            case R.id.real_filter_layout:
                currentClick = FILTER_CLICK;
                if (!filterPop.isShowing()) {
                    startShowArrowAnima(realFilterImage, realFilterText);
                }
                filterPop.showPopupWindow(realExamTitleBottomLine);
                break;
            case R.id.real_topic_back:
                finish();
                break;
        }
    }

    @Override
    public void onSubjectItemClick(int id, String name) {
        // Stores the chosen subject id as a string, sets the sort label back to its default text,
        // returns to page 1 and reloads.
        subjectId = String.valueOf(id);
        realSortText.setText(getResources().getString(R.string.sort));
        currentPage = 1;
        getExamlistAgain();
    }

    @Override
    public void onSortClick(int id) {
        // Ids 1 to 4 each set a label; id 1 clears the order and ids 2 to 4 pick an order
        // constant. Any other id leaves the label and order as they are, but the list still
        // reloads.
        switch (id) {
            case 1:
                realSortText.setText(getResources().getString(R.string.sort1));
                currentOrder = null;
                break;
            case 2:
                realSortText.setText(getResources().getString(R.string.sort5));
                currentOrder = Constant.REALBYTIME_LOW;
                break;
            case 3:
                realSortText.setText(getResources().getString(R.string.sort4));
                currentOrder = Constant.REALBYPRICE_LOW;
                break;
            case 4:
                realSortText.setText(getResources().getString(R.string.sort3));
                currentOrder = Constant.REALBYPRICE;
                break;
        }
        getExamlistAgain();
    }

    /**
     * 接收EventBus传递的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(Message msg) {
        // Runs on the main thread; only messages whose what is 1104 trigger a reload, and any
        // other message is ignored.
        if (msg.what == 1104) {
            getExamlistAgain();
        }
    }

    //重新获取考试列表
    private void getExamlistAgain() {
        // The list is cleared before the request because the result callbacks append; without this
        // step, every reload would repeat the existing rows.
        if (examListData != null) {
            examListData.clear();
        }
        getListData(examId);
    }

    //获取查看完整班级的考试
    public void getListData(int id) {
        // Sends only the inherited localUserId and the given id to the presenter.
        examRealTopicPresenter.getClassCheckExamList(localUserId, id);
    }

    @Override
    public void onFilterOKClick(String year) {
        // Both the "all" label and an empty string mean no year filter. year must not be null,
        // because equals is called on it before the emptiness check.
        if(year.equals(getResources().getString(R.string.all_course))){
            currentYear = null;
        }else if(TextUtils.isEmpty(year)){
            currentYear = null;
        }else{
            currentYear = year;
        }
        currentPage = 1;
        getExamlistAgain();
    }

    @Override
    public void showVocationData(VocationNewEntity vocationNewEntity) {
        // Builds the classification pop-up from the vocation entity with the "examreal" string and
        // attaches the shared dismiss listener, which enables the classification header.
        classificationPop = new ClassificationPop(this, vocationNewEntity.getEntity(), "examreal");
        classificationPop.setOnDismissListener(onDismissListener);
        classificationPop.setOnSubjectItemClickListener(this);
    }

    @Override
    public void showTrueExam(CreateCustomExamEntity examEntity) {
        ExamBeginAcitivity.start(this, examEntity.getEntity());
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Returns to page 1 and reloads the whole list, then clears isLoadMore so that load-more
        // works again.
        currentPage = 1;
        getExamlistAgain();
        isLoadMore = false;
    }

    /**
     * 上拉加载监听
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false while isLoadMore is true tells the layout not to show loading. Otherwise
        // the page counter goes up, for example from 1 to 2, and the list is requested without
        // clearing, so the new rows are appended.
        if (isLoadMore) {
            return false;
        } else {
            currentPage += 1;
            getListData(examId);
            return true;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A user still holding the default id is sent to login with bundleHere, and the tapped row
        // is not handled.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            ExamListEntity.EntityBean.ListBean listBean = (ExamListEntity.EntityBean.ListBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.exam_now_in://立即参加
                    mPresenter.startTrueExam(String.valueOf(listBean.getId()));
                    break;
                case R.id.buy_now://立即报名
                    // The path depends on the text currently shown on the row's button. The "立即报名"
                    // label leads to the paid order screen; any other text creates a free order.
                    String recordText = ((Button) adapter.getViewByPosition(realTopicRecyclerView, position, R.id.buy_now)).getText().toString();
                    if (recordText.equals("立即报名")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constant.EXAM_TRUE_ID, listBean.getId());
                        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_EXAM);
                        startActivity(SubmitOrderActivity.class, bundle);
                    } else {
                        String payType = listBean.getExamBuyStatus().getPayType();
                        // This local examId shadows the field: it is the row's id, not the id
                        // taken from the intent.
                        int examId = listBean.getId();
                        int recordId = listBean.getExamBuyStatus().getRecordId();
                        // The order string is built as the row id, then ORDER_EXAM, then 1, joined
                        // by hyphens; for row id 42 it becomes "42-" + ORDER_EXAM + "-1". The row
                        // position is passed along with it.
                        mPresenter.createFreeOrder(String.valueOf(recordId), payType, examId + "-" + Constant.ORDER_EXAM + "-" + "1", "APP", position);
                    }
                    break;
                case R.id.open_member://开通会员
                    startActivity(OpenMemberActivity.class);
                    break;
            }
        }
    }

    @Override
    public void freeJoinSuccess(String s) {
        showShortToast(s);
        currentPage = 1;
        getExamlistAgain();
        isLoadMore = false;
    }

    @Override
    public void unRegisterSomething() {
        //解注册EventBus
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 弹出框消失时关闭箭头
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            // Rotates back the arrow of whichever header opened the pop-up, as recorded in
            // currentClick.
            if (currentClick == CLASSIFICATION_CLICK) {
                startDismissArrowAnima(realClassificationImage);
            } else if (currentClick == SORT_CLICK) {
                startDismissArrowAnima(realSortImage);
            } else if (currentClick == FILTER_CLICK) {
                startDismissArrowAnima(realFilterImage);
            }
            // Returns the default result so the dismissal goes ahead as usual.
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
            // Undoes the blue text and arrow drawable that startShowArrowAnima set, putting the
            // header back in its idle look.
            if (currentClick == CLASSIFICATION_CLICK) {
                realClassificationText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                realClassificationImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == SORT_CLICK) {
                realSortText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                realSortImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == FILTER_CLICK) {
                realFilterText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                realFilterImage.setBackgroundResource(R.drawable.down_arrow);
            }
        }
    };
}
