package com.peldalix.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;

/**
 * Fills the five view fields of a PshareVideoListAdapter.ViewHolder from an inflated video row by
 * id, and fails if any view is absent or of another type. unbind sets them back to null.
 */
public class PshareVideoListAdapter$ViewHolder_ViewBinding<T extends PshareVideoListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PshareVideoListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The description string only names the field in the error raised when the lookup fails.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.anchor_img = Utils.findRequiredViewAsType(source, R.id.anchor_img, "field 'anchor_img'", ImageView.class);
    target.anchor_name = Utils.findRequiredViewAsType(source, R.id.anchor_name, "field 'anchor_name'", TextView.class);
    target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.time = null;
    target.anchor_img = null;
    target.anchor_name = null;
    target.shoucang = null;

    // The target reference is dropped last, so a repeated unbind throws instead of silently
    // clearing nothing.
    this.target = null;
  }
}
