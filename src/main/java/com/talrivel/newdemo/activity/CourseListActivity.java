/*
 * Shows a paged course list that can be narrowed by search text, subject, sort order and a
 * type/year filter. Each filter change stores its value in a field and calls getCourseAgain, which
 * restarts paging, so the next request uses every current filter. Replies come back through the
 * contract callbacks: page 1 replaces the adapter data and later pages append. Three popups share
 * one dismiss listener, and currentClick tells it which header arrow and label to reset.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.CourseListAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.CourseListContract;
import com.talrivel.newdemo.entity.AddClassEntity;
import com.talrivel.newdemo.entity.ClassAllEntity;
import com.talrivel.newdemo.entity.CourseListEntity;
import com.talrivel.newdemo.entity.VocationNewEntity;
import com.talrivel.newdemo.presenter.CourseListPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.RefreshUtil;
import com.talrivel.newdemo.util.ToastUtil;
import com.talrivel.newdemo.widget.ClassificationPop;
import com.talrivel.newdemo.widget.FilterPop;
import com.talrivel.newdemo.widget.SortPop;

import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CourseListActivity extends BaseActivity<CourseListPresenter, CourseListEntity> implements CourseListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate,
        SortPop.OnSortClickListener, FilterPop.OnFilterOKClickListener,
        ClassificationPop.OnSubjectItemClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.courseList_title_back)
    ImageView courseListTitleBack;
    @BindView(R.id.courseList_subjectName)
    TextView courseTitleName;
    @BindView(R.id.search_course)
    EditText searchCourse;
    @BindView(R.id.courseList_title_bottom_line)
    TextView courseListTitleBottomLine;
    @BindView(R.id.classification_text)
    TextView classificationText;
    @BindView(R.id.classification_image)
    ImageView classificationImage;
    @BindView(R.id.sort_text)
    TextView sortText;
    @BindView(R.id.sort_image)
    ImageView sortImage;
    @BindView(R.id.filter_text)
    TextView filterText;
    @BindView(R.id.filter_image)
    ImageView filterImage;
    @BindView(R.id.classification_layout)
    LinearLayout classificationLayout;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.courseList_recyclerView)
    RecyclerView courseListRecyclerView;
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
    @BindView(R.id.classification_title)
    LinearLayout classificationTitle;

    /**
     * Page to request next. It is reset to 1 by every new query and incremented by load-more.
     */
    private int currentPage = 1;
    /**
     * 0 means no subject filter; getList then sends null instead.
     */
    private int courseId;
    /**
     * When true, load-more is refused. applyResult sets it, and each new query clears it.
     */
    private boolean isLoadMore;
    private HashMap<String, List<VocationNewEntity.chilllBean>> datasVoactionkey;
    private CourseListPresenter courseListPresenter;
    private Bundle bundle;
    private CourseListAdapter courseListAdapter;
    private String orderType;
    private View footView;
    private String searchName;
    private String courseTypeKey;
    private String currentYear;
    private ClassificationPop classificationPop;
    private SortPop sortPop;
    private FilterPop filterPop;
    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;
    /**
     * 0 = none, 1 = classification, 2 = sort, 3 = filter; it selects which header the shared
     * dismiss listener restores.
     */
    private int currentClick = 0;
    private String subjectName;

    @Override
    protected View injectTarget() {
        // Container used by the base class for loading and error states.
        return findViewById(R.id.course_list_stateView);
    }

    @Override
    protected void reloadActivity() {
        // Retries with the current page and filters unchanged.
        getList();
    }

    public void getList() {
        // Empty search text and courseId 0 are turned into null so that no filter is sent for
        // them.
        courseListPresenter.getCourseListData(String.valueOf(currentPage), orderType, TextUtils.isEmpty(searchName) ? null : searchName,
                courseId == 0 ? null : String.valueOf(courseId), currentYear, courseTypeKey);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    public CourseListPresenter getPresenter() {
        courseListPresenter = new CourseListPresenter(this);
        return courseListPresenter;
    }


    @Override
    protected void initView() {
        // Relies on courseListPresenter having been assigned in getPresenter before this runs.
        courseListPresenter.attachView(this, this);
        showLoadingView();
        buildShowArrowAnima();
        buildDismissArrowAnima();
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(refreshViewHolder);
        courseListRefresh.setDelegate(this);
        courseListRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        courseListRecyclerView.setLayoutManager(layoutManager);

        // Search restarts at page 1. Unlike getList, it passes searchName as is, even when empty.
        searchCourse.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                searchName = searchCourse.getText().toString().trim();
                currentPage = 1;
                isLoadMore = false;
                courseListPresenter.getCourseListData(String.valueOf(currentPage), orderType, searchName,
                        courseId == 0 ? null : String.valueOf(courseId), currentYear, courseTypeKey);
            }
            // Returning false leaves the editor action unconsumed.
            return false;
        });
    }

    @Override
    protected void initData() {
        bundle = new Bundle();
        // A missing extra gives 0, which is treated as "all subjects".
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        subjectName = getIntent().getStringExtra(Constant.COURSE_NAME);
        courseTitleName.setText("课程列表");
        getList();
        // If the caller passed the subject map, the classification popup is built now. Otherwise
        // it is fetched, and showVocationData builds the popup later; until then the
        // classification tab only shows a toast.
        datasVoactionkey = (HashMap<String, List<VocationNewEntity.chilllBean>>) getIntent().getSerializableExtra(Constant.VOCATIONKEY);
        if (null == datasVoactionkey) {
            courseListPresenter.getVocationData();
        } else {
            classificationPop = new ClassificationPop(this, datasVoactionkey,"course");
            // onDismissListener is a field initializer, so it is already non-null here.
            classificationPop.setOnDismissListener(onDismissListener);
            classificationPop.setOnSubjectItemClickListener(this);
        }
        sortPop = new SortPop(this);
        sortPop.setOnDismissListener(onDismissListener);
        sortPop.setOnSortClickListener(this);
        filterPop = new FilterPop(this);
        filterPop.setOnDismissListener(onDismissListener);
        filterPop.setOnFilterOKClickListener(this);
        courseListAdapter = new CourseListAdapter(this, R.layout.item_recommend_course);
        courseListAdapter.setOnItemClickListener(this);
        courseListAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // Only the first appearance of each item animates.
        courseListAdapter.isFirstOnly(true);
        courseListRecyclerView.setAdapter(courseListAdapter);
    }


    @Override
    public void showClassListData(ClassAllEntity entity) {

    }

    @Override
    public void showDataSuccess(CourseListEntity entity) {
        List<CourseListEntity.EntityBean.ListBean> list = entity.getEntity().getList();
        // Page 1 replaces the list, so a new query never mixes with old results; later pages
        // append.
        if (currentPage == 1) {
            courseListAdapter.setNewData(list);
        } else {
            courseListAdapter.addData(list);
        }
        // Both indicators are ended because this reply may answer either a pull-to-refresh or a
        // load-more.
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Stops further load-more requests until the next query resets the flag.
        isLoadMore = true;
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    private View getFooterView() {
        // The parent is passed only for layout parameters; attachToRoot is false, so the footer is
        // not added here.
        footView = getLayoutInflater().inflate(R.layout.footview, (ViewGroup) courseListRecyclerView.getParent(), false);
        return footView;
    }

    @Override
    public void showDataError(String msg) {
        ToastUtil.showShort(msg);
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }


    @Override
    public void setAdapter() {

    }

    @Override
    public void onAddClassSuccess(AddClassEntity entity) {

    }


    //刷新事件
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-to-refresh clears the search box and reloads page 1 with the other filters kept.
        searchName = "";
        searchCourse.setText(searchName);
        getCourseAgain();
        isLoadMore = false;
    }

    //加载更多
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout that no loading started.
        if (isLoadMore) {
            return false;
        }
        // Example: with page 1 shown, a pull-up sets currentPage to 2 and requests page 2, which
        // showDataSuccess appends.
        currentPage += 1;
        getList();
        return true;
    }

    private void buildShowArrowAnima() {
        // Built only once; the same animation objects are reused for every tab.
        if (showArrowAnima != null) {
            return;
        }
        // Rotates the arrow 180 degrees about its centre. fillAfter keeps it flipped after the 450
        // ms run ends.
        showArrowAnima = new RotateAnimation(0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        // Reverse rotation, back to 0 degrees, used when a popup closes.
        dismissArrowAnima = new RotateAnimation(180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    private void startShowArrowAnima(ImageView imageView, TextView textView) {
        // Only imageView is checked; textView must be non-null.
        if (imageView == null) {
            return;
        }
        // Clearing first restarts the rotation from its start angle.
        imageView.clearAnimation();
        imageView.startAnimation(showArrowAnima);
        // Highlights the active tab. onDismiss restores the normal colour and arrow.
        textView.setTextColor(getResources().getColor(R.color.col_3e83e5));
        imageView.setBackgroundResource(R.drawable.down_arrow_bule);
    }

    private void startDismissArrowAnima(ImageView imageView) {
        if (imageView == null)
            return;
        imageView.clearAnimation();
        imageView.startAnimation(dismissArrowAnima);
    }


    @Override
    public void showVocationData(VocationNewEntity vocationNewEntity) {
        // Replaces the map used by the classification tab and builds its popup now that data
        // exists.
        datasVoactionkey = vocationNewEntity.getEntity();
        classificationPop = new ClassificationPop(this, datasVoactionkey,"course");
        classificationPop.setOnDismissListener(onDismissListener);
        classificationPop.setOnSubjectItemClickListener(this);

    }

    @OnClick({R.id.courseList_title_back, R.id.classification_layout, R.id.sort_layout, R.id.filter_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.courseList_title_back:
                finish();
                break;
            case R.id.classification_layout:
                // Until the subject map arrives, the popup has not been built, so only a toast is
                // shown.
                if (null == datasVoactionkey) {
                    showShortToast("请检查网络并重试");
                } else {
                    currentClick = 1;
                    // The arrow rotates only when the popup is closed, so tapping an open tab does
                    // not flip it again.
                    if (!classificationPop.isShowing()) {
                        startShowArrowAnima(classificationImage, classificationText);
                    }
                    classificationPop.showPopupWindow(courseListTitleBottomLine);
                }
                break;
            case R.id.sort_layout:
                currentClick = 2;
                if (!sortPop.isShowing()) {
                    startShowArrowAnima(sortImage, sortText);
                }
                sortPop.showPopupWindow(courseListTitleBottomLine);
                break;
            case R.id.filter_layout:
                currentClick = 3;
                if (!filterPop.isShowing()) {
                    startShowArrowAnima(filterImage, filterText);
                }
                filterPop.showPopupWindow(courseListTitleBottomLine);
                break;
        }
    }

    /**
     * Shared by all three popups; currentClick decides which tab's arrow and label it resets.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            if (currentClick == 1) {
                startDismissArrowAnima(classificationImage);
            } else if (currentClick == 2) {
                startDismissArrowAnima(sortImage);
            } else if (currentClick == 3) {
                startDismissArrowAnima(filterImage);
            }
            // The base result is returned, so this override only adds the arrow animation.
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
            // Restores the default colour and arrow drawable that startShowArrowAnima replaced.
            if (currentClick == 1) {
                classificationText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                classificationImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 2) {
                sortText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                sortImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 3) {
                filterText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                filterImage.setBackgroundResource(R.drawable.down_arrow);
            }
        }
    };

    @Override
    public void unRegisterSomething() {
        // With currentClick at 0, the dismiss callbacks change no header.
        currentClick = 0;
    }


    @Override
    public void onSortClick(int type) {
        // Types 1 to 4 map to time ascending, time descending, price descending and price
        // ascending, each with its own label string. Any other value is ignored.
        switch (type) {
            case 1:
                sortText.setText(getResources().getString(R.string.sort1));
                orderType = Constant.ASCENDINGBYTIME;
                getCourseAgain();
                break;
            case 2:
                sortText.setText(getResources().getString(R.string.sort2));
                orderType = Constant.DESCENDINGBYTIME;
                getCourseAgain();
                break;
            case 3:
                sortText.setText(getResources().getString(R.string.sort4));
                orderType = Constant.DESCENDINGBYPRICE;
                getCourseAgain();
                break;
            case 4:
                sortText.setText(getResources().getString(R.string.sort3));
                orderType = Constant.ASCENDINGBYPRICE;
                getCourseAgain();
                break;
        }
    }

    @Override
    public void onFilterOKClick(String selectType, String selectPrice) {
        Log.i("zq", "selectType" + selectType + "-----" + selectPrice);
        // Example: selectType equal to the all_course string, or empty, sends no type filter; any
        // other value is sent as the type key. Both arguments must be non-null, since equals is
        // called on them first.
        if (selectType.equals(getResources().getString(R.string.all_course))) {
            courseTypeKey = null;
        } else if (TextUtils.isEmpty(selectType)) {
            courseTypeKey = null;
        } else {
            courseTypeKey = selectType;
        }

        // The chosen price value is stored as currentYear and sent as the year argument.
        if (selectPrice.equals(getResources().getString(R.string.all_course))) {
            currentYear = null;
        } else if (TextUtils.isEmpty(selectPrice)) {
            currentYear = null;
        } else {
            currentYear = selectPrice;
        }
        getCourseAgain();
    }

    @Override
    public void onSubjectItemClick(int id, String title) {
        courseId = id;
        // Only the sort label returns to its default text; orderType keeps its value.
        sortText.setText(getResources().getString(R.string.sort));
        getCourseAgain();
    }

    private void getCourseAgain() {
        // Every new query starts from page 1 and lifts the load-more stop before requesting.
        currentPage = 1;
        isLoadMore = false;
        getList();
    }

    //课程详情
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data list is read by the clicked position.
        List<CourseListEntity.EntityBean.ListBean> data = adapter.getData();
        int id = data.get(position).getId();
        String courseTypeKey = data.get(position).getCourseTypeKey();
        // The same bundle is reused for every click, and each key is overwritten with the tapped
        // course's values.
        bundle.putInt(Constant.COURSEID, id);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseTypeKey);
        // Passes the large mobile image URL along with the id, type key and name to the detail
        // screen.
        bundle.putString(Constant.COURSE_IMG_KEY, data.get(position).getImageMap().getMobileUrlMap().getLarge());
        bundle.putString(Constant.COURSE_NAME, data.get(position).getCourseName());
        startActivity(CourseDetailActivity.class, bundle);
    }
}
