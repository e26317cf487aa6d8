/*
 * Sets the five views of EastladyAdapter's ViewHolder from the source view by id: the top view,
 * goods image, title, description and price. Each lookup fails if its id is missing. unbind nulls
 * all five fields and then the target.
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

public class EastladyAdapter$ViewHolder_ViewBinding<T extends EastladyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EastladyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // vItemTop is declared as a plain View, so it is looked up without a type cast.
    target.vItemTop = Utils.findRequiredView(source, R.id.v_item_top, "field 'vItemTop'");
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vItemTop = null;
    target.ivGoodsImg = null;
    target.tvGoodsTitle = null;
    target.tvGoodsDesc = null;
    target.tvGoodsPrice = null;

    this.target = null;
  }
}
