// Stand-in for AgentWeb 4.0.x (com.just.agentweb:agentweb), not served here: only what the app calls.
package com.just.agentweb;

import android.content.Context;
import android.webkit.CookieManager;

import java.io.File;

/**
 * Cookie and cache helpers around {@link CookieManager}.
 */
public class AgentWebConfig {

    private AgentWebConfig() {
    }

    /** Sets one cookie ("name=value") for the url. */
    public static void syncCookie(String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        cookieManager.flush();
    }

    public static void removeAllCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    /** Deletes the WebView cache folders of the app's cache directory. */
    public static void clearDiskCache(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return;
        }
        deleteAll(new File(cacheDir, "org.chromium.android_webview"));
        deleteAll(new File(cacheDir, "WebView"));
        deleteAll(new File(cacheDir, "webviewCache"));
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        if (file.exists()) {
            file.delete();
        }
    }
}
