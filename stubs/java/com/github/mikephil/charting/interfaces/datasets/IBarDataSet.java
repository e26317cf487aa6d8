/*
 * Stand-in for MPAndroidChart's IBarDataSet (not served): a set of bars, read by BarData.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);
}
