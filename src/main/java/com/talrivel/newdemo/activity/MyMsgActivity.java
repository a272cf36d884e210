/*
 * Lists the user's messages page by page, with pull-down refresh, load-more, and an edit mode for
 * selecting all or some messages and deleting them after a confirmation popup. Tapping an item's
 * child view marks the item read. initView attaches the presenter and sets up the refresh layout;
 * initData builds the adapter over mMsgDatas and requests page currentPage. Results come back
 * through showDataSuccess, applyResult and showDataError. applyResult resets edit mode and paging
 * and fetches again; showDataError's message also serves as a control code. currentPage decides
 * whether a page replaces or extends the adapter's data.
 */
package com.talrivel.newdemo.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.MyMsgAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.MyMsgContract;
import com.talrivel.newdemo.entity.MsgEntity;
import com.talrivel.newdemo.presenter.MyMsgPresenter;
import com.talrivel.newdemo.util.RefreshUtil;
import com.talrivel.newdemo.widget.DeletePop;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, the refresh delegate and the adapter's item and child-click
 * listener, so all these callbacks arrive here.
 */
public class MyMsgActivity extends BaseActivity<MyMsgPresenter, MsgEntity> implements MyMsgContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.msg_edit_btn)
    TextView msgEditBtn;
    @BindView(R.id.msg_recyclerView)
    RecyclerView msgRecyclerView;
    @BindView(R.id.msg_refresh)
    BGARefreshLayout msgRefresh;
    @BindView(R.id.msg_ckb)
    CheckBox msgCkb;
    @BindView(R.id.msg_all_btn)
    RelativeLayout msgAllBtn;
    @BindView(R.id.msg_del)
    RelativeLayout msgDel;
    @BindView(R.id.msg_botoom)
    LinearLayout msgBotoom;
    private MyMsgPresenter myMsgPresenter;
    /**
     * 1-based page last requested; page 1 replaces the adapter data, later pages append to it.
     */
    private int currentPage = 1;
    /**
     * When true, load-more is refused; only applyResult sets it and only a pull-down refresh
     * clears it.
     */
    private boolean isLoadMore;
    private MyMsgAdapter myMsgAdapter;
    /**
     * Created in initData if absent and passed to the adapter; applyResult and the "no_msg" error
     * clear it.
     */
    private ArrayList<MsgEntity.EntityBean.ListBean> mMsgDatas;
    /**
     * Kept in a field so unRegisterSomething can drop the reference.
     */
    private BGAMeiTuanRefreshViewHolder refreshHolder;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.msg_state_view);
    }

    /**
     * Asks again for the page currentPage holds, without resetting to page 1.
     */
    @Override
    protected void reloadActivity() {
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
    }

    @Override
    public MyMsgPresenter getPresenter() {
        myMsgPresenter = new MyMsgPresenter(this);
        return myMsgPresenter;
    }

    @Override
    public void showDataSuccess(MsgEntity blockList) {
        // Any successful page enables and shows the edit button, which initView disabled.
        msgEditBtn.setEnabled(true);
        msgEditBtn.setVisibility(View.VISIBLE);
        List<MsgEntity.EntityBean.ListBean> getDates = blockList.getEntity().getList();
        // Page 1 replaces the list; a page 3 from load-more is appended after pages 1 and 2.
        if (currentPage == 1) {
            myMsgAdapter.setNewData(getDates);
        } else {
            myMsgAdapter.addData(getDates);
        }
        msgRefresh.endRefreshing();
        msgRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Rebuilds the list from page 1: closes the bottom bar, hides the checkbox column and
        // requests page 1 again. isLoadMore stays true until a pull-down clears it.
        isLoadMore = true;
        msgRefresh.endRefreshing();
        msgRefresh.endLoadingMore();
        currentPage = 1;
        if (mMsgDatas != null) {
            mMsgDatas.clear();
        }
        msgBotoom.setVisibility(View.GONE);
        myMsgAdapter.setCkVisable(false);
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
    }

    @Override
    public void showDataError(String errorMsg) {
        msgRefresh.endRefreshing();
        msgRefresh.endLoadingMore();
        // "no_msg" means an empty list: the edit button is hidden and paging and edit mode are
        // reset. "update_list" only redraws the rows, and any other message is shown as a toast.
        if (errorMsg.equals("no_msg")) {
            msgEditBtn.setVisibility(View.GONE);
            currentPage = 1;
            if (mMsgDatas != null) {
                mMsgDatas.clear();
            }
            msgBotoom.setVisibility(View.GONE);
            myMsgAdapter.setCkVisable(false);
            // Clears the adapter's own list in place, so notifyDataSetChanged is needed to redraw
            // it.
            myMsgAdapter.getData().clear();
            myMsgAdapter.notifyDataSetChanged();
        } else if (errorMsg.equals("update_list")) {
            myMsgAdapter.notifyDataSetChanged();
        } else {
            showShortToast(errorMsg);
        }


    }


    @Override
    protected void initView() {
        myMsgPresenter.attachView(this, this);
        // The same header object is kept in refreshHolder and set on the layout.
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        msgRefresh.setRefreshViewHolder(refreshHolder);
        msgRefresh.setDelegate(this);
        msgRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Edit stays disabled until showDataSuccess delivers a page.
        msgEditBtn.setEnabled(false);
    }

    @Override
    protected void initData() {
        // The list is created only when the field is still null.
        if (mMsgDatas == null) {
            mMsgDatas = new ArrayList<>();
        }
        myMsgAdapter = new MyMsgAdapter(R.layout.item_my_msg, mMsgDatas);
        myMsgAdapter.setOnItemClickListener(this);
        myMsgAdapter.setOnItemChildClickListener(this);
        msgRecyclerView.setAdapter(myMsgAdapter);
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
    }


    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_msg;
    }

    @OnClick({R.id.register_title_back, R.id.msg_edit_btn, R.id.msg_all_btn, R.id.msg_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_title_back:
                finish();
                break;
            case R.id.msg_edit_btn:
                // Edit toggles the bottom bar. Hiding it also hides the checkboxes; showing it
                // first unticks select-all and clears the adapter's all-selected flag, then shows
                // them.
                if (msgBotoom.getVisibility() == View.VISIBLE) {
                    msgBotoom.setVisibility(View.GONE);
                    myMsgAdapter.setCkVisable(false);
                    myMsgAdapter.notifyDataSetChanged();
                } else if (msgBotoom.getVisibility() == View.GONE) {
                    msgBotoom.setVisibility(View.VISIBLE);
                    msgCkb.setChecked(false);
                    myMsgAdapter.setIsAll(false);
                    myMsgAdapter.setCkVisable(true);
                    myMsgAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.msg_all_btn:
                // Tapping the row flips the checkbox, sets the adapter's select-all flag to match,
                // then redraws every row.
                if (msgCkb.isChecked()) {
                    msgCkb.setChecked(false);
                    myMsgAdapter.setIsAll(false);
                    myMsgAdapter.isFirstOnly(false);
                    myMsgAdapter.notifyDataSetChanged();
                } else {
                    msgCkb.setChecked(true);
                    myMsgAdapter.setIsAll(true);
                    myMsgAdapter.isFirstOnly(false);
                    myMsgAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.msg_del:
                final DeletePop deletePop = new DeletePop(this);
                deletePop.showPopupWindow();
                // The delete runs only on confirmation; the adapter's checked ids, as one string,
                // go to removeMsg.
                deletePop.setOnConfirmClickListener(() -> {
                    String ids = myMsgAdapter.getCheckedItem();
                    myMsgPresenter.removeMsg(ids);
                });
                break;

        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down resets to page 1 and re-enables load-more.
        currentPage = 1;
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Refused while isLoadMore is true. Otherwise the next page is requested, and returning
        // true keeps the footer running until showDataSuccess, showDataError or applyResult calls
        // endLoadingMore.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MsgEntity.EntityBean.ListBean msgItem = (MsgEntity.EntityBean.ListBean) adapter.getItem(position);
        // Only status 1 is acted on. The item is set to -1 and marked read in the adapter before
        // the server call, so a second tap on the same item sends nothing.
        if (msgItem.getStatus() == 1) {
            msgItem.setStatus(-1);
            myMsgAdapter.setPosRead(position, true);
            myMsgAdapter.notifyDataSetChanged();
            myMsgPresenter.changeMsgStatus(String.valueOf(msgItem.getId()), String.valueOf(msgItem.getUserId()));
        }
    }

    @Override
    public void unRegisterSomething() {
        // Releases the refresh header reference held in this activity.
        refreshHolder = null;
    }
}
