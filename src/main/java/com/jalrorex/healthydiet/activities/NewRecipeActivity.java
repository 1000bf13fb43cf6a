/*
 * Shows a two-column grid of recipes for the meal type named in the launching intent, loaded from
 * a Firestore collection, with a row of tabs that narrows the grid by diet or health label.
 * onCreate sets up the views, picks a query key from the "type_of_recipe" extra, starts
 * fetchRecipes and adds the tabs. On success, the snapshot is converted to RecipeHitsDetail
 * objects and handed to a RecipeHitsCallable and RecipeListSubscriber pair, which runs on an io
 * thread and is observed on the main thread. Selecting a tab either shows the `recipes` field as
 * is or filters it on an io thread. Every change of what is shown goes through showRecipes.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.RecipeListAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.GridSpacingDecoration;
import com.jalrorex.healthydiet.helpers.ListDividerDecoration;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ProgressBarHandler;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class NewRecipeActivity extends AppCompatActivity {

    /**
     * Used as the size threshold in the tab filter, so a list is only scanned when it has more
     * than zero entries.
     */
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recipeRecyclerView;
    public Toolbar toolbar;
    public ProgressBarHandler helper;
    public String recipeType;
    public LinearLayout placeHolderLayout;
    public RecipeListAdapter recipeAdapter;
    public boolean isFromNotification;
    public TabLayout tabLayout;
    public TextView placeHolderText;
    /**
     * The full list that the "All" tab displays and that each label filter scans; filtering builds
     * a new list and never changes this one.
     */
    public List<RecipeHitsForFragment> recipes = new ArrayList<>();
    /**
     * Starts empty.
     */
    private List<RecipeHitsForFragment> recipesLoadMore = new ArrayList<>();

    /**
     * Builds a new adapter on every call instead of updating the existing one, so switching tabs
     * replaces the whole grid. The click listener receives the same list that is displayed, which
     * may be a filtered one. The method is static and takes the activity so anonymous callbacks
     * can call it.
     */
    public static void showRecipes(NewRecipeActivity activity, List<RecipeHitsForFragment> recipes) {
        activity.recipeAdapter = new RecipeListAdapter(activity, recipes);
        activity.recipeAdapter.useFirebaseImages = true;
        activity.recipeRecyclerView.setAdapter(activity.recipeAdapter);
        activity.recipeAdapter.clickListener = new RecipeItemClickListener(activity, recipes);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Passes the base context through ViewPump so views inflated by this activity go through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(getResources().getColor(R.color.green_dark));
        ErrorReporter.installUncaughtHandler(this);
        setContentView(R.layout.all_recipe_layout);
        helper = new ProgressBarHandler();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.all_recipes));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.green_dark));
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        placeHolderLayout = findViewById(R.id.place_holder_layout);
        recipeRecyclerView = findViewById(R.id.all_recipe_recycler_view);
        Button loadMore = findViewById(R.id.load_more);
        tabLayout = (TabLayout) findViewById(R.id.recipe_tab_layout);
        placeHolderText = (TextView) findViewById(R.id.add_food_place_holder);
        recipeRecyclerView.setHasFixedSize(false);
        // The grid uses a literal two columns, while the spacing decoration below reads its column
        // count from a resource, so the two values are set in separate places.
        recipeRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recipeRecyclerView.addItemDecoration(new ListDividerDecoration(this, DividerItemDecoration.VERTICAL));
        recipeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        recipeRecyclerView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.photos_list_spacing),
                getResources().getInteger(R.integer.photo_list_preview_columns)));

        recipeType = getIntent().getStringExtra("type_of_recipe");
        // Replaces the title set above; for example, "breakfast" gives "All breakfast recipes".
        toolbar.setTitle("All " + recipeType + " recipes");
        Prefs.getFoodType(this);
        isFromNotification = getIntent().getBooleanExtra("is_from_notification", false);
        // Lunch and dinner share the single query key "lunch/dinner", while breakfast and snack
        // are queried by their own names. Any other value fetches nothing and adds no tabs.
        if (recipeType.equals("lunch") || recipeType.equals("dinner")) {
            fetchRecipes("lunch/dinner");
            addDietTabs();
        } else if (recipeType.equals("breakfast") || recipeType.equals("snack")) {
            fetchRecipes(recipeType);
            addDietTabs();
        }
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // The listener is registered after addDietTabs has already selected "All", so that first
        // selection does not reach onTabSelected. The initial grid comes only from the fetch path.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {

                // The text is the label exactly as shown on the tab, for example "Low-Carb".
                final String text = tab.getText().toString();
                if (text.equals("All")){
                    showRecipes(NewRecipeActivity.this, recipes);
                } else {
                    // Filter the loaded recipes by diet or health label off the main thread
                    rx.Observable.fromCallable(new Callable() {
                        @Override
                        public Object call() throws Exception {
                            int length = DEFAULT_INDEX;
                            List<RecipeHitsForFragment> res = new ArrayList<>();
                            // With length at zero, this only skips a null or empty list.
                            if (recipes != null && recipes.size() > length) {
                                for (int i = 0; i < recipes.size(); i++) {
                                    RecipeHitsForFragment recipeHitsForFragment = recipes.get(i);
                                    // A recipe matches if either label list contains the tab text
                                    // lowercased or as shown. For example, "Low-Carb" matches
                                    // "low-carb" or "Low-Carb". Because the conditions are joined
                                    // with ||, a recipe is added at most once.
                                    if (recipeHitsForFragment.getRecipe().dietLabels.contains(text.toLowerCase())
                                            || recipeHitsForFragment.getRecipe().dietLabels.contains(text)
                                            || recipeHitsForFragment.getRecipe().healthLabels.contains(text.toLowerCase())
                                            || recipeHitsForFragment.getRecipe().healthLabels.contains(text)) {
                                        res.add(recipeHitsForFragment);
                                    }
                                }
                            }

                            return res;
                        }
                    }).subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new Action1() {
                                @Override
                                public void call(Object o) {
                                    // The Callable and Action1 are raw types, so the result comes
                                    // back as Object and is cast back to the list built in call().
                                    List<RecipeHitsForFragment> recipeList = (List<RecipeHitsForFragment>) o;
                                    // Runs on the main thread because of observeOn, which
                                    // showRecipes needs because it sets the adapter on a view.
                                    showRecipes(NewRecipeActivity.this, recipeList);
                                }
                            });
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Queries documents whose "query_array" contains the category. The first listener is a
     * RecipeHitsCallback so later stages can reach the activity.
     */
    public final void fetchRecipes(final String category) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("recipe_data_healthy_diet").whereArrayContains("query_array", category)
                .get().addOnSuccessListener(new RecipeHitsCallback(this) {
            @Override
            public void onSuccess(QuerySnapshot snapshot) {
                // The placeholder is hidden as soon as the query succeeds, before conversion
                // finishes. On failure it stays visible and shows the error text instead.
                placeHolderLayout.setVisibility(View.GONE);
                final List<RecipeHitsDetail> recipeList = snapshot.toObjects(RecipeHitsDetail.class);
                rx.Observable.fromCallable(new RecipeHitsCallable(this, recipeList))
                        .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new RecipeListSubscriber(this));
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                placeHolderText.setText("Error in fetching.. Please try again");
                // The event name is built from the category; for lunch or dinner this gives
                // "lunch/dinner_recipe_failed_see_all".
                FireBaseAnalyticsHandler.logEvent(category.toLowerCase() + "_recipe_failed_see_all", exception.toString());
            }
        });
    }

    /**
     * The listener of fetchRecipes' query. RecipeHitsCallable and RecipeListSubscriber reach the
     * screen through it.
     */
    public abstract static class RecipeHitsCallback implements OnSuccessListener<QuerySnapshot> {
        /**
         * Holds the activity for as long as the query's listener is kept.
         */
        public final NewRecipeActivity activity;

        public RecipeHitsCallback(NewRecipeActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Adds eleven fixed labels, with "All" first. The filter compares these labels against recipe
     * labels as shown and lowercased, so spelling here must match the stored labels.
     */
    public final void addDietTabs() {
        List<String> list = new ArrayList<>();
        list.add("All");
        list.add("Balanced");
        list.add("Low-Carb");
        list.add("High-Protein");
        list.add("Keto-Friendly");
        list.add("Sugar-Conscious");
        list.add("Vegetarian");
        list.add("Vegan");
        list.add("Low-Fat");
        list.add("High-Fiber");
        list.add("Mediterranean");
        for (int i = 0; i < list.size(); i++) {
            // Only the first tab added to an empty layout is marked selected. If the method ran
            // again on a filled layout, no new tab would be selected and the labels would appear
            // twice.
            tabLayout.addTab(tabLayout.newTab().setText(list.get(i)), tabLayout.getTabCount() == 0);
        }
    }

    @Override
    public void onBackPressed() {
        BackPressTracker.track();
        // When opened from a notification, the main screen is started before this one finishes, so
        // closing this screen leads to the main screen.
        if (isFromNotification) {
            boolean isFreshUser = com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false);
            if (!isFreshUser) {
                startActivity(new Intent(getApplicationContext(), NewMainActivity.class));
            } else {
                startActivity(new Intent(getApplicationContext(), NewMainActivity.class));
            }
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getCurrentFocus is null when no view has focus, in which case there is no keyboard to
        // hide.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
