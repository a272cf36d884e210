// Stand-in for the TTT build of ijkplayer (not available here): lets the code run; plays nothing.
package ttt.ijk.media.exo.tttextra;

import java.util.HashMap;

import ttt.ijk.media.player.IMediaPlayer;

public interface OnVoluemeReportCallBack {
    /** @param speakerArray volume (0..1) of each speaker, by id */
    boolean onVolume(IMediaPlayer mp, HashMap<Long, Double> speakerArray);
}
