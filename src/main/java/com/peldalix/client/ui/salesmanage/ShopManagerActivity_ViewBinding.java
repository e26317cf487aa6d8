/*
 * Binds the ShopManagerActivity toolbar, pager and text views, and routes clicks on managerchange
 * to onViewClicked. The constructor keeps the managerchange view in a field so that unbind can
 * detach the listener it attached. unbind nulls every target field, removes that listener and
 * clears the target. A second unbind throws.
 */
package com.peldalix.client.ui.salesmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalix.client.R;

public class ShopManagerActivity_ViewBinding<T extends ShopManagerActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ShopManagerActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.toolbar = (Toolbar) Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewpager = (ViewPager) Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.salesAll = (TextView) Utils.findRequiredViewAsType(source, R.id.sales_all, "field 'salesAll'", TextView.class);
        target.havaAll = (TextView) Utils.findRequiredViewAsType(source, R.id.hava_all, "field 'havaAll'", TextView.class);
        target.goodsNumber = (TextView) Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'goodsNumber'", TextView.class);
        target.beautician = (TextView) Utils.findRequiredViewAsType(source, R.id.beautician, "field 'beautician'", TextView.class);
        target.customer = (TextView) Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", TextView.class);
        View view;
        // The view is found once and used twice: it is cast into the target field and it gets the
        // click listener.
        view = Utils.findRequiredView(source, R.id.managerchange, "field 'managerchange' and method 'onViewClicked'");
        target.managerchange = (TextView) Utils.castView(view, R.id.managerchange, "field 'managerchange'", TextView.class);
        managerChangeView = view;
        // DebouncingOnClickListener from ButterKnife drops repeat clicks that arrive in quick
        // succession, so a fast double tap starts one ShopManagerChangeActivity, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Kept only so unbind can remove the click listener; it is set in the constructor and cleared
     * in unbind.
     */
    private View managerChangeView;


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolbar = null;
        target.viewpager = null;
        target.salesAll = null;
        target.havaAll = null;
        target.goodsNumber = null;
        target.beautician = null;
        target.customer = null;
        target.managerchange = null;

        // Removing the listener drops its reference to the target, so the view no longer calls
        // back into a cleared activity.
        managerChangeView.setOnClickListener(null);
        managerChangeView = null;


        this.target = null;
    }
}
