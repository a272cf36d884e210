// Stand-in for the Zego Express live SDK (not available here): lets the module's Zego rooms run; no media.
package im.zego.zegoexpress.callback;

/** Told when destroyEngine has finished. */
public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
