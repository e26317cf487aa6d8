/*
 * Binds the fragment's list view, swipe refresh view and state controller from its root view, and
 * clears them on unbind.
 */
package com.peldalix.client.ui.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldalix.client.R;
import com.peldalix.client.widget.SwipeRefreshView;
import com.peldalix.client.widget.XStateController;

/** 
     * Provide a binding to the Fragment's views. 
     */  
    public class UnderwearTabFragment_ViewBinding<T extends UnderwearTabFragment> implements Unbinder {
        protected T target;
    
        @UiThread
    public UnderwearTabFragment_ViewBinding(T target, View source) {
            this.target = target;
    
        // Each lookup throws if the id is absent or of another view type, naming the field.
        target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
        // This id comes from the xdroidmvp library's resources rather than the app's own R class.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
        }
    
        @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // Unbinding twice fails here, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
        target.lvData = null;
        target.swipeRefreshLayout = null;
        target.contentLayout = null;
    
        this.target = null;
        }
    }
