/*
 * Test helpers for the goods screens under Robolectric, sharing no state with each other. withText
 * walks a view tree for an exact text match, and launch runs a screen's launcher from a bare
 * Activity and opens the Intent it started. scrollToEnd moves a ListView to its last row and
 * reports the scroll as stopped. catchCrashes gathers the current thread's uncaught failures into
 * a list that the test reads afterwards.
 */
package com.peldalix.client.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import testing.Screens;

import static org.robolectric.Shadows.shadowOf;

/** What the goods tests share: finding a view by its text, launching as a caller does, scrolling a list to its end. */
final class GoodsKit {

    private GoodsKit() {
    }

    /** The first view under root that shows exactly this text, or null. */
    static View withText(View root, String text) {
        // The whole text is compared through toString, so "文胸" does not match a view showing
        // "蕾丝文胸"; root itself is checked before its children.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    interface Launch {
        void from(Activity caller);
    }

    /** Runs a screen's own launcher from a plain caller and opens the screen it started. */
    static <T extends Activity> T launch(Class<T> type, Launch launch) {
        // setup() takes the caller through create, start and resume, so the launcher runs against
        // a live Activity.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        launch.from(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Screens.open(type, intent);
    }

    /** Scrolls the list to its last row and lets it stop there, as a finger does. */
    static void scrollToEnd(ListView list) {
        // count - 1 is the last index: with 20 rows, row 19 is selected.
        list.setSelection(list.getAdapter().getCount() - 1);
        // Runs what the selection posted to the main looper before the scroll listener is called.
        shadowOf(Looper.getMainLooper()).idle();
        // The list's listener is called by hand with SCROLL_STATE_IDLE, as the end of a fling
        // would call it.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Screens.settle();
    }

    /** Uncaught failures of the main thread (an Rx callback that throws ends up here, as it would kill the app). */
    static List<Throwable> catchCrashes() {
        final List<Throwable> crashes = new ArrayList<>();
        // This replaces the calling thread's handler. The returned list grows as failures arrive,
        // so read it after the steps under test.
        Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                crashes.add(e);
            }
        });
        return crashes;
    }
}
