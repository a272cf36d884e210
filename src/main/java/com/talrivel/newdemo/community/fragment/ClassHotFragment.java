/*
 * Shows a paged list of hot topics in one of three screen states. The first is the refresh list.
 * The second is an empty layout whose button moves the parent ClassFragment to position 1. The
 * third is a no-data layout showing the server's message. Page numbers go to the presenter as
 * strings, currentPage decides whether results replace the list or are appended, and load-more
 * moves forward only while presenter.isMore is true. Image taps inside a topic go through
 * photoPreviewWrapper, which asks for external-storage write permission before opening the
 * preview.
 */
package com.talrivel.newdemo.community.fragment;

import android.Manifest;
import android.content.Context;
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
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.adapter.ClassDetailsListAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.community.TopicDetailsActivity;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.ClassHotContract;
import com.talrivel.newdemo.entity.ClassTopicListEntity;
import com.talrivel.newdemo.entity.LoginEvent;
import com.talrivel.newdemo.fragment.ClassFragment;
import com.talrivel.newdemo.presenter.ClassHotPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.RefreshUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ClassHotFragment extends BaseFragment<ClassHotPresenter, ClassTopicListEntity> implements ClassHotContract.View, BaseQuickAdapter.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.class_hot_list)
    RecyclerView classHotListView;
    @BindView(R.id.class_hot_refresh)
    BGARefreshLayout classHotRefresh;
    @BindView(R.id.class_hot_nick_name)
    TextView classHotNickName;
    @BindView(R.id.class_hot_go_buy)
    TextView classHotGoBuy;
    @BindView(R.id.class_hot_empty_layout)
    LinearLayout classHotEmptyLayout;
    /**
     * Created in getPresenter; initData attaches the view to it and issues the first request.
     */
    private ClassHotPresenter presenter;
    /**
     * One-based page index, turned into a string for every presenter call.
     */
    private int currentPage = 1;
    private ClassDetailsListAdapter adapter;
    private List<ClassTopicListEntity.EntityBean.ListBean> topicList;
    /**
     * Links the EasyPermissions request to the method annotated with the same code.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;
    @BindView(R.id.empty_message)
    TextView empty_message;
    @BindView(R.id.nodata_lin)
    LinearLayout nodata_lin;
    @Override
    public ClassHotPresenter getPresenter() {
        presenter = new ClassHotPresenter(getActivity());
        return this.presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_hot_list;
    }

    @Override
    protected int injectTarget() {
        return R.id.class_hot_refresh;
    }

    @Override
    protected void initView() {
        classHotRefresh.setDelegate(this);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        classHotRefresh.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        currentPage = 1;
        // The list is created only once, so it is kept when initData runs again.
        if (topicList == null) {
            topicList = new ArrayList<>();
        }
        showLoadingView();
        presenter.attachView(this, getActivity());
        adapter = new ClassDetailsListAdapter(R.layout.item_topic_list, topicList, null);
        adapter.setOnItemClickListener(this);
        // Image-grid taps inside a row go to the permission-checking preview rather than to the
        // row click.
        adapter.setOnImageClickListener(layout -> photoPreviewWrapper(layout));
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        classHotListView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false));
        classHotListView.setAdapter(adapter);
        presenter.getHotClassList(String.valueOf(currentPage));
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(ClassTopicListEntity classTopicListEntity) {
        // The no-data layout is hidden first, so only one of the three states is visible
        // afterwards.
        nodata_lin.setVisibility(View.GONE);
        // An empty list shows the empty layout and hides the list itself.
        if (classTopicListEntity.getEntity().getList().isEmpty()) {
            classHotEmptyLayout.setVisibility(View.VISIBLE);
            classHotRefresh.setVisibility(View.GONE);
            // The cast requires the parent fragment to be a ClassFragment, and the listener is set
            // again on every empty result.
            classHotGoBuy.setOnClickListener(view ->{
                ((ClassFragment)getParentFragment()).setPosition(1); });
        } else {
            classHotEmptyLayout.setVisibility(View.GONE);
            classHotRefresh.setVisibility(View.VISIBLE);
            // Page 1 replaces the shown topics and later pages are appended.
            if (currentPage == 1) {
                adapter.setNewData(classTopicListEntity.getEntity().getList());
            } else {
                adapter.addData(classTopicListEntity.getEntity().getList());
            }
            applyResult();
        }
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void doRetry() {
        // Retries from the first page, whatever currentPage holds.
        presenter.getHotClassList(String.valueOf(1));
    }

    @Override
    public void applyResult() {
        classHotRefresh.endRefreshing();
        classHotRefresh.endLoadingMore();
    }

    @Override
    public void onDataEmpty(ClassTopicListEntity classTopicListEntity) {
        // Shows the server-supplied message and hides both other states.
        nodata_lin.setVisibility(View.VISIBLE);
        classHotRefresh.setVisibility(View.GONE);
        classHotEmptyLayout.setVisibility(View.GONE);
        empty_message.setText(classTopicListEntity.getMessage());
    }

    @Override
    public void setUserName(String userName) {
        classHotNickName.setText(userName);
    }

    @Override
    public void updateEvent() {
        currentPage = 1;
        presenter.getHotClassList(String.valueOf(currentPage));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        presenter.getHotClassList(String.valueOf(currentPage));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When the presenter reports no more data, returning false stops the load-more footer and
        // leaves the page unchanged.
        if (!presenter.isMore){
            return false;
        }
        // For example, with page 2 shown this requests "3".
        currentPage++;
        presenter.getHotClassList(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ClassTopicListEntity.EntityBean.ListBean> data = adapter.getData();
        int lookPermission = data.get(position).getLookPermission();
        // A look permission of 1 opens the topic without a login check; any other value needs a
        // logged-in user.
        if (lookPermission == 1) {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.CLASS_ID_KEY, String.valueOf(data.get(position).getClassesId()));
            bundle.putString(Constant.TOPIC_ID, String.valueOf(data.get(position).getId()));
            startActivity(TopicDetailsActivity.class, bundle);
        } else if (PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY) != Constant.USERDEFAULTID) {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.CLASS_ID_KEY, String.valueOf(data.get(position).getClassesId()));
            bundle.putString(Constant.TOPIC_ID, String.valueOf(data.get(position).getId()));
            startActivity(TopicDetailsActivity.class, bundle);
        } else {
            // A guest is told to log in and is sent to the login screen.
            showShortToast("该话题需要登陆后浏览");
            startActivity(LoginActivity.class, bundleHere);
        }
    }

    /**
     * 图片预览，兼具权限申请。
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper(BGANinePhotoLayout layout) {
        // A null layout means nothing to preview.
        if (layout == null) {
            return;
        }
        // Directory passed to the preview activity for saving images, under external storage.
        File downloadDir = new File(Environment.getExternalStorageDirectory(), Address.PICCACHE);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Context context = getActivity();
        if (EasyPermissions.hasPermissions(context, perms)) {
            // One image opens a single-item preview, several images open at the clicked position,
            // and zero images do nothing.
            if (layout.getItemCount() == 1) {
                startActivity(BGAPhotoPreviewActivity.newIntent(getActivity(), downloadDir, layout.getCurrentClickItem()));
            } else if (layout.getItemCount() > 1) {
                // 预览多张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(getActivity(), downloadDir, layout.getData(), layout.getCurrentClickItemPosition()));
            }
        } else {
            // Without the permission, a request is made under
            // REQUEST_CODE_PERMISSION_PHOTO_PREVIEW with a rationale text.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
        }
    }

    /**
     * On a login event the list reloads from page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginEvent messageEvent) {
        currentPage = 1;
        presenter.getHotClassList(String.valueOf(currentPage));
    }
}
