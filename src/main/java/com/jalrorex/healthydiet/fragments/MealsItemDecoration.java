package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider decoration for meals with an empty onDraw() override. The fragment argument is ignored.
 */
public class MealsItemDecoration extends DividerItemDecoration{
    public MealsItemDecoration(MyMealsFragment myMealsFragment, Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Intentionally left empty.
    }
}
