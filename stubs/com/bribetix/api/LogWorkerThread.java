// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.api;

import android.os.Message;

import com.bribetix.library.BaseThread;

/**
 * The thread that writes the engine's log reports; there is nothing to report here.
 */
public class LogWorkerThread extends BaseThread {

    @Override
    protected void receiveEvent(Message message) {
    }
}
