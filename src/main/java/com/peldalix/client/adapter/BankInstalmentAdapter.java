/*
 * Shows the bank instalment choices for one goods detail in an expandable list. Each group is one
 * bank, drawn as the logo of its first period entry, and each group has a single child row that
 * holds a grid of that bank's periods. The grid adapters report a tap through the shared Handler,
 * which replaces the shared selectedIds with the tapped id and rebinds the list, so only one
 * option across all banks stays selected.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.GoodsDetailResults;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BankInstalmentAdapter extends ExpandableDataAdapter {
    private Context context = null;
    /**
     * Replaced by the constructor argument, which may be null; the count and lookup methods guard
     * against a null detail or a null obj and then report empty.
     */
    private GoodsDetailResults mGoodsDetail = new GoodsDetailResults();
    private Handler mHandler = null;
    private LayoutInflater inflater = null;
    /**
     * Handed to every grid adapter, so they all see the same selection; after any tap it holds
     * exactly one id, and it is public so callers can read the chosen option.
     */
    public List<Integer> selectedIds = new ArrayList<>();
    public BankInstalmentAdapter(Context context, GoodsDetailResults goodsDetail)
    {
        super(context);
        this.context = context;
        mGoodsDetail = goodsDetail;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The grid adapters receive this handler in getChildView and send what 2 with the tapped
        // id stored in the bundle under the key read below.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Instalment option clicked in the grid
                    case 2:
                        int id = msg.getData().getInt("BankInstalmentSelectGridAdapterClick");
                        // Clearing before adding keeps the selection single across all banks;
                        // notifyDataSetChanged then rebuilds the child grids, which read this list
                        // to mark the chosen cell.
                        selectedIds.clear();
                        selectedIds.add(id);
                        notifyDataSetChanged();
                        break;
                }
            }
        };
    }

    @Override
    public int getGroupCount() {
        // One group per bank period list, for example 3 lists give 3 bank rows; a missing detail
        // gives 0 groups.
        return !CommonUtils.isNull(mGoodsDetail)&&!CommonUtils.isNull(mGoodsDetail.getObj())
                ?mGoodsDetail.getObj().getBankperiod().size():0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only one child per group, because the bank's whole period list goes into a single
        // GridView rather than one row per period.
        return !CommonUtils.isNull(mGoodsDetail)&&!CommonUtils.isNull(mGoodsDetail.getObj())?1:0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return !CommonUtils.isNull(mGoodsDetail)&&!CommonUtils.isNull(mGoodsDetail.getObj())?
                mGoodsDetail.getObj().getBankperiod().get(groupPosition):null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // getBankperiod is a list of lists: the group picks a bank's list and the child index
        // picks an entry in it, so with one child only entry 0 is ever asked for.
        return !CommonUtils.isNull(mGoodsDetail)&&!CommonUtils.isNull(mGoodsDetail.getObj())
                ?mGoodsDetail.getObj().getBankperiod().get(groupPosition).get(childPosition):null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are the positions themselves, so they stay stable only while the bank period list keeps
     * its order.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // On a recycled view this fresh holder is thrown away and the one stored in the view's tag
        // is used.
        GroupViewHolder groupViewHolder = new GroupViewHolder();
        if (CommonUtils.isNull(convertView)) {
            convertView = inflater.inflate(R.layout.item_group_bank_instalment_layout, null);
            groupViewHolder.bankImage = (ImageView) convertView.findViewById(R.id.iv_bank_img);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The logo comes from entry 0 of the group's list, so every bank list must hold at least
        // one entry; unlike the count methods, this path has no null guard on the detail.
        ILFactory.getLoader().loadNet(groupViewHolder.bankImage,
                mGoodsDetail.getObj().getBankperiod()
                        .get(groupPosition).get(0).getBnkimg(), App.loadingOptions);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (CommonUtils.isNull(mGoodsDetail.getObj())) {
            return null;
        }

        if (CommonUtils.isNull(convertView)) {
            convertView = inflater.inflate(R.layout.item_child_bank_instalment_layout, null);
        }
        GridView gridView = (GridView) convertView.findViewById(R.id.gv_bank_instalment);

        // A new grid adapter is built on every bind, fed this bank's periods, the shared
        // selectedIds and the market price as a BigDecimal, which is how the selection mark
        // refreshes after notifyDataSetChanged.
        BigDecimal goodsMarketprice = new BigDecimal(mGoodsDetail.getObj().getMarketprice());
            gridView.setAdapter(new BankInstalmentSelectGridAdapter(context, mHandler,
                    mGoodsDetail.getObj().getBankperiod().get(groupPosition), selectedIds, goodsMarketprice));

        return convertView;
    }

    private class GroupViewHolder {
        ImageView bankImage;
    }
}
