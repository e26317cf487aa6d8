/*
 * Looks up the title bar and the two record image views in a layout root, assigns them to
 * ConsumerDetailedActivity's fields, and nulls them again on unbind. No listeners are set here,
 * because the activity attaches its own.
 */
package com.peldalix.client.ui.salesmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;

/**
 * 顾客详情
 */

public class ConsumerDetailedActivity_ViewBinding<T extends ConsumerDetailedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConsumerDetailedActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has a different type.
    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
    target.myvvipsrc1 = Utils.findRequiredViewAsType(source, R.id.myvvipsrc1, "field 'myvvipsrc1'", ImageView.class);
    target.myvvipsrc2 = Utils.findRequiredViewAsType(source, R.id.myvvipsrc2, "field 'myvvipsrc2'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nav = null;
    target.myvvipsrc1 = null;
    target.myvvipsrc2 = null;

    this.target = null;
  }
}
