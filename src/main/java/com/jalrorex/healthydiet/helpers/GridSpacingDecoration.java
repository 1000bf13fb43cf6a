/*
 * Item offsets for a grid list, laid out row by row: only the first row has no top gap, the outer
 * columns sit flush with the list's edges, and the inner columns share the horizontal spacing.
 */
package com.jalrorex.healthydiet.helpers;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public boolean leftEdge = false;
    public int spacing;
    public int spanCount;

    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View v, RecyclerView parent, RecyclerView.State state) {
        // Worked example for width 1000, spacing 20, spanCount 3: innerSpacing = (1000 - 40) / 3 =
        // 320, outerSpacing = 1000 / 3 - 320 = 333 - 320 = 13.
        int innerSpacing = (int) ((float) (parent.getWidth() - spacing * (spanCount - 1)) / spanCount);
        int outerSpacing = parent.getWidth() / spanCount - innerSpacing;

        int childPos = ((RecyclerView.LayoutParams) v.getLayoutParams()).getViewAdapterPosition();

        // Positions 0 to spanCount - 1 make up the first row, which has no gap above it; every
        // later row gets spacing on top.
        if (childPos < spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }

        // leftEdge is shared between calls: a left-column item sets it, and the next middle item
        // reads it and clears it, so the result depends on items being measured in adapter order.
        if (childPos % spanCount == 0) {                                        // left column
            outRect.left = 0;
            outRect.right = outerSpacing;
            leftEdge = true;
        } else if ((childPos + 1) % spanCount == 0) {                           // right column
            leftEdge = false;
            outRect.right = 0;
            outRect.left = outerSpacing;
        } else if (leftEdge) {                                                  // middle column on the left
            leftEdge = false;
            // With the example numbers, position 1 follows position 0 and takes left = 20 - 13 =
            // 7; since (1 + 2) % 3 == 0 its right is also 7.
            outRect.left = spacing - outerSpacing;
            if ((childPos + 2) % spanCount == 0) {
                outRect.right = outRect.left;
            } else {
                outRect.right = spacing / 2;
            }
        } else {                                                                // middle column
            leftEdge = false;
            if ((childPos + 2) % spanCount == 0) {                              // middle column on the right
                outRect.left = spacing / 2;
                outRect.right = spacing - outerSpacing;
            } else {                                                            // actual middle column
                outRect.right = outRect.left = spacing / 2;
            }
        }

        outRect.bottom = 0;                                                     // item bottom
    }
}
