// Stand-in for ViewAnimator (com.github.florent37:viewanimator), not served here: only what the app calls.
package com.github.florent37.viewanimator;

import android.view.View;

/** Entry point: {@code ViewAnimator.animate(view)...start()}. */
public final class ViewAnimator {

    private ViewAnimator() {
    }

    public static AnimationBuilder animate(View view) {
        return new AnimationBuilder(view);
    }
}
