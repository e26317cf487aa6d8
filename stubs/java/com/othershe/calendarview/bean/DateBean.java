/*
 * Replacement for othershe CalendarView's DateBean (not served): one cell of a month grid.
 */
package com.othershe.calendarview.bean;

public class DateBean {

    /** A day of the month before the one shown. */
    public static final int TYPE_LAST_MONTH = 0;
    /** A day of the month shown. */
    public static final int TYPE_THIS_MONTH = 1;
    /** A day of the month after the one shown. */
    public static final int TYPE_NEXT_MONTH = 2;

    private final int[] solar;
    private final int type;

    public DateBean(int[] solar, int type) {
        this.solar = solar;
        this.type = type;
    }

    /** Year, month (1-12) and day. */
    public int[] getSolar() {
        return solar;
    }

    public int getType() {
        return type;
    }
}
