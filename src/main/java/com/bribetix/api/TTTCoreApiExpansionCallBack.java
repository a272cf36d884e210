package com.bribetix.api;

import android.os.Message;

import com.bribetix.bean.TTTDelayMessageBean;
import com.bribetix.expansion.inter.TTTRtcEngineEventInter;

import java.util.List;

/**
 * handleApiExpansion chooses its work from code. The length and types of objects depend on that
 * code, and so does the meaning of the returned value.
 */
public interface TTTCoreApiExpansionCallBack {
    int EXTERNAL_AUDIO_STATUS=100;
    int EXTERNAL_VIDEO_STATUS=101;
    int EXTERNAL_LOCAL_VIDEO_STATUS=102;
    int EXTERNAL_LOCAL_AUDIO_STATUS=103;
    int CHAT_EVENT_HANDLE=300;

    /**
     * @param code    类型
     * @param objects 返回数据对象
     */
    Object handleApiExpansion(int code,Object... objects);

    /**
     * @param eventI      java返回接口
     * @param mWorkHandler jni方法
     * @param msgBeans    消息集合
     * @param msg 消息
     */
     boolean receiveCallBackEvent(TTTRtcEngineEventInter eventI, JniWorkerThread mWorkHandler, List<TTTDelayMessageBean> msgBeans, Message msg);
}
