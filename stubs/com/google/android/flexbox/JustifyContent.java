// Stand-in for JustifyContent (com.google.android:flexbox 1.0.0), not served here: only what the app calls.
package com.google.android.flexbox;

/** How a {@link FlexboxLayoutManager} aligns the items of a row. */
public final class JustifyContent {
    /** Items are packed at the start of the row. */
    public static final int FLEX_START = 0;

    private JustifyContent() {
    }
}
