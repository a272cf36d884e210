/*
 * RecyclerView adapter for the large-class chat, where each row puts the sender's name, a role tag
 * and the message into one TextView. onBindViewHolder resolves the sender through getUserInfo and
 * loads an avatar with a role-specific fallback. It shows a time header for flagged messages and
 * builds a SpannableString with the name in gray and the role tag in blue. Image messages (type
 * "2") also show the picture, and taps on it go to the click listener. The list is shared by
 * reference with the caller and grown with addMessageItem.
 */
package com.ixdetia.educationroom.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.constant.Constant;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.global.RoomStore;
import com.ixdetia.educationroom.room.messagebean.ChatMessageBean;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.util.DateUtils;
import com.ixdetia.educationroom.util.ExpressionUtil;
import com.ixdetia.educationroom.weiget.CircleImageView;

import java.util.ArrayList;

public class LargeChatAdapter extends RecyclerView.Adapter<LargeChatAdapter.ViewHolder> {
    private Context mContext;
    private PersonneViewItemClickListener mPersonneViewItemClickListener;
    /**
     * Same list object the caller passed in; getItemCount reads it without a null check, so it
     * must be set before rows are requested.
     */
    private ArrayList<ChatMessageBean> smglist;
    private long oldMessageTime;
    /**
     * Each span is created once in the constructor from resource colours and reused for every row.
     */
    private ForegroundColorSpan blueSpan;
    private ForegroundColorSpan graySpan;

    public ArrayList<ChatMessageBean> getSmglist() {
        return smglist;
    }

    public void setSmglist(ArrayList<ChatMessageBean> smglist) {
        this.smglist = smglist;

    }

    public void setOnItemClickListener(LargeChatAdapter.PersonneViewItemClickListener listener) {
        this.mPersonneViewItemClickListener = listener;

    }

