/*
 * Shows a popup list of users with avatar, name, trophy count and a whiteboard-access icon.
 * refresh replaces the list, and addUser and removeUser patch it by user id. cupNumChanged and
 * whiteAccessStatusChanged edit one entry and rebind only that row.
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
import com.ixdetia.educationroom.room.global.RoomStore;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.weiget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员详情弹窗列表：头像、昵称、奖杯数、白板权限
 */
public class StandardUserListWindowAdapter extends RecyclerView.Adapter<StandardUserListWindowAdapter.UserViewHolder> {

    private Context mContext;
    private List<UserInfo> mUserList = new ArrayList<>();

    public StandardUserListWindowAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_personnel_detail_land, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        UserInfo user = mUserList.get(position);
        if (user == null) {
            return;
        }
        String nickName = user.getNickName();
        holder.tvName.setText(TextUtils.isEmpty(nickName) ? "用户" + user.getId() : nickName);
        holder.tvCup.setText(String.valueOf(user.getTrophyCount()));
        // The icon is set to GONE rather than left alone, because a recycled row would otherwise
        // keep another user's icon.
        holder.ivWhite.setVisibility(user.isWhiteBoardAccess() ? View.VISIBLE : View.GONE);
        Glide.with(mContext)
                .load(RoomStore.getInstance().getHeadImageUrl(parseId(user.getId()), user.getAvatar()))
                .error(R.drawable.avatar_student)
                .into(holder.ivHead);
    }

    @Override
    public int getItemCount() {
        return mUserList.size();
    }

    public void refresh(List<UserInfo> list) {
        // A new list is built so the caller's list is never shared. Null entries are dropped here,
        // and addUser rejects null too, which lets indexOf call getId on every entry without a
        // check.
        mUserList = new ArrayList<>();
        if (list != null) {
            for (UserInfo user : list) {
                if (user != null) {
                    mUserList.add(user);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void addUser(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // Matching is by id, so a second UserInfo for the same user replaces the first in place
        // instead of adding a row. A new user is appended at the end.
        int index = indexOf(userInfo.getId());
        if (index != -1) {
            mUserList.set(index, userInfo);
            notifyItemChanged(index);
        } else {
            mUserList.add(userInfo);
            notifyItemInserted(mUserList.size() - 1);
        }
    }

    public void removeUser(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // Only the id of the argument is used, so it need not be the same object that was added.
        int index = indexOf(userInfo.getId());
        if (index != -1) {
            mUserList.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void removeAllUsers() {
        // Clears in place, and the list stays usable for later addUser calls.
        mUserList.clear();
        notifyDataSetChanged();
    }

    public void cupNumChanged(String streamId, int cupNum) {
        // The streamId is matched against user ids. An unknown or empty one changes nothing.
        int index = indexOf(streamId);
        if (index != -1) {
            // The count is written into the stored UserInfo itself, which is the same object the
            // caller handed to refresh or addUser, so the caller sees the change too.
            mUserList.get(index).setTrophyCount(cupNum);
            notifyItemChanged(index);
        }
    }

    public void whiteAccessStatusChanged(String streamId, boolean access) {
        int index = indexOf(streamId);
        if (index != -1) {
            // As with the trophy count, the flag is written into the shared UserInfo object before
            // the row is rebound to show or hide the icon.
            mUserList.get(index).setWhiteBoardAccess(access);
            notifyItemChanged(index);
        }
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

    private long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivHead;
        private TextView tvName;
        private TextView tvCup;
        private ImageView ivWhite;

        UserViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_personnel_detail_head);
            tvName = itemView.findViewById(R.id.tv_personnel_detail_name);
            tvCup = itemView.findViewById(R.id.tv_personnel_detail_cup);
            ivWhite = itemView.findViewById(R.id.iv_personnel_detail_white);
        }
    }
}
