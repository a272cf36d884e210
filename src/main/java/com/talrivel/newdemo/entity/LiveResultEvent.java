/*
 * Carries a single boolean set once by the constructor; no setter can change it afterwards.
 */
package com.talrivel.newdemo.entity;

public class LiveResultEvent {

    private boolean start;

    public LiveResultEvent(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
