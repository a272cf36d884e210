/*
 * Lays out remote video views in a RecyclerView where each row wraps a RemoteVideoViewLayout,
 * putting the teacher's view first and the view whose user id equals the global UID second. Views
 * are identified by user id plus device id: addItemVideoView ignores an exact duplicate, and
 * removeItemVideoView removes the last exact match. Rows are bound only while switchMode equals
 * RoomSharedStatus.getModeNormal(). In that mode each view is detached from any RelativeLayout
 * parent, stretched to the row width at a height of 11/16 of singleWidth, and given a black
 * background. modeChangeVideo sets the mode and then passes a list through addItemVideoView one
 * entry at a time.
 */
package com.ixdetia.educationroom.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.global.RemoteVideoViewLayout;
import com.ixdetia.educationroom.room.global.RoomSharedStatus;
import com.ixdetia.educationroom.util.BaseTools;

import java.util.ArrayList;
import java.util.List;

public class StandVideoViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Activity mActivity;
    private List<RemoteVideoViewLayout> mRemoteVideoLayoutList;
    private int videoModeHeight;
    private int videoModeWidth;
    private int windowsHeight;
    private int windowsWidth;
    /**
     * Per-item width base, clamped by setSingleWidth; onBindViewHolder uses it to derive row
     * height.
     */
    private int singleWidth;
    private String switchMode = "normal";
    /**
     * Set once in the constructor; addItemVideoView reads the global teacher id again into a local
     * variable of the same name.
     */
    private String teacherId;

    public StandVideoViewAdapter(Activity activity) {
        this.mActivity = activity;
        // Must run after mActivity is assigned, because it reads the window size through the
        // activity.
        setSingleWidth();
        mRemoteVideoLayoutList = new ArrayList<RemoteVideoViewLayout>();
        this.teacherId = GlobalParams.getInstance().getTeacherId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.video_view_adapter_layout,parent,false);
        return new ViewHolderOne(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolderOne){
            ViewHolderOne holderOne = (ViewHolderOne) holder;
            // In any other mode the holder is left untouched and keeps whatever view it last
            // hosted.
            if(RoomSharedStatus.getModeNormal().equals(switchMode)){
                holderOne.flVideoViewOne.removeAllViews();
                final RemoteVideoViewLayout videoViewLayout = mRemoteVideoLayoutList.get(position);
                // A view can have only one parent, so it is detached before being added here; the
                // cast assumes that parent is a RelativeLayout.
                RelativeLayout parent = (RelativeLayout) videoViewLayout.getParent();
                if (parent != null) {
                    parent.removeView(videoViewLayout);
                }

                // Created as RelativeLayout.LayoutParams so the cast below holds, matching
                // flVideoViewOne, a RelativeLayout that becomes the view's parent.
                ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Example: singleWidth 320 gives a height of 320 * 11 / 16 = 220 pixels.
                params.height = singleWidth * 11 / 16;
                videoViewLayout.setLayoutParams(layoutParams);
                holderOne.flVideoViewOne.addView(videoViewLayout);
                videoViewLayout.getRlVideoViewBackground().setBackgroundColor(Color.BLACK);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mRemoteVideoLayoutList != null) {
            return mRemoteVideoLayoutList.size();
        }
        return 0;
    }

    /**
     * 添加 远端视频 view
     */
    public void addItemVideoView(RemoteVideoViewLayout videoViewLayout) {
        // Teacher id and UID are read fresh on every call, so ordering follows their current
        // global values.
        String teacherId = GlobalParams.getInstance().getTeacherId();
        String uid = GlobalParams.getInstance().getUID();
        if (videoViewLayout == null) {
            return;
        }
        if (mRemoteVideoLayoutList != null) {
            if (mRemoteVideoLayoutList.size() > 0) {
                int addExist = -1;
                for (int j=0;j<mRemoteVideoLayoutList.size();j++){
                    RemoteVideoViewLayout remoteVideViewLayout = mRemoteVideoLayoutList.get(j);
                    if(remoteVideViewLayout==null){
                        continue;
                    }
                    String userId = remoteVideViewLayout.getUserId();
                    String deviceId = remoteVideViewLayout.getDeviceId();
                    // Stored entries with an empty user or device id are skipped, so they never
                    // count as duplicates.
                    if(TextUtils.isEmpty(userId)||TextUtils.isEmpty(deviceId)){
                        continue;
                    }
                    if (videoViewLayout.getUserId().equals(userId)&&videoViewLayout.getDeviceId().equals(deviceId)) {
                        addExist = j;
                    }
                }
                // An exact user and device match leaves the list unchanged and posts no
                // notification.
                if(addExist!=-1){
                    return;
                }
            }
            // Ordering examples: [T, A] plus the UID's view gives [T, U, A]; [A] plus the UID's
            // view gives [A, U], because index 1 is used whether or not the teacher is at index 0.
            if(teacherId.equals(videoViewLayout.getUserId())){
                mRemoteVideoLayoutList.add(0, videoViewLayout);
            }else if(uid.equals(videoViewLayout.getUserId())){
                if(mRemoteVideoLayoutList.size()!=0){
                    mRemoteVideoLayoutList.add(1, videoViewLayout);
                }else {
                    mRemoteVideoLayoutList.add( videoViewLayout);
                }
            }else {
                mRemoteVideoLayoutList.add( videoViewLayout);
            }
            // A first item triggers a full rebind. Otherwise every index whose user and device id
            // match the new view is announced as inserted, and that includes the slot just filled.
            if(mRemoteVideoLayoutList.size() == 1){
                notifyDataSetChanged();
            }else{
                for (int index=0; index<mRemoteVideoLayoutList.size(); index++){
                    RemoteVideoViewLayout remoteVideViewLayout = mRemoteVideoLayoutList.get(index);
                    String deviceId = remoteVideViewLayout.getDeviceId();
                    if (remoteVideViewLayout.getUserId().equals(videoViewLayout.getUserId()) && deviceId.equals(videoViewLayout.getDeviceId())) {
                        notifyItemInserted(index);
                    }
                }
            }
        }
    }

    /**
     * 移除 远端视频 view
     */
    public void removeItemVideoView(RemoteVideoViewLayout videoViewLayout) {
        if (mRemoteVideoLayoutList == null || mRemoteVideoLayoutList.size() <= 0) {
            return;
        }
        int deleteIndex = -1;
        // Entries with an empty user or device id are skipped; among exact matches the last one is
        // removed.
        for (int j=0;j<mRemoteVideoLayoutList.size();j++){
            RemoteVideoViewLayout remoteVideoViewLayout = mRemoteVideoLayoutList.get(j);
            if(remoteVideoViewLayout==null){
                continue;
            }
            String deviceId = remoteVideoViewLayout.getDeviceId();
            String userId = remoteVideoViewLayout.getUserId();
            if(TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(userId)){
                continue;
            }
            if (userId.equals(videoViewLayout.getUserId())&&deviceId.equals(videoViewLayout.getDeviceId())) {
                deleteIndex = j;
            }
        }
        if(deleteIndex!=-1){
            // The matched layout's getVideoViewRoomMin container is emptied before the entry
            // leaves the list.
            mRemoteVideoLayoutList.get(deleteIndex).getVideoViewRoomMin().removeAllViews();
            notifyItemRemoved(deleteIndex);
            mRemoteVideoLayoutList.remove(deleteIndex);
        }
    }

    /**
     * 移除全部视频
     */
    public void removeAllItemVideoView() {
        // Clears entries without emptying any layout's child views, unlike removeItemVideoView.
        if (mRemoteVideoLayoutList != null && mRemoteVideoLayoutList.size() > 0) {
            mRemoteVideoLayoutList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 切换模式，并逐个添加视频 view
     */
    public void modeChangeVideo(String mode, List<RemoteVideoViewLayout> videoViewLayoutList) {
        // The mode is set before the adds so that bindings caused by them use it. Views already in
        // the list are skipped as duplicates, so passing the current list again inserts nothing.
        setSwitchMode(mode);
        for (int i = 0; i < videoViewLayoutList.size(); i++) {
            RemoteVideoViewLayout videoViewLayout = videoViewLayoutList.get(i);
            addItemVideoView(videoViewLayout);
        }
    }

    class ViewHolderOne extends RecyclerView.ViewHolder{
        private RelativeLayout flVideoViewOne;

        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            flVideoViewOne = itemView.findViewById(R.id.fl_adapter_video_view);
        }
    }

    /**
     * 按窗口宽度计算单个视频宽度，限制在 240 到 360 之间
     */
    public void setSingleWidth() {
        // Example widths: 1280 / 6 = 213 rounds up to 240; 1920 / 6 = 320 is kept; 2560 / 6 = 426
        // is capped at 360. A result of 0 (a window narrower than 6 pixels) stays 0, because the
        // lower bound applies only above zero.
        windowsHeight = BaseTools.getWindowsHeight(mActivity) - 70;
        windowsWidth = BaseTools.getWindowsWidth(mActivity);

        int singleWidth = BaseTools.getWindowsWidth(mActivity) / 6;
        if (singleWidth > 360) {
            this.singleWidth = 360;
        } else {
            if (singleWidth > 0 && singleWidth < 240) {
                this.singleWidth = 240;
            } else {
                this.singleWidth = singleWidth;
            }
        }
    }

    public void setSwitchMode(String switchMode) {
        this.switchMode = switchMode;
    }

    public List<RemoteVideoViewLayout> getmRemoteVideoLayoutList() {
        return mRemoteVideoLayoutList;
    }

    /**
     * Replaces the list reference without notifying; the adapter then shares and changes the
     * caller's list.
     */
    public void setmRemoteVideoLayoutList(List<RemoteVideoViewLayout> mRemoteVideoLayoutList) {
        this.mRemoteVideoLayoutList = mRemoteVideoLayoutList;
    }

    public void setVideoModeWidth(int videoModeWidth) {
        this.videoModeWidth = videoModeWidth;
    }

    public void setVideoModeHeight(int videoModeHeight) {
        this.videoModeHeight = videoModeHeight;
    }
}
