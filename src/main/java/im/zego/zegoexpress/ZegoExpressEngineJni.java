/*
 * Bridges a Java engine API to a native library. Each outbound method turns its Java arguments
 * into primitives, or passes entity objects through. It substitutes defaults for null inputs,
 * calls a native method and reports the returned code through printDebugInfo. Operations that
 * finish later get a request sequence number from native code and park the caller's callback in a
 * per-operation map keyed by that number; the matching result method looks it up, invokes it and
 * drops it. Inbound static methods either post to a main-looper Handler and reach the event
 * handler when the runnable runs, or run synchronously for raw audio and video data. The Handler
 * exists only from a successful createEngine until destroyEngine, so posted events outside that
 * window are dropped.
 */
package im.zego.zegoexpress;

import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomGetReliableMessageCallback;
import im.zego.zegoexpress.callback.IZegoRoomSendReliableMessageCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoOrientation;
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPlayerVideoLayer;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoTrafficControlMinVideoBitrateMode;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoEncodedFrameFormat;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.constants.ZegoVolumeType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoAudioMixingData;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig;
import im.zego.zegoexpress.entity.ZegoCustomAudioProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoReliableMessage;
import im.zego.zegoexpress.entity.ZegoReverbParam;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;
import im.zego.zegoexpress.entity.ZegoWatermark;
import im.zego.zegoexpress.utils.ZegoCallbackHelpers;
import im.zego.zegoexpress.utils.ZegoDebugLevel;
import im.zego.zegoexpress.utils.ZegoLibraryLoadUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Zego Express Engine JNI wrapper
 */
final class ZegoExpressEngineJni {

    /** module assignment */
    public static final class ZegoInnerModule {
        /**
         * Module identifiers passed as the module argument of printDebugInfo and on to
         * printDebugInfoJni, labelling which area a log entry belongs to. For example, loginRoom
         * logs under ROOM and startPreview under PUBLISHER.
         */
        public static final int COMMON = 0;
        public static final int ENGINE = 1;
        public static final int ROOM = 2;
        public static final int PUBLISHER = 3;
        public static final int PLAYER = 4;
        public static final int MIXER = 5;
        public static final int DEVICE = 6;
        public static final int PREPROCESS = 7;
        public static final int MEDIAPLAYER = 8;
        public static final int IM = 9;
        public static final int RECODER = 10;
        public static final int CUSTOM_VIDEO_IO = 11;
        /**
         * ZEGO_EXPRESS_MODULE_JNI below takes this same value, so both resolve to 12.
         */
        public static final int CUSTOM_AUDIO_IO = 12;
    }

    // modules reserve segment = 1000000;
    private static final int ZEGO_EXPRESS_MODULE_JNI = ZegoInnerModule.CUSTOM_AUDIO_IO;
    /**
     * Returned by setEventHandler when no engine has been created yet. The literal in that
     * method's comment is the same number.
     */
    private static final int ZEGO_ERRCODE_COMMON_ENGINE_NOT_CREATED = 1000001;
    private static final int ERRCODE_OFFSET = 1000;
    private static final int RESERVE_SEGMENT = 1000000;
    /**
     * Zero is the success code throughout: each wrapper logs at INFO when the native call returns
     * 0 and at ERROR otherwise.
     */
    private static final int ZEGO_ERRCODE_SUCCESS = 0;
    private static final int MAX_EVENT_HANDLE_COUNT = 16;

    //
    //------------------------------------------------------------------------------------
    // Constant
    //------------------------------------------------------------------------------------
    //

    //------------------------------------------------------------------------------------
    //--------------------------Zego Define Error Code Start-----------------------------
    //------------------------------------------------------------------------------------
    private static final int ZEGO_ERRCODE_ENGINE_APPID_ZERO = 1001000;
    private static final int ZEGO_ERRCODE_ENGINE_APPSIGN_INVALID_LENGTH = 1001001;
    private static final int ZEGO_ERRCODE_ENGINE_APPSIGN_INVALID_CHARACTER = 1001002;
    private static final int ZEGO_ERRCODE_ENGINE_APPSIGN_NULL = 1001003;
    private static final int ZEGO_ERRCODE_ENGINE_EVENT_HANDLER_NULL = 1001027;
    private static final int ZEGO_ERRCODE_ENGINE_EVENT_HANDLER_COUNT_EXCEED = 1001028;
    //------------------------------------------------------------------------------------
    //--------------------------Zego Define Error Code End-------------------------------
    //------------------------------------------------------------------------------------

    //
    //------------------------------------------------------------------------------------
    // Member Field
    //------------------------------------------------------------------------------------
    //

    private static Application context;
    /**
     * Last configuration given to setEngineConfig, or a fresh default one when that was given
     * null. It is kept so its log settings and custom video sections can be read when it is
     * flattened for native code.
     */
    private static ZegoEngineConfig mEngineConfig;
    /**
     * Volatile because getEngine reads it without locking. That read sees the instance published
     * by createEngine or the null written by release, and both of those writes happen inside a
     * class-level synchronized block.
     */
    private static volatile ZegoExpressEngine engine;
    /**
     * Starts true and is reset to true by release. Before an engine exists or after it is
     * destroyed, printDebugInfo therefore behaves as in the test environment and may raise the
     * native message box on errors.
     */
    private static boolean mIsTestEnv = true;
    /**
     * Main-looper Handler that every posted event goes through. It is null until createEngine
     * succeeds and again after release; each event method returns early while it is null, so such
     * events are lost rather than queued.
     */
    private static Handler mUIHandler;
    /**
     * Set from an advanced config key in setEngineConfig. Together with mIsTestEnv it decides
     * whether printDebugInfo shows the native message box for a nonzero code.
     */
    private static boolean enableToastOnTestEnv = true;
    /**
     * When true, printDebugInfo forwards successful results to onDebugError as well as failures.
     * When false, only nonzero codes reach the event handler.
     */
    private static boolean enableDebugErrorAlways = false;
    /**
     * Language handed to showDebugMessageBoxJni. setDebugVerbose updates it and release resets it
     * to English.
     */
    private static ZegoLanguage language = ZegoLanguage.ENGLISH;
    /**
     * The single application event handler. Posted runnables read it when they run, not when they
     * were posted, so clearing it in release silences runnables already queued on the main thread.
     */
    private static IZegoEventHandler eventHandler = null;
    /**
     * Receiver for captured, remote and mixed audio data. It is invoked synchronously on the
     * calling native thread, not through mUIHandler.
     */
    private static IZegoAudioDataHandler iZegoAudioDataHandler;
    /**
     * Receiver for custom processing of captured and remote audio. It is also called directly on
     * the native thread with the buffer and frame parameters.
     */
    private static IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler = null;
    /**
     * Held as Object because it is only ever passed to ZegoCallbackHelpers together with the frame
     * data, never called directly here.
     */
    private static Object mCustomVideoRenderHandler;
    /**
     * Custom capture handler, held as Object for the same reason. The start and stop notifications
     * hand it to ZegoCallbackHelpers on the main thread.
     */
    private static Object mCustomVideoCaptureHandler ;
    /**
     * Completion callback saved by destroyEngine. onEngineUninitUpdate fires it once and then
     * clears it.
     */
    private static IZegoDestroyCompletionCallback iZegoDestroyCompletionCallback;
    /**
     * Source of audio mixing data, queried synchronously by onAudioMixingCopyData.
     */
    private static IZegoAudioMixingHandler iZegoAudioMixingHandler;
    /**
     * Receiver of data recording state and progress updates. These go to it instead of the main
     * event handler.
     */
    private static IZegoDataRecordEventHandler iZegoDataRecordEventHandler;

    //IZegoRoomSetRoomExtraInfoCallback
    private static HashMap<Integer , IZegoRoomSetRoomExtraInfoCallback> sRoomSetExtraInfoHandler = new HashMap<>();
    /**
     * Shared by addPublishCdnUrl and removePublishCdnUrl. Both report through
     * onPublisherUpdateCdnUrlResult, so one map covers them and only the sequence number tells a
     * pending add from a pending remove.
     */
    private static HashMap<Integer , IZegoPublisherUpdateCdnUrlCallback> sPublisherUpdateCDNURLHandler = new HashMap<>();
    private static HashMap<Integer , IZegoPublisherSetStreamExtraInfoCallback> sPublisherUpdateStreamExtraInfoHandler = new HashMap<>();
    private static HashMap<Integer , IZegoIMSendBarrageMessageCallback> sIMSendBarragetMssageHandler = new HashMap<>();
    /**
     * Mixer start and stop use separate maps, so a start and a stop that happened to share a
     * sequence number would not overwrite each other.
     */
    private static HashMap<Integer , IZegoMixerStartCallback> sMixerStartResultHandler = new HashMap<>();
    private static HashMap<Integer , IZegoMixerStopCallback> sMixerStopResultHandler = new HashMap<>();
    private static HashMap<Integer , IZegoIMSendBroadcastMessageCallback> sIMSendBoradcastMssageHandler = new HashMap<>();
    private static HashMap<Integer , IZegoIMSendCustomCommandCallback> sIMSendCustomCommandHandler = new HashMap<>();
    /**
     * Reliable message send and fetch callbacks. They are keyed by the requestSeq that the
     * matching result method receives, which is separate from the sendSeq handed on to the send
     * callback.
     */
    private static HashMap<Integer , IZegoRoomSendReliableMessageCallback> sRoomSendReliableMessageResultHandler = new HashMap<>();
    private static HashMap<Integer , IZegoRoomGetReliableMessageCallback> sRoomGetReliableMessageResultHandler = new HashMap<>();

    static {
        // Tries the default library name once at class load. A failure is recorded rather than
        // thrown, so the class still loads and ensureSoLoaded can try other sources later.
        try {
            System.loadLibrary("ZegoExpressEngine");
            hasSoLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            hasSoLoaded = false;
        }
    }

    /**
     * The static initializer above assigns this field even though it is declared after it. Because
     * this declaration has no initializer, the assigned value survives. It is volatile so a load
     * done by ensureSoLoaded on one thread is visible to others.
     */
    private static volatile boolean hasSoLoaded;
    /**
     * One flag for all publish channels. It is set when a start notification reaches a capture
     * handler and cleared when a stop is delivered, and it must be set for a stop to be delivered
     * at all.
     */
    private static boolean isCustomVideoCapturing = false;
    /**
     * Reusable frame descriptors for the three audio data callbacks, one per kind. Each call
     * overwrites sampleRate and channel before handing the object over, so a handler that keeps it
     * will see later frames' values.
     */
    static ZegoAudioFrameParam zegoCaptureAudioFrameParam = new ZegoAudioFrameParam();
    static ZegoAudioFrameParam zegoRemoteAudioFrameParam = new ZegoAudioFrameParam();
    static ZegoAudioFrameParam zegoMixedAudioFrameParam = new ZegoAudioFrameParam();

    //
    //------------------------------------------------------------------------------------
    // Helper Function
    //------------------------------------------------------------------------------------
    //

    public static void setCustomAudioProcessHandler(IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler) {
        // Replaces the handler outright. Passing null turns the two processing callbacks into
        // immediate returns, and release does this.
        ZegoExpressEngineJni.iZegoCustomAudioProcessHandler = iZegoCustomAudioProcessHandler;
    }

    /**
     * Loads native code only when nothing has loaded yet: first the caller's named library if a
     * name is given, then a fixed fallback file. Returns whether a load succeeded. If the named
     * load throws, it returns false at once without trying the fallback; if the named load merely
     * returns false, control falls through to the fallback.
     */
    static boolean ensureSoLoaded(Context context, String specialLibName) {
        if (!hasSoLoaded && !TextUtils.isEmpty(specialLibName)) {
            try {
                hasSoLoaded = ZegoLibraryLoadUtil.loadSpecialLibrary(specialLibName, context);
            } catch (UnsatisfiedLinkError e) {
                Log.e("ZEGO", String.format("Load library %s failed", specialLibName), e);
                return false;
            } catch (Exception e) {
                Log.e("ZEGO", String.format("Load library %s failed", specialLibName), e);
                return false;
            }
        }

        // Reached when the static load failed and either no special name was given or the special
        // loader returned false.
        if (!hasSoLoaded) {
            try {
                hasSoLoaded = ZegoLibraryLoadUtil.loadSoFile("libZegoExpressSDK.so", context);
            } catch (UnsatisfiedLinkError e) {
                Log.e("ZEGO", "Load library libZegoExpressSDK.so failed", e);
                return false;
            }
        }

        return hasSoLoaded;
    }

