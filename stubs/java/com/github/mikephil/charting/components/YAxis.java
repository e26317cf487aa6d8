/*
 * Stand-in for MPAndroidChart's YAxis (not served).
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** Space above the highest value, in percent of the axis range. */
    private float spaceTop;

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
