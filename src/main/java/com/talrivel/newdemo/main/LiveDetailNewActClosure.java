/*
 * Click handler for a list dialog in LiveDetailNewAct. The index of the chosen item picks a video
 * code from urls. The handler opens LocalVideoPlayActivity in replay mode with the catalog name,
 * then restarts the activity's live timer and closes the dialog.
 */
package com.talrivel.newdemo.main;

import android.content.DialogInterface;
import android.os.Bundle;

import com.talrivel.newdemo.course96k.LocalVideoPlayActivity;
import com.talrivel.newdemo.entity.PlayCodeInfoEntity;
import com.talrivel.newdemo.util.Constant;

import java.util.List;

class LiveDetailNewActClosure implements DialogInterface.OnClickListener {

    final LiveDetailNewAct liveDetailNewAct;
    final PlayCodeInfoEntity playInfoEntity;
    /**
     * A raw List. The clicked index must be within its bounds and the element at that index must
     * be a String, or onClick throws.
     */
    final List urls;

    LiveDetailNewActClosure(LiveDetailNewAct liveDetailNewAct, PlayCodeInfoEntity playInfoEntity, List urls) {
        this.liveDetailNewAct = liveDetailNewAct;
        this.playInfoEntity = playInfoEntity;
        this.urls = urls;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String catalogName = playInfoEntity.getEntity().getCatalogName();
        String videoCode = (String) urls.get(which);
        Bundle bundlePlay = new Bundle();
        bundlePlay.putString(Constant.COURSE_NAME, catalogName);
        bundlePlay.putString(Constant.DOWNLOAD_VIDEOCODE, videoCode);
        bundlePlay.putBoolean("isLiveBack", true);
        // The playback result comes back to LiveDetailNewAct under LIVE_BACK_REQUEST_CODE.
        liveDetailNewAct.startActivityForResult(LocalVideoPlayActivity.class, bundlePlay, liveDetailNewAct.LIVE_BACK_REQUEST_CODE);
        // liveTime is reset to 0 before liveRunnable is posted, and the runnable first runs one
        // second (1000 ms) later.
        liveDetailNewAct.liveTime = 0;
        liveDetailNewAct.liveHandler.postDelayed(liveDetailNewAct.liveRunnable, 1000L);
        liveDetailNewAct.alertDialog.dismiss();
    }
}
