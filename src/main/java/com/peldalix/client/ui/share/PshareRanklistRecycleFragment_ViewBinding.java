/*
 * Generated view binding that assigns the fragment's recyclerView from the source view by id and
 * throws if that view is missing or is not a RecyclerView. unbind clears the field and the target,
 * so a second unbind throws IllegalStateException.
 */
package com.peldalix.client.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class PshareRanklistRecycleFragment_ViewBinding<T extends PshareRanklistRecycleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PshareRanklistRecycleFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
