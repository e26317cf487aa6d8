/*
 * Connects AdvisoryOnlineActivity's fields and click handling to the views in a layout. The
 * constructor looks up each required view, casts and assigns it to the target's field, and
 * installs a debouncing click listener on four views that forwards to onViewClicked. The clickable
 * views are also kept privately, so unbind can detach their listeners, including mrs and xiaomi,
 * which have no field on the activity. unbind reverses the binding, and a second call throws.
 */
package com.peldalix.client.ui.maintab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;

/**
 *   多合一
 */
public class AdvisoryOnlineActivity_ViewBinding<T extends AdvisoryOnlineActivity> implements Unbinder {
  protected T target;

  private View kfOlView;

  private View kfCallView;

  private View mrsView;

  private View xiaomiView;

  @UiThread
  public AdvisoryOnlineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView lookups throw if the id is absent from the source. The quoted description
    // is used in that error message.
    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.kf_ol, "field 'kfOl' and method 'onViewClicked'");
    target.kfOl = Utils.castView(view, R.id.kf_ol, "field 'kfOl'", LinearLayout.class);
    kfOlView = view;
    // A debouncing listener drops a click that follows another too closely, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kf_call, "field 'kfCall' and method 'onViewClicked'");
    target.kfCall = Utils.castView(view, R.id.kf_call, "field 'kfCall'", LinearLayout.class);
    kfCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kefu = Utils.findRequiredViewAsType(source, R.id.kefu, "field 'kefu'", TextView.class);
    target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mail'", TextView.class);
    // mrs has no activity field, so its View is held only here, for unbind.
    view = Utils.findRequiredView(source, R.id.mrs, "method 'onViewClicked'");
    mrsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaomi, "method 'onViewClicked'");
    xiaomiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nav = null;
    target.kfOl = null;
    target.kfCall = null;
    target.kefu = null;
    target.mail = null;

    kfOlView.setOnClickListener(null);
    kfOlView = null;
    kfCallView.setOnClickListener(null);
    kfCallView = null;
    mrsView.setOnClickListener(null);
    mrsView = null;
    xiaomiView.setOnClickListener(null);
    xiaomiView = null;

    // Clearing target last arms the guard above for any later call.
    this.target = null;
  }
}
