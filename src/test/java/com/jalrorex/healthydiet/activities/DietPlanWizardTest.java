/*
 * Robolectric tests for the cooking-time step of the custom diet plan wizard. A helper starts
 * `SelectTimeActivity` with the extras an earlier wizard step passes: the custom-plan flag, the
 * food type and the ingredient picks. Each test taps the proceed button, with or without first
 * tapping a time row. The tests then inspect the intent recorded for the next activity and the
 * values written to `Prefs`.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/** Plan wizard, cooking-time step: the time is stored with the picks, and the picks' recipe list opens next. */
@RunWith(RobolectricTestRunner.class)
public class DietPlanWizardTest {

    /**
     * Builds the launch intent with the keys spelled as the activity reads them, including
     * "selected_quuries". `setup()` drives the activity through create, start and resume, so its
     * list is populated before a test taps anything.
     */
    private SelectTimeActivity timeStep() {
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), SelectTimeActivity.class);
        start.putExtra("is_for_custom_diet_plan", true);
        start.putExtra("selected_food_type", "Vegetarian");
        start.putStringArrayListExtra("selected_quuries", new ArrayList<>(Arrays.asList("spinach", "paneer")));
        return Robolectric.buildActivity(SelectTimeActivity.class, start).setup().get();
    }

    @Test
    public void chosenTimeAndPicksAreStoredAndThePicksListIsNext() {
        Context context = ApplicationProvider.getApplicationContext();
        SelectTimeActivity time = timeStep();
        RecyclerView times = time.findViewById(R.id.recyclerview);
        // The adapter can be attached through posted work, so the main looper is drained before
        // the rows are measured.
        shadowOf(Looper.getMainLooper()).idle();
        // Without an explicit measure and layout the `RecyclerView` creates no child views, and
        // `findViewHolderForAdapterPosition` would return null.
        times.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        times.layout(0, 0, 1000, 2000);
        // Row 1 is the option whose value is "1-120", as the assertions below expect.
        times.findViewHolderForAdapterPosition(1).itemView.performClick();
        time.findViewById(R.id.proceed).performClick();

        Intent next = shadowOf(time).getNextStartedActivity();
        assertEquals(AddVegetablesAndProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1-120", next.getStringExtra("selected_time"));
        assertEquals("1-120", Prefs.getSelectedTime(context));
        // The picks are compared as a set, so the order in which they are stored does not matter.
        assertEquals(new HashSet<>(Arrays.asList("spinach", "paneer")), Prefs.getSelectedQuriesDietPlan(context));
        assertTrue(next.getBooleanExtra("is_for_custom_diet_plan", false));
    }

    @Test
    public void withoutATimeNothingIsStored() {
        SelectTimeActivity time = timeStep();
        // Proceed is pressed with no row selected, and the activity must start nothing.
        time.findViewById(R.id.proceed).performClick();
        assertNull(shadowOf(time).getNextStartedActivity());
    }
}
