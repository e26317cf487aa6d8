/*
 * Butter Knife binder for BaseListListenerFragment. The constructor looks up each view id in
 * source and assigns it to the target's field; the lookup fails if a required view is missing or
 * has the wrong type. unbind nulls those fields and drops the target.
 */
package com.peldalix.client.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.ListenerListView;
import com.peldalix.client.widget.SwipeRefreshView;
import com.peldalix.client.widget.XStateController;

public class BaseListListenerFragment_ViewBinding<T extends BaseListListenerFragment> implements Unbinder {
  /**
   * Held until unbind; null afterwards.
   */
  protected T target;

  @UiThread
  public BaseListListenerFragment_ViewBinding(T target, View source) {
    // The target is stored first so that unbind can later clear the same fragment.
    this.target = target;

    target.emptyIvIcon = Utils.findRequiredViewAsType(source, R.id.empty_iv_icon, "field 'emptyIvIcon'", ImageView.class);
    target.emptyTvMsg = Utils.findRequiredViewAsType(source, R.id.empty_tv_msg, "field 'emptyTvMsg'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
    target.emptyRlLayout = Utils.findRequiredViewAsType(source, R.id.empty_rl_layout, "field 'emptyRlLayout'", RelativeLayout.class);
    // lv_data is cast to ListenerListView, so the layout must declare that widget type.
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListenerListView.class);
    // This view id comes from the xdroidmvp library's R class, not the app's.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyIvIcon = null;
    target.emptyTvMsg = null;
    target.btnReload = null;
    target.emptyRlLayout = null;
    target.lvData = null;
    target.swipeRefreshLayout = null;
    target.contentLayout = null;

    // Clearing the reference lets the fragment be released and marks this binding as spent.
    this.target = null;
  }
}
