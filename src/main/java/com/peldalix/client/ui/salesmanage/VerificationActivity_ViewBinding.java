/*
 * Wires VerificationActivity's annotated fields and its shared click handler to views in the
 * inflated layout. Each required id is looked up in source, cast and assigned to the target. The
 * two scan buttons and the commit button each get a debouncing listener that forwards the clicked
 * view to onViewClicked, which branches on its id. unbind clears the fields and listeners and can
 * run only once.
 */
package com.peldalix.client.ui.salesmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;

public class VerificationActivity_ViewBinding<T extends VerificationActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are held here so that unbind can remove their listeners after the
   * target fields are set to null.
   */
  private View viewSearchOne;

  private View viewSearchTwo;

  private View viewCommit;

  @UiThread
  public VerificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_one, "field 'searchOne' and method 'onViewClicked'");
    target.searchOne = Utils.castView(view, R.id.search_one, "field 'searchOne'", ImageButton.class);
    viewSearchOne = view;
    // Passing the clicked view along lets a single method tell the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_two, "field 'searchTwo' and method 'onViewClicked'");
    target.searchTwo = Utils.castView(view, R.id.search_two, "field 'searchTwo'", ImageButton.class);
    viewSearchTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // nav has no click method here, so a typed lookup is enough; its back action is set in
    // initData instead.
    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linearGone = Utils.findRequiredViewAsType(source, R.id.linear_gone, "field 'linearGone'", RelativeLayout.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    target.query1 = Utils.findRequiredViewAsType(source, R.id.query1, "field 'query1'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchOne = null;
    target.searchTwo = null;
    target.nav = null;
    target.commit = null;
    target.linearGone = null;
    target.query = null;
    target.query1 = null;

    // Removing the listeners drops each anonymous listener's reference to the activity.
    viewSearchOne.setOnClickListener(null);
    viewSearchOne = null;
    viewSearchTwo.setOnClickListener(null);
    viewSearchTwo = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    this.target = null;
  }
}
