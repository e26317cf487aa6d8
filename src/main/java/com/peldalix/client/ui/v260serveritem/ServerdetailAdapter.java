/*
 * Shows a plain list of images: each item in the base adapter's list is a UrlModle, and its url is
 * loaded into the one ImageView of an inflated row. Items are read at the position they are bound
 * for, with no header offset as in LogCommentAdapter.
 */
package com.peldalix.client.ui.v260serveritem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.model.parcelable.UrlModle;
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter;

public class ServerdetailAdapter<T> extends BaseRecyclerMoreAdapter<T> {


    public ServerdetailAdapter(Context context) {
        super(context);
    }



    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every holder is cast to ViewHolder and every item to UrlModle, so the list must contain
        // only UrlModle entries whatever T is.
        ViewHolder vh = (ViewHolder) holder;
        UrlModle urlModle= (UrlModle) getItems().get(position);
        ILFactory.getLoader().loadNet(vh.image, urlModle.url, App.loadingOptions);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // No header holder is built; null is returned.
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.frag_server_detail_item, parent,
                false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled by ButterKnife.bind through ServerdetailAdapter$ViewHolder_ViewBinding.
         */
        @BindView(R.id.image)
        ImageView image;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
