// Stand-in for ShareSDK (cn.sharesdk.framework), not served here: only what the app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/** Told how an action (such as authorizing) on a {@link Platform} ended. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
