// Stand-in for the TTT build of ijkplayer (not available here): lets the code run; plays nothing.
package ttt.ijk.media.exo.widget.media;

import android.content.Context;

import ttt.ijk.media.exo.tttextra.OnVoluemeReportCallBack;

/**
 * An audio-only player. It plays nothing: it keeps the stream's address.
 */
public class IjkAudioPlayer {

    private final Context mContext;
    private String mChannelName;
    private boolean mPlaying;
    private OnVoluemeReportCallBack mOnVoluemeReportCallBack;

    public IjkAudioPlayer(Context context) {
        mContext = context;
    }

    public void setChannelName(String channelName) {
        mChannelName = channelName;
    }

    public void start() {
        mPlaying = mChannelName != null;
    }

    public void stopPlayback() {
        mPlaying = false;
    }

    public void release(boolean clearTargetState) {
        mPlaying = false;
    }

    public void setOnVoluemeReportCallBack(OnVoluemeReportCallBack callBack) {
        mOnVoluemeReportCallBack = callBack;
    }
}
