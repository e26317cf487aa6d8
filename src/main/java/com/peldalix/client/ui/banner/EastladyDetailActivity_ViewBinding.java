/*
 * Fills and clears the view fields of EastladyDetailActivity. The constructor looks up each
 * required view by id under the given root and stores it, typed, on the target;
 * findRequiredViewAsType fails if a view is absent or of another type. unbind later nulls those
 * four fields and drops the target.
 */
package com.peldalix.client.ui.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;

public class EastladyDetailActivity_ViewBinding<T extends EastladyDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EastladyDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    // The swipe layout's id comes from the cn.droidlover.xdroidmvp resource class rather than this
    // app's R.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nav = null;
    target.lvData = null;
    target.contentLayout = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
