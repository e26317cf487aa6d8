/*
 * Static helpers that each build, configure and show a fresh AlertDialogBuilder in one chain.
 * Nothing is returned, so only a button, or Back and an outside touch where allowed, closes the
 * dialog. show, showTwoButtonDialog and showConfirm share twoButtons and differ only in the
 * cancelable flag they pass to it.
 */
package com.peldalix.client.widget.dialog;

import android.content.Context;
import android.view.View;

/**
 * One-call question dialogs on AlertDialogBuilder. The first button (negative, left) goes with the
 * first listener, the second (positive, right) with the second; either listener may be null, and
 * every button closes the dialog. show and showTwoButtonDialog can be cancelled with Back or a
 * touch outside; showConfirm and showAlert must be answered with a button.
 */
public class ConfirmDialog {

    public static void show(Context context, String title, String message, String negativeText, String positiveText,
                            View.OnClickListener negativeListener, View.OnClickListener positiveListener) {
        // Behaves exactly as showTwoButtonDialog.
        twoButtons(context, title, message, negativeText, positiveText, negativeListener, positiveListener, true);
    }

    public static void showTwoButtonDialog(Context context, String title, String message, String negativeText, String positiveText,
                                           View.OnClickListener negativeListener, View.OnClickListener positiveListener) {
        twoButtons(context, title, message, negativeText, positiveText, negativeListener, positiveListener, true);
    }

    public static void showConfirm(Context context, String title, String message, String negativeText, String positiveText,
                                   View.OnClickListener negativeListener, View.OnClickListener positiveListener) {
        // With cancelable false the Dialog ignores Back and, with it, touches outside.
        twoButtons(context, title, message, negativeText, positiveText, negativeListener, positiveListener, false);
    }

    public static void showAlert(Context context, String title, String message, String buttonText,
                                 View.OnClickListener listener) {
        // Has one positive button only; the negative button is never set, so it keeps the layout's
        // own visibility.
        new AlertDialogBuilder(context)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, listener)
                .show();
    }

    /**
     * Shared body: the negative text and listener go to the left button, the positive ones to the
     * right, and cancelable to the Dialog.
     */
    private static void twoButtons(Context context, String title, String message, String negativeText, String positiveText,
                                   View.OnClickListener negativeListener, View.OnClickListener positiveListener,
                                   boolean cancelable) {
        // Title and message are always set, so both rows show even when the strings are null or
        // empty.
        new AlertDialogBuilder(context)
                .setCancelable(cancelable)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener)
                .show();
    }
}
