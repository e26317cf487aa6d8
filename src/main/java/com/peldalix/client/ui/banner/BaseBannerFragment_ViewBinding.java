/*
 * Butter Knife binding for BaseBannerFragment: the constructor assigns the pager, state controller
 * and indicator. For both image tiles it also installs a debouncing click listener that forwards
 * to onViewClicked. The tile views are kept in their own fields so unbind can detach those
 * listeners after nulling the fragment's fields.
 */
package com.peldalix.client.ui.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.XStateController;
import com.peldalix.client.widget.superbanner.CircleIndicator;
import com.peldalix.client.widget.superbanner.LoopViewPager;

public class BaseBannerFragment_ViewBinding<T extends BaseBannerFragment> implements Unbinder {
  protected T target;

  private View imageClickView;

  private View imageView2ClickView;

  @UiThread
  public BaseBannerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLooperViewPager = Utils.findRequiredViewAsType(source, R.id.mLooperViewPager, "field 'mLooperViewPager'", LoopViewPager.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    View view;
    // findRequiredView fails if the id is absent, and castView then checks the type, so one lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageClickView = view;
    // The debouncing listener ignores further clicks until the main thread has moved on, so a
    // quick double tap does not start the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView2, "field 'imageView2' and method 'onViewClicked'");
    target.imageView2 = Utils.castView(view, R.id.imageView2, "field 'imageView2'", ImageView.class);
    imageView2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLooperViewPager = null;
    target.contentLayout = null;
    target.indicator = null;
    target.imageView = null;
    target.imageView2 = null;

    // Clearing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener objects.
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    imageView2ClickView.setOnClickListener(null);
    imageView2ClickView = null;

    this.target = null;
  }
}
