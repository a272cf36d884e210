// Stand-in for Youth Banner 1.4.x (com.youth.banner:banner), not served here: only what the app calls.
package com.youth.banner.listener;

/**
 * Told about taps on banner images.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
