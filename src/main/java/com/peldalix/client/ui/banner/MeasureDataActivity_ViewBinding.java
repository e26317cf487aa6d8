/*
 * Looks up nav and elvData by id under the given root and assigns them to the target activity.
 * unbind nulls both fields and drops the target, and a second unbind throws IllegalStateException.
 */
package com.peldalix.client.ui.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;

public class MeasureDataActivity_ViewBinding<T extends MeasureDataActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MeasureDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
    // The view with id elv_data must be an ExpandableListView, or the lookup fails.
    target.elvData = Utils.findRequiredViewAsType(source, R.id.elv_data, "field 'elvData'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nav = null;
    target.elvData = null;

    // Clearing target is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
