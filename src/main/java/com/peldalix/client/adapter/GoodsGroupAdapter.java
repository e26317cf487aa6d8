/*
 * Feeds an expandable list with one header row per HomeGroupModel and one product row per child
 * model. The group list given to the constructor is held by reference, not copied, and every id is
 * simply a position. Group headers show the type title. Child rows show image, title, description
 * and price, with a top spacer above the first child of each group.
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
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.HomeGroupModel;

import java.util.List;

public class GoodsGroupAdapter extends ExpandableDataAdapter{

	private ILoader.Options imageOptions = new ILoader.Options(
			R.mipmap.bg_default_img_loading,
			R.mipmap.bg_default_img_loading);

	private Context context = null;
	private List<HomeGroupModel> groups = null;
	private LayoutInflater inflater = null;

	public GoodsGroupAdapter(Context context, List<HomeGroupModel> groups){
		super(context);
		this.context = context;
		this.groups = groups;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int arg0) {
		// Returns 0 when the group index is past the end, the group is null, or its child list is
		// empty. For example, a group at index 1 of two groups with three children gives 3.
		return groups.size() > arg0 && !CommonUtils.isNull(groups.get(arg0)) ?
			(CommonUtils.isListEmpty(groups.get(arg0).getChildModels()) ?0 : 
				groups.get(arg0).getChildModels().size()) : 0;
	}

	@Override
	public Object getGroup(int arg0) {
		return groups.get(arg0);
	}

	@Override
	public Object getChild(int arg0, int arg1) {
		// Both indexes must be in range and the group non-null, since this lookup makes none of
		// the checks that getChildrenCount makes.
		return groups.get(arg0).getChildModels().get(arg1);
	}

	@Override
	public long getGroupId(int arg0) {
		return arg0;
	}

	@Override
	public long getChildId(int arg0, int arg1) {
		return arg1;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int arg0, boolean arg1, View arg2, ViewGroup arg3) {
		GoodsGroupViewHolder holder = new GoodsGroupViewHolder();
		final HomeGroupModel homeGroupModel = groups.get(arg0);
		// Reuse checks only for a null view. A recycled header is expected to carry the
		// GoodsGroupViewHolder tag set when it was inflated here.
		if(CommonUtils.isNull(arg2)){
			arg2 = inflater.inflate(R.layout.item_group_home_layout, null);
			holder.typeTitle = (TextView)arg2.findViewById(R.id.tv_goods_type);
			arg2.setTag(holder);
		}else{
			holder = (GoodsGroupViewHolder)arg2.getTag();
		}

		holder.typeTitle.setText(homeGroupModel.getTypeTitle());
		return arg2;
	}

	@Override
	public View getChildView(int arg0, int arg1, boolean arg2, View arg3,
			ViewGroup arg4) {
		GoodsChildViewHolder holder = new GoodsChildViewHolder();
		// Entries in the child list are cast to GoodsModel. A null child produces an empty row view.
		final GoodsModel goodsModel = (GoodsModel)groups.get(arg0).getChildModels().get(arg1);
		if(CommonUtils.isNull(arg3)){
			arg3 = inflater.inflate(R.layout.item_goods_list_view_mode_layout, null);

			holder.topView = arg3.findViewById(R.id.v_item_top);
			holder.thumb = (ImageView)arg3.findViewById(R.id.iv_item_thumb);
			holder.title = (TextView)arg3.findViewById(R.id.tv_item_title);
			holder.subtitle = (TextView)arg3.findViewById(R.id.tv_item_subtitle);
			holder.price = (TextView)arg3.findViewById(R.id.tv_item_price);
			arg3.setTag(holder);
		}else{
			holder = (GoodsChildViewHolder)arg3.getTag();
		}

		// arg1 is the position within the group, so the spacer appears above the first child of
		// every group, not only the first group.
		if(arg1 == 0){
			CommonUtils.setViewVisible(holder.topView, true);
		}else{
			CommonUtils.setViewVisible(holder.topView, false);
		}

		// A null child keeps the inflated layout and blanks every field, so a recycled row does
		// not show stale product data.
		if(CommonUtils.isNull(goodsModel)){
			holder.thumb.setImageDrawable(null);
			holder.title.setText("");
			holder.subtitle.setText("");
			holder.price.setText("");
			return arg3;
		}

		ILFactory.getLoader().loadNet(holder.thumb, goodsModel.getGoodsImgUrl(), imageOptions);
		holder.title.setText(goodsModel.getGoodsTitle());
		holder.subtitle.setText(goodsModel.getGoodsDesc());
		// getGoodsPrice must be non-null, since toString is called on it directly. The value is
		// shown as is, without formatDecimal.
		holder.price.setText("￥"+goodsModel.getGoodsPrice().toString());
		return arg3;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

	private class GoodsGroupViewHolder{
		TextView typeTitle;//商品类型
	}
	
	private class GoodsChildViewHolder{
		View topView;
		ImageView thumb;//商品图片
		TextView title;//商品标题
		TextView subtitle;//商品描述
		TextView price;//商品价格
	}
}
