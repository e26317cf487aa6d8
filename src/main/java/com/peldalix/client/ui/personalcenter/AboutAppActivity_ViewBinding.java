/*
 * Connects AboutAppActivity's annotated fields to views found under a given root view, and routes
 * clicks on the feedback and version views to onViewClicked. The constructor does every lookup at
 * once. unbind then clears each field and listener, and it can succeed only once per binding.
 */
package com.peldalix.client.ui.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;

public class AboutAppActivity_ViewBinding<T extends AboutAppActivity> implements Unbinder {
  protected T target;

  /**
   * These clicked views are kept so that unbind can detach their listeners.
   */
  private View viewFeedBack;

  private View viewVersionCode;

  @UiThread
  public AboutAppActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the layout lacks that id or the
    // view has the wrong type.
    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
    view = Utils.findRequiredView(source, R.id.feed_back, "field 'feedBack' and method 'onViewClicked'");
    target.feedBack = Utils.castView(view, R.id.feed_back, "field 'feedBack'", LinearLayout.class);
    viewFeedBack = view;
    // DebouncingOnClickListener ignores clicks that come too soon after the previous one, so a
    // quick double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_code, "field 'versionCode' and method 'onViewClicked'");
    target.versionCode = Utils.castView(view, R.id.version_code, "field 'versionCode'", TextView.class);
    viewVersionCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nav = null;
    target.feedBack = null;
    target.versionCode = null;
    target.update = null;
    target.container = null;
    target.image = null;

    // Removing the listeners drops the references they hold to the activity.
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
    viewVersionCode.setOnClickListener(null);
    viewVersionCode = null;

    this.target = null;
  }
}
