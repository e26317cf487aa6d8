/*
 * Gives the tests two ways to find views: a depth-first search by exact shown text and a search by
 * type that needs a click listener. A tap walks up from the matched view to the nearest ancestor
 * with a listener, clicks it, and settles the screens. lastStarted empties Robolectric's queue of
 * started activities. Calling it before a tap therefore clears old starts, so the next call
 * returns only what that tap started.
 */
package com.peldalix.client.share;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import testing.Screens;

import static org.robolectric.Shadows.shadowOf;

/** Finding a view by the text it shows and tapping it as a user would. */
final class Views {

    private Views() {
    }

    /** The first shown TextView under root whose text is the given one, or null. */
    static TextView find(View root, String text) {
        // isShown also needs every ancestor to be visible, so the whole hidden subtree is skipped.
        if (!root.isShown()) {
            return null;
        }
        // Only an exact match of the whole text counts. The first match in depth-first child order
        // wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text, or the nearest view above it that takes taps, and lets the app settle. */
    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        // Climbs to the nearest view with a click listener. If no ancestor has one, it stops at
        // the top View and clicks that.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.settle();
    }

    static void tap(View view) {
        view.performClick();
        Screens.settle();
    }

    /** The activity the app started last since the previous call, forgetting the ones before it; null if none. */
    static Intent lastStarted() {
        Intent last = null;
        // Each getNextStartedActivity call removes one intent, so the loop empties the queue and
        // keeps the newest one.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    /** The first shown view of the type under root that takes taps, or null. */
    static View firstClickable(View root, Class<? extends View> type) {
        if (!root.isShown()) {
            return null;
        }
        // It needs an attached click listener; the clickable flag alone does not count.
        if (type.isInstance(root) && root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
