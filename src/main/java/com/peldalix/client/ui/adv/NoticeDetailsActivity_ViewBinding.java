package com.peldalix.client.ui.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.R;

import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;

/**
 * Butter Knife binding for NoticeDetailsActivity: the constructor looks up each bound view in
 * source by id, checks its type and stores it in the activity's package-private fields, and unbind
 * clears those fields and the target reference.
 */
public class NoticeDetailsActivity_ViewBinding<T extends NoticeDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or of another type, so the layout must
    // contain all seven ids.
    target.ctNav = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.ct_nav, "field 'ctNav'", CustomTitlebar.class);
    // The refresh layout's id comes from the xdroidmvp library's R class imported above; every
    // other id is qualified with the app's own R.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    target.ivPage = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.iv_page, "field 'ivPage'", ImageView.class);
    target.emptyIvIcon = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.empty_iv_icon, "field 'emptyIvIcon'", ImageView.class);
    target.emptyTvMsg = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.empty_tv_msg, "field 'emptyTvMsg'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.btn_reload, "field 'btnReload'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctNav = null;
    target.swipeRefreshLayout = null;
    target.contentLayout = null;
    target.ivPage = null;
    target.emptyIvIcon = null;
    target.emptyTvMsg = null;
    target.btnReload = null;

    this.target = null;
  }
}
