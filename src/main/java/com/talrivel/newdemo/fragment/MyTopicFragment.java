/*
 * Lists course topics of the kind given by the "which" argument in a pull-to-refresh RecyclerView.
 * Tapping a row opens its topic details, and tapping an image opens a preview once storage
 * permission is held. initView wires the refresh layout and a buy button that only shows a toast.
 * initData resets the list, attaches the presenter, builds the adapter over topicList and requests
 * page 1. showDataSuccess only ever appends to topicList, which is why both initData and
 * pull-to-refresh clear it first. Paging stops when the presenter's isMore flag turns false;
 * refresh sets it true again.
 */
package com.talrivel.newdemo.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.ClassDetailsListAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.community.TopicDetailsActivity;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.ClassHotContract;
import com.talrivel.newdemo.entity.ClassTopicListEntity;
import com.talrivel.newdemo.presenter.ClassHotPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.RefreshUtil;
import com.talrivel.newdemo.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 课程话题的Fragement
 */

public class MyTopicFragment extends BaseFragment<ClassHotPresenter, ClassTopicListEntity> implements ClassHotContract.View, BaseQuickAdapter.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.class_hot_nick_name)
    TextView classHotNickName;
    @BindView(R.id.class_hot_go_buy)
    TextView classHotGoBuy;
    @BindView(R.id.class_hot_empty_layout)
    LinearLayout classHotEmptyLayout;
    @BindView(R.id.class_hot_list)
    RecyclerView classHotListView;
    @BindView(R.id.class_hot_refresh)
    BGARefreshLayout classHotRefresh;
    /**
     * 话题列表的类型标识符
     */
    private int which;

    private ClassHotPresenter presenter;
    /**
     * The list the adapter shows. It is changed in place and the adapter is told through
     * notifyDataSetChanged, so the reference must stay the same.
     */
    private List<ClassTopicListEntity.EntityBean.ListBean> topicList = new ArrayList<>();
    private ClassDetailsListAdapter adapter;
    private int currentPage = 1;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;  //图片查看权限请求码


    @Override
    public void setUserName(String nickName) {
    }

    @Override
    public void onDataEmpty(ClassTopicListEntity entity) {
    }

    @Override
    public ClassHotPresenter getPresenter() {
        presenter = new ClassHotPresenter(getActivity());
        return presenter;
    }

    @Override
    protected void initView() {
        classHotRefresh.setDelegate(this);
        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        classHotRefresh.setRefreshViewHolder(refreshHolder);
        // Only shows a toast; no purchase flow is started.
        classHotGoBuy.setOnClickListener(view -> ToastUtil.showShort("去选购"));
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoadingView();
        // Cleared before loading because results are appended. Without it, running initData again
        // would show every row twice.
        topicList.clear();
        Bundle arguments = getArguments();
        // Bundle.getInt returns 0 when "which" is absent, so a missing argument requests type 0.
        which = arguments.getInt("which");
        currentPage = 1;
        presenter.attachView(this, getActivity());
        adapter = new ClassDetailsListAdapter(R.layout.item_topic_list, topicList, null);
        adapter.setOnItemClickListener(this);
        //添加图片监听的事件
        adapter.setOnImageClickListener(layout -> MyTopicFragment.this.photoPreviewWrapper(layout));
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        classHotListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        classHotListView.setAdapter(adapter);
        // The first page is requested last, after the adapter is attached, so the response always
        // finds one ready.
        presenter.getMyTopic(which, currentPage);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_hot_list;
    }

    /**
     * 数据请求成功
     *
     * @param data 接口数据
     */
    @Override
    public void showDataSuccess(ClassTopicListEntity data) {
        // Appends the page's rows. For example, two pages of 10 give 20 rows. A refresh works only
        // because the list was cleared before the request.
        topicList.addAll(data.getEntity().getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected int injectTarget() {
        return R.id.class_hot_refresh;
    }


    /**
     * 如果需要进行重试点击事件
     */
    @Override
    protected void doRetry() {
        // Retries at currentPage, the page that was being loaded.
        presenter.getMyTopic(which, currentPage);
    }

    //结束刷新和加载更多
    @Override
    public void applyResult() {
        classHotRefresh.endRefreshing();
        classHotRefresh.endLoadingMore();
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The rows are dropped now, but the adapter is only notified when the new page arrives.
        topicList.clear();
        // Resets the presenter's flag so load-more works again after an earlier page reported no
        // more data.
        presenter.isMore = true;
        currentPage = 1;
        presenter.getMyTopic(which, currentPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When isMore is false the method returns false and the page is not advanced. The layout
        // then shows no load-more state.
        if (presenter.isMore) {
            currentPage++;
            presenter.getMyTopic(which, currentPage);
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter passed in is backed by topicList, so position indexes the same rows the user
        // sees.
        List<ClassTopicListEntity.EntityBean.ListBean> data = adapter.getData();
        Bundle bundle = new Bundle();
        // Stores the creator's nickname under the Constant.USER_HEAD_URL key, with the topic id as
        // a string beside it.
        bundle.putString(Constant.USER_HEAD_URL, data.get(position).getCreateUser().getNickname());
        bundle.putString(Constant.TOPIC_ID, String.valueOf(data.get(position).getId()));
        startActivity(TopicDetailsActivity.class, bundle);
    }

    /**
     * 图片查看
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper(BGANinePhotoLayout view) {
        // A null layout means no image was tapped, so nothing is previewed.
        if (view == null) {
            return;
        }
        // External-storage directory named by Address.PICCACHE, given to the preview screen.
        File mFile = new File(Environment.getExternalStorageDirectory(), Address.PICCACHE);

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // One image opens a single preview of the tapped item. Several open the whole set at
            // the tapped position. Zero images open nothing.
            if (view.getItemCount() == 1) {
                // 预览单张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(getActivity(), mFile, view.getCurrentClickItem()));
            } else if (view.getItemCount() > 1) {
                // 预览多张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(getActivity(), mFile, view.getData(), view.getCurrentClickItemPosition()));
            }
        } else {
            // Without the permission the preview is not shown now; the user is asked with a
            // rationale and request code 1.
            EasyPermissions.requestPermissions(
                    this,
                    "图片预览需要以下权限:\n\n" + "1.访问设备上的照片",
                    REQUEST_CODE_PERMISSION_PHOTO_PREVIEW,
                    perms);
        }

    }
}
