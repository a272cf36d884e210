// Stand-in for ShareSDK (cn.sharesdk.framework), not served here: only what the app calls.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/** The user data a {@link Platform} got from signing in; empty here, since no sign-in ever happens. */
public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }
}
