/*
 * Binds the five views of a comment-row holder to their layout ids on creation and nulls them on
 * unbind. The stored holder is cleared too, so a second unbind throws instead of repeating.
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

public class PsharecommentsAdapter$ViewHolder_ViewBinding<T extends PsharecommentsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PsharecommentsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing from the source view
    // or the view is of another type.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.audience = Utils.findRequiredViewAsType(source, R.id.audience, "field 'audience'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.name = null;
    target.content = null;
    target.audience = null;
    target.time = null;

    // Clearing the target makes later unbind calls fail the null check above.
    this.target = null;
  }
}
