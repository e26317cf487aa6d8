/*
 * Holds one goods Bitmap behind a getter and setter; it stores the reference as given and never
 * copies or recycles it.
 */
package com.peldalix.client.model;

import android.graphics.Bitmap;

public class BuyGoodsModel {

    private Bitmap mGoodsBitmap;

    public Bitmap getmGoodsBitmap() {
        return mGoodsBitmap;
    }

    public void setmGoodsBitmap(Bitmap mGoodsBitmap) {
        this.mGoodsBitmap = mGoodsBitmap;
    }
}
