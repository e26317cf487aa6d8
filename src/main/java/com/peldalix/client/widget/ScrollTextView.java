/*
 * Runs a marquee by hand. One Runnable, ticker, checks the text width, scrolls the view 2 px and
 * posts itself again 30 ms later. A text change or attaching to a window restarts it from the
 * start position, and detaching removes it, so it runs only while the view is in a window.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A one-line subtitle that scrolls from right to left, over and over, while its text is wider than
 * the view. Setting paused to true holds it where it is.
 */
public class ScrollTextView extends AppCompatTextView {

    private static final int STEP_PX = 2;
    private static final long FRAME_MILLIS = 30;

    /**
     * Checked on each frame. While it is true the ticker keeps reposting without moving, so
     * setting it back to false resumes scrolling at once.
     */
    public boolean paused;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            float textWidth = getPaint().measureText(getText().toString());
            // Text that fits stops the loop without reposting until the next text change or
            // attach.
            if (textWidth <= getWidth() - getPaddingLeft() - getPaddingRight()) {
                scrollTo(0, 0);
                return;
            }
            if (!paused) {
                int x = getScrollX() + STEP_PX;
                // Past the end of the text, the scroll jumps to minus the view width, so the text
                // comes in again from the right edge. Example: width 300 and text 500 px wide run
                // ... 500, 502, then -300.
                scrollTo(x > textWidth ? -getWidth() : x, 0);
            }
            postDelayed(this, FRAME_MILLIS);
        }
    };

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        // Lets the line be laid out wider than the view, so scrolling reveals the rest of it.
        setHorizontallyScrolling(true);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The ticker is null while TextView's constructor sets the first text.
        if (ticker != null) {
            removeCallbacks(ticker);
            // Each new text starts from the left edge.
            scrollTo(0, 0);
            post(ticker);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(ticker);
        post(ticker);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
