package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Only context and orientation reach the superclass, and the superclass's e is replaced by an
 * empty body.
 */
public class ExerciseItemDecoration extends androidx.recyclerview.widget.i_2 {

    public ExerciseItemDecoration(BrowseExerciseFragment fragment, Context context, int orientation) {
        super(context, orientation);
    }

    // Intentionally draws nothing
    @Override
    public void e(Canvas c, RecyclerView parent, RecyclerView.z_2 state) {
    }
}
