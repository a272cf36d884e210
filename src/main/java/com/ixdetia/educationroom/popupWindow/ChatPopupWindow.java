/*
 * Chat input popup for the lecture room, shown at the bottom of the screen. The constructor
 * inflates the layout and wires the send button, the image button and the keyboard's Send action
 * to this class. Text goes through sendText, which sends it with SendUtils and adds it to the
 * ChatFragment list. The image button opens the gallery with startActivityForResult on the room
 * Activity, so the picked image arrives in that Activity's onActivityResult, not here. The mBanned
 * flag is set from outside through setmBanned and is checked before showing and before each send
 * or pick.
 */
package com.ixdetia.educationroom.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ixdetia.educationroom.Fragment.ChatFragment;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.util.SendUtils;

/**
 * 大班课聊天输入框：发送文字消息，或从相册选图（由直播间 onActivityResult 上传后发送）
 */
public class ChatPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * 选图请求码，与直播间 onActivityResult 中的一致
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 2;
    /**
     * 文字消息类型（2为图片）
     */
    private static final String TYPE_TEXT = "1";

    private Context mContext;
    private ChatFragment mChatFragment;
    private EditText etChatInput;
    private View ivChatImage;
    private View tvChatSend;
    /**
     * Ban state pushed in by the room. While it is true, showChatPop, sendTextMessage and
     * pickImage only show a toast.
     */
    private boolean mBanned = false;

    public ChatPopupWindow(Context context, ChatFragment chatFragment) {
        super(context);
        this.mContext = context;
        this.mChatFragment = chatFragment;
        initLayout();
    }

    private void initLayout() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_chat_input_layout, null);
        etChatInput = view.findViewById(R.id.et_chat_input);
        ivChatImage = view.findViewById(R.id.iv_chat_input_image);
        tvChatSend = view.findViewById(R.id.tv_chat_input_send);
        ivChatImage.setOnClickListener(this);
        tvChatSend.setOnClickListener(this);
        // The keyboard's Send key takes the same path as the send button. Returning true consumes
        // it, and any other action falls through to default handling.
        etChatInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendTextMessage();
                return true;
            }
            return false;
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup must be focusable so the EditText can take focus and receive the soft
        // keyboard. ADJUST_RESIZE lets the window resize when the keyboard opens.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Runs on every dismissal, including a tap outside the popup, so the keyboard never
        // outlives the input box.
        setOnDismissListener(this::hideKeyboard);
    }

    public void setmBanned(boolean banned) {
        this.mBanned = banned;
    }

    /**
     * 在底部弹出输入框并弹出键盘
     */
    public void showChatPop(View parent) {
        if (mBanned) {
            Toast.makeText(mContext, R.string.live_banned, Toast.LENGTH_SHORT).show();
            return;
        }
        // A call while the popup is already showing, or with no anchor view, does nothing.
        if (isShowing() || parent == null) {
            return;
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        etChatInput.requestFocus();
        // Posting defers showSoftInput until the UI thread has processed the show and the focus
        // request.
        etChatInput.post(() -> {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(etChatInput, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * 关闭输入框
     */
    public void closePop() {
        // When the popup is not showing, this only hides the keyboard.
        hideKeyboard();
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Compares by identity against the two views saved in initLayout.
        if (view == tvChatSend) {
            sendTextMessage();
        } else if (view == ivChatImage) {
            pickImage();
        }
    }

    private void sendTextMessage() {
        // A banned user gets a toast and the popup closes, but the typed text stays in the field.
        if (mBanned) {
            Toast.makeText(mContext, R.string.live_banned, Toast.LENGTH_SHORT).show();
            closePop();
            return;
        }
        // Trimmed, so whitespace-only input counts as empty. The popup then stays open and shows a
        // prompt toast.
        String content = etChatInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(mContext, "请输入聊天内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The field is cleared and the popup closed only after a non-empty send.
        sendText(content, TYPE_TEXT);
        etChatInput.setText("");
        closePop();
    }

    /**
     * 发送文字并显示在大班课聊天列表
     */
    protected void sendText(String content, String type) {
        // The network send and the local list entry use the same uid, content and type. The list
        // is updated right after the send call.
        String userId = GlobalParams.getInstance().getUID();
        SendUtils.sendTextMessage(userId, content, type);
        if (mChatFragment != null) {
            mChatFragment.refreshChatList(userId, content, type);
        }
    }

    /**
     * 接收选图结果的直播间
     */
    protected Activity getRoomActivity() {
        // Protected so a subclass can choose which Activity receives the gallery result.
        return mChatFragment != null ? mChatFragment.getActivity() : null;
    }

    /**
     * 打开相册选图，结果交给直播间的 onActivityResult
     */
    private void pickImage() {
        if (mBanned) {
            Toast.makeText(mContext, R.string.live_banned, Toast.LENGTH_SHORT).show();
            closePop();
            return;
        }
        Activity activity = getRoomActivity();
        // Falls back to the popup's own Context when there is no fragment Activity, but only if
        // that Context is an Activity. Otherwise nothing happens and the popup stays open.
        if (activity == null && mContext instanceof Activity) {
            activity = (Activity) mContext;
        }
        if (activity == null) {
            return;
        }
        // The request code 2 sent here must match the check in the room Activity's
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        } catch (Exception e) {
            Toast.makeText(mContext, "无法打开相册", Toast.LENGTH_SHORT).show();
        }
        closePop();
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the EditText's window token, which is the popup's window.
            imm.hideSoftInputFromWindow(etChatInput.getWindowToken(), 0);
        }
    }
}
