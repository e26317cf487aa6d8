/*
 * Supplies a fixed set of numbered ruler rows whose labels come from arithmetic on the position
 * rather than from stored data.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldalix.client.R;

/**
 * Rows of the vertical height ruler in HeightFragment: one row per 10 cm, x300 high, labelled
 * from 190 down to 50. HeightFragment reads x30 of scroll as 1 cm below 190.
 */
public class RulerAdapter extends BaseAdapter {
    /**
     * This is row 0's label. Each later row is STEP lower, so row 3 reads 190 - 3 * 10 = 160.
     */
    private static final int TOP = 190;
    private static final int STEP = 10;
    /**
     * Changing TOP, STEP or COUNT moves the lowest label, which is 190 - 14 * 10 with these
     * values.
     */
    private static final int COUNT = 15;

    private final LayoutInflater inflater;

    public RulerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return COUNT;
    }

    @Override
    public Object getItem(int position) {
        // Returns an autoboxed Integer, which getView turns into the row's text.
        return TOP - position * STEP;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ruler, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_code)).setText(String.valueOf(getItem(position)));
        return convertView;
    }
}
