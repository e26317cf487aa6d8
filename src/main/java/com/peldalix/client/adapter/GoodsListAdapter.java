/*
 * Renders a flat list of goods entries, each with image, title, description and formatted price,
 * taken from the list inherited from BaseDataAdapter. getCount copies that list reference into
 * goods, and getGoodsItem and getView index goods, so they see the list as of the last getCount
 * call. The first row shows a top spacer, and the showLastLine flag controls a line under the last
 * row.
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

public class GoodsListAdapter extends BaseDataAdapter {

    private ILoader.Options imageOptions = new ILoader.Options(R.mipmap.bg_default_img_loading, R.mipmap.bg_default_img_loading);
    private Context context = null;
    private List<GoodsListResults.ObjBean.GoodlistBean> goods = new ArrayList<>();
    private LayoutInflater inflater = null;
    // When false, the bottom line is shown under the last item
    public boolean showLastLine = true;

    public GoodsListAdapter(Context context) {
        super(context);
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * An empty list gives 0; otherwise goods now refers to the same list object as list.
     */
    @Override
    public int getCount() {
        this.goods = this.list;
        return CommonUtils.isListEmpty(this.goods) ? 0 : this.goods.size();
    }

    @Override
    public Object getItem(int i) {
        return this.getGoodsItem(i);
    }

    public GoodsListResults.ObjBean.GoodlistBean getGoodsItem(int i) {
        return this.goods.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GoodsViewHolder viewHolder = new GoodsViewHolder();
        // A null entry gives an empty row view.
        GoodsListResults.ObjBean.GoodlistBean goodsList = this.goods.get(i);
        if (CommonUtils.isNull(goodsList))
            return new View(context);
        // A recycled row is reused only when its tag is a GoodsViewHolder. The plain View returned
        // for a null entry has no tag, so a fresh row is inflated in its place.
        if (CommonUtils.isNull(view) || !(view.getTag() instanceof GoodsViewHolder)) {
            view = inflater.inflate(R.layout.item_goods_list_view_mode_layout, null);
            viewHolder.itemTopView = view.findViewById(R.id.v_item_top);
            viewHolder.goodsImage = view.findViewById(R.id.iv_goods_listimg);
            viewHolder.goodsTitle = view.findViewById(R.id.tv_goods_name);
            viewHolder.goodsDescription = view.findViewById(R.id.tv_goods_description);
            viewHolder.goodsPrice = view.findViewById(R.id.tv_goods_price);
            viewHolder.bottomLine = view.findViewById(R.id.bottom_line);

            view.setTag(viewHolder);
        } else {
            viewHolder = (GoodsViewHolder) view.getTag();
        }
        if (i == 0)
            CommonUtils.setViewVisible(viewHolder.itemTopView, true);
        else
            CommonUtils.setViewVisible(viewHolder.itemTopView, false);
        ILFactory.getLoader().loadNet(viewHolder.goodsImage, goodsList.getImgpath(), this.imageOptions);
        viewHolder.goodsTitle.setText(goodsList.getTitle());
        viewHolder.goodsDescription.setText(goodsList.getDescription());
        // marketprice is turned into a string and passed to CommonUtils.formatDecimal before the
        // yuan sign is prepended.
        viewHolder.goodsPrice.setText("￥" + CommonUtils.formatDecimal("" + goodsList.getMarketprice()));
        // Checks the last index of getList rather than goods; with 5 goods and showLastLine false,
        // only row 4 shows the line.
        if (this.showLastLine != true && i == getList().size() - 1) {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomLine.setVisibility(View.GONE);
        }
        return view;
    }

    private class GoodsViewHolder {
        View itemTopView;
        ImageView goodsImage;
        TextView goodsTitle;
        TextView goodsDescription;
        TextView goodsPrice;
        ImageView bottomLine;
    }
}
