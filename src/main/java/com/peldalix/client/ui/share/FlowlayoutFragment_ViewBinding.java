/*
 * Binds the fragment's delete icon and tag layout fields to views found by id in the inflated
 * layout, and unbind clears them again; findRequiredViewAsType fails when a view is missing or has
 * another type.
 */
package com.peldalix.client.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FlowlayoutFragment_ViewBinding<T extends FlowlayoutFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FlowlayoutFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.delete = null;
    target.mFlowLayout = null;

    this.target = null;
  }
}
