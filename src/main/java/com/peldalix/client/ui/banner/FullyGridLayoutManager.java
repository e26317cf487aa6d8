/*
 * Grid layout manager that sizes its RecyclerView to its content by measuring cells itself in
 * onMeasure. For each item it calls measureChild, which fills the shared cellSize array with a
 * measured cell width and height, margins included. onMeasure then adds one cell length per row or
 * column along the orientation and takes the cross size from the first cell. An EXACTLY spec
 * overrides the computed size on that axis.
 */
package com.peldalix.client.ui.banner;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Scratch output of measureChild: [0] is width, [1] is height, margins included; it keeps the
     * last values when a measurement fails.
     */
    private int[] cellSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean isReverseLayout) {
        super(context, spanCount, orientation, isReverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();
        // Example, vertical with span 3 and 7 items of 100x40: rows start at i = 0, 3 and 6, so
        // height = 3 × 40 = 120, and width = 100 from the first item. With no items, both stay 0.
        for (int i = 0; i < count; i++) {
            measureChild(recycler, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    cellSize);
            if (getOrientation() == HORIZONTAL) {
                if (i % span == 0) {
                    width = width + cellSize[0];
                }
                if (i == 0) {
                    height = cellSize[1];
                }
            } else {
                if (i % span == 0) {
                    height = height + cellSize[1];
                }
                if (i == 0) {
                    width = cellSize[0];
                }
            }
        }
        // EXACTLY takes the spec size; the empty AT_MOST and UNSPECIFIED cases keep the computed
        // value, so falling through from EXACTLY changes nothing.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    /**
     * 测量RecyclerView子项View的宽高
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] measuredDimension) {

        // A position at or beyond the item count leaves measuredDimension untouched.
        if(position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition( 0 );
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // The child specs subtract this manager's padding and follow the child's
                    // layout params, as a parent view would.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec( widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width );
                    int childHeightSpec = ViewGroup.getChildMeasureSpec( heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height );
                    view.measure( childWidthSpec, childHeightSpec );
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Returns the measured view to the recycler for reuse.
                    recycler.recycleView( view );
                }
            } catch (Exception e) {
                // A failure is only logged, and the caller then reads whatever cellSize last held,
                // which is zeros if nothing was measured yet.
                e.printStackTrace();
            }
        }
    }
}
