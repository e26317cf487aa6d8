/*
 * Binds the five views of the co-host picker popup to the fields of a
 * RTCStreamingExamineActivity.ViewHolder, and clears them again on unbind. The constructor must
 * run before unbind, and unbind may run only once.
 */
package com.peldalix.client.ui.liveplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.R;

public class RTCStreamingExamineActivity$ViewHolder_ViewBinding<T extends RTCStreamingExamineActivity.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RTCStreamingExamineActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // search_clear is typed as a plain View, so it needs no cast check, only a presence check.
    target.search_clear = Utils.findRequiredView(source, R.id.search_clear, "field 'search_clear'");
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    // The ids come from three different R classes, and each must resolve to a view inside the
    // inflated popup layout, or the lookup throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.button = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.button, "field 'button'", TextView.class);
    target.count_all = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.count_all, "field 'count_all'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_clear = null;
    target.query = null;
    target.recyclerView = null;
    target.button = null;
    target.count_all = null;

    this.target = null;
  }
}
