/*
 * Binds the NoticeActivity title bar, view pager and tab strip to their layout views and clears
 * them again. The constructor fills the three fields from the source view. unbind nulls the fields
 * and the stored target, so a binding can be cleared only once.
 */
package com.peldalix.client.ui.salesmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.PagerSlidingTabStrip;

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public NoticeActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so the layout must contain all three ids.
        target.nav = (CustomTitlebar) Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
        target.viewpager = (ViewPager) Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.home_tab_layout = (PagerSlidingTabStrip) Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'home_tab_layout'", PagerSlidingTabStrip.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, because the first call cleared it.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        target.nav = null;
        target.viewpager = null;
        target.home_tab_layout = null;
        this.target = null;
    }
}