    /**
     * Flattens an engine configuration for native code. Two advanced keys also set Java-side
     * flags: any value other than the exact string false enables them, so 0 or False count as
     * true, and an absent key leaves the flag unchanged. A null config is replaced by a default
     * one, which is the object stored.
     */
    public static void setEngineConfig(ZegoEngineConfig config) {
        if (config != null) {
            if (config.advancedConfig != null) {
                if (config.advancedConfig.containsKey("enable_toast_on_test_env")) {
                    String isEnable = config.advancedConfig.get("enable_toast_on_test_env");
                    if (isEnable != null) {
                        enableToastOnTestEnv = !isEnable.equals("false");
                    }
                }
                if (config.advancedConfig.containsKey("enable_debug_error_always")) {
                    String isEnable = config.advancedConfig.get("enable_debug_error_always");
                    if (isEnable != null) {
                        enableDebugErrorAlways = !isEnable.equals("false");
                    }
                }
            }
            mEngineConfig = config;
        } else {
            mEngineConfig = new ZegoEngineConfig();
        }
        // Joins every advanced entry as key=value followed by a semicolon. For entries a→1 and b→2
        // the result is a=1;b=2; in the map's iteration order. The two flag keys read above are
        // included as well.
        String advancedConfig = "";
        if (mEngineConfig.advancedConfig != null) {
            Set<String> advancedConfigList = mEngineConfig.advancedConfig.keySet();
            for (String key : advancedConfigList) {
                advancedConfig += key + "=" + mEngineConfig.advancedConfig.get(key) + ";";
            }
        }

        // Each optional custom video section becomes a presence flag plus its enum values. When a
        // section is absent, its flag stays false and its numbers stay -1, so native code receives
        // only primitives besides the config object.
        boolean hasRenderConfig = false;
        boolean hasCaptureMainConfig = false;
        boolean hasCaptureAuxConfig = false;
        int renderFrameFormatSeries = -1;
        boolean enableEngineRender = false;
        int renderBufferType = -1;
        int captureMainBufferType = -1;
        int captureAuxBufferType = -1;
        if (mEngineConfig.customVideoRenderConfig != null) {
            hasRenderConfig = true;
            renderFrameFormatSeries = mEngineConfig.customVideoRenderConfig.frameFormatSeries.value();
            enableEngineRender = mEngineConfig.customVideoRenderConfig.enableEngineRender;
            renderBufferType = mEngineConfig.customVideoRenderConfig.bufferType.value();
        }
        if (mEngineConfig.customVideoCaptureMainConfig != null) {
            hasCaptureMainConfig = true;
            captureMainBufferType = mEngineConfig.customVideoCaptureMainConfig.bufferType.value();
        }
        if (mEngineConfig.customVideoCaptureAuxConfig != null) {
            hasCaptureAuxConfig = true;
            captureAuxBufferType = mEngineConfig.customVideoCaptureAuxConfig.bufferType.value();
        }

        // logConfig is dereferenced without a check, so the stored config must carry one. This
        // includes the default built for a null argument.
        setEngineInitConfigToJni(mEngineConfig,
                hasRenderConfig,
                renderFrameFormatSeries,
                enableEngineRender,
                renderBufferType,
                hasCaptureMainConfig,
                captureMainBufferType,
                hasCaptureAuxConfig,
                captureAuxBufferType,
                mEngineConfig.logConfig.logPath,
                mEngineConfig.logConfig.logSize,
                advancedConfig);
    }

    //
    //------------------------------------------------------------------------------------
    // Create and Get and Destroy engine
    //------------------------------------------------------------------------------------
    //

    /**
     * Create engine
     *
     * @param appID Application ID
     * @param appSign Application signature
     * @param isTestEnv Whether to use the test environment
     * @param scenario Application scenario
     * @param context Android application
     * @param eventHandler Event handler, may be null
     * @return Engine instance, or null if initialization failed
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario, Application context, IZegoEventHandler eventHandler) {
        // The whole creation runs under the class lock shared with destroyEngine and
        // setEventHandler, so concurrent callers end up with one instance. A repeat call returns
        // the existing engine and ignores its own arguments, including its event handler.
        synchronized (ZegoExpressEngineJni.class) {
            if (engine != null) {
                return engine;
            }
            // Checked only on first creation. scenario is dereferenced below without a check, so
            // it must be non-null too.
            if(context == null) {
                throw new RuntimeException("[ZEGO][ERROR][createEngnie] The application parameter cannot be null!");
            }
            // Native init runs before any Java state is set. A nonzero code is logged and the
            // method returns null, leaving engine, mUIHandler and context untouched.
            int errorCode = engineInitJni(appID, appSign, isTestEnv, scenario.value(), context);
            printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.COMMON, "createEngine", errorCode);
            if (errorCode != 0) {
                return null;
            }

            // Creating the main-looper Handler here is what lets native events through. Until this
            // line, every posting event method returns early.
            mUIHandler = new Handler(Looper.getMainLooper());
            ZegoExpressEngineJni.context = context;
            ZegoExpressEngineJni.mIsTestEnv = isTestEnv;

            engine = new ZegoExpressEngine();
            if(eventHandler != null) {
                engine.setEventHandler(eventHandler);
            }
        }

        return engine;
    }

    /**
     * Get the entity of ZegoExpressEngine
     *
     * @return Entity of ZegoExpressEngine
     */
    public static ZegoExpressEngine getEngine() {
        // Unsynchronized volatile read. Returns null before createEngine succeeds and again after
        // destroyEngine.
        return engine;
    }

    /**
     * Get the configuration of audio
     *
     * @return Audio configuration
     */
    public static ZegoAudioConfig getAudioConfig() {
        // Reads the current audio settings straight from native code; nothing is cached on the
        // Java side.
        ZegoAudioConfig audioConfig = getAudioConfigJni();
        return audioConfig;
    }

    /**
     * Get the configuration of video
     *
     * <p>Call this API to get specific configuration of video.</p>
     * @param channel Publishing stream output channel
     * @return video configuration
     */
    public static ZegoVideoConfig getVideoConfig(ZegoPublishChannel channel) {
        // channel must be non-null because its number is read before the native call.
        ZegoVideoConfig videoConfig = getVideoConfigJni(channel.value());
        return videoConfig;
    }

    /**
     * Destroy engine
     * <p>Generally, when you log out of the room and no longer need audio and video communication functions, you can destroy the engine.</p>
     */
    public static void destroyEngine(IZegoDestroyCompletionCallback destroyCompletionCallback) {
        // The callback is stored before release and the asynchronous uninit, so it is in place
        // whenever onEngineUninitUpdate runs. When no engine exists, the callback is neither
        // stored nor invoked and only a notice is logged.
        synchronized (ZegoExpressEngineJni.class) {
            if (engine != null) {
                iZegoDestroyCompletionCallback = destroyCompletionCallback;
                // release runs before native teardown starts. Java-side handlers, pending maps and
                // the main-thread Handler are therefore gone first, and any late native event
                // stops at the mUIHandler check.
                release();
                engineUninitAsyncJni();
            } else {
                logNoticeJni("destroy engine. engine is not created, return.", "Java");
            }
        }
    }

    /**
     * Allows setting a handler when none is present and clearing it with null at any time.
     * Replacing one non-null handler with another returns 1000008 and keeps the old one. Without
     * an engine it returns the not-created code and changes nothing. Example sequence: set A gives
     * 0, set B gives 1000008, set null gives 0, set B gives 0.
     */
    public static int setEventHandler(IZegoEventHandler eventHandler) {
        synchronized (ZegoExpressEngineJni.class) {
            int errorCode = ZEGO_ERRCODE_SUCCESS;
            if(engine == null) {
                // ZEGO_ERRCODE_COMMON_ENGINE_NOT_CREATED = 1000001;
                errorCode = ZEGO_ERRCODE_COMMON_ENGINE_NOT_CREATED;
            } else {
                if(null == ZegoExpressEngineJni.eventHandler || null == eventHandler) {
                    ZegoExpressEngineJni.eventHandler = eventHandler;
                } else {
                    // an event handler is already set
                    errorCode = 1000008;
                    printDebugInfo(ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "setEventHandler", errorCode);
                }
            }
            return errorCode;
        }
    }

    /**
     * Resets the Java-side state that belongs to an engine instance. eventHandler is cleared
     * first, so runnables already posted find no handler when they run. Pending maps are emptied,
     * media players are destroyed, and the data, capture, render and audio processing handlers are
     * dropped.
     */
    private static void release() {
        eventHandler = null;
        if(null != sRoomSetExtraInfoHandler) {
            sRoomSetExtraInfoHandler.clear();
        }
        if(null != sPublisherUpdateCDNURLHandler) {
            sPublisherUpdateCDNURLHandler.clear();
        }
        if(null != sPublisherUpdateStreamExtraInfoHandler) {
            sPublisherUpdateStreamExtraInfoHandler.clear();
        }
        if(null != sMixerStartResultHandler) {
            sMixerStartResultHandler.clear();
        }
        if(null != sMixerStopResultHandler) {
            sMixerStopResultHandler.clear();
        }
        if(null != sIMSendBoradcastMssageHandler) {
            sIMSendBoradcastMssageHandler.clear();
        }
        if(null != sIMSendCustomCommandHandler) {
            sIMSendCustomCommandHandler.clear();
        }
        if(null != sIMSendBarragetMssageHandler) {
            sIMSendBarragetMssageHandler.clear();
        }
        iZegoAudioMixingHandler = null;
        iZegoAudioDataHandler = null;
        mCustomVideoRenderHandler = null;
        mCustomVideoCaptureHandler = null;
        iZegoDataRecordEventHandler = null;

        // Context, engine and Handler go back to null, the language to English and mIsTestEnv to
        // true. mEngineConfig and the two advanced flags are not touched, so a later createEngine
        // keeps them.
        context = null;
        engine = null;
        mIsTestEnv = true;
        mUIHandler = null;
        language = ZegoLanguage.ENGLISH;
        ZegoMediaPlayerJni.destroyAllMediaPlayer();
        setCustomVideoCaptureHandler(null);
        setCustomVideoRenderHandler(null);
        setCustomAudioProcessHandler(null);
    }

    /**
     * Get the version of engine
     *
     * @return version of engine
     */
    public static String getVersion() {
        // Reads the version string from native code on every call.
        String version = getVersionJni();
        return version;
    }

    //
    //------------------------------------------------------------------------------------
    // Config
    //------------------------------------------------------------------------------------
    //

