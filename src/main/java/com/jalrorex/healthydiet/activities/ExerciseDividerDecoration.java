/*
 * Divider decoration that passes the context and int argument straight to DividerItemDecoration
 * and overrides onDraw with an empty body; the activity argument is not kept.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public class ExerciseDividerDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

       public ExerciseDividerDecoration(ExerciseSuggestionActivity activity, Context context, int i){
           super(context,i);
       }



    // Draws nothing.
    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {

    }
}
