/*
 * Fills a chart MarkerView with the highlighted entry's y value; the base class then positions and
 * draws the marker.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.peldalix.client.R;

/**
 * The chart marker: shows the value of the selected bar in the layout's R.id.tvContent.
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout passed in must contain R.id.tvContent, or this field is null.
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(String.valueOf(e.getY()));
        // The text is set first because the base call measures and lays out the marker with it. A
        // value shows as, for example, "12.0".
        super.refreshContent(e, highlight);
    }
}
