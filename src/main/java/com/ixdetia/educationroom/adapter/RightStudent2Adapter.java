/*
 * Lists the students of a standard class with connected ones first. Each row is drawn from
 * RoomStore's copy of the user when one exists, so mic, camera and trophy changes show without
 * replacing list entries. refreshUserList takes the caller's order as given. addUserItemView and
 * refreshUserConnect insert around the connected block at the front, where a student counts as
 * connected when its state equals RoomSharedStatus's connected state. The RecyclerView reference
 * is used only to scroll back to the top when a student moves there.
 */
package com.ixdetia.educationroom.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.room.global.RoomSharedStatus;
import com.ixdetia.educationroom.room.global.RoomStore;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.weiget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标准课右侧人员列表中的学生：连麦中的学生排在前面，显示头像、昵称、连麦/禁麦/禁视频状态和奖杯数
 */
public class RightStudent2Adapter extends RecyclerView.Adapter<RightStudent2Adapter.StudentViewHolder> {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private List<UserInfo> mUserList = new ArrayList<>();

    public RightStudent2Adapter(Context context, RecyclerView recyclerView) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_standard_two_student_view, parent, false);
        return new StudentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentViewHolder holder, int position) {
        UserInfo item = mUserList.get(position);
        if (item == null) {
            return;
        }
        // 以房间用户数据为准（禁麦、奖杯数等会在房间数据中更新）
        UserInfo user = RoomStore.getInstance().findUserById(item.getId());
        if (user == null) {
            user = item;
        }
        String nickName = user.getNickName();
        holder.tvNickName.setText(TextUtils.isEmpty(nickName) ? "用户" + user.getId() : nickName);
        Glide.with(mContext)
                .load(RoomStore.getInstance().getHeadImageUrl(parseId(user.getId()), user.getAvatar()))
                .error(R.drawable.avatar_student)
                .into(holder.ivHeadImage);

        // Mic and camera icons appear only for a connected student who has that device closed. An
        // unconnected student shows none of the three status views.
        boolean connected = isConnected(user);
        holder.tvConnect.setVisibility(connected ? View.VISIBLE : View.GONE);
        holder.ivMic.setVisibility(connected && user.isMicClosed() ? View.VISIBLE : View.GONE);
        holder.ivCamera.setVisibility(connected && user.isCamClosed() ? View.VISIBLE : View.GONE);
        holder.tvCup.setText(String.valueOf(user.getTrophyCount()));
    }

    @Override
    public int getItemCount() {
        return mUserList == null ? 0 : mUserList.size();
    }

    /**
     * 刷新整个学生列表
     */
    public void refreshUserList(List<UserInfo> userList) {
        // A fresh list is filled with the caller's entries, so later changes to the caller's list
        // do not reach the adapter. A null argument leaves the list empty.
        mUserList = new ArrayList<>();
        if (userList != null) {
            mUserList.addAll(userList);
        }
        notifyDataSetChanged();
    }

    /**
     * 学生加入：已存在则更新，否则连麦学生插到连麦组末尾、其他学生追加到尾部
     */
    public void addUserItemView(UserInfo userInfo) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) {
            return;
        }
        // A known id is replaced in place without moving, even if its connection state no longer
        // matches where it sits.
        int index = indexOf(userInfo.getId());
        if (index != -1) {
            mUserList.set(index, userInfo);
            notifyItemChanged(index);
            return;
        }
        // connectedCount marks the end of the front block as long as connected students stay at
        // the front. With two connected students, a new connected one goes to index 2, and an
        // unconnected one is appended.
        int insertIndex = isConnected(userInfo) ? connectedCount() : mUserList.size();
        mUserList.add(insertIndex, userInfo);
        notifyItemInserted(insertIndex);
    }

    /**
     * 学生退出
     */
    public void removeUserItemView(String userId) {
        int index = indexOf(userId);
        if (index != -1) {
            mUserList.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * 学生的摄像头、麦克风、奖杯数变化
     */
    public void refreshUserType(String userId) {
        // A rebind is enough because onBindViewHolder reads the student's current mic, camera and
        // trophy data from RoomStore.
        int index = indexOf(userId);
        if (index != -1) {
            notifyItemChanged(index);
        }
    }

    /**
     * 学生连麦状态变化：连麦的移到最前面，下麦的移到连麦组之后
     */
    public void refreshUserConnect(String userId) {
        int index = indexOf(userId);
        if (index == -1) {
            return;
        }
        // The entry is taken out before counting, so it is not counted toward its own new index.
        // The newer RoomStore copy, whose state may have changed, decides where it goes.
        UserInfo user = mUserList.remove(index);
        UserInfo latest = RoomStore.getInstance().findUserById(userId);
        if (latest != null) {
            user = latest;
        }
        // A connected student goes to index 0. One who left the mic goes right after the remaining
        // connected ones, for example index 3 when three are still connected.
        int newIndex = isConnected(user) ? 0 : connectedCount();
        mUserList.add(newIndex, user);
        // One full refresh covers both the removal and the insertion.
        notifyDataSetChanged();
        if (newIndex == 0 && mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    private int indexOf(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return -1;
        }
        for (int i = 0; i < mUserList.size(); i++) {
            UserInfo user = mUserList.get(i);
            if (user != null && userId.equals(user.getId())) {
                return i;
            }
        }
        return -1;
    }

    private int connectedCount() {
        int count = 0;
        for (UserInfo user : mUserList) {
            if (isConnected(user)) {
                count++;
            }
        }
        return count;
    }

    private boolean isConnected(UserInfo user) {
        // Connection is read from the state field of the given UserInfo, not looked up by id. A
        // null user counts as unconnected.
        return user != null && RoomSharedStatus.getStateConnected().equals(user.getState());
    }

    private long parseId(String id) {
        // A null or non-numeric id becomes 0 for the avatar lookup.
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static class StudentViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivHeadImage;
        private TextView tvNickName;
        private TextView tvConnect;
        private ImageView ivMic;
        private ImageView ivCamera;
        private TextView tvCup;

        StudentViewHolder(View itemView) {
            super(itemView);
            ivHeadImage = itemView.findViewById(R.id.iv_standard_two_student_headImage);
            tvNickName = itemView.findViewById(R.id.tv_standard_two_student_nickName);
            tvConnect = itemView.findViewById(R.id.tv_standard_two_student_connect);
            ivMic = itemView.findViewById(R.id.iv_standard_two_student_mic);
            ivCamera = itemView.findViewById(R.id.iv_standard_two_student_camera);
            tvCup = itemView.findViewById(R.id.tv_standard_two_student_cup);
        }
    }
}