    public LargeChatAdapter(Context mContext, ArrayList<ChatMessageBean> list) {
        this.mContext = mContext;
        this.smglist = list;
        blueSpan = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.color_live_teacher_name));
        graySpan = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.color_888888));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.largeclass_chat_recycler_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Resolves a sender by priority: the GlobalParams teacher, then RoomStore's assistant, then
     * connected users, then all known users; with no match a placeholder named "用户"+id with the
     * empty avatar is built. Returns null only for an empty id.
     */
    private UserInfo getUserInfo(String userId){
        UserInfo userInfo = null;
        if (!TextUtils.isEmpty(userId)) {
            if (GlobalParams.getInstance().getTeacherId().equals(userId)) {
                userInfo = RoomStore.getInstance().getTeacherUserInfo();
            } else {
                // The assistant is matched on the stored user's own id, not on GlobalParams'
                // assistant id.
                if(RoomStore.getInstance().getAssistantUserInfo() != null && RoomStore.getInstance().getAssistantUserInfo().getId().equals(userId)){
                    userInfo = RoomStore.getInstance().getAssistantUserInfo();
                }else {
                    userInfo = RoomStore.getInstance().findConnectedUserById(userId);
                    if(userInfo == null){
                        userInfo = RoomStore.getInstance().findUserById(userId);
                    }
                }
            }
            if(userInfo == null){
                userInfo = new UserInfo(userId,"用户" + userId, Constant.EMPTY_AVATAR);
            }
        }
        return userInfo;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String useIid = smglist.get(position).getUserId();
        UserInfo user = getUserInfo(useIid);
        // Starts empty so the span offsets below still work with no name; user is null only for an
        // empty id, and then the message's own name and avatar are used.
        String nickname = "";
        String avatar;
        if (user != null) {
            if(!TextUtils.isEmpty(user.getNickName())){
                nickname = user.getNickName();
            }
            avatar = user.getAvatar();
        } else {
            if(!TextUtils.isEmpty(smglist.get(position).getNickName())){
                nickname = smglist.get(position).getNickName();
            }
            avatar = smglist.get(position).getAvatar();
        }

        String teacherid = GlobalParams.getInstance().getTeacherId();
        String assistanceid = GlobalParams.getInstance().getAssistantId();
        SpannableString spannableContent;
        if (!TextUtils.isEmpty(useIid)) {
            // The same nested test picks placeholder and error drawables: teacher id gives
            // avatar_teacher, assistant id gives avatar_teaching_assistant, anyone else gets
            // avatar_student; the id must parse as a long.
            Glide.with(holder.sd_image.getContext())
                    .load(RoomStore.getInstance().getHeadImageUrl(Long.parseLong(useIid), avatar))
                    .placeholder(!TextUtils.isEmpty( teacherid ) && teacherid.equals(useIid)?R.drawable.avatar_teacher:(!TextUtils.isEmpty(assistanceid) && assistanceid.equals(useIid)?R.drawable.avatar_teaching_assistant:R.drawable.avatar_student))
                    .error(!TextUtils.isEmpty( teacherid ) && teacherid.equals(useIid)?R.drawable.avatar_teacher:(!TextUtils.isEmpty(assistanceid) && assistanceid.equals(useIid)?R.drawable.avatar_teaching_assistant:R.drawable.avatar_student))
                    .into(holder.sd_image);
        }else{
            // Messages without a sender id always show the teacher drawable.
            Glide.with(holder.sd_image.getContext()).load(mContext.getResources().getDrawable(R.drawable.avatar_teacher)).into(holder.sd_image);
        }
        //时间不同展示不同时间
        ChatMessageBean bean = smglist.get(position);
        if(bean != null) {
            long currentTime = bean.getTime();
            // Flagged messages show their time and record it as oldMessageTime; the others hide
            // the header.
            if (bean.isTimeType()) {
                String messageTime = DateUtils.getDateHoursToString(currentTime);
                holder.tv_message_large_time.setText(messageTime);
                setOldMessageTime(currentTime);
                holder.tv_message_large_time.setVisibility(View.VISIBLE);
            } else {
                holder.tv_message_large_time.setVisibility(View.GONE);
            }
        }
        try {
            // Type "2" rows show the name line and the picture, whose content is its URL.
            if (smglist.get(position).getType().equals("2")) {
                StringBuffer buffer = new StringBuffer();
                if (!TextUtils.isEmpty(teacherid) && teacherid.equals(useIid)) {
                    // E.g. name "AB" gives "AB[老师]: : " of length 10; the blue span runs from 2 to
                    // 8, covering "[老师]: ".
                    buffer.append(nickname).append("[老师]: ").append(": ");
                    spannableContent = new SpannableString(buffer);
                    spannableContent.setSpan(blueSpan, nickname.length(), spannableContent.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                } else if (!TextUtils.isEmpty( assistanceid ) && assistanceid.equals(useIid)) {
                    buffer.append(nickname).append("[助教]: ").append(": ");
                    spannableContent = new SpannableString(buffer);
                    spannableContent.setSpan(blueSpan, nickname.length(), spannableContent.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


                }else {
                    // Other senders get only the name and ": ", with no blue span.
                    buffer.append(nickname).append(": ");
                    spannableContent = new SpannableString(buffer);

                }
                spannableContent.setSpan(graySpan,0,nickname.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_tvcontent.setText(spannableContent);

                holder.iv_chat_image.setVisibility(View.VISIBLE);
                Glide.with(holder.iv_chat_image.getContext())
                        .load(smglist.get(position).getContent())
                        .thumbnail(0.1f)
                        .placeholder(com.ixdetia.educationroom.R.drawable.thumb_images)
                        .into(holder.iv_chat_image);
                // The listener is set again on every bind and reads the position at tap time; only
                // the picture is tappable, not the whole row.
                holder.iv_chat_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPersonneViewItemClickListener != null) {
                            mPersonneViewItemClickListener.onPersonneItemClick(smglist.get(holder.getAdapterPosition()));
                        }
                    }
                });
            } else {
                StringBuffer buffer = new StringBuffer();
                if (!TextUtils.isEmpty(teacherid) && teacherid.equals(useIid)) {
                    buffer.append(nickname).append("[老师]: ").append(smglist.get(position).getContent());
                    spannableContent = new SpannableString(buffer.toString());
                    // Expressions are resolved on the combined line, so the role tag "[老师]" itself
                    // matches the bracket pattern and reaches ExpressionUtil as a token, along
                    // with any in the message; 50 is passed here.
                    spannableContent = ExpressionUtil.getExpressionString(mContext, spannableContent.toString(), "\\[([^\\[\\]]+)\\]",50);
                    // nickname.length()+6-2 stops before ": ", so name "AB" gets blue from 2 to 6,
                    // just "[老师]", unlike the image branch, which also colours ": ".
                    spannableContent.setSpan(blueSpan, nickname.length(), nickname.length()+6-2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                } else if (!TextUtils.isEmpty( assistanceid ) && assistanceid.equals(useIid)) {
                    buffer.append(nickname).append("[助教]: ").append(smglist.get(position).getContent());
                    spannableContent = new SpannableString(buffer.toString());
                    spannableContent = ExpressionUtil.getExpressionString(mContext, spannableContent.toString(), "\\[([^\\[\\]]+)\\]",50);
                    spannableContent.setSpan(blueSpan, nickname.length(), nickname.length()+6-2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }else {
                    buffer.append(nickname).append(": ").append(smglist.get(position).getContent());
                    spannableContent = new SpannableString(buffer.toString());
                    spannableContent = ExpressionUtil.getExpressionString(mContext, spannableContent.toString(), "\\[([^\\[\\]]+)\\]",50);
                }

                // The name from index 0 to its length is coloured gray in every branch after the
                // role span.
                spannableContent.setSpan(graySpan,0,nickname.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Rows are recycled from image rows, so the picture must be hidden again for text.
                holder.iv_chat_image.setVisibility(View.GONE);
                holder.tv_tvcontent.setText(spannableContent);
            }

        }  catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return smglist.size();

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tvcontent;
        private CircleImageView sd_image;
        private ImageView iv_chat_image;
        private final TextView tv_message_large_time;

        public ViewHolder(final View itemView) {
            super(itemView);
            tv_tvcontent = itemView.findViewById(R.id.tv_tvcontent);
            sd_image = itemView.findViewById(R.id.sd_user_image);
            iv_chat_image = itemView.findViewById(R.id.iv_chat_image);
            tv_message_large_time = itemView.findViewById(R.id.tv_message_large_time);
        }
    }

    /**
     * Inserts into the shared list, so the caller's list changes too, stores the same reference
     * again, and announces only the new position, which must be between 0 and the size.
     */
    public void addMessageItem(ChatMessageBean str, int position) {
        smglist.add(position, str);
        setSmglist(smglist);
        notifyItemInserted(position);
    }


    /**
     * Returns the time of the last bound timestamped row, which follows scroll order rather than
     * message order.
     */
    public long getOldMessageTime() {
        return oldMessageTime;
    }

    public void setOldMessageTime(long oldMessageTime) {
        this.oldMessageTime = oldMessageTime;
    }




    public interface PersonneViewItemClickListener {
        /**
         * Receives the message whose picture was tapped.
         */
        public void onPersonneItemClick(ChatMessageBean tag);

    }
}
