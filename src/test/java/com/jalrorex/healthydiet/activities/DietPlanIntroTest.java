/*
 * Robolectric tests for joining and using a diet plan. They cover the planner overview and its
 * intro, the plan screen, the paste-day dialog and the join button. PersonlisedDietPlanActivity
 * puts a different fragment in diet_fragment depending on stored flags: "new_plan_created" gives
 * DietPlanFragmentNewUI, India with saved Indian choices and a purchase gives
 * IndianDietPlanFragment, and without those the first test sees DietPlansFragment. Preferences
 * live in both the app's Prefs and easyprefs and persist across tests. So each test sets its flags
 * before building the screen and resets them right after, and it polls the main looper for data
 * the plans load asynchronously.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.fragments.DietPlanFragmentNewUI;
import com.jalrorex.healthydiet.fragments.DietPlansFragment;
import com.jalrorex.healthydiet.fragments.IndianDietPlanFragment;
import com.jalrorex.healthydiet.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/** Joining a personalised plan: the planner overview leads to the plan intro, whose create button opens the plan. */
@RunWith(RobolectricTestRunner.class)
public class DietPlanIntroTest {

    /**
     * Hosts the overview in a plain FragmentActivity; commitNow makes its views exist as soon as
     * this returns.
     */
    private FragmentActivity showOverview() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MealPlannerOverViewActivity()).commitNow();
        return host;
    }

    @Test
    public void firstUseGoesFromOverviewThroughIntroToThePlan() {
        Context context = ApplicationProvider.getApplicationContext();
        Prefs.setIsDietPlanInfoViewed(context, false); // Prefs keeps its SharedPreferences across tests
        FragmentActivity host = showOverview();
        host.findViewById(R.id.got_it).performClick();
        // Runs the overview's pending removal so the check that got_it is gone sees it applied.
        host.getSupportFragmentManager().executePendingTransactions();

        // With the intro not yet seen, the button opens the intro screen and removes the overview.
        Intent intro = shadowOf(host).getNextStartedActivity();
        assertEquals(WhyDietChartScreenActivity.class.getName(), intro.getComponent().getClassName());
        assertNull(host.findViewById(R.id.got_it));

        WhyDietChartScreenActivity introScreen = Robolectric.buildActivity(WhyDietChartScreenActivity.class, intro).setup().get();
        // The create button both marks the intro as seen and opens the plan screen.
        introScreen.findViewById(R.id.create_plan).performClick();
        Intent plan = shadowOf(introScreen).getNextStartedActivity();
        assertEquals(PersonlisedDietPlanActivity.class.getName(), plan.getComponent().getClassName());
        assertTrue(Prefs.getIsDietPlanInfoViewed(context));

        PersonlisedDietPlanActivity planScreen = Robolectric.buildActivity(PersonlisedDietPlanActivity.class, plan).setup().get();
        assertTrue(planScreen.getSupportFragmentManager().findFragmentById(R.id.diet_fragment) instanceof DietPlansFragment);
    }

    @Test
    public void aCreatedPlanOpensTheNewPlan() {
        com.pixplicity.easyprefs.library.Prefs.putBoolean("new_plan_created", true);
        // The flag is read while the screen is built, then removed at once so it does not reach
        // later tests.
        PersonlisedDietPlanActivity planScreen = Robolectric.buildActivity(PersonlisedDietPlanActivity.class).setup().get();
        com.pixplicity.easyprefs.library.Prefs.remove("new_plan_created");
        assertTrue(planScreen.getSupportFragmentManager().findFragmentById(R.id.diet_fragment) instanceof DietPlanFragmentNewUI);
        assertTrue(((RecyclerView) planScreen.findViewById(R.id.main_single_row_calendar)).getChildCount() > 2); // the day strip shows several days
    }

    @Test
    public void anIndianUserOpensTheBundledPlanOnItsFirstDay() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        com.pixplicity.easyprefs.library.Prefs.putString("nation", "India");
        // The cuisine and diet choices select the north Indian vegetarian plan that the assertions
        // below expect.
        Prefs.setSavedIndianList(context, new HashSet<>(Arrays.asList("north", "Veg"))); // as SelectIndianCuisineActivity saves it
        Prefs.setIsAppPurchased(context, true); // without a purchase the screen wipes the plan and leaves
        // Clearing the stored plan map makes the screen build the bundled plan afresh.
        Prefs.setDietPlanMap(context, null);
        PersonlisedDietPlanActivity planScreen = Robolectric.buildActivity(PersonlisedDietPlanActivity.class).setup().get();
        // The nation and purchase flags are undone right after the build, since Prefs outlive the
        // test.
        com.pixplicity.easyprefs.library.Prefs.remove("nation");
        Prefs.setIsAppPurchased(context, false);
        assertTrue(planScreen.getSupportFragmentManager().findFragmentById(R.id.diet_fragment) instanceof IndianDietPlanFragment);

        RecyclerView breakfast = planScreen.findViewById(R.id.breakfast).findViewById(R.id.food_list_recyclerview);
        // Polls up to 200 rounds of 20 ms until the breakfast list has its adapter.
        for (int i = 0; i < 200 && breakfast.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Today is the plan's first day: the north Indian vegetarian plan's breakfast.
        assertEquals(2, breakfast.getAdapter().getItemCount());
        // An exact 1080 by 2000 layout binds both rows so their views can be counted and read.
        breakfast.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        breakfast.layout(0, 0, 1080, 2000);
        assertEquals("both foods show", 2, breakfast.getChildCount());
        assertEquals("Aloo paratha (1.00 Piece)",
                ((TextView) breakfast.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_name)).getText().toString());
        assertTrue(((RecyclerView) planScreen.findViewById(R.id.main_single_row_calendar)).getChildCount() > 2); // the day strip shows several days
        View delete = planScreen.findViewById(R.id.delete_diet_plan); // below the meals: the day's content scrolls to it
        // Asks the scrolling parents to bring the delete button on screen immediately; after
        // idling, a visible global rect shows it was reachable.
        delete.requestRectangleOnScreen(new android.graphics.Rect(0, 0, delete.getWidth(), delete.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(delete.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    @Test
    public void aDietLabelSavedByAnOlderVersionStillRegeneratesTheDay() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        com.pixplicity.easyprefs.library.Prefs.putString("nation", "India");
        com.pixplicity.easyprefs.library.Prefs.putString("meal_diet", "Low-Sugar"); // now "Sugar-Conscious"
        // These keys are removed in the finally block, so a failed assertion still leaves later
        // tests unaffected.
        com.pixplicity.easyprefs.library.Prefs.putBoolean("add_generate_dialog", true);
        Prefs.setSavedIndianList(context, new HashSet<>(Arrays.asList("north", "Veg")));
        Prefs.setIsAppPurchased(context, true);
        Prefs.setDietPlanMap(context, null);
        try {
            PersonlisedDietPlanActivity planScreen = Robolectric.buildActivity(PersonlisedDietPlanActivity.class).setup().get();
            IndianDietPlanFragment plan = (IndianDietPlanFragment) planScreen.getSupportFragmentManager().findFragmentById(R.id.diet_fragment);
            // This click on view_result is what starts regenerating the day's meals.
            planScreen.findViewById(R.id.view_result).performClick();
            // Today's date in the default locale's "dd MMM yyyy" form, the form the selecteddate
            // of each row is compared against.
            String today = new java.text.SimpleDateFormat("dd MMM yyyy").format(new java.util.Date());
            java.util.List<String> breakfast = new java.util.ArrayList<>();
            // Polls the plan fragment's DAO until today's breakfast rows appear, for up to about
            // five seconds.
            for (int i = 0; i < 250 && breakfast.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                for (com.jalrorex.healthydiet.model.DietAndExercisePlan row : plan.mDietPlanAndExerciseDao.getAllData()) {
                    if (row.dietType.equals("breakfast_diet") && row.selecteddate.equals(today)) {
                        breakfast.add(row.getHints().getRecipe().getLabel());
                    }
                }
            }
            // The Indian sugar-conscious breakfast is the day's new breakfast.
            assertEquals(Arrays.asList("Vegetable Poha"), breakfast);
        } finally {
            com.pixplicity.easyprefs.library.Prefs.remove("nation");
            com.pixplicity.easyprefs.library.Prefs.remove("meal_diet");
            com.pixplicity.easyprefs.library.Prefs.remove("add_generate_dialog");
            Prefs.setIsAppPurchased(context, false);
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "fr")
    public void anActivatedPlanOpensOnTodayOnADeviceInFrench() {
        Context context = ApplicationProvider.getApplicationContext();
        // The activated flag is reset right after the build, since Prefs outlive the test.
        Prefs.setIsPersonalisedDietPlanActivated(context, true);
        PersonlisedDietPlanActivity planScreen = Robolectric.buildActivity(PersonlisedDietPlanActivity.class).setup().get();
        Prefs.setIsPersonalisedDietPlanActivated(context, false);
        // The day name is formatted in English, because the heading is expected in English even on
        // a French device.
        String today = new java.text.SimpleDateFormat("EEEE", java.util.Locale.ENGLISH).format(new java.util.Date());
        assertEquals("Your Planned Meal For " + today, ((TextView) planScreen.findViewById(R.id.selected_day_for_diet)).getText().toString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "fr")
    public void theBundledPlanShowsOnADeviceInFrench() throws InterruptedException {
        PersonlisedDietPlanActivity planScreen = openTheBundledNorthIndianVegPlan();
        RecyclerView breakfast = planScreen.findViewById(R.id.breakfast).findViewById(R.id.food_list_recyclerview);
        // The plan's English template dates are moved onto the real days, so today has its breakfast.
        assertEquals(2, breakfast.getAdapter().getItemCount());
    }

    /** Opens the plan screen on the bundled north Indian veg plan, as a paid user in India, once today's breakfast shows. */
    private static PersonlisedDietPlanActivity openTheBundledNorthIndianVegPlan() throws InterruptedException {
        // The same flags as the Indian plan test, undone right after the build but before waiting
        // for the breakfast list.
        Context context = ApplicationProvider.getApplicationContext();
        com.pixplicity.easyprefs.library.Prefs.putString("nation", "India");
        Prefs.setSavedIndianList(context, new HashSet<>(Arrays.asList("north", "Veg")));
        Prefs.setIsAppPurchased(context, true);
        Prefs.setDietPlanMap(context, null);
        PersonlisedDietPlanActivity planScreen = Robolectric.buildActivity(PersonlisedDietPlanActivity.class).setup().get();
        com.pixplicity.easyprefs.library.Prefs.remove("nation");
        Prefs.setIsAppPurchased(context, false);
        RecyclerView breakfast = planScreen.findViewById(R.id.breakfast).findViewById(R.id.food_list_recyclerview);
        for (int i = 0; i < 200 && breakfast.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return planScreen;
    }

    /** Takes the plan's "add all days" prompt, picks the first day the picker offers (Tuesday, Monday being the shown day) and pastes. */
    private static void pasteOntoTuesday(com.jalrorex.healthydiet.presentar.DietPlanPresenter.DietPlanView plan) throws InterruptedException {
        // An empty message opens the "add all days" prompt; its delete button leads on to the day
        // picker.
        plan.messageForAddAll("");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        android.app.Dialog days = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.GridView) days.findViewById(R.id.days_data_recyclerview)).performItemClick(null, 0, 0);
        // Fixed wait of 50 rounds, about one second, for the paste to be written before the caller
        // reads the day.
        days.findViewById(R.id.paste_button).performClick();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theNewPlansPasteDialogPastesTheDayOntoTheChosenDay() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        // Seeds one breakfast row dated today in recipe.db through a separate Room instance,
        // closed before the plan screen opens the database.
        com.jalrorex.healthydiet.model.DietAndExercisePlan oats = new com.jalrorex.healthydiet.model.DietAndExercisePlan();
        oats.setCustomFood(new com.jalrorex.healthydiet.model.CustomFood("Oat porridge", 300, "bowl", "5", "10", "50"));
        oats.setDietType("breakfast_diet");
        oats.setSelecteddate(new java.text.SimpleDateFormat("dd MMM yyyy").format(new java.util.Date()));
        com.jalrorex.healthydiet.db.AppDatabase db = androidx.room.Room.databaseBuilder(context, com.jalrorex.healthydiet.db.AppDatabase.class, "recipe.db").allowMainThreadQueries().build();
        db.dietPlanAndExerciseDao().insert(oats);
        db.close();
        com.pixplicity.easyprefs.library.Prefs.putBoolean("new_plan_created", true);
        PersonlisedDietPlanActivity planScreen = Robolectric.buildActivity(PersonlisedDietPlanActivity.class).setup().get();
        com.pixplicity.easyprefs.library.Prefs.remove("new_plan_created");
        DietPlanFragmentNewUI plan = (DietPlanFragmentNewUI) planScreen.getSupportFragmentManager().findFragmentById(R.id.diet_fragment);
        RecyclerView breakfast = planScreen.findViewById(R.id.breakfast).findViewById(R.id.food_list_recyclerview);
        for (int i = 0; i < 200 && breakfast.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        pasteOntoTuesday(plan);
        // Pasting must copy exactly the seeded breakfast onto Tuesday.
        java.util.List<com.jalrorex.healthydiet.model.DietAndExercisePlan> tuesday = plan.mDietPlanAndExerciseDao.getDietAndExercisePlansForSelectedDay("Tuesday");
        assertEquals(1, tuesday.size());
        assertEquals("Oat porridge", tuesday.get(0).getCustomFood().getCustomfood());
    }

    @Test
    public void joiningTheImmuneBoosterPlanStoresItsBalancedGoals() {
        Context context = ApplicationProvider.getApplicationContext();
        Prefs.setCurrentDietValue(context, 2000);
        // The plan index 8 is passed as "meal_plan_index"; joining stores the goals and the
        // selected diet.
        Intent start = new Intent(context, DoAndDontActivity.class).putExtra("meal_plan_index", 8);
        DoAndDontActivity plan = Robolectric.buildActivity(DoAndDontActivity.class, start).setup().get();
        plan.findViewById(R.id.join_now).performClick();
        // 2000 - 234 = 1766 kcal at the balanced 50/20/30 split
        assertEquals(1766, Prefs.getDailyCalorieValue(context));
        // At 1766 kcal: 1766 × 0.5 / 4 = 220.75, then 1766 × 0.2 / 4 = 88.3, then 1766 × 0.3 / 9 =
        // 58.9, each cut down to 220, 88 and 58.
        assertEquals(Arrays.asList(220, 88, 58), Arrays.asList(Prefs.getDailyCarbsValue(context), Prefs.getDailyProteinValue(context), Prefs.getDailyFatValue(context)));
        assertEquals("balanced", com.pixplicity.easyprefs.library.Prefs.getString("selected_diet", ""));
    }

    @Test
    public void theIndianPlansPasteDialogPastesTheDayOntoTheChosenDay() throws InterruptedException {
        PersonlisedDietPlanActivity planScreen = openTheBundledNorthIndianVegPlan();
        IndianDietPlanFragment plan = (IndianDietPlanFragment) planScreen.getSupportFragmentManager().findFragmentById(R.id.diet_fragment);
        // The same dialog steps as for the new plan, now on the Indian plan's own DAO.
        pasteOntoTuesday(plan);
        java.util.List<Integer> tuesdayBreakfast = new java.util.ArrayList<>();
        for (com.jalrorex.healthydiet.model.DietAndExercisePlan row : plan.dietPlanAndExerciseDao.getDietAndExercisePlansForSelectedDay("Tuesday")) {
            if (row.dietType.equals("breakfast_diet")) {
                tuesdayBreakfast.add(row.getFoodDetail().getCalories());
            }
        }
        assertEquals(Arrays.asList(290, 98), tuesdayBreakfast); // today's breakfast: aloo paratha and its side
    }

    @Test
    public void replaceInAMorningMealSectionNamesTheMorningMeal() {
        // With this flag set, clicking analyze on a morning_diet item hands the meal's name to the
        // recipe interface, which the list collects.
        com.pixplicity.easyprefs.library.Prefs.putBoolean("add_replace_dialog", true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.jalrorex.healthydiet.widget.DietPlanCustomViewItem morning = new com.jalrorex.healthydiet.widget.DietPlanCustomViewItem(host);
        morning.setTypeBasedOnFiveMeals("morning_diet");
        java.util.List<String> replaced = new java.util.ArrayList<>();
        morning.setRecipeInterface(replaced::add);
        morning.findViewById(R.id.analyze).performClick();
        // The flag is removed before asserting so it does not reach later tests.
        com.pixplicity.easyprefs.library.Prefs.remove("add_replace_dialog");
        assertEquals(Arrays.asList("Morning"), replaced);
    }

    @Test
    public void overviewOnlyClosesOnceTheIntroWasSeen() {
        Prefs.setIsDietPlanInfoViewed(ApplicationProvider.getApplicationContext(), true);
        FragmentActivity host = showOverview();
        host.findViewById(R.id.got_it).performClick();
        host.getSupportFragmentManager().executePendingTransactions();

        // Once the intro has been seen, got_it starts nothing and only removes the overview.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertNull(host.findViewById(R.id.got_it));
    }
}
