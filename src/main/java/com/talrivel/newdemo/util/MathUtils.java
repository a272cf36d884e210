package com.talrivel.newdemo.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for prices and percentages (doubles added directly drift, e.g. 0.1 + 0.2).
 */
public class MathUtils {

    /** The sum of two amounts, rounded half-up to {@code scale} decimals. */
    public static double add(double v1, double v2, int scale) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2)))
                .setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** A value rounded half-up to {@code scale} decimals, as text ("87" for 86.5 at scale 0). */
    public static String setScale(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
