/*
 * Binds store members from the base adapter's list into item_vip_list rows, one row per element at
 * the same index. getCount, getItem and getView all read that list directly, so it must be filled
 * before the list view asks for rows. A row's position doubles as its id.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.model.BuytotalResult;

/**
 * Members of the store (BuytotalResult.BuytotalObj): name, phone, and the role MyVipFragment
 * counts them under (a code longer than one character is a beautician, anything else a customer).
 */
public class MyVipListAdapter<T> extends BaseDataAdapter<BuytotalResult.BuytotalObj> {

    public MyVipListAdapter(Context context) {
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
        // A null convertView means a fresh row. It is inflated once and its three TextViews are
        // cached in a ViewHolder stored as the tag, so a recycled row skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip_list, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            holder.role = (TextView) convertView.findViewById(R.id.tv_role);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BuytotalResult.BuytotalObj item = list.get(position);
        // Every text is reset on each bind, so a recycled row never keeps the previous member's
        // name or phone.
        holder.name.setText(StringFilter.nullToEmpty(item.realname));
        holder.mobile.setText(StringFilter.nullToEmpty(item.mobile));
        // Example: a code of "AB" has length 2, so the row shows the beautician string, while "A"
        // shows the customer string.
        holder.role.setText(StringFilter.nullToEmpty(item.code).length() > 1
                ? context.getString(R.string.vip_role_beautician) : context.getString(R.string.vip_role_customer));
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView mobile;
        TextView role;
    }
}
