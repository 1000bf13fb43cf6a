/*
 * Divider decoration for the diet card's grid that keeps the inherited item offsets but paints
 * nothing, so items stay spaced without a visible line.
 */
package com.jalrorex.healthydiet.helpers;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class CollapsibleCardForDietItemDecoration extends DividerItemDecoration {
    public CollapsibleCardForDietItemDecoration(CollapsibleCardForDiet card, Context context, int orientation) {
        super(context, orientation);
    }

    // Draws nothing
    @Override
    public void onDraw(Canvas c, RecyclerView parent,
                            RecyclerView.State state) {
        return;
    }
}
