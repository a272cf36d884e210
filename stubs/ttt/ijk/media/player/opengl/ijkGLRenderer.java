// Stand-in for the TTT build of ijkplayer (not available here): lets the code run; plays nothing.
package ttt.ijk.media.player.opengl;

/**
 * Something drawn over the player's video with OpenGL.
 */
public class ijkGLRenderer {

    public void onCreated() {
    }

    public int onDrawFrame(int param) {
        return 0;
    }
}
