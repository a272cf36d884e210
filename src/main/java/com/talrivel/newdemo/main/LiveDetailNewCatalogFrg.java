/*
 * Shows a live course's catalog as an expandable list and passes the bottom bar buttons to the
 * hosting LiveDetailNewAct. initData attaches the presenter and requests the catalog using the
 * stored user ID and the activity's courseId; the result comes back through showDataSuccess or
 * showDataError. showDataSuccess flattens the catalog into parent items with their children
 * attached as sub-items, builds the adapter with an empty view, and expands every group. The
 * fragment must be hosted by a LiveDetailNewAct, because getActivity is cast to that type.
 */
package com.talrivel.newdemo.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.LiveCourseDetailCatalogAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.contract.LiveDetailNewCatalogFrgContract;
import com.talrivel.newdemo.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.newdemo.entity.LiveCourseDetailEntity;
import com.talrivel.newdemo.presenter.LiveDetailNewCatalogFrgPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：直播课程目录fragment
 */
public class LiveDetailNewCatalogFrg extends BaseFragment<LiveDetailNewCatalogFrgPresenter, LiveCourseDetailCatalogEntity> implements LiveDetailNewCatalogFrgContract.View {
    @BindView(R.id.rcl_live_catalog)
    RecyclerView recyclerView;

    /**
     * Rebuilt on each successful load; null until the first one.
     */
    private LiveCourseDetailCatalogAdapter adapter;
    /**
     * Set only in getPresenter, and initData reads it, so getPresenter must have run before
     * initData.
     */
    private LiveDetailNewCatalogFrgPresenter presenter;
    private String catalogId;
    /**
     * Reused across loads: generateDatas clears and refills this same list object, which the
     * latest adapter also holds.
     */
    private ArrayList<MultiItemEntity> entityList;
    /**
     * Host activity, cached in initData and used by the feedback and share buttons.
     */
    LiveDetailNewAct activity;

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void doRetry() {

    }

    /**
     * A failed catalog request only shows a short toast; the list keeps whatever it showed before.
     */
    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showDataSuccess(LiveCourseDetailCatalogEntity courseDetailCatalog) {
        ArrayList<MultiItemEntity> datas = generateDatas(courseDetailCatalog);
        adapter = new LiveCourseDetailCatalogAdapter(datas, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The empty view is set before the adapter is attached, so an empty catalog shows the
        // no-data layout, whose text is replaced on the next lines.
        adapter.setEmptyView(R.layout.empty_expert_detail, recyclerView);
        final TextView emptyTv = adapter.getEmptyView().findViewById(R.id.nodata_tv);
        emptyTv.setText("暂时没有直播目录");
        recyclerView.setAdapter(adapter);
        // expandAll opens every group, so sub-items show without a tap.
        adapter.expandAll();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_live_detail_new_catalog;
    }

    /**
     * Zero marks that this page has no retry area.
     */
    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        LiveCourseDetailEntity entity = (LiveCourseDetailEntity) getArguments().get("liveDetail");
    }

    /**
     * Flattens the catalog for the multi-item adapter. Each top-level bean goes into the list,
     * while its children become its sub-items rather than list entries, so expanding a group
     * inserts them. For example, two chapters with 3 and 0 children give a list of 2 items, the
     * first holding sub-items with sort 0, 1 and 2.
     */
    private ArrayList<MultiItemEntity> generateDatas(LiveCourseDetailCatalogEntity courseDetailCatalog) {
        if (entityList == null) {
            entityList = new ArrayList<MultiItemEntity>();
        } else {
            entityList.clear();
        }
        // A null entity list leaves the result empty, so the adapter shows its empty view.
        List<LiveCourseDetailCatalogEntity.EntityBean> entity = courseDetailCatalog.getEntity();
        if (entity != null) {
            for (int i = 0; i < entity.size(); i++) {
                entityList.add(entity.get(i));
                if (entity.get(i).getChildCourseCatalogList() != null) {
                    // Children are added only when the bean has no sub-items yet, so a bean object
                    // seen again on a later call does not get duplicates.
                    if (!entity.get(i).hasSubItem()) {
                        for (int j = 0; j < entity.get(i).getChildCourseCatalogList().size(); j++) {
                            // Sort is the child's position within its parent, starting at 0.
                            entity.get(i).getChildCourseCatalogList().get(j).setSort(j);
                            entity.get(i).addSubItem(entity.get(i).getChildCourseCatalogList().get(j));
                        }
                    }
                }
            }
        }
        return entityList;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view is attached before the request so the presenter has somewhere to deliver the
        // reply.
        presenter.attachView(this, getActivity());
        // The user ID comes from preferences and the course ID from the host activity's courseId
        // field.
        presenter.getLiveCourseCatalog(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY), ((LiveDetailNewAct) getActivity()).courseId);
        activity = (LiveDetailNewAct) getActivity();
    }

    @Override
    public LiveDetailNewCatalogFrgPresenter getPresenter() {
        presenter = new LiveDetailNewCatalogFrgPresenter(getContext());
        return presenter;
    }

    /**
     * Feedback and share go through the cached activity field, while consult casts getActivity
     * again.
     */
    @OnClick({R.id.rb_feedback, R.id.rb_share, R.id.rb_consult})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_feedback:
                activity.feedback();
                break;
            case R.id.rb_share:
                activity.share();
                break;
            case R.id.rb_consult:
                ((LiveDetailNewAct) getActivity()).openAdvisory();
                break;
        }
    }
}
