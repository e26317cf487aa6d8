/*
 * Binds the live list fragment's seven view fields from its layout and clears them again. The
 * constructor resolves each id in the source view and assigns it to the target's field, failing at
 * once if a view is missing or has the wrong type. unbind() nulls the same fields and the target
 * reference, so a second call throws.
 */
package com.peldalix.client.ui.liveplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;

public class LiveMorehomeFragment_ViewBinding<T extends LiveMorehomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveMorehomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyRlLayout = Utils.findRequiredViewAsType(source, R.id.empty_rl_layout, "field 'emptyRlLayout'", RelativeLayout.class);
    // This id comes from the MVP library's resource class rather than the app's.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.goods_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'viewPager'", ViewPager.class);
    target.emptyIvIcon = Utils.findRequiredViewAsType(source, R.id.empty_iv_icon, "field 'emptyIvIcon'", ImageView.class);
    target.emptyTvMsg = Utils.findRequiredViewAsType(source, R.id.empty_tv_msg, "field 'emptyTvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call is rejected instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyRlLayout = null;
    target.swipeRefreshLayout = null;
    target.tabLayout = null;
    target.nav = null;
    target.viewPager = null;
    target.emptyIvIcon = null;
    target.emptyTvMsg = null;

    // Dropping the target last is what makes a later unbind call detectable.
    this.target = null;
  }
}
