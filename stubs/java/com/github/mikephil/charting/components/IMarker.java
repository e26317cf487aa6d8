/*
 * Stand-in for MPAndroidChart's IMarker (not served): the view shown at a selected value.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {

    /** Fills the marker for the selected entry; the stand-in chart selects none. */
    void refreshContent(Entry e, Highlight highlight);
}
