/*
 * A side panel that lists the room's chat messages and opens a chat input popup when its chat area
 * is tapped. The (Context, Activity) constructor runs initLayout, which wires a vertical
 * RecyclerView to a ChatAdapter and creates a ChatLayoutPopuWindow with this view as its
 * ChatTextInterface. Text the popup hands back through textChatMessage is sent through SendUtils
 * and then echoed locally: refreshChatList builds a bean stamped with server time, and
 * showChatList decides whether it shows a time header before appending it. Tapping the chat area
 * opens the popup unless isBanned is set, and tapping a picture item opens a full preview.
 */
package com.ixdetia.educationroom.room.live;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixdetia.educationroom.Interface.ChatTextInterface;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.adapter.ChatAdapter;
import com.ixdetia.educationroom.popupWindow.ChatLayoutPopuWindow;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.messagebean.ChatMessageBean;
import com.ixdetia.educationroom.util.PicturePreviewPopWindowUtil;
import com.ixdetia.educationroom.util.SendUtils;

public class RightChatLayout extends LinearLayout implements ChatTextInterface {

    private RelativeLayout rl_chat_right_view;//聊天主界面
    private RecyclerView rl_chat_item_view;
    private PicturePreviewPopWindowUtil picturePreviewUtil = new PicturePreviewPopWindowUtil();
    private RelativeLayout rl_right_view;

    private ChatOnClickListener chatOnClickListener = new ChatOnClickListener();
    private ChatOnItemClickListener chatOnItemClickListener = new ChatOnItemClickListener();

    private Context mContext;
    private Activity mActivity;
    private ChatAdapter chatAdapter;
    private LinearLayoutManager layoutManager;
    private ChatLayoutPopuWindow chatLayoutPopuWindow;
    /**
     * Returned by the getTag override below in place of the View tag, and set only by the String
     * overload of setTag.
     */
    private String tag;
    /**
     * When true, tapping the chat area shows the banned toast instead of opening the input popup;
     * it is set from outside through setBanned.
     */
    private boolean isBanned = false;


    public RightChatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RightChatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RightChatLayout(Context context) {
        super(context);
    }

    @Override
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * This is the only constructor that calls initLayout, so the other three leave the views,
     * adapter and popup unset. The context and activity are stored first because initLayout uses
     * mContext for the layout manager and adapter, and passes mActivity to the popup.
     */
    public RightChatLayout(Context mContext, Activity activity) {
        super(mContext);
        this.mContext = mContext;
        this.mActivity = activity;
        initLayout();
    }

    /**
     * Picks the time header by comparing against the adapter's previous message time. The first
     * message (old time 0) or a gap of more than 300 shows the time. For example, old 1000 and
     * current 1301 shows it, while current 1300 does not. A null message skips this decision but
     * is still handed to addItem.
     */
    public void showChatList(ChatMessageBean itemMessage) {
        //更新聊天列表
        if (itemMessage != null) {
            long oldMessageTime = chatAdapter.getOldMessageTime();
            long currentTime = itemMessage.getTime();//当前会话消息时间
            if (oldMessageTime == 0) {
                itemMessage.setTimeType(true);
            } else if ((currentTime - oldMessageTime) > 300) {
                itemMessage.setTimeType(true);
            } else {
                itemMessage.setTimeType(false);
            }
        }

        // The scroll target is the index the new item takes, because addItem inserts at the same
        // pre-insert count.
        rl_chat_item_view.scrollToPosition(chatAdapter.getItemCount());
        chatAdapter.addItem(itemMessage, chatAdapter.getItemCount());
    }

    private void initLayout() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.right_chat_view,
                null, false);
        addView(view);
        rl_right_view = view.findViewById(R.id.rl_right_view);
        rl_chat_right_view = view.findViewById(R.id.rl_chat_right_view);
        rl_chat_item_view = view.findViewById(R.id.rl_chat_item_view);

        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_chat_item_view.setLayoutManager(layoutManager);

        rl_chat_right_view.setOnClickListener(chatOnClickListener);

        chatAdapter = new ChatAdapter(mContext);
        rl_chat_item_view.setAdapter(chatAdapter);
        rl_chat_item_view.setItemAnimator(new DefaultItemAnimator());

        chatAdapter.setOnItemClickListener(chatOnItemClickListener);

        // Passing this as the callback is what routes typed text back into textChatMessage.
        chatLayoutPopuWindow = new ChatLayoutPopuWindow(mContext, mActivity, this);
    }

    @Override
    public void textChatMessage(String message, String state) {
        // Sends first and then adds the same text locally under the user's own UID, so the sender
        // sees the message without waiting for it to come back.
        SendUtils.sendTextMessage(GlobalParams.getInstance().getUID(), message, state);
        refreshChatList(GlobalParams.getInstance().getUID(), message, state);
    }


    public boolean isBanned() {
        return isBanned;
    }

    public void setBanned(boolean banned) {
        isBanned = banned;
    }

    /**
     * The null checks let these be called before initLayout has created the popup.
     */
    public void closeChatPopuWindow() {
        if (chatLayoutPopuWindow != null)
            chatLayoutPopuWindow.closePopupWindow();
    }

    public void closeKeyBoard() {
        if (chatLayoutPopuWindow != null)
            chatLayoutPopuWindow.hideKeyEditText();
    }

    /***
     * 刷新聊天数据
     * @param userId 当前id
     * @param content 聊天内容
     * @param type 聊天类型
     */
    private void refreshChatList(String userId, String content, String type) {
        ChatMessageBean chatMessageBean = new ChatMessageBean();
        chatMessageBean.setContent(content);
        chatMessageBean.setType(type);
        chatMessageBean.setUserId(userId);
        // Uses GlobalParams server time so the gap test in showChatList compares against the same
        // clock as earlier messages.
        chatMessageBean.setTime(GlobalParams.getInstance().getServerTime());

        showChatList(chatMessageBean);
    }


    /***
     * 聊天主界面
     */
    class ChatOnClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            if (isBanned) {
                Toast.makeText(mActivity, R.string.live_banned,
                        Toast.LENGTH_SHORT).show();
            } else {
                chatLayoutPopuWindow.showPopupWindow(rl_chat_right_view);
            }
        }
    }

    /***
     * 聊天主界面图片点击事件
     */
    private class ChatOnItemClickListener implements ChatAdapter.PersonneViewItemClickListener {
        @Override
        public void onPersonneItemClick(ChatMessageBean chatMessageBean) {
            // Only items of type "2" react to a tap, and their content is given to the preview.
            // Any other type, or a null bean, ignores the click.
            if (chatMessageBean != null && "2".equals(chatMessageBean.getType())) {
                picturePreviewUtil.showPicturePreviewUtil(mContext, rl_right_view, rl_right_view,
                        chatMessageBean.getContent());
            }
        }
    }

}
