// Stand-in for AutoLayout 1.4.5 (com.zhy:autolayout), not served here: only what the app calls.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/** Base Activity of the app; the screen-size scaling of layouts is not done here. */
public class AutoLayoutActivity extends AppCompatActivity {
}
