/*
 * Binds HomeBaseFragment's nav, banner pager and indicator fields to views found by id under the
 * given root, and unbind clears them again. Each lookup goes through Utils.findRequiredViewAsType,
 * which fails when a view is missing or has the wrong type.
 */
package com.peldalix.client.ui.maintab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.superbanner.CircleIndicator;
import com.peldalix.client.widget.superbanner.LoopViewPager;

public class HomeBaseFragment_ViewBinding<T extends HomeBaseFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeBaseFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
        target.mLooperViewPager = Utils.findRequiredViewAsType(source, R.id.mLooperViewPager, "field 'mLooperViewPager'", LoopViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException, because the first unbind set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nav = null;
        target.mLooperViewPager = null;
        target.indicator = null;

        this.target = null;
    }
}
