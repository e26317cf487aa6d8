/*
 * Centred alert dialog assembled from one inflated layout whose parts are made visible as they are
 * set. The Dialog is built in the constructor, and every setter returns this for chaining. When
 * dismissOnClick is on, show() first walks the caller's content to hook a dismiss onto each
 * clickable view, then displays the dialog. Button clicks go through setButton, which wraps the
 * caller's listener with a dismiss.
 */
package com.peldalix.client.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldalix.client.R;

/**
 * Centred alert: title, message or a view of the caller's, and up to two buttons (negative left,
 * positive right). Only the parts that are set are shown. A button runs its listener (may be
 * null) and closes the dialog. With dismissOnClick, a click on any view with a click listener
 * inside the caller's view also closes it, after that listener has run. builder() and create()
 * return the same object, for the callers' chains.
 */
public class AlertDialogBuilder {

    private final Context context;
    private final Dialog dialog;
    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout contentLayout;
    private final Button negativeButton;
    private final Button positiveButton;
    /**
     * Read only in show(), so it must be set before show() to take effect.
     */
    private boolean dismissOnClick;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_builder, null);
        titleView = (TextView) view.findViewById(R.id.alert_title);
        messageView = (TextView) view.findViewById(R.id.alert_message);
        contentLayout = (FrameLayout) view.findViewById(R.id.alert_content);
        negativeButton = (Button) view.findViewById(R.id.alert_negative);
        positiveButton = (Button) view.findViewById(R.id.alert_positive);
        dialog = DialogUtil.createDialog(context, view, Gravity.CENTER);
    }

    public AlertDialogBuilder builder() {
        return this;
    }

    public AlertDialogBuilder create() {
        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        titleView.setText(title);
        // Made visible even for null or empty text, so calling setTitle always shows the title
        // row.
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setMsg(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        return setMsg(message);
    }

    /** Shows view in the body, placed by gravity (0: top left). */
    public AlertDialogBuilder setView(View view, int gravity) {
        // Any earlier caller view is dropped; the body holds one view at a time.
        contentLayout.removeAllViews();
        contentLayout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        contentLayout.setVisibility(View.VISIBLE);
        return this;
    }

    /** Shows view in the body with a margin of marginDp on every side. */
    public AlertDialogBuilder setContentView(View view, int marginDp) {
        // Reuses setView, whose params are read back on the next lines to set the margins.
        setView(view, Gravity.NO_GRAVITY);
        // At density 3.0, 16 dp gives 48 px on every side.
        int margin = (int) (marginDp * context.getResources().getDisplayMetrics().density);
        ((FrameLayout.LayoutParams) view.getLayoutParams()).setMargins(margin, margin, margin, margin);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positiveButton, text, listener);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negativeButton, text, listener);
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public boolean getDismissOnClick() {
        return dismissOnClick;
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    public void show() {
        // The walk covers only views present at this moment; content added after show() is not
        // hooked.
        if (dismissOnClick) {
            dismissOnClicksIn(contentLayout);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        // Calling again replaces the button's text and listener; the button stays visible.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the button still closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismissed after the listener, so the listener runs while the dialog is still
                // showing.
                dialog.dismiss();
            }
        });
    }

    /**
     * View.performClick reports TYPE_VIEW_CLICKED after calling the click listener; a delegate on
     * each clickable view turns that report into a dismiss.
     */
    private void dismissOnClicksIn(View view) {
        // Only views that already have a click listener are hooked; a view whose listener is set
        // later is skipped.
        if (view.hasOnClickListeners()) {
            view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void sendAccessibilityEvent(View host, int eventType) {
                    // The super call keeps the normal accessibility event going out before the
                    // dismiss.
                    super.sendAccessibilityEvent(host, eventType);
                    if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                        dialog.dismiss();
                    }
                }
            });
        }
        // Recurses depth first from contentLayout itself through every descendant.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dismissOnClicksIn(group.getChildAt(i));
            }
        }
    }
}
