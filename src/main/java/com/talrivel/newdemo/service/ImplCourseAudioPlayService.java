package com.talrivel.newdemo.service;

/**
 * What the course audio screens call on {@link CourseAudioPlayService} (its binder).
 */
public interface ImplCourseAudioPlayService {

    /** Plays the audio that the service was started with. */
    void callPlayCourse();

    /** Goes on after a pause. */
    void callrePlayCourse();

    void callPauseCourse();

    /** Moves to a position in milliseconds. */
    void callSeekToPosition(int position);
}
