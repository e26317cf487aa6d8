/*
 * Binds the five view fields of a ViewHolderitem2 from one tile view and releases them on unbind,
 * with the same rules as the ViewHolderitem1 binding: every id must exist with the right type, and
 * unbind may run only once.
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

public class LivemainaAdapter$ViewHolderitem2_ViewBinding<T extends LivemainaAdapter.ViewHolderitem2> implements Unbinder {
  protected T target;

  @UiThread
  public LivemainaAdapter$ViewHolderitem2_ViewBinding(T target, View source) {
    this.target = target;

    // Any missing id or wrong view type stops construction with an error naming the field.
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    target.titele = Utils.findRequiredViewAsType(source, R.id.titele, "field 'titele'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.audience = Utils.findRequiredViewAsType(source, R.id.audience, "field 'audience'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView6 = null;
    target.headImage = null;
    target.titele = null;
    target.more = null;
    target.audience = null;

    // Clearing target last is what makes a repeat unbind fail at the null check above.
    this.target = null;
  }
}
