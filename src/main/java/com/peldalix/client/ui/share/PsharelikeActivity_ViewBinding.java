/*
 * Binds PsharelikeActivity's views by id and routes taps on the back icon and the clear button to
 * onViewClicked. Each clickable view is also kept in a field of its own, so unbind can detach its
 * listener after nulling the activity's fields. unbind may run only once.
 */
package com.peldalix.client.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.PagerSlidingTabStrip;

public class PsharelikeActivity_ViewBinding<T extends PsharelikeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the back icon after the target's field is nulled.
   */
  private View navLeftView;

  private View searchClearView;

  @UiThread
  public PsharelikeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method because the view serves both; the lookup
    // throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_nav_left, "field 'ivNavLeft' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.ivNavLeft = Utils.castView(view, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    navLeftView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'searchClear' and method 'onViewClicked'");
    target.searchClear = Utils.castView(view, R.id.search_clear, "field 'searchClear'", ImageButton.class);
    searchClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivNavLeft = null;
    target.query = null;
    target.searchClear = null;
    target.searchBar = null;
    target.tabLayout = null;
    target.llTitle = null;
    target.viewpager = null;

    // Listeners are cleared through the saved views because the target's fields are already null.
    navLeftView.setOnClickListener(null);
    navLeftView = null;
    searchClearView.setOnClickListener(null);
    searchClearView = null;

    // Dropping the target last lets the check above catch repeated calls.
    this.target = null;
  }
}
