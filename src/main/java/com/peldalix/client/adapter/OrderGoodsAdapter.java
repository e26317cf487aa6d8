/*
 * Displays the goods of one order as list rows. Each row is drawn from the OrderDetailsResults
 * held in the inherited data field. Every row shows the item's image, name, price, count and its
 * extended specification lines. Only the first row shows the order header (number, time, pay
 * status), and only the last row shows the remark, the raffle and pickup-code buttons, and the
 * coupon and discount lines. Tapping the discount line opens a bottom popup listing each discount
 * and their total. That popup is built once and kept in a field.
 */
package com.peldalix.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.PopupHelper;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.model.GoodsDetailResults;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.OrderDetailsResults;
import com.peldalix.client.model.SettlementResults;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.order.OrderListActivity;
import com.peldalix.client.widget.TitleLinebar;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAdapter extends BaseDataAdapter {
    /**
     * Uses the same loading image both as the placeholder and as the error image for goods
     * pictures.
     */
    private ILoader.Options loaderOptions = new ILoader.Options(R.mipmap.bg_default_square_img_loading, R.mipmap.bg_default_square_img_loading);
    private Activity activity = null;
    /**
     * Re-read from the inherited data field at the start of getCount, getItem and getView, so it
     * always reflects the latest data set on the adapter.
     */
    private OrderDetailsResults orderDetails = null;
    GoodsModel goodsModel;

    /**
     * The order id is kept so that the raffle button can clear this order's entry from
     * OrderListActivity.loadedTypes. The goods model is kept so that the last row can hide both
     * action buttons when fromother is set.
     */
    public OrderGoodsAdapter(Activity activity, Integer orderId, GoodsModel goodsModel) {
        super(activity);
        this.activity = activity;
        // Field initializers run before the constructor body, so the null initializer on the
        // inflater field below does not undo this assignment.
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.orderId = orderId;
        this.goodsModel = goodsModel;
    }

    private LayoutInflater inflater = null;

    @Override
    public int getCount() {
        // Reports zero rows when there is no data or no obj, so an empty or unloaded order renders
        // an empty list.
        orderDetails = (OrderDetailsResults) data;
        return CommonUtils.isNull(orderDetails) ? 0
                : CommonUtils.isNull(orderDetails.getObj()) ? 0 : orderDetails.getObj().getGoodsInfo().size();
    }

    @Override
    public Object getItem(int position) {
        // Mirrors getCount's null checks and returns null instead of an item when data or obj is
        // missing.
        orderDetails = (OrderDetailsResults) data;
        return CommonUtils.isNull(orderDetails) ? null
                : CommonUtils.isNull(orderDetails.getObj()) ? null : orderDetails.getObj().getGoodsInfo().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The fresh holder is only used when a new row is inflated; a recycled row replaces it
        // with the holder stored in its tag.
        ViewHolder holder = new ViewHolder();
        orderDetails = (OrderDetailsResults) data;
        // Unlike getCount, this reads obj without a null check, so it relies on getCount having
        // reported rows only when obj exists.
        final OrderDetailsResults.ObjBean.GoodsInfoBean value = orderDetails.getObj().getGoodsInfo().get(position);
        if (CommonUtils.isNull(value)) {
            return null;
        }
        if (CommonUtils.isNull(convertView)) {
            convertView = inflater.inflate(R.layout.item_settlement_list_layout, null);
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.iv_goods_img);
            holder.label = (TextView) convertView.findViewById(R.id.tv_label);
            holder.goodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.description = (TextView) convertView.findViewById(R.id.tv_goods_type);
            holder.price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.count = (TextView) convertView.findViewById(R.id.tv_goods_amount);
            holder.ordersn = (TextView) convertView.findViewById(R.id.tv_ordersn);
            holder.payStatus = (TextView) convertView.findViewById(R.id.tv_pay_status);
            holder.ordersnLabel = (TextView) convertView.findViewById(R.id.tv_ordersn_label);
            holder.orderDateTime = (TextView) convertView.findViewById(R.id.tv_order_date_time);
            holder.orderLineBg = (ImageView) convertView.findViewById(R.id.iv_order_line_bg);
            holder.remark = (EditText) convertView.findViewById(R.id.et_goods_msg);
            holder.goodsMsgBg = (ImageView) convertView.findViewById(R.id.iv_goods_msg_bg);
            holder.msgLabel = (TextView) convertView.findViewById(R.id.tv_msg_label);
            holder.extendTypes = (TextView) convertView.findViewById(R.id.tv_extend_type);
            holder.extendNames = (TextView) convertView.findViewById(R.id.tv_extend_name);
            holder.extendLayout = (LinearLayout) convertView.findViewById(R.id.ll_extend);
            holder.raffleButton = (Button) convertView.findViewById(R.id.btn_to_raffle);
            holder.couponLine = (TitleLinebar) convertView.findViewById(R.id.use_card);
            holder.verifyButton = (Button) convertView.findViewById(R.id.btn_to_sell);
            holder.discountLine = (TitleLinebar) convertView.findViewById(R.id.storegoodsinfo);
            // These header views start visible, but the position check further down sets their
            // final visibility for every row.
            CommonUtils.setViewVisible(holder.orderLineBg, true);
            CommonUtils.setViewVisible(holder.ordersnLabel, true);
            CommonUtils.setViewVisible(holder.ordersn, true);
            CommonUtils.setViewVisible(holder.orderDateTime, true);
            // Storing the holder lets later recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ILFactory.getLoader().loadNet(holder.goodsImage, value.getImgpath(), loaderOptions);
        holder.goodsName.setText(value.getGoodname());
        holder.description.setText(value.getDescription());
        holder.price.setText("￥" + CommonUtils.formatDecimal("" + value.getMarketprice()));
        holder.count.setText("" + value.getCount());
        // The remark belongs to the whole order, not to the item. A blank remark is shown as a
        // single space rather than being left empty.
        String remark = orderDetails.getObj().getRemark();
        holder.remark.setText(CommonUtils.isBlank(remark) ? " " : remark);
        // The numeric status is turned into a string key and looked up in App.orderStatusNames to
        // get the label shown.
        holder.payStatus.setText(App.orderStatusNames.get(String.valueOf(orderDetails.getObj().getStatus())));
        holder.orderDateTime.setText(orderDetails.getObj().getCreatetime());
        holder.ordersn.setText(orderDetails.getObj().getOrdersn());
        // The last row carries all order-level controls. The else branch hides them again, because
        // a recycled view may previously have served as the last row.
        if (position == getCount() - 1) {
            // 根据 awardFlag 判断按钮是否显示：1:可以抽奖、2:查看我的奖品
            if (orderDetails.getObj().awardFlag == 1) {//抽奖
                CommonUtils.setViewVisible(holder.raffleButton, true);
                holder.raffleButton.setText("去抽奖");
            } else if (orderDetails.getObj().awardFlag == 2) {//查看奖品
                CommonUtils.setViewVisible(holder.raffleButton, true);
                holder.raffleButton.setText("我的奖品");
            } else {//不显示
                CommonUtils.setViewVisible(holder.raffleButton, false);
            }
            // The listener reads awardFlag again at click time instead of using the value checked
            // while binding.
            holder.raffleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("btn_to_raffle", "click ==" + orderDetails.getObj().awardFlag);
                    if (orderDetails.getObj().awardFlag == 1) {//抽奖
                        WebActivity.start((Activity) context, orderDetails.getObj().awardUrl,"抽奖");
                        // Removing this order's id from loadedTypes happens only on the raffle
                        // path, not when viewing prizes.
                        OrderListActivity.loadedTypes.remove(orderId.toString());
                    } else if (orderDetails.getObj().awardFlag == 2) {//查看奖品
                        WebActivity.start((Activity) context, orderDetails.getObj().prizeUrl,"我的奖品");
                    }
                }
            });
            // The button is visible only when verifyUrl is non-empty. nullToEmpty makes a null URL
            // count as empty.
            CommonUtils.setViewVisible(holder.verifyButton, StringFilter.nullToEmpty(orderDetails.getObj().verifyUrl).length()>0);
            holder.verifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.start((Activity) context, orderDetails.getObj().verifyUrl,"取货码");
                }
            });
            // The coupon line is made visible on both branches. Only a positive par value shows an
            // amount such as "-￥10"; otherwise it shows the no-discount text and a zero-coupon
            // label.
            if (orderDetails.getObj().ptTicketUser != null && orderDetails.getObj().ptTicketUser.getParValue() > 0) {
                holder.couponLine.setVisibility(View.VISIBLE);
                holder.couponLine.getrighttextview().setText("-￥" + orderDetails.getObj().ptTicketUser.getParValue());
            } else {
                holder.couponLine.setVisibility(View.VISIBLE);
                holder.couponLine.getrighttextview().setText("暂无优惠");
                holder.couponLine.setlefttextview("￥可用礼券0张");
            }
            CommonUtils.setViewVisible(holder.msgLabel, true);
            CommonUtils.setViewVisible(holder.goodsMsgBg, true);
            CommonUtils.setViewVisible(holder.remark, true);

            // This runs after the raffle and verify visibility is set above, so fromother
            // overrides both of them.
            if (goodsModel != null && goodsModel.fromother) {
                CommonUtils.setViewVisible(holder.verifyButton, false);
                CommonUtils.setViewVisible(holder.raffleButton, false);
            }
            CommonUtils.setViewVisible(holder.discountLine, true);
            // Sums every discount amount into an int. For example, amounts 5 and 3 give "-￥8". A
            // sum of zero or less, or an empty or null list, shows the no-discount text.
            int allDiscount = 0;
            boolean discountFlag = true;
            if (orderDetails.getObj().discountsVtos == null || orderDetails.getObj().discountsVtos.size() <= 0) {
                discountFlag = false;
            }
            if (discountFlag) {
                for (SettlementResults.ObjBean.DiscountsVtosBean discount : orderDetails.getObj().discountsVtos) {
                    allDiscount += discount.amount;
                }
                if (allDiscount > 0) {
                    holder.discountLine.setrighttextview("-￥" + allDiscount);
                } else {
                    holder.discountLine.setrighttextview("暂无优惠");
                }
            } else {
                holder.discountLine.setrighttextview("暂无优惠");
            }
            // The total is copied into a local that is never reassigned, so the anonymous listener
            // can capture it.
            int finalAllDiscount = allDiscount;
            holder.discountLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The total passed here is only used the first time the popup is built; later
                    // taps reuse that cached content.
                    showDiscountPopup(finalAllDiscount);
                }
            });
        } else {
            CommonUtils.setViewVisible(holder.msgLabel, false);
            CommonUtils.setViewVisible(holder.goodsMsgBg, false);
            CommonUtils.setViewVisible(holder.remark, false);
            CommonUtils.setViewVisible(holder.verifyButton, false);
            CommonUtils.setViewVisible(holder.raffleButton, false);
            CommonUtils.setViewVisible(holder.couponLine, false);
            CommonUtils.setViewVisible(holder.discountLine, false);
        }
        // The order number, time, pay status and label act as a header, so only the first row
        // keeps them visible.
        if (position == 0) {
            CommonUtils.setViewVisible(holder.orderLineBg, true);
            CommonUtils.setViewVisible(holder.ordersn, true);
            CommonUtils.setViewVisible(holder.ordersnLabel, true);
            CommonUtils.setViewVisible(holder.orderDateTime, true);
            CommonUtils.setViewVisible(holder.label, true);
            CommonUtils.setViewVisible(holder.payStatus, true);
        } else {
            CommonUtils.setViewVisible(holder.orderLineBg, false);
            CommonUtils.setViewVisible(holder.ordersn, false);
            CommonUtils.setViewVisible(holder.ordersnLabel, false);
            CommonUtils.setViewVisible(holder.orderDateTime, false);
            CommonUtils.setViewVisible(holder.label, false);
            CommonUtils.setViewVisible(holder.payStatus, false);
        }

        // Rows without extended info hide the whole extend section. Otherwise two strings are
        // built: one with each distinct type, and one with every entry.
        if (orderDetails.getObj().getGoodsInfo().get(position).getGoodsExtendInfo() == null
                || orderDetails.getObj().getGoodsInfo().get(position).getGoodsExtendInfo().size() == 0) {
            holder.extendLayout.setVisibility(View.GONE);
        } else {
            holder.extendLayout.setVisibility(View.VISIBLE);
            List<String> types = new ArrayList<>();
            StringBuffer extendType = new StringBuffer();
            StringBuffer extendColor = new StringBuffer();
            for (int i = 0; i < orderDetails.getObj().getGoodsInfo().get(position).getGoodsExtendInfo().size(); i++) {
                // The types list removes duplicates, so each type appears once as "type(color)".
                // The color comes from the first entry of that type.
                if (!types.contains(orderDetails.getObj().getGoodsInfo().get(position).getGoodsExtendInfo().get(i).getType())) {
                    types.add(orderDetails.getObj().getGoodsInfo().get(position).getGoodsExtendInfo().get(i).getType());
                    extendType.append(orderDetails.getObj().getGoodsInfo().get(position).getGoodsExtendInfo().get(i).getType()
                            + "(" + orderDetails.getObj().getGoodsInfo().get(position).getGoodsExtendInfo().get(i).getColor() + ")");
                    extendType.append("、 ");
                }
                // Every entry adds "name sizexcount", whether or not its type is repeated.
                extendColor.append(orderDetails.getObj().getGoodsInfo().get(position).getGoodsExtendInfo().get(i).getName() + " "
                        + orderDetails.getObj().getGoodsInfo().get(position).getGoodsExtendInfo().get(i).getSize() + "x"
                        + orderDetails.getObj().getGoodsInfo().get(position).getGoodsExtendInfo().get(i).count);
                extendColor.append("、 ");
            }
            // Each piece ends with the two-character separator "、 ", which is trimmed here. The
            // check is always true for a non-empty list, since its first entry always adds a type.
            // For example, entries (A, red, n1, M, 2) and (A, red, n2, L, 1) give "A(red)" and "n1
            // Mx2、 n2 Lx1".
            if (extendType.length() > 0) {
                extendType.delete(extendType.length() - 2, extendType.length());
                extendColor.delete(extendColor.length() - 2, extendColor.length());
            }
            holder.extendTypes.setText(extendType);
            holder.extendNames.setText(extendColor);
        }

        return convertView;
    }

    /**
     * Caches the child views of one inflated row so that a recycled row can be rebound without
     * looking them up again.
     */
    private class ViewHolder {
        ImageView goodsImage;
        TextView label;
        ImageView goodsMsgBg;
        TextView goodsName;
        TextView description;
        TextView price;
        TextView count;
        ImageView orderLineBg;
        TextView ordersnLabel;
        TextView orderDateTime;
        TextView ordersn;
        TextView payStatus;
        EditText remark;
        TextView msgLabel;
        TextView extendTypes;
        TextView extendNames;
        LinearLayout extendLayout;
        Button raffleButton;
        TitleLinebar couponLine;
        TitleLinebar discountLine;
        Button verifyButton;
    }

    /**
     * Created lazily by showDiscountPopup and then reused for every later tap during the adapter's
     * life.
     */
    PopupHelper popup;
    /**
     * Boxed id, turned into a string to use as the key in OrderListActivity.loadedTypes.
     */
    Integer orderId;

    // 显示优惠信息
    private void showDiscountPopup(int discount) {
        // The content is inflated only on the first call. It lists one line per discount of the
        // current order, followed by a "共优惠" total line.
        if (popup == null) {
            View layout = LayoutInflater.from(context).inflate(R.layout.showstoregoodsinfopop, null);
            // The container id comes from a different R class than the layout it is looked up in.
            LinearLayout container = (LinearLayout) layout.findViewById(com.tencent.qcloud.timchat.R.id.container);
            container.removeAllViews();
            // A null discount list still produces a popup holding only the total line.
            if (orderDetails.getObj().discountsVtos != null) {
                for (SettlementResults.ObjBean.DiscountsVtosBean discountsVtosBean : orderDetails.getObj().discountsVtos) {
                    View child = LayoutInflater.from(context).inflate(R.layout.showstoregoodsinfopop_item, null);
                    TextView tvNum = (TextView) child.findViewById(R.id.amount);
                    tvNum.setText("-￥" + discountsVtosBean.amount + "元");
                    TextView tvName = (TextView) child.findViewById(R.id.discounts);
                    tvName.setText(discountsVtosBean.discounts);
                    container.addView(child);
                }
            }
            //共优惠
            View child = LayoutInflater.from(context).inflate(R.layout.showstoregoodsinfopop_item, null);
            TextView tvNum = (TextView) child.findViewById(R.id.amount);
            tvNum.setText("-￥" + discount + "元");
            TextView tvName = (TextView) child.findViewById(R.id.discounts);
            tvName.setText("共优惠");
            container.addView(child);
            // Keeps the built popup so that later calls skip straight to showing it.
            popup = new PopupHelper(activity, layout);
        }
        // Anchored to the activity's decor view at the bottom, with a height of 330dp converted to
        // pixels for the device.
        popup.show(Gravity.BOTTOM, activity.getWindow().getDecorView(), CommonUtils.dp2px(activity, 330.0F));
        // The OK button's listener is set again on every show; it only dismisses the cached popup
        // window.
        Button btnOK = (Button) popup.getView().findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.getPopupWindow().dismiss();
            }
        });
    }
}
