// Stand-in for ShareSDK's WeChat platform (cn.sharesdk.wechat.friends), not served here: only what the app calls.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/** The WeChat platform. */
public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
