/*
 * Connects a comment row's ViewHolder to its views: the constructor finds the required image,
 * name, content, audience, time and head_bg views in the row and stores them on the holder.
 * unbind() clears all six fields and the target.
 */
package com.peldalix.client.ui.version243;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;

public class Psharecommentsv1Adapter$ViewHolder_ViewBinding<T extends Psharecommentsv1Adapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Psharecommentsv1Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.audience = Utils.findRequiredViewAsType(source, R.id.audience, "field 'audience'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // head_bg is used only for setVisibility, so it is looked up as a plain View with no type
    // cast.
    target.head_bg = Utils.findRequiredView(source, R.id.head_bg, "field 'head_bg'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws, because the target was already cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.name = null;
    target.content = null;
    target.audience = null;
    target.time = null;
    target.head_bg = null;

    this.target = null;
  }
}
