// Stand-in for ViewAnimator's AnimationListener (com.github.florent37:viewanimator), not served here: only what the app calls.
package com.github.florent37.viewanimator;

import android.view.View;

/** Callbacks of an {@link AnimationBuilder}. */
public final class AnimationListener {

    private AnimationListener() {
    }

    public interface Start {
        void onStart();
    }

    public interface Stop {
        void onStop();
    }

    /** Receives each value of a custom animation. */
    public interface Update {
        void update(View view, float value);
    }
}
