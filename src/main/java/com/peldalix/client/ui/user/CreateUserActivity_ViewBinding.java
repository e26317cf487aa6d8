/*
 * ButterKnife binding that assigns the title bar, ViewPager and TabLayout found in the source view
 * to the activity's fields. It throws if an id is missing or has another type. unbind nulls the
 * fields and refuses a second call.
 */
package com.peldalix.client.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;

public class CreateUserActivity_ViewBinding<T extends CreateUserActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CreateUserActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ctNav = Utils.findRequiredViewAsType(source, R.id.ctNav, "field 'ctNav'", CustomTitlebar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctNav = null;
    target.viewPager = null;
    target.tabLayout = null;

    this.target = null;
  }
}
