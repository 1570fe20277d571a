package com.wrq.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server times are "yyyy-MM-dd HH:mm:ss" strings; durations and instants are in milliseconds
 * unless a name says seconds.
 */
public final class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    /**
     * Milliseconds of a server time; 0 when it is empty or malformed.
     */
    public static long parseTime(String time) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A server time as "刚刚", "N分钟前", "N小时前", "N天前", or the date for older times.
     */
    public static String getTimeAgo(String time) {
        long then = parseTime(time);
        if (then == 0) {
            return time == null ? "" : time;
        }
        long minutes = (System.currentTimeMillis() - then) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    /**
     * A span of milliseconds as "D天HH时MM分SS秒" (days only when there are some).
     */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long days = seconds / 86400;
        String rest = String.format(Locale.CHINA, "%02d时%02d分%02d秒", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return days > 0 ? days + "天" + rest : rest;
    }

    /**
     * A span of milliseconds as a clock reading "mm:ss", or "HH:mm:ss" from an hour up.
     */
    public static String formatTimeOfDay(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A Unix time in seconds as a server time string.
     */
    public static String formatDateTime(long seconds) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * The current Unix time in seconds, as text.
     */
    public static String nowSeconds() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
