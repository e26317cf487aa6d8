/*
 * Connects WebActivity's nav title bar and container layout to their views in the inflated layout,
 * and clears them again. The constructor fills the target's fields by id, and the description
 * string names the field when a view is missing or has another type. unbind nulls both fields and
 * the target itself, so a second unbind finds target null and throws.
 */
package com.peldalix.client.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.widget.CustomTitlebar;
import com.tencent.qcloud.timchat.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nav = null;
    target.container = null;

    this.target = null;
  }
}
