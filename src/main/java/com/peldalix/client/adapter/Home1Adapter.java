/*
 * Text-row version of the same SimpleRecAdapter pattern as GirlAdapter: the base class inflates
 * the layout from getLayoutId and builds holders through newViewHolder, and onBindViewHolder fills
 * each row's TextView from the item's description. Taps go to the base class's item-click
 * callback, which is looked up only when the tap happens, so rows bound before the callback was
 * set still report it.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.peldalix.client.R;
import com.peldalix.client.model.GankResults;

/**
 * Shows the description of each GankResults.Item in a row (CustomerServerFragment's list). A tap goes to
 * the item-click listener with position, item, tag 0 and holder.
 */
public class Home1Adapter extends SimpleRecAdapter<GankResults.Item, Home1Adapter.ViewHolder> {

    public Home1Adapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_ganhuo;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GankResults.Item item = data.get(position);
        holder.tvItem.setText(item.getDesc());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    // Passes the position and item captured when the row was bound, with 0 as the
                    // tag value.
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvItem = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }
}
