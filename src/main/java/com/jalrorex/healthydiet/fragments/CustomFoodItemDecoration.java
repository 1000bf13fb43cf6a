package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider decoration for custom foods. onDraw() is overridden empty, and the fragment argument is
 * not kept.
 */
public class CustomFoodItemDecoration extends DividerItemDecoration {
    public CustomFoodItemDecoration(MyCustomFoodsFragment customFoodsFragment, Context context, int orientation) {
        super(context,orientation);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Intentionally left empty.
    }
}
