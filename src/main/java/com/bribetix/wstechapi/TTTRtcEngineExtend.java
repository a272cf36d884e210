/*
 * Declares extra engine operations beyond the base RTC API: creating and destroying image, texture
 * and BoxSurfaceView renderers, forcing software or hardware video encoding or decoding, capping
 * hardware decoder size and muting RTMP-published audio.
 */
package com.bribetix.wstechapi;

import android.content.Context;
import android.view.SurfaceView;

import com.bribetix.videocore.BoxSurfaceView;
import com.bribetix.videocore.TTTImageView;
import com.bribetix.videocore.TTTextureView;

public interface TTTRtcEngineExtend {

    /************************************************************
     **************************TTTRTC 扩展********************
     ************************************************************/

    /**销毁图片渲染器**/
    @Deprecated
    int destoryRendererImageView(long renderUid, SurfaceView localView);

    /**创建图片渲染器**/
    @Deprecated
    TTTImageView createRendererImageView(long uid, SurfaceView localView);

    /**创建一个BoxSurfaceView**/
    BoxSurfaceView createBoxSurfaceView(Context context);

    /**销毁一个BoxSurfaceView**/
    void destoryBoxSurfaceView(BoxSurfaceView remoteVideoRenderView);

    /**
     * Texture counterpart of the deprecated image-view pair above; its destroy call takes the same
     * uid and view but returns nothing.
     */
    TTTextureView createRendererTextureView(long uid, SurfaceView localView);
    void desotryRendererTextureView(long uid, SurfaceView localView);
    /**
     * The int results of these switches are return codes whose values this interface does not
     * define.
     */
    int forceVideoDecodeSoftware(boolean enable);
    int forceVideoDecodeHardware(boolean enable);
    /**
     * Takes only a width; no height is passed.
     */
    int setHardwareDecoderSize(int width);
    int forceVideoEncodeSoftware(boolean enable);
    int muteRtmpPublishAudioStream(boolean mute);
}
