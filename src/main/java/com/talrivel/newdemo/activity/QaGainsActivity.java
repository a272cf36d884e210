/*
 * Shows the user's Q&A earnings: the total, the withdrawable amount and a paged list of earning
 * records with pull-to-refresh and load-more. initData wires up the list and the refresh layout
 * and asks QaGainsPresenter for page 1. setQaGainsList fills the views and either replaces or
 * appends the list data depending on currentPage. The withdraw button opens a confirmation dialog
 * only when the withdrawable amount is non-zero, and setQaGains zeroes that amount once the
 * presenter reports back.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.QaGainsListAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.QaGainsContract;
import com.talrivel.newdemo.entity.QaGainsEntity;
import com.talrivel.newdemo.presenter.QaGainsPresenter;
import com.talrivel.newdemo.util.RefreshUtil;
import com.talrivel.newdemo.util.ToastUtil;
import com.talrivel.newdemo.widget.QaGainsCashDialog;
import com.talrivel.newdemo.widget.QaGainsInfoDialog;

public class QaGainsActivity extends BaseActivity<QaGainsPresenter, QaGainsEntity> implements QaGainsContract.View {

    @BindView(R.id.gains_title_back)
    ImageView gainsTitleBack;
    @BindView(R.id.all_gains)
    TextView allGains;
    @BindView(R.id.cash_to_account)
    TextView cashToAccount;
    @BindView(R.id.ready_cash)
    TextView readyCash;
    @BindView(R.id.gains_list)
    RecyclerView gainsList;
    @BindView(R.id.gains_list_refresh)
    BGARefreshLayout gainsListRefresh;
    /**
     * 1-based page of the last request: refresh resets it to 1, load-more raises it, and
     * setQaGainsList reads it to choose between replacing and appending.
     */
    private int currentPage = 1;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.gains_list_refresh);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qa_gains;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public QaGainsPresenter getPresenter() {
        QaGainsPresenter presenter = new QaGainsPresenter(this);
        return presenter;
    }

    /**
     * Re-requests the current page rather than page 1, so a retry after a failed load-more fetches
     * the same page again.
     */
    @Override
    protected void reloadActivity() {
        mPresenter.getQaGainsList(currentPage);
    }

    private QaGainsListAdapter qaGainsListAdapter;

    @Override
    protected void initData() {
        mPresenter.attachView(this,this);
        // The loading view stays until setQaGainsList shows the content or showDataError shows the
        // retry view.
        showLoadingView();
        gainsList.setLayoutManager(new LinearLayoutManager(this));
        gainsList.setHasFixedSize(true);
        qaGainsListAdapter = new QaGainsListAdapter();
        gainsList.setAdapter(qaGainsListAdapter);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        gainsListRefresh.setRefreshViewHolder(refreshViewHolder);
        gainsListRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                currentPage = 1;
                mPresenter.getQaGainsList(currentPage);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Load-more goes ahead only while the presenter's isLoadMore flag is true;
                // returning false tells the layout that nothing more is loading.
                if (mPresenter.isLoadMore) {
                    currentPage++;
                    mPresenter.getQaGainsList(currentPage);
                    return true;
                }
                return false;
            }
        });
        mPresenter.getQaGainsList(currentPage);
    }

    @Override
    public void showDataSuccess(QaGainsEntity entity) {
    }

    @Override
    public void showDataError(String message) {
        // Ends both refresh and load-more, because either gesture may have started the failed
        // request.
        showRetryView();
        gainsListRefresh.endRefreshing();
        gainsListRefresh.endLoadingMore();
    }

    /**
     * Withdrawable amount from the last list response; zero blocks the withdrawal dialog and turns
     * the button gray.
     */
    private double readyCashText;

    @Override
    public void applyResult() {
        gainsListRefresh.endRefreshing();
        gainsListRefresh.endLoadingMore();
    }

    @Override
    public void setQaGainsList(QaGainsEntity.EntityBean entity) {
        showContentView();
        gainsListRefresh.endRefreshing();
        gainsListRefresh.endLoadingMore();
        allGains.setText(entity.getAllUserQaEarning());
        readyCashText = entity.getUserAbleQaEarning();
        readyCash.setText(String.format("可提取: ¥%s", entity.getUserAbleQaEarning()));
        // Page 1 replaces the list and later pages append, so after two load-mores the adapter
        // holds pages 1 to 3.
        if (currentPage == 1) {
            qaGainsListAdapter.setNewData(entity.getList());
        } else {
            qaGainsListAdapter.addData(entity.getList());
        }
        // Gray for zero and orange for any other amount, matching the check in the withdraw click.
        if (readyCashText == 0) {
            cashToAccount.setBackgroundResource(R.drawable.solid_fillet_gray);
        } else {
            cashToAccount.setBackgroundResource(R.drawable.solid_fillet_orange);
        }
    }

    /**
     * Called after a withdrawal: the amount is zeroed and the button grayed locally until the next
     * list load brings a new value.
     */
    @Override
    public void setQaGains(String message) {
        showContentView();
        readyCashText = 0;
        ToastUtil.showShort(message);
        cashToAccount.setBackgroundResource(R.drawable.solid_fillet_gray);
    }

    @OnClick({R.id.gains_title_back, R.id.gains_info, R.id.my_account, R.id.cash_to_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gains_title_back://返回
                finish();
                break;
            case R.id.gains_info://显示问答收益说明弹框
                QaGainsInfoDialog qaGainsInfoDialog = new QaGainsInfoDialog();
                qaGainsInfoDialog.show(getSupportFragmentManager(), "QaGainsInfoDialog");
                break;
            case R.id.my_account://账户
                Bundle myAccount = new Bundle();
                // Opens the account page in H5Activity with tag 1 and Address.ACCOUNT_URL.
                myAccount.putInt("tag", 1);
                myAccount.putString("url", Address.ACCOUNT_URL);
                startActivity(H5Activity.class, myAccount);
                break;
            case R.id.cash_to_account://提取
                if (readyCashText != 0) {
                    QaGainsCashDialog qaGainsCashDialog = new QaGainsCashDialog();
                    // %s formats the double as it stands, e.g. 12.5 shows as "提取金额：12.5".
                    qaGainsCashDialog.setCash(String.format("提取金额：%s", readyCashText));
                    // On confirm, shows the loading view and asks the presenter to withdraw;
                    // setQaGains later restores the content view.
                    qaGainsCashDialog.setOnConfirmClickListener(() -> {
                        showLoadingView();
                        mPresenter.getQaGains();
                    });
                    qaGainsCashDialog.show(getSupportFragmentManager(), "QaGainsCashDialog");
                } else {
                    ToastUtil.showShort("没有可提取的收益");
                }
                break;
        }
    }
}
