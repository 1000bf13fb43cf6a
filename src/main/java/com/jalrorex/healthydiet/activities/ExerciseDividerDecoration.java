package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider decoration whose overridden draw step does nothing. The activity argument is not kept.
 */
public class ExerciseDividerDecoration extends androidx.recyclerview.widget.i_2 {

       public ExerciseDividerDecoration(ExerciseSuggestionActivity activity, Context context, int i){
           super(context,i);
       }



    // Draws nothing.
    @Override
    public void e(Canvas canvas, RecyclerView recyclerView, RecyclerView.z_2 state) {

    }
}
