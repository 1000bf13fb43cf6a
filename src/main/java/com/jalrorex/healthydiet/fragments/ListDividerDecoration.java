package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider decoration for the exercise list that draws nothing in onDraw().
 */
public class ListDividerDecoration extends DividerItemDecoration {
    public ListDividerDecoration(BrowseExerciseFragment browseExerciseFragment, Context context, int orientation) {
        super(context, orientation);
    }

    /**
     * This empty override means the superclass onDraw() is never reached through this class, so
     * nothing is drawn here.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }
}
