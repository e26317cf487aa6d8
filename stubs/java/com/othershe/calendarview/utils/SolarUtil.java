/*
 * Replacement for othershe CalendarView's SolarUtil (not served), with the app's getsixmoth.
 */
package com.othershe.calendarview.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SolarUtil {

    /** The weekday of a "yyyy-MM-dd" date: 0 for Sunday up to 6 for Saturday. */
    public static int dateToWeek(String date) {
        return toCalendar(date).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /**
     * Six month labels "yyyy-MM" for a "yyyy-MM-dd" date: its own month first, then the five
     * months before it, latest first.
     */
    public static List<String> getsixmoth(String date) {
        Calendar calendar = toCalendar(date);
        List<String> months = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            months.add(String.format(Locale.US, "%d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
            calendar.add(Calendar.MONTH, -1);
        }
        return months;
    }

    private static Calendar toCalendar(String date) {
        String[] parts = date.split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        return calendar;
    }
}
