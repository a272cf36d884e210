/*
 * Wraps each request's RxJava subscriber. onStart opens the loading dialog when asked, onNext
 * splits answers by errno, and the terminal onCompleted or onError closes the dialog again. Errors
 * are sorted by type into network, data and unknown messages on the interface.
 */
package com.ixdetia.educationroom.base;

import com.google.gson.JsonParseException;

import java.io.IOException;

import rx.Subscriber;

/**
 * 模块接口请求的订阅者: errno 为 1 的回答交给 onSuccess, 其他回答交给 onDataCode,
 * 请求失败时按原因通知界面 (网络错误、数据错误、未知错误).
 *
 * @param <T> BaseResponse 包装的回答
 */
public abstract class BaseObserver<T extends BaseResponse> extends Subscriber<T> {

    /** 操作成功的 errno */
    public static final int ERRNO_SUCCESS = 1;

    private final BaseUiInterface mUiInterface;
    private final boolean mShowLoading;

    /**
     * @param uiInterface 界面
     * @param showLoading 请求期间是否显示加载框
     */
    public BaseObserver(BaseUiInterface uiInterface, boolean showLoading) {
        this.mUiInterface = uiInterface;
        this.mShowLoading = showLoading;
    }

    /**
     * 操作成功
     */
    public abstract void onSuccess(T response);

    /**
     * 服务器回答了错误码
     */
    public abstract void onDataCode(T response);

    @Override
    public void onStart() {
        super.onStart();
        if (mShowLoading && mUiInterface != null) {
            mUiInterface.showLoadingDialog();
        }
    }

    @Override
    public void onNext(T response) {
        // A null answer, or one without error_info, also goes to onDataCode, so onDataCode must
        // accept null.
        if (response != null && response.getError_info() != null
                && response.getError_info().getErrno() == ERRNO_SUCCESS) {
            onSuccess(response);
        } else {
            onDataCode(response);
        }
    }

    @Override
    public void onCompleted() {
        if (mShowLoading && mUiInterface != null) {
            mUiInterface.dismissLoadingDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Without an interface there is no dialog to close and no message to show.
        if (mUiInterface == null) {
            return;
        }
        if (mShowLoading) {
            mUiInterface.dismissLoadingDialog();
        }
        // IOException covers connection, timeout and host failures. JsonParseException and
        // IllegalStateException both count as data errors and pass their message on.
        if (e instanceof IOException) {
            mUiInterface.showNetworkException();
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            mUiInterface.showDataException(e.getMessage());
        } else {
            mUiInterface.showUnknownException();
        }
    }
}
