package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.widget.PlansFoodCustomView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 33: the planner's insights screen sums the foods planned for the chosen date against the day's goals. */
@RunWith(RobolectricTestRunner.class)
public class MealPlannerAnalysisActivityTest {

    private static DietAndExercisePlan planned(String date, String name, int kcal, String fat, String protein, String carb) {
        CustomFood food = new CustomFood(name, kcal, "bowl", fat, protein, carb);
        food.setRatioFactor(1f);
        DietAndExercisePlan plan = new DietAndExercisePlan();
        plan.setCustomFood(food);
        plan.setDietType("Breakfast");
        plan.setSelecteddate(date);
        return plan;
    }

    // Without this, Robolectric fires onItemSelected for the spinner's selection -1 (no "type" extra),
    // which a device never does.
    @BeforeClass
    public static void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void defaultSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection"); // a JVM-wide switch: not for later tests
    }

    @Test
    public void insightsSumThePlannedFoodsOfTheSelectedDateOnly() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Prefs.getPrefs(context).edit().clear().commit(); // Prefs keeps its SharedPreferences across tests
        Prefs.setSelectedCalorieUnit(context, "cal");
        Prefs.setDailyCalorieGoalValue(context, 2000);
        Prefs.setDailyCarbsGoalValue(context, 250);
        Prefs.setDailyProtienGoalValue(context, 100);
        Prefs.setDailyFatGoalValue(context, 60);
        AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, "recipe.db").allowMainThreadQueries().build();
        db.dietPlanAndExerciseDao().insert(planned("15 Dec 2026", "Oat porridge", 300, "5", "10", "50"));
        db.dietPlanAndExerciseDao().insert(planned("15 Dec 2026", "Lentil soup", 450, "8", "25", "60"));
        db.dietPlanAndExerciseDao().insert(planned("16 Dec 2026", "Pizza", 900, "40", "30", "100"));
        db.close();

        // The plan card's insights button opens the analysis for the planner's date.
        Activity planner = Robolectric.buildActivity(Activity.class).setup().get();
        PlansFoodCustomView card = new PlansFoodCustomView(planner);
        card.setDateSelected("15 Dec 2026");
        card.findViewById(R.id.insights).performClick();
        Intent start = shadowOf(planner).getNextStartedActivity();
        assertEquals(MealPlannerAnalysisActivity.class.getName(), start.getComponent().getClassName());
        MealPlannerAnalysisActivity activity = Robolectric.buildActivity(MealPlannerAnalysisActivity.class, start).setup().get();
        TextView eaten = activity.findViewById(R.id.total_cal_eaten_bottom);
        for (int i = 0; i < 50; i++) { // every load the screen starts has landed
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("15 Dec 2026", ((TextView) activity.findViewById(R.id.toolbar_date)).getText().toString());
        assertEquals("750", eaten.getText().toString());
        assertEquals("750/2000 Cals", ((TextView) activity.findViewById(R.id.total_kcl)).getText().toString());
        assertEquals("110/250 g", ((TextView) activity.findViewById(R.id.total_carbs)).getText().toString());
        assertEquals("35/100 g", ((TextView) activity.findViewById(R.id.total_protien)).getText().toString());
        assertEquals("13/60 g", ((TextView) activity.findViewById(R.id.total_fat)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.place_holder_layout).getVisibility());
        RecyclerView foods = activity.findViewById(R.id.meal_break_up_food_list);
        assertEquals(2, foods.getAdapter().getItemCount());
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = foods.getAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(foods, rows.getItemViewType(1));
        rows.bindViewHolder(row, 1);
        assertEquals("Lentil soup(1.00 bowl)", ((TextView) row.itemView.findViewById(R.id.item_name)).getText().toString());
    }
}
