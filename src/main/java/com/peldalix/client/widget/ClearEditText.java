/*
 * Keeps the right compound drawable in step with focus and text: both text changes and focus
 * changes call updateClearIcon, which puts the icon in or takes it out while leaving the other
 * three drawables. A touch released over the icon's area clears the text, and that text change
 * hides the icon again.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.peldalix.client.R;

/**
 * An input field that shows a clear icon at its right end while it has focus and text; tapping
 * the icon empties the field. The icon is the layout's drawableRight, or R.drawable.widget_clear_icon.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the compound drawables is the right-hand one.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(context, R.drawable.widget_clear_icon);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they are set once here to its
        // intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // Sets the starting state, which hides the icon unless the field already has focus and
        // text.
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Called by TextView while it is still being built, before the icon is read.
        if (clearIcon == null) {
            return;
        }
        boolean visible = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the icon's left edge to the right padding; e.g. width 600, right
        // padding 20 and a 48 px icon with no drawable padding give x from 532 to 580. The check
        // on drawable 2 means taps clear only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
        }
        // The event is still passed on, so normal cursor and focus handling happens too.
        return super.onTouchEvent(event);
    }
}
