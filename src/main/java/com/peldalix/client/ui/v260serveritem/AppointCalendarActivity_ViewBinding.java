/*
 * Binds AppointCalendarActivity's @BindView fields. The constructor looks each id up in the source
 * view and assigns it, cast to the field's type. unbind sets every field to null and drops the
 * target.
 */
package com.peldalix.client.ui.v260serveritem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;

public class AppointCalendarActivity_ViewBinding<T extends AppointCalendarActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AppointCalendarActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing or
    // the view has another type.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.mrsLevel1 = Utils.findRequiredViewAsType(source, R.id.mrs_level1, "field 'mrsLevel1'", ImageView.class);
    target.mrsLevel2 = Utils.findRequiredViewAsType(source, R.id.mrs_level2, "field 'mrsLevel2'", ImageView.class);
    target.mrsLevel3 = Utils.findRequiredViewAsType(source, R.id.mrs_level3, "field 'mrsLevel3'", ImageView.class);
    target.mrsLevel4 = Utils.findRequiredViewAsType(source, R.id.mrs_level4, "field 'mrsLevel4'", ImageView.class);
    target.mrsLevel5 = Utils.findRequiredViewAsType(source, R.id.mrs_level5, "field 'mrsLevel5'", ImageView.class);
    target.mrsLevel = Utils.findRequiredViewAsType(source, R.id.mrs_level, "field 'mrsLevel'", TextView.class);
    target.goodAt = Utils.findRequiredViewAsType(source, R.id.good_at, "field 'goodAt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemImg = null;
    target.itemName = null;
    target.mrsLevel1 = null;
    target.mrsLevel2 = null;
    target.mrsLevel3 = null;
    target.mrsLevel4 = null;
    target.mrsLevel5 = null;
    target.mrsLevel = null;
    target.goodAt = null;

    // Clearing target is what makes any later unbind call fail.
    this.target = null;
  }
}
