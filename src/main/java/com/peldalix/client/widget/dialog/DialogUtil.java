/*
 * Factory for window-only dialogs: every method funnels into createDialog(context, view, gravity),
 * which sets up the window. createBottomDialog and create add nothing to it, while the
 * two-argument createDialog and show also centre the dialog and show it.
 */
package com.peldalix.client.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialogs around a caller's view: no title, no frame of their own (the view draws its own
 * background), full screen width, placed by gravity. The create* methods leave showing to the
 * caller; createDialog(context, view) and show(context, view) show the dialog at once.
 */
public class DialogUtil {

    public static Dialog createDialog(Context context, View view, int gravity) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android refuses window features once content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // A transparent background removes the default dialog frame, leaving the view's own
        // background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        // Set after setContentView: full width, with the height taken from the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /** Centred, and already showing. */
    public static Dialog createDialog(Context context, View view) {
        Dialog dialog = createDialog(context, view, Gravity.CENTER);
        // Shown before returning, so it needs a context that can show windows, such as an
        // Activity.
        dialog.show();
        return dialog;
    }

    /** A sheet along the screen edge given by gravity (the callers pass BOTTOM). */
    public static Dialog createBottomDialog(Context context, View view, int gravity) {
        return createDialog(context, view, gravity);
    }

    public static Dialog create(Context context, View view, int gravity) {
        return createDialog(context, view, gravity);
    }

    public static Dialog show(Context context, View view) {
        return createDialog(context, view);
    }
}
