/*
 * Finds where a view sits inside an ancestor by walking up the parent chain.
 */
package com.peldalix.client.kit.location;

import android.view.View;

public class ViewOffsetHelper {

    /**
     * Position of view inside its ancestor with id ancestorId, as {top, left} in pixels: the
     * sum of the view's and its parents' top and left edges up to that ancestor. The callers
     * read [0] as the top and [1] as the left.
     */
    public static int[] getOffsetInAncestor(View view, int ancestorId) {
        int top = 0;
        int left = 0;
        View current = view;
        // If view itself has ancestorId the result is {0, 0}; an ancestor missing from the chain
        // makes the walk leave the view tree and throw.
        while (current.getId() != ancestorId) {
            top += current.getTop();
            left += current.getLeft();
            current = (View) current.getParent();
        }
        return new int[]{top, left};
    }
}
