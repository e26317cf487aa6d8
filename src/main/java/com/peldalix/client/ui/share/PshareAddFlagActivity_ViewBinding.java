/*
 * Looks up the required title bar view by id and stores it in the activity's nav field; unbind
 * nulls that field and throws if it is called a second time.
 */
package com.peldalix.client.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;

public class PshareAddFlagActivity_ViewBinding<T extends PshareAddFlagActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PshareAddFlagActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with a message naming field 'nav' when the layout has no such view.
    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nav = null;

    this.target = null;
  }
}
