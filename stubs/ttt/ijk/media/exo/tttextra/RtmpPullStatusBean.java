// Stand-in for the TTT build of ijkplayer (not available here): lets the code run; plays nothing.
package ttt.ijk.media.exo.tttextra;

/**
 * The state of a pull stream.
 */
public class RtmpPullStatusBean {

    public int mVideoFps;
    public int mVideoBitrate;
    public int mAudioBitrate;
    public long mVideoDelay;
    public long mAudioDelay;
}
