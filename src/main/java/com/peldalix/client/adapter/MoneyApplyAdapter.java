/*
 * Cash-entry rows from the inherited list: getCount and getItem read the list directly. getView
 * inflates a row once, keeps its three TextViews in a ViewHolder stored as the view's tag, and
 * refills them for each position. The order number follows a string resource prefix and the amount
 * follows a yuan sign; the time is shown as returned.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.model.CashinfodetailResults;

/**
 * Rows of the capital screens' cash entries (CashinfodetailResults.Cashinfodetail): order number,
 * time and amount. T is only the caller's type argument; the rows are always cash entries.
 */
public class MoneyApplyAdapter<T> extends BaseDataAdapter<CashinfodetailResults.Cashinfodetail> {

    public MoneyApplyAdapter(Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_money_detail, parent, false);
            holder = new ViewHolder();
            holder.ordersn = (TextView) convertView.findViewById(R.id.tv_ordersn);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.money = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            // A recycled row already holds the ViewHolder made when it was inflated, so no view
            // lookups are repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions come from the list size given by getCount, so each position here indexes an
        // existing entry.
        CashinfodetailResults.Cashinfodetail item = list.get(position);
        holder.ordersn.setText(context.getString(R.string.money_ordersn) + item.getOrdersn());
        holder.time.setText(item.getApplytime());
        holder.money.setText("¥" + item.getMoney());
        return convertView;
    }

    static class ViewHolder {
        TextView ordersn;
        TextView time;
        TextView money;
    }
}
