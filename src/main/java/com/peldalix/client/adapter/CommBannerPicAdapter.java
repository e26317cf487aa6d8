/*
 * Abstract PagerAdapter base for banner adapters, holding an item that starts as null.
 */
package com.peldalix.client.adapter;

import android.support.v4.view.PagerAdapter;

public abstract class CommBannerPicAdapter<T> extends PagerAdapter {
    protected T item = null;
}
