// Stand-in for the Zego Express live SDK (not available here): lets the module's Zego rooms run; no media.
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoOrientation;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

/**
 * The engine: one at a time, made by createEngine and dropped by destroyEngine. Its events go to the event handler
 * on the main thread.
 * <p>
 * loginRoom always succeeds: it reports the room CONNECTED, then asks the room's server who else is in the room
 * ({@code GET <newdemo.server>rtc/users?roomId=<roomId>}, a JSON array of {"uid", "role", "name"}) and reports those
 * users as entered, each publishing one stream whose id is the uid (or the object's "streamId" where the server gives
 * one). A failed request means no other users. No audio or video is captured, sent, played or drawn.
 */
public class ZegoExpressEngine {
    private static final String TAG = "ZegoExpressEngine";
    private static final int TIMEOUT_MS = 5000;

    private static volatile ZegoExpressEngine engine;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IZegoEventHandler eventHandler;
    private volatile boolean destroyed;

    /** Counts the logins and logouts, so that an answer of the server for an earlier login is dropped. */
    private volatile int loginSession;
    private String roomID;
    private ZegoUser user;
    private String publishingStreamID;

    private ZegoVideoConfig videoConfig = new ZegoVideoConfig();
    private ZegoOrientation appOrientation;
    private boolean audioMuted;
    private boolean videoMuted;

    private ZegoExpressEngine(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario,
                                                 Application application, IZegoEventHandler eventHandler) {
        synchronized (ZegoExpressEngine.class) {
            if (engine != null) {
                engine.destroyed = true;
            }
            engine = new ZegoExpressEngine(eventHandler);
            Log.i(TAG, "createEngine appID: " + appID + " scenario: " + scenario);
            return engine;
        }
    }

    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    public static void destroyEngine(final IZegoDestroyCompletionCallback callback) {
        synchronized (ZegoExpressEngine.class) {
            if (engine != null) {
                engine.destroyed = true;
                engine = null;
            }
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onDestroyCompletion();
                }
            });
        }
    }

    /**
     * This has no effect here. In the SDK it turns on hardware decoding for played streams.
     */
    public void enableHardwareDecoder(boolean enable) {
    }

    public void enableHardwareEncoder(boolean enable) {
    }

    public void setDebugVerbose(boolean enable, ZegoLanguage language) {
    }

    public void setAppOrientation(ZegoOrientation orientation) {
        this.appOrientation = orientation;
    }

    /**
     * The config is kept but never applied, unlike the SDK, which changes the resolution, frame
     * rate and bitrate of the published video.
     */
    public void setVideoConfig(ZegoVideoConfig config) {
        if (config != null) {
            this.videoConfig = config;
        }
    }

    public void loginRoom(final String roomID, ZegoUser user, ZegoRoomConfig config) {
        this.roomID = roomID;
        this.user = user;
        final int session = ++loginSession;
        final String selfID = user == null ? null : user.userID;
        report(new Runnable() {
            @Override
            public void run() {
                // The room goes straight to CONNECTED with code 0. The SDK first reports
                // CONNECTING, and the stub's ZegoRoomState has no such value.
                eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject());
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ZegoUser> users = new ArrayList<>();
                final ArrayList<ZegoStream> streams = new ArrayList<>();
                fetchRoomUsers(roomID, selfID, users, streams);
                if (users.isEmpty()) {
                    return;
                }
                report(new Runnable() {
                    @Override
                    public void run() {
                        // The users are fetched once per login, so users who join or leave later
                        // are never reported, unlike the SDK, which sends onRoomUserUpdate and
                        // onRoomStreamUpdate as they happen.
                        if (session != loginSession) {
                            return;
                        }
                        eventHandler.onRoomUserUpdate(roomID, ZegoUpdateType.ADD, users);
                        eventHandler.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, streams);
                    }
                });
            }
        }, "zego-room-users").start();
    }

    public void logoutRoom(final String roomID) {
        if (this.roomID == null || !this.roomID.equals(roomID)) {
            return;
        }
        loginSession++;
        this.roomID = null;
        this.user = null;
        publishingStreamID = null;
        report(new Runnable() {
            @Override
            public void run() {
                eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, new JSONObject());
            }
        });
    }

    public void startPublishingStream(final String streamID) {
        publishingStreamID = streamID;
        report(new Runnable() {
            @Override
            public void run() {
                // The SDK reports PUBLISH_REQUESTING before PUBLISHING. This stub reports
                // PUBLISHING at once, and its ZegoPublisherState lacks that step.
                eventHandler.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject());
            }
        });
    }

    public void stopPublishingStream() {
        final String streamID = publishingStreamID;
        if (streamID == null) {
            return;
        }
        publishingStreamID = null;
        report(new Runnable() {
            @Override
            public void run() {
                eventHandler.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject());
            }
        });
    }

    /** Nothing is captured or drawn. */
    public void startPreview(ZegoCanvas canvas) {
    }

    public void stopPreview() {
    }

    /** The stream counts as played; nothing is drawn into the canvas. */
    public void startPlayingStream(final String streamID, ZegoCanvas canvas) {
        report(new Runnable() {
            @Override
            public void run() {
                // The SDK reports PLAY_REQUESTING before PLAYING, and reports PLAYING only once
                // the stream arrives. Here PLAYING comes at once for any stream ID, even one
                // nobody publishes.
                eventHandler.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, new JSONObject());
            }
        });
    }

    public void mutePublishStreamAudio(boolean mute) {
        // The flag is only stored, unlike the SDK, which stops sending the stream's audio while it
        // is muted.
        this.audioMuted = mute;
    }

    public void mutePublishStreamVideo(boolean mute) {
        // The flag is only stored, unlike the SDK, which stops sending the stream's video while it
        // is muted.
        this.videoMuted = mute;
    }

    /** Runs an event on the main thread, unless this engine has been destroyed by then. */
    private void report(final Runnable event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && eventHandler != null) {
                    event.run();
                }
            }
        });
    }

    /** Asks the room's server for its users; leaves the lists empty when that fails. */
    private static void fetchRoomUsers(String roomID, String selfID, ArrayList<ZegoUser> users,
                                       ArrayList<ZegoStream> streams) {
        HttpURLConnection connection = null;
        try {
            String server = System.getProperty("newdemo.server", "http://localhost:8080/");
            if (!server.endsWith("/")) {
                server = server + "/";
            }
            URL url = new URL(server + "rtc/users?roomId=" + URLEncoder.encode(roomID == null ? "" : roomID, "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "rtc/users answered " + connection.getResponseCode());
                return;
            }
            JSONArray array = new JSONArray(readAll(connection.getInputStream()));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String userID = String.valueOf(item.getLong("uid"));
                if (userID.equals(selfID)) {
                    continue;
                }
                String name = item.optString("name", "");
                ZegoUser user = new ZegoUser(userID, TextUtils.isEmpty(name) ? userID : name);
                String streamID = item.optString("streamId", "");
                users.add(user);
                streams.add(new ZegoStream(user, TextUtils.isEmpty(streamID) ? userID : streamID));
            }
        } catch (Exception e) {
            Log.w(TAG, "rtc/users failed: " + e);
            users.clear();
            streams.clear();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
