/*
 * Replacement for othershe CalendarView's AttrsBean (not served): the settings a CalendarView
 * reads in init(). is_Absent holds one mark per grid cell: 1 a day with records, 3 a day with an
 * entry but no records, 0 nothing.
 */
package com.othershe.calendarview.bean;

import java.util.ArrayList;
import java.util.List;

public class AttrsBean {

    /** 0 picks one date, 1 picks several. */
    private int chooseType;
    /** Dates (year, month, day) shown as picked when chooseType is 1. */
    private List<int[]> multiDates = new ArrayList<>();
    public int[] is_Absent;

    public int getChooseType() {
        return chooseType;
    }

    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
    }

    public List<int[]> getMultiDates() {
        return multiDates;
    }

    public void setMultiDates(List<int[]> multiDates) {
        this.multiDates = multiDates;
    }
}
