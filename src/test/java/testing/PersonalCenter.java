/*
 * Puts the main screen on its 我的 tab and taps things there. open() builds MainActivity, switches
 * the pager, drains the starts the screen made on its own and finds the PersonalCenterFragment.
 * tapMenu() and tap() then click a row or a header view and hand over to opened(), which checks
 * the class of the resulting start. Because open() emptied the queue, the start that opened()
 * reads is the one the tap caused.
 */
package testing;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.peldalix.client.R;
import com.peldalix.client.model.PersonalCenterMenuModel;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.maintab.PersonalCenterFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's 我的 tab, where the user's own tools open: its menu rows and header buttons. */
public final class PersonalCenter {

    private final MainActivity main;
    private final PersonalCenterFragment fragment;

    private PersonalCenter(MainActivity main, PersonalCenterFragment fragment) {
        this.main = main;
        this.fragment = fragment;
    }

    /** Opens the main screen on the 我的 tab, for the user signed in. */
    public static PersonalCenter open() {
        MainActivity main = Screens.open(MainActivity.class);
        main.getViewPager().setCurrentItem(4);
        // Settles after switching so the tab's views and any requests they make are done before
        // rows are read.
        Screens.settle();
        // what the main screen started by itself (the permissions screen) is not the user's doing
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        // Only a fragment of this class counts; when there is none, the assertion error below ends
        // the test.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalCenterFragment) {
                return new PersonalCenter(main, (PersonalCenterFragment) fragment);
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    /** Taps the menu row with this label; gives the screen it opened, which must be of the given class. */
    public Intent tapMenu(String label, Class<?> opens) {
        ListView menu = fragment.getView().findViewById(R.id.lv_data);
        // Rows are matched by label among the adapter's items, so the first row with that label is
        // tapped and items of another type are skipped.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            Object row = menu.getAdapter().getItem(i);
            if (row instanceof PersonalCenterMenuModel && label.equals(((PersonalCenterMenuModel) row).getStrMenuName())) {
                // The row view is passed as null, so the list's item-click listener gets only the
                // position, with the id set equal to it.
                menu.performItemClick(null, i, i);
                return opened(opens);
            }
        }
        throw new AssertionError("no menu row " + label);
    }

    /** Taps a view of the tab's header; gives the screen it opened, which must be of the given class. */
    public Intent tap(int viewId, Class<?> opens) {
        fragment.getView().findViewById(viewId).performClick();
        return opened(opens);
    }

    private Intent opened(Class<?> opens) {
        // Reads the oldest start still queued, which after open() drained the queue is the tap's.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(opens.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
