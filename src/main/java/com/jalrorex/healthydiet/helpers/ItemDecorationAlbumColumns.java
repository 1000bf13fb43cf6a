/*
 * getItemOffsets splits mSizeGridSpacingPx across the left and right sides of each cell, so every
 * column has the same total inset and every gap is exactly one spacing wide.
 */
package com.jalrorex.healthydiet.helpers;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around the cells of a grid with the given number of columns.
 */
public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {

    private final int mSizeGridSpacingPx;
    private final int mGridSize;

    public ItemDecorationAlbumColumns(int gridSpacingPx, int gridSize) {
        mSizeGridSpacingPx = gridSpacingPx;
        mGridSize = gridSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with spacing 12 and 3 columns: column 0 gets left 12 and right 4, column 1 gets
        // 8 and 8, column 2 gets 4 and 12, so each gap is 4+8 or 8+4 = 12.
        int column = position % mGridSize;
        outRect.left = mSizeGridSpacingPx - column * mSizeGridSpacingPx / mGridSize;
        outRect.right = (column + 1) * mSizeGridSpacingPx / mGridSize;
        // Only the first row gets a top inset and every row gets a bottom inset, so the space
        // between rows is one spacing and not two.
        if (position < mGridSize) {
            outRect.top = mSizeGridSpacingPx;
        }
        outRect.bottom = mSizeGridSpacingPx;
    }
}
