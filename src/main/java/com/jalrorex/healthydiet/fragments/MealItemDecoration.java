package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider decoration whose overridden onDraw() draws nothing. The fragment argument is accepted
 * but never stored.
 */
public class MealItemDecoration extends DividerItemDecoration {
    public MealItemDecoration(RecentFoodFragment recentFoodFragment, Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Intentionally left empty.
    }
}
