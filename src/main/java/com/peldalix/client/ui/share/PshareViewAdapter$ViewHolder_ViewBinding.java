/*
 * Binds each view of a PshareViewAdapter row to its holder field and clears those fields again on
 * unbind. The constructor resolves every view by id in the row's source view, with ids drawn from
 * several R classes, and findRequiredViewAsType throws if a view is absent or of the wrong type.
 * unbind nulls every field and then the target, so a second call fails.
 */
package com.peldalix.client.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.tencent.qcloud.timchat.R;

public class PshareViewAdapter$ViewHolder_ViewBinding<T extends PshareViewAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder receiving the views; null once unbind has run, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public PshareViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails fast with the quoted field name if the id is missing from the inflated row
    // layout.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.time, "field 'time'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.tag, "field 'tag'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.tag1, "field 'tag1'", TextView.class);
    target.audience = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.audience, "field 'audience'", TextView.class);
    target.prize = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.prize, "field 'prize'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, cn.udesk.R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, org.litepal.R.id.content, "field 'content'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, cn.jzvd.R.id.image, "field 'image'", ImageView.class);
    // The video player is bound as JZVideoPlayerStandard, so the view under this id must be that
    // type or a subclass.
    target.mVideoView = Utils.findRequiredViewAsType(source, com.qiniu.pili.droid.rtcstreaming.demo.R.id.VideoView, "field 'mVideoView'", JZVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.ivAvatar = null;
    target.name = null;
    target.time = null;
    target.tag = null;
    target.tag1 = null;
    target.audience = null;
    target.prize = null;
    target.title = null;
    target.content = null;
    target.image = null;
    target.mVideoView = null;

    // Dropping the target lets the holder be collected and makes a repeat unbind throw.
    this.target = null;
  }
}
