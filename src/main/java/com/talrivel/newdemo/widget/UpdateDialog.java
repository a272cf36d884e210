/*
 * Presents an app update prompt whose message and forced flag come from the fragment arguments
 * "info" and "isMust". When isMust is "off", the dialog can be dismissed by an outside touch or
 * the back key. Confirm notifies the listener and closes the dialog. On a forced update, cancel
 * first reveals a tip and turns into an exit button, which then closes the dialog and quits the
 * app.
 */
package com.talrivel.newdemo.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.app.DemoApplication;
import com.talrivel.newdemo.base.AppManager;
import com.talrivel.newdemo.base.BaseDialogFragment;

/**
 * @describe : 更新对话框
 */

public class UpdateDialog extends BaseDialogFragment {

    public static final String MUST_ON = "on";
    public static final String MUST_OFF = "off";

    @BindView(R.id.update_tip)
    TextView updateTip;
    @BindView(R.id.update_info)
    TextView updateInfo;
    @BindView(R.id.update_cancel)
    TextView updateCancel;

    private String info = "";
    private String isMust;

    private OnUpdateListener onUpdateListener;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        // The arguments are read only here, so until this runs isMust stays null and both hooks
        // below return false.
        if (getArguments() != null) {
            info = getArguments().getString("info");
            isMust = getArguments().getString("isMust");
        }
        updateInfo.setText(info);
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return TextUtils.equals(isMust, MUST_OFF);
    }

    @Override
    protected boolean onKeyBack() {
        return TextUtils.equals(isMust, MUST_OFF);
    }

    @OnClick({R.id.update_cancel, R.id.update_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 取消
            case R.id.update_cancel:
                // 点击的取消，判断文字内容
                if (updateCancel.getText().equals("暂不更新")) {
                    if (TextUtils.equals(isMust, MUST_ON)) {
                        updateTip.setVisibility(View.VISIBLE);
                        updateCancel.setText("退出");
                    } else {
                        cancel();
                    }
                } else {
                    cancel();
                    AppManager.getAppManager().AppExit(DemoApplication.getAppContext(), false);
                }
                break;
            // 确定
            case R.id.update_confirm:
                // The dialog closes after confirm whether or not a listener was set.
                if (onUpdateListener != null) {
                    onUpdateListener.onUpdate();
                }
                cancel();
                break;
        }
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_update_layout;
    }

    @Override
    protected int setStyle() {
        return R.style.UpdateDialogTheme;
    }

    public interface OnUpdateListener {
        void onUpdate();
    }

}
