/*
 * Binds the two annotated views of OrderDetailsActivity: the constructor finds the delete button
 * and the button bar in the source view and assigns them to the target's fields, and a missing
 * view fails there. unbind nulls both fields and drops the target.
 */
package com.peldalix.client.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;

public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
        target.rlBtnLayout = Utils.findRequiredViewAsType(source, R.id.rl_btn_layout, "field 'rlBtnLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnDelete = null;
        target.rlBtnLayout = null;

        this.target = null;
    }
}
