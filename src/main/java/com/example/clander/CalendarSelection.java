/*
 * The appointment calendar's selection: the day tapped last and the header factor of one grid row.
 */
package com.example.clander;

public class CalendarSelection {
    /** Tapped day as text (month 1-12); empty while no day has been tapped. */
    public static String year = "";
    /**
     * Compared as text with CalendarAdapter's unpadded year, month and day, so values must be
     * written without leading zeros to match.
     */
    public static String month = "";
    public static String day = "";
    /** Share of the header height that one row of the month grid stands for. */
    public static float rowScale = 0.2f;
}
