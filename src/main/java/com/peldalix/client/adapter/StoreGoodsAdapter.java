/*
 * Binds store goods beans to product rows built from the same layout as GoodsListAdapter2, adding
 * a hot-product badge and leaving out the description. getCount points goodsList at the inherited
 * list, which getItem, getGoodsAt and getView then index, so getCount must run first. Each bind
 * resets every field it touches, because rows are recycled through a StoreGoodsViewHolder held in
 * the view tag.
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
import com.peldalix.client.model.StoreGoodsListaResults;

import java.util.ArrayList;
import java.util.List;

public class StoreGoodsAdapter extends BaseDataAdapter{

	private ILoader.Options imageOptions = new ILoader.Options(
			R.mipmap.bg_default_img_loading,
			R.mipmap.bg_default_img_loading);
	
	private Context context = null;
	private List<StoreGoodsListaResults.ObjBean.GoodlistBean> goodsList = new ArrayList<StoreGoodsListaResults.ObjBean.GoodlistBean>();
	private LayoutInflater inflater = null;

	@Override
	public Object getItem(int arg0) {
		return getGoodsAt(arg0);
	}
	
	public StoreGoodsAdapter(Context context){
		super(context);
		this.context = context;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		goodsList = list;
		return CommonUtils.isListEmpty(goodsList) ? 0 : goodsList.size();
	}

	public StoreGoodsListaResults.ObjBean.GoodlistBean getGoodsAt(int position){
		return goodsList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoreGoodsViewHolder holder = new StoreGoodsViewHolder();
		final StoreGoodsListaResults.ObjBean.GoodlistBean goodsInfoModel = goodsList.get(position);
		// A null bean yields a null row view rather than an empty placeholder view.
		if(CommonUtils.isNull(goodsInfoModel)){
			convertView = null;
			return convertView;
		}
		// Reuse checks only that convertView is non-null, so any recycled view here is expected to
		// carry a StoreGoodsViewHolder tag.
		if(CommonUtils.isNull(convertView))
        {
			convertView = inflater.inflate(R.layout.item_goodsc_list_view_mode_layout, null);
			
			holder.thumb = (ImageView)convertView.findViewById(R.id.iv_item_thumb);
			holder.title = (TextView)convertView.findViewById(R.id.tv_item_title);
			holder.subtitle = (TextView)convertView.findViewById(R.id.tv_item_subtitle);
			holder.price = (TextView)convertView.findViewById(R.id.tv_item_price);
			holder.headerLayout = (LinearLayout)convertView.findViewById(R.id.ll_item_header_layout);
			holder.countText = (TextView)convertView.findViewById(R.id.tv_progress_count);
			holder.bottomLine = (ImageView)convertView.findViewById(R.id.bottom_line);
			holder.hotTag = (ImageView)convertView.findViewById(R.id.img_hot_product);
			holder.livePriceText = (TextView)convertView.findViewById(R.id.tv_liveprice);
			convertView.setTag(holder);
        }else{
        	holder = (StoreGoodsViewHolder)convertView.getTag();
        }
		
		ILFactory.getLoader().loadNet(holder.thumb, goodsInfoModel.getThumb(), imageOptions);
		holder.title.setText(goodsInfoModel.getTitle());
		// The subtitle is always blanked, so store rows never show a description, even on recycled
		// views.
		holder.subtitle.setText("");
		holder.price.setText("￥"+ CommonUtils.formatDecimal(goodsInfoModel.getMarketPrice()+""));
		String livePrice = StringFilter.nullToEmpty(goodsInfoModel.livePrice);
		// The live price replaces the market price only when it is non-empty and above zero. For
		// example, "15" shows "￥" plus the formatted 15 and puts the formatted liveLinePrice
		// beside it, while "0" keeps the market price and clears the second label. Non-numeric
		// text makes Float.parseFloat throw NumberFormatException.
		if(livePrice.length()>0&&Float.parseFloat(livePrice)>0){
			holder.price.setText("￥"+CommonUtils.formatDecimal(goodsInfoModel.livePrice));
			holder.livePriceText.setText("￥"+CommonUtils.formatDecimal(goodsInfoModel.liveLinePrice));
		}else{
			holder.livePriceText.setText("");
		}
		if(position == 0){
			holder.headerLayout.setVisibility(View.VISIBLE);
			// The count is the full list size, for example "12" for twelve goods, shown on row 0
			// only.
			holder.countText.setText(""+goodsList.size());
		}else{
			holder.headerLayout.setVisibility(View.GONE);
		}
		if(position == goodsList.size()-1){
			holder.bottomLine.setVisibility(View.VISIBLE);
		}else{
			holder.bottomLine.setVisibility(View.GONE);
		}

		//是否是热销
		if (goodsInfoModel.getLiveHot() ==1){
			// Only the exact value 1 shows the badge. Any other value hides it, so a recycled row
			// loses a badge set for an earlier item.
			holder.hotTag.setVisibility(View.VISIBLE);
		}else{
			holder.hotTag.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class StoreGoodsViewHolder{
		ImageView thumb;
		TextView title;
		TextView subtitle;
		TextView price;
		LinearLayout headerLayout;
		TextView countText;
		ImageView bottomLine;
		ImageView hotTag;
		TextView livePriceText;
	}
}
