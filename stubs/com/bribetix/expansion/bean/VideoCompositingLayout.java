// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.expansion.bean;

/**
 * How the videos of a room are laid out in the mixed video.
 */
public class VideoCompositingLayout {

    public Region[] regions;

    public static class Region {
        public int zOrder;
        public double x;
        public double y;
        public double width;
        public double height;
    }
}
