/*
 * Robolectric tests drive the meal and recipe builder screens one after another. Each screen is
 * built from the intent the previous one started, and the Meal travels as the serializable "meal"
 * extra. The paths run from CreateMealActivity through the step editor and the review to the meal
 * database, from an ingredient's edit button to AddCustomFoodIntoMealActivity and back, and from
 * the saved-foods list into the meal. Some screens finish their work off the main thread, so
 * results are awaited by polling: sleep briefly, idle the main looper, look again.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Job 20: an own recipe is built from a food, given a step, reviewed and stored in MealDb. */
@RunWith(RobolectricTestRunner.class)
public class CreateRecipeTest {

    /**
     * Polls up to 250 times at 20 ms, about five seconds, idling the main looper each round,
     * because these screens start the next activity only after background work posts back; returns
     * null if nothing started in time.
     */
    private static Intent next(android.app.Activity screen) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 250 && intent == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            intent = shadowOf(screen).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void recipeFromOneFoodWithAStepIsStored() throws Exception {
        CustomFood food = new CustomFood("Boiled egg", 78, "piece", "5", "6", "1");
        // With a ratio factor of 2, the 78 kcal count for two units of the food.
        food.setRatioFactor(2f);
        FoodDetail detail = new FoodDetail();
        detail.setCustomFood(food);
        List<FoodDetail> foods = new ArrayList<>();
        foods.add(detail);
        Meal meal = new Meal();
        meal.setFoodDetailList(foods);

        Intent start = new Intent(ApplicationProvider.getApplicationContext(), CreateMealActivity.class)
                .putExtra("meal", meal).putExtra("is_recipe", true);
        CreateMealActivity create = Robolectric.buildActivity(CreateMealActivity.class, start).setup().get();
        // The description and save button are fields of the activity, reached directly instead of
        // by view id.
        create.mealDescription.setText("Egg breakfast");
        create.saveButton.performClick();

        // The save reaches the steps screen only after asynchronous work, so the helper polls for
        // the start.
        Intent toSteps = next(create);
        assertEquals(AddInstructionIntoRecipeActivity.class.getName(), toSteps.getComponent().getClassName());
        AddInstructionIntoRecipeActivity steps = Robolectric.buildActivity(AddInstructionIntoRecipeActivity.class, toSteps).setup().get();
        // Adds one step row; the list is then measured and laid out so RecyclerView creates its
        // child views, without which getChildAt(0) would find nothing.
        steps.findViewById(R.id.add_step).performClick();
        RecyclerView list = steps.findViewById(R.id.add_instruction_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        ((EditText) list.getChildAt(0).findViewById(R.id.meal_desc)).setText("Boil for nine minutes");
        // Here the review screen is started at once by the save menu item, so no polling is
        // needed.
        shadowOf(steps).clickMenuItem(R.id.action_save);

        Intent toReview = shadowOf(steps).getNextStartedActivity();
        assertEquals(ReviewMealActivity.class.getName(), toReview.getComponent().getClassName());
        ReviewMealActivity review = Robolectric.buildActivity(ReviewMealActivity.class, toReview).setup().get();
        review.findViewById(R.id.save_food).performClick();

        // The review's save writes to the meal database off the main thread, so the saved recipes
        // are queried again each round until one shows up or about five seconds pass.
        List<Meal> stored = new ArrayList<>();
        for (int i = 0; i < 250 && stored.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            stored = ServiceLocator.getMealDatabase(ApplicationProvider.getApplicationContext()).mealDao().findSavedMealRecipes(true);
        }
        // One stored recipe with the typed name, the step written in the editor and the recipe
        // flag set.
        assertEquals(1, stored.size());
        assertEquals("Egg breakfast", stored.get(0).getMealName());
        assertEquals("Boil for nine minutes", stored.get(0).getSteps().get(0));
        assertTrue(stored.get(0).isIsrecipe());
    }

    @Test
    public void stepsOfALongRecipeAreAllPassedOnAtSave() throws Exception {
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), AddInstructionIntoRecipeActivity.class)
                .putExtra("meal", new Meal());
        AddInstructionIntoRecipeActivity steps = Robolectric.buildActivity(AddInstructionIntoRecipeActivity.class, start).setup().get();
        // Eleven clicks plus the row the screen opens with give the twelve rows filled below.
        for (int i = 1; i < 12; i++) {
            steps.findViewById(R.id.add_step).performClick();
        }
        ShadowLooper.idleMainLooper();
        // the user scrolls the list down row by row and writes each step
        RecyclerView list = steps.findViewById(R.id.add_instruction_recyclerview);
        for (int i = 0; i < 12; i++) {
            // A row that is scrolled away has no view holder, so each position is scrolled into
            // view and the looper idled before its holder is looked up; text typed into rows that
            // are later recycled must still reach the save.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            ((EditText) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.meal_desc)).setText("Step " + (i + 1));
        }
        shadowOf(steps).clickMenuItem(R.id.action_save);

