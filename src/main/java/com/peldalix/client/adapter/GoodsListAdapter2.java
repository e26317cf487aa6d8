/*
 * Binds goods-list beans to product rows with a square image, title, description and price, where
 * a positive live price replaces the market price. getCount points goodsList at the inherited
 * list, and getItem, getGoodsAt and getView read goodsList, so getCount must run first. The first
 * row reveals a header with the total item count, and the last row shows a bottom line. Rows are
 * recycled through a GoodsViewHolder kept as the view tag.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.model.GoodsListResults;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter2 extends BaseDataAdapter {

    private ILoader.Options imageOptions = new ILoader.Options(
            R.mipmap.bg_default_img_loading,
            R.mipmap.bg_default_img_loading);

    private Context context = null;
    private List<GoodsListResults.ObjBean.GoodlistBean> goodsList = new ArrayList<GoodsListResults.ObjBean.GoodlistBean>();
    private LayoutInflater inflater = null;

    @Override
    public Object getItem(int arg0) {
        return getGoodsAt(arg0);
    }

    public GoodsListAdapter2(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        goodsList = list;
        return CommonUtils.isListEmpty(goodsList) ? 0 : goodsList.size();
    }

    public GoodsListResults.ObjBean.GoodlistBean getGoodsAt(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder = new GoodsViewHolder();
        // A null entry produces an empty row view.
        final GoodsListResults.ObjBean.GoodlistBean goodsInfoModel = goodsList.get(position);
        if (CommonUtils.isNull(goodsInfoModel)) {
            convertView = new View(context);
            return convertView;
        }
        // A null-entry placeholder has no tag. Checking getTag forces a fresh inflation instead of
        // a holder cast on a tagless view.
        if (CommonUtils.isNull(convertView) || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_goodsc_list_view_mode_layout, null);

            holder.thumb = (ImageView) convertView.findViewById(R.id.iv_item_thumb);
            holder.title = (TextView) convertView.findViewById(R.id.tv_item_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.tv_item_subtitle);
            holder.price = (TextView) convertView.findViewById(R.id.tv_item_price);
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_header_layout);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_progress_count);
            holder.bottomLine = (ImageView) convertView.findViewById(R.id.bottom_line);
            holder.livePriceText = (TextView)convertView.findViewById(R.id.tv_liveprice);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        String livePrice = StringFilter.nullToEmpty(goodsInfoModel.livePrice);

        ILFactory.getLoader().loadNet(holder.thumb, goodsInfoModel.getSquare(), imageOptions);
        holder.title.setText(goodsInfoModel.getTitle());
        holder.subtitle.setText(goodsInfoModel.getDescription());
        // This market price is the default; the live-price check below may overwrite it.
        holder.price.setText("￥" + CommonUtils.formatDecimal(goodsInfoModel.getMarketprice() + ""));
        // The header and count appear on the first row only. For example, with 8 goods row 0 shows
        // "8".
        if (position == 0) {
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.countText.setText("" + goodsList.size());
        } else {
            holder.headerLayout.setVisibility(View.GONE);
        }
        // Both branches are needed because recycled views keep their last visibility.
        if (position == goodsList.size() - 1) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }

        // A non-empty live price must parse as a float, or Float.parseFloat throws
        // NumberFormatException. Example: livePrice "9.9" sets the price to "￥" plus
        // formatDecimal("9.9") and fills livePriceText from liveLinePrice. A value of "0" or an
        // empty value keeps the market price and clears livePriceText.
        if(livePrice.length()>0&&Float.parseFloat(livePrice)>0){
            holder.price.setText("￥"+CommonUtils.formatDecimal(goodsInfoModel.livePrice));
            holder.livePriceText.setText("￥"+CommonUtils.formatDecimal(goodsInfoModel.liveLinePrice));
        } else {
            holder.livePriceText.setText("");
        }
        return convertView;
    }

    /**
     * Holds the row's child views so that recycled rows skip findViewById. livePriceText shows the
     * line price beside the live price.
     */
    private class GoodsViewHolder {
        ImageView thumb;
        TextView title;
        TextView subtitle;
        TextView price;
        LinearLayout headerLayout;
        TextView countText;
        ImageView bottomLine;
        TextView livePriceText;
    }
}
