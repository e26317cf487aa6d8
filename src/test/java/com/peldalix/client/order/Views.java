package com.peldalix.client.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.peldalix.client.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Finding what a user sees on the order and points screens: list rows hide the views they don't use. */
public final class Views {

    private Views() {
    }

    /** The first shown view with this id. */
    public static View shown(Activity activity, int id) {
        List<View> all = allShown(activity.getWindow().getDecorView(), id);
        if (all.isEmpty()) throw new AssertionError("no shown view " + activity.getResources().getResourceEntryName(id));
        return all.get(0);
    }

    /** Every shown view with this id, in layout order. */
    public static List<View> allShown(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<View> out) {
        if (!view.isShown()) return;
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The list row (the adapter's view) that holds this view. */
    public static View row(View inRow) {
        View view = inRow;
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Answers the question dialog on screen with its right (positive) button. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
    }
}
