/*
 * Replacement for othershe CalendarView's OnMultiChooseListener (not served): flag is true when
 * the date was picked and false when it was let go; chosenDates are all dates now picked.
 */
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.bean.DateBean;

import java.util.List;

public interface OnMultiChooseListener {

    void onMultiChoose(View view, DateBean date, boolean flag, List<DateBean> chosenDates);
}
