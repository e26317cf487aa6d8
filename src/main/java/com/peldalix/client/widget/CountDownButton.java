/*
 * Turns a button into a resend timer. performClick calls startCountDown, a CountDownTimer rewrites
 * the label on each tick, and stopCountDown puts it back; stopCountDown is also reached from
 * onFinish and reset. The timer field doubles as the running flag, and normalText holds the label
 * from before the first start.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The get-code button. While the countdown is enabled, a tap (after the click listener has run)
 * starts a 60 s countdown: the button is disabled and its text shows the seconds left ("60s",
 * "59s"...). When the time is up, or the countdown is stopped, the former text comes back and the
 * button is enabled again.
 */
public class CountDownButton extends AppCompatButton {

    private static final long DEFAULT_MILLIS = 60 * 1000;
    private static final long DEFAULT_INTERVAL = 1000;
    private static final String DEFAULT_FORMAT = "%ds";

    /**
     * False by default, so a plain tap does nothing extra until setEnableCountDown(true) is
     * called.
     */
    private boolean enableCountDown;
    private CountDownTimer timer;
    private CharSequence normalText;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnableCountDown(boolean enableCountDown) {
        this.enableCountDown = enableCountDown;
    }

    @Override
    public boolean performClick() {
        // The click listener runs before the countdown starts, so it still sees the button enabled
        // and showing its normal text.
        boolean handled = super.performClick();
        // A tap during a running countdown does not restart it.
        if (enableCountDown && !isCountingDown()) {
            startCountDown(DEFAULT_MILLIS, DEFAULT_INTERVAL, DEFAULT_FORMAT);
        }
        return handled;
    }

    /** format takes the seconds left, e.g. "%ds". */
    public void startCountDown(long millisInFuture, long countDownInterval, final String format) {
        // On a restart the old timer is only cancelled and normalText is left alone. It therefore
        // still holds the text from before any countdown, not a label such as "42s".
        if (timer != null) {
            timer.cancel();
        } else {
            normalText = getText();
        }
        setEnabled(false);
        // Rounds to whole seconds: 60000 ms gives "60s", and a tick at 58990 ms gives "59s".
        setText(String.format(format, Math.round(millisInFuture / 1000.0)));
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(String.format(format, Math.round(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                // Goes through stopCountDown, so the timer is cleared and the text and enabled
                // state come back the same way as after a manual stop.
                stopCountDown();
            }
        };
        timer.start();
    }

    public void stopCountDown() {
        // With no running timer there is nothing to restore, so calling this twice is harmless.
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
        setText(normalText);
        setEnabled(true);
    }

    public void reset() {
        stopCountDown();
    }

    public boolean isCountingDown() {
        return timer != null;
    }
}
