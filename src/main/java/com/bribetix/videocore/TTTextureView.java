/*
 * Wraps TextureView and passes its surface lifecycle to an external listener, tagging each surface
 * with a random UUID made when the texture becomes available. A second listener hears only the
 * first rendered frame after each surface is created. If no lifecycle listener is set at that
 * moment, no id is made, and later size-change and destroy calls carry the previous id or null.
 */
package com.bribetix.videocore;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.bribetix.utils.PviewLog;

import java.util.UUID;

public class TTTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "TTTextureView";

    private SufaceTextureListener mSufaceTextureListener;
    private SufaceTextureRenderListener mSufaceTextureRenderListener;
    private String mSurfaceTextureId;

    public void setmSufaceTextureListener(SufaceTextureListener mSufaceTextureListener) {
        this.mSufaceTextureListener = mSufaceTextureListener;
    }

    public void setmSufaceTextureRenderListener(SufaceTextureRenderListener mSufaceTextureRenderListener) {
        this.mSufaceTextureRenderListener = mSufaceTextureRenderListener;
    }

    /**
     * Makes surfaceTextureRender fire once per surface lifetime; onSurfaceTextureDestroyed resets
     * it.
     */
    private boolean mReportRender;

    /**
     * setOpaque(false) lets content behind the view show through where nothing has been drawn.
     */
    public TTTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
        setOpaque(false);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        PviewLog.rv_d(TAG, "onSurfaceTextureAvailable...");
        if (mSufaceTextureListener != null) {
            // A fresh id for each available texture lets the listener tell a recreated surface
            // from the old one.
            mSurfaceTextureId = UUID.randomUUID().toString();
            mSufaceTextureListener.surfaceTextureCreated(mSurfaceTextureId, surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        PviewLog.rv_d(TAG, "onSurfaceTextureSizeChanged...");
        if (mSufaceTextureListener != null) {
            // Resizes the texture's buffer to the new view size before notifying, but only when a
            // listener is set.
            surface.setDefaultBufferSize(width, height);
            mSufaceTextureListener.surfaceTextureSizeChanged(mSurfaceTextureId, surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        PviewLog.rv_d(TAG, "onSurfaceTextureDestroyed...");
        if (mSufaceTextureListener != null) {
            mSufaceTextureListener.surfaceTextureDestory(mSurfaceTextureId, surface);
        }

        mReportRender = false;
        // Returning true lets TextureView release the SurfaceTexture itself after this callback.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (mSufaceTextureRenderListener != null) {
            if (!mReportRender) {
                mSufaceTextureRenderListener.surfaceTextureRender();
                mReportRender = true;
            }
        }
    }

    public interface SufaceTextureListener {
        void surfaceTextureCreated(String surfaceId, SurfaceTexture surface, int width, int height);

        void surfaceTextureSizeChanged(String surfaceId, SurfaceTexture surface, int width, int height);

        void surfaceTextureDestory(String surfaceId, SurfaceTexture surface);
    }

    public interface SufaceTextureRenderListener {
        void surfaceTextureRender();
    }

}
