/*
 * Holds a lazily built, single ZegoSDK instance that creates and destroys the process-wide
 * ZegoExpressEngine. initZegoSDK wraps the caller's ZegoSDKEventInterface in a
 * ZegoEngineEventHandler, then creates the engine with it. It then turns on hardware decoding and
 * encoding and verbose debug output in Chinese. It has to run before ZegoRoomLiveHelp uses the
 * engine.
 */
package com.ixdetia.educationroom.zegoLive.zegoSdk;

import android.app.Application;

import com.ixdetia.educationroom.constant.Constant;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoScenario;

/**
 * Description: zego sdk
 */
public class ZegoSDK {
    private ZegoSDK() {
    }

    /**
     * volatile, so a thread passing the unlocked null check sees a fully built instance.
     */
    private static volatile ZegoSDK singleton = null;

    public static ZegoSDK getInstance() {
        if (singleton == null) {
            synchronized (ZegoSDK.class) {
                if (singleton == null) {
                    singleton = new ZegoSDK();
                }
            }
        }
        return singleton;
    }


    public void initZegoSDK(Application application, ZegoSDKEventInterface zegoSDKEventInterface) {
        ZegoEngineEventHandler zegoEngineEventHandler = new ZegoEngineEventHandler(zegoSDKEventInterface);
        ZegoExpressEngine engine = ZegoExpressEngine.createEngine(Constant.ZEGO_APPID
                , Constant.ZEGO_APPSIGN
                , false, ZegoScenario.GENERAL, application, zegoEngineEventHandler);

        engine.enableHardwareDecoder(true);
        engine.enableHardwareEncoder(true);
        engine.setDebugVerbose(true, ZegoLanguage.CHINESE);
    }

    public void destroySDK() {
        // Passes no completion callback when destroying the engine.
        ZegoExpressEngine.destroyEngine(null);
    }

}
