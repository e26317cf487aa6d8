/*
 * Wires the btn_pay_tuihuo view into a ComeBackDetailsActivity. The constructor finds the required
 * view, casts it into target.btnPayTuihuo and sends its clicks, debounced, to
 * target.onViewClicked. unbind reverses each step and works only once; a second call throws
 * IllegalStateException.
 */
package com.peldalix.client.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalix.client.R;

public class ComeBackDetailsActivity_ViewBinding<T extends ComeBackDetailsActivity> implements Unbinder {
  protected T target;

  private View payTuihuoView;

  @UiThread
  public ComeBackDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_pay_tuihuo, "field 'btnPayTuihuo' and method 'onViewClicked'");
    target.btnPayTuihuo = Utils.castView(view, R.id.btn_pay_tuihuo, "field 'btnPayTuihuo'", Button.class);
    // Kept so that unbind can detach the listener after the target field has been cleared.
    payTuihuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnPayTuihuo = null;

    payTuihuoView.setOnClickListener(null);
    payTuihuoView = null;

    this.target = null;
  }
}
