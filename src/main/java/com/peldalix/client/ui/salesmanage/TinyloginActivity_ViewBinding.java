/*
 * Wires TinyloginActivity's annotated fields and its click handler to views in the inflated
 * layout. The constructor looks up each required id in source, casts the view to the field's type
 * and assigns it to the target. It also hooks the button to onViewClicked through a debouncing
 * listener. unbind reverses all of this and can run only once.
 */
package com.peldalix.client.ui.salesmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.ClearEditText;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;

public class TinyloginActivity_ViewBinding<T extends TinyloginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still detach the click listener after the target's own field has been
   * cleared.
   */
  private View viewBtnCreateUser;

  @UiThread
  public TinyloginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
    target.emptyIvIcon = Utils.findRequiredViewAsType(source, R.id.empty_iv_icon, "field 'emptyIvIcon'", ImageView.class);
    target.emptyTvMsg = Utils.findRequiredViewAsType(source, R.id.empty_tv_msg, "field 'emptyTvMsg'", TextView.class);
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearEditText.class);
    target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'cetPwd'", ClearEditText.class);
    // One lookup serves both the field and the click method, so the description names both in the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_create_user, "field 'btnCreateUser' and method 'onViewClicked'");
    target.btnCreateUser = Utils.castView(view, R.id.btn_create_user, "field 'btnCreateUser'", Button.class);
    viewBtnCreateUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.contentLayoutHome = Utils.findRequiredViewAsType(source, R.id.contentLayout_home, "field 'contentLayoutHome'", XStateController.class);
    target.emptyRlLayout = Utils.findRequiredViewAsType(source, R.id.empty_rl_layout, "field 'emptyRlLayout'", RelativeLayout.class);
    target.style01 = Utils.findRequiredViewAsType(source, R.id.style_01, "field 'style01'", RadioButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nav = null;
    target.emptyIvIcon = null;
    target.emptyTvMsg = null;
    target.cetPhone = null;
    target.cetPwd = null;
    target.btnCreateUser = null;
    target.contentLayoutHome = null;
    target.emptyRlLayout = null;
    target.style01 = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    viewBtnCreateUser.setOnClickListener(null);
    viewBtnCreateUser = null;

    this.target = null;
  }
}
