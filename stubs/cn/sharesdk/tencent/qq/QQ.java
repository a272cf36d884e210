// Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq), not served here: only what the app calls.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/** The QQ platform. */
public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
