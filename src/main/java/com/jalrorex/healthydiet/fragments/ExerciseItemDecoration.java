/*
 * Builds a RecyclerView divider decoration through the base constructor but overrides onDraw with
 * an empty body. Item offsets still come from the base class, so rows keep their spacing.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public class ExerciseItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public ExerciseItemDecoration(BrowseExerciseFragment fragment, Context context, int orientation) {
        super(context, orientation);
    }

    // Intentionally draws nothing
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }
}
