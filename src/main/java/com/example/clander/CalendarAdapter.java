/*
 * Month grid of the appointment calendar: the cells of one month in weeks from Sunday to Saturday,
 * the month shown being today's month moved by jumpMonth.
 */
package com.example.clander;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * All state is computed once in the constructor, and no method here changes the month shown, so
 * showing a different month takes a new adapter.
 */
public class CalendarAdapter extends BaseAdapter {
    /** Week names from Sunday, indexed by Calendar.DAY_OF_WEEK - 1. */
    public static String[] weekNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private Context context;
    private Resources res;
    private int showYear;
    private int showMonth;
    private int todayYear;
    private int todayMonth;
    private int todayDay;
    /** Cells before day 1 and days of the month shown. */
    private int leading;
    private int daysOfMonth;
    /**
     * Always 42 cells, which is six weeks; that is enough for any month, since at most 6 leading
     * cells plus 31 days make 37.
     */
    private int[] dayNumbers = new int[42];

    public CalendarAdapter(Context context, Resources res, int jumpMonth, int jumpYear, int year, int month, int day) {
        this.context = context;
        this.res = res;
        todayYear = year;
        todayMonth = month;
        todayDay = day;
        // Counts months from year zero so that a jump can cross year boundaries: month 11 with
        // jumpMonth 3 gives Y*12 + 13, which is year Y + 1, month 2.
        int months = (year + jumpYear) * 12 + (month - 1) + jumpMonth;
        showYear = months / 12;
        showMonth = months % 12 + 1;

        CalendarUtil util = new CalendarUtil();
        leading = util.getWeekdayOfMonth(showYear, showMonth);
        daysOfMonth = util.getDaysOfMonth(util.isLeapYear(showYear), showMonth);
        int previousMonth = showMonth == 1 ? 12 : showMonth - 1;
        int previousYear = showMonth == 1 ? showYear - 1 : showYear;
        // The previous month's length fills the leading cells; for January this is December of the
        // year before.
        int daysOfPrevious = util.getDaysOfMonth(util.isLeapYear(previousYear), previousMonth);
        for (int i = 0; i < dayNumbers.length; i++) {
            if (i < leading) {
                // Leading cells count up to the previous month's last day: with 3 leading cells
                // and a 30-day previous month they read 28, 29, 30.
                dayNumbers[i] = daysOfPrevious - leading + 1 + i;
            } else if (i < leading + daysOfMonth) {
                dayNumbers[i] = i - leading + 1;
            } else {
                // Trailing cells start again at 1, counting the next month's days.
                dayNumbers[i] = i - leading - daysOfMonth + 1;
            }
        }
    }

    @Override
    public int getCount() {
        return dayNumbers.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the boxed day number of the cell, not a full date.
        return dayNumbers[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, res.getDisplayMetrics());
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        textView.setText(String.valueOf(dayNumbers[position]));
        // Only cells of the shown month can be selected or marked as today, so a leading 30 from
        // the previous month never matches a selected 30.
        boolean inMonth = position >= leading && position < leading + daysOfMonth;
        // The selection is compared as text, so CalendarSelection must hold unpadded numbers such
        // as "3" to match getShowMonth and the day text.
        boolean selected = inMonth && getShowYear().equals(CalendarSelection.year)
                && getShowMonth().equals(CalendarSelection.month)
                && String.valueOf(dayNumbers[position]).equals(CalendarSelection.day);
        boolean today = inMonth && showYear == todayYear && showMonth == todayMonth && dayNumbers[position] == todayDay;
        if (selected) {
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(Color.parseColor("#ffe5004f"));
        } else {
            // Today's text uses the same color as the selected background; other days of the month
            // and the neighbouring months' days each get their own color.
            textView.setTextColor(inMonth ? (today ? Color.parseColor("#ffe5004f") : Color.parseColor("#ff363641")) : Color.parseColor("#ffbfbfd0"));
            textView.setBackgroundColor(Color.TRANSPARENT);
        }
        return textView;
    }

    /** Grid position of day 1 plus one week row. */
    public int getStartPosition() {
        return leading + 7;
    }

    /** Grid position of the month's last day plus one week row. */
    public int getEndPosition() {
        // With 3 leading cells and 31 days this gives 3 + 30 + 7 = 40, while getStartPosition
        // gives 10.
        return leading + daysOfMonth - 1 + 7;
    }

    /** "day.weekday" of a cell, e.g. "7.周三". */
    public String getDateByPosition(int position) {
        // The column is position % 7 because column 0 is Sunday, matching weekNames; leading and
        // trailing cells give the neighbouring month's day number.
        return dayNumbers[position] + "." + weekNames[position % 7];
    }

    public String getShowYear() {
        return String.valueOf(showYear);
    }

    public String getShowMonth() {
        return String.valueOf(showMonth);
    }
}
