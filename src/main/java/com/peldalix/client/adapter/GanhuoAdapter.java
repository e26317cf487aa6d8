/*
 * RecyclerView adapter built on SimpleRecAdapter that shows each GankResults.Item's description in
 * a row from adapter_ganhuo. newViewHolder wraps an inflated row in a ViewHolder. onBindViewHolder
 * passes that holder to bindItem, which fills the text from the base data list. A row click is
 * forwarded to the registered item-click listener with the position, the item, 0 and the holder.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.peldalix.client.R;
import com.peldalix.client.model.GankResults;

public class GanhuoAdapter extends SimpleRecAdapter {


    public GanhuoAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {

        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast needs holders made by newViewHolder and createViewHolder; a holder of any other
        // type fails here.
        bindItem((GanhuoAdapter.ViewHolder) holder, position);
    }

    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_ganhuo;
    }


    public void bindItem(final ViewHolder holder, final int position) {
        // Each data element must be a GankResults.Item, or this cast throws.
        final GankResults.Item item = (GankResults.Item) data.get(position);

        holder.tvItem.setText(item.getDesc());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, a click does nothing.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item)
        TextView tvItem;

        public ViewHolder(View itemView) {
            super(itemView);

            KnifeKit.bind(this, itemView);
        }
    }
}
