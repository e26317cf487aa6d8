/*
 * Binds the SaledetailActivity title bar and nulls it on unbind; a second unbind throws.
 */
package com.peldalix.client.ui.salesmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.CustomTitlebar;

public class SaledetailActivity_ViewBinding<T extends SaledetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SaledetailActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.nav = (CustomTitlebar) Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", CustomTitlebar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target check stops a cleared binding from being cleared twice.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        target.nav = null;
        this.target = null;
    }
}
