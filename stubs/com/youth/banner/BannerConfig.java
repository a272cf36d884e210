// Stand-in for Youth Banner 1.4.x (com.youth.banner:banner), not served here: only what the app calls.
package com.youth.banner;

/**
 * Banner options.
 */
public class BannerConfig {

    /** Indicator on the right (see Banner.setIndicatorGravity). */
    public static final int RIGHT = 7;
}
