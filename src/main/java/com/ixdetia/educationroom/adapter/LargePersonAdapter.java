/*
 * Lists the users of a large class with connected users ahead of the rest, and binds each row's
 * name, avatar and at most one tag. refresh rebuilds the whole list in that order. addUser,
 * removeUser, updateConnectUser and updateUnConnectItem change it in place by user id and send
 * item-level notifications. Whether a user counts as connected is asked of RoomStore on each check
 * rather than stored in the row, so the order reflects only the last call that moved a user.
 */
package com.ixdetia.educationroom.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.room.global.RoomStore;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.weiget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 大班课成员列表：连麦用户排在前面，显示头像、昵称和 老师/助教/连麦中 标签
 */
public class LargePersonAdapter extends RecyclerView.Adapter<LargePersonAdapter.PersonViewHolder> {

    private Context mContext;
    private List<UserInfo> mUserList = new ArrayList<>();

    public LargePersonAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public PersonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_largeclass_person, parent, false);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PersonViewHolder holder, int position) {
        UserInfo user = mUserList.get(position);
        if (user == null) {
            return;
        }
        String nickName = user.getNickName();
        // An empty or null nickname falls back to a label built from the id, so id "42" shows as
        // 用户42.
        holder.tvName.setText(TextUtils.isEmpty(nickName) ? "用户" + user.getId() : nickName);

        // The role picks both the tag and the fallback avatar Glide shows when loading fails.
        // Roles "1" and "2" take the teacher and assistant resources, so a connected teacher still
        // shows the teacher tag rather than 连麦中.
        int errorAvatar = R.drawable.avatar_student;
        if ("1".equals(user.getRole())) {
            errorAvatar = R.drawable.avatar_teacher;
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(R.string.room_teacher);
        } else if ("2".equals(user.getRole())) {
            errorAvatar = R.drawable.avatar_teaching_assistant;
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(R.string.room_teaching_assistant);
        } else if (isConnected(user)) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText("连麦中");
        } else {
            // Rows are recycled, so the tag must be hidden here or a previous user's tag would
            // stay on screen.
            holder.tvTag.setVisibility(View.GONE);
        }
        Glide.with(mContext)
                .load(RoomStore.getInstance().getHeadImageUrl(parseId(user.getId()), user.getAvatar()))
                .error(errorAvatar)
                .into(holder.ivHead);
    }

    @Override
    public int getItemCount() {
        return mUserList.size();
    }

    /**
     * 刷新用户列表，连麦用户排前面
     */
    public void refresh(List<UserInfo> userInfos) {
        List<UserInfo> connected = new ArrayList<>();
        List<UserInfo> others = new ArrayList<>();
        for (UserInfo user : userInfos) {
            if (user == null) {
                continue;
            }
            if (isConnected(user)) {
                connected.add(user);
            } else {
                others.add(user);
            }
        }
        // Splitting into two groups keeps the incoming order within each group: [A, B(connected),
        // C, D(connected)] becomes [B, D, A, C]. Null entries are dropped.
        mUserList = new ArrayList<>(connected);
        mUserList.addAll(others);
        notifyDataSetChanged();
    }

    /**
     * 添加一个用户（已存在则更新）
     */
    public void addUser(UserInfo userInfo) {
        // An existing id is replaced in place and keeps its position. A new user is appended at
        // the end whatever its connection state.
        int index = indexOf(userInfo.getId());
        if (index != -1) {
            mUserList.set(index, userInfo);
            notifyItemChanged(index);
        } else {
            mUserList.add(userInfo);
            notifyItemInserted(mUserList.size() - 1);
        }
    }

    /**
     * 移除一个用户
     */
    public void removeUser(String userId) {
        int index = indexOf(userId);
        if (index != -1) {
            mUserList.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * 连麦用户放到列表最前面
     */
    public void updateConnectUser(UserInfo userInfo) {
        // Removing first sends its own removal notification and keeps the user from appearing
        // twice. A user not yet in the list is simply inserted at the top.
        removeUser(userInfo.getId());
        mUserList.add(0, userInfo);
        notifyItemInserted(0);
    }

    /**
     * 下麦用户放到连麦用户之后
     */
    public void updateUnConnectItem(UserInfo userInfo) {
        // The user is removed before the scan, so it is not counted among the connected rows. The
        // loop stops at the first unconnected row: with connected X and Y followed by Z, the user
        // is inserted at index 2.
        removeUser(userInfo.getId());
        int insertIndex = 0;
        while (insertIndex < mUserList.size() && isConnected(mUserList.get(insertIndex))) {
            insertIndex++;
        }
        mUserList.add(insertIndex, userInfo);
        notifyItemInserted(insertIndex);
    }

    private boolean isConnected(UserInfo user) {
        return user != null && !TextUtils.isEmpty(user.getId())
                && RoomStore.getInstance().findConnectedUserById(user.getId()) != null;
    }

    private int indexOf(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return -1;
        }
        for (int i = 0; i < mUserList.size(); i++) {
            if (userId.equals(mUserList.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A null or non-numeric id yields 0, since Long.parseLong throws NumberFormatException for
     * both.
     */
    private long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static class PersonViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivHead;
        private TextView tvName;
        private TextView tvTag;

        PersonViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_largeclass_person_head);
            tvName = itemView.findViewById(R.id.tv_largeclass_person_name);
            tvTag = itemView.findViewById(R.id.tv_largeclass_person_tag);
        }
    }
}
