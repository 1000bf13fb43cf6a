package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider decoration with an empty onDraw() override. The SavedFoodFragment argument is accepted
 * but unused.
 */
public class FragmentItemDecoration extends DividerItemDecoration {
    public FragmentItemDecoration(SavedFoodFragment recentFoodFragment, Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Intentionally left empty.
    }
}
