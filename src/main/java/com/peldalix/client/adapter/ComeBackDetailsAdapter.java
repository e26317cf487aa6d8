/*
 * Shows a submitted return for one order, held as an OrderDetailsResults in data, with one row per
 * goods entry. Goods fields appear on every row, the header block on the first row, and the last
 * row holds a bottom block with store details, the return reason and message, and a three-step
 * progress bar. The order status decides how many steps are drawn in the theme color. Nothing here
 * is editable, and this adapter shares no state with other classes.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.OrderDetailsResults;

public class ComeBackDetailsAdapter extends BaseDataAdapter {

    private ILoader.Options imageOptions = new ILoader.Options(
            R.mipmap.bg_default_square_img_loading,
            R.mipmap.bg_default_square_img_loading);
    private Context context = null;
    private OrderDetailsResults orderDetails = null;
    private LayoutInflater inflater = null;

    /**
     * The context is also kept in this class's own field, which the inflater is created from and
     * the theme colors are read through.
     */
    public ComeBackDetailsAdapter(Context context) {
        super(context);
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Counts the goods entries of the order, refreshing orderDetails from data; a null order or a
     * null obj yields 0 rows, so getView is not reached before setData.
     */
    @Override
    public int getCount() {
        this.orderDetails = (OrderDetailsResults) this.data;
        return CommonUtils.isNull(this.orderDetails) ?
                0 :
                CommonUtils.isNull(this.orderDetails.getObj()) ?
                        0 :
                        this.orderDetails.getObj().getGoodsInfo().size();
    }

    /**
     * Follows the same null chain as getCount, returning null where getCount returns 0.
     */
    @Override
    public Object getItem(int i) {
        this.orderDetails = (OrderDetailsResults) this.data;
        return CommonUtils.isNull(this.orderDetails) ?
                null :
                CommonUtils.isNull(this.orderDetails.getObj()) ?
                        null :
                        this.orderDetails.getObj().getGoodsInfo().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Reached only for positions below a nonzero getCount, so orderDetails and obj are used
     * without null checks.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DetailsViewHolder viewHolder = new DetailsViewHolder();
        this.orderDetails = (OrderDetailsResults) this.data;
        OrderDetailsResults.ObjBean.GoodsInfoBean goodsInfoBean = (OrderDetailsResults.ObjBean.GoodsInfoBean) this.orderDetails.getObj().getGoodsInfo().get(i);
        if (CommonUtils.isNull(goodsInfoBean))
            return null;
        // Only a new row looks up its child views; a recycled row reuses the holder in its tag and
        // is rebound below.
        if (CommonUtils.isNull(view)) {
            view = inflater.inflate(R.layout.item_comeback_details_list_layout, null);
            viewHolder.headerLayout = view.findViewById(R.id.rl_header);
            viewHolder.bottomLayout = view.findViewById(R.id.rl_bottom);

            viewHolder.goodsImage = view.findViewById(R.id.iv_goods_listimg);
            viewHolder.comebackBgImage = view.findViewById(R.id.iv_comeback_bg);
            viewHolder.goodsMsgBgImage = view.findViewById(R.id.iv_goods_msg_bg);
            viewHolder.goodsName = view.findViewById(R.id.tv_goods_name);
            viewHolder.goodsDescription = view.findViewById(R.id.tv_goods_description);
            viewHolder.goodsPrice = view.findViewById(R.id.tv_goods_price);
            viewHolder.goodsCount = view.findViewById(R.id.tv_goods_buy_count);
            viewHolder.buyCountFlag = view.findViewById(R.id.tv_goods_buy_count_flag);

            viewHolder.ordersn = view.findViewById(R.id.tv_ordersn);
            viewHolder.payStatus = view.findViewById(R.id.tv_pay_status);
            viewHolder.ordersnLabel = view.findViewById(R.id.tv_ordersn_label);
            viewHolder.orderDateTime = view.findViewById(R.id.tv_order_date_time);
            viewHolder.sumPrice = view.findViewById(R.id.tv_total);
            viewHolder.sumLabel = view.findViewById(R.id.tv_sum);

            viewHolder.returnReason = view.findViewById(R.id.tv_comeback);
            viewHolder.storeName = view.findViewById(R.id.tv_store_name);
            viewHolder.storeTel = view.findViewById(R.id.tv_store_tel);
            viewHolder.storeAddress = view.findViewById(R.id.tv_store_address);

            viewHolder.returnMessage = view.findViewById(R.id.tv_comeback_msg);

            viewHolder.appliedLabel = view.findViewById(R.id.status_bar_applied_label_text);
            viewHolder.step1Line = view.findViewById(R.id.status_bar_step1_view);
            viewHolder.step1Dot = view.findViewById(R.id.status_bar_step1_dot);
            viewHolder.refundLabel = view.findViewById(R.id.status_bar_refund_label_text);
            viewHolder.step2Line = view.findViewById(R.id.status_bar_step2_view);
            viewHolder.step2Dot = view.findViewById(R.id.status_bar_step2_dot);
            viewHolder.completeLabel = view.findViewById(R.id.status_bar_complete_label_text);

            view.setTag(viewHolder);
        } else {
            viewHolder = (DetailsViewHolder) view.getTag();
        }

        // The three step labels are fixed text and are set on every bind.
        viewHolder.appliedLabel.setText("退货已申请");
        viewHolder.refundLabel.setText("待退款");
        viewHolder.completeLabel.setText("退换完成");
        // Highlight the progress steps reached for the order status
        switch (String.valueOf(this.orderDetails.getObj().getStatus())) {
            // Status 5 reaches the second step: the first connector, its dot and the refund label
            // turn to the theme color. Any other status except 6 matches no case and leaves the
            // step views as they are.
            case "5":
                viewHolder.step1Line.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorTheme));
                viewHolder.step1Dot.setBackgroundResource(R.drawable.order_status_active_round);
                viewHolder.refundLabel.setTextColor(ContextCompat.getColor(this.context, R.color.colorTheme));
                break;
            // Status 6 colors both connectors, both dots, and the refund and complete labels,
            // marking all three steps as reached.
            case "6":
                viewHolder.step1Line.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorTheme));
                viewHolder.step1Dot.setBackgroundResource(R.drawable.order_status_active_round);
                viewHolder.refundLabel.setTextColor(ContextCompat.getColor(this.context, R.color.colorTheme));
                viewHolder.step2Line.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorTheme));
                viewHolder.step2Dot.setBackgroundResource(R.drawable.order_status_active_round);
                viewHolder.completeLabel.setTextColor(ContextCompat.getColor(this.context, R.color.colorTheme));
                break;
        }

        // Store fields come from the order, not from the goods entry, so every row gets the same
        // values, though only the last row shows them.
        viewHolder.storeName.setText(this.orderDetails.getObj().getStorename());
        viewHolder.storeTel.setText(this.orderDetails.getObj().getTel());
        viewHolder.storeAddress.setText(this.orderDetails.getObj().getAddress());

        // Each row loads its goods image from imgpath using the square placeholder options.
        ILFactory.getLoader().loadNet(viewHolder.goodsImage, goodsInfoBean.getImgpath(), this.imageOptions);
        viewHolder.goodsName.setText(goodsInfoBean.getGoodname());
        viewHolder.goodsDescription.setText(goodsInfoBean.getDescription());
        // The count goes through string concatenation because an int argument to setText is read
        // as a resource id.
        viewHolder.goodsPrice.setText("￥" + goodsInfoBean.getMarketprice());
        viewHolder.goodsCount.setText("" + goodsInfoBean.getCount());
        viewHolder.returnMessage.setText(this.orderDetails.getObj().getReturn_content());

        // The status string is the key into App.orderStatusNames, the same form the switch above
        // compares.
        viewHolder.payStatus.setText(App.orderStatusNames.get(String.valueOf(this.orderDetails.getObj().getStatus())));
        viewHolder.orderDateTime.setText(this.orderDetails.getObj().getCreatetime());
        viewHolder.ordersn.setText(this.orderDetails.getObj().getOrdersn());
        viewHolder.sumPrice.setText("￥" + this.orderDetails.getObj().getSumprice());

        // Reason and message are order-level text shown in the last row's bottom block.
        viewHolder.returnReason.setText(this.orderDetails.getObj().getReturn_reason());
        viewHolder.returnMessage.setText(this.orderDetails.getObj().getReturn_content());

        // One goods entry makes row 0 both first and last, so that row shows both the header and
        // the bottom block.
        CommonUtils.setViewVisible(viewHolder.headerLayout, i == 0);
        CommonUtils.setViewVisible(viewHolder.bottomLayout, i == getCount() - 1);
        // The marker is hidden for a count of zero or less.
        CommonUtils.setViewVisible(viewHolder.buyCountFlag, goodsInfoBean.getCount() <= 0 ? false : true);
        return view;
    }

    /**
     * Per-row view cache kept in the row's tag; the last seven fields are the progress bar's step
     * views.
     */
    private class DetailsViewHolder {
        RelativeLayout headerLayout;
        RelativeLayout bottomLayout;

        ImageView goodsImage;
        ImageView comebackBgImage;
        ImageView goodsMsgBgImage;
        TextView goodsName;
        TextView goodsDescription;
        TextView goodsPrice;
        TextView goodsCount;
        TextView buyCountFlag;

        TextView ordersn;
        TextView payStatus;
        TextView ordersnLabel;
        TextView orderDateTime;
        TextView sumPrice;
        TextView sumLabel;

        TextView returnReason;
        TextView storeName;
        TextView storeTel;
        TextView storeAddress;

        TextView returnMessage;

        TextView appliedLabel;
        View step1Line;
        View step1Dot;
        TextView refundLabel;
        View step2Line;
        View step2Dot;
        TextView completeLabel;
    }
}