    /**
     * Set the detail of log
     *
     * @param verbose   Whether it's detail
     * @param language  Language
     */
    public static void setDebugVerbose(boolean verbose, ZegoLanguage language) {
        // Stored for the message boxes that printDebugInfo may raise later. language must be
        // non-null because its value is read next.
        ZegoExpressEngineJni.language = language;
        setDebugVerboseJni(verbose, language.value());
        // Always logged as success because the native call returns nothing.
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.ENGINE, "setDebugVerbose", 0);
    }

    /**
     * Upload log
     *
     */
    public static void uploadLog() {
        // The upload call returns nothing, so the entry is logged with code 0.
        uploadLogJni();
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.ENGINE, "uploadLog", 0);
    }

    /**
     * Log in to the room
     *
     * @param roomID room ID
     * @param user user information
     * @param config Room properties Set configuration
     */
    public static int loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        if (config != null) {
            int maxMemberCount = config.maxMemberCount;
            boolean userStatusNotify = config.isUserStatusNotify;
        }
        if (user != null) {
            String userID = user.userID;
            String userName = user.userName;
        }
        // A null roomID is sent as an empty string rather than null. user and config go through as
        // given, and the code is both logged and returned.
        int errorCode = loginRoomJni(user, roomID == null ? "" : roomID, config);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ROOM, "loginRoom", errorCode);
        return errorCode;
    }

    /**
     *
     * 登录多房间
     *
     * @param roomID 房间ID
     * @param config 房间属性配置
     *
     */
    public static int loginMultiRoom(String roomID, ZegoRoomConfig config) {
        // Applies the same null-to-empty substitution for roomID as loginRoom.
        int errorCode = loginMultiRoomJni(roomID == null ? "" : roomID, config);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ROOM, "loginMultiRoom", errorCode);
        return errorCode;
    }

    /**
     * 登录房间，Token 方式。
     *
     * @param roomID 房间ID
     * @param user 用户信息
     * @param config 房间属性配置
     * @param token 鉴权Token
     *
     */
    public static int loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, String token) {
        // Unlike the overload without a token, roomID is passed unchanged here, so a null reaches
        // native code.
        int errorCode = loginRoomJni(user, roomID, config, token);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ROOM, "loginRoom", errorCode);
        return errorCode;
    }

    /**
     *
     * Send ReliablMessage Interface
     *
     * @param roomID room ID
     * @param type Message type
     * @param message Message content
     * @param category Message category
     * @param callback Room callback
     */
    public static void sendReliableMessage(String roomID, String type, String message, int category, IZegoRoomSendReliableMessageCallback callback) {
        // The native call returns a request number right away. The callback is filed under it and
        // later fetched by onRoomSendReliableMessageResult, which receives that number as
        // requestSeq. Nothing is logged here.
        int requestSeq = sendReliableMessageJni(roomID, type, message, category);
        // The put takes the class lock that the result runnable also takes, so this map is read
        // and written under one lock for this operation.
        synchronized (ZegoExpressEngineJni.class) {
            sRoomSendReliableMessageResultHandler.put(requestSeq, callback);
        }
    }

    /**
     * 获取历史消息接口
     *
     * @param roomID 房间 ID
     * @param type 消息类型
     * @param callback 房间callback
     */
    public static void getReliableMessage(String roomID, String type, IZegoRoomGetReliableMessageCallback callback) {
        // Same pattern as sendReliableMessage: the returned number keys the callback for
        // onRoomGetReliableMessageResult.
        int requestSeq = getReliableMessageJni(roomID, type);
        synchronized (ZegoExpressEngineJni.class) {
            sRoomGetReliableMessageResultHandler.put(requestSeq, callback);
        }
    }

    /**
     * 麦克风是否被禁用
     *
     * @return 是否被禁用
     */
    public static boolean isMicrophoneMuted() {
        boolean isMuted = isMicrophoneMutedJni();
        return isMuted;
    }

    /**
     * 扬声器是否被禁用
     *
     * @return 是否被禁用
     */
    public static boolean isSpeakerMuted() {
        boolean isMuted = isSpeakerMutedJni();
        return isMuted;
    }

    /**
     *
     * 设置是否开启将采集的音频信号抄送到耳机
     *
     * @param enable true：开启； false：关闭。
     *
     */
    public static void enableHeadphoneMonitor(boolean enable) {
        // Typical wrapper shape: call native code, then log at INFO for 0 or ERROR otherwise under
        // a module id. The code is not returned, so the caller sees failures only through
        // printDebugInfo and onDebugError.
        int errorCode = enableHeadphoneMonitorJni(enable);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.DEVICE, "enableHeadphoneMonitor", errorCode);
    }

    /**
     * 开启音频数据的回调
     *
     * @param enable  是否开启回调 true:开启 false:关闭
     * @param callbackMask 音频数据回调的组合 bitmask
     * @param audioFrameParam 音频帧参数
     */
    public static void enableAudioDataCallback(boolean enable, int callbackMask, ZegoAudioFrameParam audioFrameParam) {
        // A null frame parameter becomes a default ZegoAudioFrameParam. Its sample rate and
        // channel enums supply the two numbers sent, while callbackMask goes through unchanged as
        // a bitmask.
        if (audioFrameParam == null) {
            audioFrameParam = new ZegoAudioFrameParam();
        }
        int errorCode = enableAudioDataCallbackJni(enable, callbackMask, audioFrameParam.sampleRate.value(), audioFrameParam.channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_AUDIO_IO, "enablePlaybackAudioData", errorCode);
    }

    /**
     * 开启声床效果
     * 声床：一种类似于环绕声，增加声音空间感的技术
     *
     * @param enable     是否开启声床效果
     * @param angle 声床角度
     */
    public static void enableVirtualStereo(boolean enable, int angle) {
        // angle is passed through with no range check on this side.
        int errorCode = enableVirtualStereoJni(enable, angle);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "enableVirtualStereo", errorCode);
    }

    /**
     * 设置均衡增益
     *
     * @param bandIndex 频段索引值
     * @param gain   具体的增益值
     */
    public static void setAudioEqualizerGain(int bandIndex, float gain) {
        // bandIndex and gain reach native code without validation here.
        int errorCode = setAudioEqualizerGainJni(bandIndex, gain);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "setAudioEqualizerGain", errorCode);
    }

    /**
     * 设置变声效果
     *
     * @param param 变声参数
     */
    public static void setVoiceChangerParam(ZegoVoiceChangerParam param) {
        // A null param skips the native call and logs 1007007 as an error. Otherwise only pitch is
        // forwarded.
        int errorCode = ZEGO_ERRCODE_SUCCESS;
        if (param != null) {
            errorCode = setVoiceChangerParamJni(param.pitch);
        } else {
            errorCode = 1007007;
        }
        printDebugInfo(errorCode == 0?ZegoDebugLevel.INFO:ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "setVoiceChangerParam", errorCode);
    }

    /**
     * 设置混响参数
     *
     * @param param 混响参数
     */
    public static void setReverbParam(ZegoReverbParam param) {
        // A null param skips native code and logs 1007006. Otherwise the four reverb values are
        // sent in the order damping, dry/wet ratio, reverberance, room size.
        int errorCode = ZEGO_ERRCODE_SUCCESS;
        if(param != null) {
            errorCode = setReverbParamJni(param.damping, param.dryWetRatio, param.reverberance, param.roomSize);
        } else {
            errorCode = 1007006;
        }
        printDebugInfo(errorCode == 0?ZegoDebugLevel.INFO:ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "setVoiceChangerParam", errorCode);
    }

    /**
     * 启用自定义视频采集
     *
     * <p>启动自定义视频采集功能后，需要使用 {@link #setCustomVideoCaptureHandler} 设置自定义视频采集回调来获取回调。</p>
     * @param channel 推流通道
     * @param config 自定义视频采集配置
     * @param enable 是否启用自定义视频采集
     */
    public static void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config, ZegoPublishChannel channel) {
        // config is passed as an object, null or not, while channel must be non-null.
        int errorCode = enableCustomVideoCaptureJni(enable, config, channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "enableHeadphoneMonitor", errorCode);
    }

    /**
     * 开启自定义视频渲染
     *
     * @param enable 是否启用自定义视频渲染
     * @param config 自定义视频渲染配置
     */
    public static void enableCustomVideoRender(boolean enable, ZegoCustomVideoRenderConfig config) {
        // enable and config go to native code together. Frames are later delivered to the handler
        // set by setCustomVideoRenderHandler.
        int errorCode = enableCustomVideoRenderJni(enable, config);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "enableCustomVideoRender", errorCode);
    }

    /**
     *
     * 设置音频监控音量
     *
     * @param volume 音量
     *
     */
    public static void setHeadphoneMonitorVolume(int volume) {
        // volume is forwarded without clamping.
        int errorCode = setHeadphoneMonitorVolumeJni(volume);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.DEVICE, "setHeadphoneMonitorVolume", errorCode);
    }

    /**
     * Log out of the roomID
     *
     * @param roomID room ID
     */
    public static void logoutRoom(String roomID) {
        // roomID is passed as given, null included, and no callback is registered.
        int errorCode = logoutRoomJni(roomID);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ROOM, "logoutRoom", errorCode);
    }

    /**
     * Set room extra information
     *
     * @param roomID    The room ID, which is the same as the room ID here where the user logged in.
     * @param key    Room additional information key
     * @param value    Room additional information value
     * @param callback Set the room additional information callback
     */
    public static void setRoomExtraInfo(String roomID, String key, String value, IZegoRoomSetRoomExtraInfoCallback callback) {
        // Registers the callback after the native call returns its sequence number.
        // onRoomSetRoomExtraInfoResult later looks it up by that number on the main thread.
        int requestSeq = setRoomExtraInfoJni(roomID, key, value);

        synchronized(ZegoExpressEngineJni.class) {
            sRoomSetExtraInfoHandler.put(requestSeq, callback);
        }
    }

    /**
     * 设置视频编码镜像模式
     *
     * @param mode 视频编码镜像模式
     * @param channel 推流通道
     */
    public static void setVideoMirrorMode(ZegoVideoMirrorMode mode, ZegoPublishChannel channel) {
        // A null mode falls back to ONLY_PREVIEW_MIRROR; channel has no fallback.
        int errorCode = 0;
        if (mode == null) {
            errorCode = ZegoVideoMirrorModeJni(ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR.value(), channel.value());
        } else {
            errorCode = ZegoVideoMirrorModeJni(mode.value(), channel.value());
        }
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setVideoMirrorMode", errorCode);
    }

    /**
     * 设置app视频朝向
     * <p>采集到的视频在编码前，可以修改视频朝向</p>
     *
     * @param orientation      App 视频朝向
     * @param channel 推流通道
     */
    public static void setAppOrientation(ZegoOrientation orientation, ZegoPublishChannel channel) {
        int errorCode = 0;
        // A null orientation is sent as ORIENTATION_0; channel must be non-null.
        if (orientation == null) {
            errorCode = setAppOrientationJni(ZegoOrientation.ORIENTATION_0.value(), channel.value());
        } else {
            errorCode = setAppOrientationJni(orientation.value(), channel.value());
        }
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setAppOrientation", errorCode);
    }

    /**
     * Start preview
     *
     * @param canvas canvas
     * @param channel Publishing stream output channel
     */
    public static void startPreview(ZegoCanvas canvas, ZegoPublishChannel channel) {
        int errorCode = 0;
        // Three cases. With no canvas, a null view is sent with ASPECT_FILL and background 0. A
        // canvas without viewMode keeps its view and background with ASPECT_FILL. Otherwise all
        // canvas fields are used. startPlayingStream instead defaults to ASPECT_FIT.
        if (canvas == null) {
            errorCode = startPreviewJni(null, ZegoViewMode.ASPECT_FILL.value(), 0, channel.value());
        } else if (canvas.viewMode == null) {
            errorCode = startPreviewJni(canvas.view, ZegoViewMode.ASPECT_FILL.value(), canvas.backgroundColor, channel.value());
        } else {
            errorCode = startPreviewJni(canvas.view, canvas.viewMode.value(), canvas.backgroundColor, channel.value());
        }
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "startPreview", errorCode);
    }

    /**
     * Stop preview
     *
     * @param channel Publishing stream output channel
     */
    public static void stopPreview(ZegoPublishChannel channel) {
        int errorCode = 0;
        errorCode = stopPreviewJni(channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "stopPreview", errorCode);
    }

    /**
     * Set the configuration of video
     *
     * @param config video configuration
     * @param channel Publishing stream output channel
     */
    public static void setVideoConfig(ZegoVideoConfig config, ZegoPublishChannel channel) {
        // The codec defaults to DEFAULT when either the config or its codecID is null. The config
        // object itself is still passed, null or not, alongside the resolved codec number.
        ZegoVideoCodecID codecCID = ZegoVideoCodecID.DEFAULT;
        if (config != null && config.codecID != null) {
            codecCID = config.codecID;
        }
        int errorCode = setVideoConfigJni(config, channel.value(), codecCID.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setVideoConfig", errorCode);
    }

    /**
     * 开始推流
     *
     * @param streamID 流 ID
     * @param channel 推流通道
     */
    public static int startPublishingStream(String streamID, ZegoPublishChannel channel) {
        // Returns the native code as well as logging it, unlike stopPublishingStream, which only
        // logs.
        int errorCode = startPublishingStreamJni(streamID, channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "startPublish", errorCode);
        return errorCode;
    }

    /**
     *
     * 停止推流
     *
     * @param channel 推流通道
     *
     */
    public static void stopPublishingStream(ZegoPublishChannel channel) {
        int errorCode = stopPublishingStreamJni(channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "stopPublishJni", errorCode);
    }

    /**
     * hide or show Audio of publish stream
     *
     * @param isMute true: mute; false: no mute
     * @param channel publish channel
     */
    public static void mutePublishStreamAudio(boolean isMute, ZegoPublishChannel channel) {
        // isMute and the channel number are forwarded as given; channel must be non-null.
        int errorCode = mutePublishStreamAudioJni(isMute, channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "mutePublishStreamAudio", errorCode);
    }

    /**
     * hide or show Video of publish stream
     *
     * @param isMute true: mute; false: no mute
     * @param channel video channel
     */
    public static void mutePublishStreamVideo(boolean isMute, ZegoPublishChannel channel) {
        int errorCode = mutePublishStreamVideoJni(isMute, channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "mutePublishStreamVideo", errorCode);
    }

    /**
     * Update the stream information
     *
     * @param extraInfo the extra info of stream
     * @param channel publish channel
     * @param result result callback
     */
    public static void setStreamExtraInfo(String extraInfo, ZegoPublishChannel channel, IZegoPublisherSetStreamExtraInfoCallback result) {
        // new Integer(seq) is an explicit box. HashMap compares keys with equals, so it matches
        // the autoboxed seq used by onPublisherUpdateStreamExtraInfoResult.
        int seq = setStreamExtraInfoJni(extraInfo, channel.value());
        synchronized (ZegoExpressEngineJni.class) {
            sPublisherUpdateStreamExtraInfoHandler.put(new Integer(seq), result);
        }
    }

    /**
     *
     * 设置推流音量
     *
     * @param volume 音量
     *
     */
    public static void setCaptureVolume(int volume) {
        int errorCode = setCaptureVolumeJni(volume);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setCaptureVolume", errorCode);
    }

    /**
     *
     * 设置音频码率、声道数、音频编码ID
     *
     * @param config 音频配置
     *
     */
    public static void setAudioConfig(ZegoAudioConfig config) {
        // A non-null config must carry non-null channel and codecID enums. A null config sends -1
        // for bitrate, channel and codec.
        int errorCode = 0;
        if (config != null) {
            errorCode = setAudioConfigJni(config.bitrate, config.channel.value(), config.codecID.value());
        } else {
            errorCode = setAudioConfigJni(-1,-1,-1);
        }
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setAudioConfig", errorCode);
    }

    /**
     *
     * 设置是否开启流量控制
     *
     * @param enable true：开启流量控制，false：关闭流量控制
     * @param property 流量控制属性，ZegoTrafficControlProperty的按位或。
     *
     */
    public static void enableTrafficControl(boolean enable, int property) {
        // property is a bitwise OR of traffic control flags, passed through as a plain int.
        int errorCode = enableTrafficControlJni(enable, property);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableTrafficControl", errorCode);
    }

    /**
     * 推流直推CDN功能
     *
     * @param enable 是否开启第三方 CDN 推流。true：开启，false：关闭
     * @param config RTMP 推流地址
     * @param channel 推流通道
     */
    public static void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config, ZegoPublishChannel channel) {
        // The native result is neither returned nor logged.
        enablePublishDirectToCDNJni(enable, config, channel.value());
    }

    /**
     * 添加直推 CDN 地址
     *
     * 该接口用于在同一流上添加一个新的转推地址。
     *
     * @param streamID 流 ID
     * @param targetUrl 推流地址
     * @param callback 设置直推 CDN 的 URL 更新操作回调
     */
    public static void addPublishCdnUrl(String streamID, String targetUrl, IZegoPublisherUpdateCdnUrlCallback callback) {
        // Files the callback under the returned sequence in the map shared with
        // removePublishCdnUrl. onPublisherUpdateCdnUrlResult fires it and then removes it.
        int seq = addPublishCdnUrlJni(streamID, targetUrl);
        synchronized (ZegoExpressEngineJni.class) {
            sPublisherUpdateCDNURLHandler.put(new Integer(seq), callback);
        }
    }

    /**
     *
     * 删除直推 CDN 地址
     *
     * @param streamID 流 ID
     * @param targetUrl 推流地址
     * @param callback 设置直推 CDN 的 URL 更新操作回调
     *
     */
    public static void removePublishCdnUrl(String streamID, String targetUrl, IZegoPublisherUpdateCdnUrlCallback callback) {
        // Same registration as addPublishCdnUrl. The result method cannot tell an add from a
        // remove; only the sequence number separates them.
        int seq = removePublishCdnUrlJni(streamID, targetUrl);
        synchronized (ZegoExpressEngineJni.class) {
            sPublisherUpdateCDNURLHandler.put(new Integer(seq), callback);
        }
    }

    /**
     *
     * 设置采集视频图像缩放策略
     *
     * @param mode 采集视频图像缩放策略
     *
     */
    public static void setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode mode) {
        // mode must be non-null because its value is read before the call.
        int errorCode = setCapturePipelineScaleModeJni(mode.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setCapturePipelineScaleMode", errorCode);
    }

    /**
     *
     * 设置推流水印
     *
     * @param watermark 水印结构
     * @param isPreviewVisible 是否在本地预览上渲染水印
     * @param channel 推流通道
     *
     */
    public static void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible, ZegoPublishChannel channel) {
        // watermark is handed over as an object together with the preview visibility flag and
        // channel number.
        int errorCode = setPublishWatermarkJni(watermark, isPreviewVisible, channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setPublishWatermark", errorCode);
    }

    /**
     *
     * 开启采集视频数据硬编码
     *
     * @param enable true:开启硬编码，false:关闭硬编码
     *
     */
    public static void enableHardwareEncoder(boolean enable) {
        int errorCode = enableHardwareEncoderJni(enable);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableHardwareEncoder", errorCode);
    }

    /**
     *
     * 该接口用于启用或禁用 DTX（Discontinuous Transmission）。
     *
     * @param enable 是否启用 dtx：true 开启，false 关闭
     *
     */
    public static void enableDTX(boolean enable) {
        int errorCode = enableDTXJni(enable);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableDTX", errorCode);
    }

    /**
     *
     * 开启音频的VAD断流功能
     *
     * @param enable true：开启，false：关闭
     *
     */
    public static void enableVAD(boolean enable) {
        int errorCode = enableVADJni(enable);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableVAD", errorCode);
    }

    //
    //------------------------------------------------------------------------------------
    // Player
    //------------------------------------------------------------------------------------
    //

    /**
     * Play the stream
     *
     * @param streamID Play stream ID
     * @param canvas Display View
     * @param config Player configuration (CDN config and video layer)
     *
     * @return Whether or not call was successful
     */
    public static int startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        // The video layer defaults to AUTO and the CDN config to null unless the player config
        // supplies them. A null config therefore plays with both defaults.
        int videoLayer = ZegoPlayerVideoLayer.AUTO.value();
        if (config != null && config.videoLayer != null) {
            videoLayer = config.videoLayer.value();
        }

        ZegoCDNConfig cdnConfig = null;
        if (config != null && config.cdnConfig != null) {
            cdnConfig = config.cdnConfig;
        }

        int errorCode = 0;
        // Without a canvas, the view is null and view mode and background are both 0. With one, a
        // missing viewMode becomes ASPECT_FIT.
        if (null == canvas) {
            errorCode = startPlayingStreamJni(streamID, null, 0, 0, cdnConfig, videoLayer);
        } else {
            ZegoViewMode viewMode = ZegoViewMode.ASPECT_FIT;
            if (null != canvas.viewMode) {
                viewMode = canvas.viewMode;
            }
            errorCode = startPlayingStreamJni(streamID, canvas.view, viewMode.value(), canvas.backgroundColor, cdnConfig, videoLayer);
        }

        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "startPlayingStream", errorCode);
        return errorCode;
    }

    /**
     * Stop playing the stream
     *
     * @param streamID Stream ID
     */
    public static void stopPlayingStream(String streamID) {
        int errorCode = stopPlayingStreamJni(streamID);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "stopPlayingStream", errorCode);
    }

    /**
     *
     * 设置音频播放音量
     *
     * @param streamID 流id
     * @param volume 音量
     */
    public static void setPlayVolume(String streamID, int volume) {
        // streamID selects the stream whose playback volume changes; there is no range check here.
        int errorCode = setPlayVolumeJni(streamID, volume);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "setPlayVolume", errorCode);
    }

    /**
     *
     * mute某条流的音频
     *
     * @param streamID 流 ID
     * @param mute 是否 mute
     *
     */
    public static void mutePlayStreamAudio(String streamID, boolean mute) {
        int errorCode = mutePlayStreamAudioJni(streamID, mute);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "mutePlayStreamAudio", errorCode);
    }
    /**
     *
     * mute某条流的视频
     *
     * @param streamID 流 ID
     * @param mute 是否 mute
     *
     */
    public static void mutePlayStreamVideo(String streamID, boolean mute) {
        int errorCode = mutePlayStreamVideoJni(streamID, mute);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "mutePlayStreamVideo", errorCode);
    }

    /**
     * 设置流量控制最小视频码率模式
     *
     * @param bitrate 最小视频码率
     * @param mode 流量控制最小视频码率模式
     *
     */
    public static void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode) {
        // The native result is neither logged nor returned. mode must be non-null.
        setMinVideoBitrateForTrafficControlJni(bitrate, mode.value());
    }

    /**
     *
     * 设置是否开启硬件解码
     *
     * @param enable true：开启，false：关闭
     *
     */
    public static void enableHardwareDecoder(boolean enable) {
        int errorCode = enableHardwareDecoderJni(enable);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PLAYER, "enableHardwareDecoder", errorCode);
    }

    //
    //------------------------------------------------------------------------------------
    // Mixer
    //------------------------------------------------------------------------------------
    //

    /**
     * 创建并启动混流任务，将多条音视频流混音或混画成一条流。
     *
     * @param task 混流任务
     * @param callback 混流启动回调
     *
     */
    public static void startMixerTask(ZegoMixerTask task, IZegoMixerStartCallback callback) {
        // The sequence number from native code keys the callback for onMixerStartResult. The INFO
        // entry always uses code 0, because the native return value is used as a sequence rather
        // than an error code.
        int seq = startMixerJni(task);
        synchronized (ZegoExpressEngineJni.class) {
            sMixerStartResultHandler.put(seq, callback);
        }
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.MIXER, "startMixerTask", 0);
    }

    //
    //------------------------------------------------------------------------------------
    // Audio mixing
    //------------------------------------------------------------------------------------
    //

    /**
     *
     * 是否开启或关闭混音
     *
     * @param enable 是否启用混音。true：开启，false：关闭
     *
     */
    public static void enableAudioMixing(boolean enable) {
        // Turns mixing on or off. The mixing data itself is supplied through onAudioMixingCopyData
        // from the handler set by setAudioMixingHandler.
        int errorCode = enableAudioMixingJni(enable);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "enableAudioMixing", errorCode);
    }

    /**
     * 设置混音回调句柄
     *
     * @param handler 混音回调句柄
     *
     */
    public static void setAudioMixingHandler(IZegoAudioMixingHandler handler) {
        // Plain assignment without locking. onAudioMixingCopyData reads this field on the native
        // thread.
        iZegoAudioMixingHandler = handler;
    }

    /**
     *
     * 静音本地混音
     *
     * @param mute true: 静音本地混音，false：取消静音本地混音
     *
     */
    public static void muteLocalAudioMixing(boolean mute) {
        int errorCode = muteLocalAudioMixingJni(mute);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "muteLocalAudioMixing", errorCode);
    }

    /**
     *
     * 设置混音音量
     *
     * @param volume 设定的音量值
     * @param type 声音类型
     *
     */
    public static void setAudioMixingVolume(int volume, ZegoVolumeType type) {
        // Overload with a volume type, which must be non-null. The one-argument version below
        // sends no type.
        int errorCode = setAudioMixingVolumeJniWithType(volume, type.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "setAudioMixingVolume", errorCode);
    }

    /**
     *
     * 设置混音音量
     *
     * @param volume 设定的音量值
     *
     */
    public static void setAudioMixingVolume(int volume) {
        int errorCode = setAudioMixingVolumeJni(volume);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.ENGINE, "setAudioMixingVolume", errorCode);
    }

    /**
     *
     * 停止混流任务
     *
     * @param task Mixer 任务
     * @param callback Mixer 停止回调
     *
     */
    public static void stopMixerTask(ZegoMixerTask task, IZegoMixerStopCallback callback) {
        // Mirrors startMixerTask with its own map, which onMixerStopResult serves; the log entry
        // again always carries code 0.
        int seq = stopMixerJni(task);
        synchronized(ZegoExpressEngineJni.class) {
            sMixerStopResultHandler.put(seq, callback);
        }
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.MIXER, "stopMixerTask", 0);
    }

    //
    //------------------------------------------------------------------------------------
    // Device
    //------------------------------------------------------------------------------------
    //

    /**
     * 静音麦克风
     *
     * @param mute true 静音
     */
    public static void muteMicrophone(boolean mute) {
        // The device wrappers from here on log under the PUBLISHER module id.
        int errorCode = muteMicrophoneJni(mute);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "muteMicrophone", errorCode);
    }

    /**
     * 静音音频输出
     *
     * @param mute true: 静音; false: 取消静音
     */
    public static void muteAudioOutput(boolean mute) {
        int errorCode = muteAudioOutputJni(mute);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "muteAudioOutput", errorCode);
    }

    /**
     * 静音扬声器
     *
     * @param mute true 静音
     */
    public static void muteSpeaker(boolean mute) {
        int errorCode = muteSpeakerJni(mute);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "muteSpeaker", errorCode);
    }

    /**
     * 开启或关闭摄像头
     *
     * @param enable 是否开启
     * @param channel 推流通道
     */
    public static void enableCamera(boolean enable, ZegoPublishChannel channel) {
        // channel must be non-null; enable switches the camera for that channel on or off.
        int errorCode = enableCameraJni(enable, channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableCamera", errorCode);
    }

    /**
     * 使用前置或后置摄像头
     *
     * @param enable true 使用前置摄像头, false 使用后置摄像头
     * @param channel 推流通道
     */
    public static void useFrontCamera(boolean enable, ZegoPublishChannel channel) {
        int errorCode = useFrontCameraJni(enable, channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "useFrontCamera", errorCode);
    }

    /**
     * 开启声浪监控，从 IZegoEventHandler 的声浪回调获取声浪信息
     *
     */
    public static void startSoundLevelMonitor() {
        // On the Java side, sound levels arrive through onCapturedSoundLevelUpdate,
        // onPlayerSoundLevelUpdate and onMixerSoundLevelUpdate, each posted to the event handler.
        int errorCode = startSoundLevelMonitorJni();
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "startSoundLevelMonitor", errorCode);
    }

    /**
     * 停止采集声浪
     *
     */
    public static void stopSoundLevelMonitor() {
        int errorCode = stopSoundLevelMonitorJni();
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "stopSoundLevelMonitor", errorCode);
    }

    /**
     * 开启频率谱监控，从 IZegoEventHandler 的频谱回调获取
     */
    public static void startAudioSpectrumMonitor() {
        // Spectrum readings arrive through onCapturedFrequencySpectrumUpdate and
        // onPlayerFrequencySpectrumUpdate, which forward them to the handler's audio spectrum
        // methods.
        int errorCode = startFrequencySpectrumMonitorJni();
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "startFrequencySpectrumMonitor", errorCode);
    }

    /**
     * 停止采集频率谱
     */
    public static void stopAudioSpectrumMonitor() {
        int errorCode = stopFrequencySpectrumMonitorJni();
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "stopFrequencySpectrumMonitor", errorCode);
    }

    /**
     * 该接口用于开启/禁用音频采集设备
     *
     * @param enable true：开启，false：关闭。
     */
    public static void enableAudioCaptureDevice(boolean enable) {
        int errorCode = enableAudioCaptureDeviceJni(enable);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableCaptureDevice", errorCode);
    }

    /**
     * Enable or disable AEC(acoustic echo cancellation)
     * <p>Call this API when you need to use AEC function.</p>
     * @param enable true: turn on AEC function; false: turn off AEC function
     */
    public static void enableAEC(boolean enable) {
        int errorCode = enableAECJni(enable);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableAEC", errorCode);
    }

    /**
     * 设置是否开启检测到耳机时自动切换到回声消除模式
     *
     * @param enable true:开启，false:不开启
     */
    public static void enableHeadphoneAEC (boolean enable) {
        int errorCode = enableHeadphoneAECJni(enable);
        printDebugInfo(errorCode == 0?ZegoDebugLevel.INFO:ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "enableAECWhenHeadsetDetected", errorCode);
    }

    /**
     * Set AEC(acoustic echo cancellation) mode
     * @param mode AEC mode
     */
    public static void setAECMode(ZegoAECMode mode) {
        // mode must be non-null because its value is read first.
        int errorCode = setAECModeJni(mode.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setAECMode", errorCode);
    }

    /**
     * 该函数用于开启或关闭 POC 检测。
     *
     * @param enable true: 开启，false：关闭
     */
    public static void enableCheckPoc(boolean enable) {
        int errorCode = enableCheckPocJni(enable);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableCheckPoc", errorCode);
    }

    /**
     * 是否启用自动增益控制
     *
     * @param enable 是否使能。true：启用，false：不启用
     */
    public static void enableAGC(boolean enable) {
        int errorCode = enableAGCJni(enable);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableAGC", errorCode);
    }

    /**
     * 是否启用噪声抑制
     *
     * @param enable true:开启，false:关闭
     */
    public static void enableANS(boolean enable) {
        int errorCode = enableANSJni(enable);
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableANS", errorCode);
    }

    /**
     * 设置噪声抑制模式
     *
     * @param mode 噪声抑制模式
     */
    public static void setANSMode(ZegoANSMode mode) {
        int errorCode = setANSModeJni(mode.value());
        printDebugInfo(errorCode == 0?ZegoDebugLevel.INFO:ZegoDebugLevel.ERROR, ZegoInnerModule.PREPROCESS, "setANSMode", errorCode);
    }

    /**
     * Enable or disable face beauty
     * <p>Call this API when you need to use beautification function.</p>
     * @param featureBitmask Bitmask of face beauty features
     * @param channel Publishing stream output channel
     */
    public static void enableBeautify(int featureBitmask, ZegoPublishChannel channel) {
        // featureBitmask is a combination of beauty feature bits, passed as a plain int together
        // with the channel number.
        int errorCode = enableBeautifyJni(featureBitmask, channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "enableBeautify", errorCode);
    }

    /**
     * Set face beauty options
     *
     * <p>Call this API when you need to set up different beauty functions.</p>
     *
     * @param option Face beauty parameters
     * @param channel Publishing stream output channel
     */
    public static void setBeautifyOption(ZegoBeautifyOption option, ZegoPublishChannel channel) {
        // option goes to native code as an object; a null value is not replaced here.
        int errorCode = setBeautifyOptionJni(option, channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "setBeautifyOption", errorCode);
    }

    /**
     * 发送SEI
     *
     * @param data sei内容
     * @param channel 推流通道
     */
    public static void sendSEI(byte[] data, ZegoPublishChannel channel) {
        // data is passed as the array itself together with the channel number.
        int errorCode = sendSEIJni(data, channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.PUBLISHER, "sendSEI", errorCode);
    }

    //
    //------------------------------------------------------------------------------------
    // IM
    //------------------------------------------------------------------------------------
    //

    /**
     * Send the barrage message
     *
     * @param roomID room ID
     * @param message message content
     * @param callback Send barrage message callback
     */
    public static void sendBarrageMessage(String roomID, String message, IZegoIMSendBarrageMessageCallback callback) {
        // Registers under the sequence number for onIMSendBarrageMessageResult. Unlike broadcast
        // and custom command sends, nothing is logged.
        int seq = sendBarrageMessageJni(roomID, message);
        synchronized(ZegoExpressEngineJni.class) {
            sIMSendBarragetMssageHandler.put(seq, callback);
        }
    }

    //
    //------------------------------------------------------------------------------------
    // Media player
    //------------------------------------------------------------------------------------
    //

    /**
     * Create a media player
     *
     * @return media player instance
     */
    public static ZegoMediaPlayer createMediaplayer() {
        // Creation is delegated to ZegoMediaPlayerJni. release destroys every player created there
        // through the same class.
        return ZegoMediaPlayerJni.createMediaPlayer();
    }

    //
    //------------------------------------------------------------------------------------
    // Custom video capture
    //------------------------------------------------------------------------------------
    //

    /**
     * 设置自定义视频采集处理回调。
     *
     * @param handler 自定义视频采集句柄
     */
    public static void setCustomVideoCaptureHandler(Object handler) {
        // Read when a start or stop notification runs on the main thread, so a handler replaced
        // between posting and running is the one that gets called.
        mCustomVideoCaptureHandler = handler;
    }

    /**
     * Posts to the main thread. The capturing flag is set only if a handler exists at run time, so
     * a start with no handler also keeps the matching stop from being delivered.
     */
    static void onCustomVideoCaptureWillStart(final int channel) {
        if (ZegoExpressEngineJni.mUIHandler == null) {
            return;
        }
        ZegoExpressEngineJni.mUIHandler.post(new Runnable() {
            public void run() {
                if (mCustomVideoCaptureHandler != null) {
                    // Converts the channel with getZegoPublishChannel, whereas the stop path
                    // indexes values() by position.
                    ZegoCallbackHelpers.callCustomVideoCaptureOnStartMethod(mCustomVideoCaptureHandler, ZegoPublishChannel.getZegoPublishChannel(channel));
                    isCustomVideoCapturing = true;
                }
            }
        });
    }

    /**
     * 自定义视频采集即将停止的回调
     *
     */
    public static void onCustomVideoCaptureWillStop(final int channel) {
        if (ZegoExpressEngineJni.mUIHandler == null) {
            return;
        }
        ZegoExpressEngineJni.mUIHandler.post(new Runnable() {
            public void run() {
                // Delivers stop only after a delivered start, then clears the shared flag. The
                // channel integer must be a valid ordinal of ZegoPublishChannel, or the array
                // lookup throws.
                if (null != mCustomVideoCaptureHandler && isCustomVideoCapturing) {
                    ZegoCallbackHelpers.callCustomVideoCaptureOnStopMethod(mCustomVideoCaptureHandler, ZegoPublishChannel.values()[channel]);
                    isCustomVideoCapturing = false;
                }
            }
        });
    }

    /**
     * Send the broadcast message
     *
     * @param roomID room ID
     * @param message message content
     * @param callback Send message callback
     */
    public static void sendBroadcastMessage(String roomID, String message, IZegoIMSendBroadcastMessageCallback callback) {
        // The callback is filed under the sequence for onIMSendBroadcastMessageResult, which also
        // passes the message id. The INFO entry always carries code 0.
        int seq = sendBroadcastMessageJni(roomID, message);
        synchronized(ZegoExpressEngineJni.class) {
            sIMSendBoradcastMssageHandler.put(seq, callback);
        }
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.IM, "sendBroadcastMessage", 0);

    }

    /**
     * Send the customized command
     *
     * @param roomID room ID
     * @param command Command
     * @param toUserList Customize the list of sending users
     * @param callback Send custom command callback
     */
    public static void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList, IZegoIMSendCustomCommandCallback callback) {
        // toUserList must be non-null because it is copied into an array. The native call takes
        // command, users and roomID in that order.
        int seq = sendCustomerMessageJni(command, toUserList.toArray(new ZegoUser[toUserList.size()]), roomID);
        synchronized(ZegoExpressEngineJni.class) {
            sIMSendCustomCommandHandler.put(seq, callback);
        }
        printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.IM, "sendCustomCommand", 0);
    }

    //
    //------------------------------------------------------------------------------------
    // Custom video render
    //------------------------------------------------------------------------------------
    //

    /**
     * Set the custom video render handler
     *
     * @param handler Custom video render handler
     */
    public static void setCustomVideoRenderHandler(Object handler) {
        // Each render callback reads this on the native thread and skips frame handling while it
        // is null.
        mCustomVideoRenderHandler = handler;
    }

    //
    //------------------------------------------------------------------------------------
    // Custom video input output
    //------------------------------------------------------------------------------------
    //

    /**
     *
     * 发送自定义视频采集数据
     *
     * @param data   BUFFER 数据
     * @param length BUFFER 数据长度
     * @param param 已填充的视频帧参数（包括视频帧数据格式，宽和高，strides）
     * @param timestamp   时间戳
     * @param publishChannel 推流通道
     *
     */
    public static void sendCustomVideoCaptureRawData(ByteBuffer data, int length, ZegoVideoFrameParam param, long timestamp, ZegoPublishChannel publishChannel) {
        // param must be non-null with its format set. Its strides, size and rotation are unpacked
        // into separate arguments.
        int[] strides = param.strides;
        int cppErrorCode = sendCustomVideoCaptureRawDataJni(data, length, param.format.value(), strides, param.width, param.height, timestamp, publishChannel.value(), param.rotation);
        // Only failures are logged, so frame submissions that succeed produce no log entry.
        if (cppErrorCode != ZEGO_ERRCODE_SUCCESS) {
            int errorCode = cppErrorCode == ZEGO_ERRCODE_SUCCESS ? ZEGO_ERRCODE_SUCCESS : cppErrorCode;
            printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_VIDEO_IO, "sendCustomVideoCaptureRawData", errorCode);
        }
    }

    /**
     * 发送自定义视频采集已编码数据
     *
     * @param data 编码数据 BUFFER
     * @param length 编码数据 BUFFER 长度
     * @param param 已填充的编码视频帧参数（视频格式,视频编码帧类型，编码宽高，sei数据，sei数据长度）
     * @param timestamp 此视频数据所属视频帧的时间戳
     * @param publishChannel 此视频数据所属视频帧的推流通道
     *
     */
    public static void sendCustomVideoCaptureEncodedData(ByteBuffer data, int length, ZegoVideoEncodedFrameParam param, long timestamp, ZegoPublishChannel publishChannel) {
        // param's SEI buffer and length are forwarded as separate arguments beside the frame data.
        // As with raw data, only failures are logged.
        int errorCode = sendCustomVideoCaptureEncodedDataJni(data, length, param.format.value(), param.isKeyFrame, param.width, param.height, param.SEIData, param.SEIDataLength, timestamp, publishChannel.value());
        if (errorCode != ZEGO_ERRCODE_SUCCESS) {
            errorCode = errorCode == ZEGO_ERRCODE_SUCCESS ? ZEGO_ERRCODE_SUCCESS : errorCode;
            printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_VIDEO_IO, "sendCustomVideoCaptureEncodedData", errorCode);
        }
    }

    /**
     *
     * 设置自定义采集视频输入输出的填充模式。
     *
     * @param fillMode 填充模式的值
     * @param channel 推流通道
     *
     */
    public static void setCustomVideoCaptureFillMode(int fillMode, ZegoPublishChannel channel) {
        // Fill mode here and flip mode below are plain ints rather than enums; channel must be
        // non-null.
        int errorCode = setCustomVideoCaptureFillModeJni(fillMode, channel.value());
        if (errorCode != ZEGO_ERRCODE_SUCCESS) {
            errorCode = errorCode == ZEGO_ERRCODE_SUCCESS ? ZEGO_ERRCODE_SUCCESS : errorCode;
            printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_VIDEO_IO, "setCustomVideoCaptureFillMode", errorCode);
        }
    }

    /**
     *
     * 设置自定义采集视频输入输出的镜像模式。
     *
     * @param flipMode 镜像模式的值
     * @param channel 推流通道
     */
    public static void setCustomVideoCaptureFlipMode(int flipMode, ZegoPublishChannel channel) {
        int errorCode = setCustomVideoCaptureFlipModeJni(flipMode, channel.value());
        if (errorCode != ZEGO_ERRCODE_SUCCESS) {
            errorCode = errorCode == ZEGO_ERRCODE_SUCCESS ? ZEGO_ERRCODE_SUCCESS : errorCode;
            printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_VIDEO_IO, "setCustomVideoCaptureFlipMode", errorCode);
        }
    }

    /**
     *
     * 发送纹理视频数据到 SDK 进行采集
     *
     * @param textureID 纹理 ID
     * @param width 纹理宽
     * @param height 纹理高
     * @param timestamp 时间戳
     * @param publishChannel 推流通道
     *
     */
    public static void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double timestamp, ZegoPublishChannel publishChannel) {
        // timestamp is a double here, unlike the long taken by the raw and encoded data paths.
        int errorCode = sendCustomVideoCaptureTextureDataJni(textureID, width, height, timestamp, publishChannel.value());
        if (errorCode != ZEGO_ERRCODE_SUCCESS) {
            errorCode = errorCode == ZEGO_ERRCODE_SUCCESS ? ZEGO_ERRCODE_SUCCESS : errorCode;
            printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_VIDEO_IO, "sendCustomVideoCaptureTextureData", errorCode);
        }
    }

    /**
     * 获取自定义视频采集的输入输出纹理
     *
     */
    public static SurfaceTexture getCustomVideoCaptureSurfaceTexture() {
        // The no-argument form always asks for the MAIN channel's texture.
        SurfaceTexture surfaceTexture = getCustomVideoCaptureSurfaceTextureJni(ZegoPublishChannel.MAIN.value());
        return surfaceTexture;
    }

    /**
     * 获取自定义视频采集的输入输出纹理
     *
     * @param channel 推流通道
     */
    public static SurfaceTexture getCustomVideoCaptureSurfaceTexture(ZegoPublishChannel channel){
        SurfaceTexture surfaceTexture = getCustomVideoCaptureSurfaceTextureJni(channel.value());
        return surfaceTexture;
    }

    //
    //------------------------------------------------------------------------------------
    // Audio device
    //------------------------------------------------------------------------------------
    //

    /**
     *
     * 设置扬声器为默认出声设备
     *
     * @param enable true：开启，false：关闭。
     *
     */
    public static void setBuiltInSpeakerOn(boolean enable) {
        int errorCode = setBuiltInSpeakerOnJni(enable);
        printDebugInfo(errorCode == 0?ZegoDebugLevel.INFO:ZegoDebugLevel.ERROR, ZegoInnerModule.DEVICE, "setBuiltInSpeakerOn", errorCode);
    }

    //
    //------------------------------------------------------------------------------------
    // On Event callback
    //------------------------------------------------------------------------------------
    //

    /**
     * 打印调试信息
     *
     */
    public static void printDebugInfo(ZegoDebugLevel level, int module, String funcName, int errorCode, Object... args) {
        // Asks native code to format the entry; an empty result ends the method. A nonzero code in
        // the test environment with toasts enabled raises the native message box in the stored
        // language. Code 0 stops next unless enableDebugErrorAlways is set. Everything else goes
        // to onDebugError when the main-thread Handler exists.
        String info = printDebugInfoJni(level.value(), module, funcName, errorCode, args);
        if (info.equals("")) {
            return;
        }

        // The check uses the code, not the level. Callers that log a nonzero code at INFO, such as
        // the state update methods, can still raise the box.
        if (errorCode != 0 && mIsTestEnv && enableToastOnTestEnv) {
            int language = ZegoExpressEngineJni.language.value();
            showDebugMessageBoxJni(language, errorCode, funcName, info);
        }

        if (errorCode == 0 && !enableDebugErrorAlways) {
            return;
        }

        // Without the Handler there is no way to reach the event handler on the main thread, so
        // the report is dropped.
        if (null == mUIHandler) {
            return;
        }
        onDebugError(errorCode, funcName, info);
    }

    /**
     * The native array is copied into a list before the Handler check, so streamList must be
     * non-null. updateType is turned into an enum by position in values(), so it must be a valid
     * ordinal.
     */
    public static void onRoomStreamUpdate(final String roomID, final int updateType, ZegoStream[] streamList) {
        ArrayList<ZegoStream> list = new ArrayList<>();
        for(int i=0; i<streamList.length; i++){
            list.add(streamList[i]);
        }
        final ArrayList<ZegoStream> list_ = list;
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run()
            {
                if (null != eventHandler) {
                    eventHandler.onRoomStreamUpdate(roomID, ZegoUpdateType.values()[updateType], list_);
                }
            }
        });
    }

    /**
     * Runs synchronously on the calling native thread and returns the handler's data directly.
     * With no handler it returns null.
     */
    public static ZegoAudioMixingData onAudioMixingCopyData(int dataLength) {
        if (null != iZegoAudioMixingHandler) {
            return iZegoAudioMixingHandler.onAudioMixingCopyData(dataLength);
        }
        return null;
    }

    /**
     * A disconnect with a nonzero code is logged before the Handler check, and printDebugInfo can
     * raise the message box and onDebugError for it. The extended data string is parsed later on
     * the main thread by getJsonObject.
     */
    public static void onRoomStateUpdate(final String roomID, final int state, final int errorCode, final String extendedData) {
        if (state == ZegoRoomState.DISCONNECTED.value() && errorCode != 0) {
            printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.ROOM, "onRoomStreamUpdate", errorCode);
        }

        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run()
            {
                if (null != eventHandler) {
                    // state is mapped by position in ZegoRoomState.values(), so native values must
                    // follow the enum order.
                    eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.values()[state], errorCode, getJsonObject(extendedData));
                }
            }
        });
    }

    /**
     * Copies the array into a new list captured by the runnable, so the handler gets a list even
     * though native code passed an array.
     */
    public static void onRoomExtraInfoUpdate(final String roomID, ZegoRoomExtraInfo[] roomExtraInfoList) {
        ArrayList<ZegoRoomExtraInfo> list = new ArrayList<>();
        for(int i=0; i<roomExtraInfoList.length; i++){
            list.add(roomExtraInfoList[i]);
        }
        final ArrayList<ZegoRoomExtraInfo> list_ = list;
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onRoomExtraInfoUpdate(roomID, list_);
                }
            }
        });
    }

    /**
     * Looks up, invokes and removes the callback under the class lock, matching the locked put in
     * setRoomExtraInfo. The entry is removed even when the stored callback is null, and roomID and
     * key are not passed to the callback.
     */
    public static void onRoomSetRoomExtraInfoResult(final String roomID, final String key, final int errorCode, final int seq) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            public void run() {
                synchronized(ZegoExpressEngineJni.class) {
                    IZegoRoomSetRoomExtraInfoCallback callback = sRoomSetExtraInfoHandler.get(seq);
                    if (null != callback) {
                        callback.onRoomSetRoomExtraInfoResult(errorCode);
                    }
                    sRoomSetExtraInfoHandler.remove(seq);
                }
            }
        });
    }

    public static void onStreamExtraInfoUpdate(ZegoStream[] streamList, final int state, final String extendedData) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineJni.class) {
                }
            }
        });
    }

    /**
     * Runs on the native thread without a Handler hop. The handler receives the buffer, its
     * length, the frame parameters and the stream id during the call.
     */
    public static void onProcessRemoteAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, String streamID) {
        if (null == iZegoCustomAudioProcessHandler) {
            return;
        }
        iZegoCustomAudioProcessHandler.onProcessRemoteAudioData(data, dataLength, param, streamID);
    }

    public static void
    onProcessCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        // Same direct path for captured audio; with no processing handler, the call returns at
        // once.
        if (null == iZegoCustomAudioProcessHandler) {
            return;
        }
        iZegoCustomAudioProcessHandler.onProcessCapturedAudioData(data, dataLength, param);
    }

    /**
     * Same copy-then-post pattern as onRoomStreamUpdate; updateType indexes
     * ZegoUpdateType.values().
     */
    public static void onRoomUserUpdate(final String roomID, final int updateType, ZegoUser[] userList) {
        ArrayList<ZegoUser> list = new ArrayList<>();
        for(int i=0; i<userList.length; i++){
            list.add(userList[i]);
        }
        final ArrayList<ZegoUser> list_ = list;
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onRoomUserUpdate(roomID, ZegoUpdateType.values()[updateType], list_);
                }
            }
        });
    }

    /**
     * Stopping with a nonzero code is logged before the Handler check. state is then mapped by
     * ordinal and extendedData parsed into a JSONObject on the main thread.
     */
    public static void onPublisherStateUpdate(final String streamID, final int state, final int errorCode, final String extendedData)
    {
        if (state == ZegoPublisherState.NO_PUBLISH.value() && errorCode != 0) {
            printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.PUBLISHER, "onPublisherStateUpdate", errorCode);
        }

        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onPublisherStateUpdate(streamID, ZegoPublisherState.values()[state], errorCode, getJsonObject(extendedData));
                }
            }
        });
    }

    //json2jsonobject
    private static JSONObject getJsonObject(String data) {
        // Parse failures never produce null. Text that is not a JSON object, such as an array,
        // makes JSONObject throw JSONException, and an empty object is returned after printing the
        // stack trace.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Serves both add and remove requests. An entry is removed only when its callback was
     * non-null, so a null callback stays in the map until release clears it.
     */
    public static void onPublisherUpdateCdnUrlResult(final String streamID, final int errorCode, final int seq) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoPublisherUpdateCdnUrlCallback callback = sPublisherUpdateCDNURLHandler.get(seq);
                if (null != callback) {
                    callback.onPublisherUpdateCdnUrlResult(errorCode);
                    sPublisherUpdateCDNURLHandler.remove(seq);
                }
            }
        });
    }

    /**
     * The SEI bytes reach the handler as the same array native code passed, captured by the
     * runnable.
     */
    public static void onPlayerRecvSEI(final String streamID, final byte[] data, int dataLength) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onPlayerRecvSEI(streamID, data);
                }
            }
        });
    }

    /**
     * Fires the callback filed by setStreamExtraInfo and removes the entry only when one was
     * found.
     */
    public static void onPublisherUpdateStreamExtraInfoResult(final int errorCode, final int seq) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoPublisherSetStreamExtraInfoCallback callback = sPublisherUpdateStreamExtraInfoHandler.get(seq);
                if (null != callback) {
                    callback.onPublisherSetStreamExtraInfoResult(errorCode);
                    sPublisherUpdateStreamExtraInfoHandler.remove(seq);
                }
            }
        });
    }

    /**
     * The quality object is handed to the main thread by reference, not copied.
     */
    public static void onPublisherQualityUpdate(final String streamID, final ZegoPublishStreamQuality quality) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onPublisherQualityUpdate(streamID, quality);
                }
            }
        });
    }

    public static void onPublisherMediaEvent(int streamEvent, int kind, String streamID) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                }
            }
        });
    }

    /**
     * Forwarded as the captured-audio first-frame event; no stream or channel is reported.
     */
    public static void onPublisherRecvAudioFirstFrame() {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onPublisherCapturedAudioFirstFrame();
                }
            }
        });
    }

    /**
     * channel is effectively final, so the runnable can capture it. It indexes
     * ZegoPublishChannel.values(), and the call goes through ZegoCallbackHelpers rather than
     * calling the handler directly.
     */
    public static void onPublisherRecvVideoFirstFrame(int channel) {
        if (null == mUIHandler) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    ZegoCallbackHelpers.callOnPublisherCapturedVideoFirstFrameMethod(eventHandler, ZegoPublishChannel.values()[channel]);
                }
            }
        });

    }

    /**
     * Width, height and the channel ordinal are forwarded through ZegoCallbackHelpers on the main
     * thread.
     */
    public static void onPublisherVideoSizeChanged(final int width, final int height, final int channel) {
        if (null == mUIHandler) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    ZegoCallbackHelpers.callOnPublisherVideoSizeChangedMethod(eventHandler, width, height, ZegoPublishChannel.values()[channel]);
                }
            }
        });
    }

    /**
     * Copies the relay info array into a list before the Handler check, so the array must be
     * non-null.
     */
    public static void onPublisherRelayCDNStateUpdate(final String streamID, ZegoStreamRelayCDNInfo[] streamRelayCDNInfoList) {
        ArrayList<ZegoStreamRelayCDNInfo> list = new ArrayList<>();
        for(int i=0; i< streamRelayCDNInfoList.length; i++){
            list.add(streamRelayCDNInfoList[i]);
        }
        final ArrayList<ZegoStreamRelayCDNInfo> list_ = list;
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onPublisherRelayCDNStateUpdate(streamID, list_);
                }
            }
        });
    }

    /**
     * Handled like publisher state: a nonzero code with NO_PLAY is logged first, then state is
     * mapped by ordinal and extendedData parsed on the main thread.
     */
    public static void onPlayerStateUpdate(final String streamID, final int state, final int errorCode, final String extendedData) {
        if (state == ZegoPlayerState.NO_PLAY.value() && errorCode != 0) {
            printDebugInfo(ZegoDebugLevel.INFO, ZegoInnerModule.PLAYER, "onPlayerStateUpdate", errorCode);
        }

        if (null == mUIHandler) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onPlayerStateUpdate(streamID, ZegoPlayerState.values()[state], errorCode, getJsonObject(extendedData));
                }
            }
        });
    }

    public static void onPlayerQualityUpdate(final String streamID, final ZegoPlayStreamQuality quality) {
        if (null == mUIHandler) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onPlayerQualityUpdate(streamID, quality);
                }
            }
        });
    }

    /**
     * mediaEvent must be a valid ordinal of ZegoPlayerMediaEvent, or the array lookup throws on
     * the main thread.
     */
    public static void onPlayerMediaEvent(final String streamID, final int mediaEvent) {
        if (null == mUIHandler) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onPlayerMediaEvent(streamID, ZegoPlayerMediaEvent.values()[mediaEvent]);
                }
            }
        });
    }

    public static void onPlayerRecvAudioFirstFrame(final String streamID) {
        if (null == mUIHandler) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onPlayerRecvAudioFirstFrame(streamID);
                }
            }
        });
    }

    /**
     * Video first-frame, render and size events go through ZegoCallbackHelpers, while the audio
     * first-frame event calls the handler directly.
     */
    public static void onPlayerRecvVideoFirstFrame(final String streamID) {
        if (null == mUIHandler) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    ZegoCallbackHelpers.callOnPlayerRecvVideoFirstFrameMethod(eventHandler, streamID);
                }
            }
        });
    }

    public static void onPlayerRenderVideoFirstFrame(final String streamID) {
        if (null == mUIHandler) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    ZegoCallbackHelpers.callOnPlayerRenderVideoFirstFrameMethod(eventHandler, streamID);
                }
            }
        });
    }

    public static void onPlayerVideoSizeChanged(final String streamID, final int width, final int height) {
        if (null == mUIHandler) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    ZegoCallbackHelpers.callOnPlayerVideoSizeChangedMethod(eventHandler, streamID, width, height);
                }
            }
        });
    }

    public static void onRoomStreamExtraInfoUpdate(final String roomID, ZegoStream[] streamList) {
        ArrayList<ZegoStream> list = new ArrayList<>();
        for(int i=0; i<streamList.length; i++){
            list.add(streamList[i]);
        }
        final ArrayList<ZegoStream> list_ = list;
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onRoomStreamExtraInfoUpdate(roomID, list_);
                }
            }
        });
    }

    /**
     * Copies received messages into a list before posting; the handler gets the list and the room
     * id.
     */
    public static void onIMRecvBroadcastMessage(final String roomID, ZegoBroadcastMessageInfo[] messageList) {
        ArrayList<ZegoBroadcastMessageInfo> list = new ArrayList<>();
        for(int i=0; i<messageList.length; i++){
            list.add(messageList[i]);
        }
        final ArrayList<ZegoBroadcastMessageInfo> list_ = list;
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onIMRecvBroadcastMessage(roomID, list_);
                }
            }
        });
    }

    /**
     * Sender and command are captured as they are and delivered on the main thread.
     */
    public static void onIMRecvCustomCommand(final String roomID, final ZegoUser fromUser, final String command) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onIMRecvCustomCommand(roomID, fromUser, command);
                }
            }
        });
    }

    /**
     * Passes the error code and the long message id to the callback filed by sendBroadcastMessage,
     * under the class lock, and removes the entry either way.
     */
    public static void onIMSendBroadcastMessageResult(final String roomID, final int errorCode, final int seq, final long messageID) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            public void run() {
                synchronized (ZegoExpressEngineJni.class) {
                    IZegoIMSendBroadcastMessageCallback callback = sIMSendBoradcastMssageHandler.get(seq);
                    if (null != callback) {
                        callback.onIMSendBroadcastMessageResult(errorCode, messageID);
                    }
                    sIMSendBoradcastMssageHandler.remove(seq);
                }
            }
        });
    }

    /**
     * Arrays.asList plus addAll copies the array in one step; a null array would throw before the
     * Handler check.
     */
    public static void onIMRecvBarrageMessage(final String roomID, ZegoBarrageMessageInfo[] messageList) {
        ArrayList<ZegoBarrageMessageInfo> list = new ArrayList<>();
        list.addAll(Arrays.asList(messageList));
        final ArrayList<ZegoBarrageMessageInfo> list_ = list;
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onIMRecvBarrageMessage(roomID, list_);
                }
            }
        });
    }

    /**
     * Parameters come as seq then errorCode, and the message id is a String, whereas broadcast
     * results carry a long id.
     */
    public static void onIMSendBarrageMessageResult(final int seq, final int errorCode, final String messageID) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoIMSendBarrageMessageCallback callback = sIMSendBarragetMssageHandler.get(seq);
                if (null != callback) {
                    callback.onIMSendBarrageMessageResult(errorCode, messageID);
                }
                sIMSendBarragetMssageHandler.remove(seq);
            }
        });
    }

    /**
     * Fires the callback if present and removes the entry regardless.
     */
    public static void onIMSendCustomCommandResult(final String roomID, final int errorCode, final int seq) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoIMSendCustomCommandCallback callback = sIMSendCustomCommandHandler.get(seq);
                if (null != callback) {
                    callback.onIMSendCustomCommandResult(errorCode);
                }
                sIMSendCustomCommandHandler.remove(seq);
            }
        });
    }

    /**
     * requestSeq finds the callback filed by sendReliableMessage. sendSeq is passed on to it
     * together with room and type, and the entry is removed under the class lock.
     */
    public static void onRoomSendReliableMessageResult(final int errorCode, final String roomID, final String type, final int requestSeq, final int sendSeq) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ZegoExpressEngineJni.class) {
                    IZegoRoomSendReliableMessageCallback callback = sRoomSendReliableMessageResultHandler.get(requestSeq);
                    if (null != callback) {
                        callback.onRoomSendReliableMessageResult(errorCode, roomID, type, sendSeq);
                    }
                    sRoomSendReliableMessageResultHandler.remove(requestSeq);
                }
            }
        });
    }

    /**
     * requestSeq finds the callback filed by getReliableMessage. The fetched message object is
     * passed to it and the entry is removed under the class lock.
     */
    public static void onRoomGetReliableMessageResult(final int errorCode, final String roomID, final ZegoReliableMessage info, final int requestSeq) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized(ZegoExpressEngineJni.class) {
                    IZegoRoomGetReliableMessageCallback callback = sRoomGetReliableMessageResultHandler.get(requestSeq);
                    if (null != callback) {
                        callback.onRoomGetReliableMessageResult(errorCode, roomID, info);
                    }
                    sRoomGetReliableMessageResultHandler.remove(requestSeq);
                }
            }
        });
    }

    /**
     * Incoming reliable messages go to the event handler, not to any pending callback.
     */
    public static void onRoomRecvReliableMessage(final String roomID, final ZegoReliableMessage info) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onRoomRecvReliableMessage(roomID, info);
                }
            }
        });
    }

    /**
     * type and seq are forwarded unchanged to the event handler on the main thread.
     */
    public static void onRoomUpdateReliableMessageInfo(final String roomID, final String type, final int seq) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onRoomUpdateReliableMessageInfo(roomID, type, seq);
                }
            }
        });
    }

    /**
     * state indexes ZegoRemoteDeviceState.values() and is delivered through ZegoCallbackHelpers.
     */
    public static void onRemoteCameraStateUpdate(final String streamID, final int state) {
        if (null == mUIHandler) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    ZegoCallbackHelpers.callOnRemoteCameraStateUpdateMethod(eventHandler, streamID, ZegoRemoteDeviceState.values()[state]);
                }
            }
        });
    }

    /**
     * Same state mapping as the camera update, but the handler is called directly.
     */
    public static void onRemoteMICStateUpdate(final String streamID, final int state) {
        if (null == mUIHandler) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onRemoteMicStateUpdate(streamID, ZegoRemoteDeviceState.values()[state]);
                }
            }
        });
    }

    //透传引擎状态接口
    public static void onEngineStateUpdate(final int state) {
        if (null == mUIHandler) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    // Unlike most enum conversions here, state is resolved with getZegoEngineState
                    // rather than by ordinal.
                    eventHandler.onEngineStateUpdate(ZegoEngineState.getZegoEngineState(state));
                }
            }
        });
    }

    /**
     * Calls the callback directly instead of posting, so it works even though release nulled
     * mUIHandler before teardown began. The callback fires once and is cleared, so a repeated
     * notification does nothing.
     */
    public static void onEngineUninitUpdate() {
        if (null != iZegoDestroyCompletionCallback) {
            iZegoDestroyCompletionCallback.onDestroyCompletion();
            iZegoDestroyCompletionCallback = null;
        }
    }

    /**
     * Error code and device name are delivered unchanged on the main thread.
     */
    public static void onDeviceError(final int errorCode, final String deviceName) {
        if (null == mUIHandler) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run()
            {
                if (null != eventHandler) {
                    eventHandler.onDeviceError(errorCode, deviceName);
                }
            }
        });
    }

    /**
     * The sound level maps are handed to the main thread by reference.
     */
    public static void onMixerSoundLevelUpdate(final HashMap<Integer, Float> soundLevels) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onMixerSoundLevelUpdate(soundLevels);
                }
            }
        });
    }

    public static void onPlayerSoundLevelUpdate(final HashMap<String, Float> soundLevels) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onRemoteSoundLevelUpdate(soundLevels);
                }
            }
        });
    }

    public static void onCapturedSoundLevelUpdate(final float soundLevel) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onCapturedSoundLevelUpdate(soundLevel);
                }
            }
        });
    }

    /**
     * The spectrum array is handed over by reference and reaches the handler's captured audio
     * spectrum method.
     */
    public static void onCapturedFrequencySpectrumUpdate(final float[] frequencySpectrum) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onCapturedAudioSpectrumUpdate(frequencySpectrum);
                }
            }
        });
    }

    public static void onPlayerFrequencySpectrumUpdate(final HashMap<String, float[]> frequencySpectrums) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onRemoteAudioSpectrumUpdate(frequencySpectrums);
                }
            }
        });
    }

    /**
     * extendedData is parsed into a JSONObject before the callback runs. The entry is removed
     * whether or not a callback was found.
     */
    public static void onMixerStartResult(final int requestSeq, final int errorCode, final String extendedData) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoMixerStartCallback callback = sMixerStartResultHandler.get(requestSeq);
                if (null != callback) {
                    callback.onMixerStartResult(errorCode, getJsonObject(extendedData));
                }
                sMixerStartResultHandler.remove(requestSeq);
            }
        });
    }

    /**
     * Mirrors the start result with its own map and no extended data.
     */
    public static void onMixerStopResult(final int requestSeq, final int errorCode) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoMixerStopCallback callback = sMixerStopResultHandler.get(requestSeq);
                if (null != callback) {
                    callback.onMixerStopResult(errorCode);
                }
                sMixerStopResultHandler.remove(requestSeq);
            }
        });
    }

    /**
     * Forwards the online user count for the room unchanged.
     */
    public static void onRoomOnlineUserCountUpdate(final String roomID, final int count) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onRoomOnlineUserCountUpdate(roomID, count);
                }
            }
        });
    }

    /**
     * The handler receives taskID first and the copied list second.
     */
    public static void onMixerRelayCDNStateUpdate(ZegoStreamRelayCDNInfo[] streamRelayCDNInfoList, final String taskID) {
        ArrayList<ZegoStreamRelayCDNInfo> list = new ArrayList<>();
        for(int i=0; i<streamRelayCDNInfoList.length; i++){
            list.add(streamRelayCDNInfoList[i]);
        }
        final ArrayList<ZegoStreamRelayCDNInfo> list_ = list;
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != eventHandler) {
                    eventHandler.onMixerRelayCDNStateUpdate(taskID, list_);
                }
            }
        });
    }

    /**
     * Replaces the receiver for all three audio data kinds at once; release clears it.
     */
    public static void setAudioDataHandler(IZegoAudioDataHandler handler) {
        iZegoAudioDataHandler = handler;
    }

    /**
     * Converts the raw sample rate and channel count to enums with their lookup methods, writes
     * them into the shared capture descriptor, then calls the handler on the native thread.
     * Without a handler, not even the conversion happens.
     */
    public static void onCapturedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channelCount) {
        if (null != iZegoAudioDataHandler) {
            zegoCaptureAudioFrameParam.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            zegoCaptureAudioFrameParam.channel = ZegoAudioChannel.getZegoAudioChannel(channelCount);
            iZegoAudioDataHandler.onCapturedAudioData(data, dataLength, zegoCaptureAudioFrameParam);
        }
    }

    /**
     * Uses its own descriptor, so remote data never overwrites the captured or mixed parameters
     * while their handlers run.
     */
    public static void onRemoteAudioData(ByteBuffer data, int dataLength, int sampleRate, int channelCount) {
        if (null != iZegoAudioDataHandler) {
            zegoRemoteAudioFrameParam.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            zegoRemoteAudioFrameParam.channel = ZegoAudioChannel.getZegoAudioChannel(channelCount);
            iZegoAudioDataHandler.onRemoteAudioData(data, dataLength, zegoRemoteAudioFrameParam);
        }
    }

    public static void onMixedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channelCount) {
        if (null != iZegoAudioDataHandler) {
            zegoMixedAudioFrameParam.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
            zegoMixedAudioFrameParam.channel = ZegoAudioChannel.getZegoAudioChannel(channelCount);
            iZegoAudioDataHandler.onMixedAudioData(data, dataLength, zegoMixedAudioFrameParam);
        }
    }

    /**
     * Builds a fresh parameter object per frame, so the handler may keep it. format is looked up
     * by value, while the SEI buffer and length are copied across as given.
     */
    public static void onRemoteVideoFrameEncodedData(ByteBuffer data, int dataLength, int format, boolean isKeyFrame, int width, int height, ByteBuffer SEIData, int SEIDataLength, long timestamp, String streamID) {
        if (null != mCustomVideoRenderHandler) {
            ZegoVideoEncodedFrameParam param = new ZegoVideoEncodedFrameParam();
            param.isKeyFrame = isKeyFrame;
            param.format = ZegoVideoEncodedFrameFormat.getZegoVideoEncodedFrameFormat(format);
            param.width = width;
            param.height = height;
            param.SEIData = SEIData;
            param.SEIDataLength = SEIDataLength;
            ZegoCallbackHelpers.callCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod(mCustomVideoRenderHandler, data, dataLength, param, timestamp, streamID);
        }
    }

    /**
     * strides are copied element by element into the new param's array, so there must be no more
     * of them than that array holds, or the copy throws. format, flipMode and channel are all
     * mapped by ordinal.
     */
    public static void onCustomVideoRenderCapturedFrameData(ByteBuffer[] data, int[] dataLength, int[] strides, int width, int height, int format, int flipMode, int channel) {
        if (null != mCustomVideoRenderHandler) {
            ZegoVideoFrameParam param = new ZegoVideoFrameParam();
            for(int i = 0; i < strides.length; ++i) {
                param.strides[i] = strides[i];
            }

            param.format = ZegoVideoFrameFormat.values()[format];
            param.width = width;
            param.height = height;
            ZegoCallbackHelpers.callCustomVideoRenderOnCapturedVideoFrameRawDataMethod(mCustomVideoRenderHandler, data, dataLength, param, ZegoVideoFlipMode.values()[flipMode], ZegoPublishChannel.values()[channel]);
        }
    }

    /**
     * Same stride copy and format mapping as the captured path, with the stream id instead of flip
     * mode and channel.
     */
    public static void onCustomVideoRenderRemoteFrameData(ByteBuffer[] data, int[] dataLength, int[] strides, int width, int height, int format, String streamID) {
        if (null != mCustomVideoRenderHandler) {
            ZegoVideoFrameParam param = new ZegoVideoFrameParam();
            for(int i = 0; i < strides.length; ++i) {
                param.strides[i] = strides[i];
            }
            param.format = ZegoVideoFrameFormat.values()[format];
            param.width = width;
            param.height = height;
            ZegoCallbackHelpers.callCustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod(mCustomVideoRenderHandler, data, dataLength, param, streamID);
        }
    }

    /**
     * Shows a long toast directly on the main thread, or posts it there from any other thread. Any
     * exception is swallowed: off the main thread with mUIHandler null, the post throws a
     * NullPointerException that is caught, so the toast is skipped. A null context does nothing.
     */
    public static void showToastMsg(final String toast, final Context context) {
        if (context != null) {
            try {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
                } else {
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
                        }
                    });
                }

            } catch (Exception e) {
                // There can be exceptions when displaying dialog boxes in the callback, do not let exceptions to affect the program execution
            }
        }
    }

    /**
     * Final hop of printDebugInfo. The report reaches the event handler on the main thread, and
     * only if one is set when the runnable runs.
     */
    public static void onDebugError(final int errorCode, final String funcName, final String info) {
        if (null == mUIHandler) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run()
            {
                if (null != eventHandler) {
                    eventHandler.onDebugError(errorCode, funcName, info);
                }
            }
        });
    }

    //
    //------------------------------------------------------------------------------------
    // Audio custom input output
    //------------------------------------------------------------------------------------
    //

    /**
     *
     * 发送自定义采集音频数据包
     *
     * @param data	音频数据包 BUFFER
     * @param dataLen	音频数据包的长度
     * @param param	音频数据信息（采样率，声道数，参考音频配置类）
     * @param channel 推流通道
     *
     */
    public static void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLen, ZegoAudioFrameParam param, ZegoPublishChannel channel) {
        // A null param becomes the default frame parameter and a null channel becomes MAIN, so
        // only data and dataLen must be supplied. Every call is logged, success included.
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }
        if (channel == null) {
            channel = ZegoPublishChannel.MAIN;
        }

        int errorCode = sendCustomAudioCapturePCMDataJni(data, dataLen, param.sampleRate.value(), param.channel.value(), channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_AUDIO_IO, "sendCustomAudioCapturePCMData", errorCode);
    }

    /**
     *
     * 发送自定义采集音频AAC数据包
     *
     * @param data	音频数据包 BUFFER
     * @param dataLen	音频数据包的长度
     * @param headerLen	音频数据头长度
     * @param referenceTimeMills 时间戳
     * @param param 音频数据信息（采样率和声道数，参考音频配置类）
     * @param channel 推流通道
     *
     */
    public static void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLen, int headerLen, long referenceTimeMills, ZegoAudioFrameParam param, ZegoPublishChannel channel) {
        // Same defaults as the PCM path. headerLen and the millisecond reference time are passed
        // as separate arguments before sample rate and channel count.
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }
        if (channel == null) {
            channel = ZegoPublishChannel.MAIN;
        }

        int errorCode = sendCustomAudioCaptureAACDataJni(data, dataLen, headerLen, referenceTimeMills, param.sampleRate.value(), param.channel.value(), channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_AUDIO_IO, "sendCustomAudioCaptureAACData", errorCode);
    }

    /**
     *
     * 拉取自定义渲染的音频数据
     *
     * @param data BUFFER 数据
     * @param dataLen BUFFER 数据长度
     * @param param 音频数据信息（采样率和声道数，参考音频配置类）
     *
     */
    public static void fetchCustomAudioRenderPCMData(ByteBuffer data, int dataLen, ZegoAudioFrameParam param) {
        // A null param becomes the default frame parameter, whose sample rate and channel count
        // are sent. Every call is logged, success included.
        if (param == null) {
            param = new ZegoAudioFrameParam();
        }

        int errorCode = fetchCustomAudioRenderPCMDataJni(data, dataLen, param.sampleRate.value(), param.channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_AUDIO_IO, "fetchCustomAudioRenderPCMData", errorCode);
    }

    /**
     *
     * 开启或者关闭自定义音频输入输出
     *
     * @param enable true：开启自定义音频输入输出，false：关闭自定义音频输入输出
     * @param config 自定义音频配置
     * @param channel 推流通道
     *
     */
    public static void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config, ZegoPublishChannel channel) {
        // A null config becomes a default ZegoCustomAudioConfig, whose sourceType supplies the
        // number sent. A null channel becomes MAIN.
        if (config == null) {
            config = new ZegoCustomAudioConfig();
        }
        if (channel == null) {
            channel = ZegoPublishChannel.MAIN;
        }

        int errorCode = enableCustomAudioIOJni(enable, config.sourceType.value(), channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.CUSTOM_AUDIO_IO, "enableCustomAudioIO", errorCode);
    }

    //
    //------------------------------------------------------------------------------------
    // Data record
    //------------------------------------------------------------------------------------
    //

    /**
     * 开始录制本地采集的数据
     *
     * @param config 配置
     * @param channel 推流通道
     */
    public static void startRecordingCapturedData(ZegoDataRecordConfig config, ZegoPublishChannel channel) {
        // A null config becomes a default one, whose filePath and recordType are then read. A null
        // channel defaults to MAIN inline.
        if (config == null) {
            config = new ZegoDataRecordConfig();
        }

        int errorCode = startRecordingCapturedDataJni(config.filePath, config.recordType.value(), channel == null? ZegoPublishChannel.MAIN.value(): channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.RECODER, "startRecordingCapturedData", errorCode);
    }

    /**
     *
     * 停止录制本地采集的数据
     *
     * @param channel 推流通道
     *
     */
    public static void stopRecordingCapturedData(ZegoPublishChannel channel) {
        // A null channel defaults to MAIN before its value is read.
        if(channel == null)
            channel = ZegoPublishChannel.MAIN;
        int errorCode = stopRecordingCapturedDataJni(channel.value());
        printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, ZegoInnerModule.RECODER, "stopRecordingCapturedData", errorCode);
    }

    /** 设置数据录制回调 */
    public static void setDataRecordEventHandler(IZegoDataRecordEventHandler handler) {
        // Receiver for both recording callbacks below; release clears it.
        iZegoDataRecordEventHandler = handler;
    }

    /**
     * Rebuilds a ZegoDataRecordConfig from the path and type number, so the handler sees the same
     * shape it passed to startRecordingCapturedData. State, type and channel are resolved with
     * lookup methods rather than ordinals.
     */
    public static void onCapturedDataRecordStateUpdate(final int state, final int errorCode, final String filePath, final int recordType, final int channel) {
        if (null == mUIHandler) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != iZegoDataRecordEventHandler) {
                    ZegoDataRecordConfig config = new ZegoDataRecordConfig();
                    config.filePath = filePath;
                    config.recordType = ZegoDataRecordType.getZegoDataRecordType(recordType);

                    iZegoDataRecordEventHandler.onCapturedDataRecordStateUpdate(ZegoDataRecordState.getZegoDataRecordState(state), errorCode, config, ZegoPublishChannel.getZegoPublishChannel(channel));
                }
            }
        });
    }

    /**
     * Packs duration and file size into a new ZegoDataRecordProgress and rebuilds the config the
     * same way as the state update.
     */
    public static void onCapturedDataRecordProgressUpdate(final long duration, final long currentFileSize, final String filePath, final int recordType, final int channel) {
        if (null == mUIHandler) {
            return;
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != iZegoDataRecordEventHandler) {
                    ZegoDataRecordProgress progress = new ZegoDataRecordProgress();
                    progress.currentFileSize = currentFileSize;
                    progress.duration = duration;

                    ZegoDataRecordConfig config = new ZegoDataRecordConfig();
                    config.filePath = filePath;
                    config.recordType = ZegoDataRecordType.getZegoDataRecordType(recordType);
                    iZegoDataRecordEventHandler.onCapturedDataRecordProgressUpdate(progress, config, ZegoPublishChannel.getZegoPublishChannel(channel));
                }
            }
        });
    }

    /**
     * A null config sends 0 for samples, channel and sample rate. With a config, its channel and
     * sampleRate enums must be non-null. The native result is neither checked nor logged.
     */
    public static void enableCustomAudioCaptureProcessing(boolean enable, ZegoCustomAudioProcessConfig config) {
        int samples = 0;
        int chn = 0;
        int sr = 0;
        if (config != null) {
            samples = config.samples;
            chn = config.channel.value();
            sr = config.sampleRate.value();
        }
        enableCustomAudioCaptureProcessingJni(enable, samples, chn, sr);
    }

    /**
     * Same defaults and unpacking as the captured-audio version, for remote audio.
     */
    public static void enableCustomAudioRemoteProcessing(boolean enable, ZegoCustomAudioProcessConfig config) {
        int samples = 0;
        int chn = 0;
        int sr = 0;
        if (config != null) {
            samples = config.samples;
            chn = config.channel.value();
            sr = config.sampleRate.value();
        }
        enableCustomAudioRemoteProcessingJni(enable, samples, chn, sr);
    }

    //
    //------------------------------------------------------------------------------------
    // Native INTERFACE
    //------------------------------------------------------------------------------------
    //

    public static native void setPlatformLanguageJni(int language);
    /**
     * Receives the flattened values built by setEngineConfig together with the config object
     * itself.
     */
    private static native void setEngineInitConfigToJni(ZegoEngineConfig engineConfig, boolean hasRenderConfig, int frameFormatSeries, boolean enableEngineRender, int renderBufferType,
                       boolean hasCaptureMainConfig, int mainBufferType, boolean hasCaptureAuxConfig, int auxBufferType, String logPath, long logSize, String advancedConfig);
    /**
     * Returns 0 on success; createEngine treats any other value as failure and returns null.
     */
    private static native int engineInitJni(long appid, String signKey, boolean isTestEnv, int scene, Context ctx);
    /**
     * destroyEngine calls this and returns without reading its result; the stored completion
     * callback is fired later by onEngineUninitUpdate.
     */
    private static native int engineUninitAsyncJni();
    /**
     * As with the other calls that feed the pending maps, the int returned is used as a request
     * sequence number, not as an error code.
     */
    public static native int getReliableMessageJni(String roomId, String type);
    private static native String getVersionJni();
    public static native void logInfoJni(String tag, String subTag, int level, int logLang, int logMod, int errorCode, String className, Object... args);
    /**
     * Used by destroyEngine to record that no engine existed.
     */
    public static native void logNoticeJni(String tag, String subTag);
    private static native void setDebugVerboseJni(boolean verbose, int language);
    private static native void uploadLogJni();
    private static native int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config);
    private static native int loginMultiRoomJni(String roomID, ZegoRoomConfig config);
    private static native int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config, String token);
    public static native int logoutRoomJni(String roomID);
    public static native int sendBroadcastMessageJni(String roomID, String message);
    private static native int sendBarrageMessageJni(String roomID, String message);
    public static native int sendCustomerMessageJni(String command, ZegoUser[] userList, String roomID);
    public static native int sendReliableMessageJni(String roomID, String type, String message, int category);
    public static native boolean isMicrophoneMutedJni();
    public static native int setStreamExtraInfoJni(String extraInfo, int channel);
    public static native int muteLocalAudioMixingJni(boolean mute);
    public static native int enableAudioMixingJni(boolean enable);
    public static native int muteMicrophoneJni(boolean mute);
    public static native int enableAudioCaptureDeviceJni(boolean enable);
    public static native int muteSpeakerJni(boolean mute);
    public static native int muteAudioOutputJni(boolean mute);
    public static native int enableCameraJni(boolean enable, int channel);
    public static native int useFrontCameraJni(boolean enable, int channel);
    public static native int setAppOrientationJni(int orientation, int channel);
    public static native int enableHardwareEncoderJni(boolean enable);
    public static native int enableBeautifyJni(int feature, int channel);
    public static native int setBeautifyOptionJni(ZegoBeautifyOption option, int channel);
    static native int sendSEIJni(byte[] data, int channel);
    public static native int enableHeadphoneMonitorJni(boolean enable);
    public static native int enableHeadphoneAECJni(boolean enable);
    public static native int setAudioMixingVolumeJniWithType(int volume, int type);
    public static native int setAudioMixingVolumeJni(int volume);
    public static native int startSoundLevelMonitorJni();
    public static native int stopSoundLevelMonitorJni();
    public static native int startFrequencySpectrumMonitorJni();
    public static native int stopFrequencySpectrumMonitorJni();
    public static native int setHeadphoneMonitorVolumeJni(int volume);
    public static native int enableAECJni(boolean enable);
    public static native int setAECModeJni(int mode);
    public static native int enableCheckPocJni(boolean enable);
    public static native boolean isSpeakerMutedJni();
    public static native int setVoiceChangerParamJni(float pitch);
    public static native int setReverbParamJni(float damping, float dryWetRatio, float reverberance, float roomSize);
    public static native int enableVirtualStereoJni(boolean enable, int angle);
    public static native int setAudioEqualizerGainJni(int bandIndex, float gain);
    public static native int enableAGCJni(boolean enable);
    public static native int enableANSJni(boolean enable);
    private static native int setANSModeJni(int mode);
    public static native int ZegoVideoMirrorModeJni(int miorrorMode, int channel);
    public static native int startPreviewJni(Object view, int viewMode, int backgroundColor, int channel);
    public static native int stopPreviewJni(int channel);
    public static native int setPlayVolumeJni(String streamID, int volume);
    public static native int setCaptureVolumeJni(int volume);
    public static native int mutePublishStreamAudioJni(boolean mute, int channel);
    public static native int mutePublishStreamVideoJni(boolean mute, int channel);
    public static native int mutePlayStreamAudioJni(String streamID, boolean mute);
    public static native int mutePlayStreamVideoJni(String streamID, boolean mute);
    public static native int setAudioConfigJni(int bitrate, int channel, int codecID);
    public static native int enableHardwareDecoderJni(boolean enable);
    public static native int enableDTXJni(boolean enable);
    public static native int enableVADJni(boolean enable);
    public static native int enableTrafficControlJni(boolean enable, int property);
    public static native int setMinVideoBitrateForTrafficControlJni(int bitrate, int mode);
    public static native int enableCustomVideoCaptureJni(boolean enable, ZegoCustomVideoCaptureConfig config, int channel);
    public static native int enableCustomVideoRenderJni(boolean enable, ZegoCustomVideoRenderConfig config);
    /**
     * strides is handed over as the param's own array.
     */
    private static native int sendCustomVideoCaptureRawDataJni(ByteBuffer data, int dataLength, int format, int[] strides, int width, int height, long timestamp, int channel, int rotation);
    public static native int sendCustomVideoCaptureEncodedDataJni(ByteBuffer data, int dataLength, int format, boolean isKeyFrame, int width, int height, ByteBuffer SEIData, int SEIDataLenth, long timestamp, int channel);
    public static native int setVideoConfigJni(ZegoVideoConfig config, int channel, int codecID);
    private static native ZegoAudioConfig getAudioConfigJni();
    public static native ZegoVideoConfig getVideoConfigJni(int channel);
    public static native int startPublishingStreamJni(String streamID, int channel);
    public static native int stopPublishingStreamJni(int channel);
    public static native int addPublishCdnUrlJni(String streamID, String targetURL);
    public static native int removePublishCdnUrlJni(String streamID, String targetURL);
    public static native int enablePublishDirectToCDNJni(boolean enable, ZegoCDNConfig config, int channel);
    public static native int setCapturePipelineScaleModeJni(int mode);
    public static native int setPreviewWatermarkPositionJni(int x, int y, int width, int height);
    public static native int setPublishWatermarkJni(ZegoWatermark watermark, boolean isPreviewVisible, int channel);
    public static native int setPublishWatermarkPositionJni(int x, int y, int width, int height);
    public static native int setWatermarkImagePathJni(String imagePath);
    public static native int startPlayingStreamJni(String streamID, Object view, int viewMode, int backgroundColor, ZegoCDNConfig cdnConfig, int videoLayer);
    public static native int stopPlayingStreamJni(String streamID);
    /**
     * Both mixer calls return the sequence number used to key their result callbacks.
     */
    public static native int startMixerJni(ZegoMixerTask task);
    public static native int stopMixerJni(ZegoMixerTask task);
    public static native int triggerCallback();
    public static native int setRoomExtraInfoJni(String roomID, String key, String value);
    private static native int setBuiltInSpeakerOnJni(boolean enable);
    /**
     * Raised by printDebugInfo for nonzero codes in the test environment when toasts are enabled.
     */
    private static native void showDebugMessageBoxJni(int language, int errorCode, String funcName, String message);
    /**
     * Returns the formatted entry that printDebugInfo checks; an empty result makes it stop.
     */
    public static native String printDebugInfoJni(int level, int lib_, String funcName, int errorCode, Object... args);
    public static native int setTestCase(int type, int value, String addtion, boolean bCall);

    //custom audio io
    private static native int enableCustomAudioIOJni(boolean enable, int sourceType, int channel);
    /**
     * The custom audio natives take primitives only; the Java wrappers have already applied
     * default params and the MAIN channel.
     */
    private static native int sendCustomAudioCapturePCMDataJni(ByteBuffer data, int length, int sampleRate, int channelCount, int channel);
    private static native int sendCustomAudioCaptureAACDataJni(ByteBuffer data, int length, int headerSize, long timestamp, int sampleRate, int channelCount, int channel);
    private static native int enableAudioDataCallbackJni(boolean enable, int bitmask, int sampleRate, int channelCount);
    private static native int fetchCustomAudioRenderPCMDataJni(ByteBuffer data, int length, int sampleRate, int channelCount);

    //record data
    private static native int startRecordingCapturedDataJni(String filePath, int recordType, int channel);
    private static native int stopRecordingCapturedDataJni(int channel);

    //custom video capture
    private static native int setCustomVideoCaptureFillModeJni(int fillMode, int channel);
    private static native int setCustomVideoCaptureFlipModeJni(int flipMode, int channel);
    private static native int sendCustomVideoCaptureTextureDataJni(int textureID, int width, int height, double timestamp, int channel);
    /**
     * Returns the texture for the given channel's number; the Java wrapper without arguments
     * always asks for MAIN.
     */
    private static native SurfaceTexture getCustomVideoCaptureSurfaceTextureJni(int channel);

    //custom audio processing
    private static native int enableCustomAudioCaptureProcessingJni(boolean enable, int samples, int channel, int sampleRate);
    private static native int enableCustomAudioRemoteProcessingJni(boolean enable, int samples, int channel, int sampleRate);
}
