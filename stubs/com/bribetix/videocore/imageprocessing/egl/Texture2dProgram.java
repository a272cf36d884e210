// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.videocore.imageprocessing.egl;

/**
 * The GL program that draws the camera texture; there is none here.
 */
public class Texture2dProgram {
}
