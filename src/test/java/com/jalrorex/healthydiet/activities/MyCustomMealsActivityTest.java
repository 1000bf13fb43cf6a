/*
 * Robolectric tests drive the custom meals screen with the purchase flag on or off, edit the title
 * field in the second row of the enabled meals list, press update, and then parse the "meal_list"
 * preference with Gson as a list of MealEntry. Each test first writes an empty string to
 * "meal_list", and the unpaid test compares against that same empty value to show that nothing was
 * written. laidOut forces a tall layout so that every row has a child view. The second paid test
 * skips that layout to check that rows without views are saved too.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.nutrition.MealEntry;

/** Diary meal settings: a paid user renames a meal and saves; unpaid, saving is closed and unlock opens the buy page. */
@RunWith(RobolectricTestRunner.class)
public class MyCustomMealsActivityTest {

    /**
     * A RecyclerView has no child views until it is measured and laid out; the exact 4000 px
     * height leaves room for all seven rows, so getChildAt can reach any of them.
     */
    private static RecyclerView laidOut(MyCustomMealsActivity screen) {
        RecyclerView list = screen.findViewById(R.id.enabled_meals_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    @Test
    public void paidUserRenamesAMealAndTheListIsStored() {
        Prefs.setIsAppPurchased(ApplicationProvider.getApplicationContext(), true);
        com.pixplicity.easyprefs.library.Prefs.putString("meal_list", "");
        MyCustomMealsActivity screen = Robolectric.setupActivity(MyCustomMealsActivity.class);
        RecyclerView list = laidOut(screen);
        // Seven children means every meal row is bound. The second test relies on the opposite
        // case.
        assertEquals(7, list.getChildCount());

        ((EditText) list.getChildAt(1).findViewById(R.id.item)).setText("Morning Oats");
        // The edit is made before update is pressed, so the stored list can only show "Morning
        // Oats" if saving reads the row's typed text.
        screen.findViewById(R.id.update).performClick();

        List<MealEntry> saved = new Gson().fromJson(com.pixplicity.easyprefs.library.Prefs.getString("meal_list", ""),
                new TypeToken<List<MealEntry>>() {}.getType());
        assertEquals(7, saved.size());
        // Index 1 keeps its tag "Breakfast" while its title changes, so renaming touches the title
        // only.
        assertEquals("Morning Oats", saved.get(1).getTitle());
        assertEquals("Breakfast", saved.get(1).getTag());
    }

    @Test
    public void paidUserSavesTheMealsBelowTheScreenToo() {
        Prefs.setIsAppPurchased(ApplicationProvider.getApplicationContext(), true);
        com.pixplicity.easyprefs.library.Prefs.putString("meal_list", "");
        MyCustomMealsActivity screen = Robolectric.setupActivity(MyCustomMealsActivity.class);
        // Here the looper is only drained, with no explicit measure, so the list uses the default
        // window size and binds fewer rows than there are meals.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.enabled_meals_recyclerview);
        // This precondition is what separates this test from the first: without rows below the
        // screen, the seven saved entries below would prove nothing new.
        assertTrue(list.getChildCount() < 7);

        ((EditText) list.getChildAt(1).findViewById(R.id.item)).setText("Morning Oats");
        screen.findViewById(R.id.update).performClick();

        List<MealEntry> saved = new Gson().fromJson(com.pixplicity.easyprefs.library.Prefs.getString("meal_list", ""),
                new TypeToken<List<MealEntry>>() {}.getType());
        // All seven entries are still written, including index 6 with pct 25, so the save does not
        // depend on which rows currently have views.
        assertEquals(7, saved.size());
        assertEquals("Morning Oats", saved.get(1).getTitle());
        assertEquals(25, saved.get(6).getPct());
    }

    @Test
    public void unpaidUserCannotSaveAndUnlockOpensTheBuyPage() {
        Prefs.setIsAppPurchased(ApplicationProvider.getApplicationContext(), false);
        com.pixplicity.easyprefs.library.Prefs.putString("meal_list", "");
        MyCustomMealsActivity screen = Robolectric.setupActivity(MyCustomMealsActivity.class);
        // With the purchase flag false, the unlock layout is shown over the screen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.unlock_layout).getVisibility());
        ((EditText) laidOut(screen).getChildAt(1).findViewById(R.id.item)).setText("Morning Oats");
        screen.findViewById(R.id.update).performClick();
        // The value is still the empty string written before setup, so update stored nothing for
        // the unpaid user.
        assertEquals("", com.pixplicity.easyprefs.library.Prefs.getString("meal_list", ""));

        // Unlock has to start the buy page and also finish the settings screen.
        screen.findViewById(R.id.unlock).performClick();
        assertEquals(BuyNowPageNonIndianActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
