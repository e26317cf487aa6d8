/*
 * Base RecyclerView adapter that holds a list plus optional click and long-click listeners;
 * subclasses supply the view holders and the binding.
 */
package com.peldalix.client.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public abstract class DefaultAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> data;
    protected OnItemClickListener itemClickListener;
    protected OnItemLongClickListener itemLongClickListener;

    /**
     * Treats a null list and an empty list the same, so callers need not check data for null.
     */
    public boolean isEmpty() {
        return data == null || data.size() == 0;
    }

    /**
     * A null argument is ignored, so the old list stays and no change is notified; a non-null list
     * is kept by reference, not copied.
     */
    public void setData(List<T> data) {
        if (data != null) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the listener for subclasses to call; until this is set, the field stays null.
     */
    public void setonLongItemClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * Item Click listener
     */
    public interface OnItemClickListener<T> {
        void onClick(View itemView, RecyclerView.ViewHolder viewHolder, T data, int pos);
    }


    /**
     * Item long Click listener
     */
    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, T data, int pos);
    }


}
