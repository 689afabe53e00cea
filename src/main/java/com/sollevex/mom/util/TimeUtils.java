/*
 * Formats timestamps and durations as text and maps a month and day to a sign name; each timestamp
 * format builds a new SimpleDateFormat with the China locale on every call, and getTime only
 * forwards to timestampToStr.
 */
package com.sollevex.mom.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Thirteen entries: index month-1 is the sign a month starts in and index month the sign it
     * ends in, so the last days of month 12 reach the repeated first sign at index 12.
     */
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    // The day of each month on which the next sign begins.
    private static final int[] SIGN_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    public static String timestampToStr(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String getTime(long millis, String pattern) {
        return timestampToStr(millis, pattern);
    }

    /**
     * Today: "HH:mm"; yesterday: "昨天 HH:mm"; this year: "MM-dd HH:mm"; earlier: "yyyy-MM-dd".
     */
    public static String getChatTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return timestampToStr(millis, "yyyy-MM-dd");
        }
        // Both dates are in the same year here, so a difference of 0 or 1 means today or
        // yesterday; a future timestamp gives a negative difference and falls to the month-day
        // format.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return timestampToStr(millis, "HH:mm");
        } else if (days == 1) {
            return "昨天 " + timestampToStr(millis, "HH:mm");
        }
        return timestampToStr(millis, "MM-dd HH:mm");
    }

    /**
     * month is 1-based.
     */
    public static String getConstellation(int month, int day) {
        // Example: month 3, day 25: 25 is not below SIGN_START_DAYS[2] = 21, so CONSTELLATIONS[3]
        // is returned, while day 10 gives CONSTELLATIONS[2]; a month outside 1..12 throws
        // ArrayIndexOutOfBoundsException.
        return day < SIGN_START_DAYS[month - 1] ? CONSTELLATIONS[month - 1] : CONSTELLATIONS[month];
    }

    public static String secondsToHMS(int seconds) {
        // Example: 3725 seconds gives 01:02:05; hours are not capped, so 360000 seconds prints
        // 100:00:00.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String secondsToMS(int seconds) {
        // Minutes are not capped at 59: 3725 seconds gives 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
