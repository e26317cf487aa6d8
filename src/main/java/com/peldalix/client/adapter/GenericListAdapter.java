/*
 * Works for any item type: each row is one inflated layout whose text view shows String.valueOf of
 * the item at its position, read from the inherited list.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldalix.client.R;

/**
 * One text row per list item, showing the item's toString().
 */
public class GenericListAdapter<T> extends BaseDataAdapter<T> {

    public GenericListAdapter(Context context) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_generic_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_text)).setText(String.valueOf(list.get(position)));
        return convertView;
    }
}
