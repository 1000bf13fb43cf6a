/*
 * Seeds the stored meal-goal list, opens the custom meal-goal sheet and toggles both entries. It
 * then reads back what "got it" writes under the same preference key. The stored JSON is both the
 * list's source and its destination, so order and tags have to survive the round trip.
 */
package com.jalrorex.healthydiet.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.nutrition.DietGoal;

@RunWith(RobolectricTestRunner.class)
public class CustomMealGoalBottomSheetTest {

    /**
     * Uses exact 1000 × 2000 specs so that every row is bound and has a holder the test can click.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void tappingASavedMealGoalTogglesItAndGotItSavesTheWholeList() {
        // Breakfast starts off and Lunch on; after one tap each they should read on and off.
        Prefs.putString("custom_meal_goals_list",
                "[{\"title\":\"Breakfast\",\"tag\":\"Breakfast\",\"enabled\":false},"
                        + "{\"title\":\"Lunch\",\"tag\":\"Lunch\",\"enabled\":true}]");
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        CustomMealGoalBottomSheet sheet = new CustomMealGoalBottomSheet();
        sheet.show(host.getSupportFragmentManager(), "");
        // Runs the show transaction so the sheet's view exists.
        ShadowLooper.idleMainLooper();
        RecyclerView list = sheet.getView().findViewById(R.id.select_goal_recyclerview);
        layOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // A disabled goal hides its selector mark and an enabled one shows it.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selector).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.selector).getVisibility());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Laid out again after the first tap, because the click can rebind rows and the next
        // lookup needs holders from a fresh layout pass.
        layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        sheet.getView().findViewById(R.id.got_it).performClick();

        List<DietGoal> saved = new Gson().fromJson(Prefs.getString("custom_meal_goals_list", ""),
                new TypeToken<List<DietGoal>>() {}.getType());
        assertEquals(2, saved.size());
        assertTrue(saved.get(0).isEnabled());
        assertFalse(saved.get(1).isEnabled());
        assertEquals("Lunch", saved.get(1).getTag());
    }
}
