/*
 * ButterKnife binding for the fragment. It finds btn_timea and the two invitation-name TextViews
 * by id and assigns them to the fragment's package-private fields. Clicks on btn_timea are routed
 * to onViewClicked through a debouncing listener, and unbind reverses all of this exactly once.
 */
package com.peldalix.client.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CountDownButton;

public class BeautyUserFragment_ViewBinding<T extends BeautyUserFragment> implements Unbinder {
  protected T target;

  private View timeaView;

  @UiThread
  public BeautyUserFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the source view; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.btn_timea, "field 'btnTimea' and method 'onViewClicked'");
    target.btnTimea = Utils.castView(view, R.id.btn_timea, "field 'btnTimea'", CountDownButton.class);
    // Kept so unbind can detach the click listener after the target's field has been cleared.
    timeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInvitationNameLabela = Utils.findRequiredViewAsType(source, R.id.tv_invitation_name_labela, "field 'tvInvitationNameLabela'", TextView.class);
    target.tvInvitationNamea = Utils.findRequiredViewAsType(source, R.id.tv_invitation_namea, "field 'tvInvitationNamea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTimea = null;
    target.tvInvitationNameLabela = null;
    target.tvInvitationNamea = null;

    timeaView.setOnClickListener(null);
    timeaView = null;

    this.target = null;
  }
}
