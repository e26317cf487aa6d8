/*
 * Binds the four views of a user-list row holder to their layout ids when created and nulls them
 * on unbind. The stored holder is cleared as well, so unbind can succeed only once.
 */
package com.peldalix.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;

public class PsharelikefraAdapter$ViewHolder_ViewBinding<T extends PsharelikefraAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PsharelikefraAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent from the source view or
    // the view found has another type.
    target.imagehead = Utils.findRequiredViewAsType(source, R.id.imagehead, "field 'imagehead'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.telpho = Utils.findRequiredViewAsType(source, R.id.telpho, "field 'telpho'", TextView.class);
    target.addAtention = Utils.findRequiredViewAsType(source, R.id.add_atention, "field 'addAtention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imagehead = null;
    target.goodsName = null;
    target.telpho = null;
    target.addAtention = null;

    // With the target null, a repeated unbind fails the check above rather than clearing twice.
    this.target = null;
  }
}
