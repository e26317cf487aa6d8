/*
 * Controls all touch dispatch with one flag checked in dispatchTouchEvent.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * The live-room message list. While setTouchbke(true) is in force it takes no touches, so they
 * fall through to the views below it; with false it handles them as a normal list.
 */
public class NotouchListView extends ListView {

    /**
     * True by default, so a new list ignores touches until setTouchbke(false) is called.
     */
    private boolean touchbke = true;

    public NotouchListView(Context context) {
        super(context);
    }

    public NotouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotouchListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouchbke(boolean touchbke) {
        this.touchbke = touchbke;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchbke) {
            // Returning false reports the event as not consumed, so the parent offers it to the
            // views beneath. After a refused down event, the rest of that gesture is not sent here
            // either.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
