/*
 * Fills the four @BindView fields of an EditUserInfoActivity from a root view, and clears them
 * again on unbind.
 */
package com.peldalix.client.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.peldalix.client.R;
import com.peldalix.client.widget.MyEditText;
import com.peldalix.client.widget.XStateController;

public class EditUserInfoActivity_ViewBinding<T extends EditUserInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditUserInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, so no field is
    // left null.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    target.edtAdressDetail = Utils.findRequiredViewAsType(source, R.id.edt_adress_detail, "field 'edtAdressDetail'", MyEditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", EaseSwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.edtAdressDetail = null;
    target.edtEmail = null;
    target.switchButton = null;

    this.target = null;
  }
}
