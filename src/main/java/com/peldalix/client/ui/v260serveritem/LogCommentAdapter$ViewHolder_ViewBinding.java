/*
 * Wires the row holder of LogCommentAdapter to its layout: the constructor looks up eighteen views
 * by id in the inflated row and stores each in the matching holder field, and unbind sets all of
 * them back to null. The holder's own constructor reaches this class through ButterKnife.bind, so
 * the field names and types here must match the holder's. The instance keeps the holder in target
 * between the two calls, and unbind may run only once.
 */
package com.peldalix.client.ui.v260serveritem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CommentListView;
import com.peldalix.client.widget.ExpandTextView;
import com.peldalix.client.widget.PraiseListView;

/**
 * T lets a subclass of the holder reuse the same lookups.
 */
public class LogCommentAdapter$ViewHolder_ViewBinding<T extends LogCommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LogCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the given class.
    // The quoted field text names the field in that error, so a layout change shows up as soon as
    // the first row is created.
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ExpandTextView.class);
    target.commenlist = Utils.findRequiredViewAsType(source, R.id.commenlist, "field 'commenlist'", CommentListView.class);
    target.digCommentBody = Utils.findRequiredViewAsType(source, R.id.digCommentBody, "field 'digCommentBody'", LinearLayout.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.praiseListView = Utils.findRequiredViewAsType(source, R.id.praiseListView, "field 'praiseListView'", PraiseListView.class);
    target.tvprise = Utils.findRequiredViewAsType(source, R.id.tvprise, "field 'tvprise'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The five star images are bound in order; LogCommentAdapter fills them left to right from the
    // service level.
    target.shopXx1 = Utils.findRequiredViewAsType(source, R.id.shop_xx_1, "field 'shopXx1'", ImageView.class);
    target.shopXx2 = Utils.findRequiredViewAsType(source, R.id.shop_xx_2, "field 'shopXx2'", ImageView.class);
    target.shopXx3 = Utils.findRequiredViewAsType(source, R.id.shop_xx_3, "field 'shopXx3'", ImageView.class);
    target.shopXx4 = Utils.findRequiredViewAsType(source, R.id.shop_xx_4, "field 'shopXx4'", ImageView.class);
    target.shopXx5 = Utils.findRequiredViewAsType(source, R.id.shop_xx_5, "field 'shopXx5'", ImageView.class);
    target.serviceLevel = Utils.findRequiredViewAsType(source, R.id.service_level, "field 'serviceLevel'", TextView.class);
    target.prise = Utils.findRequiredViewAsType(source, R.id.prise, "field 'prise'", LinearLayout.class);
    target.pic_container = Utils.findRequiredViewAsType(source, R.id.pic_container, "field 'pic_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a second call fails
    // here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.user_name = null;
    target.province = null;
    target.content = null;
    target.commenlist = null;
    target.digCommentBody = null;
    target.reply = null;
    target.image = null;
    target.praiseListView = null;
    target.tvprise = null;
    target.time = null;
    target.shopXx1 = null;
    target.shopXx2 = null;
    target.shopXx3 = null;
    target.shopXx4 = null;
    target.shopXx5 = null;
    target.serviceLevel = null;
    target.prise = null;
    target.pic_container = null;

    this.target = null;
  }
}
