/*
 * Adds a gap below every RecyclerView item and no space on any other side. The gap is 24 px by
 * default, or the value passed to the constructor.
 */
package com.peldalix.client.ui.salesmanage;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyItemDecoration extends RecyclerView.ItemDecoration {
    int bottomOffset=24;
    public MyItemDecoration(int bottomOffset)
{
    this.bottomOffset=bottomOffset;
}
    public MyItemDecoration()
    {
    }
    /**
     * Offsets are in pixels, and this is called once for each item view, so the last item also
     * gets the bottom gap.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //  bottom  每个item底部的距离
        outRect.set(0, 0, 0, bottomOffset);
    }

}
