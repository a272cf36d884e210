package com.talrivel.newdemo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers about dates for the app's screens.
 */
public class AppUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Whether {@code time} lies between {@code beginTime} and {@code endTime} (both included); all three are dates
     * such as "2019-05-01 12:00:00" (or "2019-05-01"). False when one of them cannot be read.
     */
    public static boolean isInDate(String time, String beginTime, String endTime) {
        Date date = parse(time);
        Date begin = parse(beginTime);
        Date end = parse(endTime);
        if (date == null || begin == null || end == null) {
            return false;
        }
        return !date.before(begin) && !date.after(end);
    }

    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(text.trim());
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }
}
