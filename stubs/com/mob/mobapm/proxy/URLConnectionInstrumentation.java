// Stand-in for MobAPM (com.mob.mobapm.proxy), not served here: only what the app calls.
package com.mob.mobapm.proxy;

import java.net.URLConnection;

/** Hook MobAPM puts around {@code URL.openConnection()}; here it hands the connection back unchanged. */
public final class URLConnectionInstrumentation {

    private URLConnectionInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
