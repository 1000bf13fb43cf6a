package com.jalrorex.healthydiet.adapters;

import android.widget.CompoundButton;

/**
 * Turns one EditMealsAdapter row and its meal on or off when its toggle changes.
 */
public class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final EditMealsAdapter owner;
    public final EditMealsAdapter.EditMealViewHolder holder;

    public ToggleCheckListener(EditMealsAdapter owner, EditMealsAdapter.EditMealViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.meals.get(holder.getLayoutPosition()).setEnabled(isChecked);
        if (isChecked) {
            // Enable the EditText and show the row fully opaque
            holder.itemView.setAlpha(1.0f);
            holder.percentInput.setEnabled(true);
        } else {
            // Disable the EditText, dim the row and clear both inputs
            holder.itemView.setAlpha(0.3f);
            holder.percentInput.setEnabled(false);
            // Turning a row off clears both fields, so a disabled row never shows old percent or
            // calorie values.
            holder.percentInput.setText("");
            holder.caloriesInput.setText("");
        }
    }
}
