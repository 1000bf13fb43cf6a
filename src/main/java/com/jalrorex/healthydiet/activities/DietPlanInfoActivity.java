/*
 * Shows the diet-plan catalogue screen. It reads the stored meal plan index to label the user's
 * current diet, fills the calorie-range text in the user's unit, and hides the weight-loss-only
 * cards when the stored goal is gaining or maintaining weight. Everything is wired once in
 * onCreate. Each plan card's listener starts SelectedMealPlanInfoActivity with extras describing
 * one plan, and the meal_plan_index values sent match the ones this screen checks when labelling
 * the current diet. The personalised-plan button uses a stored viewed flag to choose between
 * starting a full activity and adding an overlay on top of the content view.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class DietPlanInfoActivity extends AppCompatActivity {


    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diet_plan_info);
        MyExceptionHandler.applyException(this);
        LinearLayout layout = findViewById(R.id.selected_layout);
        getWindow().setStatusBarColor(getResources().getColor(R.color.pink_dark));
        TextView textView = findViewById(R.id.custom_calorie_plans);
        TextView weight_loss_type_title = findViewById(R.id.weight_loss_type_title);
        TextView bodyText = findViewById(R.id.calorie_bottom_label_description);
        TextView imageLabel = findViewById(R.id.image_label);
        String calUnit = CalUtils.getCalUnit(getApplicationContext());
        // -1 is the default when no plan has been chosen. In that case the whole current-plan
        // banner is hidden rather than left with a blank label.
        int index = Prefs.getInt("meal_plan_index",-1);

        if (index!=-1) {
            // The indices are checked as separate ifs, not else-ifs, but the values are mutually
            // exclusive, so at most one branch runs. 0, 1, 4 and 8 all count as Balanced. An index
            // with no branch here, such as 6, 7, 20 or 21 sent by the fasting cards, leaves the
            // label's layout text unchanged while the banner stays visible.
            if (index==0 || index==1 || index==4 || index==8){
                imageLabel.setText("You are on Balanced Diet");
            }
            if (index==3) {
                imageLabel.setText("You are on Low Carb diet");
                // Only the Low Carb and High Protein branches also write selected_diet and pass
                // null for allergies_array. The Balanced and Keto branches change only the label.
                Prefs.putString("selected_diet","low-carb");
                Prefs.putStringSet("allergies_array",null);
            }
            if (index==2) {
                imageLabel.setText("You are on High Protein diet");
                Prefs.putString("selected_diet","high-protein");
                Prefs.putStringSet("allergies_array",null);
            }
            if (index==5) {
                imageLabel.setText("You are on Keto diet");
            }
        } else
            layout.setVisibility(View.GONE);

        // KJ gets its own string and a fixed 5000 - 6500 range. Every other unit reuses the 1200 -
        // 1500 figures with the unit name appended, so this text is not derived from a stored
        // calorie target.
        if (calUnit.equals("KJ")) {

            bodyText.setText(getString(R.string.try_a_low_calorie_plan_kj));
            textView.setText("2 Weeks 5000 - 6500 KJ Diet Plan");

        } else {

            bodyText.setText(getString(R.string.try_a_low_calorie_plan));
            textView.setText("2 Weeks 1200 - 1500 " + calUnit + " Diet Plan");
        }

        // For a gain or maintain goal, the fixed range text set above is overwritten with one
        // built from the stored daily calorie value, and the weight-loss cards are hidden. The
        // title reads Weight Maintain Diet Plan in both cases.
        if (com.jalrorex.healthydiet.prefs.Prefs.getWeightLossType(getApplicationContext()).equals("gain_weight")||
                com.jalrorex.healthydiet.prefs.Prefs.getWeightLossType(getApplicationContext()).equals("maintain_weight")) {

            if (com.jalrorex.healthydiet.prefs.Prefs.getWeightLossType(getApplicationContext()).equals("gain_weight")) {
                // Dividing by 100 and multiplying back rounds down to a whole hundred: 2370 / 100
                // = 23, times 100 = 2300. The gain range runs from the base to base + 250, so 2300
                // to 2550, and each bound goes through CalUtils.getConvertedCalorie before
                // display.
                int baseValue = (com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getApplicationContext()) / 100) * 100;
                int base_value = CalUtils.getConvertedCalorie(getApplicationContext(), baseValue);
                int increment = CalUtils.getConvertedCalorie(getApplicationContext(),  baseValue+250);
                textView.setText(String.valueOf(base_value) + "-" + increment + " " + calUnit + "  plan");
            }


            if (com.jalrorex.healthydiet.prefs.Prefs.getWeightLossType(getApplicationContext()).equals("maintain_weight")) {
                // Maintain runs from 200 below the rounded base up to the base itself, so a stored
                // 2370 gives 2100 to 2300 before conversion.
                int baseValue = (com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getApplicationContext()) / 100) * 100;
                int base_value = CalUtils.getConvertedCalorie(getApplicationContext(), baseValue-200);
                int increment = CalUtils.getConvertedCalorie(getApplicationContext(),  baseValue);
                textView.setText(String.valueOf(base_value) + "-" + increment + " " + calUnit + "  plan");
            }


            findViewById(R.id.intermitent_fasting_layout).setVisibility(View.GONE);
            findViewById(R.id.vegan_card_view).setVisibility(View.GONE);
            findViewById(R.id.keto_easy_card_view).setVisibility(View.GONE);
            findViewById(R.id.keto_medum_cardview).setVisibility(View.GONE);
            weight_loss_type_title.setText("Weight Maintain Diet Plan");
            findViewById(R.id.healthy_diet_plan_info).setVisibility(View.GONE);
        }

        // The menu icon acts as a back button by finishing this activity.
        findViewById(R.id.ic_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.personlised_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the diet plan info has been viewed, the button opens
                // WhyDietChartScreenActivity. Otherwise MealPlannerOverViewActivity is added as a
                // fragment over android.R.id.content, so it overlays this screen without starting
                // a new activity.
                if (com.jalrorex.healthydiet.prefs.Prefs.getIsDietPlanInfoViewed(getApplicationContext())){
                    Intent intent = new Intent(getApplicationContext(), WhyDietChartScreenActivity.class);
                    startActivity(intent);
                } else {
                    getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MealPlannerOverViewActivity()).commit();
                }
            }
        });

        // Each plan card sends diet_type, health_type, period, weight loss goal, is_create_new and
        // meal_plan_index. This card is sent as Low Carb with index 3, the index the banner above
        // labels Low Carb diet.
        findViewById(R.id.keto_easy_card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("diet_type", "Low Carb");
                intent.putExtra("selected_time_period", 2);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 2);
                intent.putExtra("is_create_new", true);
                intent.putExtra("meal_plan_index",3);
                startActivity(intent);
            }
        });

        findViewById(R.id.create_plan_protein).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("diet_type", "High Protein");
                intent.putExtra("selected_time_period", 2);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 2);
                intent.putExtra("is_create_new", true);
                intent.putExtra("meal_plan_index",2);
                startActivity(intent);
            }
        });

        findViewById(R.id.low_calorie_card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("diet_type", "Balanced");
                intent.putExtra("selected_time_period", 2);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 2);
                intent.putExtra("is_create_new", true);
                intent.putExtra("meal_plan_index",0);
                startActivity(intent);
            }
        });

        // This plan differs from the low-calorie one only in period 3, goal 4 and index 4. Index 4
        // is one of the values the banner shows as Balanced Diet.
        findViewById(R.id.create_plan_healthy_eating).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("diet_type", "Balanced");
                intent.putExtra("selected_time_period", 3);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 4);
                intent.putExtra("is_create_new", true);
                intent.putExtra("meal_plan_index",4);
                startActivity(intent);
            }
        });

        // Index 5 is what the banner labels Keto diet, although the diet_type extra sent here is
        // Low Carb and the period is 1.
        findViewById(R.id.keto_medum_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("diet_type", "Low Carb");
                intent.putExtra("selected_time_period", 1);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 2);
                intent.putExtra("meal_plan_index",5);
                intent.putExtra("is_create_new", true);
                startActivity(intent);
            }
        });

        // The fasting cards send only meal_plan_index (6, 7, 20 or 21), with no diet, period or
        // goal extras.
        findViewById(R.id.intermittent_fasting_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("meal_plan_index", 6);
                startActivity(intent);
            }
        });

        findViewById(R.id.skip_lunch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("meal_plan_index", 7);
                startActivity(intent);
            }
        });

        findViewById(R.id.intermittent_fasting_third).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("meal_plan_index", 20);
                startActivity(intent);
            }
        });

        findViewById(R.id.intermittent_fasting_fourth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("meal_plan_index",21);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with ViewPump before the activity uses it. This way
        // ViewPump's inflation interceptors are already in place when onCreate inflates the
        // layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
