/*
 * Runs two animations on a WaveView together. The wave's shift ratio loops from 0 to 1 every
 * second without end, while the water level rises once from 0 to the given level over ten seconds,
 * slowing near the end. start turns the wave on and begins both, and cancel ends the set.
 */
package com.talrivel.newdemo.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

/**
 * 水波动画: 水位从 0 升到 level(0-1), 波浪不停地横向移动
 */
public class WaveHelper {
    private final WaveView waveView;
    private final AnimatorSet animatorSet = new AnimatorSet();

    public WaveHelper(WaveView waveView, float level) {
        this.waveView = waveView;
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(1000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0f, level);
        waterLevelAnim.setDuration(10000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(waveShiftAnim, waterLevelAnim);
    }

    public void start() {
        waveView.setShowWave(true);
        animatorSet.start();
    }

    public void cancel() {
        // end, unlike cancel, moves the animators to their final values, so the water level is
        // left at level.
        animatorSet.end();
    }
}
