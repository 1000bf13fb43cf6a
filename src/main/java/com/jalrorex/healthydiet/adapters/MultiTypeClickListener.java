/*
 * Routes a row tap to the callback of whichever of three adapters built the listener. It uses the
 * position fixed at creation, not the row's current one.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row click of three lists; type picks the adapter and the callback the row is handed to:
 * 1 FoodDetailAdapter (clickCallback.onImageClick), 2 RecentExerciseAdapter
 * (exerciseClickListener.onItemClick), 3 SuggestionFoodAdapter (callback.onClick). A list whose
 * callback is not set ignores the click.
 */
public class MultiTypeClickListener implements View.OnClickListener {

    /**
     * Typed as Object so one class serves all three adapters. Its real class must match type,
     * because onClick casts it and a mismatch throws ClassCastException.
     */
    public final Object adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final int type;

    public MultiTypeClickListener(Object adapter, RecyclerView.ViewHolder holder, int position, int type) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        // Types 1 and 2 pass the tapped view and a null third argument; type 3 passes only the
        // position.
        switch (type) {
            case 1: {
                FoodDetailAdapter foodDetailAdapter = (FoodDetailAdapter) adapter;
                if (foodDetailAdapter.clickCallback != null) {
                    foodDetailAdapter.clickCallback.onImageClick(view, position, null);
                }
                break;
            }
            case 2: {
                RecentExerciseAdapter exerciseAdapter = (RecentExerciseAdapter) adapter;
                if (exerciseAdapter.exerciseClickListener != null) {
                    exerciseAdapter.exerciseClickListener.onItemClick(view, position, null);
                }
                break;
            }
            case 3: {
                SuggestionFoodAdapter suggestionAdapter = (SuggestionFoodAdapter) adapter;
                if (suggestionAdapter.callback != null) {
                    suggestionAdapter.callback.onClick(position);
                }
                break;
            }
            // Any type other than 1 to 3 makes the tap do nothing.
            default:
                break;
        }
    }
}
