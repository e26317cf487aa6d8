/*
 * Links PshareCommentsv1Activity's annotated fields to views found in a source view, and routes
 * clicks on five of them to onViewClicked. Each required lookup throws when the id is absent or
 * has the wrong type. The five clickable views are also held here so unbind can detach their
 * listeners. unbind clears every field set in the constructor, and it may run only once.
 */
package com.peldalix.client.ui.version243;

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

public class PshareCommentsv1Activity_ViewBinding<T extends PshareCommentsv1Activity> implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  protected T target;

  private View ivNavLeftView;

  private View ivNavLeftaView;

  private View btnSendView;

  private View starView;

  private View shareView;

  @UiThread
  public PshareCommentsv1Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view before it is stored in its own field.
    View view;
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", RelativeLayout.class);
    target.headtitleBg = Utils.findRequiredViewAsType(source, R.id.headtitle_bg, "field 'headtitleBg'", ImageView.class);
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'inputMenu'", EditText.class);
    // The label names both the field and the method, so a missing view can be traced to either.
    view = Utils.findRequiredView(source, R.id.iv_nav_left, "field 'ivNavLeft' and method 'onViewClicked'");
    target.ivNavLeft = Utils.castView(view, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    ivNavLeftView = view;
    // A debouncing listener suppresses rapid repeat clicks. All five listeners call the same
    // method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav_lefta, "field 'ivNavLefta' and method 'onViewClicked'");
    target.ivNavLefta = Utils.castView(view, R.id.iv_nav_lefta, "field 'ivNavLefta'", ImageView.class);
    ivNavLeftaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.star, "field 'star' and method 'onViewClicked'");
    target.star = Utils.castView(view, R.id.star, "field 'star'", ImageView.class);
    starView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The activity uses this ScrollView for its keyboard and height checks.
    target.activityRootView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'activityRootView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLayout = null;
    target.headtitleBg = null;
    target.inputMenu = null;
    target.ivNavLeft = null;
    target.ivNavLefta = null;
    target.btnSend = null;
    target.userImg = null;
    target.userName = null;
    target.star = null;
    target.share = null;
    target.activityRootView = null;

    // Removing the listeners drops their references to the target activity.
    ivNavLeftView.setOnClickListener(null);
    ivNavLeftView = null;
    ivNavLeftaView.setOnClickListener(null);
    ivNavLeftaView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    starView.setOnClickListener(null);
    starView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // Marks the bindings as cleared.
    this.target = null;
  }
}
