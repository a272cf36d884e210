// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.audiocore;

import java.nio.ByteBuffer;

/**
 * What the audio core asks of the engine.
 */
public interface TTTAudioeApiExpansionCallBack {

    void encodedAudioCallBack(byte[] encodeData);

    void releaseAudioResources();

    void notifyAudioplayFinish(int audioID);

    byte[] onRecordPCMDataProccessed(byte[] orginalData, int offset, int size, int samplerate, boolean stereo);

    byte[] onPlaybackPCMData(byte[] orginalData, int offset, int size, int samplerate, boolean stereo);

    byte[] OnRemoteAndLocalMixPCMData(byte[] orginalData, int offset, int size, int samplerate, boolean stereo);

    ByteBuffer wrarAllocateDirect(int needMemory);

    ByteBuffer wratAllocateDirect(int needMemory);
}
