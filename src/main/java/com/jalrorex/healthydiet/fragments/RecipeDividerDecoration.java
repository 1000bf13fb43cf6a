/*
 * A vertical or horizontal divider decoration whose drawing step is overridden to do nothing, so
 * lists using it show no dividers; the fragment argument is not kept.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class RecipeDividerDecoration extends DividerItemDecoration {

    /**
     * Only the context and orientation reach DividerItemDecoration.
     */
    public RecipeDividerDecoration(MyRecipesFragment myRecipesFragment, Context context, int orientation) {
        super(context, orientation);
    }

    // Intentionally draws nothing.
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    }
}
