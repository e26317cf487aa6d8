/*
 * Stand-in for MPAndroidChart's IValueFormatter (not served): the label of a drawn value.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
