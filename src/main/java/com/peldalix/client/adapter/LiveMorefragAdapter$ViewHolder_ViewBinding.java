/*
 * Connects each field of a LiveMorefragAdapter.ViewHolder to its view in an inflated list row, and
 * later detaches them. The constructor looks up twenty views in the row by id and casts each one
 * to the field's widget type. unbind sets every one of those fields back to null and drops the
 * holder. Construction must come first, and unbind can run only once per instance.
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

import cn.jzvd.JZVideoPlayerStandard;

import com.peldalix.client.R;

public class LiveMorefragAdapter$ViewHolder_ViewBinding<T extends LiveMorefragAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled. It stays set between construction and unbind, and null afterwards
   * marks the binding as released.
   */
  protected T target;

  /**
   * Must run on the UI thread. source is the inflated row that holds all of the ids below.
   */
  @UiThread
  public LiveMorefragAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an id is absent from the row or its view is not of
    // the given class, and the quoted field name goes into that error message.
    target.myimageview = Utils.findRequiredViewAsType(source, R.id.myimageview, "field 'myimageview'", ImageView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
    target.audience = Utils.findRequiredViewAsType(source, R.id.audience, "field 'audience'", TextView.class);
    target.prize = Utils.findRequiredViewAsType(source, R.id.prize, "field 'prize'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.image_linear = Utils.findRequiredViewAsType(source, R.id.image_linear, "field 'image_linear'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.titele = Utils.findRequiredViewAsType(source, R.id.titele, "field 'titele'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.titile_bg = Utils.findRequiredViewAsType(source, R.id.titile_bg, "field 'titile_bg'", LinearLayout.class);
    target.check_more = Utils.findRequiredViewAsType(source, R.id.check_more, "field 'check_more'", TextView.class);
    target.bottom_line = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottom_line'", ImageView.class);
    target.VideoView = Utils.findRequiredViewAsType(source, R.id.VideoView, "field 'VideoView'", JZVideoPlayerStandard.class);
    target.whole_bg = Utils.findRequiredViewAsType(source, R.id.whole_bg, "field 'whole_bg'", LinearLayout.class);
  }

  /**
   * Releases the holder's view references so the row can be collected. The CallSuper mark means an
   * overriding subclass has to call this too.
   */
  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myimageview = null;
    target.headImage = null;
    target.name = null;
    target.adress = null;
    target.audience = null;
    target.prize = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.image_linear = null;
    target.time = null;
    target.status = null;
    target.titele = null;
    target.more = null;
    target.titile_bg = null;
    target.check_more = null;
    target.bottom_line = null;
    target.VideoView = null;
    target.whole_bg = null;

    // Cleared last, after the fields, so the check above catches any later call.
    this.target = null;
  }
}
