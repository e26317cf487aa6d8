/*
 * Generic RecyclerView adapter that inflates one layout per row into a BaseRecyclerHolder and
 * leaves binding each item to subclasses through bindItem. Items live in the data list inherited
 * from DefaultAdapter. Click and long-click listeners are attached when a holder is created, and
 * on each event they look up the item by the holder's current position.
 */
package com.peldalix.client.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class BaseRecyclerAdapter<T> extends DefaultAdapter<T> {
    protected final int layoutId;
    protected Context context;

    /**
     * 无初始数据
     *
     * @param context
     *          上下文
     *
     * @param layoutId
     *          资源文件布局
     */
    public BaseRecyclerAdapter(Context context, int layoutId) {
        // Starts with an empty ArrayList so that counting and binding always have a list to read.
        this.context = context;
        this.layoutId = layoutId;
        data = new ArrayList<>();
    }

    /**
     * 有初始数据
     *
     * @param context
     *          上下文
     *
     * @param layoutId
     *          资源文件布局
     *
     * @param data
     *          列表数据
     */
    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        // Keeps the given list itself, so later changes made to it are seen by the adapter.
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Inflates with attachToRoot false, because the RecyclerView adds the row view itself.
        BaseRecyclerHolder holder = new BaseRecyclerHolder(LayoutInflater.from(context).inflate(layoutId, parent,  false));
        bindClickListeners(parent, holder, viewType);
        return holder;
    }

    /*列表数据的绑定*/
    public abstract void bindItem(BaseRecyclerHolder holder, T item, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        bindItem((BaseRecyclerHolder) holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 whenever isEmpty() reports true, otherwise the list size.
        return isEmpty() ? 0 : data.size();
    }

    /*列表项是否可以点击*/
    protected boolean isItemClickable(int viewType){
        // Subclasses can return false for view types whose rows should get no click or long-click
        // listeners.
        return true;
    }

    /*列表项点击监听器绑定*/
    protected void bindClickListeners(ViewGroup parent, BaseRecyclerHolder holder, final int viewType){
        if (isItemClickable(viewType)) {
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!Objects.isNull(itemClickListener)){
                        // The position is read when the click happens, not when the holder was
                        // created, so a reused or moved holder reports its current item.
                        int pos = holder.getAdapterPosition();
                        T item = data.get(pos);
                        itemClickListener.onClick(v, holder, item, pos);
                    }
                }
            });

            holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    boolean result = false;
                    if(!Objects.isNull(itemLongClickListener)){
                        int pos = holder.getAdapterPosition();
                        result = itemLongClickListener.onItemLongClick(view, holder, data.get(pos), pos);
                    }
                    // Returns false when no long-click listener is set, which leaves the event
                    // unconsumed.
                    return result;
                }
            });
        }
    }
}
