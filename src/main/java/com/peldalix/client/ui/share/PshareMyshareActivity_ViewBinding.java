/*
 * Butterknife binder for PshareMyshareActivity that sets its single nav field from the root view,
 * failing if that view is absent, and clears it on unbind.
 */
package com.peldalix.client.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;

public class PshareMyshareActivity_ViewBinding<T extends PshareMyshareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PshareMyshareActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.nav = null;

    this.target = null;
  }
}
