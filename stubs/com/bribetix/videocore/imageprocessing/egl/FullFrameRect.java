// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.videocore.imageprocessing.egl;

/**
 * Draws a texture over the whole surface. Here it draws nothing.
 */
public class FullFrameRect {

    private Texture2dProgram mProgram;

    public FullFrameRect(Texture2dProgram program) {
        mProgram = program;
    }

    /** A texture name for the camera's SurfaceTexture. */
    public int createTextureObject() {
        return 1;
    }

    public void drawFrame(int textureId, float[] texMatrix) {
    }

    public void release(boolean doEglCleanup) {
        mProgram = null;
    }
}
