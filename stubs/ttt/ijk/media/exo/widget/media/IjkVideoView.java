// Stand-in for the TTT build of ijkplayer (not available here): lets the code run; plays nothing.
package ttt.ijk.media.exo.widget.media;

import android.content.Context;
import android.widget.FrameLayout;

import ttt.ijk.media.exo.tttextra.OnInfoListener;
import ttt.ijk.media.exo.tttextra.OnVoluemeReportCallBack;
import ttt.ijk.media.exo.tttextra.RtmpPullStatusBean;
import ttt.ijk.media.player.IMediaPlayer;

/**
 * The player's view. It plays nothing and stays empty: it keeps the stream's address and listeners, and never
 * reports rendering, an error, volume or SEI.
 */
public class IjkVideoView extends FrameLayout {

    private String mVideoPath;
    private int mAspectRatio;
    private boolean mPlaying;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnErrorListener mOnLogReportErrorListener;
    private OnInfoListener mOnLogReportListener;
    private OnRenderingStart mOnRenderingStart;
    private OnVoluemeReportCallBack mOnVoluemeReportCallBack;
    private OnVideoSeiReportCallBack mOnVideoSeiReportCallBack;
    /**
     * Nothing in this stub ever writes to this bean, so every frame rate, bitrate and delay that
     * getPullStatusBean returns stays 0, whereas a player pulling a live stream would fill these
     * fields in.
     */
    private final RtmpPullStatusBean mPullStatusBean = new RtmpPullStatusBean();

    public IjkVideoView(Context context) {
        super(context);
    }

    public void setVideoPath(String path) {
        mVideoPath = path;
    }

    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    public void start() {
        mPlaying = mVideoPath != null;
    }

    public void stopPlayback() {
        mPlaying = false;
    }

    public void release(boolean clearTargetState) {
        mPlaying = false;
    }

    public void stopBackgroundPlay() {
    }

    public RtmpPullStatusBean getPullStatusBean() {
        return mPullStatusBean;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnRenderingStart(OnRenderingStart listener) {
        mOnRenderingStart = listener;
    }

    public void setOnLogReportListener(OnInfoListener listener) {
        mOnLogReportListener = listener;
    }

    public void setOnLogReportErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnLogReportErrorListener = listener;
    }

    public void setOnVoluemeReportCallBack(OnVoluemeReportCallBack callBack) {
        mOnVoluemeReportCallBack = callBack;
    }

    public void setOnVideoSeiReportCallBack(OnVideoSeiReportCallBack callBack) {
        mOnVideoSeiReportCallBack = callBack;
    }

    /** The first video frame was shown. */
    public interface OnRenderingStart {
        void onRendering();
    }

    public interface OnVideoSeiReportCallBack {
        void onH264SeiReport(String sei);
    }
}
