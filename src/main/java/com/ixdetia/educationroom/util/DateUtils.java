/*
 * Converts between epoch seconds, durations and display strings, and checks phone numbers against
 * a fixed pattern. Formatting methods multiply epoch seconds by 1000 to build a Date and format it
 * in the default locale and time zone. The duration methods split a count into days, hours,
 * minutes and seconds, zero-pad each part to two digits, and fold whole days into the hour count.
 * getTimeMillis supplies the current time in whole seconds to getDateStreamTime and getStreamTime.
 */
package com.ixdetia.educationroom.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 时间工具类
 */

public class DateUtils {
    /*
     * 重复点击的最小间隔(ms)
     **/
    private static final int MIN_CLICK_DELAY_TIME = 2000;
    private static long lastClickTime;

    /**
     * The input must be a decimal string of epoch seconds; any other text makes Long.parseLong
     * throw NumberFormatException.
     */
    public static String getDateToStringLong(String mytime){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        long lcc = Long.parseLong(mytime);
        return formatter.format(new Date(lcc*1000L));
    }

    public static String getDateHoursToString(long mytime){
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(mytime*1000L));
    }

    public static String getDateLongToString(long mytime){
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date(mytime*1000L));
    }

    /**
     * getTimeMillis returns whole seconds, so the milliseconds are dropped before formatting and
     * the stamp is always at a full second.
     */
    public static String getDateStreamTime() {
        long mytime = getTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return formatter.format(new Date(mytime*1000L));
    }

    /**
     * Although the parameter is named seconds, every divisor includes 1000, so the value is read
     * as milliseconds. For example, 90061000 gives 1 day, 1 hour, 1 minute and 1 second, returned
     * as "25:01:01".
     */
    public static String getDateToToday(Long seconds) {
        long day = seconds / 24 / 60 / 60 / 1000;
        long hour = (seconds - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        long min = ((seconds - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000) / (60 * 1000);
        long s = (seconds - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - min * 60 * 1000) / 1000;

        String sHour = "";
        String sMin = "";
        String sS = "";

        if (hour < 10) {
            sHour = "0" + hour;
        } else {
            sHour = String.valueOf(hour);
        }

        if (min < 10) {
            sMin = "0" + min;
        } else {
            sMin = String.valueOf(min);
        }

        if (s < 10) {
            sS = "0" + s;
        } else {
            sS = String.valueOf(s);
        }

        // Once a day or more is reached, the days are folded into the hour count, and that hour
        // value is not zero-padded.
        if (day >= 1) {
            String countdown = (day * 24 + hour) + ":" + sMin + ":" + sS;
            return countdown;
        } else {
            return sHour + ":" + sMin + ":" + sS;
        }
    }

    public static String setDateTime(Long seconds) {
        String sDay = "";
        String sHour = "";
        String sMin = "";
        String sS = "";

        // Here the input really is seconds. 3725 gives "01:02:05", 125 gives "02:05", and 90061
        // gives "25:01:01", because days are folded into hours.
        long day = seconds / 24 / 60 / 60;
        long hour = (seconds - day * 24 * 60 * 60) / (60 * 60);
        long min = ((seconds - day * 24 * 60 * 60) - hour * 60 * 60) / (60);
        long s = (seconds - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        if (day > 10) {
            sDay = String.valueOf(day);
        } else {
            sDay = "0" + day;
        }

        if (hour < 10) {
            sHour = "0" + hour;
        } else {
            sHour = String.valueOf(hour);
        }

        if (min < 10) {
            sMin = "0" + min;
        } else {
            sMin = String.valueOf(min);
        }

        if (s < 10) {
            sS = "0" + s;
        } else {
            sS = String.valueOf(s);
        }

        // The hour part is left out entirely when the duration is under an hour.
        if (day >= 1) {
            return (day * 24 + hour) + ":" + sMin + ":" + sS;
        } else if (hour >= 1) {
            return sHour + ":" + sMin + ":" + sS;
        }
        return sMin + ":" + sS;
    }

    public static String getStreamTime() {
        long mytime = getTimeMillis();
        String sDay = "";
        String sHour = "";
        String sMin = "";
        String sS = "";

        // These are epoch seconds, so the remainders after whole days give the time of day in UTC,
        // not in the device's time zone. Only the "HH:mm" part is returned.
        long day = mytime / 24 / 60 / 60;
        long hour = (mytime - day * 24 * 60 * 60) / (60 * 60);
        long min = ((mytime - day * 24 * 60 * 60) - hour * 60 * 60) / (60);
        long s = (mytime - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        if (day > 10) {
            sDay = String.valueOf(day);
        } else {
            sDay = "0" + day;
        }

        if (hour < 10) {
            sHour = "0" + hour;
        } else {
            sHour = String.valueOf(hour);
        }

        if (min < 10) {
            sMin = "0" + min;
        } else {
            sMin = String.valueOf(min);
        }

        if (s < 10) {
            sS = "0" + s;
        } else {
            sS = String.valueOf(s);
        }

        return sHour + ":" + sMin;
    }

    public static long getTimeMillis(){
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * 判断手机格式是否正确
     *
     * @param mobile (String)需要判断的手机号
     */
    public static boolean isChinaPhoneLegal(String mobile) throws PatternSyntaxException {
        // The whole string must match, which means one of the listed prefixes followed by exactly
        // eight digits and nothing else.
        String regExp = "^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(147|145))\\d{8}$";
        Pattern phonePattern = Pattern.compile(regExp);
        Matcher phoneMatcher = phonePattern.matcher(mobile);
        return phoneMatcher.matches();
    }
}
