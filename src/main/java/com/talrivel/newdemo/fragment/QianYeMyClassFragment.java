/*
 * Shows the signed-in user's class list with swipe-to-refresh and adapter-driven load-more. When
 * no user is signed in it shows a not-logged-in message instead. initView wires the adapter and
 * listeners once; initData attaches the presenter and either shows the message or loads page 1.
 * The presenter answers through setMyClassList, which replaces the rows on page 1 and appends them
 * otherwise, or through getMyClassListError, which undoes the page step. A RefreshClassList event
 * re-reads the stored user id and switches between the signed-in and signed-out states.
 */
package com.talrivel.newdemo.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.QianYeMyClassListAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.contract.MyClassContract;
import com.talrivel.newdemo.entity.MyClassEntity;
import com.talrivel.newdemo.entity.RefreshClassList;
import com.talrivel.newdemo.main.LiveDetailNewAct;
import com.talrivel.newdemo.presenter.MyClassPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QianYeMyClassFragment extends BaseFragment<MyClassPresenter, MyClassEntity> implements MyClassContract.View {
    private QianYeMyClassListAdapter classAdapter;
    @BindView(R.id.myClassListView)
    RecyclerView myClassListView;
    @BindView(R.id.myClassNotLogin)
    TextView myClassNotLogin;
    @BindView(R.id.myClassRefresh)
    SwipeRefreshLayout myClassRefresh;
    /**
     * Load-more raises this before asking and the error callback lowers it again. Refresh, retry
     * and the login event set it back to 1.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_qianye_my_class;
    }

    @Override
    protected int injectTarget() {
        return R.id.myClassContent;
    }

    @Override
    public MyClassPresenter getPresenter() {
        return new MyClassPresenter();
    }

    @Override
    protected void initView() {
        myClassRefresh.setColorSchemeResources(R.color.main_color);
        myClassListView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        classAdapter = new QianYeMyClassListAdapter();
        myClassListView.setAdapter(classAdapter);
        // Fires when the list is scrolled to its end. The page is advanced first, so
        // setMyClassList sees a value above 1 and appends.
        classAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            mPresenter.getMyClassList(localUserId, currentPage);
        }, myClassListView);

        myClassRefresh.setOnRefreshListener(() -> {
            currentPage = 1;
            mPresenter.getMyClassList(localUserId, currentPage);
        });

        // getItem can return null for a position outside the data, so a tap only opens the course
        // when a row exists.
        classAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            MyClassEntity.EntityBean.ListBean item = baseQuickAdapter.getItem(i);
            if (item != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, item.getCourseId());
                startActivity(LiveDetailNewAct.class, bundle);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.attachView(this, requireActivity());
        // The default id means no user is signed in. The list is hidden and nothing is requested
        // until a login event arrives.
        if (localUserId == Constant.USERDEFAULTID) {
            myClassNotLogin.setVisibility(View.VISIBLE);
            myClassRefresh.setVisibility(View.GONE);
        } else {
            showLoadingView();
            mPresenter.getMyClassList(localUserId, currentPage);
        }
    }

    @Override
    protected void doRetry() {
        // Reads the user id again from preferences, so a retry after signing in uses the new
        // account.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        currentPage = 1;
        showLoadingView();
        mPresenter.getMyClassList(localUserId, currentPage);
    }

    @Override
    public void getMyClassListError(String msg) {
        myClassRefresh.setRefreshing(false);
        // Undoes the load-more step. A failed page 3 puts the counter back to 2, so the next
        // load-more asks for 3 again.
        currentPage--;
        classAdapter.loadMoreFail();
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setMyClassList(List<MyClassEntity.EntityBean.ListBean> datas, boolean isLoadMore) {
        myClassRefresh.setRefreshing(false);
        // The empty view is created only on the first result, so it is not inflated again on each
        // page.
        if (classAdapter.getEmptyView() == null) {
            classAdapter.setEmptyView(R.layout.download_empty_layout, myClassListView);
            ((TextView) classAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无班级");
        }
        if (currentPage == 1) {
            classAdapter.setNewData(datas);
        } else {
            classAdapter.addData(datas);
        }
        // isLoadMore true keeps load-more active for another page. False marks the end, so
        // scrolling stops asking.
        if (isLoadMore) {
            classAdapter.loadMoreComplete();
        } else {
            classAdapter.loadMoreEnd();
        }
    }

    @Override
    public void checkToClassResult(boolean classMaster, int classStatus, int courseId, String ownerTex) {
        // A class master goes straight to the course. Otherwise a positive classStatus shows the
        // entrance-exam toast, and any other status shows ownerTex.
        if (classMaster) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, courseId);
            startActivity(LiveDetailNewAct.class, bundle);
            return;
        }

        if (classStatus > 0) {
            Toast.makeText(mActivity, "需要参加入学考试", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(mActivity, ownerTex, Toast.LENGTH_SHORT).show();
    }

    /**
     * Delivered on the main thread because the handler changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPageEvent(RefreshClassList event) {
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        if (event.isLogin()) {
            myClassNotLogin.setVisibility(View.GONE);
            myClassRefresh.setVisibility(View.VISIBLE);
            currentPage = 1;
            mPresenter.getMyClassList(localUserId, currentPage);
        } else {
            myClassNotLogin.setVisibility(View.VISIBLE);
            myClassRefresh.setVisibility(View.GONE);
        }
    }
}
