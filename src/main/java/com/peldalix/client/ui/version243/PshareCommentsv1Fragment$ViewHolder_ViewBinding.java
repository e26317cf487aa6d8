/*
 * Connects the fragment's header ViewHolder to its layout: the constructor finds the required view
 * with id container in the given source view and stores it, and unbind() clears that field and the
 * target so the views can be released.
 */
package com.peldalix.client.ui.version243;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.timchat.R;

public class PshareCommentsv1Fragment$ViewHolder_ViewBinding<T extends PshareCommentsv1Fragment.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PshareCommentsv1Fragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds target already null and throws, so each binding is unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;

    this.target = null;
  }
}
