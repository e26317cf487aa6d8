/*
 * Binds the eight view fields of EastladyListActivity from a root view and releases them again.
 * The constructor looks up each id under source and stores the view, typed, on the target;
 * findRequiredViewAsType fails if a view is absent or of another type. unbind nulls the same eight
 * fields and then the target reference.
 */
package com.peldalix.client.ui.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.SwipeRefreshView;
import com.peldalix.client.widget.XStateController;

public class EastladyListActivity_ViewBinding<T extends EastladyListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EastladyListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
    // Typed as SwipeRefreshView because the activity sets a load-more listener on it; the id comes
    // from the cn.droidlover.xdroidmvp resources, not this app's R.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    target.emptyIvIcon = Utils.findRequiredViewAsType(source, R.id.empty_iv_icon, "field 'emptyIvIcon'", ImageView.class);
    target.emptyTvMsg = Utils.findRequiredViewAsType(source, R.id.empty_tv_msg, "field 'emptyTvMsg'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
    target.emptyRlLayout = Utils.findRequiredViewAsType(source, R.id.empty_rl_layout, "field 'emptyRlLayout'", RelativeLayout.class);
    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here, so both lists must change together
    // when a binding is added or removed.
    target.lvData = null;
    target.swipeRefreshLayout = null;
    target.contentLayout = null;
    target.emptyIvIcon = null;
    target.emptyTvMsg = null;
    target.btnReload = null;
    target.emptyRlLayout = null;
    target.nav = null;

    // Clearing the reference also marks the binding as cleared for the check above.
    this.target = null;
  }
}
