/*
 * Looks up the single name text view of a PshareAddflagAdapter row by an id from the easeui R
 * class and stores it in the holder. unbind clears the field and throws if it is called again.
 */
package com.peldalix.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.R;

public class PshareAddflagAdapter$ViewHolder_ViewBinding<T extends PshareAddflagAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PshareAddflagAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;

    this.target = null;
  }
}
