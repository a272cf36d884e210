/*
 * RecyclerView adapter that draws one chat_recycler_item row per ChatMessageBean. For each row,
 * onBindViewHolder takes the sender's name and avatar from RoomStore, falling back to the
 * message's own fields. The teacher and assistant ids from GlobalParams get a role label and a
 * role-specific fallback avatar. A timestamp is shown when the message is flagged for one,
 * followed by either an image (type "2") or text with bracketed expressions resolved. The list is
 * replaced with setSmglist or grown with addItem, and taps on a row's content area go to the
 * registered listener with that row's message.
 */
package com.ixdetia.educationroom.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolderOne> {

    private Context mContext;
    /**
     * Starts empty so getItemCount works before setSmglist; setSmglist swaps the reference without
     * notifying the adapter, so the view is not refreshed by that call.
     */
    private ArrayList<ChatMessageBean> smglist = new ArrayList<>();
    /**
     * Stays null until setOnItemClickListener is called; row taps are ignored while it is null.
     */
    private PersonneViewItemClickListener mPersonneViewItemClickListener = null;


    public ChatAdapter(Context mContext) {
        this.mContext = mContext;

    }

    public void setSmglist(ArrayList<ChatMessageBean> smglist) {
        this.smglist = smglist;

    }

    //item点击
    public void setOnItemClickListener(ChatAdapter.PersonneViewItemClickListener listener) {
        this.mPersonneViewItemClickListener = listener;

    }



    /**
     * Inserts at the index and announces only that insertion, so the other rows are not all
     * rebound; positon must lie between 0 and the current size or ArrayList.add throws.
     */
    public  void addItem(ChatMessageBean  str,int positon){
        smglist.add(positon,str);
        notifyItemInserted(positon);

    }

    @NonNull
    @Override
    public ViewHolderOne onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.chat_recycler_item, parent, false);

        ViewHolderOne viewHolderOne = new ViewHolderOne(view);
        return viewHolderOne;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderOne holder, int position) {


        String useIid = smglist.get(position).getUserId();
        // RoomStore's record of the sender wins; only when it has none are the name and avatar
        // carried inside the message used.
        UserInfo user = RoomStore.getInstance().findUserById(useIid);
        String nickname ;
        String avatar;
        if (user != null) {
            nickname = user.getNickName();
            avatar = user.getAvatar();
        } else {
            nickname = smglist.get(position).getNickName();
            avatar = smglist.get(position).getAvatar();
        }
        // An empty name becomes a label built from the id, e.g. id 1024 gives "用户1024".
        if (TextUtils.isEmpty(nickname)) {
            nickname = "用户"+ useIid;
        }
        String teacherid = GlobalParams.getInstance().getTeacherId();
        String assistanceid = GlobalParams.getInstance().getAssistantId();
        // Name, role label and avatar are bound only when the message has a sender id; otherwise
        // those views keep whatever the recycled holder last showed.
        if (!TextUtils.isEmpty(useIid)) {
            holder.mTvnickname.setText(nickname);
            // The teacher test runs first, so an id matching both teacher and assistant gets the
            // teacher label and avatar.
            if (!TextUtils.isEmpty( teacherid ) && teacherid.equals(useIid)) {
                holder.tv_nickname_teacher.setVisibility(View.VISIBLE);
                holder.tv_nickname_teacher.setText("[教师]");
                // The sender id must parse as a long here to build the avatar URL; avatar_teacher
                // is shown if the load fails.
                Glide.with(holder.sd_image.getContext())
                        .load(RoomStore.getInstance().getHeadImageUrl(Long.parseLong(useIid), avatar))
                        .error(R.drawable.avatar_teacher)
                        .into(holder.sd_image);


            } else if (!TextUtils.isEmpty( assistanceid ) && assistanceid.equals(useIid)) {
                holder.tv_nickname_teacher.setVisibility(View.VISIBLE);
                holder.tv_nickname_teacher.setText("[助教]");
                Glide.with(holder.sd_image.getContext())
                        .load(RoomStore.getInstance().getHeadImageUrl(Long.parseLong(useIid), avatar))
                        .error(R.drawable.avatar_teaching_assistant)
                        .into(holder.sd_image);

            }else {
                holder.tv_nickname_teacher.setVisibility(View.GONE);
                // Students carrying the empty-avatar marker get the default drawable directly,
                // with no image load.
                if (Constant.EMPTY_AVATAR.equals(avatar)) {
                    holder.sd_image.setImageResource(R.drawable.avatar_student);
                } else {
                    Glide.with(holder.sd_image.getContext())
                            .load(RoomStore.getInstance().getHeadImageUrl(Long.parseLong(useIid), avatar))
                            .error(R.drawable.avatar_student)
                            .into(holder.sd_image);

                }
            }

        }
        //时间不同展示不同时间
        ChatMessageBean bean = smglist.get(position);
        if(bean != null) {
            long currentTime = bean.getTime();
            // isTimeType marks messages that show a time header; each shown time is also stored as
            // oldMessageTime.
            if (bean.isTimeType()) {
                String messageTime = DateUtils.getDateHoursToString(currentTime);
                holder.tv_message_time.setText(messageTime);
                setOldMessageTime(currentTime);
                holder.tv_message_time.setVisibility(View.VISIBLE);
            } else {
                holder.tv_message_time.setVisibility(View.GONE);
            }
        }
//        公聊类型处理  2图片 1 文本
        String msgContent = smglist.get(position).getContent();
          try {
            // Type "2" means the content is an image URL; every other type is bound as text.
            if(smglist.get(position).getType().equals("2")){
                holder.iv_chat_image.setVisibility(View.VISIBLE);
                holder.mTvmsg.setVisibility(View.GONE);
                // thumbnail(0.1f) shows a tenth-size version first while the full image loads.
                Glide.with(holder.iv_chat_image.getContext())
                        .load(smglist.get(position).getContent())
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.thumb_images)
                        .into(holder.iv_chat_image);

            }else {
                // The pattern matches bracketed tokens without nested brackets, e.g. "[smile]"
                // with group "smile"; ExpressionUtil receives it with 70 and returns the
                // SpannableString shown.
                SpannableString spannableString = ExpressionUtil.getExpressionString(mContext, msgContent, "\\[([^\\[\\]]+)\\]",70);
                holder.mTvmsg.setVisibility(View.VISIBLE);
                holder.iv_chat_image.setVisibility(View.GONE);
                holder.mTvmsg.setText(spannableString);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // The position is read at tap time through getAdapterPosition, so the right message is
        // reported even after insertions have shifted rows.
        holder.ll_taxt_image_view.setOnClickListener(v -> {
            if (mPersonneViewItemClickListener != null) {
                mPersonneViewItemClickListener.onPersonneItemClick(smglist.get(holder.getAdapterPosition()));

            }

        });

    }

    @Override
    public int getItemCount() {
        // Also covers a null list passed to setSmglist.
        if (smglist != null && smglist.size() > 0) {
            return smglist.size();
        }
        return 0;
    }

    static class ViewHolderOne extends RecyclerView.ViewHolder {
        private TextView mTvmsg;
        private TextView mTvnickname;


        private CircleImageView sd_image;
        private ImageView iv_chat_image;

        private LinearLayout ll_taxt_image_view;
        private TextView tv_nickname_teacher;
        private final TextView tv_message_time;

        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            mTvmsg = itemView.findViewById(R.id.tv_msg);
            mTvnickname = itemView.findViewById(R.id.tv_nickname);

            sd_image = itemView.findViewById(R.id.sd_user_image);
            iv_chat_image = itemView.findViewById(R.id.iv_chat_image);
            ll_taxt_image_view = itemView.findViewById(R.id.ll_text_image_view);
            tv_nickname_teacher = itemView.findViewById(R.id.tv_nickname_teacher);
            tv_message_time = itemView.findViewById(R.id.tv_message_time);
        }
    }


    /**
     * Time of the most recently bound timestamped row; binding follows scrolling, so this is not
     * necessarily the newest message.
     */
    private long oldMessageTime;


    public long getOldMessageTime() {
        return oldMessageTime;
    }

    public void setOldMessageTime(long oldMessageTime) {
        this.oldMessageTime = oldMessageTime;
    }


    //item点击回调接口
    public interface PersonneViewItemClickListener {
        /**
         * Receives the message of the tapped row.
         */
        public void onPersonneItemClick(ChatMessageBean tag);

    }

}
