/*
 * Month lengths and the weekday of a month's first day, for the appointment calendar.
 */
package com.example.clander;

import java.util.Calendar;

public class CalendarUtil {

    public boolean isLeapYear(int year) {
        // Gregorian rule: a year divisible by 4 is leap, except century years, which are leap only
        // when divisible by 400.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /** Days of month 1-12. */
    public int getDaysOfMonth(boolean isLeapYear, int month) {
        switch (month) {
            case 2:
                return isLeapYear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                // Every other value falls through to here, including months outside 1-12, and gets
                // 31.
                return 31;
        }
    }

    /** Weekday of the first day of month 1-12: 0 for Sunday up to 6 for Saturday, the number of grid cells before it. */
    public int getWeekdayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only the date set next decides the weekday.
        // month - 1 turns 1-12 into Calendar's 0-based months, and DAY_OF_WEEK counts Sunday as 1,
        // so the result runs from 0 to 6.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }
}
