package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The activity argument is not kept. Only context and orientation reach the superclass.
 */
public class AddFoodDividerDecoration extends androidx.recyclerview.widget.i_2 {
    public AddFoodDividerDecoration(AddFoodNewActivity addFoodNewActivity, Context context, int orientation) {
        super(context, orientation);
    }

    // Empty override: this decoration draws nothing here.
    @Override
    public void e(Canvas canvas, RecyclerView recyclerView, RecyclerView.z_2 state) {
    }
}
