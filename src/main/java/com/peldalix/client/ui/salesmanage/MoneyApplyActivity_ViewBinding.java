/*
 * Binds the nav title bar of a MoneyApplyActivity. The constructor looks up R.id.nav in the source
 * view and stores it in the activity. unbind clears that field and forgets the activity.
 */
package com.peldalix.client.ui.salesmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;

public class MoneyApplyActivity_ViewBinding<T extends MoneyApplyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MoneyApplyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If the view is missing or has the wrong type, this throws, naming the field in the message.
    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nav = null;

    this.target = null;
  }
}
