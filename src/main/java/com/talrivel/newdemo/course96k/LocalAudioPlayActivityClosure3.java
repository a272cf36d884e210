/*
 * Listens for MediaServer preparation results for a LocalAudioPlayActivity. When a string result
 * arrives, it shows the name of the playList entry at the activity's playPosition and passes the
 * string to the activity's audioService to play.
 */
package com.talrivel.newdemo.course96k;

import android.util.Log;

import com.calvelia.sdk.MediaServer;

import org.json.JSONObject;

class LocalAudioPlayActivityClosure3 implements MediaServer.OnPreparedListener {
    final LocalAudioPlayActivity activity;

    LocalAudioPlayActivityClosure3(LocalAudioPlayActivity activity) {
        this.activity = activity;
    }

    public void onError() {
        Log.e("wtf", "onError");
    }

    public void onPrepared(String str) {
        // Any exception is caught and printed, for example an out-of-range playPosition. In that
        // case neither the name update nor the play call happens.
        try {
            this.activity.audioplayCourseName.setText(this.activity.playList.get(this.activity.playPosition).getName());
            this.activity.audioService.callPlayCourse(str);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void onPrepared(JSONObject jsonobject) {
    }

}
