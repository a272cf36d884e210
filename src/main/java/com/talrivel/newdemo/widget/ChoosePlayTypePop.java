/*
 * Asks how to play a downloaded chapter that has both audio and video. setData stores the
 * chapter's details, and whichever button is tapped hands them back to the listener with isVideo:
 * false for 音频播放 and true for 视频播放. Both setData and the listener must be set before a tap, since
 * the buttons read the stored fields and call the listener directly.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;

/**
 * 已下载的章节有视频和音频时, 选择播放方式
 */
public class ChoosePlayTypePop extends ConfirmPop {
    private OnChoosePlayClickListener onChoosePlayClickListener;
    private boolean isOpen;
    private int position;
    private String name, videoCode, url, imageUrl;

    public ChoosePlayTypePop(Context context) {
        super(context, "请选择播放方式", "音频播放", "视频播放");
    }

    public void setData(boolean isOpen, boolean isVideo, int position, String name, String videoCode, String url, String imageUrl) {
        this.isOpen = isOpen;
        this.position = position;
        this.name = name;
        this.videoCode = videoCode;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public void setOnChoosePlayClickListener(OnChoosePlayClickListener onChoosePlayClickListener) {
        this.onChoosePlayClickListener = onChoosePlayClickListener;
    }

    @Override
    protected void onNoClick() {
        // The 音频播放 button is ConfirmPop's no button, so it lands here.
        onChoosePlayClickListener.onChoosePlayClick(isOpen, false, position, name, videoCode, url, imageUrl);
    }

    @Override
    protected void onYesClick() {
        onChoosePlayClickListener.onChoosePlayClick(isOpen, true, position, name, videoCode, url, imageUrl);
    }

    public interface OnChoosePlayClickListener {
        void onChoosePlayClick(boolean isOpen, boolean isVideo, int position, String name, String videoCode, String url, String imageUrl);
    }
}
