/*
 * Subclasses the platform RadioGroup under the same simple name, so the platform types are written
 * out in full here. It adds only a public LayoutParams type.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A radio group; its RadioGroupLayoutParams (width, height) size the empty-state views that
 * EmptyViewHelper adds.
 */
public class RadioGroup extends android.widget.RadioGroup {

    public static class RadioGroupLayoutParams extends android.widget.RadioGroup.LayoutParams {
        /**
         * width and height are pixel sizes or the MATCH_PARENT and WRAP_CONTENT constants, passed
         * on unchanged.
         */
        public RadioGroupLayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public RadioGroup(Context context) {
        super(context);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
