package com.talrivel.newdemo.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyBoardUtils {

    /** Hides the soft keyboard of the activity's focused view (or its window). */
    public static void closeSoftInputKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service there is nothing to hide.
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's token still targets this activity's window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
