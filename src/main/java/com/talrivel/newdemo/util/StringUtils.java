package com.talrivel.newdemo.util;

/**
 * Text helpers.
 */
public class StringUtils {

    /**
     * The length of a text in "characters" as the app limits it: a Chinese character counts 1, any other character
     * (letter, digit, punctuation) counts half; the total is rounded up. Null counts 0.
     */
    public static double signTextLength(String text) {
        if (text == null) {
            return 0;
        }
        double length = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            length += (c >= '\u4e00' && c <= '\u9fa5') ? 1 : 0.5;
        }
        return Math.ceil(length);
    }
}
