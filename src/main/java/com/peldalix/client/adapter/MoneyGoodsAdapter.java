/*
 * Reuses MoneyApplyAdapter's row binding unchanged; the only member is a constructor that passes
 * the Context up.
 */
package com.peldalix.client.adapter;

import android.content.Context;

/**
 * The cash-entry rows of MoneyApplyAdapter, for MoneyGoodsFragment's list.
 */
public class MoneyGoodsAdapter<T> extends MoneyApplyAdapter<T> {

    public MoneyGoodsAdapter(Context context) {
        super(context);
    }
}
