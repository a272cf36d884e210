/*
 * Gives each screen of the module a fixed start-up order: layout, view lookup, initialisation,
 * then a network-change receiver whose reports reach netChange. It also offers short toasts and
 * one loading dialog per activity, which the error helpers close before showing their message.
 * onDestroy dismisses the dialog and unregisters the receiver.
 */
package com.ixdetia.educationroom.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.receiver.NetworkChangeReceiver;

/**
 * 模块内 Activity 的基类: 布局、找控件、初始化三步, 提示与加载框, 网络变化回调.
 */
public abstract class BaseActivityAar extends AppCompatActivity implements BaseUiInterface,
        NetworkChangeReceiver.INetStatusListener {

    private Dialog mLoadingDialog;
    private NetworkChangeReceiver mNetworkChangeReceiver;

    /**
     * @return 界面的布局
     */
    protected abstract int getLayoutId(Bundle savedInstanceState);

    /**
     * 找到布局中的控件
     */
    protected abstract void findView();

    /**
     * 初始化界面与数据
     */
    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findView can only find views after setContentView, and initView relies on the views
        // found by findView. Registering the receiver last means no network callback arrives
        // before initView has run.
        setContentView(getLayoutId(savedInstanceState));
        findView();
        initView();
        registerNetworkReceiver();
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (mNetworkChangeReceiver != null) {
            unregisterReceiver(mNetworkChangeReceiver);
            // Unregistering here pairs with the registration in onCreate, since a receiver left
            // registered past destroy leaks the activity.
            mNetworkChangeReceiver = null;
        }
        super.onDestroy();
    }

    private void registerNetworkReceiver() {
        mNetworkChangeReceiver = new NetworkChangeReceiver(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // From API 33 the overload with an export flag exists, and the receiver is registered as
        // not exported, so only the system and this app can deliver to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mNetworkChangeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mNetworkChangeReceiver, filter);
        }
    }

    @Override
    public void getNetState(String statusText, int status) {
        netChange(statusText, status);
    }

    /**
     * 网络变化
     *
     * @param networkType 网络状态说明
     * @param type        0 没有网络, 1 wifi, 2 移动网络
     */
    public void netChange(String networkType, int type) {
    }

    public void toastShort(String msg) {
        // Empty or null messages are skipped. The application context keeps the toast from holding
        // a reference to this activity.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void toastShort(@StringRes int msgId) {
        Toast.makeText(getApplicationContext(), msgId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Dialog showLoadingDialog() {
        return showLoadingDialog(this);
    }

    @Override
    public Dialog showLoadingDialog(Context context) {
        // While the activity is finishing, nothing is shown and the current dialog, possibly null,
        // is returned.
        if (isFinishing()) {
            return mLoadingDialog;
        }
        // The dialog is created once, with the context of the first call, and reused after that,
        // so later calls with another context still show that first dialog. Back can cancel it,
        // but a touch outside cannot.
        if (mLoadingDialog == null) {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            mLoadingDialog = dialog;
        }
        // Showing only when hidden means repeated calls leave a single visible dialog.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        return mLoadingDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    @Override
    public void showNetworkException() {
        dismissLoadingDialog();
        toastShort(R.string.msg_network_error);
    }

    @Override
    public void showDataException(String msg) {
        dismissLoadingDialog();
        // An empty or null message falls back to the unknown-error text.
        toastShort(TextUtils.isEmpty(msg) ? getString(R.string.msg_unknown_error) : msg);
    }

    @Override
    public void showUnknownException() {
        dismissLoadingDialog();
        toastShort(R.string.msg_unknown_error);
    }
}
