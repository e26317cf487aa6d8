/*
 * Fills and clears the seven @BindView fields of a ForgetPwdActivity: the constructor looks each
 * one up in a root view, and unbind nulls them and then the target reference.
 */
package com.peldalix.client.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CountDownButton;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForgetPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups fail at construction when an id is missing or belongs to a view of another
    // type.
    target.btnTime = Utils.findRequiredViewAsType(source, R.id.btn_time, "field 'btnTime'", CountDownButton.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'edtCode'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'edtPwd'", EditText.class);
    target.ctNav = Utils.findRequiredViewAsType(source, R.id.ct_nav, "field 'ctNav'", CustomTitlebar.class);
    // btnOk's id comes from the easeui library's R class, matching the id
    // ForgetPwdActivity.onClick switches on; every other id comes from the app's R.
    target.btnOk = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.btn_ok, "field 'btnOk'", Button.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTime = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.edtPwd = null;
    target.ctNav = null;
    target.btnOk = null;
    target.contentLayout = null;

    this.target = null;
  }
}
