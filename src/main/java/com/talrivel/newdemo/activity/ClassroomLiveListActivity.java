/*
 * Lists live classroom courses page by page inside a filter drop menu, which supplies the list,
 * the refresh layout, kind filtering and sorting. Filter changes, refresh and load-more all send
 * subjectId, orderType and currentPage to the presenter. showDataSuccess replaces or extends the
 * list depending on currentPage, and setLiveListError rolls the page back. formatData flattens the
 * kind map from the presenter into header and item sections for the menu. The back button and key
 * presses close an open menu first and leave the screen only when the menu is closed.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.ClassroomLiveListAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.ClassRoomListContract;
import com.talrivel.newdemo.entity.ClassRoomKindEntity;
import com.talrivel.newdemo.entity.ClassRoomKindSection;
import com.talrivel.newdemo.entity.LiveCourseListEntity;
import com.talrivel.newdemo.main.ClassroomLiveDetailActivity;
import com.talrivel.newdemo.presenter.ClassRoomListPresenter;
import com.talrivel.newdemo.widget.LiveListFilterDropMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassroomLiveListActivity extends BaseActivity<ClassRoomListPresenter, LiveCourseListEntity> implements ClassRoomListContract.View {

    //条件过滤
    @BindView(R.id.list_filter_menu)
    LiveListFilterDropMenu listFilterMenu;
    /**
     * Sort order sent with every list request; it starts at 0 and is set in onSortFilter.
     */
    private int orderType;
    /**
     * Owned by listFilterMenu and fetched from it in initView rather than bound from the layout.
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * Empty until a kind is picked; the first item built in formatData also has an empty id, so
     * picking it brings the request back to this starting value.
     */
    private String subjectId = "";
    private int currentPage = 1;
    private ClassroomLiveListAdapter listAdapter;

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.list_filter_menu);
    }

    @Override
    public ClassRoomListPresenter getPresenter() {
        return new ClassRoomListPresenter();
    }

    @Override
    protected void reloadActivity() {
        // Restarts from page 1 and fetches the kinds again as well.
        currentPage = 1;
        mPresenter.getLiveList(subjectId, orderType, currentPage);
        mPresenter.getKindList();
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        // The list and refresh views come from listFilterMenu, so the menu must already be bound
        // when initView runs.
        RecyclerView listView = listFilterMenu.getListView();
        refreshLayout = listFilterMenu.getRefreshView();
        listView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ClassroomLiveListAdapter();
        listAdapter.setEmptyView(R.layout.classroom_live_list_empty_layout, listView);
        listView.setAdapter(listAdapter);
        //上拉加载更多
        listAdapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request, so the reply is appended to the current list.
            currentPage++;
            mPresenter.getLiveList(subjectId, orderType, currentPage);
        }, listView);
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            mPresenter.getLiveList(subjectId, orderType, currentPage);
        });
        //条件过滤
        listFilterMenu.setOnFilterListener(new LiveListFilterDropMenu.OnFilterListener() {
            @Override
            public void onKindFilter(String kindId) {
                // A new kind resets to page 1, so the reply replaces the list instead of being
                // added after results for the previous filter.
                subjectId = kindId;
                currentPage = 1;
                mPresenter.getLiveList(subjectId, orderType, currentPage);
            }

            @Override
            public void onSortFilter(int type) {
                // Same reset as for a kind change; the current subjectId is kept.
                orderType = type;
                currentPage = 1;
                mPresenter.getLiveList(subjectId, orderType, currentPage);
            }
        });


        //列表的点击事件
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveCourseListEntity.EntityBean.ListBean listBean = (LiveCourseListEntity.EntityBean.ListBean) adapter.getItem(position);
            if (listBean != null) {
                int courseId = listBean.getId();
                Bundle bundle = new Bundle();
                // The id goes under the plain key "courseId", which the detail activity has to
                // read under that same key.
                bundle.putInt("courseId", courseId);
                startActivity(ClassroomLiveDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        showLoadingView();
        // Kinds and the first page are requested together, and their replies arrive separately
        // through setKindList and showDataSuccess.
        mPresenter.getKindList();
        mPresenter.getLiveList(subjectId, orderType, currentPage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_live_list;
    }

    @Override
    public void showDataSuccess(LiveCourseListEntity entity) {
        refreshLayout.setRefreshing(false);
        boolean hasNextPage = entity.getEntity().isHasNextPage();

        // Page 1 replaces the data and later pages are appended; hasNextPage then decides whether
        // load-more stays active.
        if (currentPage == 1) {
            listAdapter.setNewData(entity.getEntity().getList());
        } else {
            listAdapter.addData(entity.getEntity().getList());
        }
        if (hasNextPage) {
            listAdapter.loadMoreComplete();
        } else {
            listAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void setLiveListError() {
        // Undoes the increment made before a load-more request, so the next attempt asks for the
        // same page; a failed page 3 leaves currentPage at 2.
        currentPage -= 1;
        refreshLayout.setRefreshing(false);
        listAdapter.loadMoreFail();
    }

    @Override
    public void setKindList(Map<String, List<ClassRoomKindEntity.EntityBean>> map) {
        listFilterMenu.setFilterData(formatData(map));
    }

    /**
     * Builds a flat section list. It starts with a header and an item with an empty id, both
     * carrying the same label. Then each top-level kind under key "0" adds a header with its name,
     * followed by one item for each child kind stored in the map under that kind's id. A top-level
     * kind whose child list is null or empty gets a header only. Order follows the order of the
     * lists in the map.
     */
    private List<ClassRoomKindSection> formatData(Map<String, List<ClassRoomKindEntity.EntityBean>> map) {
        List<ClassRoomKindSection> list = new ArrayList<>();
        list.add(new ClassRoomKindSection(true, "全部"));
        list.add(new ClassRoomKindSection(new ClassRoomKindEntity.EntityBean("", "全部")));
        List<ClassRoomKindEntity.EntityBean> toplist = map.get("0");
        for (ClassRoomKindEntity.EntityBean house: toplist){
            list.add(new ClassRoomKindSection(true,house.getSubjectName()));
            List<ClassRoomKindEntity.EntityBean> beanList = map.get(house.getId());
            if(beanList == null || beanList.isEmpty())
                continue;
            for (ClassRoomKindEntity.EntityBean room:beanList){
                // Each child is copied into a new EntityBean that holds only its id and subject
                // name.
                list.add(new ClassRoomKindSection(new ClassRoomKindEntity.EntityBean(room.getId(),room.getSubjectName())));
            }
        }
        return list;
    }
    @OnClick(R.id.live_classroom_back)
    public void onViewClicked() {
        // While the menu is open, the back button closes it and keeps the activity.
        if (listFilterMenu.isVisibility()) {
            listFilterMenu.closeMenu();
        }else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies to any key, not just back: while the menu is open it is closed and false is
        // returned without calling super.onKeyDown, so the press does not also finish the
        // activity.
        if (listFilterMenu.isVisibility()) {
            listFilterMenu.closeMenu();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
