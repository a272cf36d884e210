/*
 * A bottom-sheet style dialog that shares a web page's link, title, text and image to WeChat or QQ
 * through ShareSDK, and reports the result in a toast. The share content is kept in the fragment
 * arguments. show then adds the style to those arguments, and setStyle reads it back when the base
 * class builds the dialog. Each share registers the dialog itself as the platform listener, so the
 * outcome comes back through onComplete, onError or onCancel.
 */
package com.talrivel.newdemo.widget;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseDialogFragment;
import com.talrivel.newdemo.util.ToastUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * @describe : 底部分享弹窗, 把网页(链接、标题、简介、图片)分享到微信或QQ
 */

public class BottomDialog extends BaseDialogFragment implements PlatformActionListener {

    //分享内容放在arguments里, 屏幕旋转或进程恢复时由空构造方法重建弹窗
    public BottomDialog() {
    }

    public BottomDialog(String url, String title, String text, String imageUrl) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putString("text", text);
        args.putString("imageUrl", imageUrl);
        setArguments(args);
    }

    /**
     * Needs arguments already set, as the four-argument constructor does; the style is stored with
     * them so it survives a rebuild too.
     */
    public void show(FragmentActivity activity, int style) {
        getArguments().putInt("style", style);
        show(activity.getSupportFragmentManager(), "BottomDialog");
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.share_wechat).setOnClickListener(v -> share(Wechat.NAME));
        view.findViewById(R.id.share_qq).setOnClickListener(v -> share(QQ.NAME));
        view.findViewById(R.id.share_cancel).setOnClickListener(v -> cancel());
    }

    private void share(String platformName) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(getArguments().getString("title"));
        params.setText(getArguments().getString("text"));
        params.setUrl(getArguments().getString("url"));
        params.setImageUrl(getArguments().getString("imageUrl"));
        // Setting the listener before share makes sure this platform's outcome reaches this
        // dialog's callbacks.
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(this);
        platform.share(params);
        // The dialog is closed right after the share starts, so the result toasts appear after it
        // has gone.
        cancel();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        ToastUtil.showShort("分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        ToastUtil.showShort("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        ToastUtil.showShort("取消分享");
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_share;
    }

    @Override
    protected int setStyle() {
        // Bundle.getInt gives 0 when show was never called with a style.
        return getArguments().getInt("style");
    }

    @Override
    protected int setAnimation() {
        return ANIMATION_BOTTOM;
    }
}
