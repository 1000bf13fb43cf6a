/*
 * Robolectric tests for the planner's insights screen. `openInsightsFor15Dec` clears preferences,
 * sets the daily goals, and writes three planned foods into the app's Room database, two on 15 Dec
 * and one on 16 Dec. It then clicks a plan card's insights button and starts the analysis activity
 * from the captured intent, as the planner does. `settle` waits for the screen's background loads
 * before any assertion. The static property set in `@BeforeClass` makes the meal spinner behave as
 * on a device.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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

    /**
     * Builds one planned food with a ratio factor of 1, so its calories and grams count exactly
     * once and its portion reads "1.00 bowl". The macro strings are passed as fat, protein and
     * carb, in that order. The date must use the same "dd MMM yyyy" text as the card's selected
     * date.
     */
    private static DietAndExercisePlan planned(String date, String meal, String name, int kcal, String fat, String protein, String carb) {
        CustomFood food = new CustomFood(name, kcal, "bowl", fat, protein, carb);
        food.setRatioFactor(1f);
        DietAndExercisePlan plan = new DietAndExercisePlan();
        plan.setCustomFood(food);
        plan.setDietType(meal);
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

    /** Seeds a planned day and opens its analysis from the plan card's insights button, as the planner does. */
    private static MealPlannerAnalysisActivity openInsightsFor15Dec() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Prefs.getPrefs(context).edit().clear().commit(); // Prefs keeps its SharedPreferences across tests
        Prefs.setSelectedCalorieUnit(context, "cal");
        // These goals are the denominators of the totals: 2000 Cals, 250 g carbs, 100 g protein
        // and 60 g fat.
        Prefs.setDailyCalorieGoalValue(context, 2000);
        Prefs.setDailyCarbsGoalValue(context, 250);
        Prefs.setDailyProtienGoalValue(context, 100);
        Prefs.setDailyFatGoalValue(context, 60);
        // Same file name as the app's database, so the activity sees these rows. Main-thread
        // queries let the inserts run synchronously here.
        AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, "recipe.db").allowMainThreadQueries().build();
        db.dietPlanAndExerciseDao().insert(planned("15 Dec 2026", "breakfast_diet", "Oat porridge", 300, "5", "10", "50"));
        db.dietPlanAndExerciseDao().insert(planned("15 Dec 2026", "lunch_diet", "Lentil soup", 450, "8", "25", "60"));
        // The 16 Dec pizza must not be counted. If the screen ignored the date, the calories would
        // read 1650 instead of 750.
        db.dietPlanAndExerciseDao().insert(planned("16 Dec 2026", "lunch_diet", "Pizza", 900, "40", "30", "100"));
        db.close();

        // A bare activity hosts the card, so the intent the card starts can be captured from its
        // shadow.
        Activity planner = Robolectric.buildActivity(Activity.class).setup().get();
        PlansFoodCustomView card = new PlansFoodCustomView(planner);
        card.setDateSelected("15 Dec 2026");
        card.findViewById(R.id.insights).performClick();
        Intent start = shadowOf(planner).getNextStartedActivity();
        assertEquals(MealPlannerAnalysisActivity.class.getName(), start.getComponent().getClassName());
        // Starting from the captured intent gives the activity the extras the card put in, so the
        // screen opens on the card's date.
        MealPlannerAnalysisActivity activity = Robolectric.buildActivity(MealPlannerAnalysisActivity.class, start).setup().get();
        settle();
        return activity;
    }

    /**
     * Runs 50 rounds of a 20 ms sleep plus a main-looper idle. That gives background work about a
     * second to finish and runs the results it posts.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) { // every load the screen starts has landed
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(MealPlannerAnalysisActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void insightsSumThePlannedFoodsOfTheSelectedDateOnly() throws Exception {
        MealPlannerAnalysisActivity activity = openInsightsFor15Dec();
        TextView eaten = activity.findViewById(R.id.total_cal_eaten_bottom);

        assertEquals("15 Dec 2026", text(activity, R.id.toolbar_date));
        // 300 + 450 = 750 calories from the two 15 Dec foods.
        assertEquals("750", eaten.getText().toString());
        assertEquals("750/2000 Cals", text(activity, R.id.total_kcl));
        // Carbs 50 + 60 = 110, protein 10 + 25 = 35, and fat 5 + 8 = 13, each shown against its
        // goal.
        assertEquals("110/250 g", text(activity, R.id.total_carbs));
        assertEquals("35/100 g", text(activity, R.id.total_protien));
        assertEquals("13/60 g", text(activity, R.id.total_fat));
        // The placeholder is hidden because the day has planned foods.
        assertEquals(View.GONE, activity.findViewById(R.id.place_holder_layout).getVisibility());
        RecyclerView foods = activity.findViewById(R.id.meal_break_up_food_list);
        assertEquals(2, foods.getAdapter().getItemCount());
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = foods.getAdapter();
        // The list is not laid out, so row 1 (the lunch soup, inserted second) is created and
        // bound by hand.
        RecyclerView.ViewHolder row = rows.createViewHolder(foods, rows.getItemViewType(1));
        rows.bindViewHolder(row, 1);
        assertEquals("Lentil soup(1.00 bowl)", ((TextView) row.itemView.findViewById(R.id.item_name)).getText().toString());
    }

    @Test
    public void pickingAMealNarrowsTheAnalysisToItsPlansAndItsShareOfTheGoals() throws Exception {
        MealPlannerAnalysisActivity activity = openInsightsFor15Dec();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The meal picker is the action view of the toolbar's menu item, not a view in the layout.
        Spinner meals = (Spinner) toolbar.getMenu().findItem(R.id.spinner).getActionView();
        meals.setSelection(2); // Lunch
        // `AdapterView` reports a selection change during layout, so `setSelection` alone would
        // not reach `onItemSelected`.
        meals.measure(0, 0);
        meals.layout(0, 0, 400, 100);
        settle();

        assertEquals("450/800 Cals", text(activity, R.id.total_kcl)); // lunch is 2000 / 2.5
        // Lunch gets 40% of each goal: 250 → 100, 100 → 40 and 60 → 24. Only the lentil soup
        // counts, giving 60, 25 and 8.
        assertEquals("60/100 g", text(activity, R.id.total_carbs));
        assertEquals("25/40 g", text(activity, R.id.total_protien));
        assertEquals("8/24 g", text(activity, R.id.total_fat));
        // Only the lunch plan of 15 Dec remains in the list.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.meal_break_up_food_list)).getAdapter().getItemCount());
    }

    @Test
    public void findRecipesOnTheHighProteinDietOpensTheHighProteinRecipes() {
        Prefs.setMacrosIndex(ApplicationProvider.getApplicationContext(), 2); // "High Protein Diet" on the card
        Activity planner = Robolectric.buildActivity(Activity.class).setup().get();
        PlansFoodCustomView card = new PlansFoodCustomView(planner);
        // No date is set on this card. The button opens the recipe list with the type taken from
        // the stored macros index.
        card.findViewById(R.id.find_recipes_matching).performClick();
        Intent start = shadowOf(planner).getNextStartedActivity();
        assertEquals(AllRecipeActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("high protein", start.getStringExtra("type_of_recipe"));
    }
}
