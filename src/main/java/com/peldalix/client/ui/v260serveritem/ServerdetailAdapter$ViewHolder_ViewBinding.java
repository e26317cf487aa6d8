/*
 * Binds the single image view of ServerdetailAdapter's holder when the holder is constructed.
 * unbind clears that field and the stored holder, and a second unbind throws IllegalStateException
 * because target is already null.
 */
package com.peldalix.client.ui.v260serveritem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.R;

public class ServerdetailAdapter$ViewHolder_ViewBinding<T extends ServerdetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ServerdetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;

    this.target = null;
  }
}
