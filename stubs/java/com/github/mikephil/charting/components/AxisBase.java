/*
 * Stand-in for MPAndroidChart's AxisBase (not served): the axis settings the app sets.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected IAxisValueFormatter mValueFormatter;
    protected boolean mDrawGridLines = true;
    protected float mAxisMinimum;
    protected float mAxisMaximum;
    protected float mSpaceMax;
    protected float mGranularity;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    /**
     * The library also marks the bound as custom and updates the axis range. Only the value is
     * stored here.
     */
    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setSpaceMax(float space) {
        mSpaceMax = space;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }
}
