/*
 * Shows an update prompt whose message comes from the constructor and can be replaced later
 * through setUpdateMsg. The layout is inflated in onCreatePopupView, and bindEvent then fills in
 * the message and wires three buttons. Confirm and cancel report true or false to the
 * OnUpdateClickListener and then dismiss, while the close button dismisses without any callback.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.newdemo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Description：APP更新弹窗
 */
public class AppUpdatePop extends BasePopupWindow implements View.OnClickListener {

    private View appUpView;
    private OnUpdateClickListener onUpdateClickListener;
    private TextView updateMsgTv;

    public AppUpdatePop(Context context,String updateMsg) {
        super(context);
        bindEvent(updateMsg);
    }

    private void bindEvent(String updateMsg) {
        // The message view is found and the buttons are wired only once the base constructor has
        // inflated appUpView; otherwise updateMsgTv stays null.
        if(appUpView != null){
            updateMsgTv = appUpView.findViewById(R.id.app_update_msg);
            updateMsgTv.setText(updateMsg);
            appUpView.findViewById(R.id.update_yes).setOnClickListener(this);
            appUpView.findViewById(R.id.update_no).setOnClickListener(this);
            appUpView.findViewById(R.id.update_close).setOnClickListener(this);
        }
    }

    @Override
    public View getClickToDismissView() {
        // No background view is returned, so no tap area is registered for dismissing.
        return null;
    }

    public void setUpdateMsg(String updateMsg) {
        // Depends on bindEvent having already found updateMsgTv.
        updateMsgTv.setText(updateMsg);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        appUpView = LayoutInflater.from(getContext()).inflate(R.layout.popup_app_update, null);
        return appUpView;
    }

    @Override
    public View initAnimaView() {
        // The animated container is looked up by the activation_pop_view id inside the
        // popup_app_update layout.
        return appUpView.findViewById(R.id.activation_pop_view);
    }

    public void setOnUpdateClickListener(OnUpdateClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_yes:
                onUpdateClickListener.onUpdateClick(true);
                this.dismiss();
                break;
            case R.id.update_no:
                onUpdateClickListener.onUpdateClick(false);
                this.dismiss();
                break;
            case R.id.update_close:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnUpdateClickListener {
        /**
         * 是否更新 true-更新 false-取消
         */
        void onUpdateClick(boolean update);
    }
}
