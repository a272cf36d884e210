/*
 * Shows a live course's catalog as an expandable list inside a ClassroomLiveDetailActivity.
 * getPresenter creates and stores the presenter; initData then attaches it and requests the
 * catalog for the stored user id and the host's courseId. The presenter reports back through
 * showDataSuccess, which turns the catalog into parent items with attached children, builds a
 * fresh adapter with an empty-state message and expands every group. The feedback, share and
 * consult buttons delegate to the host activity.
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
import com.talrivel.newdemo.adapter.ClassroomLiveCatalogAdapter;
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
 * Description：课程目录
 * <p>
 */
public class ClassroomLiveCatalogFragment extends BaseFragment<LiveDetailNewCatalogFrgPresenter, LiveCourseDetailCatalogEntity> implements LiveDetailNewCatalogFrgContract.View {


    @BindView(R.id.rcl_live_catalog)
    RecyclerView recyclerView;
    private ArrayList<MultiItemEntity> entityList;

    private ClassroomLiveCatalogAdapter adapter;
    private String catalogId;
    /**
     * Set only in getPresenter. initData dereferences it, so getPresenter must run before
     * initData.
     */
    private LiveDetailNewCatalogFrgPresenter presenter;
    /**
     * Cached in initData and used by the feedback and share clicks.
     */
    ClassroomLiveDetailActivity activity;

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_detail_catalog_layout;
    }

    @Override
    protected void initView() {
        // Requires an arguments Bundle; a "liveDetail" value of another type fails this cast.
        LiveCourseDetailEntity data = (LiveCourseDetailEntity) getArguments().get("liveDetail");
    }

    /**
     * Reuses one list, clearing it on each call, so every call returns the same list object with
     * new contents. Only top-level entries go into the list. Each child gets its index as sort and
     * is attached as a sub item, so three children get sorts 0, 1 and 2 and the list gains one
     * entry. A null catalog leaves the list empty.
     */
    private ArrayList<MultiItemEntity> generateDatas(LiveCourseDetailCatalogEntity courseCatalogEntity) {
        if (entityList == null) {
            entityList = new ArrayList<>();
        } else {
            entityList.clear();
        }
        List<LiveCourseDetailCatalogEntity.EntityBean> courseCatalogList = courseCatalogEntity.getEntity();
        if (courseCatalogList != null) {

            for (int i = 0; i < courseCatalogList.size(); i++) {
                entityList.add(courseCatalogList.get(i));
                // The hasSubItem check keeps children from being attached twice when the same
                // parent objects are processed again.
                if (courseCatalogList.get(i).getChildCourseCatalogList() != null && !courseCatalogList.get(i).hasSubItem()) {
                    for (int j = 0; j < courseCatalogList.get(i).getChildCourseCatalogList().size(); j++) {
                        courseCatalogList.get(i).getChildCourseCatalogList().get(j).setSort(j);
                        courseCatalogList.get(i).addSubItem(courseCatalogList.get(i).getChildCourseCatalogList().get(j));
                    }
                }
            }
        }
        return entityList;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.attachView(this, getActivity());
        int localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        // The host must be ClassroomLiveDetailActivity; any other activity makes this cast throw.
        presenter.getLiveCourseCatalog(localUserId, ((ClassroomLiveDetailActivity) getActivity()).courseId);
        activity = ((ClassroomLiveDetailActivity) getActivity());
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(LiveCourseDetailCatalogEntity contentDetailInfo) {
        ArrayList<MultiItemEntity> entityArrayList = generateDatas(contentDetailInfo);
        // Each successful load replaces the adapter and layout manager rather than updating the
        // old adapter.
        adapter = new ClassroomLiveCatalogAdapter(entityArrayList, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The empty view shows when the list has no entries, and its default text is replaced with
        // the catalog-specific message.
        adapter.setEmptyView(R.layout.empty_expert_detail, recyclerView);
        TextView nodata_tv = (TextView) adapter.getEmptyView().findViewById(R.id.nodata_tv);
        nodata_tv.setText("暂时没有直播目录");
        recyclerView.setAdapter(adapter);
        // Expanding every group inserts the attached children below their parents.
        adapter.expandAll();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void doRetry() {

    }

    /**
     * Each call builds a new presenter and overwrites the field, so attachView in initData applies
     * to the most recent one.
     */
    @Override
    public LiveDetailNewCatalogFrgPresenter getPresenter() {
        presenter = new LiveDetailNewCatalogFrgPresenter(getContext());
        return presenter;
    }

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
                // This local shadows the cached field and re-reads the host from getActivity().
                ClassroomLiveDetailActivity activity = (ClassroomLiveDetailActivity) getActivity();
                activity.openAdvisory();
                break;
        }
    }
}
