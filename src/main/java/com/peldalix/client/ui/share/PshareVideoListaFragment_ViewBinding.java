/*
 * Generated view binding that assigns the fragment's mcontainer from the container view in the
 * source, throwing if that view is missing or is not a RelativeLayout. unbind nulls the field and
 * the target, so a second unbind throws IllegalStateException.
 */
package com.peldalix.client.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.timchat.R;

public class PshareVideoListaFragment_ViewBinding<T extends PshareVideoListaFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PshareVideoListaFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mcontainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mcontainer'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mcontainer = null;

    this.target = null;
  }
}
