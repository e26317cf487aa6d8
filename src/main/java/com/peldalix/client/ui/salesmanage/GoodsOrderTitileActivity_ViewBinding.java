/*
 * Assigns GoodsOrderTitileActivity's pager, background, buy button, points text and title bar from
 * a layout root, and sends buy button clicks to onViewClicked. unbind clears those fields and the
 * click listener, and it may run only once.
 */
package com.peldalix.client.ui.salesmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebarv1;

/**
 * 商品订单首页
 */

public class GoodsOrderTitileActivity_ViewBinding<T extends GoodsOrderTitileActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the activity's field is nulled.
   */
  private View btnBuyView;

  @UiThread
  public GoodsOrderTitileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The pager and the buy button are found by literal id values rather than R constants. These
    // values must equal the ids in the inflated layout, or the required lookup throws.
    target.viewpager = Utils.findRequiredViewAsType(source, 2131755498, "field 'viewpager'", ViewPager.class);
    target.bgColor = Utils.findRequiredViewAsType(source, R.id.bg_color, "field 'bgColor'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, 2131755521, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, 2131755521, "field 'btnBuy'", LinearLayout.class);
    btnBuyView = view;
    // The debounced listener filters out a repeat tap that arrives before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.backdrop = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'backdrop'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomTitlebarv1.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.bgColor = null;
    target.btnBuy = null;
    target.backdrop = null;
    target.toolbar = null;

    // Removing the listener drops the button's reference back to the activity.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;

    this.target = null;
  }
}
