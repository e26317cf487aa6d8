/*
 * Stand-in for XDroidMvp's KnifeKit (the library is not served): binds ButterKnife fields of a
 * target (activity, fragment or view holder) against a view.
 */
package cn.droidlover.xdroidmvp.kit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class KnifeKit {

    public static Unbinder bind(Object target, View view) {
        return ButterKnife.bind(target, view);
    }
}
