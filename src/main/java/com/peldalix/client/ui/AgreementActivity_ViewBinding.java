/*
 * Attaches the activity's six view fields to views looked up by id in a source view, and detaches
 * them again on unbind. The constructor assigns each field through a required lookup. unbind nulls
 * every field and then drops the target, so it can run only once per binding.
 */
package com.peldalix.client.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;

public class AgreementActivity_ViewBinding<T extends AgreementActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and typed, so a missing id or a wrong view class fails here instead of
   * leaving a null field.
   */
  @UiThread
  public AgreementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ctNav = Utils.findRequiredViewAsType(source, R.id.ct_nav, "field 'ctNav'", CustomTitlebar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The refresh layout id comes from the xdroidmvp library's R class, not the app's.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnBecomeVip = Utils.findRequiredViewAsType(source, R.id.btn_become_vip, "field 'btnBecomeVip'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already cleared by the first and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctNav = null;
    target.webView = null;
    target.swipeRefreshLayout = null;
    target.contentLayout = null;
    target.btnCancel = null;
    target.btnBecomeVip = null;

    this.target = null;
  }
}
