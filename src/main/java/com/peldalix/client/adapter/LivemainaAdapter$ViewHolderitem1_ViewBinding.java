/*
 * Fills each view field of a ViewHolderitem1 from one row view and releases them again on unbind.
 * The constructor looks up every id in source and stores the typed view in the matching holder
 * field. unbind nulls the same thirteen fields and then drops target, so the holder no longer
 * keeps any view alive.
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

import com.peldalix.client.R;

public class LivemainaAdapter$ViewHolderitem1_ViewBinding<T extends LivemainaAdapter.ViewHolderitem1> implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, and unbind uses that null to detect a
   * repeat call.
   */
  protected T target;

  @UiThread
  public LivemainaAdapter$ViewHolderitem1_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view there has another type. The
    // quoted string names the field in that error, so the failing binding can be identified.
    target.myimageview = Utils.findRequiredViewAsType(source, R.id.myimageview, "field 'myimageview'", ImageView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
    target.headBg = Utils.findRequiredViewAsType(source, R.id.head_bg, "field 'headBg'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.audience = Utils.findRequiredViewAsType(source, R.id.audience, "field 'audience'", TextView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    target.prize = Utils.findRequiredViewAsType(source, R.id.prize, "field 'prize'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.titele = Utils.findRequiredViewAsType(source, R.id.titele, "field 'titele'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.titileBg = Utils.findRequiredViewAsType(source, R.id.titile_bg, "field 'titileBg'", LinearLayout.class);
  }

  /**
   * Overrides must call this method, since it is what releases the holder's view references.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myimageview = null;
    target.headImage = null;
    target.name = null;
    target.adress = null;
    target.headBg = null;
    target.time = null;
    target.audience = null;
    target.imageView5 = null;
    target.prize = null;
    target.status = null;
    target.titele = null;
    target.more = null;
    target.titileBg = null;

    this.target = null;
  }
}
