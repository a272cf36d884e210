package com.talrivel.newdemo.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dates and durations as the screens show them. The server sends times as "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtils {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})");

    /** A play position or length in milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formateDuration(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * A lesson's time span: "03月07日 19:00-21:00" on one day, "03月07日 19:00-03月08日 01:00" across days.
     * Texts that don't parse are shown joined as they are.
     */
    public static String getTimeType(String lessonStartTime, String lessonEndTime) {
        if (TextUtils.isEmpty(lessonStartTime) || TextUtils.isEmpty(lessonEndTime)) {
            return TextUtils.isEmpty(lessonStartTime) ? (lessonEndTime == null ? "" : lessonEndTime) : lessonStartTime;
        }
        Date start = parse(lessonStartTime);
        Date end = parse(lessonEndTime);
        if (start == null || end == null) {
            return lessonStartTime + "-" + lessonEndTime;
        }
        SimpleDateFormat day = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String startDay = day.format(start);
        String endDay = day.format(end);
        String text = startDay + " " + time.format(start) + "-";
        return startDay.equals(endDay) ? text + time.format(end) : text + endDay + " " + time.format(end);
    }

    /**
     * A sign-in date as the check-in calendar keys its marks: "year-month-day" without leading zeros ("2018-3-7").
     * Takes "yyyy-MM-dd[ HH:mm:ss]" or a time stamp in milliseconds; returns "" for anything else.
     */
    public static String getDataCheckInTime(String signDate) {
        if (TextUtils.isEmpty(signDate)) {
            return "";
        }
        String text = signDate.trim();
        Matcher matcher = DATE.matcher(text);
        if (matcher.find()) {
            return Integer.parseInt(matcher.group(1)) + "-" + Integer.parseInt(matcher.group(2)) + "-"
                    + Integer.parseInt(matcher.group(3));
        }
        if (text.matches("\\d{10,13}")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(text.length() == 10 ? Long.parseLong(text) * 1000 : Long.parseLong(text));
            return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                    + calendar.get(Calendar.DAY_OF_MONTH);
        }
        return "";
    }

    /** The current year, e.g. "2024". */
    public static String getSysYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    private static Date parse(String text) {
        String value = text.trim();
        for (String format : new String[]{SERVER_FORMAT, "yyyy-MM-dd HH:mm"}) {
            try {
                SimpleDateFormat parser = new SimpleDateFormat(format, Locale.CHINA);
                parser.setLenient(false);
                return parser.parse(value);
            } catch (ParseException ignored) {
                // try the next format
            }
        }
        return null;
    }
}
