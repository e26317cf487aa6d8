/*
 * The constructor assigns each @BindView field of the comments activity from the view tree. It
 * also routes clicks on the two back icons, the send button and the more icon to onViewClicked.
 * unbind nulls the fields, detaches those four click listeners and marks the binding as cleared.
 */
package com.peldalix.client.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalix.client.R;

public class PshareCommentsActivity_ViewBinding<T extends PshareCommentsActivity> implements Unbinder {
  protected T target;

  /**
   * Views that got click listeners are kept here so unbind can remove those listeners after the
   * target's fields are nulled.
   */
  private View ivNavLeftView;

  private View ivNavLeftaView;

  private View btnSendView;

  private View moreView;

  @UiThread
  public PshareCommentsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", RelativeLayout.class);
    target.headtitleBg = Utils.findRequiredViewAsType(source, R.id.headtitle_bg, "field 'headtitleBg'", ImageView.class);
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'inputMenu'", EditText.class);
    View view;
    // For clickable views, lookup and type check are split: findRequiredView fails if the id is
    // absent, and castView fails if the view is not an ImageView. Each names the field in its
    // message.
    view = Utils.findRequiredView(source, R.id.iv_nav_left, "field 'ivNavLeft' and method 'onViewClicked'");
    target.ivNavLeft = Utils.castView(view, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    ivNavLeftView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession. It then
    // passes the clicked view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav_lefta, "field 'ivNavLefta' and method 'onViewClicked'");
    target.ivNavLefta = Utils.castView(view, R.id.iv_nav_lefta, "field 'ivNavLefta'", ImageView.class);
    ivNavLeftaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // main_view must be a ScrollView; the activity's keyboard detection reads the heights of its
    // root and its parent.
    target.activityRootView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'activityRootView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLayout = null;
    target.headtitleBg = null;
    target.inputMenu = null;
    target.ivNavLeft = null;
    target.ivNavLefta = null;
    target.btnSend = null;
    target.userImg = null;
    target.userName = null;
    target.more = null;
    target.activityRootView = null;

    // Removing the listeners means the views no longer hold the activity through the click
    // callbacks, which capture target.
    ivNavLeftView.setOnClickListener(null);
    ivNavLeftView = null;
    ivNavLeftaView.setOnClickListener(null);
    ivNavLeftaView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    this.target = null;
  }
}