        // The steps are read from the meal extra handed to the next screen.
        List<String> saved = ((Meal) shadowOf(steps).getNextStartedActivity().getSerializableExtra("meal")).getSteps();
        assertEquals(12, saved.size());
        assertEquals("Step 1", saved.get(0));
        assertEquals("Step 12", saved.get(11));
    }

    @Test
    public void reopenedIngredientIsStoredAtTheCaloriesItShows() throws Exception {
        // One bowl of 200 kcal, added to the meal as two bowls: 400 kcal for 2 units.
        CustomFood food = new CustomFood("Rice bowl", 400, "bowl", "10", "8", "60");
        // 400 kcal over a ratio factor of 2 gives 200 kcal per unit, and the meal holds "1.0"
        // units.
        food.setRatioFactor(2f);
        food.setNumberOfUnits("1.0");
        FoodDetail detail = new FoodDetail();
        detail.setCustomFood(food);
        List<FoodDetail> foods = new ArrayList<>();
        foods.add(detail);
        Meal meal = new Meal();
        meal.setFoodDetailList(foods);
        CreateMealActivity create = Robolectric.buildActivity(CreateMealActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CreateMealActivity.class).putExtra("meal", meal)).setup().get();
        RecyclerView list = create.findViewById(R.id.meals_food_recycler_view);
        // An unspecified measure followed by a 1000 by 2000 layout binds the first row, so its
        // holder exists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The row's edit button opens the ingredient screen, which is built from the intent it
        // started.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit).performClick();

        AddCustomFoodIntoMealActivity edit = Robolectric.buildActivity(AddCustomFoodIntoMealActivity.class,
                shadowOf(create).getNextStartedActivity()).setup().get();
        // A fixed wait of 30 rounds, about 0.6 s, lets the edit screen fill its calorie text
        // before it is read.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The calorie text starts with the number followed by a space, so the first token is
        // compared: 400 / 2 = 200 at one unit.
        assertEquals("200", ((android.widget.TextView) edit.findViewById(R.id.calorie_amount)).getText().toString().split(" ")[0]);
        edit.findViewById(R.id.add_food).performClick(); // at the quantity shown, 1
        Meal updated = (Meal) shadowOf(edit).getNextStartedActivity().getSerializableExtra("meal");
        // The ingredient must be stored at the 200 kcal shown, not at the 400 kcal it arrived
        // with.
        assertEquals(200, updated.getFoodDetailList().get(0).getCustomFood().getCalorie());
    }

    @Test
    public void ownFoodTappedInMyFoodsIsAddedToTheMeal() throws Exception {
        ServiceLocator.appDatabase = null; // this test's database file
        ServiceLocator.getAppDatabase(ApplicationProvider.getApplicationContext()).getCustomFoodDao()
                .insert(new CustomFood("Rice bowl", 200, "bowl", "10", "8", "60"));
        Meal meal = new Meal();
        meal.setMealName("Lunch bowl");
        // as the meal builder's "add food" and the add-food hub's "My foods" send it
        AddFromSavedActivity myFoods = Robolectric.buildActivity(AddFromSavedActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AddFromSavedActivity.class).putExtra("is_meal", true)
                        .putExtra("meal", meal).putExtra("is_update", false).putExtra("f_type", "my_foods")).setup().get();
        RecyclerView list = myFoods.findViewById(R.id.custom_food_recyclerview);
        // The saved-foods list gets its adapter only once the foods are loaded, so the test polls
        // until it is set.
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Tapping the first row, the rice bowl inserted above, opens
        // AddCustomFoodIntoMealActivity.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent open = shadowOf(myFoods).getNextStartedActivity();
        assertEquals(AddCustomFoodIntoMealActivity.class.getName(), open.getComponent().getClassName());
        AddCustomFoodIntoMealActivity add = Robolectric.buildActivity(AddCustomFoodIntoMealActivity.class, open).setup().get();
        ((EditText) add.findViewById(R.id.number_of_cups)).setText("2");
        // Adding two bowls sends the built meal back to CreateMealActivity after asynchronous
        // work, hence next().
        add.findViewById(R.id.add_food).performClick();
        Intent back = next(add);
        assertEquals(CreateMealActivity.class.getName(), back.getComponent().getClassName());
        Meal built = (Meal) back.getSerializableExtra("meal");
        // getCustomfood returns the food's name, as the assertion against "Rice bowl" shows.
        assertEquals("Rice bowl", built.getFoodDetailList().get(0).getCustomFood().getCustomfood());
    }
}
