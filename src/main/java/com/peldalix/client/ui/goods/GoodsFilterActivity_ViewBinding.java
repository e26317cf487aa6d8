/*
 * ButterKnife binding for GoodsFilterActivity. The constructor looks up tv_cart_count in the
 * source view and stores it in the target's tvCartCount field, failing if the view is absent.
 * unbind nulls that field and drops the target.
 */
package com.peldalix.client.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;

public class GoodsFilterActivity_ViewBinding<T extends GoodsFilterActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GoodsFilterActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tvCartCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCartCount = null;

        this.target = null;
    }
}
