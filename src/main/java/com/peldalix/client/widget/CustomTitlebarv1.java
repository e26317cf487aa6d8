/*
 * Reuses CustomTitlebar unchanged and only adds a listener type whose default performAction
 * forwards to onAction. Both methods have defaults, so an implementer overrides one of them.
 * Overriding performAction without calling onAction skips onAction, and overriding neither makes
 * taps do nothing.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The title bar of the record and ranking screens. It is a CustomTitlebar whose listener may
 * override either performAction or onAction; both receive the tapped view.
 */
public class CustomTitlebarv1 extends CustomTitlebar {

    public interface OnActionListener extends CustomTitlebar.ActionListener {
        @Override
        default void performAction(View view) {
            onAction(view);
        }

        default void onAction(View view) {
        }
    }

    public CustomTitlebarv1(Context context) {
        super(context);
    }

    public CustomTitlebarv1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTitlebarv1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
