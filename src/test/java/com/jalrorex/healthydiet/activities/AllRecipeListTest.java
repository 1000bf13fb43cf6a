/*
 * Runs the recipe list screens against the local server, with a vegetarian user and static state
 * reset before each test. Each screen is built from the intent its caller would send, the main
 * looper is idled until the RecyclerView gets an adapter or rows, and the list is then measured
 * and laid out so its view holders can be read. The first test follows one tap from the list into
 * the detail screen and the food diary. The others cover "see more", the micronutrient sheet and
 * its rotation, and the PCOS card.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.fragments.MicroNutrientBottomSheetDialog;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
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
        // Setting food type "veg" is what makes the screens drop non-vegetarian recipes.
        Prefs.setFoodType(context, "veg");
        ServiceLocator.appDatabase = null; // a static handle to an earlier test's database
        stubserver.StubServer.start();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths for the tab labels
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void seeAllListsTheTagsVegetarianRecipesAndATapOpensTheDetail() throws Exception {
        // "type_of_recipe" is the search text, and "tag" carries a day and a meal slot joined by
        // '$', which the list passes on unchanged to the detail screen.
        Intent start = new Intent(context, AllRecipeActivity.class)
                .putExtra("type_of_recipe", "Spinach")
                .putExtra("is_search_with_query", true)
                .putExtra("tag", "2026-12-15$Dinner");
        AllRecipeActivity activity = Robolectric.buildActivity(AllRecipeActivity.class, start).setup().get();
        RecyclerView list = activity.findViewById(R.id.all_recipe_recycler_view);
        // The adapter is only set once the server's answer arrives, so the loop idles in 100 ms
        // steps for up to 200 rounds before giving up.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(list.getAdapter());
        // Chicken recipes with spinach are left out: they are not vegetarian.
        assertEquals(2, list.getAdapter().getItemCount());
        // Without measure() and layout() no view holders exist and
        // findViewHolderForAdapterPosition returns null; a 4000 px height is enough to bind both
        // rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // A set is used because the test does not fix the order the two recipes come back in.
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            shown.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.recipe_name)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("Spinach Dal", "Palak Paneer")), shown);

        String first = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recipe_name)).getText().toString();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardview).performClick();
        // Clicking the card only records the intent, so the detail screen is built from that
        // captured intent further down.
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
        // The save is written off the main thread, so the diary is queried for the tag's day up to
        // 100 times until an entry shows up.
        for (int i = 0; i < 100 && (logged == null || logged.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            logged = ServiceLocator.getAppDatabase(context).foodDetailDao().findFoodByDateWiseItems("2026-12-15");
        }
        assertEquals(first, logged.get(0).getHits().getRecipe().getLabel());

        // The recipe home's See all: whole category labels, and the tabs and search box above the list.
        NewRecipeActivity all = Robolectric.buildActivity(NewRecipeActivity.class,
                new Intent(context, NewRecipeActivity.class).putExtra("type_of_recipe", "breakfast")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Index 5 is the sixth tab, and child 1 of its view is the TextView that holds the label.
        TextView tab = (TextView) ((ViewGroup) all.tabLayout.getTabAt(5).view).getChildAt(1); // Sugar-Conscious
        // One line with no ellipsis on that line means the label fits in full at the 360dp width
        // set in @Config.
        assertTrue("whole tab label", tab.getLineCount() == 1 && tab.getLayout().getEllipsisCount(0) == 0);
        int listTop = all.recipeRecyclerView.getTop();
        // The tabs must start below the top of the screen and end, along with the search box, at
        // or above the list's top edge.
        assertTrue("tabs and search above the list", all.tabLayout.getTop() > 0 && all.tabLayout.getBottom() <= listTop
                && all.findViewById(R.id.search_food_edittext).getBottom() <= listTop);
    }

    /**
     * Lays the list out 8000 px tall so that every adapter position gets a bound view holder, then
     * returns the names in adapter order.
     */
    private static List<String> names(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.recipe_name)).getText().toString());
        }
        return names;
    }

    /** Idles until the list shows recipes, then the given rounds more. */
    private static void idle(RecyclerView list, int roundsAfter) throws InterruptedException {
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The extra rounds give updates that arrive after the first rows time to change the list
        // before anything reads it.
        for (int i = 0; i < roundsAfter; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** See more: the fetched recipes come back stored for the query, and each shows once. */
    @Test
    public void seeMoreListsEachRecipeOnce() throws Exception {
        // The "map" extra is a JSON object holding the query parameters, here just q.
        Intent start = new Intent(context, SeeMoreActivity.class).putExtra("map", "{\"q\":\"spinach\"}")
                .putExtra("type_of_recipe", "spinach");
        SeeMoreActivity activity = Robolectric.buildActivity(SeeMoreActivity.class, start).setup().get();
        RecyclerView list = activity.findViewById(R.id.all_recipe_recycler_view);
        // Twenty extra rounds are idled so a second delivery of the same recipes has time to show
        // up before the list is read.
        idle(list, 20);
        List<String> shown = names(list);
        assertEquals(new HashSet<>(Arrays.asList("Spinach Dal", "Palak Paneer", "Grilled Chicken Salad", "Lemon Pepper Chicken")),
                new HashSet<>(shown));
        // Comparing sets alone would hide a repeated row; checking a size of 4 against four
        // distinct names catches it.
        assertEquals(4, shown.size());
    }

    /** The micronutrient sheet's button lists the searched recipes rich in its nutrient. */
    @Test
    public void theIronSheetListsTheIronRichRecipes() throws Exception {
        // The nationality is set before the sheet opens, since the iron recipes expected below are
        // Indian dishes.
        Prefs.setNationality(context, "Indian");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MicroNutrientBottomSheetDialog sheet = new MicroNutrientBottomSheetDialog("Iron");
        sheet.show(host.getSupportFragmentManager(), "Iron");
        // Idling runs the fragment transaction, so the sheet's view exists before got_it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        sheet.getView().findViewById(R.id.got_it).performClick();
        MicroNutrientRecipeActivity screen = Robolectric.buildActivity(MicroNutrientRecipeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.all_recipe_recycler_view);
        idle(list, 0);
        // Unlike the other tests, this one fixes the order the iron-rich recipes appear in.
        assertEquals(Arrays.asList("Spinach Dal", "Kanda Poha", "Chana Chaat", "Dal Khichdi"), names(list));
        assertFalse(screen.findViewById(R.id.add_food_place_holder).isShown());
    }

    /** The sheet comes back for the same nutrient when its screen is rebuilt, as on rotation. */
    @Test
    public void theIronSheetComesBackAfterARotation() {
        // The controller is kept rather than the activity, because recreate() is only available on
        // it.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        new MicroNutrientBottomSheetDialog("Iron").show(host.get().getSupportFragmentManager(), "Iron");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys the activity and builds a new one, and the sheet has to come back
        // through the fragment manager's saved state.
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by the tag it was shown with, and its title proves the nutrient
        // survived the rebuild.
        TextView title = host.get().getSupportFragmentManager().findFragmentByTag("Iron").getView().findViewById(R.id.title);
        assertEquals("Iron", title.getText().toString());
    }

    /** The recipe home's PCOS card lists the bundled PCOS recipes. */
    @Test
    public void thePcosCardListsThePcosRecipes() {
        Bundle args = new Bundle();
        args.putString("tag", "2026-12-15$Lunch");
        MyRecipeActivity home = new MyRecipeActivity();
        home.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow() attaches the fragment synchronously, so pcos_cardview_layout exists in the
        // host's views for the click on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        host.findViewById(R.id.pcos_cardview_layout).performClick();
        MyRecipeListActivity pcos = Robolectric.buildActivity(MyRecipeListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // No idling happens here, so the bundled recipes must already be in the adapter straight
        // after setup().
        assertEquals(Arrays.asList("Moong Dal Chilla", "Palak Paneer Bhurji", "Vegetable Dalia"),
                names(pcos.findViewById(R.id.all_recipe_recycler_view)));
    }
}
