/*
 * Turns chart x values, read as day counts from the start of 2016, into axis labels: month and
 * year when over 180 days are visible, otherwise an ordinal day and month. getFormattedValue takes
 * the year from fixed yearOf thresholds, the zero-based month from monthIndexOf, and the day from
 * dayOfMonth. monthIndexOf and dayOfMonth both re-sum daysInMonth from day zero.
 */
package com.peldalix.client.ui.banner;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class DayOfYearAxisFormatter implements IAxisValueFormatter
{

    protected String[] monthNames = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};


    private BarLineChartBase<?> chart;

    public DayOfYearAxisFormatter(BarLineChartBase<?> chart)
    {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis)
    {
        int days = (int) value;

        int year = yearOf(days);
        int month = monthIndexOf(days);
        String monthName = monthNames[month % monthNames.length];
        String yearName = String.valueOf(year);

        String appendix;

        // The chart's visible width in x units picks the label style; at 180 days or fewer, labels
        // name single days.
        if (chart.getVisibleXRange() > 30 * 6)
        {

            return monthName + " " + yearName;

        } else
        {

            int i = year - 2016;
            // Converts year and month into a count of months since January 2016. For example, day
            // 40 gives month 1 in 2016, so the index is 1 and dayOfMonth returns 40 - 31 = 9,
            // labelled 9th Feb.
            int dayOfMonth = dayOfMonth(days, i * 12 + month);

            // Day 0 maps to January with a day of 0, which gets an empty label.
            if (dayOfMonth == 0)
                return "";

            switch (dayOfMonth)
            {

                case 1:
                case 21:
                case 31:
                    appendix = "st";
                    break;

                case 2:
                case 22:
                    appendix = "nd";
                    break;

                case 3:
                case 23:
                    appendix = "rd";
                    break;

                default:
                    appendix = "th";
                    break;

            }

            return dayOfMonth + appendix + " " + monthName;
        }
    }

    private int daysInMonth(int month, int year)
    {
        int daysInMonth;
        // Month is zero-based, so 1 is February; leap years follow the Julian rule before 1582 and
        // the Gregorian one after.
        if (month == 1)
        {
            if(year < 1582) {
                if(year < 1) {
                    ++year;
                }
                daysInMonth = year % 4 == 0?29:28;
            } else if(year > 1582) {
                daysInMonth = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)?29:28;
            } else {
                daysInMonth = 28;
            }
        } else {
            switch(month) {
                case 3:
                case 5:
                case 8:
                case 10:
                    daysInMonth = 30;
                    break;
                default:
                    daysInMonth = 31;
            }
        }
        return daysInMonth;
    }

    /**
     * Adds month lengths from day zero until the total reaches dayIndex, wrapping after December;
     * zero or negative input leaves -1, clamped to January.
     */
    private int monthIndexOf(int dayIndex)
    {

        int month = -1;
        int days = 0;

        while (days < dayIndex)
        {
            month++;

            if (month >= 12)
                month = 0;

            int year = yearOf(days);
            days += daysInMonth(month, year);
        }

        return Math.max(month, 0);
    }

    private int dayOfMonth(int dayIndex, int month)
    {

        int i = 0;

        int days = 0;

        while (i < month)
        {
            int year = yearOf(days);
            days += daysInMonth(i % 12, year);
            i++;
        }

        return dayIndex - days;
    }

    private int yearOf(int dayIndex)
    {

        if (dayIndex <= 366)
            return 2016;
        else if (dayIndex <= 366 + 364)
            return 2017;
        else if (dayIndex <= 366 + 364 + 364)
            return 2018;
        else if (dayIndex <= 366 + 364 + 364 + 364)
            return 2019;
        else
            return 2020;
    }
}
