// Stand-in for the TTT build of ijkplayer (not available here): lets the code run; plays nothing.
package ttt.ijk.media.player.opengl;

/**
 * A rectangle from the stream's SEI data, in 0..1 of the video (left, top, width, height).
 */
public class ijkSeiBean {

    public float mXLocation;
    public float mYLocation;
    public float mWidth;
    public float mHeight;
}
