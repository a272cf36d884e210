/*
 * Loads one page of the current user's balance-change records and turns the reply into a view
 * state: loading, content, empty, retry or data. The user id is read from preferences once, when
 * the presenter is built, and every request reuses it. After each successful reply the public
 * isLoad flag records whether more pages remain, so the view can check it before asking for the
 * next page.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.contract.MyAccountContract;
import com.talrivel.newdemo.entity.MyAccountDataEntity;
import com.talrivel.newdemo.model.MyAccountModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

/**
 * 我的账户
 */
public class MyAccountPresenter extends BasePresenter<MyAccountContract.View> implements MyAccountContract.Presenter {
    /**
     * Set only when the server reports success, and left unchanged on failure or error. It is true
     * when the total page count is above the page just returned: pages 3 and currentPage 2 gives
     * true, while pages 2 and currentPage 2 gives false.
     */
    public boolean isLoad;
    private final MyAccountModel myAccountModel;
    private final String userId;
    private final Context mContext;

    public MyAccountPresenter(Context mContext) {
        this.mContext = mContext;
        myAccountModel = new MyAccountModel();
        // Read once here, so a change to the stored user id later on is not seen by this
        // presenter.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void requestMyAccountData(final String currentPage) {
        mView.showLoadingView();
        addSubscription(myAccountModel.requestMyAccountData(userId, currentPage).subscribe(new Consumer<MyAccountDataEntity>() {
            @Override
            public void accept(MyAccountDataEntity myAccountDataEntity) throws Exception {
                mView.showContentView();
                int size = myAccountDataEntity.getMyAccountListEntity().getEntity().getList().size();
                // The page number comes from the reply entity, not from the currentPage argument
                // passed in.
                int currentpage = myAccountDataEntity.getCurrentPage();
                if (myAccountDataEntity.getMyAccountListEntity().isSuccess()) {
                    if (myAccountDataEntity.getMyAccountListEntity().getEntity().getPages() > currentpage) {
                        isLoad = true;
                    } else {
                        isLoad = false;
                    }
                    // Only an empty first page shows the empty message. An empty later page still
                    // goes to showDataSuccess.
                    if (currentpage == 1 && size == 0) {
                        mView.applyResult();
                        mView.showEmptyView("暂无余额变动记录");
                    } else {
                        mView.showDataSuccess(myAccountDataEntity);
                    }
                } else {
                    // The server answered but reported failure, so the view offers a retry and is
                    // told the load has finished.
                    mView.showRetryView();
                    mView.applyResult();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取我的账户异常:" + throwable.getMessage());
                // The content view is restored before the retry view, which replaces the loading
                // view shown at the start.
                mView.showContentView();
                mView.showRetryView();
            }
        }));
    }
}
