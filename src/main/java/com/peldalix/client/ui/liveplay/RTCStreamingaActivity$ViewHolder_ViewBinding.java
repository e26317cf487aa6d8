/*
 * Connects the five fields of RTCStreamingaActivity.ViewHolder, the holder of the visitor-list
 * popup, for ButterKnife, which finds this class through the holder's name. The constructor fills
 * each field from the popup view, and unbind sets them back to null, throwing if it is called a
 * second time.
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

public class RTCStreamingaActivity$ViewHolder_ViewBinding<T extends RTCStreamingaActivity.ViewHolder> implements
                                                                                                      Unbinder {
  protected T target;

  @UiThread
  public RTCStreamingaActivity$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // search_clear is bound as a plain View with no type check; the other four are cast to
        // their declared widget types.
        target.search_clear = Utils.findRequiredView(source, R.id.search_clear, "field 'search_clear'");
        target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.button = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.button, "field 'button'", TextView.class);
        target.count_all = Utils.findRequiredViewAsType(source, com.peldalix.client.R.id.count_all, "field 'count_all'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_clear=null;
    target.query=null;
    target.recyclerView=null;
    target.button=null;
    target.count_all=null;
    this.target = null;
  }
}
