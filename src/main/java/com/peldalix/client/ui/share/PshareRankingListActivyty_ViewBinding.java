/*
 * Butterknife binder for PshareRankingListActivyty that assigns all twenty-three of its bound view
 * fields from the root view and sets the same twenty-three back to null on unbind. Every lookup is
 * required, so a layout that lacks any listed id, or holds a view of another type under it, fails
 * during binding instead of leaving a null field behind. Ids resolve through
 * com.peldalix.client.R, the same resource class the activity uses for its layout.
 */
package com.peldalix.client.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCRelativeLayout;
import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebarv1;

public class PshareRankingListActivyty_ViewBinding<T extends PshareRankingListActivyty> implements Unbinder {
  protected T target;

  @UiThread
  public PshareRankingListActivyty_ViewBinding(T target, View source) {
    // Stored so unbind can reach the same activity later.
    this.target = target;

    // Each lookup fails with a message naming the field when the view is absent or cannot be cast
    // to the given class.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.maincollapsing = Utils.findRequiredViewAsType(source, R.id.maincollapsing, "field 'maincollapsing'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.topPan = Utils.findRequiredViewAsType(source, R.id.top_pan, "field 'topPan'", LinearLayout.class);
    target.bgListLight = Utils.findRequiredViewAsType(source, R.id.bg_list_light, "field 'bgListLight'", ImageView.class);
    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebarv1.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The first, second and third places each bind a picture, a name text and a score text; pic2
    // and pic3 are bound as RCRelativeLayout containers for the second and third places.
    target.picture1 = Utils.findRequiredViewAsType(source, R.id.picture_1, "field 'picture1'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.picture2 = Utils.findRequiredViewAsType(source, R.id.picture_2, "field 'picture2'", ImageView.class);
    target.pic2 = Utils.findRequiredViewAsType(source, R.id.pic_2, "field 'pic2'", RCRelativeLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.picture3 = Utils.findRequiredViewAsType(source, R.id.picture_3, "field 'picture3'", ImageView.class);
    target.pic3 = Utils.findRequiredViewAsType(source, R.id.pic_3, "field 'pic3'", RCRelativeLayout.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.yeji2 = Utils.findRequiredViewAsType(source, R.id.yeji2, "field 'yeji2'", TextView.class);
    target.yeji1 = Utils.findRequiredViewAsType(source, R.id.yeji1, "field 'yeji1'", TextView.class);
    target.yeji3 = Utils.findRequiredViewAsType(source, R.id.yeji3, "field 'yeji3'", TextView.class);
    // The user's own rank block: position, head image, name, location text and score.
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.imagehead = Utils.findRequiredViewAsType(source, R.id.imagehead, "field 'imagehead'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
    target.scores = Utils.findRequiredViewAsType(source, R.id.scores, "field 'scores'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is cleared, a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.viewpager = null;
    target.maincollapsing = null;
    target.appbar = null;
    target.topPan = null;
    target.bgListLight = null;
    target.nav = null;
    target.toolbar = null;
    target.picture1 = null;
    target.textView1 = null;
    target.picture2 = null;
    target.pic2 = null;
    target.textView2 = null;
    target.picture3 = null;
    target.pic3 = null;
    target.textView3 = null;
    target.yeji2 = null;
    target.yeji1 = null;
    target.yeji3 = null;
    target.position = null;
    target.imagehead = null;
    target.userName = null;
    target.adress = null;
    target.scores = null;

    // Clearing target marks this binder as used, so any later unbind is rejected.
    this.target = null;
  }
}
