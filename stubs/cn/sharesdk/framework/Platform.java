// Stand-in for ShareSDK (cn.sharesdk.framework), not served here: only what the app calls.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * A sign-in/share platform. No platform client or service is available here: {@link #isClientValid()} is false and
 * {@link #authorize()} and {@link #share(ShareParams)} report an error to the listener, unless a test signed a
 * platform user in ({@link #signIn}).
 */
public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private static final Map<String, Map<String, String>> SIGNED_IN = new HashMap<>();

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public Platform(String name) {
        this.name = name;
    }

    /** Only for tests: the platform named {@code name} signs this user in (its unionid and nickname); null: none. */
    public static void signIn(String name, String unionid, String nickname) {
        if (unionid == null) {
            SIGNED_IN.remove(name);
        } else {
            SIGNED_IN.put(name, Map.of("userID", unionid, "unionid", unionid, "nickname", nickname, "icon", ""));
        }
    }

    /** Whether the platform's app is installed: only while a test signs a user in. */
    public boolean isClientValid() {
        return SIGNED_IN.containsKey(name);
    }

    public void SSOSetting(boolean disabled) {
        this.ssoDisabled = disabled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        Map<String, String> user = SIGNED_IN.get(name);
        if (user != null && listener != null) {
            db.putAll(user);
            listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>(user));
        } else if (listener != null) {
            listener.onError(this, ACTION_AUTHORIZING,
                    new Throwable("ShareSDK is not available: cannot authorize with " + name));
        }
    }

    public PlatformDb getDb() {
        return db;
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new Throwable("ShareSDK is not available: cannot share to " + name));
        }
    }

    /** What to share: a web page with its title, text and picture. */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
