/*
 * Drives the setup activity in Robolectric by clicking view ids on the fragment each wizard page
 * shows, then checks what ended up in Prefs and CalculateSingleton and which activity was started
 * next. Each test builds a new activity. The tap helper idles the main looper after every click,
 * so a page change posted by that click has run before the next lookup or assertion. The scripted
 * path picks the first option on every page. The other tests leave that path part way through to
 * type a custom budget, switch units or go back, or they attach one page fragment directly.
 */
package com.jalrorex.healthydiet.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import co.xtrava.ruler.widget.ScrollingValuePicker;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.jalrorex.healthydiet.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** First run: the wizard's pages, answered as a new user would, lead page by page to the calorie goal
 * and from it to the main screen with the stored daily goal. */
@RunWith(RobolectricTestRunner.class)
public class SetUpWizardTest {

    /**
     * Finds the shown page by the fragment tag "f" followed by currentPage, so it always acts on
     * whatever page the activity reports as current; requireView throws if that fragment has no
     * view yet.
     */
    private static void tap(SetUpActivity activity, int id) {
        View page = activity.getSupportFragmentManager().findFragmentByTag("f" + activity.currentPage).requireView();
        page.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper, such as a page change, so currentPage
        // is settled before the caller looks at it again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void answersLeadToTheCalorieGoalAndTheMainScreen() {
        // setup() takes the activity through create, start and resume; the idle that follows lets
        // the first page fragment attach before tap looks it up.
        SetUpActivity activity = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Each row is the ids clicked on one page, in order, and a row's index is the page the
        // loop expects to be on. Two-id rows first pick an option and then press the button that
        // moves on.
        int[][] steps = {
                {R.id.button_first},            // goal: lose weight
                {R.id.button_first},            // gender: male
                {R.id.save},                    // age
                {R.id.calculate_bmi},           // height
                {R.id.save_weight_btn},         // current weight
                {R.id.save_weight_btn},         // target weight
                {R.id.first_layout, R.id.calculate}, // activity level
                {R.id.first_radio_button_layout, R.id.continue_to_dashboard}, // weekly rate
                {R.id.view_goal},               // check goal
        };
        for (int i = 0; i < steps.length; i++) {
            // Checked before each row, so any row that fails to advance exactly one page shows up
            // here as a page index mismatch.
            assertEquals(i, activity.currentPage);
            if (i == 7) { // kilograms were picked: the weekly rates are offered in kg
                View page = activity.getSupportFragmentManager().findFragmentByTag("f7").requireView();
                assertTrue(((TextView) page.findViewById(R.id.textview_first)).getText().toString().endsWith("kg per week"));
            }
            for (int id : steps[i]) {
                tap(activity, id);
            }
        }
        // After the nine rows the pager is on page 9, the page that holds join_now.
        assertEquals(9, activity.viewPager.getCurrentItem());
        tap(activity, R.id.join_now);
        // join_now opens a dialog, and the test confirms through the dialog's view with id delete,
        // then idles before reading the stored goal.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int goal = Prefs.getDailyCalorieValue(activity);
        assertTrue("daily calorie goal stored: " + goal, goal > 0);
        // The shadow records each started intent; the stored goal must travel under the extra key
        // spelled "slected_goals_cal", and the wizard activity must be finishing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(goal, next.getIntExtra("slected_goals_cal", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void joiningStoresTheFatGoalAtNineKcalPerGram() {
        SetUpActivity activity = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The same nine-page path as the first test, flattened into one list that ends with
        // join_now, without the per-page checks.
        for (int id : new int[] {R.id.button_first, R.id.button_first, R.id.save, R.id.calculate_bmi,
                R.id.save_weight_btn, R.id.save_weight_btn, R.id.first_layout, R.id.calculate,
                R.id.first_radio_button_layout, R.id.continue_to_dashboard, R.id.view_goal, R.id.join_now}) {
            tap(activity, id);
        }
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int goal = Prefs.getDailyCalorieValue(activity);
        // Integer arithmetic in this order truncates: for a goal of 2000, 2000 * 30 = 60000, / 100
        // = 600 kcal, / 9 = 66 grams.
        assertEquals(goal * 30 / 100 / 9, Prefs.getDailyFatValue(activity)); // preset 0 gives 30% fat
    }

