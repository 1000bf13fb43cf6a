/*
 * Rescales the nutrient labels on the recipe detail screen whenever the quantity field changes.
 * After each edit it parses the quantity, updates the recipe's factor, and multiplies the
 * activity's per-unit calories, carbs, fat and protein by the quantity. Empty or zero input leaves
 * the labels unchanged, and text that cannot be parsed is reported to Crashlytics.
 */
package com.jalrorex.healthydiet.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import com.jalrorex.healthydiet.utils.NutrientViewHelper;
import com.jalrorex.healthydiet.utils.PieChartHelper;
import com.jalrorex.healthydiet.utils.RoomAndCoroutineHelper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicMarkableReference;

public class RecipeQuantityWatcher implements TextWatcher {
    public final RecipeDetailNewActivity activity;
    public final TextView calorieView;
    public final TextView carbView;
    public final TextView fatView;
    public final EditText quantityInput;
    public final TextView proteinView;

    public RecipeQuantityWatcher(RecipeDetailNewActivity activity, EditText quantityInput, TextView calorieView, TextView carbView, TextView fatView, TextView proteinView) {
        this.activity = activity;
        this.quantityInput = quantityInput;
        this.calorieView = calorieView;
        this.carbView = carbView;
        this.fatView = fatView;
        this.proteinView = proteinView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the after-change callback acts; an empty field is skipped without any report.
        if (!NutrientViewHelper.textEquals(this.quantityInput, "")) {
            try {
                float quantity = Float.parseFloat(RoomAndCoroutineHelper.withDotDecimal(this.quantityInput.getText().toString()));
                // Zero is skipped, so typing 0 keeps the last shown values instead of showing
                // zeros.
                if (quantity != 0.0f) {
                    // The factor is quantity times 100 over the recipe's total weight. For
                    // quantity 2 and a total weight of 400, it is 0.5. A total weight of zero
                    // gives Infinity as a float result, not an exception.
                    float factor = (quantity * 100.0f) / this.activity.hits.getRecipe().getTotalWeight();
                    this.activity.hits.setFactor(factor);
                    // The amount is multiplied by the quantity and truncated to int before
                    // conversion. For example, amount 250 and quantity 1.5 give 375.
                    int calories = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(this.activity.getApplicationContext(), (int) (this.activity.amount * quantity));
                    this.calorieView.setText(String.valueOf(calories));
                    TextView carbText = this.carbView;
                    RecipeDetailNewActivity recipeDetailNewActivity = this.activity;
                    // Carbs, fat and protein scale linearly with quantity and are formatted with
                    // the activity's decimalFormat.
                    carbText.setText(String.valueOf(recipeDetailNewActivity.decimalFormat.format(recipeDetailNewActivity.carbsGrams * quantity)));
                    TextView fatText = this.fatView;
                    fatText.setText(String.valueOf(this.activity.decimalFormat.format(this.activity.fatGrams * quantity)));
                    TextView proteinText = this.proteinView;
                    proteinText.setText(String.valueOf(this.activity.decimalFormat.format(this.activity.proteinGrams * quantity)));
                }
            } catch (NumberFormatException e) {
                // Text such as "1.2.3" lands here; the labels keep their previous values and the
                // error is sent to Crashlytics.
                HashMap<String, String> map = new HashMap<>();
                com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = PieChartHelper.putErrorAndGetCrashlytics(e, map, "error");
                crashlytics.setCustomKeys(new com.google.firebase.crashlytics.CustomKeysAndValues.Builder().putString("error", map.get("error")).build());
                crashlytics.recordException(new RuntimeException("AppNumberFormatException"));
                e.printStackTrace();
            }
        }
    }
}
