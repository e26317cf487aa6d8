/*
 * Connects MeasureGirthActivity's thirteen view fields to a root view and releases them. The
 * constructor looks up nav and length_1 to length_12 under source, each typed by
 * findRequiredViewAsType, which fails on a missing id or a view of another type. unbind nulls the
 * same thirteen fields and then the target.
 */
package com.peldalix.client.ui.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.TitleLinebar;

public class MeasureGirthActivity_ViewBinding<T extends MeasureGirthActivity> implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind relies on this.
   */
  protected T target;

  @UiThread
  public MeasureGirthActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
    // Each lookup pairs an id with its field, and the quoted field name is used only in the
    // failure message.
    target.length1 = Utils.findRequiredViewAsType(source, R.id.length_1, "field 'length1'", TitleLinebar.class);
    target.length2 = Utils.findRequiredViewAsType(source, R.id.length_2, "field 'length2'", TitleLinebar.class);
    target.length3 = Utils.findRequiredViewAsType(source, R.id.length_3, "field 'length3'", TitleLinebar.class);
    target.length4 = Utils.findRequiredViewAsType(source, R.id.length_4, "field 'length4'", TitleLinebar.class);
    target.length5 = Utils.findRequiredViewAsType(source, R.id.length_5, "field 'length5'", TitleLinebar.class);
    target.length6 = Utils.findRequiredViewAsType(source, R.id.length_6, "field 'length6'", TitleLinebar.class);
    target.length7 = Utils.findRequiredViewAsType(source, R.id.length_7, "field 'length7'", TitleLinebar.class);
    target.length8 = Utils.findRequiredViewAsType(source, R.id.length_8, "field 'length8'", TitleLinebar.class);
    target.length9 = Utils.findRequiredViewAsType(source, R.id.length_9, "field 'length9'", TitleLinebar.class);
    target.length10 = Utils.findRequiredViewAsType(source, R.id.length_10, "field 'length10'", TitleLinebar.class);
    target.length11 = Utils.findRequiredViewAsType(source, R.id.length_11, "field 'length11'", TitleLinebar.class);
    target.length12 = Utils.findRequiredViewAsType(source, R.id.length_12, "field 'length12'", TitleLinebar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, so the two lists must stay in step when
    // a row is added or removed.
    target.nav = null;
    target.length1 = null;
    target.length2 = null;
    target.length3 = null;
    target.length4 = null;
    target.length5 = null;
    target.length6 = null;
    target.length7 = null;
    target.length8 = null;
    target.length9 = null;
    target.length10 = null;
    target.length11 = null;
    target.length12 = null;

    this.target = null;
  }
}
