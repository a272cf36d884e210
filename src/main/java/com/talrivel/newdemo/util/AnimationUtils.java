package com.talrivel.newdemo.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations for panels that come up from and go down to the bottom of the screen.
 */
public class AnimationUtils {

    private static final long DURATION = 300;

    /** Slides a view in from below its own bottom edge to its place. */
    public static Animation moveInBottom() {
        return slide(1.0f, 0.0f);
    }

    /** Slides a view from its place down out of sight. */
    public static Animation moveOutBottom() {
        return slide(0.0f, 1.0f);
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
