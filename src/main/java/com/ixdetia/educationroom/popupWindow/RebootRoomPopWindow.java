/*
 * Shows a full-screen dimmed popup that offers two choices, reconnect to the room or exit, and
 * passes the choice to the UploadFileUIInterface given at construction. The constructor builds and
 * sizes the whole view at once, so the activity must already be able to report its window width.
 * showPopWindow and dismissPopWindow only change visibility, and they ignore calls that would not
 * change it.
 */
package com.ixdetia.educationroom.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ixdetia.educationroom.Interface.UploadFileUIInterface;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.util.BaseTools;

/**
 * 重连房间弹框
 */
public class RebootRoomPopWindow extends PopupWindow implements View.OnClickListener{

    private static final String TAG_LOG = RebootRoomPopWindow.class.getSimpleName();
    private Context mContext;
    private Activity mActivity;
    private LinearLayout llRebootView;
    private LinearLayout llExitView;
    /**
     * The exit view calls rebootRoomExit(true) and the reboot view calls rebootRoomExit(false).
     */
    private UploadFileUIInterface mUploadFileUI;

    public RebootRoomPopWindow(Context context, Activity activity, UploadFileUIInterface uploadFileUI) {
        super(context);
        this.mContext = context;
        this.mActivity = activity;
        this.mUploadFileUI = uploadFileUI;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater .inflate(R.layout.reboot_room_pop_window, null);
        LinearLayout llRootPopView = view.findViewById(R.id.ll_root_pop_view);
        llRebootView = view.findViewById(R.id.ll_reboot_view);
        llExitView = view.findViewById(R.id.ll_exit_view);
        llRebootView.setOnClickListener(this);
        llExitView.setOnClickListener(this);

        // The visible box is half the window width, so a 1080 px wide window gives 540 px. Its
        // height follows its content.
        int widthPixles = BaseTools.getWindowsWidth(mActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = widthPixles/2;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        llRootPopView.setLayoutParams(params);

        setContentView(view);

        // The popup itself fills the screen, so its translucent black background (alpha 0x99) dims
        // everything around the centred box.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Being focusable lets the popup take touches and the back key, so it can close without
        // either callback firing.
        setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x99000000));
    }

    public void showPopWindow(View view){
        if(!isShowing()){
            showAtLocation(view, Gravity.CENTER,0,0);
        }
    }

    public void dismissPopWindow(){
        if(isShowing()){
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_exit_view) {
            dismissPopWindow();
            mUploadFileUI.rebootRoomExit(true);
        } else if (viewId == R.id.ll_reboot_view) {
            // Reconnect leaves the popup showing. Only the exit branch dismisses it before calling
            // back.
            mUploadFileUI.rebootRoomExit(false);
        }
    }
}
