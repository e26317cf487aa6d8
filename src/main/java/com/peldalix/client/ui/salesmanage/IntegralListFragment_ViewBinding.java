/*
 * Finds the fragment's recycler view, refresh layout and empty-state layout in its root view and
 * assigns them to its fields. unbind nulls them again and may run only once.
 */
package com.peldalix.client.ui.salesmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

/**
 * 全部订单fragment
 */

public class IntegralListFragment_ViewBinding<T extends IntegralListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IntegralListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The three ids come from the com.luck.picture.lib R class, the xdroidmvp R class and the
    // app's own R class. Each must name the id used in frag_integrallist, or the required lookup
    // throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyRlLayout = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.empty_rl_layout, "field 'emptyRlLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the bindings are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyRlLayout = null;

    this.target = null;
  }
}
