/*
 * Shows the purchase records of one product as a list under a header. The header reads the product
 * from the local LitePal store by the goods id in the static SaledetailFragment.requestType, which
 * ShopManagerFragAdapter sets before it starts SaledetailActivity, so that field must be set
 * before the header binds. Each list row shows one purchase record. Tapping the header opens the
 * product detail screen with a GoodsModel built from the same stored row.
 */
package com.peldalix.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.GoodsbuyinfoResult;
import com.peldalix.client.model.MyshopnResult;
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter;
import com.peldalix.client.ui.goods.GoodsDetailsActivity;
import com.peldalix.client.ui.salesmanage.SaledetailFragment;

import org.litepal.LitePal;

public class SaledetailAdapter extends BaseRecyclerMoreAdapter<Object> {
    public SaledetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        View header = LayoutInflater.from(context).inflate(R.layout.saldetail_head, parent, false);

        return new ViewHolder1(header);
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.saledetailfag_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(final RecyclerView.ViewHolder holde, final int position) {

        if (holde instanceof ViewHolder) {
            // Row positions count the header, so the list index is position minus one: position 1
            // reads item 0. Items of any other type leave the row unfilled.
            Object items = getItems().get(position-1);
            if (items instanceof GoodsbuyinfoResult.GoodsbuyinfoObj) {
                // A null or empty realname is replaced by a fixed placeholder label, and the
                // purchase count follows: realname "abc" with total 3 gives "abc  x3".
                GoodsbuyinfoResult.GoodsbuyinfoObj objItem = (GoodsbuyinfoResult.GoodsbuyinfoObj) items;


                ((ViewHolder) holde).goodsName.setText((StringFilter.nullToEmpty(objItem.realname).length()==0?"昵称":objItem.realname) + "  x" + objItem.total);

                ((ViewHolder) holde).time.setText(objItem.paytime);

                ((ViewHolder) holde).all.setText(objItem.ordersn);
                // Only the first purchase row, at position 1, shows goneview. Every other row
                // hides it, which also resets recycled views.
                if (position-1 == 0) {
                    ((ViewHolder) holde).goneview.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holde).goneview.setVisibility(View.GONE);
                }
                ILFactory.getLoader().loadNet(((ViewHolder) holde).image, objItem.img, App.loadingOptions);

            }
        }

        if (holde instanceof ViewHolder1) {
            // get(0) throws when no stored row has this goods id, so the header depends on that
            // row having been saved earlier.
            final MyshopnResult.MyshopnObjItem item = LitePal.where("goodsid=?", SaledetailFragment.requestType+"").find(MyshopnResult.MyshopnObjItem.class).get(0);
            ((ViewHolder1) holde).tvGoodsTitle.setText(StringFilter.nullToEmpty(item.goodsname));
            ((ViewHolder1) holde).tvGoodsPrice.setText("￥" + CommonUtils.formatDecimal(item.price + ""));

            ((ViewHolder1) holde).tvGoodsDesc.setText(item.goodsname);
            ILFactory.getLoader().loadNet(((ViewHolder1) holde).ivGoodsImg, item.img, App.loadingOptions);

            holde.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens when ClickThrottle.isFastClick reports a fast repeat. item
                    // is final, so the model is built from the same row the header shows.
                    if (!ClickThrottle.isFastClick()) {
                        GoodsModel goodsModel = new GoodsModel();
                        goodsModel.setGoodsTitle(item.goodsname);
                        goodsModel.setGoodsID(String.valueOf(item.goodsid));
                        goodsModel.setGoodsDesc(item.goodsname);
                        goodsModel.setGoodsImgUrl(item.img);
                        String price = item.price + "";
                        // Strips trailing zeros, then a bare dot, while the string still has a
                        // decimal point. "12.50" becomes "12.5" and stops. "12.00" goes "12.0",
                        // "12.", "12", and the loop ends because no dot remains.
                        while (price.contains(".")) { //   如果商品价格包含小数点
                            if (price.endsWith("0")) {   //  如果以0结尾   去掉
                                price = price.substring(0, price.length() - 1);
                            } else if (price.endsWith(".")) {
                                price = price.substring(0, price.length() - 1);
                            } else {
                                break;
                            }
                        }
                        goodsModel.setGoodsPrice(price);


                        // The cast needs the adapter to have been built with an Activity context;
                        // any other Context throws ClassCastException here.
                        GoodsDetailsActivity.launch2((Activity) context, goodsModel);
                    }
                }
            });
        }
    }


    /**
     * Holds one purchase row; ButterKnife.bind fills its fields through the matching _ViewBinding
     * class.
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
        @BindView(R.id.goneview)
        LinearLayout goneview;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the header views, filled the same way.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @BindView(R.id.tv_goods_title)
        TextView tvGoodsTitle;
        @BindView(R.id.tv_goods_desc)
        TextView tvGoodsDesc;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;

        ViewHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
