/*
 * Links the header layout of the article comments screen to the fields of its ViewHolder, and
 * later clears those links. The constructor looks up each view by id and stores it in the holder.
 * unbind sets the same fields back to null, and calling unbind a second time throws.
 */
package com.peldalix.client.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.peldalix.client.R;

public class PshareCommentsaFragment$ViewHolder_ViewBinding<T extends PshareCommentsaFragment.ViewHolder> implements Unbinder {
    /**
     * Holds the holder being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public PshareCommentsaFragment$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source view or the view is not of the
        // requested class, so the header layout must contain all twelve ids. The quoted string
        // names the field in that error.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.addAtention = Utils.findRequiredViewAsType(source, R.id.add_atention, "field 'addAtention'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.audience = Utils.findRequiredViewAsType(source, R.id.audience, "field 'audience'", TextView.class);
        target.prize = Utils.findRequiredViewAsType(source, R.id.prize, "field 'prize'", TextView.class);
        target.animation = Utils.findRequiredViewAsType(source, R.id.animation, "field 'animation'", TextView.class);
        target.head_image = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'head_image'", ImageView.class);
        target.blur_image = Utils.findRequiredViewAsType(source, R.id.blur_image, "field 'blur_image'", ImageView.class);
        target.VideoView = Utils.findRequiredViewAsType(source, R.id.VideoView, "field 'VideoView'", JZVideoPlayerStandard.class);
        // The holder's title field is not handled here. The ViewHolder constructor looks it up
        // itself, and unbind leaves it set.
        target.text_url = Utils.findRequiredViewAsType(source, R.id.url, "field 'text_url'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivAvatar = null;
        target.name = null;
        target.addAtention = null;
        target.content = null;
        target.time = null;
        target.audience = null;
        target.prize = null;
        target.animation = null;
        target.head_image = null;
        target.blur_image = null;
        target.VideoView = null;
        target.text_url = null;

        // Clearing target last makes any later unbind fail at the check above instead of nulling
        // the fields again.
        this.target = null;
    }
}
