package com.jalrorex.healthydiet.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

import app.nutrition.MealEntry;

/**
 * Keeps a row's title and percent in its meal, and recalculates the row's calories from its
 * percent field, whenever the title or percent text changes.
 */
public class GoalTextWatcher implements TextWatcher {
    public final EditMealsAdapter owner;
    public final EditMealsAdapter.EditMealViewHolder holder;
    public final DecimalFormat format;


    public GoalTextWatcher(EditMealsAdapter owner, EditMealsAdapter.EditMealViewHolder holder, DecimalFormat format) {
        this.owner = owner;
        this.holder = holder;
        this.format = format;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Get the input from the percentInput EditText
        String wantedPercent = holder.percentInput.getText().toString();
        MealEntry meal = owner.meals.get(holder.getLayoutPosition());
        meal.setTitle(holder.itemName.getText().toString());
        meal.setPct(wantedPercent.isEmpty() ? 0 : Integer.parseInt(wantedPercent));

        // Parse the input to an integer
        if (!wantedPercent.isEmpty()) {
            // The text is read from percentInput itself. Non-integer text such as "12.5" or a lone
            // "-" throws NumberFormatException.
            float percentValue = Integer.parseInt(wantedPercent);

            // Zero is skipped to avoid division by zero; the calorie field then keeps its previous
            // value.
            if (percentValue != 0) {

                // The divisor starts as 100 / percent, so 25% of 2000 total calories is 2000 / 4 =
                // 500. The int cast below drops any fraction.
                float caloriePerItem = 100f / percentValue;

                // Calculate the total calories based on the percentage
                int totalCalories = (int) (owner.totalCalories / caloriePerItem);

                // Update the caloriesInput EditText with the calculated value
                holder.caloriesInput.setText(String.valueOf(totalCalories));
            }
        }
    }
}
