/*
 * Binds the feedback fragment's title bar, four radio buttons, radio group, text field, image list
 * and commit button to its fields, and sends commit clicks to onViewClicked. Each lookup fails if
 * the id is missing or the view has another type. unbind nulls every field, detaches the click
 * listener and may run only once.
 */
package com.peldalix.client.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.FigureRadioGroup;

public class UserFeedbackFragment_ViewBinding<T extends UserFeedbackFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener that the constructor sets.
   */
  private View viewCommit;

  @UiThread
  public UserFeedbackFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", RadioButton.class);
    target.radio4 = Utils.findRequiredViewAsType(source, R.id.radio4, "field 'radio4'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", FigureRadioGroup.class);
    target.editFeedBack = Utils.findRequiredViewAsType(source, R.id.edit_feedBack, "field 'editFeedBack'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Looked up first as a plain View so the same reference serves both the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    viewCommit = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap does not call onViewClicked twice.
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
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nav = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio4 = null;
    target.radioGroup = null;
    target.editFeedBack = null;
    target.recyclerView = null;
    target.commit = null;

    // Removing the listener stops the view from calling back into a fragment whose fields are now
    // null.
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    this.target = null;
  }
}
