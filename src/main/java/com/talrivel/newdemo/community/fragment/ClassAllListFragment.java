/*
 * Shows every class as a paged list inside a pull-to-refresh RecyclerView. Each call to
 * getClassAllList on the presenter fetches one page, and the result comes back through
 * showDataSuccess or showDataError. currentPage decides whether a result replaces the list (page
 * 1) or is appended. The initial load, pull-to-refresh, updateEvent and login events all restart
 * at page 1, while load-more moves forward only when presenter.isLoadMore allows it. Tapping an
 * item opens that class's details for a logged-in user and the login screen otherwise.
 */
package com.talrivel.newdemo.community.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.MainActivity;
import com.talrivel.newdemo.adapter.ClassAllListAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.community.ClassDetailsActivity;
import com.talrivel.newdemo.contract.ClassAllListContract;
import com.talrivel.newdemo.entity.AddClassEntity;
import com.talrivel.newdemo.entity.ClassAllEntity;
import com.talrivel.newdemo.entity.LoginEvent;
import com.talrivel.newdemo.presenter.ClassAllListPresenter;
import com.talrivel.newdemo.util.BundleFactory;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class  ClassAllListFragment extends BaseFragment<ClassAllListPresenter, ClassAllEntity> implements ClassAllListContract.View, BaseQuickAdapter.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate{
    @BindView(R.id.class_all_list)
    RecyclerView classAllListView;
    @BindView(R.id.class_all_refresh)
    BGARefreshLayout classAllRefresh;
    /**
     * Created in getPresenter; initData calls attachView on it, so getPresenter must run first.
     */
    private ClassAllListPresenter presenter;
    /**
     * One-based page index, sent with each request and read back when the result arrives.
     */
    private int currentPage = 1;
    private ClassAllListAdapter adapter;
    /**
     * Created in initView and given to the adapter as its first data, so initView has to run
     * before initData.
     */
    private List<ClassAllEntity.EntityBean.ListBean> classList;
    private BGAMeiTuanRefreshViewHolder refreshHolder;

    @Override
    public ClassAllListPresenter getPresenter() {
        presenter = new ClassAllListPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_all_list;
    }

    @Override
    protected int injectTarget() {
        return R.id.class_all_refresh;
    }

    @Override
    protected void initView() {
        classList = new ArrayList<>();
        classAllRefresh.setDelegate(this);
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        classAllRefresh.setRefreshViewHolder(refreshHolder);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The guard avoids a second registration when initData runs again, because EventBus
        // rejects a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter.attachView(this, getActivity());
        showLoadingView();
        adapter = new ClassAllListAdapter(R.layout.item_class_all_list, classList);
        adapter.setOnItemClickListener(this);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        classAllListView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false));
        classAllListView.setAdapter(adapter);
        // A null search word asks for the unfiltered list.
        getNewData(null);
    }

    private void getNewData(String searchWord) {
        currentPage = 1;
        presenter.getClassAllList(searchWord,currentPage);
    }

    @Override
    public void showDataError(String msg) {
        // A message equal to the logout string is treated as an ended session and handed to the
        // host activity, which is cast to MainActivity; any other message is only toasted.
        if (getResources().getString(R.string.logout).equals(msg)) {
            ((MainActivity) getActivity()).showLogoutDialog();
        } else {
            showShortToast(msg);
        }
    }

    @Override
    public void showDataSuccess(ClassAllEntity classAllEntity) {
        // After pages 1 and 2 are shown, a refresh resets currentPage to 1, so setNewData discards
        // both pages instead of appending.
        if (currentPage == 1) {
            adapter.setNewData(classAllEntity.getEntity().getList());
        } else {
            adapter.addData(classAllEntity.getEntity().getList());
        }
        // Both indicators are ended, because the same callback serves refresh and load-more.
        classAllRefresh.endRefreshing();
        classAllRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        classAllRefresh.endRefreshing();
        classAllRefresh.endLoadingMore();
    }

    @Override
    protected void doRetry() {
        // Retries the page that was last requested, without a search word.
        presenter.getClassAllList(null,currentPage );
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A stored user id equal to the default id counts as not logged in.
        if (PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY) != Constant.USERDEFAULTID) {
            ClassAllEntity.EntityBean.ListBean build = (ClassAllEntity.EntityBean.ListBean) adapter.getItem(position);
            String id = String.valueOf(build.getId());
            String name = build.getName();
            String img = build.getImageMap().getMobileUrlMap().getLarge();
            startActivity(ClassDetailsActivity.class, BundleFactory.builder()
                    .putData(Constant.CLASS_ID_KEY, id)
                    .putData(Constant.CLASS_NAME, name)
                    .putData(Constant.USER_HEAD_URL, img)
                    .end());
        } else {
            //未登录，跳转登录界面
            startActivity(LoginActivity.class, bundleHere);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        presenter.getClassAllList(null, currentPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout there is nothing more to load, and currentPage
        // stays as it is.
        if (!presenter.isLoadMore) {
            return false;
        }
        // For example, with page 2 shown this requests page 3.
        currentPage++;
        presenter.getClassAllList(null, currentPage);
        return true;
    }

    @Override
    public void onAddClassSuccess(AddClassEntity addClassEntity) {
        showShortToast(addClassEntity.getMessage());
    }

    @Override
    public void unRegisterSomething() {
        // Balances the registration in initData, and the check avoids unregistering a subscriber
        // that was never added.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        refreshHolder = null;
    }
    @Override
    public void updateEvent() {
        currentPage = 1;
        presenter.getClassAllList(null, currentPage);
    }

    /**
     * Delivered on the main thread, so the reload from page 1 can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginEvent messageEvent) {
        currentPage = 1;
        presenter.getClassAllList(null,currentPage );
    }
}
