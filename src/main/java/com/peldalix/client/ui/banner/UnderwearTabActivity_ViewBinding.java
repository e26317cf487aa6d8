/*
 * Binds the activity's title bar, tab layout and view pager fields from the inflated view, and
 * clears them again on unbind.
 */
package com.peldalix.client.ui.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;

/** 
     * Provide a binding to the Activity's views. 
     */  
    public class UnderwearTabActivity_ViewBinding<T extends UnderwearTabActivity> implements Unbinder {
        protected T target;
    
        @UiThread
    public UnderwearTabActivity_ViewBinding(T target, View source) {
            this.target = target;
    
        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.nav = Utils.findRequiredViewAsType(source, R.id.tablayout_underwear, "field 'nav'", CustomTitlebar.class);
        target.goodsTabLayout = Utils.findRequiredViewAsType(source, R.id.goods_tab_layout, "field 'goodsTabLayout'", TabLayout.class);
        target.vpGoods = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'vpGoods'", ViewPager.class);
        }
    
        @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // A second unbind call fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
        target.nav = null;
        target.goodsTabLayout = null;
        target.vpGoods = null;
    
        // Dropping the target marks the binding as cleared.
        this.target = null;
        }
    }
