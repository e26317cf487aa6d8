/*
 * Binds the activity's views by id and routes clicks on both back buttons and the send button to
 * onViewClicked; unbind reverses every binding.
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

public class PshareCommentsaActivity_ViewBinding<T extends PshareCommentsaActivity> implements Unbinder {
  protected T target;

  /**
   * Click-bound views are kept so unbind can detach their listeners after the activity's own
   * fields are cleared.
   */
  private View viewIvNavLeft;

  private View viewIvNavLefta;

  private View viewBtnSend;

  @UiThread
  public PshareCommentsaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", RelativeLayout.class);
    target.headtitleBg = Utils.findRequiredViewAsType(source, R.id.headtitle_bg, "field 'headtitleBg'", ImageView.class);
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'inputMenu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_nav_left, "field 'ivNavLeft' and method 'onViewClicked'");
    target.ivNavLeft = Utils.castView(view, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    viewIvNavLeft = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap cannot call onViewClicked
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav_lefta, "field 'ivNavLefta' and method 'onViewClicked'");
    target.ivNavLefta = Utils.castView(view, R.id.iv_nav_lefta, "field 'ivNavLefta'", ImageView.class);
    viewIvNavLefta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.activityRootView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'activityRootView'", ScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Unbinding twice throws, because target is set to null at the end of the first call.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLayout = null;
    target.headtitleBg = null;
    target.inputMenu = null;
    target.ivNavLeft = null;
    target.ivNavLefta = null;
    target.btnSend = null;
    target.userImg = null;
    target.userName = null;
    target.activityRootView = null;

    // Removing the listeners stops the views from keeping references to the activity after it is
    // unbound.
    viewIvNavLeft.setOnClickListener(null);
    viewIvNavLeft = null;
    viewIvNavLefta.setOnClickListener(null);
    viewIvNavLefta = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;

    this.target = null;
  }
}
