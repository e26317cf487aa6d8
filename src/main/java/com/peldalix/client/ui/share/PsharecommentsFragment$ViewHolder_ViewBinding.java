/*
 * Binds the comment header's views into a PsharecommentsFragment.ViewHolder and clears them again.
 * The constructor looks up each field's view by resource id inside the given source view and
 * stores it on the target. unbind nulls the same fields and then drops the target, so each binding
 * can be unbound only once.
 */
package com.peldalix.client.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;

public class PsharecommentsFragment$ViewHolder_ViewBinding<T extends PsharecommentsFragment.ViewHolder> implements Unbinder {
  /**
   * The holder being filled; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public PsharecommentsFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.addAtention = Utils.findRequiredViewAsType(source, R.id.add_atention, "field 'addAtention'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.audience = Utils.findRequiredViewAsType(source, R.id.audience, "field 'audience'", TextView.class);
    target.prize = Utils.findRequiredViewAsType(source, R.id.prize, "field 'prize'", TextView.class);
    target.animation = Utils.findRequiredViewAsType(source, R.id.animation, "field 'animation'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.pic_position = Utils.findRequiredViewAsType(source, R.id.pic_position, "field 'pic_position'", TextView.class);
    // text_url is bound to R.id.url, not to an id matching the field name.
    target.text_url = Utils.findRequiredViewAsType(source, R.id.url, "field 'text_url'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.name = null;
    target.addAtention = null;
    target.title = null;
    target.content = null;
    target.time = null;
    target.audience = null;
    target.prize = null;
    target.animation = null;
    target.viewpager = null;
    target.pic_position = null;
    target.text_url = null;

    // The target is dropped last so the null check above catches later calls.
    this.target = null;
  }
}
