// Stand-in for the TTT build of ijkplayer (not available here): lets the code run; plays nothing.
package ttt.ijk.media.player;

/**
 * The ijkplayer engine. There is no native library here: loading and profiling do nothing.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    private static boolean sLoaded;

    /** @param libLoader a loader for the native libraries, or null for the default one */
    public static synchronized void loadLibrariesOnce(Object libLoader) {
        sLoaded = true;
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }
}
