/*
 * Looks up the tv_msg view in the source and assigns it to the target's tvMsg field; unbind()
 * later releases both references.
 */
package com.peldalix.client.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;

public class StateView_ViewBinding<T extends StateView> implements Unbinder {
  protected T target;

  @UiThread
  public StateView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMsg = null;

    this.target = null;
  }
}
