/*
 * Reports a click on a goal row to the SelectGoalAdapter's listener, with the row's position and
 * DietGoal. The listener is read at click time, so it may be set after binding.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

import app.nutrition.DietGoal;

public class NutritionItemListener implements View.OnClickListener {
    public final int position;
    public final DietGoal item;
    public final SelectGoalAdapter owner;

    public NutritionItemListener(SelectGoalAdapter owner, int position, DietGoal item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
            owner.listener.onGoalSelected(position, item);
    }
}
