/*
 * ButterKnife binding for GoodsDetailsV1Activity that finds three views by id, stores them in the
 * target's fields, and clears them in unbind.
 */
package com.peldalix.client.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;

public class GoodsDetailsV1Activity_ViewBinding<T extends GoodsDetailsV1Activity> implements Unbinder {
    protected T target;

    @UiThread public GoodsDetailsV1Activity_ViewBinding(T target, View source) {
        this.target = target;

        target.gift_container = Utils.findRequiredViewAsType(source, R.id.gift_container,
                "field 'gift_container'", LinearLayout.class);
        target.elvData1 = Utils.findRequiredView(source, R.id.elv_data1, "field 'elvData1'");
        target.containerSizeList = Utils.findRequiredViewAsType(source, R.id.container_size_list,
                "field 'containerSizeList'", ExpandableListView.class);
    }

    /**
     * Calling unbind a second time throws, because target is already null.
     */
    @Override @CallSuper public void unbind() {
        final T target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gift_container = null;
        target.elvData1 = null;
        target.containerSizeList = null;

        this.target = null;
    }
}
