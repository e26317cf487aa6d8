/*
 * Looks up the four views of the adapter's empty-state row inside a given row view, stores them on
 * an EmptyViewHolder, and clears them again on unbind. Each lookup uses a required-view helper, so
 * a layout missing any of these ids fails when the binding is constructed.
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

public class BaseRecyclerMoreAdapter$EmptyViewHolder_ViewBinding<T extends BaseRecyclerMoreAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BaseRecyclerMoreAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
    // target is kept so that unbind can null the same holder's fields later.
    this.target = target;

    target.emptyIvIcon = Utils.findRequiredViewAsType(source, R.id.empty_iv_icon, "field 'emptyIvIcon'", ImageView.class);
    target.emptyTvMsg = Utils.findRequiredViewAsType(source, R.id.empty_tv_msg, "field 'emptyTvMsg'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
    target.emptyRlLayout = Utils.findRequiredViewAsType(source, R.id.empty_rl_layout, "field 'emptyRlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyIvIcon = null;
    target.emptyTvMsg = null;
    target.btnReload = null;
    target.emptyRlLayout = null;

    this.target = null;
  }
}
