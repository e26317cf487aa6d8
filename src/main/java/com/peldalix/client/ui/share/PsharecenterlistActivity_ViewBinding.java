/*
 * Connects the activity's fields and click handlers to views in the inflated layout. The
 * constructor looks up each required view, casts it into the matching field, and attaches a
 * debounced listener where a click method is bound. Views with a handler are kept in private
 * fields so unbind can detach their listeners, clear the activity's fields and drop the target. A
 * second unbind throws.
 */
package com.peldalix.client.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.PagerSlidingTabStrip;
import com.peldalix.client.widget.XStateController;

/**
 * Generic in the target type, so subclasses of the activity can reuse these bindings.
 */
public class PsharecenterlistActivity_ViewBinding<T extends PsharecenterlistActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener this class installed.
   */
  private View toolbarView;

  private View zhiboLayoutView;

  private View guanzhuView;

  private View fensiView;

  private View textViewgzView;

  private View textviewfsView;

  private View addAtentionView;

  private View rankLayoutView;

  private View examineView;

  private View advancelistView;

  /**
   * The layout's root view, wired to the no-argument onViewClicked.
   */
  private View rootView;

  @UiThread
  public PsharecenterlistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout. The description string names the field and
    // method to identify the failing binding.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarView = view;
    // Drops further clicks until the main loop re-enables clicking, then forwards the view to
    // onViewClicked(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast in one step, for views that need a field but no click handler.
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.maincollapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", PagerSlidingTabStrip.class);
    view = Utils.findRequiredView(source, R.id.zhibo_layout, "field 'zhiboLayout' and method 'onViewClicked'");
    target.zhiboLayout = Utils.castView(view, R.id.zhibo_layout, "field 'zhiboLayout'", RelativeLayout.class);
    zhiboLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanzhu, "field 'guanzhu' and method 'onViewClicked'");
    target.guanzhu = Utils.castView(view, R.id.guanzhu, "field 'guanzhu'", TextView.class);
    guanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fensi, "field 'fensi' and method 'onViewClicked'");
    target.fensi = Utils.castView(view, R.id.fensi, "field 'fensi'", TextView.class);
    fensiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
    target.bgPic = Utils.findRequiredViewAsType(source, R.id.bg_pic, "field 'bgPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.textViewgz, "field 'textViewgz' and method 'onViewClicked'");
    target.textViewgz = Utils.castView(view, R.id.textViewgz, "field 'textViewgz'", TextView.class);
    textViewgzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textviewfs, "field 'textviewfs' and method 'onViewClicked'");
    target.textviewfs = Utils.castView(view, R.id.textviewfs, "field 'textviewfs'", TextView.class);
    textviewfsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The follow CheckBox routes through the same handler as the other views; the activity
    // distinguishes it by view id.
    view = Utils.findRequiredView(source, R.id.add_atention, "field 'addAtention' and method 'onViewClicked'");
    target.addAtention = Utils.castView(view, R.id.add_atention, "field 'addAtention'", CheckBox.class);
    addAtentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_layout, "field 'rankLayout' and method 'onViewClicked'");
    target.rankLayout = Utils.castView(view, R.id.rank_layout, "field 'rankLayout'", RelativeLayout.class);
    rankLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.examine, "field 'examine' and method 'onViewClicked'");
    target.examine = Utils.castView(view, R.id.examine, "field 'examine'", RelativeLayout.class);
    examineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    // Bound for its click handler only; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.advancelist, "method 'onViewClicked'");
    advancelistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The source view itself takes the listener for the @OnClick method that lists no ids.
    view = source;
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against releasing twice; target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field bound in the constructor so the activity no longer holds the layout's
    // views.
    target.toolbar = null;
    target.collapsing = null;
    target.appbar = null;
    target.viewpager = null;
    target.tabLayout = null;
    target.zhiboLayout = null;
    target.guanzhu = null;
    target.fensi = null;
    target.adress = null;
    target.bgPic = null;
    target.textViewgz = null;
    target.textviewfs = null;
    target.addAtention = null;
    target.rankLayout = null;
    target.name = null;
    target.examine = null;
    target.contentLayout = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    zhiboLayoutView.setOnClickListener(null);
    zhiboLayoutView = null;
    guanzhuView.setOnClickListener(null);
    guanzhuView = null;
    fensiView.setOnClickListener(null);
    fensiView = null;
    textViewgzView.setOnClickListener(null);
    textViewgzView = null;
    textviewfsView.setOnClickListener(null);
    textviewfsView = null;
    addAtentionView.setOnClickListener(null);
    addAtentionView = null;
    rankLayoutView.setOnClickListener(null);
    rankLayoutView = null;
    examineView.setOnClickListener(null);
    examineView = null;
    advancelistView.setOnClickListener(null);
    advancelistView = null;
    rootView.setOnClickListener(null);
    rootView = null;

    // Marks the bindings released, which makes the next unbind throw.
    this.target = null;
  }
}
