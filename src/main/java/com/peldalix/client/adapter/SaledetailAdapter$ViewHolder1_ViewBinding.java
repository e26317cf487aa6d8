/*
 * Wires the four views of the sale-detail header row into a SaledetailAdapter.ViewHolder1 when
 * Butter Knife binds it, and unbind later nulls those fields. The constructor runs first, and
 * unbind may run only once per instance.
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

public class SaledetailAdapter$ViewHolder1_ViewBinding<T extends SaledetailAdapter.ViewHolder1> implements Unbinder {
  protected T target;

  @UiThread
  public SaledetailAdapter$ViewHolder1_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if source has no view with this id or the view is not
    // an ImageView, so a layout change fails at bind time and not later.
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoodsImg = null;
    target.tvGoodsTitle = null;
    target.tvGoodsDesc = null;
    target.tvGoodsPrice = null;

    this.target = null;
  }
}
