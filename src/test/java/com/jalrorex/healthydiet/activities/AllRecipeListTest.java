package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Recipe browse list as the diet-plan card's "see all" opens it: the card's tag is the query, a
 * vegetarian user gets only vegetarian recipes from the recipe service, and a tapped recipe opens
 * its detail for the same meal slot, where it is logged to the diary.
 */
@RunWith(RobolectricTestRunner.class)
public class AllRecipeListTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void vegetarianUser() {
        // The app's Prefs keeps its SharedPreferences in a static field, which outlives a test.
        Prefs.getPrefs(context).edit().clear().commit();
        Prefs.setFoodType(context, "veg");
        ServiceLocator.appDatabase = null; // a static handle to an earlier test's database
        stubserver.StubServer.start();
    }

    @Test
    public void seeAllListsTheTagsVegetarianRecipesAndATapOpensTheDetail() throws Exception {
        Intent start = new Intent(context, AllRecipeActivity.class)
                .putExtra("type_of_recipe", "Spinach")
                .putExtra("is_search_with_query", true)
                .putExtra("tag", "2026-12-15$Dinner");
        AllRecipeActivity activity = Robolectric.buildActivity(AllRecipeActivity.class, start).setup().get();
        RecyclerView list = activity.findViewById(R.id.all_recipe_recycler_view);
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(list.getAdapter());
        // Chicken recipes with spinach are left out: they are not vegetarian.
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            shown.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.recipe_name)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("Spinach Dal", "Palak Paneer")), shown);

        String first = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recipe_name)).getText().toString();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardview).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(RecipeDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2026-12-15$Dinner", detail.getStringExtra("tag"));
        assertEquals(first, ((RecipeResponseNew) detail.getSerializableExtra("recipe")).getLabel());

        // The detail opens for the service's recipe, and a purchased user logs a serving to the diary.
        Prefs.setIsAppPurchased(context, true);
        Prefs.setDailyCalorieGoalValue(context, 2000);
        RecipeDetailNewActivity recipe = Robolectric.buildActivity(RecipeDetailNewActivity.class, detail).setup().get();
        recipe.findViewById(R.id.track_this_recipe).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.number_of_cups)).setText("1");
        dialog.findViewById(R.id.save).performClick();
        List<FoodDetail> logged = null;
        for (int i = 0; i < 100 && (logged == null || logged.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            logged = ServiceLocator.getAppDatabase(context).foodDetailDao().findFoodByDateWiseItems("2026-12-15");
        }
        assertEquals(first, logged.get(0).getHits().getRecipe().getLabel());
    }
}
