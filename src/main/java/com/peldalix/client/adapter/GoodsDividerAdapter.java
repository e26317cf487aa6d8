/*
 * Binds goods-list beans to product rows showing a thumbnail, title, description and market price.
 * getCount points goodsList at the inherited list, and getItem, getGoodsAt and getView index into
 * goodsList, so getCount must run before rows are bound. Rows are recycled through a
 * GoodsListViewHolder stored as the view tag. The first row shows a top spacer, and showLastLine
 * controls the bottom line.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.GoodsListResults;

import java.util.ArrayList;
import java.util.List;

public class GoodsDividerAdapter extends BaseDataAdapter<GoodsListResults.ObjBean.GoodlistBean> {

    private ILoader.Options imageOptions = new ILoader.Options(
            R.mipmap.bg_default_img_loading,
            R.mipmap.bg_default_img_loading);

    private Context context = null;
    private List<GoodsListResults.ObjBean.GoodlistBean> goodsList = new ArrayList<GoodsListResults.ObjBean.GoodlistBean>();
    private LayoutInflater inflater = null;

    /**
     * When false, the bottom line appears on the last row only; when true, it is hidden on every
     * row.
     */
    public boolean showLastLine = true;

    @Override
    public Object getItem(int arg0) {
        return getGoodsAt(arg0);
    }

    public GoodsDividerAdapter(Context context) {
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
        GoodsListViewHolder holder = new GoodsListViewHolder();
        // A null entry produces an empty row view.
        final GoodsListResults.ObjBean.GoodlistBean goodsInfoModel = goodsList.get(position);
        if (CommonUtils.isNull(goodsInfoModel)) {
            convertView = new View(context);
            return convertView;
        }
        // A null-entry placeholder carries no tag. A recycled placeholder is therefore replaced by
        // a freshly inflated row instead of being cast to a holder.
        if (CommonUtils.isNull(convertView) || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_goods_list_view_mode_layout, null);

            holder.topView = convertView.findViewById(R.id.v_item_top);
            holder.thumb = (ImageView) convertView.findViewById(R.id.iv_item_thumb);
            holder.title = (TextView) convertView.findViewById(R.id.tv_item_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.tv_item_subtitle);
            holder.price = (TextView) convertView.findViewById(R.id.tv_item_price);
            holder.bottomLine = (ImageView) convertView.findViewById(R.id.bottom_line);
            convertView.setTag(holder);
        } else {
            holder = (GoodsListViewHolder) convertView.getTag();
        }

        // Only the first row shows the top spacer. The else branch is needed because a recycled
        // view keeps its previous visibility.
        if(position == 0){
			CommonUtils.setViewVisible(holder.topView, true);
		}else{
			CommonUtils.setViewVisible(holder.topView, false);
		}

        // The placeholder is set before loading so that a recycled row does not show the previous
        // product's image while the new one loads.
        holder.thumb.setImageResource(R.mipmap.bg_default_img_loading);
        ILFactory.getLoader().loadNet(holder.thumb, goodsInfoModel.getImgpath(), imageOptions);
        holder.title.setText(goodsInfoModel.getTitle());
        holder.subtitle.setText(goodsInfoModel.getDescription());
        // The market price is turned into text with + "" before formatDecimal, so a value of 19.9
        // is passed as "19.9".
        holder.price.setText("￥"+ CommonUtils.formatDecimal(goodsInfoModel.getMarketprice()+""));

        // The last row is the one at getList2().size() minus one; with five entries, only index 4
        // can show the line.
        if(showLastLine == false && position == this.getList2().size()-1){
        	holder.bottomLine.setVisibility(View.VISIBLE);
        }else{
        	holder.bottomLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class GoodsListViewHolder {
		View topView;
        ImageView thumb;
        TextView title;
        TextView subtitle;
        TextView price;
        ImageView bottomLine;
    }
}
