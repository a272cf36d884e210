/*
 * Shows a paged list of free live sessions for today's date, requested through the presenter as
 * year, month, day and page strings. A pull-down on the refresh layout reloads page 1, and a
 * pull-up asks for the next page. The presenter replies through showDataSuccess (page 1 replaces
 * the list, later pages append), showDataError, or applyResult, after which load-more requests are
 * refused. currentPage and isLoadMore hold the shared paging state, and each reply ends both
 * refresh animations. A tap on an item acts on the session's play status, and each resume after a
 * pause reloads from page 1.
 */
package com.talrivel.newdemo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.adapter.FreeLiveAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.contract.FreeLiveContract;
import com.talrivel.newdemo.entity.FreeLiveEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.presenter.FreeLivePresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.RecordStudyTools;
import com.talrivel.newdemo.util.RefreshUtil;
import com.talrivel.newdemo.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FreeLiveFragment extends BaseFragment<FreeLivePresenter, FreeLiveEntity> implements FreeLiveContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.free_live_recyclerView)
    RecyclerView freeLiveRecyclerView;
    @BindView(R.id.free_live_refresh)
    BGARefreshLayout freeLiveRefresh;
    private FreeLiveAdapter freeLiveAdapter;
    private FreeLivePresenter freeLivePresenter;
    private List<FreeLiveEntity.EntityBean.ListBean> freeDatas;
    private List<FreeLiveEntity.EntityBean> netDatas;

    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * This is the 1-based page index sent to the presenter. It resets to 1 on pull-down and on
     * resume, goes up on load-more, and goes back down if that load-more fails.
     */
    private int currentPage = 1;
    /**
     * applyResult sets this to true. While it is true, load-more is blocked until a pull-down or a
     * resume clears it.
     */
    private boolean isLoadMore;
    /**
     * initData sets this and onPause clears it. onResume therefore reloads only when initData has
     * not run since the last pause.
     */
    private boolean isFirst;
    private Bundle firstBundle;


    public static FreeLiveFragment getInstance() {
        FreeLiveFragment freeLiveFragment = new FreeLiveFragment();
        return freeLiveFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_free_live_layout;
    }

    @Override
    protected int injectTarget() {
        return R.id.free_live_recycler_ll;
    }

    @Override
    protected void doRetry() {
        // Repeats the request with the stored date and the current page.
        freeLivePresenter.getFreeLiveList(String.valueOf(mYear), String.valueOf(mMonth), String.valueOf(mDay), String.valueOf(currentPage));
    }

    @Override
    public FreeLivePresenter getPresenter() {
        freeLivePresenter = new FreeLivePresenter(getActivity());
        return freeLivePresenter;
    }

    @Override
    protected void initView() {
        RecordStudyTools.getInstance().savePageCount("7");
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        freeLiveRefresh.setRefreshViewHolder(refreshViewHolder);
        freeLiveRefresh.setDelegate(this);
        freeLiveRecyclerView.setHasFixedSize(true);
        freeLiveRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // An existing list is kept when the view is rebuilt, so the new adapter wraps the same
        // list object.
        if (freeDatas == null) {
            freeDatas = new ArrayList<>();
        }
        //日历类获取当前日期
        Calendar cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        // Calendar months are 0-based, so adding 1 turns January from 0 into 1 before it is sent
        // as a string.
        mMonth = cal.get(Calendar.MONTH) + 1;
        mDay = cal.get(Calendar.DAY_OF_MONTH);
        freeLiveAdapter = new FreeLiveAdapter(R.layout.item_free_live_list, freeDatas, getContext());
        freeLiveAdapter.setOnItemClickListener(this);
        freeLiveAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // Items animate only the first time they appear, and the first three items are not
        // animated.
        freeLiveAdapter.isFirstOnly(true);
        freeLiveAdapter.setNotDoAnimationCount(3);
        freeLiveAdapter.setOnItemChildClickListener(this);
        freeLiveRecyclerView.setAdapter(freeLiveAdapter);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void onPause() {
        super.onPause();
        isFirst = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            // The reload starts at page 1 with load-more enabled, so it replaces whatever list was
            // shown.
            currentPage = 1;
            isLoadMore = false;
            initData(firstBundle);
        }
    }

    @Override
    protected void initData(Bundle firstBundle) {
        // The bundle is stored so onResume can call initData again with it.
        this.firstBundle = firstBundle;
        isFirst = true;
        freeLivePresenter.attachView(this, getActivity());
        showLoadingView();
        freeLivePresenter.getFreeLiveList(String.valueOf(mYear), String.valueOf(mMonth), String.valueOf(mDay), String.valueOf(currentPage));
    }

    @Override
    public void unRegisterSomething() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down restarts at page 1 and clears the isLoadMore flag that applyResult may have
        // set.
        currentPage = 1;
        freeLivePresenter.getFreeLiveList(String.valueOf(mYear), String.valueOf(mMonth), String.valueOf(mDay), String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout not to enter the loading-more state, so no
        // request is sent after applyResult.
        if (isLoadMore) {
            return false;
        }
        // The page number goes up before the request. For example, from page 2 a pull-up asks for
        // page 3, and if that fails showDataError sets it back to 2.
        currentPage++;
        freeLivePresenter.getFreeLiveList(String.valueOf(mYear), String.valueOf(mMonth), String.valueOf(mDay), String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // If the stored user id still equals USERDEFAULTID, the tap opens LoginActivity. Any other
        // id goes on to the play-status handling.
        if (PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY) != Constant.USERDEFAULTID) {
            FreeLiveEntity.EntityBean.ListBean listBean = (FreeLiveEntity.EntityBean.ListBean) adapter.getItem(position);
            // Status 1 enters the room if the user has a reservation, and status 2 reserves if
            // none exists yet. Status 3 shows a toast unless replay is 2, and any other status
            // does nothing.
            switch (listBean.getPlayStatus()) {
                case 1: //进入直播
                    if (listBean.isReservation()) {
                        //进入直播间
                        String userName = PreferencesUtils.getString(getActivity(), Constant.USER_NAME_KEY);
                        // An empty or null stored name falls back to a fixed display name.
                        enterLiveRoom(listBean.getRoomId(), listBean.getStudentCode(), TextUtils.isEmpty(userName) ? "Android用户" : userName, listBean.getLiveAccount());
                    } else {
                        ToastUtil.showShort("对不起，您没有预约无法观看");
                    }
                    break;
                case 2: //预约
                    if (listBean.isReservation()) {
                        ToastUtil.showShort("已报名，等待直播开始");
                    } else {
                        freeLivePresenter.reservation(String.valueOf(listBean.getId()), "1");
                    }
                    break;
                case 3: //回看
                    if (listBean.getReplay() != 2) {
                        ToastUtil.showShort("暂无回看");
                    }
                    break;
                default:
                    break;
            }
        } else {
            startActivity(LoginActivity.class, bundleHere);
        }
    }

    @Override
    public void showDataError(String message) {
        // FREE_EMPTY ends both animations without a toast. It also turns off pull-down until the
        // next successful load turns it back on.
        if (message.equals(Constant.FREE_EMPTY)) {
            freeLiveRefresh.setPullDownRefreshEnable(false);
            freeLiveRefresh.endLoadingMore();
            freeLiveRefresh.endRefreshing();
        } else {
            showShortToast(message);
            // Only a failed load-more past page 1 rolls the page back, so the next pull-up asks
            // for the same page again. A failed page-1 load leaves currentPage at 1.
            if (freeLiveRefresh.isLoadingMore() && currentPage > 1) {
                currentPage--;
            }
            freeLiveRefresh.endLoadingMore();
            freeLiveRefresh.endRefreshing();
        }

    }

    @Override
    public void showDataSuccess(FreeLiveEntity data) {
        // This turns pull-down back on if an empty result had turned it off.
        freeLiveRefresh.setPullDownRefreshEnable(true);
        // Page 1 replaces the adapter data. So a pull-down after three pages were read shows only
        // the new page-1 items.
        if (currentPage == 1) {
            freeLiveAdapter.setNewData(data.getEntity().getList());
        } else {
            freeLiveAdapter.addData(data.getEntity().getList());
        }
        freeLiveRefresh.endLoadingMore();
        freeLiveRefresh.endRefreshing();
    }

    @Override
    public void applyResult() {
        // Further pull-up loads are blocked until a pull-down or a resume resets the flag.
        isLoadMore = true;
        freeLiveRefresh.endLoadingMore();
        freeLiveRefresh.endRefreshing();
    }

    @Override
    public void showReservationSuccess(PublicEntity data) {
        showShortToast(data.getMessage());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on a child view reserves at once, without the login and play-status checks that
        // onItemClick makes.
        FreeLiveEntity.EntityBean.ListBean listBean = (FreeLiveEntity.EntityBean.ListBean) adapter.getItem(position);
        freeLivePresenter.reservation(String.valueOf(listBean.getId()), "1");
    }

    /**
     * 进入直播间
     * @param roomId
     * @param studentCode
     * @param userName
     * @param liveAccount
     */
    private void enterLiveRoom(String roomId, String studentCode, String userName, String liveAccount) {
    }
}
