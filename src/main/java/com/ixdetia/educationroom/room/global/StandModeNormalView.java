/*
 * Shows the stand-mode video windows as a vertically scrolling list backed by
 * StandVideoViewAdapter. The Activity constructor inflates the layout and connects the
 * RecyclerView to the adapter. The add and remove methods then pass single windows to that adapter
 * only when the caller's mode string equals RoomSharedStatus.getModeNormal(). A mode switch
 * instead hands the adapter the full list held by RoomStore, and setModeVideoSize passes the
 * window size on to it.
 */
package com.ixdetia.educationroom.room.global;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.adapter.StandVideoViewAdapter;

import java.util.List;

/**
 * 站立模式后 中间呈现的窗口布局
 */

public class StandModeNormalView extends RelativeLayout{

    private RecyclerView recyclerStandVideoView;
    private StandVideoViewAdapter standVideoViewAdapter;
    private Activity mActivity;

    /**
     * Only this constructor runs initLayout, so the methods that use standVideoViewAdapter without
     * a null check need an instance built this way.
     */
    public StandModeNormalView(Activity activity) {
        super(activity);
        mActivity = activity;
        initLayout();
    }

    public StandModeNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandModeNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化布局
     */

    private void initLayout() {
        // With attachToRoot true, inflate returns this view itself, so findViewById searches the
        // inflated children now attached here.
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.stand_mode_normal_layout, this, true);
        recyclerStandVideoView = rootView.findViewById(R.id.recycler_stand_video_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        //设置为纵向滚动
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 构建瀑布流布局
        StaggeredGridLayoutManager sgl = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerStandVideoView.setLayoutManager(linearLayoutManager);
        standVideoViewAdapter = new StandVideoViewAdapter(mActivity);
        //设置Item增加、移除动画
        recyclerStandVideoView.setItemAnimator(new DefaultItemAnimator());
        recyclerStandVideoView.setAdapter(standVideoViewAdapter);
    }

    /**
     * Both values go to the adapter as given, height first and then width, with no scaling or
     * range check here.
     */
    public void setModeVideoSize(int w, int h) {
        standVideoViewAdapter.setVideoModeHeight(h);
        standVideoViewAdapter.setVideoModeWidth(w);
    }

    /**
     * 添加单个视频窗口到容器中 只在该模式下添加内容
     *  @param remoteVideoViewLayout
     * @param presentMode
     */
    public void addVideoViewItem(RemoteVideoViewLayout remoteVideoViewLayout, String presentMode) {
        // A null window or a null or empty mode is ignored. A mode other than normal also falls
        // through without change, so windows for other modes never enter this list.
        if(remoteVideoViewLayout==null||TextUtils.isEmpty(presentMode))return;
        if(presentMode.equals(RoomSharedStatus.getModeNormal())){
            standVideoViewAdapter.addItemVideoView(remoteVideoViewLayout);
        }
    }

    /**
     * 移除单个视频窗口到容器中  只在该模式下生效
     *
     * @param remoteVideoViewLayout
     * @param presentMode
     */
    public void removeVideoViewItem(RemoteVideoViewLayout remoteVideoViewLayout, String presentMode) {
        if(remoteVideoViewLayout==null||TextUtils.isEmpty(presentMode))return;
        if(presentMode.equals(RoomSharedStatus.getModeNormal())){
            standVideoViewAdapter.removeItemVideoView(remoteVideoViewLayout);
        }
    }
    /**
     * 移除所有视窗  所有模式统一调用接口
     */
    public void removeAllVideoViewItem() {
        // The null check lets this run on an instance that never went through initLayout.
        if(standVideoViewAdapter!=null){
            standVideoViewAdapter.removeAllItemVideoView();
        }
    }

    /**
     * 模式切换的时候调用接口
     */
    public void modeVideoAdapterLayout(String presentMode) {
        // Unlike add and remove, the mode is not checked here: the adapter receives it together
        // with the whole list from RoomStore. A null list leaves the current items as they are.
        List<RemoteVideoViewLayout> videoViewLayout = RoomStore.getInstance().getVideoLayoutMapList();
        if(videoViewLayout!=null){
            standVideoViewAdapter.modeChangeVideo(presentMode, videoViewLayout);
        }
    }
}
