package com.jalrorex.healthydiet.activities;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.healthydiet.R;

/**
 * Tips for following a diet plan, opened from the tips button of the plan screens: the tips of
 * each plan diet, under the diet's name, as the diet explanation sheet shows them one at a time.
 */
public class DietPlanTipsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diet_plan_tips_activity);
        String[] diets = {"Balanced", "High-Protein", "Low-Carb", "Keto"};
        int[] tips = {R.string.balanced_diet_tips, R.string.protein_diet_tips, R.string.low_carb_diet_tips, R.string.keto_diet_tips};
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < diets.length; i++) {
            html.append("<b>").append(diets[i]).append(" Diet</b><br/>").append(getString(tips[i])).append("<br/><br/>");
        }
        ((TextView) findViewById(R.id.tips)).setText(Html.fromHtml(html.toString()));
        findViewById(R.id.close).setOnClickListener(v -> finish());
    }
}
