package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.slider.Slider;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the macro presets and the micronutrient goals are listed for the user to pick and set. */
@RunWith(RobolectricTestRunner.class)
public class MacroPresetsTest {

    /** Waits for the list the screen loads off the main thread, then lays it out. */
    private static RecyclerView shown(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    @Test
    public void presetCardsShowGramGoalsAndApplyHandsTheSplitToCustomMacros() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Prefs.setDailyCalorieGoalValue(context, 2000);
        MacrosActivity activity = Robolectric.setupActivity(MacrosActivity.class);
        RecyclerView cards = shown(activity.macrosRecyclerView);
        assertEquals(8, cards.getChildCount());
        View ketoEasy = cards.getChildAt(2);
        assertEquals("45%(100 g)", ((TextView) ketoEasy.findViewById(R.id.total_fat)).getText().toString());
        ketoEasy.findViewById(R.id.apply).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomMacrosActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(45, next.getIntExtra("fat_p", 0));
    }

    @Test
    public void movedMicronutrientSliderStoresItsGoal() throws Exception {
        com.pixplicity.easyprefs.library.Prefs.remove("fiber");
        SetNutritionGoalActivity activity = Robolectric.setupActivity(SetNutritionGoalActivity.class);
        View fiber = shown(activity.nutrientRecyclerView).getChildAt(1);
        assertEquals("32 g", ((TextView) fiber.findViewById(R.id.value)).getText().toString());
        ((Slider) fiber.findViewById(R.id.slider)).setValue(40f);
        assertEquals(40, com.pixplicity.easyprefs.library.Prefs.getInt("fiber", 0));
    }

    /** Opens the micronutrient goals as the goal menu does and waits for its rows. */
    private static SetNutritionGoalActivity goals() throws InterruptedException {
        SetNutritionGoalActivity activity = Robolectric.setupActivity(SetNutritionGoalActivity.class);
        for (int i = 0; i < 100 && activity.nutrientRecyclerView.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** Scrolls the list as a finger would, laying out and drawing the window after each move. */
    private static void scroll(SetNutritionGoalActivity activity, int by) {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 30; i++) {
            activity.nutrientRecyclerView.scrollBy(0, by);
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }

    /** On a phone-sized window, scrolling the micronutrient goals to the end and back leaves every stored goal as it was. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void scrollingTheMicronutrientGoalsLeavesTheStoredGoals() throws Exception {
        com.pixplicity.easyprefs.library.Prefs.putInt("potassium", 3500);
        com.pixplicity.easyprefs.library.Prefs.putInt("cholesterol", 300);
        com.pixplicity.easyprefs.library.Prefs.remove("vitamin_d");
        SetNutritionGoalActivity activity = goals();
        scroll(activity, 200);
        View last = activity.nutrientRecyclerView.getChildAt(activity.nutrientRecyclerView.getChildCount() - 1);
        assertEquals("0 g", ((TextView) last.findViewById(R.id.value)).getText().toString()); // Vitamin D
        scroll(activity, -200);
        assertEquals(3500, com.pixplicity.easyprefs.library.Prefs.getInt("potassium", 0));
        assertEquals(300, com.pixplicity.easyprefs.library.Prefs.getInt("cholesterol", 0));
        assertFalse(com.pixplicity.easyprefs.library.Prefs.contains("vitamin_d"));
        // Opened again and scrolled to the end, each row's slider is drawn (it checks its value against its range).
        scroll(goals(), 200);
    }
}
