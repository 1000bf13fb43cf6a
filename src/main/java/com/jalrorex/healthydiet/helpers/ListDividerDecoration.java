/*
 * Item decoration that reads the theme's list divider drawable from a one-entry attribute array
 * and checks the orientation it is given; its offset and draw overrides leave items and canvas
 * unchanged.
 */
package com.jalrorex.healthydiet.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * There is one attribute, so index 0 of the obtained TypedArray is the theme's listDivider.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public ListDividerDecoration(Context context, int orientation) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        styledAttributes.getDrawable(0);
        // The TypedArray is recycled right after reading, before the orientation check can throw.
        styledAttributes.recycle();

        // Only LinearLayoutManager.HORIZONTAL or VERTICAL is accepted; any other value throws
        // IllegalArgumentException.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

    }
}
