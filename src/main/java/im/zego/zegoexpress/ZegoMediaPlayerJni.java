/*
 * Bridges Java media player objects to native player instances that are identified by integer
 * indices. A static map from each ZegoMediaPlayer to an IdxAndHandler record holds that player's
 * native index and the handlers and callbacks registered for it. Control and getter methods look
 * up the index, call the matching native method, and skip the call or return a default when the
 * player is not registered. Native code calls the static on...Callback methods with an index;
 * these scan the map for that index and either post the handler call to the main looper (state,
 * network, progress, load, seek) or invoke it directly on the calling thread (video and audio
 * frames). A player must come from createMediaPlayer before anything else works for it, and
 * destroyMediaPlayer or destroyAllMediaPlayer clears its handlers and frees the native instance.
 */
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.utils.ZegoCallbackHelpers;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ZegoMediaPlayerJni {

    /**
     * Holds one entry per player returned by createMediaPlayer. Native callbacks carry only an
     * index, so they find their Java player by a linear scan over these entries, comparing
     * kMediaPlayerIdx.
     */
    private static HashMap<ZegoMediaPlayer, IdxAndHandler> mediaplayerToIdxAndEventhandler = new HashMap<>();

    /**
     * Per-player record: the native index is fixed at construction, while each handler slot holds
     * only the latest handler of its kind, so setting a slot replaces the earlier handler.
     */
    static class IdxAndHandler {
        int kMediaPlayerIdx;
        IZegoMediaPlayerEventHandler eventHandler;
        /**
         * Typed as Object because it is handed to ZegoCallbackHelpers.callMediaVideoFrameMethod,
         * which performs the actual frame delivery.
         */
        Object videoHandler;
        IZegoMediaPlayerAudioHandler audioHandler;
        IZegoMediaPlayerLoadResourceCallback loadResourceCallback;
        /**
         * Maps the sequence number returned by seekToJni to that seek's callback, so several seeks
         * can be pending at once. It is created in createMediaPlayer and set to null on destroy.
         */
        HashMap<Integer, IZegoMediaPlayerSeekToCallback> seekToTimeCallbackHashMap;

        IdxAndHandler(int idx) {
            kMediaPlayerIdx = idx;
        }
    }

    /**
     * Runnables posted here run on the Android main thread, so posted event, load and seek
     * callbacks reach user code there rather than on the native calling thread.
     */
    private static Handler mUIHandler = new Handler(Looper.getMainLooper());

    // event callback
    static void setEventHandler(ZegoMediaPlayer mediaPlayer, IZegoMediaPlayerEventHandler eventHandler) {
        // For a player that is not registered, or has been destroyed, the handler is silently
        // ignored.
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = eventHandler;
        }
    }

    /**
     * stateIndex is used as an ordinal into ZegoMediaPlayerState.values(), not as the value() code
     * that getCurrentState matches. An out-of-range index throws before the lock is taken.
     */
    static void onMediaPlayerStateUpdateCallback(int stateIndex, int errorcode, int mediaPlayerIdx) {
        final ZegoMediaPlayerState playerState = ZegoMediaPlayerState.values()[stateIndex];
        synchronized (ZegoMediaPlayerJni.class) {
            for (final Map.Entry<ZegoMediaPlayer, IdxAndHandler> item : mediaplayerToIdxAndEventhandler
                    .entrySet()) {
                if (item.getValue().kMediaPlayerIdx == mediaPlayerIdx) {
                    final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;
                    // With no event handler registered, the state update is dropped and the method
                    // returns at once.
                    if (iZegoMediaPlayerEventHandler == null)
                        return;
                    // The handler reference is captured now, so a runnable already queued still
                    // calls it even if destroyMediaPlayer later clears the slot. item is captured
                    // so the callback receives the Java player object.
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            iZegoMediaPlayerEventHandler.onMediaPlayerStateUpdate(item.getKey(), playerState,
                                    errorcode);
                        }
                    });
                }
            }
        }
    }

    /**
     * eventIndex is an ordinal into ZegoMediaPlayerNetworkEvent.values(). Dispatch then follows
     * the same pattern as state updates.
     */
    static void onMediaPlayerNetWorkEventCallback(int eventIndex, int mediaPlayerIdx) {
        final ZegoMediaPlayerNetworkEvent networkEvent = ZegoMediaPlayerNetworkEvent.values()[eventIndex];
        synchronized (ZegoMediaPlayerJni.class) {
            for (final Map.Entry<ZegoMediaPlayer, IdxAndHandler> item : mediaplayerToIdxAndEventhandler
                    .entrySet()) {
                if (item.getValue().kMediaPlayerIdx == mediaPlayerIdx) {
                    final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;
                    if (iZegoMediaPlayerEventHandler == null)
                        return;
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            iZegoMediaPlayerEventHandler.onMediaPlayerNetworkEvent(item.getKey(), networkEvent);
                        }
                    });
                }
            }
        }
    }

    /**
     * The millisecond position is passed unchanged from native code to the handler.
     */
    static void onMediaPlayerPlayingProgressCallback(int mediaPlayerIdx, final long millisecond) {
        synchronized (ZegoMediaPlayerJni.class) {
            for (final Map.Entry<ZegoMediaPlayer, IdxAndHandler> item : mediaplayerToIdxAndEventhandler
                    .entrySet()) {
                if (item.getValue().kMediaPlayerIdx == mediaPlayerIdx) {
                    final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;
                    if (iZegoMediaPlayerEventHandler == null)
                        return;
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the state and network callbacks, the progress handler runs
                            // while holding the class lock on the main thread. It therefore cannot
                            // overlap with destroyMediaPlayer, or with callback dispatch that
                            // locks on the class.
                            synchronized (ZegoMediaPlayerJni.class) {
                                iZegoMediaPlayerEventHandler.onMediaPlayerPlayingProgress(item.getKey(), millisecond);
                            }
                        }
                    });
                }
            }
        }
    }

    // -------------- video callback ----------------
    static void setVideoHandler(ZegoMediaPlayer mediaPlayer, ZegoVideoFrameFormat format, Object videoHandler) {
        // Registering a non-null handler turns on native video data output in the given format,
        // and passing null turns it off. format.value() is evaluated in both branches, so format
        // must be non-null even when clearing.
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (idxAndHandler != null) {
            idxAndHandler.videoHandler = videoHandler;
            if (videoHandler == null) {
                enableVideoDataJni(format.value(), false, idxAndHandler.kMediaPlayerIdx);
            } else {
                enableVideoDataJni(format.value(), true, idxAndHandler.kMediaPlayerIdx);
            }
        }
    }

    /**
     * data and dataLen are per-plane buffers and lengths that are passed through untouched. params
     * carries the per-plane strides, and formatIndex is an ordinal into
     * ZegoVideoFrameFormat.values().
     */
    static void onMediaPlayerVideoHandlerCallback(int mediaPlayerIdx, ByteBuffer[] data,
            int[] dataLen, final int[] params, int formatIndex, final int width, final int height) {

        // A fresh frame parameter object is built outside the lock for each call.
        final ZegoVideoFrameParam param = new ZegoVideoFrameParam();
        param.height = height;
        // Copies each stride into param.strides, so params.length must not exceed the length of
        // that array.
        for (int i = 0; i < params.length; i++) {
            param.strides[i] = params[i];
        }

        param.width = width;
        param.format = ZegoVideoFrameFormat.values()[formatIndex];

        synchronized (ZegoMediaPlayerJni.class) {
            for (Map.Entry<ZegoMediaPlayer, IdxAndHandler> entry : mediaplayerToIdxAndEventhandler
                    .entrySet()) {
                if (entry.getValue().kMediaPlayerIdx == mediaPlayerIdx) {
                    final Object videoHandler = entry.getValue().videoHandler;
                    if (videoHandler == null)
                        return;
                    // Delivered synchronously on the native caller's thread while the class lock
                    // is held, with no posting. A slow video handler therefore delays other
                    // callbacks and destroy calls.
                    ZegoCallbackHelpers.callMediaVideoFrameMethod(videoHandler, entry.getKey(),
                            data, dataLen, param);
                }
            }
        }
    }

    // -------------- audio callback ----------------
    static void setAudioHandler(ZegoMediaPlayer mediaPlayer,
            IZegoMediaPlayerAudioHandler audioHandler) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (idxAndHandler != null) {
            idxAndHandler.audioHandler = audioHandler;
            // A null handler disables native audio data output for this index, and a non-null one
            // enables it.
            if (audioHandler == null) {
                enableAudioDataJni(false, idxAndHandler.kMediaPlayerIdx);
            } else {
                enableAudioDataJni(true, idxAndHandler.kMediaPlayerIdx);
            }
        }
    }

    /**
     * channelIndex is an ordinal into ZegoAudioChannel.values(). sampleRateValue is a raw rate
     * that getZegoAudioSampleRate converts to the enum.
     */
    static void onMediaPlayerAudioHandlerCallback(int mediaPlayerIdx, final ByteBuffer data,
            final int dataLen, int channelIndex, int sampleRateValue) {
        final ZegoAudioFrameParam audioFrameParam = new ZegoAudioFrameParam();
        audioFrameParam.channel = ZegoAudioChannel.values()[channelIndex];
        audioFrameParam.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRateValue);

        synchronized (ZegoMediaPlayerJni.class) {
            for (Map.Entry<ZegoMediaPlayer, IdxAndHandler> entry : mediaplayerToIdxAndEventhandler
                    .entrySet()) {
                if (entry.getValue().kMediaPlayerIdx == mediaPlayerIdx) {
                    final IZegoMediaPlayerAudioHandler audioHandler = entry.getValue().audioHandler;
                    if (audioHandler == null)
                        return;

                    // Like video frames, audio frames go to the handler synchronously on the
                    // native thread while the class lock is held.
                    audioHandler.onAudioFrame(entry.getKey(), data, dataLen, audioFrameParam);
                }
            }
        }
    }

    /// resource file loader callback
    static void loadResource(ZegoMediaPlayer mediaPlayer, String path, IZegoMediaPlayerLoadResourceCallback loadResourceCallback) {
        // Only the latest load callback is kept per player. It is not cleared after it fires, so
        // it stays until replaced or until the player is destroyed.
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (idxAndHandler != null ){
            loadResourceJni(idxAndHandler.kMediaPlayerIdx, path);
            idxAndHandler.loadResourceCallback = loadResourceCallback;
        }
    }

    /**
     * Returns 0 when the player is not in the map.
     */
    public static int getIndex(ZegoMediaPlayer mediaPlayer) {
        IdxAndHandler item = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (item != null)  {
            return item.kMediaPlayerIdx;
        }
        return 0;
    }

    /**
     * errorcode is forwarded unchanged on the main thread. The stored callback is left in place
     * after it runs.
     */
    static void onLoadResourceCallback(int mediaPlayerIdx, final int errorcode) {
        synchronized (ZegoMediaPlayerJni.class) {
            for (Map.Entry<ZegoMediaPlayer, IdxAndHandler> entry : mediaplayerToIdxAndEventhandler
                    .entrySet()) {
                if (entry.getValue().kMediaPlayerIdx == mediaPlayerIdx) {
                    final IZegoMediaPlayerLoadResourceCallback iZegoMediaPlayerLoadResourceCallback = entry
                            .getValue().loadResourceCallback;
                    if (iZegoMediaPlayerLoadResourceCallback == null)
                        return;
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            iZegoMediaPlayerLoadResourceCallback.onLoadResourceCallback(errorcode);
                        }
                    });
                }
            }
        }
    }

    // -------------- playback control ----------------
    static void start(ZegoMediaPlayer mediaPlayer) {
        // Each playback control method below looks up the native index, calls the native method,
        // and does nothing for an unregistered player. The native status codes are discarded.
        IdxAndHandler item = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (item != null)  {
            startJni(item.kMediaPlayerIdx);
        }
    }

    static void stop(ZegoMediaPlayer mediaPlayer) {
        IdxAndHandler item = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (item != null)  {
            stopJni(item.kMediaPlayerIdx);
        }
    }

    static void pause(ZegoMediaPlayer mediaPlayer) {
        IdxAndHandler item = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (item != null)  {
            pauseJni(item.kMediaPlayerIdx);
        }
    }

    static void resume(ZegoMediaPlayer mediaPlayer) {
        IdxAndHandler item = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (item != null)  {
            resumeJni(item.kMediaPlayerIdx);
        }
    }
    /**
     * The seq returned by seekToJni keys the callback. If a seq matches one still pending, the
     * older callback is replaced. A null seekToCallback is stored as well, and
     * onSeekToTimeCallback then drops that result.
     */
    static void seekTo(ZegoMediaPlayer mediaPlayer, long millisecond, IZegoMediaPlayerSeekToCallback seekToCallback) {
        IdxAndHandler item = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (item != null)  {
             int seq = seekToJni(item.kMediaPlayerIdx, millisecond);

             synchronized (ZegoMediaPlayerJni.class) {
                 item.seekToTimeCallbackHashMap.put(seq, seekToCallback);
             }
        }
    }

    /**
     * Finds the callback by seq within the player whose index matches. The result is dropped if no
     * callback is stored for that seq.
     */
    static void onSeekToTimeCallback(final int seq, int mediaPlayerIdx,final int errorcode) {
        synchronized (ZegoMediaPlayerJni.class) {
            for (final Map.Entry<ZegoMediaPlayer, IdxAndHandler> item : mediaplayerToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kMediaPlayerIdx == mediaPlayerIdx) {
                    final IZegoMediaPlayerSeekToCallback seekToTimeCallback = item.getValue().seekToTimeCallbackHashMap.get(seq);
                    if (seekToTimeCallback == null) return;
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            seekToTimeCallback.onSeekToTimeCallback(errorcode);
                            // The map is read again when the runnable runs, because
                            // destroyMediaPlayer may have set it to null in the meantime. Removing
                            // the entry after the callback runs frees that seq for reuse.
                            HashMap<Integer, IZegoMediaPlayerSeekToCallback> seekMap = item.getValue().seekToTimeCallbackHashMap;
                            if (seekMap != null) seekMap.remove(seq);
                        }
                    });
                }
            }
        }
    }

    static void enableRepeat(ZegoMediaPlayer mediaPlayer, boolean enable) {
        IdxAndHandler item = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (item != null)  {
            enableRepeatJni(item.kMediaPlayerIdx, enable);
        }
    }
    public static void enableAux(ZegoMediaPlayer mediaPlayer,boolean enable) {
        IdxAndHandler item = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (item != null)  {
            enableAuxJni(item.kMediaPlayerIdx, enable);
        }
    }

    public static void muteLocal(ZegoMediaPlayer mediaPlayer,boolean mute) {
        IdxAndHandler item = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (item != null)  {
            muteLocalJni(item.kMediaPlayerIdx,mute);
        }
    }

    /**
     * A null canvas is passed to native code as a null view, with 0 for both view mode and
     * background color.
     */
    static void setPlayerCanvas(ZegoMediaPlayer mediaPlayer, ZegoCanvas canvas) {
        IdxAndHandler item = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (item != null)  {
            if (canvas != null) {
                setPlayerCanvasJni(item.kMediaPlayerIdx, canvas.view, canvas.viewMode.value(), canvas.backgroundColor);
            } else {
                setPlayerCanvasJni(item.kMediaPlayerIdx, null, 0, 0);
            }
        }
    }

    static void setVolume(ZegoMediaPlayer mediaPlayer, int volume) {
        IdxAndHandler item = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (item != null)  {
            setVolumeJni(item.kMediaPlayerIdx, volume);
        }
    }
    static int getVolume(ZegoMediaPlayer mediaPlayer) {
        IdxAndHandler item = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (item != null)  {
            return getVolumeJni(item.kMediaPlayerIdx);
        }
        // -1 is the sentinel for an unregistered player. The duration and progress getters below
        // use the same sentinel.
        return -1;
    }

    static void setProgressInterval(ZegoMediaPlayer mediaPlayer, long millisecond) {
        IdxAndHandler item = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (item != null)  {
            setProgressIntervalJni(item.kMediaPlayerIdx, millisecond);
        }
    }

    static long getTotalDuration(ZegoMediaPlayer mediaPlayer) {
        IdxAndHandler item = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (item != null)  {
            return getTotalDurationJni(item.kMediaPlayerIdx);
        }
        return -1;
    }

    static long getCurrentProgress(ZegoMediaPlayer mediaPlayer) {
        IdxAndHandler item = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (item != null)  {
            return getCurrentProgressJni(item.kMediaPlayerIdx);
        }
        return -1;
    }

    /**
     * A negative index from native creation means failure: null is returned and nothing is
     * registered. Each success registers a new ZegoMediaPlayer as a fresh key.
     */
    public static ZegoMediaPlayer createMediaPlayer() {
        int idx = createMediaPlayerJni();

        if (idx >= 0) {
            ZegoMediaPlayer zegoMediaPlayer = new ZegoMediaPlayer();
            IdxAndHandler idxAndHandler = new IdxAndHandler(idx);
            // Created here so that seekTo can store callbacks without a null check.
            idxAndHandler.seekToTimeCallbackHashMap = new HashMap<>();
            mediaplayerToIdxAndEventhandler.put(zegoMediaPlayer, idxAndHandler);
            return zegoMediaPlayer;
        }
        return null;
    }

    /**
     * Matches the entry by reference (==), not by equals. It clears every handler slot before
     * removal, so a callback already posted that rereads the record sees nulls.
     */
    static void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        synchronized (ZegoMediaPlayerJni.class) {
            Iterator<Map.Entry<ZegoMediaPlayer, IdxAndHandler>> iter = mediaplayerToIdxAndEventhandler.entrySet()
                    .iterator();
            while (iter.hasNext()) {
                Map.Entry<ZegoMediaPlayer, IdxAndHandler> entry = iter.next();
                if (entry.getKey() == mediaPlayer) {
                    entry.getValue().videoHandler = null;
                    entry.getValue().audioHandler = null;
                    entry.getValue().eventHandler = null;
                    entry.getValue().loadResourceCallback = null;
                    Iterator<Map.Entry<Integer, IZegoMediaPlayerSeekToCallback>> iterator = ((IdxAndHandler) entry.getValue()).seekToTimeCallbackHashMap.entrySet().iterator();
                    // Empties the pending seek callbacks before dropping the map, so no seq lookup
                    // can find them afterward.
                    while (iterator.hasNext()) { iterator.remove(); }
                    entry.getValue().seekToTimeCallbackHashMap = null;
                    // The native instance is freed while the class lock is held, so no
                    // synchronized callback scan for this index can run at the same moment.
                    destroyMediaPlayerJni(entry.getValue().kMediaPlayerIdx);
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the loop.
                    iter.remove();
                }
            }
        }

    }

    /**
     * Applies the same teardown as destroyMediaPlayer to every entry, leaving the map empty.
     */
    public static void destroyAllMediaPlayer() {
        synchronized (ZegoMediaPlayerJni.class) {
            Iterator<Map.Entry<ZegoMediaPlayer, IdxAndHandler>> iter = mediaplayerToIdxAndEventhandler.entrySet()
                    .iterator();
            while (iter.hasNext()) {
                Map.Entry<ZegoMediaPlayer, IdxAndHandler> entry = iter.next();
                entry.getValue().videoHandler = null;
                entry.getValue().audioHandler = null;
                entry.getValue().eventHandler = null;
                entry.getValue().loadResourceCallback = null;
                Iterator<Map.Entry<Integer, IZegoMediaPlayerSeekToCallback>> iterator = ((IdxAndHandler) entry.getValue()).seekToTimeCallbackHashMap.entrySet().iterator();
                while (iterator.hasNext()) { iterator.remove(); }
                entry.getValue().seekToTimeCallbackHashMap = null;
                destroyMediaPlayerJni(entry.getValue().kMediaPlayerIdx);
                iter.remove();
            }
        }
    }

    /**
     * Native code returns value() codes here, which are matched one by one. An unknown code or an
     * unregistered player both map to NO_PLAY.
     */
    static ZegoMediaPlayerState getCurrentState(ZegoMediaPlayer mediaPlayer) {
        IdxAndHandler item = mediaplayerToIdxAndEventhandler.get(mediaPlayer);
        if (item != null)  {
            int stateIndex = getCurrentStateJni(item.kMediaPlayerIdx);

            if (stateIndex == ZegoMediaPlayerState.NO_PLAY.value()) {
                return ZegoMediaPlayerState.NO_PLAY;
            }else if (stateIndex == ZegoMediaPlayerState.PLAYING.value()) {
                return ZegoMediaPlayerState.PLAYING;
            }else if (stateIndex == ZegoMediaPlayerState.PAUSING.value()) {
                return ZegoMediaPlayerState.PAUSING;
            }else if (stateIndex == ZegoMediaPlayerState.PLAY_ENDED.value()) {
                return ZegoMediaPlayerState.PLAY_ENDED;
            }else {
                return ZegoMediaPlayerState.NO_PLAY;
            }

        }
        return ZegoMediaPlayerState.NO_PLAY;

    }

    /////////////////////////////////////////////// jni /////////////////////////////////////////////
    static native int enableAudioDataJni(boolean enable, int mediaPlayerIndex);

    /**
     * Each native entry point takes the player's native index. Apart from the getters and
     * seekToJni, the int results are status codes that the wrappers ignore.
     */
    static native int enableVideoDataJni(int format, boolean enable, int mediaPlayerIndex);

    static native int enableRepeatJni(int mediaPlayerIndex, boolean enable);

    static native int enableAuxJni(int mediaPlayerIndex, boolean enable);

    static native int muteLocalJni(int mediaPlayerIndex, boolean mute);

    static native int setPlayerCanvasJni(int mediaPlayerIndex, Object surface, int viewMode, int backgroundColor);

    static native int setVolumeJni(int mediaPlayerIndex, int volume);

    static native int getVolumeJni(int mediaPlayerIndex);

    static native int setProgressIntervalJni(int mediaPlayerIndex, long millisecond);

    static native long getTotalDurationJni(int mediaPlayerIndex);

    static native long getCurrentProgressJni(int mediaPlayerIndex);

    static native int getCurrentStateJni(int mediaPlayerIndex);

    /**
     * The returned int is used as the seek sequence number that pairs with onSeekToTimeCallback.
     */
    static native int seekToJni(int mediaPlayerIndex, long millisecond);

    static native int resumeJni(int mediaPlayerIndex);

    static native int pauseJni(int mediaPlayerIndex);

    static native int stopJni(int mediaPlayerIndex);

    static native int startJni(int mediaPlayerIndex);

    static native int loadResourceJni(int mediaPlayerIndex, String path);

    /**
     * Returns the new native index. createMediaPlayer treats any negative result as failure.
     */
    static native int createMediaPlayerJni();

    static native int destroyMediaPlayerJni(int mediaPlayerIndex);
}
