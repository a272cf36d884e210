/*
 * Shows the chat of a large class room in a RecyclerView, with a placeholder when there are no
 * messages and an input pop-up that opens on tap unless chatting is banned. Messages arrive one at
 * a time through addMessage or refreshChatList, or as a batch through addAllMessage. addAllMessage
 * appends to msgList, which the adapter is built on. initViews must run before any of these, since
 * they all reach the RecyclerView and the adapter it holds.
 */
package com.ixdetia.educationroom.Fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.adapter.LargeChatAdapter;
import com.ixdetia.educationroom.base.BaseFragment;
import com.ixdetia.educationroom.popupWindow.ChatPopupWindow;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.messagebean.ChatMessageBean;
import com.ixdetia.educationroom.util.PicturePreviewPopWindowUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

public class ChatFragment extends BaseFragment {

    private RecyclerView chat_recycler;
    private LinearLayout no_chat_root;
    private LinearLayout start_chat_root;
    /**
     * Backing list handed to the adapter when it is created; addAllMessage appends to it and gives
     * it back to the adapter.
     */
    private ArrayList<ChatMessageBean> msgList = new ArrayList<ChatMessageBean>();
    private LargeChatAdapter adapter;

    private ChatPopupWindow chatPopupWindow;
    private ChatOnItemClickListener chatOnItemClickListener = new ChatOnItemClickListener();
    private String mUserId; //用户id
    private String mRoomId; //房间id

    private PicturePreviewPopWindowUtil picturePreviewUtil = new PicturePreviewPopWindowUtil();//图片预览工具类
    /**
     * When true, tapping the start-chat area only shows a toast.
     */
    private boolean mBanned;  //禁言
    private View mView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_largeclass_chat;
    }

    /**
     * date - 接收参数
     *
     * @param roomId - 房间ID
     * @param userId - 用户ID
     */
    public void setDate(String roomId, String userId) {
        mRoomId = roomId;
        mUserId = userId;
    }

    /**
     * The ban state is stored even before initViews, when the pop-up does not exist yet; once the
     * pop-up exists it is told too, and a ban also closes the input.
     */
    public void setmBanned(boolean banned) {
        mBanned = banned;
        if (chatPopupWindow != null) {
            chatPopupWindow.setmBanned(banned);
        }
        if (banned && chatPopupWindow != null) {
            chatPopupWindow.closePop();  //关闭聊天输入框
        }
    }

    private LinearLayout chatLinearLayout;

    @Override
    protected void initViews(View view) {
        mView = view;
        chat_recycler = view.findViewById(R.id.chat_recycler);
        chatLinearLayout = view.findViewById(R.id.chat_linear_layout);
        // The layout manager and chat_recycler must be set before getChatAdapter, which attaches
        // the adapter to chat_recycler.
        chat_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        getChatAdapter();
        start_chat_root = view.findViewById(R.id.start_chat_root);
        no_chat_root = view.findViewById(R.id.no_chat_root);

        chatPopupWindow = new ChatPopupWindow(mContext, this);

        // Taps within 200 ms of an accepted one are dropped, and taps during a ban are filtered
        // out with a toast.
        RxView.clicks(start_chat_root)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        if (mBanned) {   //禁言中
                            toastShort(R.string.live_banned);
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        chatPopupWindow.showChatPop(chatLinearLayout);
                    }
                });
    }

    /**
     * Creates the adapter over msgList on first use, attaches it and its click listener, then
     * returns that same instance; before initViews this fails because chat_recycler is still null.
     */
    private LargeChatAdapter getChatAdapter() {
        if (this.adapter == null) {
            this.adapter = new LargeChatAdapter(this.mContext, this.msgList);
            this.chat_recycler.setAdapter(this.adapter);
            this.adapter.setOnItemClickListener(this.chatOnItemClickListener);//点击事件
        }
        return this.adapter;
    }

    public void addMessage(ChatMessageBean item) {
        if (item != null) {
            long chatOldTimeStamp = this.getChatAdapter().getOldMessageTime();
            long chatNewTimeStamp = item.getTime();
            long timeDifference = chatNewTimeStamp - chatOldTimeStamp;
            // The time shows for the first message (old time 0) or after a gap over 300 time
            // units; e.g. a last time of 1000 and a new time of 1250 give 250, so no time shows,
            // while 1400 gives 400 and the time shows.
            if (chatOldTimeStamp == 0) {
                item.setTimeType(true);
            } else if (timeDifference > 300) {
                item.setTimeType(true);
            } else {
                item.setTimeType(false);
            }
        }
        // The current count is the index the new item takes once added at the end.
        this.chat_recycler.scrollToPosition(getChatAdapter().getItemCount());
        this.getChatAdapter().addMessageItem(item, this.getChatAdapter().getItemCount());

        int smglistSize = this.getChatAdapter().getItemCount();
        if (smglistSize <= 0) {
            no_chat_root.setVisibility(View.VISIBLE);
        } else {
            no_chat_root.setVisibility(View.GONE);
        }
    }

    /**
     * listSmg must not be null, as addAll on null throws; here the placeholder follows msgList
     * rather than the adapter's count.
     */
    public void addAllMessage(List<ChatMessageBean> listSmg) {
        this.msgList.addAll(listSmg);
        this.getChatAdapter().setSmglist(this.msgList);
        this.getChatAdapter().notifyDataSetChanged();
        this.chat_recycler.scrollToPosition(this.getChatAdapter().getItemCount());
        int smglistSize = this.msgList.size();
        if (smglistSize <= 0) {
            no_chat_root.setVisibility(View.VISIBLE);
        } else {
            no_chat_root.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新MessageList
     */
    public void refreshChatList(String userId, String str, String imagePath) {
        // The message is stamped with server time and goes through addMessage, so the same time
        // rule and placeholder update apply; imagePath is stored as its type.
        ChatMessageBean item = new ChatMessageBean();
        item.setContent(str);
        item.setType(imagePath);
        item.setUserId(userId);
        item.setTime(GlobalParams.getInstance().getServerTime()); //获取到的服务器时间
        this.addMessage(item);
    }

    /**
     * Opens a picture preview of the tapped message's content over the fragment's root view, which
     * must be a ViewGroup for the cast.
     */
    class ChatOnItemClickListener implements LargeChatAdapter.PersonneViewItemClickListener {

        @Override
        public void onPersonneItemClick(ChatMessageBean chatMessageBean) {
            if (chatMessageBean != null) {
                picturePreviewUtil.showPicturePreviewUtil(mContext, (ViewGroup) mView, mView, chatMessageBean.getContent());
            }
        }
    }

}
