/*
 * Sets ViewHolder1's textstr field to the TextView found under R.id.textstr in the source view,
 * and fails if it is missing. unbind clears that field and the target, in that order.
 */
package com.peldalix.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;

public class EastDetalAdapter$ViewHolder1_ViewBinding<T extends EastDetalAdapter.ViewHolder1> implements Unbinder {
  protected T target;

  @UiThread
  public EastDetalAdapter$ViewHolder1_ViewBinding(T target, View source) {
    this.target = target;

    target.textstr = Utils.findRequiredViewAsType(source, R.id.textstr, "field 'textstr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textstr = null;

    this.target = null;
  }
}
