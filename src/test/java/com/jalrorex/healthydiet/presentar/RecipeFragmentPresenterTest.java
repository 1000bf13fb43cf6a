/*
 * Checks RecipeFragmentPresenter against stubserver.StubServer, which is started before each test.
 * Requests go through a real Retrofit client built on ApiConstants.BASEURL with Gson and RxJava
 * adapters, and results are stored in an in-memory RecipesDb. Rows, the view, keeps the last saved
 * list and the last failure message, and the tests poll those fields. The first two tests check
 * that a search's results are stored under its query string and food type, and that a small result
 * is reported as failed and not stored. The third starts RecipeActivity and checks its first row
 * and a typed search.
 */
package com.jalrorex.healthydiet.presentar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.RecipeActivity;
import com.jalrorex.healthydiet.api.ApiConstants;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.db.RecipesDb;
import com.jalrorex.healthydiet.helpers.RecyclerViewSegmentView;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.model.RecipeResponseForFragment;
import com.jalrorex.healthydiet.prefs.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Recipe rows of the recipe homes: a query is searched on the replacement server once, its
 * recipes are kept under the query and food type, and later rows come from there.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeFragmentPresenterTest {

    private RecipesDb db;
    private RecipeFragmentPresenter presenter;
    private FragmentActivity owner;
    private final Rows rows = new Rows();

    /**
     * Records only savedRecipes and onFailed; the progress, success and fetched-list callbacks are
     * ignored. A null field means that callback has not been made yet.
     */
    static class Rows implements RecipeFragmentPresenter.MainPresenterView {
        List<RecipeHitsForFragment> saved;
        String failed;

        @Override
        public void savedRecipes(String categoryId, List<RecipeHitsForFragment> list) {
            saved = list;
        }

        @Override
        public void showProgress(boolean visible) {
        }

        @Override
        public void onSuccess(RecipeResponseForFragment responseData) {
        }

        @Override
        public void onFailed(String errorMessage) {
            failed = errorMessage;
        }

        @Override
        public void listFetched(List<RecipeHitsForFragment> hits) {
        }
    }

    @Before
    public void setUp() {
        // The stub server is started before Retrofit is built on BASEURL, so the requests made
        // during the test can be answered.
        stubserver.StubServer.start();
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), RecipesDb.class)
                .allowMainThreadQueries().build();
        ApiInterface api = new Retrofit.Builder().baseUrl(ApiConstants.BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(ApiInterface.class);
        // Results are observed on the main-thread scheduler, which the main looper idling in
        // waitFor runs.
        presenter = new RecipeFragmentPresenter(api, db, AndroidSchedulers.mainThread(), db.recipeForFragmentDao());
        presenter.setMainPresenterView(rows);
        owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void aSearchIsFetchedOnceAndKeptForItsQueryAndFoodType() {
        // LinkedHashMap keeps insertion order, which mapToString follows: q, from and to give
        // "q=&from=0&to=40".
        Map<String, String> query = new LinkedHashMap<>();
        query.put("q", "");
        query.put("from", "0");
        query.put("to", "40");
        // The owner supplies a lifecycle, and "veg" is the food type the results are stored under.
        presenter.getAllTopRatedRecipes(owner, query, "veg");
        waitFor(() -> rows.saved != null);

        assertEquals(20, rows.saved.size()); // the first page of the server's 23 recipes
        String key = RecipeFragmentPresenter.mapToString(query);
        assertEquals("q=&from=0&to=40", key);
        // The same 20 rows are found by the key with "veg" but none with "vegan", so the food type
        // is part of the lookup.
        assertEquals(20, db.recipeForFragmentDao().findSavedHitsForGenerate(key, "veg").size());
        assertTrue(db.recipeForFragmentDao().findSavedHitsForGenerate(key, "vegan").isEmpty());
    }

    @Test
    public void fiveOrFewerRecipesAreReportedAsFailedAndNotKept() {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("q", "");
        query.put("mealType", "dinner");
        // This query's small result is expected to go to onFailed, and savedRecipes is never
        // called.
        presenter.getAllTopRatedRecipes(owner, query, "veg");
        waitFor(() -> rows.failed != null);

        // saved stays null because savedRecipes was never called.
        assertNull(rows.saved);
        assertTrue(db.recipeForFragmentDao().findSavedHitsForGenerate(RecipeFragmentPresenter.mapToString(query), "veg").isEmpty());
    }

    @Test
    public void theSecondRecipeHomeReadsItsRecipesAndSearchesThem() {
        // Cleared preferences make the activity start as it would for a new user.
        Prefs.getPrefs(ApplicationProvider.getApplicationContext()).edit().clear().commit(); // a new user
        RecipeActivity home = Robolectric.buildActivity(RecipeActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), RecipeActivity.class)).setup().get();
        RecyclerViewSegmentView breakfast = home.findViewById(R.id.horizontal_segment_view_protein);
        // The segment view's recipes field stays null until its row data arrives.
        waitFor(() -> breakfast.recipes != null);
        // The server's quick vegetarian gluten-free breakfasts fill the first row.
        assertEquals(5, breakfast.recipes.size());
        EditText search = home.findViewById(R.id.find_non_veg_or_pescatarian);
        search.setText("poha");
        // onEditorAction with IME_ACTION_SEARCH runs the editor-action listener as a keyboard
        // search would; the result count is checked at once, without waiting, so the search is
        // expected to finish within this call.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = home.findViewById(R.id.all_recipe_recycler_view);
        assertEquals(1, found.getAdapter().getItemCount());
    }

    private static void waitFor(BooleanSupplier done) {
        // Fails with "timed out" once 10 s of wall-clock time pass; each round idles the main
        // looper and sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
