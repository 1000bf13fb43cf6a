/*
 * A divider decoration for the goals list with an empty onDraw, so no line is drawn. The inherited
 * item offsets of DividerItemDecoration still add spacing.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class GoalsItemDecoration extends DividerItemDecoration
{
    public GoalsItemDecoration(GoalsInfoActivity activity, Context context, int orientation)
    {
        super(context,orientation);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
    }
}
