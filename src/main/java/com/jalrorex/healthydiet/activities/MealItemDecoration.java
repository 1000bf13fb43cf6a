/*
 * A divider decoration for the meal list of the meal-creation screen with an empty draw step:
 * items keep the divider's spacing, but no line is drawn.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class MealItemDecoration extends DividerItemDecoration {
    public MealItemDecoration(CreateMealActivity activity, Context context, int orientation) {
        // The orientation must be HORIZONTAL or VERTICAL, or the superclass constructor throws.
        super(context, orientation);
    }

    // Draws nothing, so no dividers appear
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }
}
