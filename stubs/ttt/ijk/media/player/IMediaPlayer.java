// Stand-in for the TTT build of ijkplayer (not available here): lets the code run; plays nothing.
package ttt.ijk.media.player;

/**
 * A media player.
 */
public interface IMediaPlayer {

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
