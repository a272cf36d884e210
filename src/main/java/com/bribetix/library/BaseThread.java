/*
 * Runs a looper-backed worker thread that hands queued messages to a subclass's receiveEvent.
 * startAndWaitReady starts the thread and blocks, polling every 20 ms, until run has prepared the
 * looper and created the handler. Only after that can sendMessage or exit use mWorkerHandler.
 * Messages posted from any thread are queued on that handler and handled one at a time on this
 * thread. exit either posts a quit message from other threads or, on this thread, quits the looper
 * and detaches the handler so later messages are only logged.
 */
package com.bribetix.library;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bribetix.api.LogWorkerThread;
import com.bribetix.utils.PviewLog;

public abstract class BaseThread extends Thread {

    private static final int ACTION_WORKER_LOG_STATUS = 1;
    private static final int ACTION_WORKER_THREAD_QUIT = 0X1010;

    private static String TAG;
    protected WorkerThreadHandler mWorkerHandler;
    private boolean mReady;

    /**
     * TAG is static, so every instance logs under the name of the most recently constructed one.
     */
    public BaseThread() {
        TAG = getName();
    }

    public void startAndWaitReady() {
        start();
        waitForReady();
    }

    public void run() {
        PviewLog.i(TAG, "LogWorkerThread start to run");
        Looper.prepare();
        mWorkerHandler = new WorkerThreadHandler(this);
        // Set only after the handler exists; waitForReady spins until it sees this flag.
        mReady = true;
        Looper.loop();
    }

    protected abstract void receiveEvent(Message message);

    public void sendMessage(int messageID, Object[] models) {
        Message message = new Message();
        message.what = messageID;
        message.obj = models;
        message.arg1 = messageID;
        message.setTarget(mWorkerHandler);
        message.sendToTarget();
    }

    private void waitForReady() {
        while (true) {
            if (mReady) {
                break;
            }

            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            PviewLog.i(TAG, "wait for " + LogWorkerThread.class.getSimpleName());
        }
    }

    public final void exit() {
        if (Thread.currentThread() != this) {
            PviewLog.w(TAG, "exit() - exit app thread asynchronously");
            // The quit message reaches receiveEvent on the worker thread like any other message.
            mWorkerHandler.sendEmptyMessage(ACTION_WORKER_THREAD_QUIT);
            return;
        }

        mReady = false;

        PviewLog.i(TAG, "exit() > start");

        // exit thread looper
        mWorkerHandler.removeMessages(ACTION_WORKER_LOG_STATUS);
        Looper looper = Looper.myLooper();
        if (looper != null)
            looper.quit();

        // Clearing the back reference makes handleMessage drop any messages still queued, logging
        // each instead.
        mWorkerHandler.release();
        PviewLog.i(TAG, "exit() > end");
    }

    private static final class WorkerThreadHandler extends Handler {

        private BaseThread mWorkerThread;
        WorkerThreadHandler(BaseThread thread) {
            this.mWorkerThread = thread;
        }

        public void release() {
            mWorkerThread = null;
        }

        public void handleMessage(Message msg) {
            if (mWorkerThread == null) {
                PviewLog.w(TAG, "LogWorkerThread handler is already released! " + msg.what);
                return;
            }

            mWorkerThread.receiveEvent(msg);
        }
    }

}
