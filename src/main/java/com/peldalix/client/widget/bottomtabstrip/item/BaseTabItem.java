/*
 * Base for tab views, built in code only since it has no AttributeSet constructor; setChecked runs
 * on every item at each selection.
 */
package com.peldalix.client.widget.bottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One tab of PageBottomTabLayout. The bar checks exactly one item at a time.
 */
public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);
}
