// Stand-in for AutoLayout 1.4.5 (com.zhy:autolayout), not served here: only what the app calls.
package com.zhy.autolayout.config;

/** AutoLayout settings (the name's typo is the library's). */
public class AutoLayoutConifg {
    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private boolean useDeviceSize;

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /** Measure against the whole device screen (status and navigation bars included). */
    public AutoLayoutConifg useDeviceSize() {
        useDeviceSize = true;
        return this;
    }
}
