/*
 * Base list adapter that keeps one data object and one list for subclasses to render. Each setter
 * tells the attached list view to refresh after the change, even when it ignores the input.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;

import com.peldalix.client.kit.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataAdapter<T> extends BaseAdapter {

    protected Context context = null;

    protected T data = null;
    protected List<T> list = new ArrayList();

    public BaseDataAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument keeps the previous data, but the view is still told to refresh.
     */
    public void setData(T data) {
        if (data != null)
            this.data = data;
        this.notifyDataSetChanged();
    }

    /**
     * Stores the given reference rather than a copy. A list that CommonUtils.isListEmpty reports
     * as empty keeps the current list.
     */
    public void setList(List list) {
        if (!CommonUtils.isListEmpty(list))
            this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Appends into whatever list is held, so after setList this also grows the list the caller
     * passed in.
     */
    public void addList(List list) {
        if (!CommonUtils.isListEmpty(list))
            this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    protected Drawable getDrawable2(int resId) {
        return this.context.getResources().getDrawable(resId);
    }

    protected String getString2(int resId) {
        return this.context.getResources().getString(resId);
    }

    /** getString2 under the name the Kotlin adapters call. */
    protected String getString(int resId) { return getString2(resId); }

    public List getList() {
        return this.list;
    }

    /** getList under the names the subclasses and screens call. */
    public List getList2() { return getList(); }

    public List getDataList() { return getList(); }

    public void addData(List list) { addList(list); }
}
