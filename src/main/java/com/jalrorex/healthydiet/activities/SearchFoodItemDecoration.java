/*
 * A divider decoration for the food search list whose onDraw is empty, so no divider is painted.
 * The spacing from inherited getItemOffsets is unchanged.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class SearchFoodItemDecoration extends DividerItemDecoration
{
    public SearchFoodItemDecoration(SearchFoodItemActivity activity, Context context, int orientation)
    {
        super(context,orientation);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
    }
}
