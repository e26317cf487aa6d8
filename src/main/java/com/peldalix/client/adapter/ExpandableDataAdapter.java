/*
 * Base for expandable list adapters that holds one data object and an items list, refreshes the
 * attached view after each change, and reads strings and colors from the stored context. Null data
 * and empty item lists are ignored but still trigger a refresh, and replaceData behaves exactly
 * like setData.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.widget.BaseExpandableListAdapter;

import com.peldalix.client.kit.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableDataAdapter<T> extends BaseExpandableListAdapter {

    protected Context context = null;

    protected T data = null;
    protected List items = new ArrayList();

    public ExpandableDataAdapter(Context context) {
        this.context = context;
    }

    public void setData(T data) {
        if (data != null)
            this.data = data;
        this.notifyDataSetChanged();
    }

    public void setItems(List items) {
        if (!CommonUtils.isListEmpty(items))
            this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Appends into the held list, which may be the caller's own list passed to setItems.
     */
    public void addItems(List items) {
        if (!CommonUtils.isListEmpty(items))
            this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void replaceData(T data) {
        if (data != null)
            this.data = data;
        this.notifyDataSetChanged();
    }

    protected String getString3(int resId) {
        return this.context.getResources().getString(resId);
    }

    protected int getColor2(int resId) {
        return this.context.getResources().getColor(resId);
    }
}
