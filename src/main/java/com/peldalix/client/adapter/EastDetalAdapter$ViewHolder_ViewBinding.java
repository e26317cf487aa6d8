/*
 * Sets ViewHolder's imageView field to the ImageView under R.id.image_view in the source view, and
 * fails if it is missing. unbind nulls the field and then the target.
 */
package com.peldalix.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;

public class EastDetalAdapter$ViewHolder_ViewBinding<T extends EastDetalAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EastDetalAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a repeated call throws rather than clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
