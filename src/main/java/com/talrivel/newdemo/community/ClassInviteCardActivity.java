/*
 * Shows a class invite card: the class name from the launching intent, the stored user name and
 * avatar, and a QR code built from the intent's shareUrl extra.
 */
package com.talrivel.newdemo.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.QRCodeUtil;
import com.talrivel.newdemo.util.UriUtils;

/**
 * 班级邀请卡
 */
public class ClassInviteCardActivity extends BaseActivity {
    ImageView titleBack;
    ImageView QRCode;
    TextView className;
    TextView userName;
    SimpleDraweeView userHead;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_invite_card;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initData() {
        // All setup is in initData; the user's name and avatar are read from preferences rather
        // than from the intent.
        titleBack.setOnClickListener(v -> finish());
        className.setText(getIntent().getStringExtra(Constant.CLASS_NAME));
        userName.setText(PreferencesUtils.getString(this, Constant.USER_NAME_KEY));
        userHead.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, PreferencesUtils.getString(this, Constant.USER_HEAD_URL)));
        // The QR bitmap is made from the shareUrl extra, with 400 passed as its size.
        QRCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(getIntent().getStringExtra("shareUrl"), 400));
    }
}
