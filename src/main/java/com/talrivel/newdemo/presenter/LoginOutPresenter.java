/*
 * Sends an account cancellation request for a user id and token and shows a loading view while it
 * runs. The content view is always restored before the result or an error message is shown.
 */
package com.talrivel.newdemo.presenter;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.contract.LoginOutContract;
import com.talrivel.newdemo.model.LoginOutModel;

public class LoginOutPresenter extends BasePresenter<LoginOutContract.View> implements LoginOutContract.Presenter {
    private LoginOutModel model = new LoginOutModel();

    @Override
    public void cancellation(String userId, String token) {
        mView.showLoadingView();
        // A reply with success false shows the server's own message, while a thrown error shows a
        // fixed message instead.
        addSubscription(model.cancellation(userId, token).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.showResult();
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> {
            mView.showContentView();
            mView.showDataError("\u6ce8\u9500\u5931\u8d25");
        }));

    }
}
