/*
 * Binds the host fragment's view fields from an inflated layout, and later clears them. The
 * constructor looks up each view by id and stores it in the matching field, taking the ids from
 * several resource classes. unbind() sets every one of those fields to null and then drops the
 * target, so it can succeed only once per binding.
 */
package com.peldalix.client.ui.liveplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.R;
import com.peldalix.client.widget.XStateController;

public class LiveMoreHomeaFragment_ViewBinding<T extends LiveMoreHomeaFragment> implements Unbinder {
  /**
   * The bound fragment; it is nulled by unbind() so that a second unbind can be detected.
   */
  protected T target;

  @UiThread
  public LiveMoreHomeaFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has a different
    // type, so layout changes surface here instead of as later null fields.
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageButton.class);
    target.searchBar = Utils.findRequiredViewAsType(source, cn.jzvd.R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    target.rlTabLine = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.goods_tab_layout, "field 'rlTabLine'", TabLayout.class);
    target.emptyIvIcon = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.empty_iv_icon, "field 'emptyIvIcon'", ImageView.class);
    target.emptyTvMsg = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.empty_tv_msg, "field 'emptyTvMsg'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.btn_reload, "field 'btnReload'", Button.class);
    target.emptyRlLayout = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.empty_rl_layout, "field 'emptyRlLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.vp_goods, "field 'viewPager'", ViewPager.class);
    target.contentLayoutBase = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.contentLayout_base, "field 'contentLayoutBase'", XStateController.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.query = null;
    target.searchClear = null;
    target.searchBar = null;
    target.rlTabLine = null;
    target.emptyIvIcon = null;
    target.emptyTvMsg = null;
    target.btnReload = null;
    target.emptyRlLayout = null;
    target.viewPager = null;
    target.contentLayoutBase = null;

    // Clearing the reference last keeps target usable for nulling the fields above.
    this.target = null;
  }
}
