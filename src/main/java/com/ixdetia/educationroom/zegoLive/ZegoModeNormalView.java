/*
 * Vertical, scrollable list of remote video windows used while the room is in normal mode. Only
 * the Activity constructor inflates the layout and creates the adapter; after the other two
 * constructors the adapter stays null and every public method returns without acting. Adding and
 * removing single windows is ignored unless the mode string equals
 * RoomSharedStatus.getModeNormal(). Clearing and mode switching run whatever the mode.
 */
package com.ixdetia.educationroom.zegoLive;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.adapter.StandVideoViewAdapter;
import com.ixdetia.educationroom.room.global.RemoteVideoViewLayout;
import com.ixdetia.educationroom.room.global.RoomSharedStatus;

import java.util.List;

/**
 * Zego 常规模式下 右侧纵向排列的视频窗口列表
 */
public class ZegoModeNormalView extends RelativeLayout {

    private RecyclerView recyclerStandVideoView;
    private StandVideoViewAdapter standVideoViewAdapter;
    /**
     * Context for inflation, the layout manager and the adapter; set only by the Activity
     * constructor.
     */
    private Activity mActivity;

    public ZegoModeNormalView(Activity activity) {
        super(activity);
        mActivity = activity;
        initLayout();
    }

    public ZegoModeNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZegoModeNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        // Inflated with attachToRoot true, so the returned view is this layout and the
        // RecyclerView is found among its new children.
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.stand_mode_normal_layout, this, true);
        recyclerStandVideoView = rootView.findViewById(R.id.recycler_stand_video_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        //设置为纵向滚动
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerStandVideoView.setLayoutManager(linearLayoutManager);
        standVideoViewAdapter = new StandVideoViewAdapter(mActivity);
        //设置Item增加、移除动画
        recyclerStandVideoView.setItemAnimator(new DefaultItemAnimator());
        recyclerStandVideoView.setAdapter(standVideoViewAdapter);
    }

    /**
     * Hands the window size to the adapter, height first and then width. It does nothing while the
     * adapter is null.
     */
    public void setModeVideoSize(int w, int h) {
        if (standVideoViewAdapter == null) return;
        standVideoViewAdapter.setVideoModeHeight(h);
        standVideoViewAdapter.setVideoModeWidth(w);
    }

    /**
     * 添加单个视频窗口到容器中 只在常规模式下添加
     *
     * @param remoteVideoViewLayout
     * @param presentMode
     */
    public void addVideoViewItem(RemoteVideoViewLayout remoteVideoViewLayout, String presentMode) {
        // A null window or an empty mode is dropped before the mode comparison, which also keeps
        // equals from being called on null.
        if (remoteVideoViewLayout == null || TextUtils.isEmpty(presentMode)) return;
        if (standVideoViewAdapter == null) return;
        if (presentMode.equals(RoomSharedStatus.getModeNormal())) {
            standVideoViewAdapter.addItemVideoView(remoteVideoViewLayout);
        }
    }

    /**
     * 从容器中移除单个视频窗口 只在常规模式下生效
     *
     * @param remoteVideoViewLayout
     * @param presentMode
     */
    public void removeVideoViewItem(RemoteVideoViewLayout remoteVideoViewLayout, String presentMode) {
        if (remoteVideoViewLayout == null || TextUtils.isEmpty(presentMode)) return;
        if (standVideoViewAdapter == null) return;
        if (presentMode.equals(RoomSharedStatus.getModeNormal())) {
            standVideoViewAdapter.removeItemVideoView(remoteVideoViewLayout);
        }
    }

    /**
     * 移除所有视窗  所有模式统一调用接口
     */
    public void removeAllVideoViewItem() {
        if (standVideoViewAdapter != null) {
            standVideoViewAdapter.removeAllItemVideoView();
        }
    }

    /**
     * 模式切换的时候调用接口：把 Zego 的所有视频窗口按新模式重新排列
     */
    public void modeVideoAdapterLayout(String presentMode) {
        if (standVideoViewAdapter == null) return;
        // The windows come from the shared ZegoStore instance rather than from this view, so the
        // adapter is rearranged from whatever windows that store holds now. A null list skips the
        // update.
        List<RemoteVideoViewLayout> videoViewLayout = ZegoStore.getInstance().getVideoLayoutMapList();
        if (videoViewLayout != null) {
            standVideoViewAdapter.modeChangeVideo(presentMode, videoViewLayout);
        }
    }
}
