/*
 * Connects the launch screen's advertisement, maintenance, skip button and permission-message
 * views to WelcomeActivity's fields, and clears them again. The constructor looks each view up by
 * id in the inflated layout and casts it to the field's type. unbind nulls every field and then
 * the target, so the activity no longer holds the views.
 */
package com.peldalix.client.ui;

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

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the view is missing or has a
    // different type, so the layout must contain all seven ids.
    target.rlAdv = Utils.findRequiredViewAsType(source, R.id.rl_adv, "field 'rlAdv'", RelativeLayout.class);
    target.rlSystemMaintenance = Utils.findRequiredViewAsType(source, R.id.rl_system_maintenance, "field 'rlSystemMaintenance'", RelativeLayout.class);
    target.ivAdv = Utils.findRequiredViewAsType(source, R.id.iv_adv, "field 'ivAdv'", ImageView.class);
    target.btnJumpOutAdv = Utils.findRequiredViewAsType(source, R.id.btn_jump_out_adv, "field 'btnJumpOutAdv'", Button.class);
    target.emptyIvIcon = Utils.findRequiredViewAsType(source, R.id.empty_iv_icon, "field 'emptyIvIcon'", ImageView.class);
    target.emptyTvMsg = Utils.findRequiredViewAsType(source, R.id.empty_tv_msg, "field 'emptyTvMsg'", TextView.class);
    target.rlNotPermission = Utils.findRequiredViewAsType(source, R.id.rl_not_permission, "field 'rlNotPermission'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbind has run, target is null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlAdv = null;
    target.rlSystemMaintenance = null;
    target.ivAdv = null;
    target.btnJumpOutAdv = null;
    target.emptyIvIcon = null;
    target.emptyTvMsg = null;
    target.rlNotPermission = null;

    this.target = null;
  }
}
