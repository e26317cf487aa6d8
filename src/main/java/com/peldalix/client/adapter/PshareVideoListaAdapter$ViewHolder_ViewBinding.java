/*
 * Binds the four row views of a video-list holder to their layout ids when created and nulls them
 * on unbind. Only one unbind is allowed, because it also clears the stored holder and a second
 * call throws.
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

public class PshareVideoListaAdapter$ViewHolder_ViewBinding<T extends PshareVideoListaAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PshareVideoListaAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing from the source view
    // or the view found is of another type.
    target.bgPic = Utils.findRequiredViewAsType(source, R.id.bg_pic, "field 'bgPic'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.audience = Utils.findRequiredViewAsType(source, R.id.audience, "field 'audience'", TextView.class);
    target.prize = Utils.findRequiredViewAsType(source, R.id.prize, "field 'prize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bgPic = null;
    target.time = null;
    target.audience = null;
    target.prize = null;

    // Clearing the target makes any later unbind call fail the null check above.
    this.target = null;
  }
}
