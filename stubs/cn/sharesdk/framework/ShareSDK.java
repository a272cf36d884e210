// Stand-in for ShareSDK (cn.sharesdk.framework), not served here: only what the app calls.
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/** Entry point of ShareSDK: looks up a platform by name. */
public final class ShareSDK {

    private ShareSDK() {
    }

    /** The platform named {@code name} ({@link Wechat#NAME}, {@link QQ#NAME}), or null for an unknown name. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        if (QQ.NAME.equals(name)) {
            return new QQ();
        }
        return null;
    }
}
