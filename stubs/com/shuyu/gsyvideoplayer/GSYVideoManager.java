// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer 2.x), not served here: only what the app calls.
package com.shuyu.gsyvideoplayer;

/**
 * The player manager. This stand-in plays nothing; it only keeps the log level.
 */
public class GSYVideoManager {

    private static GSYVideoManager instance;

    private int logLevel;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
