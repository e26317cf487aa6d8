/*
 * Connects a NoticeAdapter.ViewHolder to the views of one inflated row. The constructor finds each
 * required child view in the source view by id and stores it in the matching holder field. unbind
 * then clears those fields again. The two calls must run once each and in that order, because a
 * second unbind finds no target and throws.
 */
package com.peldalix.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;

public class NoticeAdapter$ViewHolder_ViewBinding<T extends NoticeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imagehead = Utils.findRequiredViewAsType(source, R.id.imagehead, "field 'imagehead'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.telpho = Utils.findRequiredViewAsType(source, R.id.telpho, "field 'telpho'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.isnew = Utils.findRequiredViewAsType(source, R.id.isnew, "field 'isnew'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so this check stops the bindings from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imagehead = null;
    target.goodsName = null;
    target.telpho = null;
    target.money = null;
    target.isnew = null;

    this.target = null;
  }
}
