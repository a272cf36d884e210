package com.talrivel.newdemo.service;

/**
 * What the downloaded-audio screens call on {@link LocalAudioPlayService} (its binder).
 */
public interface ImplLocalAudioPlayService {

    void callPlayCourse(String url);

    /** Goes on after a pause. */
    void callrePlayCourse();

    void callPauseCourse();

    /** Moves to a position in milliseconds. */
    void callSeekToPosition(int position);

    /** At the end of an audio, the next one is played. */
    void callListLoopCourse();

    /** The audio is played again and again. */
    void callSingleLoopCourse();
}
