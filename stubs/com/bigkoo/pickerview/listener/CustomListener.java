// Stand-in for Android-PickerView 3.x (com.bigkoo:pickerview), not served here: only what the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Gets the inflated custom layout of a picker, to set up its buttons.
 */
public interface CustomListener {

    void customLayout(View v);
}
