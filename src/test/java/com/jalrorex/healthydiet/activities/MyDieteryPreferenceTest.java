/*
 * Robolectric tests tap rows in the four picker lists of the dietary preference screen, press
 * save, and check what reaches the EasyPrefs store and the app's own Prefs (nationality, saved
 * allergies). clearPrefs runs before each test and wipes both stores, so values left by one test
 * cannot satisfy another's assertions. tap lays a list out so its view holders exist, clicks the
 * row at an adapter position, and drains the main looper so posted work runs before the next step.
 * One test opens the exclusions screen with the "is_from_pl" extra instead and checks that a
 * ticked box is saved as a health label.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Diet preferences: picking a diet, an allergy, a food type and a cuisine and saving stores them
 * as the recipe query values (diet, health labels, food type, cuisineType).
 */
@RunWith(RobolectricTestRunner.class)
public class MyDieteryPreferenceTest {

    /**
     * This is the application context, shared by both Prefs stores and by the intent built for the
     * exclusions screen.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void clearPrefs() {
        // The app's Prefs keeps its SharedPreferences in a static field, which outlives a test.
        com.jalrorex.healthydiet.prefs.Prefs.getPrefs(context).edit().clear().commit();
        // Every key the tests read is in this list, so a null, -1 or false default in an assertion
        // can only mean the screen did not write that key.
        for (String key : new String[] {"diet_prefs", "selected_diet", "selected_allergies", "selected_food_type",
                "cuisine_array", "cuisine_index_array", "index_array", "allergies_array", "diet_index", "food_type_index", "cuisine_index"}) {
            Prefs.remove(key);
        }
    }

    private static void tap(MyDieteryPreferenceActivity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // measure(0, 0) passes UNSPECIFIED specs and layout then fixes a 1080 by 2000 area.
        // Without this pass, findViewHolderForAdapterPosition returns null and the click below
        // throws; position 5 must fit inside the area.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Draining the looper lets the adapter's selection update run before the next tap or the
        // save.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedPreferencesAreSavedAsRecipeQueryValues() {
        MyDieteryPreferenceActivity activity = Robolectric.buildActivity(MyDieteryPreferenceActivity.class).setup().get();
        tap(activity, R.id.recyclerview_pick_diet, 1);          // Low-Carb
        tap(activity, R.id.recyclerview_pick_alergies, 1);      // Egg-Free
        tap(activity, R.id.recyclerview_pick_food_type, 1);     // Vegan
        tap(activity, R.id.recyclerview_pick_cuisine_type, 5);  // Indian
        activity.findViewById(R.id.save).performClick();

        // The diet is stored in its display casing ("Low-Carb"), while the allergy is stored in
        // lowercase label form ("egg-free").
        assertEquals("Low-Carb", Prefs.getString("selected_diet", null));
        assertEquals("egg-free", Prefs.getString("selected_allergies", null));
        assertEquals("Vegan", Prefs.getString("selected_food_type", null));
        // The cuisine is stored as a set of one, and the same pick also sets the app's nationality
        // to "Indian".
        assertEquals(Collections.singleton("Indian"), Prefs.getStringSet("cuisine_array", null));
        assertEquals("Indian", com.jalrorex.healthydiet.prefs.Prefs.getNationality(context));
        // The diet_prefs flag marks a completed save, and the screen finishes after it.
        assertTrue(Prefs.getBoolean("diet_prefs", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exclusionsOpenAsTheFoodTypeScreenSendsAndSaveTheCheckedLabels() {
        // The "is_from_pl" extra opens the exclusions screen in the same way the food type screen
        // does.
        Intent start = new Intent(context, ExludeAndIncludeActivity.class).putExtra("is_from_pl", true);
        ExludeAndIncludeActivity activity = Robolectric.buildActivity(ExludeAndIncludeActivity.class, start).setup().get();
        activity.findViewById(R.id.soy_checkbox).performClick();
        activity.findViewById(R.id.filter).performClick();
        // Ticking soy and pressing filter stores "soy-free" in the app's own saved allergies set,
        // not in EasyPrefs.
        assertEquals(Collections.singleton("soy-free"), com.jalrorex.healthydiet.prefs.Prefs.getSavedAllergiesList(context));
    }

    @Test
    public void saveWithoutAFoodTypeSavesNothing() {
        MyDieteryPreferenceActivity activity = Robolectric.buildActivity(MyDieteryPreferenceActivity.class).setup().get();
        // Only a diet and a cuisine are tapped here; no allergy and no food type.
        tap(activity, R.id.recyclerview_pick_diet, 0);
        tap(activity, R.id.recyclerview_pick_cuisine_type, 5);
        activity.findViewById(R.id.save).performClick();

        // A save with missing picks shows this toast, writes neither diet_prefs nor selected_diet,
        // and keeps the screen open.
        assertEquals("Please select all types preferences", ShadowToast.getTextOfLatestToast());
        assertFalse(Prefs.getBoolean("diet_prefs", false));
        assertEquals(null, Prefs.getString("selected_diet", null));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void saveKeepsTheChosenDairyFreeAndTheCuisineThatIsStillSelected() {
        MyDieteryPreferenceActivity activity = Robolectric.buildActivity(MyDieteryPreferenceActivity.class).setup().get();
        tap(activity, R.id.recyclerview_pick_diet, 0);          // Balanced
        // Position 2 in the allergy list is Dairy-Free, stored below as "dairy-free".
        tap(activity, R.id.recyclerview_pick_alergies, 2);      // Dairy-Free
        tap(activity, R.id.recyclerview_pick_food_type, 1);     // Vegan
        tap(activity, R.id.recyclerview_pick_cuisine_type, 5);  // Indian
        tap(activity, R.id.recyclerview_pick_cuisine_type, 0);  // American
        // The second tap on American toggles it off again. Indian must then survive as the saved
        // cuisine index 5 and as the nationality.
        tap(activity, R.id.recyclerview_pick_cuisine_type, 0);  // American again: deselected
        activity.findViewById(R.id.save).performClick();

        assertEquals("dairy-free", Prefs.getString("selected_allergies", null));
        assertEquals(5, Prefs.getInt("cuisine_index", -1));
        assertEquals("Indian", com.jalrorex.healthydiet.prefs.Prefs.getNationality(context));
    }
}
