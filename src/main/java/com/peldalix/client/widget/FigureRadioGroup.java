/*
 * A plain RadioGroup subclass that adds no behaviour. Both constructors pass straight through, so
 * it works in code and in XML layouts.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The feedback-type choice of the feedback screen: a radio group of its RadioButtons.
 */
public class FigureRadioGroup extends RadioGroup {

    public FigureRadioGroup(Context context) {
        super(context);
    }

    public FigureRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
