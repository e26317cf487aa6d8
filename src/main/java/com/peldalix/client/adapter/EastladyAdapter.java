/*
 * List adapter showing JcodeInfo items as goods rows with title, image and description. Each row
 * opens EastladyDetailActivity with the item's detail URL and title when clicked. Rows come from
 * the base adapter's list, which getCount copies into items. getView therefore reads whatever list
 * the last getCount call saw. A row's holder is kept as the plain tag of its view for reuse.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.peldalix.client.R;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.JcodeInfo;
import com.peldalix.client.ui.banner.EastladyDetailActivity;

import java.util.List;

public class EastladyAdapter extends BaseDataAdapter {
    List<JcodeInfo> items;
    private final LayoutInflater inflater;
    private ILoader.Options options = new ILoader.Options(R.mipmap.bg_default_img_loading, R.mipmap.bg_default_img_loading);

    public EastladyAdapter(Context context) {
        super(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // This refreshes items from the inherited list on every count, and getView indexes items
        // without its own check.
        items = list;
        // The count is 0 whenever CommonUtils.isListEmpty flags the list, otherwise the list size.
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_goods_list_view_mode_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvGoodsTitle.setText(items.get(position).title);
        // The loading placeholder is set before the new load, so a recycled row does not keep
        // showing the previous item's picture.
        holder.ivGoodsImg.setImageDrawable(getDrawable2(R.mipmap.bg_default_img_loading));
        // imageurl is trimmed before loading, so it must not be null for any item shown.
        ILFactory.getLoader().loadNet(holder.ivGoodsImg,items.get(position).imageurl.trim(),options);
        holder.tvGoodsDesc.setText(items.get(position).content);
        // The listener is replaced on every bind so it uses this row's current position, not the
        // one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click that ClickThrottle.isFastClick flags opens nothing.
                if (!ClickThrottle.isFastClick()) {
                    Intent i = new Intent(context, EastladyDetailActivity.class);
                    // The detail screen gets the item's detailurl under the key "url" and its
                    // title under "title".
                    i.putExtra("url", items.get(position).detailurl);
                    i.putExtra("title", items.get(position).title);
                    context.startActivity(i);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_goods_img) //商品图片
        ImageView ivGoodsImg;

        @BindView(R.id.tv_goods_title) //商品种类标题
        TextView tvGoodsTitle;

        @BindView(R.id.tv_goods_desc)  //商品介绍
        TextView tvGoodsDesc;

        @BindView(R.id.tv_goods_price)  //商品价格
        TextView tvGoodsPrice;

        @BindView(R.id.v_item_top)
        View vItemTop;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
