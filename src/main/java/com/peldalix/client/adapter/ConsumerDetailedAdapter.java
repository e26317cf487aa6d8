/*
 * Binds the inherited list, one purchase per row; getCount and getItem read the list directly.
 * getView reuses rows through a ViewHolder kept in the view's tag, so the three TextViews are
 * looked up only when a row is inflated. The price gets a yuan sign in front; the name and time
 * are shown as returned.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.model.BuydetailResult;

/**
 * A customer's purchase records (BuydetailResult.BuydetailObj): goods name, paid price and time.
 */
public class ConsumerDetailedAdapter extends BaseDataAdapter<BuydetailResult.BuydetailObj> {

    public ConsumerDetailedAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_consumer_detailed, parent, false);
            holder = new ViewHolder();
            holder.goodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.payPrice = (TextView) convertView.findViewById(R.id.tv_pay_price);
            holder.payTime = (TextView) convertView.findViewById(R.id.tv_pay_time);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder made when it was inflated, so no lookup is
            // repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        BuydetailResult.BuydetailObj item = list.get(position);
        holder.goodsName.setText(item.getGoodsname());
        // Only the price gets a prefix; its value is joined to the sign as returned, with no
        // number formatting.
        holder.payPrice.setText("¥" + item.getPayprice());
        holder.payTime.setText(item.getPaytime());
        return convertView;
    }

    static class ViewHolder {
        TextView goodsName;
        TextView payPrice;
        TextView payTime;
    }
}
