// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.api;

import android.os.Message;

import com.bribetix.library.BaseThread;
import com.bribetix.utils.PviewLog;

/**
 * The thread that runs the engine's native calls. Without the native engine it only logs what it gets.
 */
public class JniWorkerThread extends BaseThread {

    @Override
    protected void receiveEvent(Message message) {
        PviewLog.d("JniWorkerThread", "event " + message.what);
    }
}
