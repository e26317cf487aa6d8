/*
 * Binds and unbinds the views of GoodsDetailsV1Activity.ViewHolder. The constructor looks up each
 * required view under the given source view and stores it in the matching holder field. unbind
 * nulls every one of those fields and then drops the target, so a binding can be cleared only
 * once.
 */
package com.peldalix.client.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;

public class GoodsDetailsV1Activity$ViewHolder_ViewBinding<T extends GoodsDetailsV1Activity.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsDetailsV1Activity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent under source or the view
    // is not of the requested class, so binding either fills every field or fails.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.size00 = Utils.findRequiredViewAsType(source, R.id.size_00, "field 'size00'", TextView.class);
    target.size01 = Utils.findRequiredViewAsType(source, R.id.size_01, "field 'size01'", TextView.class);
    target.size02 = Utils.findRequiredViewAsType(source, R.id.size_02, "field 'size02'", TextView.class);
    target.layout01 = Utils.findRequiredViewAsType(source, R.id.layout_01, "field 'layout01'", LinearLayout.class);
    // line is fetched as a plain View, so no class check is made for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.size00Value = Utils.findRequiredViewAsType(source, R.id.size_00_value, "field 'size00Value'", TextView.class);
    target.size01Value = Utils.findRequiredViewAsType(source, R.id.size_01_value, "field 'size01Value'", TextView.class);
    target.size02Value = Utils.findRequiredViewAsType(source, R.id.size_02_value, "field 'size02Value'", TextView.class);
    target.layout02 = Utils.findRequiredViewAsType(source, R.id.layout_02, "field 'layout02'", LinearLayout.class);
    target.pick_bg = Utils.findRequiredViewAsType(source, R.id.pick_bg, "field 'pick_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already nulled by the first and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.close = null;
    target.size00 = null;
    target.size01 = null;
    target.size02 = null;
    target.layout01 = null;
    target.line = null;
    target.size00Value = null;
    target.size01Value = null;
    target.size02Value = null;
    target.layout02 = null;
    target.pick_bg = null;

    this.target = null;
  }
}
