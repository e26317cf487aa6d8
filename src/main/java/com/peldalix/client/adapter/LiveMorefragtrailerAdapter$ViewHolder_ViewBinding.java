/*
 * Connects each field of a LiveMorefragtrailerAdapter.ViewHolder to its view in an inflated
 * trailer row, and later detaches them. The constructor looks up fifteen views by id. unbind nulls
 * the same fields and drops the holder, which can happen only once.
 */
package com.peldalix.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;

public class LiveMorefragtrailerAdapter$ViewHolder_ViewBinding<T extends LiveMorefragtrailerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread. A missing id, or a view of another class, makes the lookup fail at once
   * with the quoted field name.
   */
  @UiThread
  public LiveMorefragtrailerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.myimageview = Utils.findRequiredViewAsType(source, R.id.myimageview, "field 'myimageview'", ImageView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
    // The ids use underscores (time_1 through time_8, and leve_time), while the fields are camel
    // case. The two must be kept in step when the layout changes.
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time_1, "field 'time1'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time_2, "field 'time2'", TextView.class);
    target.time3 = Utils.findRequiredViewAsType(source, R.id.time_3, "field 'time3'", TextView.class);
    target.time4 = Utils.findRequiredViewAsType(source, R.id.time_4, "field 'time4'", TextView.class);
    target.time5 = Utils.findRequiredViewAsType(source, R.id.time_5, "field 'time5'", TextView.class);
    target.time6 = Utils.findRequiredViewAsType(source, R.id.time_6, "field 'time6'", TextView.class);
    target.time7 = Utils.findRequiredViewAsType(source, R.id.time_7, "field 'time7'", TextView.class);
    target.time8 = Utils.findRequiredViewAsType(source, R.id.time_8, "field 'time8'", TextView.class);
    target.leveTime = Utils.findRequiredViewAsType(source, R.id.leve_time, "field 'leveTime'", TextView.class);
    target.titele = Utils.findRequiredViewAsType(source, R.id.titele, "field 'titele'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
  }

  /**
   * Leaves leveTimeText alone, since the holder sets that field itself and it is not a bound view.
   */
  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myimageview = null;
    target.headImage = null;
    target.name = null;
    target.adress = null;
    target.time1 = null;
    target.time2 = null;
    target.time3 = null;
    target.time4 = null;
    target.time5 = null;
    target.time6 = null;
    target.time7 = null;
    target.time8 = null;
    target.leveTime = null;
    target.titele = null;
    target.more = null;

    this.target = null;
  }
}
