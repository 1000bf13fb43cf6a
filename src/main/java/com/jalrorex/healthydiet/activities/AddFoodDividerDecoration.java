/*
 * A RecyclerView divider decoration that keeps the base class's item spacing but paints no lines,
 * because its draw pass is overridden as empty.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public class AddFoodDividerDecoration extends androidx.recyclerview.widget.DividerItemDecoration {
    /**
     * The activity argument is not stored; only the context and orientation reach the base class.
     */
    public AddFoodDividerDecoration(AddFoodNewActivity addFoodNewActivity, Context context, int orientation) {
        super(context, orientation);
    }

    // Empty override: this decoration draws nothing here.
    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
    }
}
