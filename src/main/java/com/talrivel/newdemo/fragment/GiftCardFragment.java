/*
 * Lists the user's gift cards page by page and lets the user activate a card in two ways: by
 * entering a code and password in a popup, or by tapping a button inside a list item. initView
 * sets up the refresh layout and uses the presenter that getPresenter created. initData builds the
 * adapter and the popup and requests page 1. List pages arrive through showGiftCardData, and
 * showDataSuccess responds by requesting page 1 again. currentPage and isLoadMore hold the paging
 * state shared by the refresh callbacks.
 */
package com.talrivel.newdemo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.GiftCardAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.contract.GiftCardContract;
import com.talrivel.newdemo.entity.GiftCardEntity;
import com.talrivel.newdemo.presenter.GiftCardPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.RefreshUtil;
import com.talrivel.newdemo.widget.ActivationCardPop;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼卡列表
 */
public class GiftCardFragment extends BaseFragment<GiftCardPresenter, GiftCardEntity> implements GiftCardContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, ActivationCardPop.OnActivationClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.mygift_recycler)
    RecyclerView mygiftRecycler;
    @BindView(R.id.mygift_refresh)
    BGARefreshLayout mygiftRefresh;
    @BindView(R.id.gift_activation)
    RelativeLayout giftActivation;
    /**
     * This holds only the most recent page received, not the whole list.
     */
    private List<GiftCardEntity.EntityBean.ListBean> entity;
    private GiftCardPresenter aPresenter;
    private GiftCardAdapter giftCardAdapter;
    /**
     * The list is kept across initData calls, so each new adapter wraps the same list object.
     */
    private ArrayList<GiftCardEntity.EntityBean.ListBean> mGiftCardDatas;
    private int currentPage = 1;
    private boolean isLoadMore;
    private ActivationCardPop activationCardPop;


    public static GiftCardFragment newInstance(String param1, String param2) {

        GiftCardFragment fragment = new GiftCardFragment();
        return fragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gift_card;
    }

    @Override
    protected int injectTarget() {
        return R.id.mygift_refresh;
    }

    @Override
    public GiftCardPresenter getPresenter() {
        aPresenter = new GiftCardPresenter(getActivity());
        return aPresenter;
    }


    @Override
    protected void initView() {
        //设置视图
        aPresenter.attachView(this, getActivity());
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        mygiftRefresh.setRefreshViewHolder(refreshViewHolder);
        mygiftRefresh.setDelegate(this);
        // 优化图片列表和提高流畅度
        mygiftRecycler.setHasFixedSize(true);
        // 设置纵向布局
        mygiftRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData(Bundle firstBundle) {
        if (null == mGiftCardDatas) {//首次进入
            mGiftCardDatas = new ArrayList<>();
        }
        //实例化礼品卡弹框
        if (activationCardPop == null) {
            activationCardPop = new ActivationCardPop(getActivity());
        }
        activationCardPop.setOnActivationClickListener(this);
        //展示适配器
        giftCardAdapter = new GiftCardAdapter(R.layout.item_gift_card, mGiftCardDatas);
        //设置动画
        giftCardAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        //设置动画不只第一次展示
        giftCardAdapter.isFirstOnly(false);
        // The first three items skip the load animation.
        giftCardAdapter.setNotDoAnimationCount(3);
        giftCardAdapter.setOnItemChildClickListener(this);
        mygiftRecycler.setAdapter(giftCardAdapter);
        showLoadingView();
        // currentPage is sent as it stands. It is 1 unless load-more has already moved it forward.
        aPresenter.getGiftCardList(String.valueOf(currentPage));
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void showDataSuccess(GiftCardEntity data) {
        Log.e("zq","礼卡列表"+data);
        // Any success reported here resets to page 1 and reloads, so the list is rebuilt from the
        // start. The new page arrives in showGiftCardData.
        currentPage = 1;
        aPresenter.getGiftCardList(String.valueOf(currentPage));
    }

    @Override
    public void applyResult() {
        // Further pull-up loads are stopped until a pull-down resets the flag.
        isLoadMore = true;
        mygiftRefresh.endRefreshing();
        mygiftRefresh.endLoadingMore();
    }

    @Override
    public void showGiftCardData(GiftCardEntity entity) {
        this.entity = entity.getEntity().getList();
        // Page 1 replaces the adapter data and later pages append. For example, after page 2
        // loads, currentPage is 2 and its items are added below page 1.
        if (currentPage == 1) {
            giftCardAdapter.setNewData(this.entity);
        } else {
            giftCardAdapter.addData(this.entity);
        }
        mygiftRefresh.endRefreshing();
        mygiftRefresh.endLoadingMore();
    }


    @OnClick(R.id.gift_activation)
    public void onViewClicked() {
        //激活
        activationCardPop.showPopupWindow();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        // Empties the list the adapter was built on before page 1 is requested.
        if (mGiftCardDatas.size() > 0) {
            mGiftCardDatas.clear();
        }
        aPresenter.getGiftCardList(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false keeps the layout out of the loading-more state once applyResult has set
        // isLoadMore.
        if (isLoadMore) {
            return false;
        }
        // The page number goes up before the request, so from page 1 a pull-up asks for page 2.
        currentPage++;
        aPresenter.getGiftCardList(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onActivationClick(String code, String codePwd) {
        // Activations from the popup send id "0" along with the entered code and password.
        aPresenter.activationCard("0", code, codePwd);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Activations from an item button send that card's own id, code and password.
        GiftCardEntity.EntityBean.ListBean listBean = (GiftCardEntity.EntityBean.ListBean) adapter.getItem(position);
        int id = listBean.getId();
        String code = listBean.getCode();
        String codePwd = listBean.getCodePwd();
        aPresenter.activationCard(String.valueOf(id), code, codePwd);
    }
}
