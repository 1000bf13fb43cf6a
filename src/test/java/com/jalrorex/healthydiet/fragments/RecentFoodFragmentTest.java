/*
 * Robolectric tests for the list of logged and favorite foods that RecentFoodFragment shows, both
 * alone in a bare activity and inside the non-USA food search. Each test writes its rows first and
 * only then builds the screen, so the first load sees them. Rows go in either through
 * FoodDetailPresenter.addFood into the in-memory databases that @Before puts on ServiceLocator, or
 * straight into the file database named "recipe.db". Because rows arrive after background work,
 * the tests poll by sleeping and idling the main looper. They then measure and lay out the
 * RecyclerView by hand before reading or tapping a row.
 */
package com.jalrorex.healthydiet.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AddCustomFoodActivity;
import com.jalrorex.healthydiet.activities.FoodDetailForAddFoodActivity;
import com.jalrorex.healthydiet.activities.SearchFoodForNonUsaActivity;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.db.RecentFoodDataBase;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecentFoodFragmentTest {

    /**
     * Application context used by the Room builders, the Prefs calls and the intents below.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void databases() {
        // Fresh in-memory databases for each test; allowMainThreadQueries keeps Room from throwing
        // when the presenter or fragment queries them on the Robolectric main thread.
        ServiceLocator.appDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        ServiceLocator.recentFoodDatabase = Room.inMemoryDatabaseBuilder(context, RecentFoodDataBase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        // Clears the static handles so a later test cannot reach this test's databases through
        // ServiceLocator; @Before installs new ones.
        ServiceLocator.appDatabase = null;
        ServiceLocator.recentFoodDatabase = null;
    }

    @Test
    public void aLoggedFoodShowsInTheRecentTab() throws Exception {
        // Takes both database handles from ServiceLocator as @Before set them up; the first
        // argument is left null.
        FoodDetailPresenter logger = new FoodDetailPresenter(null, ServiceLocator.appDatabase,
                ServiceLocator.recentFoodDatabase.recentFoodDao());
        // A view that ignores every callback, so addFood can report back without any screen
        // attached.
        logger.setFoodDetailView(code -> { });
        FoodDetail detail = new FoodDetail();
        // The tag joins the date and the meal with a '$'; the date is also set on its own.
        detail.setTag("2026-12-14$Dinner");
        detail.setDate("2026-12-14");
        detail.setRatioFactor(1);
        // The custom food carries the name the row is later expected to show.
        detail.setCustomFood(new CustomFood("Lentil soup", 180, "Serving", "3", "9", "30"));
        logger.addFood(detail);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecentFoodFragment fragment = new RecentFoodFragment();
        // commitNow attaches the fragment synchronously, so getView() is non-null on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.saved_food_recyclerview);
        // Up to 250 rounds of a 20 ms sleep, about five seconds, giving background loads time to
        // finish; each idle() then runs what they posted to the main thread. The loop stops as
        // soon as the adapter is set and holds a row.
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        View screen = fragment.getView();
        // isShown is false when the placeholder or any of its ancestors is not visible.
        assertFalse("no empty-list text beside the listed food", screen.findViewById(R.id.add_food_place_holder).isShown());
        // Both the label and the meal spinner must end at or above the list's top edge, and the
        // list itself must not start at the very top.
        assertTrue("label and meal choice above the list", list.getTop() > 0
                && Math.max(screen.findViewById(R.id.recent_label).getBottom(), screen.findViewById(R.id.meal_spinner).getBottom()) <= list.getTop());
        // measure(0, 0) passes UNSPECIFIED specs and layout then gives the list a 1080 by 2000
        // box; until a layout pass creates view holders, findViewHolderForAdapterPosition returns
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_name);
        assertEquals("Lentil soup", name.getText().toString());
        View row = list.getChildAt(0); // the row wraps its content: a row as tall as the list hid the next rows
        assertEquals(((android.view.ViewGroup) row).getChildAt(0).getHeight(), row.getHeight());
        // findViewById returns null when the row's layout has no view with that id.
        assertNull("a food row has no recipe name", row.findViewById(R.id.recipe_name));
    }

    @Test
    public void aLoggedFoodShowsItsCaloriesInTheChosenUnit() throws Exception {
        // Set before the fragment loads, so the row's calorie text is built in kilojoules.
        com.jalrorex.healthydiet.prefs.Prefs.setSelectedCalorieUnit(context, "KJ");
        FoodDetailPresenter logger = new FoodDetailPresenter(null, ServiceLocator.appDatabase,
                ServiceLocator.recentFoodDatabase.recentFoodDao());
        logger.setFoodDetailView(code -> { });
        FoodDetail detail = new FoodDetail();
        detail.setTag("2026-12-14$Lunch");
        detail.setDate("2026-12-14");
        detail.setRatioFactor(1);
        // A plain food with no custom food: a name, a measure, a weight and the 200 calories the
        // row converts.
        detail.setFood("Boiled rice");
        detail.setMeasure("Gram");
        detail.setTotalWeight(100.0);
        detail.setCalories(200);
        logger.addFood(detail);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecentFoodFragment fragment = new RecentFoodFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.saved_food_recyclerview);
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // 836 is 200 times 4.184 kJ per kcal, 836.8, with the fraction dropped, followed by a
        // space and the unit.
        TextView calorie = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.calorie);
        assertEquals("836 KJ", calorie.getText().toString()); // 200 kcal, not 200 labelled KJ
    }

    /** Picking A-Z and then All again in the meal filter lists the foods in the same order as before. */
    @Test
    public void theAllFilterKeepsItsOrderAfterAToZ() throws Exception {
        FoodDetailPresenter logger = new FoodDetailPresenter(null, ServiceLocator.appDatabase,
                ServiceLocator.recentFoodDatabase.recentFoodDao());
        logger.setFoodDetailView(code -> { });
        // Two foods under the same tag and with equal calories, so only their names tell the rows
        // apart and the first row's name shows the order.
        for (String food : new String[]{"Lentil soup", "Boiled rice"}) {
            FoodDetail detail = new FoodDetail();
            detail.setTag("2026-12-14$Dinner");
            detail.setDate("2026-12-14");
            detail.setRatioFactor(1);
            detail.setCustomFood(new CustomFood(food, 180, "Serving", "3", "9", "30"));
            logger.addFood(detail);
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecentFoodFragment fragment = new RecentFoodFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.saved_food_recyclerview);
        // Two rows must be present before the first name is read; that name is the order All shows
        // at first.
        String before = firstName(list, 2);
        android.widget.Spinner meals = fragment.getView().findViewById(R.id.meal_spinner);
        // Calls the spinner's listener directly with the last filter position, which the test
        // treats as A-Z; filterTags is read from the fragment, so the index follows its length.
        meals.getOnItemSelectedListener().onItemSelected(meals, null, fragment.filterTags.size() - 1, 0); // A-Z
        // The returned name is unused: the call only waits for the A-Z reload to finish before
        // switching back.
        firstName(list, 2);
        meals.getOnItemSelectedListener().onItemSelected(meals, null, 0, 0); // All
        // The All list must start with the same food it started with before A-Z was picked.
        assertEquals(before, firstName(list, 2));
    }

    /** A logged recipe (no newdata) tapped in the recent list opens the recipe screen, not the host again. */
    @Test
    public void aLoggedRecipeTappedInTheRecentListOpensTheRecipeScreen() throws Exception {
        // A recipe logged through Hits with no newdata set, the case the test name says must open
        // the recipe screen.
        com.jalrorex.healthydiet.model.RecipeResponseNew recipe = new com.jalrorex.healthydiet.model.RecipeResponseNew();
        recipe.uri = "http://recipes/recipe#recipe_dal";
        recipe.setLabel("Spinach dal");
        recipe.setCalories(300);
        FoodDetail detail = new FoodDetail();
        detail.setTag("2026-12-14$Dinner");
        detail.setDate("2026-12-14");
        detail.setRatioFactor(1);
        detail.setFood("Spinach dal");
        detail.setHits(new com.jalrorex.healthydiet.model.Hits(recipe, null, "dinner"));
        FoodDetailPresenter logger = new FoodDetailPresenter(null, ServiceLocator.appDatabase,
                ServiceLocator.recentFoodDatabase.recentFoodDao());
        logger.setFoodDetailView(code -> { });
        logger.addFood(detail);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecentFoodFragment fragment = new RecentFoodFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.saved_food_recyclerview);
        // Only waits for the one row and lays the list out; the returned name is not needed.
        firstName(list, 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records started intents instead of launching them, so the next one shows
        // where the tap led.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(com.jalrorex.healthydiet.activities.RecipeDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * Waits for at least `rows` rows and returns the first row's name after a layout pass. A fixed
     * second of sleeping and idling runs before any count check, because after a filter change the
     * adapter can still hold enough old rows to end the count loop at once. The second loop then
     * allows up to about five more seconds. If the row never appears,
     * findViewHolderForAdapterPosition returns null and the call throws.
     */
    private static String firstName(RecyclerView list, int rows) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getItemCount() < rows); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_name)).getText().toString();
    }

    /** The non-USA search hosts these lists; the custom food form's "find nutrients" opens it for the form's meal. */
    @Test
    public void theNonUsaSearchOpensFromTheFoodFormAndLogsAFoundFoodToTheMeal() throws Exception {
        // Starts stubserver.StubServer before any screen that searches is built.
        stubserver.StubServer.start();
        // The form gets a food type and the meal tag through the extras "type_of_recipe" and
        // "tag".
        Intent form = new Intent(context, AddCustomFoodActivity.class).putExtra("type_of_recipe", "Food").putExtra("tag", "2026-12-14$Dinner");
        AddCustomFoodActivity add = Robolectric.buildActivity(AddCustomFoodActivity.class, form).setup().get();
        add.findViewById(R.id.find_nutrients).performClick();
        // The search is built from the exact intent the form started, so it receives whatever
        // extras the form passed on.
        SearchFoodForNonUsaActivity search = Robolectric.buildActivity(SearchFoodForNonUsaActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        assertFalse("no results label before a search", search.findViewById(R.id.searched_food_label).isShown());
        ((EditText) search.findViewById(R.id.search_food)).setText("oats");
        RecyclerView results = search.findViewById(R.id.searched_item_recyclerview);
        // idleFor moves the main looper's clock forward 100 ms each round, so tasks posted with a
        // delay after the text change also run; the loop ends when results appear or after 250
        // rounds.
        for (int i = 0; i < 250 && (results.getAdapter() == null || results.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertFalse("no search prompt beside the results", search.findViewById(R.id.add_food_place_holder_text).isShown());
        NestedScrollView scroll = search.findViewById(R.id.nested_scroll_view);
        // Scrolling by the full content height reaches the bottom whatever the viewport size.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // getGlobalVisibleRect returns true only if part of the view lies within the visible area
        // after the scroll.
        assertTrue("scrolling reaches Suggest food name", search.findViewById(R.id.suggest_food_name).getGlobalVisibleRect(new Rect()));
        results.measure(0, 0);
        // A 4000-pixel-tall layout gives the results room to bind the first row.
        results.layout(0, 0, 1080, 4000);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(FoodDetailForAddFoodActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is built from the intent the tap started, keeping its extras.
        FoodDetailForAddFoodActivity food = Robolectric.buildActivity(FoodDetailForAddFoodActivity.class, detail).setup().get();
        View addFood = food.findViewById(R.id.add_food); // shown once the food's nutrients have loaded
        for (int i = 0; i < 100 && addFood.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        addFood.performClick();
        // Opens the file database by name to see whether the activity's write landed; the test
        // expects the food to be there under the form's tag.
        AppDatabase diary = Room.databaseBuilder(context, AppDatabase.class, "recipe.db").allowMainThreadQueries().build();
        int logged = 0;
        // Polls up to 100 rounds until a row with the tag appears; the query binds the tag as an
        // argument, and try-with-resources closes each round's cursor.
        for (int i = 0; i < 100 && logged == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            try (Cursor rows = diary.query("SELECT * FROM FoodDetail WHERE tag = ?", new Object[]{"2026-12-14$Dinner"})) {
                logged = rows.getCount();
            }
        }
        diary.close();
        assertEquals(1, logged);
        ((TabLayout) search.findViewById(R.id.tab_layout)).getTabAt(1).select(); // Favorite, added over Recent
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = search.findViewById(R.id.add_food_frame_layout);
        // The frame's last child is the view added most recently, the Favorite tab's; it must have
        // a background and take clicks, so the earlier tab beneath neither shows through nor
        // receives taps.
        View newest = tabs.getChildAt(tabs.getChildCount() - 1);
        assertTrue("the newest tab hides the earlier ones and takes their taps", newest.getBackground() != null && newest.isClickable());
    }

    /** Saves the food as a favorite of tonight's dinner and opens the search's Favorite tab once it lists it. */
    private SearchFoodForNonUsaActivity openFavoriteTabWith(FoodDetail favorite) throws Exception {
        // Writes the favorite to the file database and closes it before the search activity
        // exists, so the Favorite tab's first load sees the row.
        AppDatabase diary = Room.databaseBuilder(context, AppDatabase.class, "recipe.db").allowMainThreadQueries().build();
        favorite.setTag("2026-12-14$Dinner");
        favorite.setDate("2026-12-14");
        favorite.setRatioFactor(1);
        // The favorite flag is stored as the string "true".
        favorite.setIsfavorite("true");
        diary.foodDetailDao().insert(favorite);
        diary.close();
        stubserver.StubServer.start();
        // Starts the search directly with a food type and the tag, without going through the form.
        Intent start = new Intent(context, SearchFoodForNonUsaActivity.class).putExtra("type_of_recipe", "Food").putExtra("tag", "2026-12-14$Dinner");
        SearchFoodForNonUsaActivity search = Robolectric.buildActivity(SearchFoodForNonUsaActivity.class, start).setup().get();
        ((TabLayout) search.findViewById(R.id.tab_layout)).getTabAt(1).select(); // Favorite
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = favoriteList(search);
        // Polls until the favorite row appears, then lays the list out so row 0 has a view holder.
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return search;
    }

    /**
     * Reads the list from the fragment that findFragmentById returns for the tab container; the
     * test relies on that being the Favorite tab selected in openFavoriteTabWith.
     */
    private static RecyclerView favoriteList(SearchFoodForNonUsaActivity search) {
        return search.getSupportFragmentManager().findFragmentById(R.id.add_food_frame_layout)
                .getView().findViewById(R.id.saved_food_recyclerview);
    }

    /** A favorite custom food tapped in the Favorite tab opens that food. */
    @Test
    public void aFavoriteCustomFoodTappedInTheFavoriteTabOpensIt() throws Exception {
        // The name and the custom food carry the same name, so the "food_name" extra checked below
        // must match either.
        FoodDetail favorite = new FoodDetail();
        favorite.setFood("Lentil soup");
        favorite.setCustomFood(new CustomFood("Lentil soup", 180, "Serving", "3", "9", "30"));
        SearchFoodForNonUsaActivity search = openFavoriteTabWith(favorite);
        RecyclerView list = favoriteList(search);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(com.jalrorex.healthydiet.activities.FoodDetailCustomFoodActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Lentil soup", opened.getStringExtra("food_name"));
    }

    /** A favorite recipe whose yield is under one serving still shows in the Favorite tab. */
    @Test
    public void aFavoriteRecipeWithAYieldUnderOneServingShowsInTheFavoriteTab() throws Exception {
        com.jalrorex.healthydiet.model.RecipeResponseNew recipe = new com.jalrorex.healthydiet.model.RecipeResponseNew();
        recipe.uri = "http://recipes/recipe#recipe_dal";
        recipe.setLabel("Spinach dal");
        // A yield of half a serving; per the comment below it counts as one, so the row is
        // expected to show all 300 calories.
        recipe.yield = 0.5f;
        recipe.setCalories(300);
        FoodDetail favorite = new FoodDetail();
        // newdata is set to "1" here, unlike the logged recipe in the recent-list test, which has
        // none.
        favorite.setNewdata("1");
        favorite.setHits(new com.jalrorex.healthydiet.model.Hits(recipe, null, "dinner"));
        RecyclerView list = favoriteList(openFavoriteTabWith(favorite));
        TextView calorie = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.calorie);
        int perServing = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, 300); // a yield under 1 counts as 1
        // The expected number goes through getConvertedCalorie, so it follows whichever calorie
        // unit Prefs holds; only the number and the space after it are compared, not the unit.
        assertTrue(calorie.getText().toString(), calorie.getText().toString().startsWith(perServing + " "));
    }

    /** Under a decimal-comma locale the found food's detail still lists its nutrients. */
    @Test
    public void aFoundFoodListsItsNutrientsUnderADecimalCommaLocale() throws Exception {
        java.util.Locale before = java.util.Locale.getDefault();
        // This locale writes decimals with a comma; the finally block restores the previous
        // default so later tests do not run under it.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            stubserver.StubServer.start();
            Intent form = new Intent(context, AddCustomFoodActivity.class).putExtra("type_of_recipe", "Food").putExtra("tag", "2026-12-14$Dinner");
            AddCustomFoodActivity add = Robolectric.buildActivity(AddCustomFoodActivity.class, form).setup().get();
            add.findViewById(R.id.find_nutrients).performClick();
            SearchFoodForNonUsaActivity search = Robolectric.buildActivity(SearchFoodForNonUsaActivity.class,
                    shadowOf(add).getNextStartedActivity()).setup().get();
            ((EditText) search.findViewById(R.id.search_food)).setText("oats");
            RecyclerView results = search.findViewById(R.id.searched_item_recyclerview);
            for (int i = 0; i < 250 && (results.getAdapter() == null || results.getAdapter().getItemCount() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            results.measure(0, 0);
            results.layout(0, 0, 1080, 4000);
            results.findViewHolderForAdapterPosition(0).itemView.performClick();
            FoodDetailForAddFoodActivity food = Robolectric.buildActivity(FoodDetailForAddFoodActivity.class,
                    shadowOf(search).getNextStartedActivity()).setup().get();
            RecyclerView nutrients = food.findViewById(R.id.nutrient_recyclerview);
            // Waits only until the nutrient adapter is set, up to 100 rounds.
            for (int i = 0; i < 100 && nutrients.getAdapter() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertEquals(10, nutrients.getAdapter().getItemCount());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }
}
