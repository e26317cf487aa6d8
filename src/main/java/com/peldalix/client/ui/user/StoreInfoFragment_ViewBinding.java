/*
 * Binds the four text views of a StoreInfoFragment layout to the fragment's fields when
 * constructed and clears them again in unbind. Construction looks each id up under the given root
 * view and fails if one is missing or has another type; each binding may be unbound only once.
 */
package com.peldalix.client.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;

public class StoreInfoFragment_ViewBinding<T extends StoreInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StoreInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.tvTime = null;
    target.tvPhone = null;

    this.target = null;
  }
}
