/*
 * Shows one class: its name and image come from the launching intent, and its summary, counts and
 * join button come from the class details request, above a paged list of its topics. The presenter
 * answers through showDataSuccess, onTopicListResult, onEmpty and the join callbacks, while the
 * refresh layout drives paging through currentPage. A pull refresh reloads only the topic list;
 * reloadActivity reloads both the details and the topics.
 */
package com.talrivel.newdemo.community;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.adapter.ClassDetailsListAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.ClassDetailsContract;
import com.talrivel.newdemo.entity.AddClassEntity;
import com.talrivel.newdemo.entity.ClassDetailEntity;
import com.talrivel.newdemo.entity.ClassTopicListEntity;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.presenter.ClassDetailsPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.RefreshUtil;
import com.talrivel.newdemo.util.UriUtils;

/**
 * 班级详情:班级信息、加入班级、班级话题列表
 */
public class ClassDetailsActivity extends BaseActivity<ClassDetailsPresenter, ClassDetailEntity>
        implements ClassDetailsContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.class_details_back)
    ImageView classDetailsBack;
    @BindView(R.id.class_details_name)
    TextView classDetailsName;
    @BindView(R.id.class_details_img)
    SimpleDraweeView classDetailsImg;
    @BindView(R.id.class_details_summary)
    TextView classDetailsSummary;
    @BindView(R.id.class_details_count)
    TextView classDetailsCount;
    @BindView(R.id.class_details_join)
    TextView classDetailsJoin;
    @BindView(R.id.class_details_empty)
    TextView classDetailsEmpty;
    @BindView(R.id.class_details_refresh)
    BGARefreshLayout classDetailsRefresh;
    @BindView(R.id.class_details_list)
    RecyclerView classDetailsList;

    private ClassDetailsPresenter classDetailsPresenter;
    private ClassDetailsListAdapter adapter;
    private String classId;
    /**
     * Page of topics last requested; page 1 means the list is replaced, and higher pages are
     * appended.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_details;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.class_details_refresh);
    }

    @Override
    public ClassDetailsPresenter getPresenter() {
        classDetailsPresenter = new ClassDetailsPresenter(this);
        return classDetailsPresenter;
    }

    @Override
    protected void initView() {
        // Needs getPresenter to have been called first, since that is where classDetailsPresenter
        // is set.
        classDetailsPresenter.attachView(this, this);
        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
        String className = getIntent().getStringExtra(Constant.CLASS_NAME);
        classDetailsName.setText(className);
        classDetailsImg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, getIntent().getStringExtra(Constant.USER_HEAD_URL)));
        classDetailsBack.setOnClickListener(view -> finish());
        classDetailsJoin.setOnClickListener(view -> classDetailsPresenter.addClass(classId, 0));
        classDetailsRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        classDetailsRefresh.setDelegate(this);
        classDetailsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ClassDetailsListAdapter(R.layout.item_topic_list, null, className);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            ClassTopicListEntity.EntityBean.ListBean topic = adapter.getItem(position);
            // A topic whose lookPermission is other than 1 needs a login: while localUserId still
            // equals USERDEFAULTID, a toast is shown and the login screen opens instead of the
            // topic.
            if (topic.getLookPermission() != 1 && localUserId == Constant.USERDEFAULTID) {
                showShortToast("该话题需要登陆后浏览");
                startActivity(LoginActivity.class, bundleHere);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(Constant.CLASS_ID_KEY, String.valueOf(topic.getClassesId()));
            bundle.putString(Constant.TOPIC_ID, String.valueOf(topic.getId()));
            startActivity(TopicDetailsActivity.class, bundle);
        });
        // Tapping a topic image opens a photo preview of that topic's pictures at the tapped
        // position.
        adapter.setOnImageClickListener(layout -> startActivity(BGAPhotoPreviewActivity.newIntent(this, null,
                layout.getData(), layout.getCurrentClickItemPosition())));
        classDetailsList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Only the first load shows the StateView loading state; pull refreshes call the presenter
        // without it.
        showLoadingView();
        reloadActivity();
    }

    @Override
    protected void reloadActivity() {
        // Resets paging so the topic result replaces the list rather than being appended to it.
        currentPage = 1;
        classDetailsPresenter.getClassDetails(classId);
        classDetailsPresenter.getClassTopicList(classId, currentPage);
    }

    @Override
    public void showDataSuccess(ClassDetailEntity classDetailEntity) {
        ClassDetailEntity.EntityBean entity = classDetailEntity.getEntity();
        // A response without an entity leaves the header as it was.
        if (entity == null) {
            return;
        }
        classDetailsSummary.setText(entity.getSummary());
        // For example, 30 students and 5 topics reads as "30名学员 · 5个话题".
        classDetailsCount.setText(entity.getStudentCount() + "名学员 · " + entity.getTopicCount() + "个话题");
        // The join button shows only while the user has not joined.
        classDetailsJoin.setVisibility(entity.isJoin() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTopicListResult(ClassTopicListEntity classTopicListEntity) {
        // Any result hides the empty text that onEmpty may have shown.
        classDetailsEmpty.setVisibility(View.GONE);
        if (currentPage == 1) {
            adapter.setNewData(classTopicListEntity.getEntity().getList());
        } else {
            adapter.addData(classTopicListEntity.getEntity().getList());
        }
    }

    @Override
    public void onEmpty() {
        // Clears the list before showing the empty text, and ends both the refresh and load-more
        // animations through applyResult.
        adapter.setNewData(null);
        classDetailsEmpty.setVisibility(View.VISIBLE);
        applyResult();
    }

    @Override
    public void onAddClassSuccess(AddClassEntity addClassEntity) {
        showShortToast("加入班级成功");
        // Hidden at once, then the details are fetched again so the counts and join state come
        // from the server.
        classDetailsJoin.setVisibility(View.GONE);
        classDetailsPresenter.getClassDetails(classId);
    }

    @Override
    public void onAddClassFailed() {
        showShortToast("加入班级失败");
    }

    @Override
    public void onCourseInfoSuccess(CourseDetailEntity.DetailEntity detailEntity) {

    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
        // Both are ended because the same callback serves pull refresh and load more.
        classDetailsRefresh.endRefreshing();
        classDetailsRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull refresh reloads only the first topic page, not the class details.
        currentPage = 1;
        classDetailsPresenter.getClassTopicList(classId, currentPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // isMore is read from the presenter; returning false tells the layout that no load-more
        // request was started.
        if (!classDetailsPresenter.isMore) {
            return false;
        }
        // E.g. with page 2 shown, page 3 is requested and onTopicListResult appends it.
        currentPage++;
        classDetailsPresenter.getClassTopicList(classId, currentPage);
        return true;
    }
}
