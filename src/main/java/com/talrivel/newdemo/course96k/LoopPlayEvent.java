/*
 * Immutable event carrying one loop flag, set in the constructor and read through isLoop.
 */
package com.talrivel.newdemo.course96k;

public class LoopPlayEvent {
    private boolean isLoop;

    public LoopPlayEvent(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public boolean isLoop() {
        return isLoop;
    }
}
