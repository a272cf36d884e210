// Stand-in for ViewAnimator's AnimationBuilder (com.github.florent37:viewanimator), not served here: only what the app calls.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/** Collects animations of one view and plays them together in an AnimatorSet. */
public class AnimationBuilder {

    private final View view;
    private final List<Animator> animators = new ArrayList<>();
    private Interpolator interpolator;
    /**
     * A negative duration leaves the AnimatorSet's own default duration in place, whereas
     * ViewAnimator falls back to its own default of 3000 ms.
     */
    private long duration = -1;
    private AnimationListener.Start startListener;
    private AnimationListener.Stop stopListener;

    AnimationBuilder(View view) {
        this.view = view;
    }

    public AnimationBuilder translationY(float... y) {
        animators.add(ObjectAnimator.ofFloat(view, "translationY", y));
        return this;
    }

    public AnimationBuilder alpha(float... alpha) {
        animators.add(ObjectAnimator.ofFloat(view, "alpha", alpha));
        return this;
    }

    public AnimationBuilder custom(final AnimationListener.Update update, float... values) {
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.addUpdateListener(a -> update.update(view, (Float) a.getAnimatedValue()));
        animators.add(animator);
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder onStart(AnimationListener.Start listener) {
        this.startListener = listener;
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop listener) {
        this.stopListener = listener;
        return this;
    }

    /**
     * Returns nothing, unlike the library's start(), which returns the ViewAnimator so that it can
     * be cancelled later.
     */
    public void start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        if (duration >= 0) {
            set.setDuration(duration);
        }
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) {
                    startListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        });
        set.start();
    }
}
