/*
 * Adapts ChatPopupWindow for the standard class chat. It passes null as the second super argument,
 * forwards the base class's sendText to the ChatTextInterface, and hands the base class the room
 * Activity through getRoomActivity. The public show, close and hide methods delegate to the
 * inherited showChatPop, closePop and hideKeyboard.
 */
package com.ixdetia.educationroom.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ixdetia.educationroom.Interface.ChatTextInterface;

/**
 * 标准课右侧聊天的输入框：文字交给 ChatTextInterface 发送，选图由直播间 onActivityResult 上传后发送
 */
public class ChatLayoutPopuWindow extends ChatPopupWindow {

    private Activity mActivity;
    private ChatTextInterface mChatTextInterface;

    public ChatLayoutPopuWindow(Context context, Activity activity, ChatTextInterface chatTextInterface) {
        super(context, null);
        this.mActivity = activity;
        this.mChatTextInterface = chatTextInterface;
    }

    /**
     * 在底部弹出输入框并弹出键盘
     */
    public void showPopupWindow(View parent) {
        showChatPop(parent);
    }

    /**
     * 关闭输入框
     */
    public void closePopupWindow() {
        closePop();
    }

    /**
     * 收起键盘
     */
    public void hideKeyEditText() {
        hideKeyboard();
    }

    @Override
    protected void sendText(String content, String type) {
        // With a null interface, the text is dropped without any report.
        if (mChatTextInterface != null) {
            mChatTextInterface.textChatMessage(content, type);
        }
    }

    @Override
    protected Activity getRoomActivity() {
        return mActivity;
    }
}
