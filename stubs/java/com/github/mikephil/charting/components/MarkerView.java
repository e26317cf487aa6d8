/*
 * Stand-in for MPAndroidChart's MarkerView (not served): a marker laid out from the given layout,
 * which subclasses fill in refreshContent.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout implements IMarker {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /**
     * The chart is ignored here. The library keeps it so the marker fits inside the chart.
     */
    public void setChartView(Chart<?> chart) {
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    }
}
