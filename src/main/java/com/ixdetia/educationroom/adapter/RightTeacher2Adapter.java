/*
 * Adapts a list of UserInfo entries to top-bar item views, showing avatar, nickname and a role
 * badge for users whose role is "1" or "2" and hiding the view and badge for any other role. The
 * adapter starts with its own empty list, and refreshUserList can swap in a caller's list. addItem
 * and removeItem then change that same list in place and post item-level notifications. addItem
 * puts the user whose id equals the global teacher id at the front and appends everyone else,
 * while removeItem looks users up by id. Avatar URLs are resolved through RoomStore and loaded
 * with Glide.
 */
package com.ixdetia.educationroom.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.global.RoomStore;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.weiget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RightTeacher2Adapter extends RecyclerView.Adapter<RightTeacher2Adapter.TopItemViewHolder> {
    /**
     * Starts empty and non-null, but refreshUserList may replace it with any list, including null,
     * which getItemCount, addItem and removeItem check for.
     */
    private List<UserInfo> mUserList;
    private Context mContext;

    public RightTeacher2Adapter(Context context) {
        this.mUserList = new ArrayList<UserInfo>();
        this.mContext = context;
    }
    @NonNull
    @Override
    public TopItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_standard_two_top_view,parent,false);
        return new TopItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopItemViewHolder holder, int position) {
        // A null entry returns early, so the recycled holder keeps whatever a previous bind
        // showed.
        final UserInfo user = mUserList.get(position);
        if(user==null){
            return;
        }
        // 老师
        if("1".equals(user.getRole())){
            holder.ctl_top_view.setVisibility(View.VISIBLE);
            setImageName(holder,user);
            holder.tv_standard_nickname_type.setText(R.string.room_teacher);
            holder.tv_standard_nickname_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_large_class_teacher_name_bg));
            holder.tv_standard_nickname_type.setVisibility(View.VISIBLE);
        }else if("2".equals(user.getRole())){    //助教
            holder.ctl_top_view.setVisibility(View.VISIBLE);
            setImageName(holder,user);
            holder.tv_standard_nickname_type.setText(R.string.room_teaching_assistant);
            holder.tv_standard_nickname_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_assistant_name_bg));
            holder.tv_standard_nickname_type.setVisibility(View.VISIBLE);
        }else {
            // Roles other than "1" and "2" hide both the container and the badge, so no avatar or
            // name is loaded for them.
            holder.ctl_top_view.setVisibility(View.GONE);
            holder.tv_standard_nickname_type.setVisibility(View.GONE);
        }
    }

    /**
     * Long.valueOf parses the id as a decimal long and throws NumberFormatException for a null or
     * non-numeric id, before Glide is reached.
     */
    private void setImageName(@NonNull TopItemViewHolder holder, UserInfo user) {
        String avatarUrl = RoomStore.getInstance().getHeadImageUrl(Long.valueOf(user.getId()), user.getAvatar());
        Glide.with(mContext).load(avatarUrl).into(holder.iv_standard_top_headImage);
        holder.tv_standard_top_nickName.setText(user.getNickName());
    }

    @Override
    public int getItemCount() {
        return mUserList==null?0:mUserList.size();
    }

    /**
     * Replaces the list reference without notifying, so the caller must trigger a refresh, and
     * later addItem or removeItem calls change the caller's list too.
     */
    public void refreshUserList(List<UserInfo> userList) {
        this.mUserList = userList;
    }

    /**
     * 添加用户，老师排到第一个，其他角色追加到尾部
     */
    public void addItem(UserInfo user) {
        if(mUserList!=null){
            // Scans the whole list; if an id appears twice the last index wins, but only whether
            // any match exists is used.
            int addUserIndexExist = -1;
            for (int i=0;i<mUserList.size();i++){
                UserInfo userItem = mUserList.get(i);
                if(userItem.getId().equals(user.getId())){
                    addUserIndexExist=i;
                }
            }
            if(addUserIndexExist==-1){
                // 角色是老师时，插入到第一个位置
                if(user.getId().equals(GlobalParams.getInstance().getTeacherId())){
                    mUserList.add(0,user);
                    notifyItemInserted(0);
                }else{ // 非老师角色，插入到对应集合尾部
                    int index = mUserList.size();
                    mUserList.add(index,user);
                    notifyItemInserted(mUserList.size()-1);
                }
            }else{
                // A known id is not replaced or moved; the passed object is dropped and all rows
                // are rebound.
                this.notifyDataSetChanged();
            }
        }
    }

    public void removeItem(String userId){
        // Stays -1 when the list is null or empty or no id matches, which makes the method a
        // no-op.
        int removeUser = -1;
        if(mUserList!=null&&mUserList.size()>0){
            for (int i = 0; i< mUserList.size(); i++){
                UserInfo user = mUserList.get(i);
                // Entries with role "3" are skipped, so users with that role are never removed
                // here even if the id matches.
                if(!"3".equals(user.getRole())){
                    if(user.getId().equals(userId)){
                        removeUser = i;
                    }
                }
            }
        }
        if(removeUser !=-1){
            // indexOf looks for the first element equal to the matched entry and returns it, and
            // that index is the one removed and announced.
            int removeIndex = mUserList.indexOf(mUserList.get(removeUser));
            mUserList.remove(removeIndex);
            this.notifyItemRemoved(removeIndex);
        }
    }

    /**
     * Caches the four views each row binds, looked up once from the item_standard_two_top_view
     * layout inflated in onCreateViewHolder.
     */
    public class TopItemViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout ctl_top_view;
        private CircleImageView iv_standard_top_headImage;
        private TextView tv_standard_top_nickName;
        private TextView tv_standard_nickname_type;

        public TopItemViewHolder(View itemView) {
            super(itemView);
            ctl_top_view = itemView.findViewById(R.id.ctl_top_view);
            iv_standard_top_headImage = itemView.findViewById(R.id.iv_standard_two_top_headImage);
            tv_standard_top_nickName = itemView.findViewById(R.id.tv_standard_two_top_nickName);
            tv_standard_nickname_type = itemView.findViewById(R.id.tv_standard_two_top_nickname_teacher);
        }
    }
}
