/*
 * Lists the shop's products, one row per MyshopnObjItem, with name, sales count, total and image.
 * There is no header holder, so positions map straight to list indices. Tapping a row writes that
 * product's goodsid into the static SaledetailFragment.requestType and then starts
 * SaledetailActivity. That activity's SaledetailAdapter header looks the product up by that value,
 * so the write must come before the start.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.model.MyshopnResult;
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter;
import com.peldalix.client.ui.salesmanage.SaledetailActivity;
import com.peldalix.client.ui.salesmanage.SaledetailFragment;

public class ShopManagerFragAdapter extends BaseRecyclerMoreAdapter<MyshopnResult.MyshopnObjItem> {


    public ShopManagerFragAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.shopmanagerfrag_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holde, final int position) {
        if (holde instanceof ViewHolder) {
            ((ViewHolder) holde).goodsName.setText(getItems().get(position).goodsname);
            ((ViewHolder) holde).time.setText("已售： " + getItems().get(position).totalNum + "套  库存： 100套");
            ((ViewHolder) holde).all.setText(getItems().get(position).totalPrice + "");

            ILFactory.getLoader().loadNet(((ViewHolder) holde).image, getItems().get(position).img, App.loadingOptions);

            holde.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads getItems() at the position captured when the row was bound, not at a
                    // position taken at click time.
                    SaledetailFragment.requestType = getItems().get(position).goodsid;

                    context.startActivity(new Intent(context, SaledetailActivity.class));

                }
            });
        }
    }


    /**
     * One product row, filled by ButterKnife.bind through
     * ShopManagerFragAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.all)
        TextView all;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
