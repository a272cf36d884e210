package com.talrivel.newdemo.util;

import android.text.TextUtils;
import android.util.Log;

import com.calvelia.sdk.MediaServer;
import com.talrivel.newdemo.course96k.video.Const96k;

import org.json.JSONObject;

import java.io.File;

/**
 * Turns a lesson's media code into an address the players can open, and hands it to the screen's listener.
 * <ul>
 * <li>Online video and audio: the code is the play address that the app's server answered for the lesson
 * ({@code api/play/loadPlayData}: the material's {@code playUrl}, or a live's {@code backCode}). A plain address
 * is played as it is; an encrypted 96k stream (".96ke") goes through the local media server
 * ({@link MediaServer#preparePlay}), which decrypts it for the player.</li>
 * <li>Downloaded video and audio: the code names the lesson's folder under the download folder
 * ({@link Const96k#DOWNLOAD_PATH}); the local media server serves it as an m3u8 stream
 * ({@link MediaServer#prepareLocalFileAsync}, with the arguments the local audio player uses).</li>
 * </ul>
 * The listeners are called on the caller's thread, before the set method returns.
 */
public class NSKUtils {

    private static final String TAG = "NSKUtils";
    private static volatile NSKUtils instance;

    private NSKUtils() {
    }

    public static NSKUtils getInstance() {
        if (instance == null) {
            synchronized (NSKUtils.class) {
                if (instance == null) {
                    instance = new NSKUtils();
                }
            }
        }
        return instance;
    }

    /** Resolves an online video (or a live's replay); the listener gets the address or an error message. */
    public void setNskStandardResultUrlListener(NskStandardResultUrlListener listener, String videoCode) {
        try {
            listener.nskStandardResultUrl(onlineUrl(videoCode));
        } catch (Exception e) {
            Log.e(TAG, "online video " + videoCode + ": " + e.getMessage());
            listener.nskStandardError(e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    /** Resolves an online audio (the sound of an article or lesson). */
    public void setNskAudioResultUrlListener(NskAudioResultUrlListener listener, String audioCode) {
        try {
            listener.nskAudioResultUrl(onlineUrl(audioCode));
        } catch (Exception e) {
            Log.e(TAG, "online audio " + audioCode + ": " + e.getMessage());
            listener.nskAudioResultError();
        }
    }

    /** Resolves a downloaded video; when its files are missing or damaged the user is told and nothing plays. */
    public void setNskLocalVideoResultUrlListener(NskLocalVideoResultUrlListener listener, String videoCode) {
        prepareLocal(videoCode, new LocalResult() {
            @Override
            public void onUrl(String url) {
                listener.nskLocalVideoResultUrl(url);
            }

            @Override
            public void onError() {
                ToastUtil.showShort("该下载文件已经损坏,请重新下载!");
            }
        });
    }

    /** Resolves a downloaded audio; the listener gets null when its files are missing or damaged. */
    public void setNskLocalAudioResultUrlListener(NskLocalAudioResultUrlListener listener, String audioCode) {
        prepareLocal(audioCode, new LocalResult() {
            @Override
            public void onUrl(String url) {
                listener.nskLocalAudioResultUrl(url);
            }

            @Override
            public void onError() {
                listener.nskLocalAudioResultUrl(null);
            }
        });
    }

    /** The playable address of an online media code from the server. */
    private static String onlineUrl(String code) throws Exception {
        if (TextUtils.isEmpty(code)) {
            throw new IllegalArgumentException("播放码为空");
        }
        String url = code.trim();
        if (!url.matches("(?i)(https?|rtmp|rtsp)://.+")) {
            throw new IllegalArgumentException("不是可播放的地址: " + url);
        }
        return MediaServer.preparePlay(url);
    }

    private static void prepareLocal(String code, LocalResult result) {
        File folder = localFolder(code);
        if (folder == null || !folder.exists()) {
            Log.e(TAG, "no downloaded files for " + code);
            result.onError();
            return;
        }
        MediaServer.prepareLocalFileAsync(folder.getPath(), 3, 10, new MediaServer.OnPreparedListener() {
            @Override
            public void onError() {
                result.onError();
            }

            @Override
            public void onPrepared(String url) {
                result.onUrl(url);
            }

            @Override
            public void onPrepared(JSONObject object) {
                // only answered for network streams
            }
        });
    }

    /** The downloaded files of a code: an absolute path as it is, else a name under the download folder. */
    private static File localFolder(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        File file = new File(code);
        if (file.isAbsolute() && file.exists()) {
            return file;
        }
        return new File(Const96k.DOWNLOAD_PATH, code.startsWith("/") ? code.substring(1) : code);
    }

    private interface LocalResult {
        void onUrl(String url);

        void onError();
    }

    /** Online video (and live replay) resolution, for the video players. */
    public interface NskStandardResultUrlListener {
        void nskStandardResultUrl(String url);

        void nskStandardError(String message);
    }

    /** Downloaded video resolution. */
    public interface NskLocalVideoResultUrlListener {
        void nskLocalVideoResultUrl(String url);
    }

    /** Downloaded audio resolution; null means the files can't be played. */
    public interface NskLocalAudioResultUrlListener {
        void nskLocalAudioResultUrl(String url);
    }

    /** Online audio resolution, for the article and audio screens. */
    public interface NskAudioResultUrlListener {
        void nskAudioResultUrl(String url);

        void nskAudioResultError();
    }
}
