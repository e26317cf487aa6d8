/*
 * Stand-in for MPAndroidChart's ChartData (not served): the data sets a chart shows.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public abstract class ChartData<T> {

    protected final List<T> mDataSets;
    private IValueFormatter valueFormatter;

    protected ChartData(List<T> dataSets) {
        mDataSets = dataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    /** Recomputes what the drawing derives from the values; nothing is drawn here. */
    public void notifyDataChanged() {
    }

    /**
     * The formatter is only stored here. The library passes it on to every data set.
     */
    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
