/*
 * Binds the header holder of LogCommentAdapter: the constructor finds the label flow layout and
 * the count text in the inflated header view. unbind nulls both fields and drops the stored
 * holder, so a second unbind finds target null and throws IllegalStateException.
 */
package com.peldalix.client.ui.v260serveritem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LogCommentAdapter$ViewHolderhead_ViewBinding<T extends LogCommentAdapter.ViewHolderhead> implements Unbinder {
  protected T target;

  @UiThread
  public LogCommentAdapter$ViewHolderhead_ViewBinding(T target, View source) {
    this.target = target;

    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.id_flowlayout = null;
    target.count = null;

    this.target = null;
  }
}
