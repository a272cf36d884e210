// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer 2.x), not served here: only what the app calls.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Called when the lock button of the player is clicked.
 */
public interface LockClickListener {

    void onClick(View view, boolean lock);
}
