// Stand-in for ShareSDK (cn.sharesdk.framework), not served here: only what the app calls.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/** The user data a {@link Platform} got from signing in; empty unless a test signed a user in. */
public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    void putAll(Map<String, String> user) {
        values.putAll(user);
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
