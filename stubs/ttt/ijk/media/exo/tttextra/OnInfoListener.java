// Stand-in for the TTT build of ijkplayer (not available here): lets the code run; plays nothing.
package ttt.ijk.media.exo.tttextra;

import ttt.ijk.media.player.IMediaPlayer;

public interface OnInfoListener {
    boolean onInfo(IMediaPlayer mp, int what, int extra);
}
