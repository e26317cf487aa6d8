/*
 * Fills LiveMoreActivity's view fields from the source view, where each required lookup throws if
 * its view is absent. It also wires the back image to onViewClicked through a debouncing click
 * listener. unbind nulls every bound field, detaches that listener and drops the target, so it
 * works only once.
 */
package com.peldalix.client.ui.liveplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.R;

public class LiveMoreActivity_ViewBinding<T extends LiveMoreActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View backView;

  @UiThread
  public LiveMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageButton.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.goods_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.vp_goods, "field 'viewPager'", ViewPager.class);
    target.emptyIvIcon = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.empty_iv_icon, "field 'emptyIvIcon'", ImageView.class);
    target.emptyTvMsg = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.empty_tv_msg, "field 'emptyTvMsg'", TextView.class);
    View view;
    // The back view is fetched once, then cast into the field and kept in backView; the
    // description names both the field and the method for the error text.
    view = Utils.findRequiredView(source, com.peldalix.client.R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, com.peldalix.client.R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.search_bar = Utils.findRequiredViewAsType(source, cn.jzvd.R.id.search_bar, "field 'search_bar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.query = null;
    target.searchClear = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.emptyIvIcon = null;
    target.emptyTvMsg = null;
    target.back = null;
    target.search_bar = null;

    // Clearing the listener drops the anonymous class's captured reference to the target activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
