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

/**
 * Recomputes the nutrition labels from the quantity field whenever its text changes.
 */
public class RecipeQuantityWatcher implements TextWatcher {
    public final RecipeDetailNewActivity activity;
    public final TextView calorieView;
    public final TextView carbView;
    public final TextView fatView;
    public final EditText quantityInput;
    public final TextView proteinView;

    public RecipeQuantityWatcher(RecipeDetailNewActivity recipeDetailNewActivity, EditText editText, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.activity = recipeDetailNewActivity;
        this.quantityInput = editText;
        this.calorieView = textView;
        this.carbView = textView2;
        this.fatView = textView3;
        this.proteinView = textView4;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!NutrientViewHelper.textEquals(this.quantityInput, "")) {
            try {
                float parseFloat = Float.parseFloat(RoomAndCoroutineHelper.withDotDecimal(this.quantityInput.getText().toString()));
                // A quantity of 0 skips every update and leaves the labels at their last values.
                if (parseFloat != 0.0f) {
                    // factor = quantity × 100 / total weight. For example, 150 with total weight
                    // 600 gives 25. A total weight of 0 throws nothing; floating division yields
                    // Infinity.
                    float totalWeight = (parseFloat * 100.0f) / this.activity.hits.getRecipe().getTotalWeight();
                    this.activity.hits.setFactor(totalWeight);
                    // The product is truncated before conversion. For example, amount 85 ×
                    // quantity 1.5 = 127.5 becomes 127.
                    int calories = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(this.activity.getApplicationContext(), (int) (this.activity.amount * parseFloat));
                    this.calorieView.setText(String.valueOf(calories));
                    // Each gram label is the activity's per-unit value times the quantity,
                    // formatted by decimalFormat.
                    TextView textView = this.carbView;
                    RecipeDetailNewActivity recipeDetailNewActivity = this.activity;
                    textView.setText(String.valueOf(recipeDetailNewActivity.decimalFormat.format(recipeDetailNewActivity.carbsGrams * parseFloat)));
                    TextView textView2 = this.fatView;
                    RecipeDetailNewActivity recipeDetailNewActivity2 = this.activity;
                    textView2.setText(String.valueOf(recipeDetailNewActivity2.decimalFormat.format(recipeDetailNewActivity2.fatGrams * parseFloat)));
                    TextView textView3 = this.proteinView;
                    RecipeDetailNewActivity recipeDetailNewActivity3 = this.activity;
                    textView3.setText(String.valueOf(recipeDetailNewActivity3.decimalFormat.format(recipeDetailNewActivity3.proteinGrams * parseFloat)));
                }
            } catch (NumberFormatException e) {
                HashMap<String, String> map = new HashMap<>();
                com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = PieChartHelper.putErrorAndGetCrashlytics(e, map, "error");
                crashlytics.setCustomKeys(new com.google.firebase.crashlytics.CustomKeysAndValues.Builder().putString("error", map.get("error")).build());
                crashlytics.recordException(new RuntimeException("AppNumberFormatException"));
                e.printStackTrace();
            }
        }
    }
}
