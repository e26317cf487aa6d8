/*
 * Row view holder that caches child views by resource id, so repeated lookups during binding skip
 * findViewById. It tags the row view with itself, so code holding only the view can reach the
 * holder through getTag.
 */
package com.peldalix.client.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import java.util.Objects;

/**
 * 列表项的View容器 <br />
 * 提供组件查找功能 <br />
 */
public class BaseRecyclerHolder extends RecyclerView.ViewHolder {
    private View rootView;
    private SparseArray<View> views;
    Context context;

    public BaseRecyclerHolder(View itemView, Context context){
        super(itemView);
        this.context = context;
        rootView = itemView;
        views = new SparseArray<>();
        rootView.setTag(this);
    }

    public BaseRecyclerHolder(View itemView){
        this(itemView, itemView.getContext());
    }

    /**查找组件*/
    public <T extends View> T findView(int resId){
        // A lookup that finds nothing stores null, which views.get returns again, so that id is
        // searched on every call.
        View view = views.get(resId);
        if(Objects.isNull(view)){
            view = rootView.findViewById(resId);
            views.put(resId, view);
        }
        return (T)view;
    }

    public View getView(int resId){
        return findView(resId);
    }

    public View getItemView(){
        return rootView;
    }
}
