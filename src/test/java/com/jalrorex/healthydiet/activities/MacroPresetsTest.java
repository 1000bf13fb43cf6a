package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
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
        assertEquals("45%(112 g)", ((TextView) ketoEasy.findViewById(R.id.total_fat)).getText().toString());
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
}
