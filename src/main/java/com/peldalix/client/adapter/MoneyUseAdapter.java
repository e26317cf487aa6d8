/*
 * Adds nothing to MoneyApplyAdapter: the constructor hands the Context up, and all row binding is
 * inherited.
 */
package com.peldalix.client.adapter;

import android.content.Context;

/**
 * The cash-entry rows of MoneyApplyAdapter, for MoneyUseFragment's list.
 */
public class MoneyUseAdapter<T> extends MoneyApplyAdapter<T> {

    public MoneyUseAdapter(Context context) {
        super(context);
    }
}
