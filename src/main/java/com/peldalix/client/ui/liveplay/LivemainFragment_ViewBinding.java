/*
 * Binds the LivemainFragment fields to their views for ButterKnife: the constructor finds each
 * view by id in the root view and stores it in the field with the same name. unbind clears those
 * fields and the target, so a second call throws instead of clearing twice.
 */
package com.peldalix.client.ui.liveplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.SwipeRefreshLayout;
import com.peldalix.client.widget.XStateController;

public class LivemainFragment_ViewBinding<T extends LivemainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LivemainFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.emptyIvIcon = Utils.findRequiredViewAsType(source, R.id.empty_iv_icon, "field 'emptyIvIcon'", ImageView.class);
    target.emptyTvMsg = Utils.findRequiredViewAsType(source, R.id.empty_tv_msg, "field 'emptyTvMsg'", TextView.class);
    target.elvData = Utils.findRequiredViewAsType(source, R.id.elv_data, "field 'elvData'", ExpandableListView.class);
    // This id comes from the xdroidmvp library's resources, not the app's, but the view is stored
    // as the app's own SwipeRefreshLayout class.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.contentLayoutHome = Utils.findRequiredViewAsType(source, R.id.contentLayout_home, "field 'contentLayoutHome'", XStateController.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyIvIcon = null;
    target.emptyTvMsg = null;
    target.elvData = null;
    target.swipeRefreshLayout = null;
    target.contentLayoutHome = null;

    this.target = null;
  }
}
