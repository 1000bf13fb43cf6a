/*
 * Divider decoration for CollapsibleCard's list that draws nothing; the offsets inherited from
 * DividerItemDecoration still space the rows.
 */
package com.jalrorex.healthydiet.helpers;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class CollapsibleCardItemDecoration extends DividerItemDecoration {
    public CollapsibleCardItemDecoration(CollapsibleCard card, Context context, int orientation) {
        super(context, orientation);
    }

    // Draws nothing
    @Override
    public void onDraw(Canvas c, RecyclerView parent,
                            RecyclerView.State state) {
        return;
    }
}
