/*
 * Connects audio-engine callbacks to the GlobalHolder singleton. Encoded frames, capture-stop and
 * play-finish events are passed straight through. The PCM hooks copy the requested slice into a
 * new array and return whatever the holder's handler gives back. Recording and playout each keep
 * one direct ByteBuffer, reused while the requested size stays the same.
 */
package com.bribetix.expansion;

import com.bribetix.audiocore.TTTAudioeApiExpansionCallBack;
import com.bribetix.library.GlobalHolder;
import com.bribetix.utils.PviewLog;

import java.nio.ByteBuffer;

public class TTTAudioApiExpansionImpl implements TTTAudioeApiExpansionCallBack {
    /**
     * Recording buffer, reallocated only when a request's size differs from mWrarLastNeedMemory.
     */
    private ByteBuffer wrarByteBuffer;
    private int mWrarLastNeedMemory;

    /**
     * Playout counterpart of the recording buffer, kept by the same size rule.
     */
    private ByteBuffer wratByteBuffer;
    private int mWratLastNeedMemory;

    @Override
    public void encodedAudioCallBack(byte[] encodeData) {
        GlobalHolder.getInstance().notifyAudioDataToWrite(encodeData);
    }

    @Override
    public void releaseAudioResources() {
        GlobalHolder.getInstance().notifyAudioCaptureStop();
    }

    @Override
    public void notifyAudioplayFinish(int audioID) {
        // -1 signals the end of audio mixing; any other value is passed on as an effect ID.
        if (audioID == -1) {
            GlobalHolder.getInstance().notifyAudioMixingPlayFinish();
        } else {
            GlobalHolder.getInstance().notifyPlayEffectFinish(audioID);
        }
    }

    @Override
    public byte[] onRecordPCMDataProccessed(byte[] orginalData, int offset, int size, int samplerate, boolean stereo) {
        // Copies bytes offset to offset+size so the handler gets a zero-based array of exactly
        // size bytes; stereo is passed as 2 channels, mono as 1.
        byte[] pcmData = new byte[size];
        System.arraycopy(orginalData, offset, pcmData, 0, size);
        return GlobalHolder.getInstance().notifyLocalAudioData(pcmData, size, samplerate, stereo ? 2 : 1);
    }

    @Override
    public byte[] onPlaybackPCMData(byte[] orginalData, int offset, int size, int samplerate, boolean stereo) {
        byte[] pcmData = new byte[size];
        System.arraycopy(orginalData, offset, pcmData, 0, size);
        return GlobalHolder.getInstance().notifyRemoteAudioData(pcmData, size, samplerate, stereo ? 2 : 1);
    }

    @Override
    public byte[] OnRemoteAndLocalMixPCMData(byte[] orginalData, int offset, int size, int samplerate, boolean stereo) {
        byte[] pcmData = new byte[size];
        System.arraycopy(orginalData, offset, pcmData, 0, size);
        return GlobalHolder.getInstance().notifyLocalAndRemoteAudioData(pcmData, size, samplerate, stereo ? 2 : 1);
    }

    @Override
    public ByteBuffer wrarAllocateDirect(int needMemory) {
        // For example, requests of 960, 960 and then 1920 allocate twice, and the 960-byte buffer
        // is no longer returned. A request of 0 passes the zero check every time, so it
        // reallocates on each call.
        if (mWrarLastNeedMemory == 0 || mWrarLastNeedMemory != needMemory) {
            PviewLog.amd("WebRtcAudioRecord", "initRecording allocateDirect invoked! mWrarLastNeedMemory: " + mWrarLastNeedMemory + "| needMemory : " + needMemory);
            wrarByteBuffer = ByteBuffer.allocateDirect(needMemory);
            mWrarLastNeedMemory = needMemory;
        }
        return wrarByteBuffer;
    }

    @Override
    public ByteBuffer wratAllocateDirect(int needMemory) {
        // Same size-keyed reuse as the recording path.
        if (mWratLastNeedMemory == 0 || mWratLastNeedMemory != needMemory) {
            PviewLog.amd("WebRtcAudioTrack", "initPlayout allocateDirect invoked! mWratLastNeedMemory: " + mWratLastNeedMemory + "| needMemory : " + needMemory);
            wratByteBuffer = ByteBuffer.allocateDirect(needMemory);
            mWratLastNeedMemory = needMemory;
        }
        return wratByteBuffer;
    }
}
