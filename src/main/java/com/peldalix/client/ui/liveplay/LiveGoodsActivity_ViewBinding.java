/*
 * Looks up the required title bar in the source view and stores it in the activity's nav field.
 * unbind clears that field and drops the target.
 */
package com.peldalix.client.ui.liveplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;

public class LiveGoodsActivity_ViewBinding<T extends LiveGoodsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveGoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so a second call throws instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.nav = null;
    this.target = null;
  }
}
