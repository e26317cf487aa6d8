/*
 * Turns millisecond counts into text by integer division with the unit constants, so partial units
 * are dropped, not rounded. The server's date-time pattern sits in one shared formatter.
 */
package com.peldalix.client.kit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtils {

    /**
     * The server's date-time format, e.g. "2019-05-01 20:30:00". SimpleDateFormat is not
     * thread-safe, so this is for the main thread.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    private static final long SECOND = 1000;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Splits millis into days, hours, minutes and seconds and writes them as plain numbers into
     * parts[0..3]; parts must have room for four. 90061000 ms gives "1", "1", "1", "1".
     */
    public static void formatDuration(long millis, String[] parts) {
        parts[0] = String.valueOf(millis / DAY);
        // Each part divides the remainder left by the next larger unit, so hours stay 0 to 23 and
        // minutes and seconds stay 0 to 59.
        parts[1] = String.valueOf(millis % DAY / HOUR);
        parts[2] = String.valueOf(millis % HOUR / MINUTE);
        parts[3] = String.valueOf(millis % MINUTE / SECOND);
    }

    /**
     * How long ago the moment given in epoch milliseconds (as text) was: under a minute "刚刚",
     * then "N分钟前", "N小时前", "N天前" up to 30 days, and the date (yyyy-MM-dd) after that.
     */
    public static String formatRelativeTime(String millis) {
        // A string that is not a whole number throws NumberFormatException.
        long time = Long.parseLong(millis);
        long elapsed = System.currentTimeMillis() - time;
        // A time in the future gives a negative elapsed value and so also shows as "刚刚".
        if (elapsed < MINUTE) {
            return "刚刚";
        }
        if (elapsed < HOUR) {
            // 119 seconds gives 1, since division truncates.
            return elapsed / MINUTE + "分钟前";
        }
        if (elapsed < DAY) {
            return elapsed / HOUR + "小时前";
        }
        if (elapsed < 30 * DAY) {
            return elapsed / DAY + "天前";
        }
        // A new formatter with a date-only pattern, separate from the shared one.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
