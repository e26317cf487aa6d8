/*
 * Butterknife binder that fills the four view fields of a PshareHomeFragment from its root view
 * and clears them again on unbind. Each lookup is required, so a layout that lacks one of these
 * ids, or holds the wrong view type under it, fails at bind time instead of leaving a null field.
 */
package com.peldalix.client.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.R;
import com.peldalix.client.widget.CustomTitlebar;

public class PshareHomeFragment_ViewBinding<T extends PshareHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PshareHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.nav = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.nav, "field 'nav'", CustomTitlebar.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageButton.class);
    target.fab = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.fab, "field 'fab'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.nav = null;
    target.query = null;
    target.searchClear = null;
    target.fab = null;

    this.target = null;
  }
}
