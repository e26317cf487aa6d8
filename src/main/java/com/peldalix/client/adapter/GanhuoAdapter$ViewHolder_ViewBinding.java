/*
 * Sets GanhuoAdapter.ViewHolder's tvItem to the TextView under R.id.tv_item in the source view,
 * failing if it is missing. unbind nulls it and then the target.
 */
package com.peldalix.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;

public class GanhuoAdapter$ViewHolder_ViewBinding<T extends GanhuoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GanhuoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind runs a second time, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItem = null;

    this.target = null;
  }
}
