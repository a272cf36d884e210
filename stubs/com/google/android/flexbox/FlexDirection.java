// Stand-in for FlexDirection (com.google.android:flexbox 1.0.0), not served here: only what the app calls.
package com.google.android.flexbox;

/** Direction in which a {@link FlexboxLayoutManager} places its items. */
public final class FlexDirection {
    /** Items go left to right, wrapping into new rows. */
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
