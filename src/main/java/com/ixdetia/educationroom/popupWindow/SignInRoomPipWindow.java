/*
 * Shows a full-screen dimmed popup with one tappable bottom view. Tapping it dismisses the popup
 * and then calls signInUserSuccess if a callback was supplied. The box is sized once, at
 * construction, from the activity's window size and the orientation at that moment. A popup built
 * in one orientation therefore keeps that size after rotation.
 */
package com.ixdetia.educationroom.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdetia.educationroom.Interface.UploadFileUIInterface;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.util.BaseTools;

/**
 * 进房间前确认身份是否为该用户的弹框
 */
public class SignInRoomPipWindow extends PopupWindow {

    private Activity mActivity;
    private Context mContext;
    private View popWindowView;
    private RelativeLayout llPopRootView;
    private TextView tvOnePopTopView;
    private TextView tvOnePopBottomView;
    private UploadFileUIInterface mUploadFileUI;
    private BottomOnClickListener bottomOnClickListener = new BottomOnClickListener();

    public SignInRoomPipWindow(Context context, Activity activity, UploadFileUIInterface uploadFileUI) {
        super(context);//先调父类构造器
        this.mActivity = activity;
        this.mContext = context;
        this.mUploadFileUI = uploadFileUI;
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popWindowView = inflater .inflate(R.layout.pop_window_one_type_layout, null);
        llPopRootView = popWindowView.findViewById(R.id.ll_pop_root_view);
        tvOnePopTopView = popWindowView.findViewById(R.id.tv_one_pop_top_view);
        tvOnePopBottomView = popWindowView.findViewById(R.id.tv_one_pop_bottom_view);
        // Only the bottom view reacts to taps.
        tvOnePopBottomView.setOnClickListener(bottomOnClickListener);

        int widthPixles = BaseTools.getWindowsWidth(mActivity);
        int heightPixles = BaseTools.getWindowsHeight(mActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the box is one third of the width, and one third of the height with a
            // floor of 150 px. A 1920 x 1080 window gives 640 x 360. A 1920 x 400 window gives 640
            // x 150, because 133 is below the floor.
            params.width = widthPixles/3;
            int floatType = heightPixles/3;
            if (150 > floatType) {
                params.height = 150;
            } else {
                params.height = floatType;
            }
        } else {
            // In portrait the box is half the width with a 3:2 shape. For example, 1080 px wide
            // gives 540 x 360.
            params.width = widthPixles/2;
            int floatType = (params.width * 2) / 3;
            params.height = floatType;
        }
        llPopRootView.setLayoutParams(params);

        setContentView(popWindowView);

        // The popup fills the screen, so its translucent black background dims the whole activity
        // around the centred box.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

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

    class BottomOnClickListener implements View.OnClickListener{
         @Override
         public void onClick(View view) {
             dismissPopWindow();
             // The callback may be null. The popup still closes in that case.
             if(mUploadFileUI!=null){
                 mUploadFileUI.signInUserSuccess();
             }
         }
     }

}
