/*
 * Feeds a RecyclerView from a list of ItemCatalog.Item entries and passes taps to an
 * ItemFragment.ItemClickListener. onCreateViewHolder inflates one row layout for each holder.
 * onBindViewHolder stores the item for that position in the holder and sets a click handler that
 * reports this item. The list is held as given, and getItemCount reads its current size.
 */
package com.peldalix.client.ui.liveplay;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldalix.client.R;
import com.peldalix.client.ui.liveplay.catalog.ItemCatalog;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link ItemCatalog.Item} and makes a call to the
 * specified {@link ItemFragment.ItemClickListener}.
 */
public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<MyItemRecyclerViewAdapter.ViewHolder> {

    private final List<ItemCatalog.Item> items;
    /**
     * May be null, and then clicks are ignored.
     */
    private final ItemFragment.ItemClickListener listener;

    public MyItemRecyclerViewAdapter(List<ItemCatalog.Item> items, ItemFragment.ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The handler reads holder.item when the click happens, so after the holder is rebound a
        // click reports the newly bound item.
        holder.item = items.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(holder.item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same view that was passed to super.
         */
        public final View itemView;
        /**
         * Reset on every bind, and read by the click handler.
         */
        public ItemCatalog.Item item;


        public ViewHolder(View view) {
            super(view);
            itemView = view;
        }
    }
}
