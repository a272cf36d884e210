// Stand-in for Fresco's RoundingParams (com.facebook.fresco:fresco), not served here: only what the app calls.
package com.facebook.drawee.generic;

/** Holds rounding settings; nothing in the app applies them to a view. */
public class RoundingParams {

    private float cornersRadius;
    private boolean roundAsCircle;

    public static RoundingParams fromCornersRadius(float radius) {
        RoundingParams params = new RoundingParams();
        params.cornersRadius = radius;
        return params;
    }

    public RoundingParams setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        return this;
    }
}
