/*
 * Lets the user search a recipe collection, loaded from the Firestore "recipe_data_healthy_diet"
 * collection, by name or by ingredient. onCreate sets up a two-column grid, a debounced text
 * watcher and the toolbar, shows a progress bar, and then starts the fetch. Typing more than two
 * characters schedules filter to run one second later. Each new edit cancels the search that was
 * scheduled before it, so only the last text is searched. filter matches against whatever
 * recipeHits holds when it runs, then either swaps in a fresh adapter or shows the placeholder.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.RecipeListAdapter;
import com.jalrorex.healthydiet.helpers.GridSpacingDecoration;
import com.jalrorex.healthydiet.helpers.ListDividerDecoration;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.utils.ProgressBarHandler;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class SearchRecipeActivity extends AppCompatActivity {
    /**
     * Full set of recipes that filter scans; it is read on the main thread when a delayed search
     * fires.
     */
    public List<RecipeHitsForFragment> recipeHits = new ArrayList<>();
    public RecyclerView recipeRecyclerView;
    public TextView placeHolderText;
    public static final int INITIAL_SEARCH_INDEX = 0;
    /**
     * Created while the activity is constructed on the main thread, so posted searches run on the
     * UI thread and may touch views directly.
     */
    public Handler searchHandler = new Handler();
    /**
     * Most recently scheduled search, kept so that the next edit can cancel it before it fires.
     */
    public Runnable pendingSearchTask;
    public ProgressBarHandler recipeHelper;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ErrorReporter.installUncaughtHandler(this);
        recipeHelper = new ProgressBarHandler();
        setContentView(R.layout.search_recipe_activity);
        recipeRecyclerView = findViewById(R.id.all_recipe_recycler_view);
        recipeRecyclerView.setHasFixedSize(false);
        recipeRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recipeRecyclerView.addItemDecoration(new ListDividerDecoration(this, DividerItemDecoration.VERTICAL));
        recipeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Spacing and column count come from resources, separately from the 2 columns given to the
        // GridLayoutManager above.
        recipeRecyclerView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.photos_list_spacing), getResources().getInteger(R.integer.photo_list_preview_columns)));
        placeHolderText = findViewById(R.id.add_food_place_holder);
        EditText searchRecipe = findViewById(R.id.search_recipe);
        searchRecipe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Cancelling on every change means a search fires only after a full second with no
                // edits. For example, typing "egg" and then "s" half a second later drops the
                // "egg" search, and only "eggs" is searched.
                if (pendingSearchTask != null) {
                    searchHandler.removeCallbacks(pendingSearchTask);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


                // The text is captured here, so the runnable searches the value as it was when
                // typing paused, not whatever the field holds later.
                String text = searchRecipe.getText().toString();
                // Three or more characters are needed. Shorter input, including a cleared field,
                // hides the list and shows the hint. Because onTextChanged already cancelled the
                // pending search, no stale result replaces the hint.
                if (text.length() > 2) {
                    // Search one second after typing stops
                    pendingSearchTask = new Runnable() {
                        @Override
                        public void run() {
                            filter(text);
                        }
                    };
                    searchHandler.postDelayed(pendingSearchTask, 1000);
                } else {
                    placeHolderText.setText("Search Recipes by name or ingredients");
                    recipeRecyclerView.setVisibility(View.GONE);
                    findViewById(R.id.place_holder_layout).setVisibility(View.VISIBLE);
                }

            }
        });
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Search Recipes");
        toolbar.setTitleTextColor(0xFFFFFFFF);
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ClickActionListener(this, 13));
        // Shown before the fetch starts, so the user sees loading while the recipes are requested.
        recipeHelper.show(SearchRecipeActivity.this);
        getAllRecipes();


    }


    private void getAllRecipes() {
        // Reads the whole collection in one request. The same callback type is registered for both
        // success and failure, each as its own instance bound to this activity.
        FirebaseFirestore.getInstance()
                .collection("recipe_data_healthy_diet")
                .get()
                .addOnSuccessListener(new RecipeSearchResultCallback(this))
                .addOnFailureListener(new RecipeSearchResultCallback(this));
    }

    // Keeps recipes whose label or any ingredient line contains the text
    private void filter(String text) {
        // Each recipe is added at most once. A label match adds it directly; the ingredient scan
        // runs only when the label misses, and it stops at the first matching line.
        ArrayList<RecipeHitsForFragment> filterdName = new ArrayList<>();
        for (int i = INITIAL_SEARCH_INDEX; i < recipeHits.size(); i++) {
            // Both sides are lowercased, so matching is a case-insensitive substring test. For
            // example, "tom" matches the label "Tomato Soup" and also an ingredient line "2
            // Tomatoes".
            final String foodName = recipeHits.get(i).getRecipe().getLabel().toLowerCase();
            if (!foodName.contains(text.toLowerCase())) {
                List<String> ingredients = recipeHits.get(i).getRecipe().getIngredientLines();
                boolean hasIngredient = false;
                for (int j = 0; j < ingredients.size(); j++) {
                    if (ingredients.get(j).toLowerCase().contains(text.toLowerCase())) {
                        hasIngredient = true;
                        break;
                    }
                }
                if (hasIngredient) {
                    filterdName.add(recipeHits.get(i));
                }

            } else {
                filterdName.add(recipeHits.get(i));
            }
        }
        if (filterdName.size() > 0) {
            recipeRecyclerView.setVisibility(View.VISIBLE);
            findViewById(R.id.place_holder_layout).setVisibility(View.GONE);
            // A new adapter is built for every search instead of updating the old one. The click
            // listener gets the same filtered list, so a tapped position maps to the recipe shown
            // there.
            RecipeListAdapter recipeListAdapter = new RecipeListAdapter(SearchRecipeActivity.this, filterdName);
            recipeListAdapter.useFirebaseImages = true;
            recipeRecyclerView.setAdapter(recipeListAdapter);
            recipeListAdapter.clickListener = new SearchRecipeItemClickListener(SearchRecipeActivity.this, filterdName);
        } else {
            // Reached when at least three characters were typed but no label or ingredient line
            // contains them.
            placeHolderText.setText("Recipe not found");
            recipeRecyclerView.setVisibility(View.GONE);
            findViewById(R.id.place_holder_layout).setVisibility(View.VISIBLE);
        }
    }

}
