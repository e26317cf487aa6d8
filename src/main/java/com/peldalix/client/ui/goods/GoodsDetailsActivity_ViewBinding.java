/*
 * ButterKnife binding that finds the detail screen's views by id inside the source view and stores
 * them in the target activity's fields; unbind clears them again. The constructor is marked
 * @UiThread, and unbind may succeed only once, because it nulls target.
 */
package com.peldalix.client.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;

public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> implements Unbinder {
    protected T target;

    @UiThread public GoodsDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, using the field description in its
        // message. findRequiredViewAsType also casts the view to the given class.
        target.right_pace = Utils.findRequiredView(source, R.id.right_pace, "field 'right_pace'");
        target.rl_bottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
        target.to_chat = Utils.findRequiredViewAsType(source, R.id.to_chat, "field 'to_chat'",
                ImageView.class);
        target.butonbg = Utils.findRequiredViewAsType(source, R.id.butonbg, "field 'butonbg'",
                LinearLayout.class);
        target.liveLinePrice_bg = Utils.findRequiredViewAsType(source, R.id.liveLinePrice_bg,
                "field 'liveLinePrice_bg'", RelativeLayout.class);
        target.liveLinePrice = Utils.findRequiredViewAsType(source, R.id.liveLinePrice,
                "field 'liveLinePrice'", TextView.class);
        target.gift_container = Utils.findRequiredViewAsType(source, R.id.gift_container,
                "field 'gift_container'", LinearLayout.class);
        target.container_size_list_title = Utils.findRequiredViewAsType(source,
                R.id.container_size_list_title, "field 'container_size_list_title'",
                RecyclerView.class);
        target.elvData1 = Utils.findRequiredView(source, R.id.elv_data1, "field 'elvData1'");
        target.containerSizeList = Utils.findRequiredViewAsType(source, R.id.container_size_list,
                "field 'containerSizeList'", ExpandableListView.class);
    }

    @Override @CallSuper public void unbind() {
        final T target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.right_pace = null;
        target.rl_bottom = null;
        target.to_chat = null;
        target.butonbg = null;
        target.liveLinePrice_bg = null;
        target.liveLinePrice = null;
        target.gift_container = null;
        target.container_size_list_title = null;
        target.elvData1 = null;
        target.containerSizeList = null;

        this.target = null;
    }
}
