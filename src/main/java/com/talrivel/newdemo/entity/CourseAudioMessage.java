/*
 * Carries a total and a current duration as ints fixed at construction; with no setters, each new
 * position needs a new instance.
 */
package com.talrivel.newdemo.entity;

public class CourseAudioMessage {

    private int allDuration;
    private int currentDuration;

    public CourseAudioMessage(int allDuration, int currentDuration) {
        this.allDuration = allDuration;
        this.currentDuration = currentDuration;
    }

    public int getAllDuration() {
        return allDuration;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }
}
