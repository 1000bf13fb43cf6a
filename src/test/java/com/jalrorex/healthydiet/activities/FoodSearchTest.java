/*
 * Exercises the food search screen against the stub server and in-memory Room databases. Typed
 * text brings completions, the keyboard's search action fills the results, and picking a result or
 * an own logged food starts its detail screen. Setup puts fresh in-memory databases into
 * ServiceLocator's static fields and teardown nulls them, so stored foods do not pass between
 * tests. Requests and loading finish on other threads, so the tests poll. Each round idles the
 * main looper and sleeps briefly on the real clock, up to a fixed number of rounds, before
 * asserting.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.db.RecentFoodDataBase;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FoodSearchTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void server() {
        stubserver.StubServer.start();
        ServiceLocator.api = null;
        // allowMainThreadQueries lets the test insert rows directly from the test thread, which is
        // the main thread under Robolectric.
        ServiceLocator.appDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        ServiceLocator.recentFoodDatabase = Room.inMemoryDatabaseBuilder(context, RecentFoodDataBase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        ServiceLocator.appDatabase = null;
        ServiceLocator.recentFoodDatabase = null;
    }

    @Test
    public void typedTextFindsFoodsAndAPickedFoodOpensItsDetailForTheMeal() throws Exception {
        // The tag extra joins a day and a meal name with "$"; the detail intent must carry the
        // same string back.
        Intent start = new Intent(context, AddFoodNewActivity.class).putExtra("tag", "2026-12-14$Breakfast").putExtra("type_of_recipe", "Food");
        AddFoodNewActivity activity = Robolectric.buildActivity(AddFoodNewActivity.class, start).setup().get();
        assertFalse("no loading text before any paging", activity.loadingMoreLabel.isShown());
        assertFalse("no results label before a search", activity.searchedFoodLabel.isShown());
        assertFalse("no completions box before typing", activity.autoSuggestionLayout.isShown());
        // Typing asks for completions; the keyboard's search action runs the search.
        activity.searchEditText.setText("apple");
        // Polls up to 250 rounds, each 100 ms of looper time plus 20 ms of real sleep, until the
        // completions adapter is set. The real sleep lets background work finish, and the idle
        // delivers its result.
        for (int i = 0; i < 250 && activity.autoSuggestionRecyclerView.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Measuring and laying out by hand makes the RecyclerView create child views, since
        // nothing draws in the test; a 1080 by 4000 box fits many rows.
        activity.autoSuggestionRecyclerView.measure(0, 0);
        activity.autoSuggestionRecyclerView.layout(0, 0, 1080, 4000);
        assertTrue("the completions show", activity.autoSuggestionRecyclerView.getChildCount() > 0);
        // Sends the search action directly, as the keyboard's search key would.
        activity.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 250 && activity.searchResults.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(activity.searchResults.size() >= 2);
        assertTrue(activity.searchResults.get(0).getFoodName().toLowerCase().contains("apple"));
        assertFalse("no search prompt beside the results", activity.findViewById(R.id.add_food_place_holder_text).isShown());
        assertFalse("no completions above the results", activity.autoSuggestionRecyclerView.isShown());

        activity.fatSecretRecyclerView.measure(0, 0);
        activity.fatSecretRecyclerView.layout(0, 0, 1080, 4000);
        // findViewHolderForAdapterPosition only returns a holder for a row that has been laid out,
        // which the layout above ensures for position 0.
        activity.fatSecretRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewFatSecretDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The result keeps its id as a string while the detail intent carries it as a long extra,
        // so the expected value is parsed; 0 is the fallback if the extra is absent.
        assertEquals(Long.parseLong(activity.searchResults.get(0).getFoodId()), detail.getLongExtra("food_id", 0L));
        assertEquals("2026-12-14$Breakfast", detail.getStringExtra("tag"));
    }

    @Test
    public void emptyKeyboardSearchShowsNoResults() {
        Intent start = new Intent(context, AddFoodNewActivity.class).putExtra("tag", "2026-12-14$Breakfast").putExtra("type_of_recipe", "Food");
        AddFoodNewActivity activity = Robolectric.buildActivity(AddFoodNewActivity.class, start).setup().get();
        // With nothing typed, the search action must leave the results empty even after all posted
        // work has run.
        activity.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.searchResults.isEmpty());
    }

    /** Own logged foods matching the search are listed above the results; tapping one opens its entry. */
    @Test
    public void anOwnLoggedFoodMatchingTheSearchOpensItsDetail() throws Exception {
        // Logs food 1002 through the add screen first, so it becomes one of the user's own logged
        // foods.
        Intent log = new Intent(context, AddFoodWithFatSeretAPIActivity.class).putExtra("food_id", 1002L).putExtra("tag", "2026-12-13$Lunch");
        AddFoodWithFatSeretAPIActivity logger = Robolectric.buildActivity(AddFoodWithFatSeretAPIActivity.class, log).setup().get();
        // Waits until selectedServing is set, which marks the food's details as loaded, before the
        // add click logs it.
        for (int i = 0; i < 250 && logger.selectedServing == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        logger.findViewById(R.id.add_food).performClick();
        Intent start = new Intent(context, AddFoodNewActivity.class).putExtra("tag", "2026-12-14$Breakfast").putExtra("type_of_recipe", "Food");
        AddFoodNewActivity activity = Robolectric.buildActivity(AddFoodNewActivity.class, start).setup().get();
        assertFalse("no search prompt under the Recent tab's foods", activity.findViewById(R.id.add_food_place_holder_text).isShown());
        activity.searchEditText.setText("apple");
        // Fifty rounds of short real sleeps and idling give the own-food list time to load before
        // the search runs.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20); // the search's own-food list loads on a background thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Advancing 1.5 s of looper time runs any delayed tasks that the typing scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        activity.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The own-food list is found inside filter_container, the area shown above the results.
        RecyclerView own = activity.findViewById(R.id.filter_container).findViewById(R.id.saved_food_recyclerview);
        for (int i = 0; i < 250 && (own.getAdapter() == null || own.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        own.measure(0, 0);
        own.layout(0, 0, 1080, 2000);
        // Opening position 0 must hand the logged apple food to the detail screen as a FoodDetail
        // extra.
        own.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("Apple Juice", ((FoodDetail) detail.getSerializableExtra("food_detail")).getFatsecretfood().getFoodName());
    }

    /** A logged custom food is listed among the own foods when the search starts with a capital letter. */
    @Test
    public void aLoggedCustomFoodIsFoundByACapitalisedSearch() throws Exception {
        FoodDetail soup = new FoodDetail();
        soup.setTag("2026-12-13$Lunch");
        soup.setDate("2026-12-13");
        soup.setRatioFactor(1);
        // The custom food is stored straight through the DAO, not through a screen, under an
        // earlier day's lunch tag.
        soup.setCustomFood(new CustomFood("Lentil soup", 180, "Serving", "3", "9", "30"));
        ServiceLocator.appDatabase.foodDetailDao().insert(soup);
        Intent start = new Intent(context, AddFoodNewActivity.class).putExtra("tag", "2026-12-14$Breakfast").putExtra("type_of_recipe", "Food");
        AddFoodNewActivity activity = Robolectric.buildActivity(AddFoodNewActivity.class, start).setup().get();
        activity.searchEditText.setText("Lentil");
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20); // the search's own-food list loads on a background thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        activity.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView own = activity.findViewById(R.id.filter_container).findViewById(R.id.saved_food_recyclerview);
        for (int i = 0; i < 250 && (own.getAdapter() == null || own.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one own food matches, so a search starting with a capital L still finds the
        // stored name.
        assertTrue("the own food list shows Lentil soup", own.getAdapter() != null && own.getAdapter().getItemCount() == 1);
    }
}
