package com.ixdetia.educationroom.tttSdk;

import android.content.Context;

import com.bribetix.wstechapi.TTTRtcEngine;

/**
 * 创建 TTT 视频引擎; 引擎的回调经 MyTTTRtcEngineEventHandler 交给教室界面.
 */
public class TTTSDK {

    private TTTSDK() {
    }

    /**
     * 创建引擎, 回调交给教室界面
     *
     * @param context        应用上下文
     * @param appId          TTT 应用ID
     * @param eventInterface 接收回调的教室界面
     */
    public static void init(Context context, String appId, SdkEventInterface eventInterface) {
        TTTRtcEngine.create(context, appId, new MyTTTRtcEngineEventHandler(context, eventInterface));
    }

    /**
     * 创建引擎 (只用它的播放器时), 回调只以广播发出
     *
     * @param context 应用上下文
     * @param appId   TTT 应用ID
     */
    public static void init(Context context, String appId) {
        TTTRtcEngine.create(context, appId, new MyTTTRtcEngineEventHandler(context));
    }
}
