/*
 * A RecyclerView divider decoration whose onDraw does nothing, so no divider line is painted.
 * getItemOffsets is inherited unchanged, so DividerItemDecoration's spacing around items still
 * applies.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class AddInstructionItemDecoration extends DividerItemDecoration
{
    public AddInstructionItemDecoration(AddInstructionIntoRecipeActivity activity, Context context, int orientation)
    {
        super(context,orientation);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
    }
}
