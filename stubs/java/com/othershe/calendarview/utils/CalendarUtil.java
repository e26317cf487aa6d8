/*
 * Replacement for othershe CalendarView's CalendarUtil (not served): today's date and the grid of
 * a month.
 */
package com.othershe.calendarview.utils;

import com.othershe.calendarview.bean.DateBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CalendarUtil {

    /** Year, month (1-12) and day of today. */
    public static int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * The cells of a month in weeks from Sunday to Saturday: the days of the month before that
     * fill the first week, the month's days, then the days of the next month that fill the last
     * week. The map (texts for special days) is not used by this replacement.
     */
    public static List<DateBean> getMonthDate(int year, int month, Map<String, String> map) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int lead = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int total = (lead + days + 6) / 7 * 7;
        calendar.add(Calendar.DAY_OF_MONTH, -lead);
        List<DateBean> cells = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            int type = i < lead ? DateBean.TYPE_LAST_MONTH : i < lead + days ? DateBean.TYPE_THIS_MONTH : DateBean.TYPE_NEXT_MONTH;
            int[] solar = {calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
            cells.add(new DateBean(solar, type));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return cells;
    }
}
