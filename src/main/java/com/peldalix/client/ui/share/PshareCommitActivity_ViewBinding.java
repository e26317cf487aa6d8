/*
 * Binds the post-writing activity's fields to its layout views and routes clicks on the label area
 * to onViewClicked, then undoes both in unbind. ButterKnife.bind(this) in the activity's onCreate
 * creates this binding. Each lookup throws if an id is missing or its view has a different type.
 */
package com.peldalix.client.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalix.client.R;

import com.peldalix.client.widget.CustomTitlebar;

public class PshareCommitActivity_ViewBinding<T extends PshareCommitActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View menuBackgroundView;

  @UiThread
  public PshareCommitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    // The label area is both a field and a click target, so it is found once, cast, and given
    // ButterKnife's debouncing listener, which ignores a click that comes right after another.
    view = Utils.findRequiredView(source, R.id.menuBackground, "field 'menuBackground' and method 'onViewClicked'");
    target.menuBackground = Utils.castView(view, R.id.menuBackground, "field 'menuBackground'", RelativeLayout.class);
    menuBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.flag1 = Utils.findRequiredViewAsType(source, R.id.flag1, "field 'flag1'", TextView.class);
    target.flag2 = Utils.findRequiredViewAsType(source, R.id.flag2, "field 'flag2'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.nav = null;
    target.title = null;
    target.content = null;
    target.menuBackground = null;
    target.flag1 = null;
    target.flag2 = null;

    // Removes the listener so the view no longer holds a reference to the activity through it.
    menuBackgroundView.setOnClickListener(null);
    menuBackgroundView = null;

    this.target = null;
  }
}