    @Test
    public void customGoalThatIsNotANumberIsNeitherStoredNorTakenOn() {
        SetUpActivity activity = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Stops on page 7 with the first rate picked, before continue is pressed.
        for (int id : new int[] {R.id.button_first, R.id.button_first, R.id.save, R.id.calculate_bmi,
                R.id.save_weight_btn, R.id.save_weight_btn, R.id.first_layout, R.id.calculate,
                R.id.first_radio_button_layout}) {
            tap(activity, id);
        }
        // The goal saved by the earlier pages, kept to compare after the rejected input.
        int goal = Prefs.getDailyCalorieValue(activity);
        View page = activity.getSupportFragmentManager().findFragmentByTag("f7").requireView();
        ((EditText) page.findViewById(R.id.custom_calorie_budget)).setText("12a");
        // Continue with a budget that is not a number must leave the wizard on page 7 and the
        // stored goal unchanged.
        tap(activity, R.id.continue_to_dashboard);
        assertEquals(7, activity.currentPage);
        assertEquals(goal, Prefs.getDailyCalorieValue(activity));
    }

    @Test
    public void aCustomGoalLeavesNoRateCheckedWhenTheRatesAreShownAgain() {
        SetUpActivity activity = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.button_first, R.id.button_first, R.id.save, R.id.calculate_bmi,
                R.id.save_weight_btn, R.id.save_weight_btn, R.id.first_layout, R.id.calculate,
                R.id.first_radio_button_layout}) {
            tap(activity, id);
        }
        View page = activity.getSupportFragmentManager().findFragmentByTag("f7").requireView();
        ((EditText) page.findViewById(R.id.custom_calorie_budget)).setText("1500");
        // A numeric custom budget is stored as typed, in place of the goal of the picked rate.
        tap(activity, R.id.continue_to_dashboard);
        assertEquals(1500, Prefs.getDailyCalorieValue(activity));
        activity.onBackPressed(); // from the goal check back to the rates
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, activity.currentPage);
        // page is the view captured before going back, so this reads that view's first radio
        // button; after a custom budget no rate may stay checked.
        assertFalse(((RadioButton) page.findViewById(R.id.first_radio_button)).isChecked());
    }

    @Test
    public void poundsPickedForTheCurrentWeightStayTheUnitOfTheTargetWeight() {
        SetUpActivity activity = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.button_first, R.id.button_first, R.id.save, R.id.calculate_bmi}) {
            tap(activity, id);
        }
        // Page 4 is the current weight; position 1 of its segmented group is set without animation
        // before saving.
        View page = activity.getSupportFragmentManager().findFragmentByTag("f4").requireView();
        ((SegmentedButtonGroup) page.findViewById(R.id.buttonGroup_roundSelectedButton)).setPosition(1, false);
        tap(activity, R.id.save_weight_btn); // current weight in pounds
        tap(activity, R.id.save_weight_btn); // target weight as offered
        // Both weight pages must have advanced, and the unit in Prefs must be the pound string, so
        // the target weight page kept the unit picked on the previous page.
        assertEquals(6, activity.currentPage);
        assertEquals(activity.getString(R.string.pound), Prefs.getMeasureUnit(activity));
    }

    @Test
    public void ratesOfferedAfterBackFollowTheNewActivityLevel() {
        SetUpActivity activity = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.button_first, R.id.button_first, R.id.save, R.id.calculate_bmi,
                R.id.save_weight_btn, R.id.save_weight_btn, R.id.first_layout, R.id.calculate}) {
            tap(activity, id);
        }
        activity.onBackPressed(); // from the rates back to the activity level
        shadowOf(Looper.getMainLooper()).idle();
        // Picks a different activity level than before; calculate then recomputes the need that
        // the rate is taken from.
        tap(activity, R.id.fourth_layout);
        tap(activity, R.id.calculate);
        // The need for the new level. With the first rate, continue must store base minus 260, for
        // example 2500 becomes 2240.
        int base = Prefs.getDailyCalorieValue(activity);
        tap(activity, R.id.first_radio_button_layout);
        tap(activity, R.id.continue_to_dashboard);
        assertEquals(base - 260, Prefs.getDailyCalorieValue(activity)); // a quarter kilogram a week
    }

    @Test
    public void centimetresPickedOnTheRulerPageAreStoredAsTheHeightInMetres() {
        SetUpActivity activity = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        // The height fragment is added on its own to the activity content, outside the pager, and
        // the singleton height is zeroed so the value read at the end can only come from this
        // click.
        HeightFragment page = new HeightFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        CalculateSingleton.getInstance().setHeight(0f);
        View view = page.requireView();
        ((SegmentedButtonGroup) view.findViewById(R.id.height_segment_button)).setPosition(1, false); // cm
        // Each 300 ms idle lets the posted unit change and scroll work run before the next step
        // reads the view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ((ScrollingValuePicker) view.findViewById(R.id.myScrollingValuePicker)).scrollTo(34020f); // tick 1700 of 20 px
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("170.0cm", ((TextView) view.findViewById(R.id.value_text)).getText().toString());
        view.findViewById(R.id.calculate_bmi).performClick();
        // The label 170.0cm is stored in metres, 170 / 100 = 1.7, compared within 0.001.
        assertEquals(1.7f, CalculateSingleton.getInstance().getHeight(), 0.001f);
    }

    @Test
    public void backToTheRatesAndContinueAgainKeepsTheGoalOfTheSameRate() {
        SetUpActivity activity = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.button_first, R.id.button_first, R.id.save, R.id.calculate_bmi,
                R.id.save_weight_btn, R.id.save_weight_btn, R.id.first_layout, R.id.calculate}) {
            tap(activity, id);
        }
        // The need before any rate is picked. Continuing twice with the same first rate must take
        // off 260 once, so base minus 520 would fail.
        int base = Prefs.getDailyCalorieValue(activity);
        tap(activity, R.id.first_radio_button_layout);
        tap(activity, R.id.continue_to_dashboard);
        activity.onBackPressed(); // from the goal check back to the rates
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity, R.id.continue_to_dashboard);
        assertEquals(base - 260, Prefs.getDailyCalorieValue(activity));
    }

    @Test
    public void aCustomGoalThatANewActivityLevelReplacedIsNotOfferedAgainAsTheCustomBudget() {
        SetUpActivity activity = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        com.pixplicity.easyprefs.library.Prefs.putBoolean("custom_enabled", true);
        Prefs.setDailyCalorieGoalValue(activity, 1500); // a custom budget saved before
        // The singleton is filled by hand so the activity level page can compute a need without
        // the earlier pages having run.
        CalculateCalorieModal model = CalculateSingleton.getInstance();
        model.setAge(30);
        model.setCurrentWeight(70f);
        model.setHeight(1.75f);
        model.setWeightGoalType("lose_weight");
        PhysicalIntensityFragment level = new PhysicalIntensityFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, level).commitNow();
        level.requireView().findViewById(R.id.first_layout).performClick();
        level.requireView().findViewById(R.id.calculate).performClick(); // the daily need becomes the goal
        GoalInfoFragment rates = new GoalInfoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rates).commitNow();
        // The rate page attached afterwards must show an empty custom budget field, since
        // calculate replaced the 1500 custom goal with the computed need.
        assertEquals("", ((EditText) rates.requireView().findViewById(R.id.custom_calorie_budget)).getText().toString());
    }
}
