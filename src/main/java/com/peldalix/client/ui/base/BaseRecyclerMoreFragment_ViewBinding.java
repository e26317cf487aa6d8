/*
 * Finds the fragment's RecyclerView, SwipeRefreshLayout and two empty-state views in the root
 * view, assigns them to the fragment's fields, and nulls those fields on unbind. The ids come from
 * three resource classes: the imported R for the list, the MVP library for the refresh layout, and
 * the app's own R for the empty views. A view missing from the layout makes construction fail.
 */
package com.peldalix.client.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class BaseRecyclerMoreFragment_ViewBinding<T extends BaseRecyclerMoreFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseRecyclerMoreFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyIvIcon = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.empty_iv_icon, "field 'emptyIvIcon'", ImageView.class);
    target.emptyTvMsg = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.empty_tv_msg, "field 'emptyTvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyIvIcon = null;
    target.emptyTvMsg = null;

    this.target = null;
  }
}
