/*
 * Displays a captured screenshot in a full-screen dimmed popup and lets the user discard or save
 * it. showPopWindow records the image path, sizes the image frame to a 16:9 box for the current
 * orientation, shows the popup and loads the file with Glide into a PhotoView. The discard
 * listener deletes the file through WebDocFilesUtils. The save listener inserts the file into the
 * MediaStore, asks the media scanner to index the path, and then calls
 * saveScreenshotPreview(true). Both listeners read the path stored by the last show, so they act
 * on the image shown most recently.
 */
package com.ixdetia.educationroom.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixdetia.educationroom.Interface.UploadFileUIInterface;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.util.BaseTools;
import com.ixdetia.educationroom.util.WebDocFilesUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 截屏预览弹框
 */
public class ScreenShotPreviewPopWindow extends PopupWindow {

    private static final String TAG_LOG = ScreenShotPreviewPopWindow.class.getSimpleName();
    private Context mContext;
    private Activity mActivity;
    private View popWindowView;
    private LinearLayout llPopPreviewRootView;
    private PhotoView ivImagePreviewView;
    private TextView tvNoPreviewImage;
    private TextView tvSavePreviewImage;
    /**
     * Path of the screenshot last shown, read by both listeners. It is null before the first show.
     */
    private String mImagePath;
    private UploadFileUIInterface mUploadFileUI;
    private NoPreviewOnClickListener noPreviewOnClickListener = new NoPreviewOnClickListener();
    private SavePreviewOnClickListener savePreviewOnClickListener = new SavePreviewOnClickListener();
    private FrameLayout flImageLayout;

    public ScreenShotPreviewPopWindow(Context context, Activity activity, UploadFileUIInterface uploadFileUI) {
        super(context);
        this.mContext = context;
        this.mActivity = activity;
        this.mUploadFileUI = uploadFileUI;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popWindowView = inflater .inflate(R.layout.pop_window_image_preview_layout, null);
        llPopPreviewRootView = popWindowView.findViewById(R.id.ll_pop_preview_root_view);
        ivImagePreviewView = popWindowView.findViewById(R.id.iv_image_preview_view);
        tvNoPreviewImage = popWindowView.findViewById(R.id.tv_no_preview_image);
        tvSavePreviewImage = popWindowView.findViewById(R.id.tv_save_preview_image);
        flImageLayout = popWindowView.findViewById(R.id.fl_image_layout);
        ivImagePreviewView.enable();
        tvNoPreviewImage.setOnClickListener(noPreviewOnClickListener);
        tvSavePreviewImage.setOnClickListener(savePreviewOnClickListener);
        setContentView(popWindowView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x99000000));
    }

    /**
     * Does nothing while the popup is visible, so the path, size and image are set only when it
     * opens.
     */
    public void showPopWindow(View view, String imageFilePath){
        if(!isShowing()){
            setmImagePath(imageFilePath);

            int widthPixles = BaseTools.getWindowsWidth(mActivity);
            int hightPixles = BaseTools.getWindowsHeight(mActivity);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Orientation is read at show time, so the box adapts to rotation between shows but
            // not while the popup is open.
            int orientation = mContext.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the height is two thirds of the window and the width keeps 16:9.
                // For example, a window 1080 px high gives a box of 1280 x 720.
                int flType = (hightPixles * 2) / 3;
                params.width = 16*flType/9;
                params.height = flType;
            } else {
                // In portrait the box takes the full window width with a 16:9 height. For example,
                // 1080 px wide gives 1080 x 607 after integer division.
                params.width = widthPixles;
                params.height = widthPixles*9/16;
            }
            params.setMargins(0, 2, 0, 2);
            flImageLayout.setLayoutParams(params);

            // The load starts after the popup is shown, so the frame is already sized when Glide
            // fills it. fitCenter keeps the whole screenshot in view, and the image crossfades in.
            showAtLocation(view, Gravity.CENTER,0,0);

            Glide.with(mContext).load(imageFilePath).fitCenter().transition(new DrawableTransitionOptions().crossFade()).into(ivImagePreviewView);
        }
    }

    public void dismissPopWindow(){
        if(isShowing()){
            dismiss();
        }
    }

    /**
     * Discarding closes the popup first, then deletes the screenshot file if a path was recorded.
     */
    class NoPreviewOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            dismissPopWindow();
            if(!TextUtils.isEmpty(getmImagePath())){
                WebDocFilesUtils.getInstance().deleteSingleFile(getmImagePath());
            }
        }
    }

    class SavePreviewOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            if(!TextUtils.isEmpty(getmImagePath())){
                try {
                    // Copies the file into the device gallery. If the file is missing, the save
                    // stops, the popup closes and the success callback is skipped.
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(), getmImagePath(), "mFileName", null);
                    //更新相册
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    dismissPopWindow();
                    return;
                }
                // Sends a scan request for the file's own path so the media scanner indexes it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(getmImagePath()));
                intent.setData(uri);
                mContext.sendBroadcast(intent);
            }
            // This is also reached with an empty path, so saveScreenshotPreview(true) fires even
            // when nothing was saved.
            dismissPopWindow();
            mUploadFileUI.saveScreenshotPreview(true);
        }
    }

    public String getmImagePath() {
        return mImagePath;
    }

    public void setmImagePath(String mImagePath) {
        this.mImagePath = mImagePath;
    }


}
