/*
 * Shows remote video views in a RecyclerView, where each row hosts a RemoteVideoViewLayout object
 * that the adapter keeps in its list. Binding moves that existing view out of any previous
 * RelativeLayout parent and into the row's container. Rows are a quarter of the window width with
 * a 4:3 height; this size is set in the holder constructor and set again on bind once
 * updateVideoSize has stored an orientation. addItemVideoView keeps at most one row per user and
 * device pair checked against the last entry for that user. removeVideoView and clearVideoView
 * both work through removeAdapterVideoView, which empties a layout's children and posts a removal.
 */
package com.ixdetia.educationroom.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.room.global.RemoteVideoViewLayout;
import com.ixdetia.educationroom.util.BaseTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 远端视频 view 展示
 */
public class RoomLargeVideoAdapter extends RecyclerView.Adapter<RoomLargeVideoAdapter.MyViewHolder> {

    private Activity mContext;
    private List<RemoteVideoViewLayout> viewRoomLayoutList;
    /**
     * -1 means updateVideoSize has not yet stored a value; the value only switches on the resizing
     * in onBindViewHolder and is never read otherwise.
     */
    private int mOrientation = -1;

    public RoomLargeVideoAdapter(Activity context) {
        this.viewRoomLayoutList = new ArrayList<>();
        this.mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.room_large_video_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final RemoteVideoViewLayout videoViewLayout = viewRoomLayoutList.get(position);
        // The container is cleared and the video layout is detached from its current parent before
        // addView, because a View can have only one parent. The cast assumes that parent is a
        // RelativeLayout.
        holder.relativeViewVideo.removeView(videoViewLayout);
        holder.relativeViewVideo.removeAllViews();
        RelativeLayout parent = (RelativeLayout) videoViewLayout.getParent();
        if (parent != null) {
            parent.removeView(videoViewLayout);
        }
        if (mOrientation != -1) {
            // Example: a window 1920 pixels wide gives 1920/4 = 480, so the container becomes 480
            // by 360.
            int windowsWidth = BaseTools.getWindowsWidth(mContext)/4;
            int videoModeWidth = windowsWidth;
            int videoModeHeight = videoModeWidth * 3 / 4;
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(videoModeWidth, videoModeHeight);
            holder.relativeViewVideo.setLayoutParams(layoutParams);
        }
        holder.relativeViewVideo.addView(videoViewLayout);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout relativeViewVideo;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Applies the same quarter-width, 4:3 size once at creation, so rows are sized even
            // before updateVideoSize is called.
            int windowsWidth = BaseTools.getWindowsWidth(mContext)/4;
            int videoModeWidth = windowsWidth;
            int videoModeHeight = videoModeWidth * 3 / 4;
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(videoModeWidth, videoModeHeight);
            relativeViewVideo = itemView.findViewById(R.id.relative_two_video_view);
            relativeViewVideo.setLayoutParams(layoutParams);
        }
    }

    /**
     * 添加 远端视频 view
     */
    public void addItemVideoView(RemoteVideoViewLayout videoViewLayout){
        if (viewRoomLayoutList != null) {
            // An empty list takes the first view without any duplicate check and rebinds
            // everything.
            if (viewRoomLayoutList.size() > 0) {
                int addPosition = viewRoomLayoutList.size();
                int addExist = -1;
                // Null entries are skipped; if the user appears in several rows, the last row for
                // that user is kept as the match.
                for (int i = 0; i< viewRoomLayoutList.size();i++){
                    RemoteVideoViewLayout remoteLayout = viewRoomLayoutList.get(i);
                    if(remoteLayout!=null&&remoteLayout.getUserId().equals(videoViewLayout.getUserId())){
                        addExist = i;
                    }
                }
                if(addExist==-1){
                    viewRoomLayoutList.add(addPosition,videoViewLayout);
                    notifyItemInserted(addPosition);
                }else{
                    RemoteVideoViewLayout remoteLayout = viewRoomLayoutList.get(addExist);
                    // A user already shown gets another row only when the device id differs from
                    // that last match; the same user and device is ignored without any
                    // notification.
                    if(remoteLayout!=null&&!remoteLayout.getDeviceId().equals(videoViewLayout.getDeviceId())){
                        int index = viewRoomLayoutList.size();
                        viewRoomLayoutList.add(index,videoViewLayout);
                        // addPosition was taken before the scan and the list has not changed
                        // since, so it equals the index just appended.
                        notifyItemInserted(addPosition);
                    }
                }
            } else {
                viewRoomLayoutList.add(videoViewLayout);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 移除 远端视频 view
     */
    public void removeVideoView(final String userId) {
        // userId is collected once per matching row, so a user with two rows triggers two
        // removals. For example, with [U/d1, X, U/d2] the first call removes index 2 and the
        // second removes index 0.
        List<String> removeUserIdList = new ArrayList<>();
        if (viewRoomLayoutList != null) {
            for (int i = 0; i < viewRoomLayoutList.size(); i++) {
                final RemoteVideoViewLayout videoViewLayout = viewRoomLayoutList.get(i);
                if (videoViewLayout != null && userId.equals(videoViewLayout.getUserId())) {
                    removeUserIdList.add(userId);
                }
            }
            if (removeUserIdList.size() > 0) {
                for (int i = 0; i < removeUserIdList.size(); i++) {
                    String remoteUserId = removeUserIdList.get(i);
                    if(!TextUtils.isEmpty(remoteUserId)){
                        removeAdapterVideoView(remoteUserId);
                    }
                }
                removeUserIdList.clear();
            }
        }
    }

    /**
     * Removes only the last row whose user id matches, and announces the removal at that same
     * index.
     */
    private void removeAdapterVideoView(String userId) {
        if(viewRoomLayoutList!=null&&viewRoomLayoutList.size()>0){
            int deleteIndex = -1;
            if(!TextUtils.isEmpty(userId)){
                for (int i = 0; i < viewRoomLayoutList.size(); i++) {
                    final RemoteVideoViewLayout videoViewLayout = viewRoomLayoutList.get(i);
                    if(videoViewLayout!=null){
                        String uid = videoViewLayout.getUserId();
                        if(!TextUtils.isEmpty(uid)&&uid.equals(userId)){
                            deleteIndex = i;
                        }
                    }
                }
                if(deleteIndex!=-1){
                    RemoteVideoViewLayout videoViewLayout = viewRoomLayoutList.get(deleteIndex);
                    if(videoViewLayout!=null){
                        // Empties the layout's own child views before it leaves the list.
                        videoViewLayout.removeAllViews();
                        viewRoomLayoutList.remove(deleteIndex);
                        notifyItemRemoved(deleteIndex);
                    }
                }
            }
        }
    }

    /**
     * Removes one row per collected user id, posting a removal each time, then clears the list,
     * which also drops entries whose user id is null or empty. If no entry has a non-empty user
     * id, the list is left as it was.
     */
    public void clearVideoView(){
        List<String> userIds = new ArrayList<>();
        if (viewRoomLayoutList != null) {
            for (int j=0;j<viewRoomLayoutList.size();j++){
                RemoteVideoViewLayout viewLayout = viewRoomLayoutList.get(j);
                if(viewLayout!=null){
                    String remoteUserId = viewLayout.getUserId();
                    if(!TextUtils.isEmpty(remoteUserId)){
                        userIds.add(remoteUserId);
                    }
                }
            }
            if(userIds.size()>0){
                for (int i=0;i<userIds.size();i++){
                    String userId = userIds.get(i);
                    if(!TextUtils.isEmpty(userId)){
                        removeAdapterVideoView(userId);
                    }
                }
                userIds.clear();
                viewRoomLayoutList.clear();
            }
        }
    }

    /**
     * 刷新宽高
     */
    public void updateVideoSize(int orientation) {
        // On an empty list nothing happens and the orientation is not stored; otherwise all rows
        // are rebound and resized.
        if (viewRoomLayoutList != null&&viewRoomLayoutList.size()>0) {
            mOrientation = orientation;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, so changes made through it do not notify the adapter.
     */
    public List<RemoteVideoViewLayout> getViewRoomLayoutList(){
        return viewRoomLayoutList;
    }

    @Override
    public int getItemCount() {
        return viewRoomLayoutList==null?0:viewRoomLayoutList.size();
    }
}
