/*
 * The SimpleRecAdapter base inflates the layout from getLayoutId and wraps each row through
 * newViewHolder. onBindViewHolder then starts an image load into the row's ImageView and sets a
 * click listener. The listener reads the item-click callback only when the tap happens, so a
 * callback set after binding still gets taps.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.peldalix.client.R;
import com.peldalix.client.model.GankResults;

/**
 * Shows the picture of each GankResults.Item (its url) in a grid cell. A tap goes to the item-click
 * listener with position, item, tag 0 and holder.
 */
public class GirlAdapter extends SimpleRecAdapter<GankResults.Item, GirlAdapter.ViewHolder> {

    public GirlAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_girl;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GankResults.Item item = data.get(position);
        // Every bind starts a load through ILFactory's shared loader for the current item's url,
        // so a recycled row asks for its new picture.
        ILFactory.getLoader().loadNet(holder.ivGirl, item.getUrl(), null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    // Reports the position and item captured when the row was bound, together with
                    // the tag value 0.
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGirl;

        public ViewHolder(View itemView) {
            super(itemView);
            ivGirl = (ImageView) itemView.findViewById(R.id.iv_girl);
        }
    }
}
