/*
 * Binds CapitalManagerActivity's title bar, summary text and three tab views from a layout root,
 * and sends clicks on the three tabs to the activity's onViewClicked. The constructor does every
 * lookup at once. unbind reverses it by clearing the activity's fields and detaching the listeners
 * it installed. A binding is made once and may be unbound once.
 */
package com.peldalix.client.ui.salesmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.TitleLinebar;

/**
 * 资金管理
 */

public class CapitalManagerActivity_ViewBinding<T extends CapitalManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps each clickable tab view so unbind can remove its listener after the activity's own
   * fields are nulled.
   */
  private View tabOneView;

  private View tabTwoView;

  private View tabThreeView;

  @UiThread
  public CapitalManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // mismatch fails here rather than at first use.
    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
    target.tabAll = Utils.findRequiredViewAsType(source, R.id.tab_all, "field 'tabAll'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tab_one, "field 'tabOne' and method 'onViewClicked'");
    target.tabOne = Utils.castView(view, R.id.tab_one, "field 'tabOne'", TitleLinebar.class);
    tabOneView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a quick double tap cannot fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three tabs share this one handler, and the activity tells them apart by the clicked
        // view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_two, "field 'tabTwo' and method 'onViewClicked'");
    target.tabTwo = Utils.castView(view, R.id.tab_two, "field 'tabTwo'", TitleLinebar.class);
    tabTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_three, "field 'tabThree' and method 'onViewClicked'");
    target.tabThree = Utils.castView(view, R.id.tab_three, "field 'tabThree'", TitleLinebar.class);
    tabThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nav = null;
    target.tabAll = null;
    target.tabOne = null;
    target.tabTwo = null;
    target.tabThree = null;

    // Clearing the listeners drops the views' references back to the activity.
    tabOneView.setOnClickListener(null);
    tabOneView = null;
    tabTwoView.setOnClickListener(null);
    tabTwoView = null;
    tabThreeView.setOnClickListener(null);
    tabThreeView = null;

    this.target = null;
  }
}
