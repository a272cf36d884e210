// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.videocore.imageprocessing.egl;

import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * The EGL context of the local preview. Without video it makes no surfaces: each create returns null and
 * makeCurrent fails, so nothing is drawn.
 */
public class EGLHelper14 {

    public void eglInit(int shareType) {
    }

    public EGLSurface createOffscreenSurface() {
        return null;
    }

    public EGLSurface createWindowSurface(Surface surface) {
        return null;
    }

    public boolean makeCurrent(EGLSurface surface) {
        return false;
    }

    public boolean swapBuffers(EGLSurface surface) {
        return false;
    }

    public void setPresentationTime(EGLSurface surface, long nsecs) {
    }

    public void destorySurface(EGLSurface surface) {
    }

    public void destory() {
    }
}
