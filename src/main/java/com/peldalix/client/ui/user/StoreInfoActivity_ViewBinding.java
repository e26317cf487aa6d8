/*
 * ButterKnife binding for StoreInfoActivity: the constructor assigns contentLayout from the source
 * view and fails if that view is absent; unbind clears the field and the target.
 */
package com.peldalix.client.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.XStateController;

public class StoreInfoActivity_ViewBinding<T extends StoreInfoActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public StoreInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.contentLayout = null;

        this.target = null;
    }
}
