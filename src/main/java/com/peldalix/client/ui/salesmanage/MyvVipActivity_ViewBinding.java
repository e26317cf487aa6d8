/*
 * Binds the six views of a MyvVipActivity by id: the title bar, the three count labels and the two
 * tabs. unbind sets all six fields to null and forgets the activity.
 */
package com.peldalix.client.ui.salesmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;

public class MyvVipActivity_ViewBinding<T extends MyvVipActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyvVipActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or has the wrong type, so the layout must contain
    // all six ids.
    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
    target.Beautician = Utils.findRequiredViewAsType(source, R.id.Beautician, "field 'Beautician'", TextView.class);
    target.customer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", TextView.class);
    target.count_all = Utils.findRequiredViewAsType(source, R.id.count_all, "field 'count_all'", TextView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    target.tvSelectKey = Utils.findRequiredViewAsType(source, R.id.tv_select_key, "field 'tvSelectKey'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nav = null;
    target.Beautician = null;
    target.customer = null;
    target.count_all = null;
    target.tvSelectAll = null;
    target.tvSelectKey = null;

    // Dropping the activity reference after clearing its fields makes any later unbind call fail
    // at the check above.
    this.target = null;
  }
}
