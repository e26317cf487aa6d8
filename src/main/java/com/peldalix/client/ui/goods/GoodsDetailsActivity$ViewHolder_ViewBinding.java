/*
 * Looks up each widget of an inflated size-marker layout by id and stores it in the matching field
 * of the holder, failing at once if an id is missing or has the wrong type. unbind nulls every
 * field and then drops the target, so the holder keeps no views alive and a second unbind throws.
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

import com.hyphenate.easeui.R;

public class GoodsDetailsActivity$ViewHolder_ViewBinding<T extends GoodsDetailsActivity.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * released.
   */
  protected T target;

  @UiThread
  public GoodsDetailsActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // close is resolved through the imported R class, while every other id uses the app's own R
    // class. The merged resources must therefore hold that id under this name.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.size00 = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.size_00, "field 'size00'", TextView.class);
    target.size01 = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.size_01, "field 'size01'", TextView.class);
    target.size02 = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.size_02, "field 'size02'", TextView.class);
    target.layout01 = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.layout_01, "field 'layout01'", LinearLayout.class);
    // line is a plain View field, so it uses the untyped lookup with no cast check.
    target.line = Utils.findRequiredView(source, com.peldalix.client.R.id.line, "field 'line'");
    target.size00Value = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.size_00_value, "field 'size00Value'", TextView.class);
    target.size01Value = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.size_01_value, "field 'size01Value'", TextView.class);
    target.size02Value = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.size_02_value, "field 'size02Value'", TextView.class);
    target.layout02 = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.layout_02, "field 'layout02'", LinearLayout.class);
    target.pick_bg = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.pick_bg, "field 'pick_bg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, and against use after unbind, by throwing instead of
    // silently doing nothing.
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

    // Dropping the target last means every field above is cleared before the binding forgets the
    // holder.
    this.target = null;
  }
}
