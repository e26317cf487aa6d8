/*
 * Fills the five view fields of a SaledetailAdapter.ViewHolder purchase row from its inflated
 * layout, and unbind releases them. Four ids come from the app's resource class and one from
 * cn.jzvd.R, so the row layout must hold a view with that id.
 */
package com.peldalix.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.R;

public class SaledetailAdapter$ViewHolder_ViewBinding<T extends SaledetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SaledetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // R here is the imported cn.jzvd.R, so image is looked up by that id. The other fields name
    // com.peldalix.client.R explicitly.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.goods_name, "field 'goodsName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.time, "field 'time'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.all, "field 'all'", TextView.class);
    // goneview must be a LinearLayout or the typed lookup throws; SaledetailAdapter shows or hides
    // it for each row.
    target.goneview = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.goneview, "field 'goneview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.goodsName = null;
    target.time = null;
    target.all = null;
    target.goneview = null;

    this.target = null;
  }
}
