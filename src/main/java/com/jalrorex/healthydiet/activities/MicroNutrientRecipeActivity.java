/*
 * Shows recipes from a remote search, narrowed to those that fit one nutrient or label rule, in a
 * two-column grid. onCreate builds the query with getMap and hands it to the presenter. The
 * presenter answers through onSuccess or onFailed. onSuccess adds the hits to mRecipeList and, for
 * the known nutrient types, passes them to one of the filter methods. Each filter stores its
 * result in the shared field list and installs a new SeeMoreAdapter over it, so adapter positions
 * always index list. itemClicked reads list by that position, converts the entry with Gson and
 * opens the detail screen.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.AllRecipeRecyclerViewAdapter;
import com.jalrorex.healthydiet.adapters.SeeMoreAdapter;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.model.RecipeResponseForFragment;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.model.TotalNutrients;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.SeeMorePresenter;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Serves as the presenter's view callback, through showProgress, onSuccess, onFailed, listFetched
 * and savedRecipes, and as the grid's item click listener.
 */
public class MicroNutrientRecipeActivity extends AppCompatActivity implements SeeMorePresenter.MainPresenterView, ClickListener {
    /**
     * Marked for field injection; showProgress uses it to show and dismiss the blocking dialog
     * while the presenter works.
     */
    @Inject
    ProgressDialogHandler mProgressDialogHandler;

    /**
     * Marked for field injection; onCreate calls it, so it must be set before onCreate runs.
     */
    @Inject
    SeeMorePresenter mAllRecipePresenter;
    private RecyclerView mRecyclerViewAllRecipe;
    private Toolbar mToolbar;
    private EditText mSearchFoodEditText;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Collects the hits from every onSuccess call, so a second response adds to the first rather
     * than replacing it.
     */
    private List<RecipeHitsForFragment> mRecipeList = new ArrayList<>();
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    private List<RecipeHitsForFragment> mRecipeListForSearch = new ArrayList<>();
    private boolean loading = true;
    private AllRecipeRecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * The next two fields start at 0 and 100, and each successful response raises both by 100;
     * getMap sends its own fixed from/to strings and does not read them.
     */
    private int mPage = 0;
    private Integer mFrom = 0;
    private Integer mTo = 100;
    /**
     * Counts the non-null responses received by onSuccess.
     */
    private int counter = 0;
    /**
     * Read from preferences in onCreate; getHealth maps it to health labels, and turns null or
     * empty into "veg".
     */
    private String mFoodType;
    private ProgressBar mProgressBar;
    private LinearLayoutManager staggeredGridLayoutManager;
    private LinearLayout mPlaceHolderLayout;
    /**
     * The type_of_recipe extra; onSuccess switches on it to choose a filter, and the meal-type
     * filter matches it as a substring.
     */
    private String type;
    private Button mButtonLoadMore;
    private GridLayoutManager gridLayoutManager;
    /**
     * True when the screen was opened from a notification; back and the toolbar's up arrow then
     * open a main screen before finishing, instead of only finishing.
     */
    private boolean isFromNotification;
    private boolean isFilter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait so rotation does not recreate the activity and repeat the
        // fetch.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(getResources().getColor(R.color.green_dark));
        // Installs the app's exception handler for this activity before any views are built.
        MyExceptionHandler.applyException(MicroNutrientRecipeActivity.this);
        setContentView(R.layout.all_recipe_layout);
        // Hides the soft keyboard only if a view already holds focus, because getCurrentFocus can
        // be null here.
        if (getCurrentFocus() != null)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        // The toolbar must be set up before the navigation listener below is attached, because
        // mToolbar is null until then.
        setToolbar();
        mProgressBar = findViewById(R.id.progressBar);
        mSearchFoodEditText = findViewById(R.id.search_food_edittext);
        mPlaceHolderLayout = findViewById(R.id.place_holder_layout);
        mRecyclerViewAllRecipe = findViewById(R.id.all_recipe_recycler_view);
        mButtonLoadMore = findViewById(R.id.load_more);
        // Sets the grid layout before any adapter is attached, so the first adapter from onSuccess
        // lays out as two columns.
        setUpRecyclerView(mRecyclerViewAllRecipe, this);
        // Registers the view before the fetch so the presenter has a target for its callbacks;
        // getMap also needs mButtonLoadMore from the lookups above.
        mAllRecipePresenter.setMainPresenterView(this);
        // A null type_of_recipe would make the switch in onSuccess throw, so callers are expected
        // to send it.
        type = getIntent().getStringExtra("type_of_recipe");
        mFoodType = Prefs.getFoodType(this);
        isFromNotification = getIntent().getBooleanExtra("is_from_notification", false);
        // The recipes come from the search; onSuccess keeps those rich in the nutrient asked for.
        mAllRecipePresenter.fetchFromRemote(getMap(type), type);

        // Mirrors onBackPressed: a notification launch opens MainActivity when the is_fresh_user
        // preference is false or missing, and NewMainActivity otherwise, then finishes.
        mToolbar.setNavigationOnClickListener(v -> {
            if (isFromNotification) {
                if (!com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false)) {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));

                } else {
                    startActivity(new Intent(getApplicationContext(), NewMainActivity.class));
                }
                finish();
            } else {
                finish();
            }
        });
        // Every callback is empty, so typing in the search box does not change the list.
        mSearchFoodEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Keeps recipes whose first meal type contains type as a substring, so "lunch/dinner" matches
     * "dinner"; snack and breakfast also accept "teatime". Each recipe must have at least one meal
     * type, or get(0) throws. The result replaces list and the adapter, so itemClicked indexes
     * these filtered entries.
     */
    private void filterRecipesBasedOnSelectedDiet(List<RecipeHitsForFragment> mListRecipes, String type) {
        int index = Prefs.getMacrosIndex(MicroNutrientRecipeActivity.this);
        if (Prefs.getMacrosIndex(MicroNutrientRecipeActivity.this) == 5) {
            index = Prefs.getMacrosDietIndex(MicroNutrientRecipeActivity.this);
        }
        // A fresh list each time, so a result never mixes with the previous filter's entries.
        list = new ArrayList<>();

        for (int recipe = 0; recipe < mListRecipes.size(); recipe++) {
            RecipeHitsForFragment recipeResponseDetail = mListRecipes.get(recipe);
            switch (type) {
                case "snack":
                case "breakfast":
                    if (recipeResponseDetail.getRecipe().getMealType().get(0).contains(type) || recipeResponseDetail.getRecipe().getMealType().get(0).contains("teatime")) {
                        list.add(recipeResponseDetail);
                    }
                    break;
                default:
                    if (recipeResponseDetail.getRecipe().getMealType().get(0).contains(type)) {
                        list.add(recipeResponseDetail);
                    }
            }
        }
        SeeMoreAdapter mAdapter = new SeeMoreAdapter(this, list);
        mAdapter.setClickListener(this);
        mAdapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(mAdapter);
    }

    /**
     * Holds the entries the grid currently shows; each filter replaces it together with the
     * adapter, and itemClicked reads it by position.
     */
    private List<RecipeHitsForFragment> list;

    /**
     * Keeps recipes whose total calcium divided by the whole-number servings is above 200.
     * Example: quantity 900 and yield 4.0 give 225, which is kept. A yield of 2.7 is cut to 2 by
     * the cast before dividing. Recipes with no nutrient data or no calcium entry count as 0, so
     * they are dropped.
     */
    private void filterHighCalciumRecipes(List<RecipeHitsForFragment> mRecipeListTemp) {
        list = new ArrayList<>();
        for (int r = 0; r < mRecipeListTemp.size(); r++) {
            RecipeHitsForFragment recipeResponse = mRecipeListTemp.get(r);
            TotalNutrients totalNutrients = mRecipeListTemp.get(r).getRecipe().getTotalNutrients();
            // The cast truncates the yield, so fractional servings round down.
            int servings = (int) mRecipeListTemp.get(r).getRecipe().yield;
            double calciumPerServing = 0;
            if (totalNutrients != null) {
                if (totalNutrients.getCalcium() != null) {
                    calciumPerServing = totalNutrients.getCalcium().getQuantity() / servings;
                }
            }
            if (calciumPerServing > 200) {
                list.add(recipeResponse);
            }
        }
        SeeMoreAdapter mAdapter = new SeeMoreAdapter(this, list);
        mAdapter.setClickListener(this);
        mAdapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(mAdapter);
    }

    /**
     * Same scheme as the calcium filter with an iron threshold of 3.6 per serving. Example: 10
     * divided by 2 servings gives 5, which is kept, while 7 divided by 2 gives 3.5 and is dropped.
     */
    private void filterHighIronRecipes(List<RecipeHitsForFragment> mRecipeListTemp) {
        list = new ArrayList<>();
        for (int r = 0; r < mRecipeListTemp.size(); r++) {
            RecipeHitsForFragment recipeResponse = mRecipeListTemp.get(r);
            TotalNutrients totalNutrients = mRecipeListTemp.get(r).getRecipe().getTotalNutrients();
            int servings = (int) mRecipeListTemp.get(r).getRecipe().yield;
            double ironPerServing = 0;
            if (totalNutrients != null) {
                if (totalNutrients.getIron() != null) {
                    ironPerServing = totalNutrients.getIron().getQuantity() / servings;
                }
            }
            if (ironPerServing > 3.6) {
                list.add(recipeResponse);
            }
        }
        SeeMoreAdapter mAdapter = new SeeMoreAdapter(this, list);
        mAdapter.setClickListener(this);
        mAdapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(mAdapter);

    }

    /**
     * Same scheme with a vitamin C threshold of 18 per serving. Example: 60 over 3 servings gives
     * 20, which is kept. A missing vitamin C entry leaves the value at 0, so the recipe is
     * excluded.
     */
    private void filterHighVitaminCRecipes(List<RecipeHitsForFragment> mRecipeListTemp) {
        list = new ArrayList<>();
        for (int r = 0; r < mRecipeListTemp.size(); r++) {
            RecipeHitsForFragment recipeResponse = mRecipeListTemp.get(r);
            TotalNutrients totalNutrients = mRecipeListTemp.get(r).getRecipe().getTotalNutrients();
            int servings = (int) mRecipeListTemp.get(r).getRecipe().yield;
            double vitaminCPerServing = 0;
            if (totalNutrients != null) {
                if (totalNutrients.getVitC() != null) {
                    vitaminCPerServing = totalNutrients.getVitC().getQuantity() / servings;

                }
            }
            if (vitaminCPerServing > 18) {
                list.add(recipeResponse);
            }
        }
        SeeMoreAdapter mAdapter = new SeeMoreAdapter(this, list);
        mAdapter.setClickListener(this);
        mAdapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(mAdapter);

    }

    /**
     * Keeps recipes whose cholesterol per serving is below 40. Example: 120 over 4 servings gives
     * 30, which is kept. Unlike the other nutrient filters, a recipe with no nutrient data or no
     * cholesterol entry fails the null checks and is dropped rather than counted as zero.
     */
    private void filterLowChelestrolRecipes(List<RecipeHitsForFragment> mRecipeListTemp) {
        list = new ArrayList<>();
        for (int r = 0; r < mRecipeListTemp.size(); r++) {
            RecipeHitsForFragment recipeResponse = mRecipeListTemp.get(r);
            TotalNutrients totalNutrients = mRecipeListTemp.get(r).getRecipe().getTotalNutrients();
            int servings = (int) mRecipeListTemp.get(r).getRecipe().yield;
            if (totalNutrients != null && totalNutrients.getCholesterol() != null
                    && totalNutrients.getCholesterol().getQuantity() / servings < 40) {
                list.add(recipeResponse);
            }
        }
        SeeMoreAdapter mAdapter = new SeeMoreAdapter(this, list);
        mAdapter.setClickListener(this);
        mAdapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(mAdapter);
    }



    /**
     * Same scheme with a vitamin A threshold of 180 per serving. Example: 800 over 4 servings
     * gives 200, which is kept, while 600 over 4 gives 150 and is dropped.
     */
    private void filterHighVitaminARecipes(List<RecipeHitsForFragment> mRecipeListTemp) {
        list = new ArrayList<>();
        for (int r = 0; r < mRecipeListTemp.size(); r++) {
            RecipeHitsForFragment recipeResponse = mRecipeListTemp.get(r);
            TotalNutrients totalNutrients = mRecipeListTemp.get(r).getRecipe().getTotalNutrients();
            int servings = (int) mRecipeListTemp.get(r).getRecipe().yield;
            double vitaminAPerServing = 0;
            if (totalNutrients != null) {
                if (totalNutrients.getVitaminA() != null) {
                    vitaminAPerServing = totalNutrients.getVitaminA().getQuantity() / servings;

                }
            }
            if (vitaminAPerServing > 180) {
                list.add(recipeResponse);
            }
        }
        SeeMoreAdapter mAdapter = new SeeMoreAdapter(this, list);
        mAdapter.setClickListener(this);
        mAdapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(mAdapter);

    }

    /**
     * Keeps recipes whose diet labels include the exact, case-sensitive string "High-Fiber"; the
     * health labels are read but do not affect the result.
     */
    private void filterHighFiberRecipes(List<RecipeHitsForFragment> mRecipeListTemp) {
        list = new ArrayList<>();
        for (int r = 0; r < mRecipeListTemp.size(); r++) {
            RecipeHitsForFragment recipeResponse = mRecipeListTemp.get(r);
            List<String> healthLabels = recipeResponse.getRecipe().healthLabels;

            if (recipeResponse.getRecipe().getDietLabels().contains("High-Fiber")) {
                list.add(recipeResponse);
            }

        }
        SeeMoreAdapter mAdapter = new SeeMoreAdapter(this, list);
        mAdapter.setClickListener(this);
        mAdapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(mAdapter);

    }

    /**
     * Tests only the health labels for the exact string "low-sugar" in lower case; the diet labels
     * are read but not consulted.
     */
    private void filterLowSugarRecipes(List<RecipeHitsForFragment> mRecipeListTemp) {
        list = new ArrayList<>();
        for (int r = 0; r < mRecipeListTemp.size(); r++) {
            RecipeHitsForFragment recipeResponse = mRecipeListTemp.get(r);
            List<String> healthLabels = recipeResponse.getRecipe().healthLabels;
            List<String> dietLabels = recipeResponse.getRecipe().getDietLabels();
            if (healthLabels.contains("low-sugar")) {
                list.add(recipeResponse);
            }

        }
        SeeMoreAdapter mAdapter = new SeeMoreAdapter(this, list);
        mAdapter.setClickListener(this);
        mAdapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(mAdapter);

    }

    /**
     * Keeps recipes whose diet labels include exactly "Low-Sodium"; this is a whole-element match,
     * not a substring match.
     */
    private void filterLowSodiumRecipes(List<RecipeHitsForFragment> mRecipeListTemp) {
        list = new ArrayList<>();
        for (int r = 0; r < mRecipeListTemp.size(); r++) {
            RecipeHitsForFragment recipeResponse = mRecipeListTemp.get(r);
            List<String> healthLabels = recipeResponse.getRecipe().healthLabels;

            if (recipeResponse.getRecipe().getDietLabels().contains("Low-Sodium")) {
                list.add(recipeResponse);
            }

        }
        SeeMoreAdapter mAdapter = new SeeMoreAdapter(this, list);
        mAdapter.setClickListener(this);
        mAdapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(mAdapter);

    }

    /**
     * Keeps recipes whose diet labels include exactly "Balanced".
     */
    private void filterBalancedDietRecipes(List<RecipeHitsForFragment> mRecipeListTemp) {
        list = new ArrayList<>();
        for (int r = 0; r < mRecipeListTemp.size(); r++) {
            RecipeHitsForFragment recipeResponse = mRecipeListTemp.get(r);
            List<String> healthLabels = recipeResponse.getRecipe().healthLabels;

            if (recipeResponse.getRecipe().getDietLabels().contains("Balanced")) {
                list.add(recipeResponse);
            }

        }
        SeeMoreAdapter mAdapter = new SeeMoreAdapter(this, list);
        mAdapter.setClickListener(this);
        mAdapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(mAdapter);

    }


    private void filterHighProteinRecipes(List<RecipeHitsForFragment> mRecipeListTemp) {
        list = new ArrayList<>();
        for (int r = 0; r < mRecipeListTemp.size(); r++) {
            RecipeHitsForFragment recipeResponse = mRecipeListTemp.get(r);
            List<String> healthLabels = recipeResponse.getRecipe().healthLabels;
            List<String> dietLabels = recipeResponse.getRecipe().getDietLabels();

            // Keeps recipes labelled "High-Protein" in either the health or the diet labels.
            if (healthLabels.contains("High-Protein") || dietLabels.contains("High-Protein")) {
                list.add(recipeResponse);
            }

        }
        SeeMoreAdapter mAdapter = new SeeMoreAdapter(this, list);
        mAdapter.setClickListener(this);
        mAdapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(mAdapter);

    }

    /**
     * Matches "salad" anywhere in the lower-cased title, so "Chicken Salad Wrap" and "Saladini"
     * both pass.
     */
    private void filterSaladRecipes(List<RecipeHitsForFragment> mRecipeListTemp) {
        list = new ArrayList<>();
        for (int r = 0; r < mRecipeListTemp.size(); r++) {
            RecipeHitsForFragment recipeResponse = mRecipeListTemp.get(r);
            String label = recipeResponse.getRecipe().getLabel();
            if (label.toLowerCase().contains("salad")) {
                list.add(recipeResponse);
            }

        }
        SeeMoreAdapter mAdapter = new SeeMoreAdapter(this, list);
        mAdapter.setClickListener(this);
        mAdapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(mAdapter);

    }
    /**
     * Substring match on the lower-cased title, so "Eggplant Parmesan" passes as well as
     * "Scrambled Eggs".
     */
    private void filterEggRecipes(List<RecipeHitsForFragment> mRecipeListTemp) {
        list = new ArrayList<>();
        for (int r = 0; r < mRecipeListTemp.size(); r++) {
            RecipeHitsForFragment recipeResponse = mRecipeListTemp.get(r);
            String label = recipeResponse.getRecipe().getLabel();
            if (label.toLowerCase().contains("egg")) {
                list.add(recipeResponse);
            }

        }
        SeeMoreAdapter mAdapter = new SeeMoreAdapter(this, list);
        mAdapter.setClickListener(this);
        mAdapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(mAdapter);

    }

    /**
     * Both limits are strict: a recipe needs at most 9 ingredient lines and a total time under 10.
     * Example: 8 lines and 5 minutes passes; 10 lines fails whatever the time. A total time of 0
     * also passes.
     */
    private void filterQuickAndEasyRecipes(List<RecipeHitsForFragment> mRecipeListTemp) {
        list = new ArrayList<>();
        for (int r = 0; r < mRecipeListTemp.size(); r++) {
            RecipeHitsForFragment recipeResponse = mRecipeListTemp.get(r);
            int ingredientsLinesSize = recipeResponse.getRecipe().ingredientLines.size();
            float totalTime = recipeResponse.getRecipe().getTotalTime();
            if (ingredientsLinesSize < 10 && totalTime < 10) {
                list.add(recipeResponse);
            }

        }
        SeeMoreAdapter mAdapter = new SeeMoreAdapter(this, list);
        mAdapter.setClickListener(this);
        mAdapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(mAdapter);

    }

    /**
     * Keeps recipes with between 101 and 349 calories per serving. Math.max keeps servings at
     * least 1, so a yield of 0 divides by 1. The cast applies to the calories before dividing, so
     * the division is on whole numbers. Example: 1250.7 calories and yield 4 give 1250/4 = 312,
     * which is kept. Exactly 100 or 350 is rejected.
     */
    private void filterLowCalorieRecipes(List<RecipeHitsForFragment> mRecipeListTemp) {
        list = new ArrayList<>();
        for (int r = 0; r < mRecipeListTemp.size(); r++) {
            RecipeHitsForFragment recipeResponse = mRecipeListTemp.get(r);
            int servings = Math.max(1, (int) mRecipeListTemp.get(r).getRecipe().getYield());
            double calorie = mRecipeListTemp.get(r).getRecipe().calories;
            int calorieServing = (int) calorie / servings;
            if (calorieServing < 350 && calorieServing > 100) {
                list.add(recipeResponse);
            }

        }
        SeeMoreAdapter mAdapter = new SeeMoreAdapter(this, list);
        mAdapter.setClickListener(this);
        mAdapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(mAdapter);

    }

    /**
     * Accepts "Vegan" in either label list, matched exactly and case-sensitively.
     */
    private void filterVeganRecipes(List<RecipeHitsForFragment> mRecipeListTemp) {
        list = new ArrayList<>();
        for (int r = 0; r < mRecipeListTemp.size(); r++) {
            RecipeHitsForFragment recipeResponse = mRecipeListTemp.get(r);
            List<String> healthLabels = recipeResponse.getRecipe().healthLabels;
            List<String> dietLabels = recipeResponse.getRecipe().getDietLabels();
            if (healthLabels.contains("Vegan") || dietLabels.contains("Vegan")) {
                list.add(recipeResponse);
            }

        }
        SeeMoreAdapter mAdapter = new SeeMoreAdapter(this, list);
        mAdapter.setClickListener(this);
        mAdapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(mAdapter);

    }

    /**
     * Accepts "Pescatarian" in either label list.
     */
    private void filterPescatarianRecipes(List<RecipeHitsForFragment> mRecipeListTemp) {
        list = new ArrayList<>();
        for (int r = 0; r < mRecipeListTemp.size(); r++) {
            RecipeHitsForFragment recipeResponse = mRecipeListTemp.get(r);
            List<String> healthLabels = recipeResponse.getRecipe().healthLabels;
            List<String> dietLabels = recipeResponse.getRecipe().getDietLabels();
            if (healthLabels.contains("Pescatarian") || dietLabels.contains("Pescatarian")) {
                list.add(recipeResponse);
            }


        }
        SeeMoreAdapter mAdapter = new SeeMoreAdapter(this, list);
        mAdapter.setClickListener(this);
        mAdapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(mAdapter);

    }

    /**
     * Accepts "Immuno-Supportive" in either label list.
     */
    private void filterImmuneSupported(List<RecipeHitsForFragment> mRecipeListTemp) {
        list = new ArrayList<>();
        for (int r = 0; r < mRecipeListTemp.size(); r++) {
            RecipeHitsForFragment recipeResponse = mRecipeListTemp.get(r);
            List<String> healthLabels = recipeResponse.getRecipe().healthLabels;
            List<String> dietLabels = recipeResponse.getRecipe().getDietLabels();

            if (healthLabels.contains("Immuno-Supportive") || dietLabels.contains("Immuno-Supportive")) {
                list.add(recipeResponse);
            }

        }
        SeeMoreAdapter mAdapter = new SeeMoreAdapter(this, list);
        mAdapter.setClickListener(this);
        mAdapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(mAdapter);

    }

    /**
     * Picks an asset file by region, or by the chronic extra: "pcos" and "cholesterol" each select
     * their own file, and any other value keeps the regional default. It logs the chosen name to
     * analytics before reading. The whole file is read into one buffer and decoded as UTF-8.
     * Returns null when the asset cannot be opened or read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        String fileName = AppLocaleHandler.getContinentAssetFile(this);
        String chronic = getIntent().getStringExtra("chronic");

        if (chronic != null && chronic.equals("pcos")) {
            fileName = AppLocaleHandler.getContinentAssetFilePcosRecipesLowCarb(this);
        }
        if (chronic != null && chronic.equals("cholesterol")) {
            fileName = "indian_cholesterol.json";
        }
        FireBaseAnalyticsHandler.logEvent("asset_file", fileName);
        try {
            InputStream is = null;
            is = this.getAssets().open(fileName);
            // The buffer is sized from available(), and one read call fills it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
    private void setToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.all_recipes));
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.green_dark));
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just been called
        // with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        // Two columns; the field staggeredGridLayoutManager is not set here.
        gridLayoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // LinearLayoutManager.VERTICAL only passes the orientation constant to the divider.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * Builds the search parameters. LinkedHashMap keeps insertion order, so they are iterated in
     * the order they are put. The diet parameter is added only for macro indexes 0 to 3; any other
     * index sends no diet. The label argument is not read. The page is fixed at 0 to 100, with a
     * time range of 1-60, an ingredient limit of 13, the vegetarian health label and the stored
     * nationality as cuisine.
     */
    private Map<String, String> getMap(String label) {
        Map<String, String> options = new LinkedHashMap<>();

        // Hides the load-more button before any result arrives; onSuccess and onFailed only ever
        // hide it again.
        mButtonLoadMore.setVisibility(View.GONE);
        options.put("q", "");
        if (Prefs.getMacrosIndex(this) == 0) {
            options.put("diet", "balanced");
        } else if (Prefs.getMacrosIndex(this) == 1) {
            options.put("diet", "low-fat");
        } else if (Prefs.getMacrosIndex(this) == 2) {
            options.put("diet", "high-protein");
        } else if (Prefs.getMacrosIndex(this) == 3) {
            options.put("diet", "low-carb");
        }
        options.put("app_id", "YOUR_APP_ID");
        options.put("app_key", "YOUR_APP_KEY");
        options.put("from", "0");
        options.put("to", "100");
        options.put("time", "1-60");
        options.put("ingr", "13");
        options.put("health", "vegetarian");
        options.put("cuisineType", Prefs.getNationality(getApplicationContext()));

        return options;
    }

    /**
     * Builds health labels joined with "&health=", so the result is meant to follow a single
     * health= key; for example, food type "veg" gives "vegetarian&health=gluten-free". Macro index
     * 4 adds keto-friendly unless the user is Middle Eastern and type is breakfast. That check
     * calls toLowerCase on type, so type must be non-null. A null or empty food type is also
     * written back as "veg". Only the final join is returned; the joins inside the branches return
     * values that are not used.
     */
    private String getHealth() {
        List<String> healthLabels = new ArrayList<>();
        if (Prefs.getMacrosIndex(getApplicationContext()) == 4) {
            if (Prefs.getNationality(MicroNutrientRecipeActivity.this).contains("Middle Eastern") && (Prefs.getMacrosIndex(MicroNutrientRecipeActivity.this) == 4 || Prefs.getMacrosIndex(MicroNutrientRecipeActivity.this) == 3) && type.toLowerCase().equals("breakfast")) {

            } else {
                healthLabels.add("keto-friendly");
            }
        }
        if (mFoodType == null || mFoodType.equals("")) {
            healthLabels.add("vegetarian");
            mFoodType = "veg";
            TextUtils.join("&health=", healthLabels);
        } else if (mFoodType.equals("veg")) {
            healthLabels.add("vegetarian");
            healthLabels.add("gluten-free");
            TextUtils.join("&health=", healthLabels);
        } else if (mFoodType.equals("non-veg")) {
            // Within non-veg, the listed nationalities or macro index 0 or 2 select the short
            // region-specific lists. Everyone else gets the long exclusion list in the else
            // branch. Example: an Indian user with macro index 0 gets only "sesame-free".
            if (Prefs.getNationality(MicroNutrientRecipeActivity.this).contains("French") || Prefs.getNationality(MicroNutrientRecipeActivity.this).contains("Italian") ||
                    Prefs.getNationality(MicroNutrientRecipeActivity.this).contains("Middle Eastern") || Prefs.getNationality(MicroNutrientRecipeActivity.this).contains("african")
                    || Prefs.getNationality(MicroNutrientRecipeActivity.this).contains("Indian") || Prefs.getNationality(MicroNutrientRecipeActivity.this).contains("Asian")
                    || Prefs.getMacrosIndex(MicroNutrientRecipeActivity.this) == 2 || Prefs.getMacrosIndex(MicroNutrientRecipeActivity.this) == 0) {
                if (Prefs.getNationality(MicroNutrientRecipeActivity.this).contains("Indian") && (Prefs.getMacrosIndex(MicroNutrientRecipeActivity.this) == 0 || Prefs.getMacrosIndex(MicroNutrientRecipeActivity.this) == 3 || Prefs.getMacrosIndex(MicroNutrientRecipeActivity.this) == 4)) {
                    healthLabels.add("sesame-free");
                } else if ((Prefs.getNationality(MicroNutrientRecipeActivity.this).contains("Asian") || Prefs.getNationality(MicroNutrientRecipeActivity.this).contains("Asian") ||
                        Prefs.getNationality(MicroNutrientRecipeActivity.this).contains("african")) && Prefs.getMacrosIndex(MicroNutrientRecipeActivity.this) == 0) {
                    healthLabels.add("crustacean-free");
                    healthLabels.add("gluten-free");
                } else if (Prefs.getNationality(MicroNutrientRecipeActivity.this).contains("Middle Eastern") && (Prefs.getMacrosIndex(MicroNutrientRecipeActivity.this) == 4 ||
                        Prefs.getMacrosIndex(MicroNutrientRecipeActivity.this) == 3 || Prefs.getMacrosIndex(MicroNutrientRecipeActivity.this) == 0) && mFoodType.equals("non-veg")) {
                    healthLabels.add("crustacean-free");
                    healthLabels.add("gluten-free");
                } else if (Prefs.getNationality(MicroNutrientRecipeActivity.this).contains("French") && (Prefs.getMacrosIndex(MicroNutrientRecipeActivity.this) == 4 ||
                        Prefs.getMacrosIndex(MicroNutrientRecipeActivity.this) == 3 || Prefs.getMacrosIndex(MicroNutrientRecipeActivity.this) == 0) && mFoodType.equals("non-veg")) {
                    healthLabels.add("crustacean-free");
                    healthLabels.add("gluten-free");
                } else if (Prefs.getNationality(MicroNutrientRecipeActivity.this).contains("Italian") && (Prefs.getMacrosIndex(MicroNutrientRecipeActivity.this) == 4 ||
                        Prefs.getMacrosIndex(MicroNutrientRecipeActivity.this) == 3 || Prefs.getMacrosIndex(MicroNutrientRecipeActivity.this) == 0) && mFoodType.equals("non-veg")) {
                    healthLabels.add("crustacean-free");
                    healthLabels.add("gluten-free");
                } else {
                    healthLabels.add("wheat-free");
                    healthLabels.add("dairy-free");
                    healthLabels.add("crustacean-free");
                    healthLabels.add("pork-free");
                    healthLabels.add("red-meat-free");
                    healthLabels.add("tree-nut-free");
                    healthLabels.add("gluten-free");
                    healthLabels.add("no-oil-added");
                    healthLabels.add("sugar-conscious");
                }
            } else {
                healthLabels.add("dairy-free");
                healthLabels.add("crustacean-free");
                healthLabels.add("shellfish-free");
                healthLabels.add("wheat-free");
                healthLabels.add("pork-free");
                healthLabels.add("red-meat-free");
                healthLabels.add("gluten-free");
                healthLabels.add("celery-free");
                healthLabels.add("lupine-free");
                healthLabels.add("fodmap-free");
                healthLabels.add("sesame-free");
                healthLabels.add("mollusk-free");
                healthLabels.add("sugar-conscious");
                healthLabels.add("tree-nut-free");
                healthLabels.add("peanut-free");
            }
            TextUtils.join("&health=", healthLabels);
        } else if (mFoodType.equals("vegan")) {
            healthLabels.add("vegan");
            TextUtils.join("&health=", healthLabels);
        } else if (mFoodType.equals("pescatarian")) {
            healthLabels.add("pescatarian");
            healthLabels.add("crustacean-free");
            TextUtils.join("&health=", healthLabels);
        }
        return TextUtils.join("&health=", healthLabels);
    }


    @Override
    public void showProgress(boolean show) {
        if (show) {
            mProgressDialogHandler.showProgressDialog(MicroNutrientRecipeActivity.this);
        } else {
            mProgressDialogHandler.dismissDialog();
        }
    }

    @Override
    public void onFailed(String message) {
        mButtonLoadMore.setVisibility(View.GONE);
        mPlaceHolderLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onSuccess(RecipeResponseForFragment recipeResponse) {
        if (recipeResponse != null) {
            counter++;
            mFrom = mFrom + 100;
            mTo = mTo + 100;
            String cuisineType = Prefs.getNationality(getApplicationContext());
            // Appends rather than replaces, so the grid and the filters work on every hit received
            // so far.
            mRecipeList.addAll(recipeResponse.hits);
            if (mRecipeList.size() > 0) {
                // Fewer than 20 accumulated hits hides the load-more button.
                if (mRecipeList.size() < 20) {
                    mButtonLoadMore.setVisibility(View.GONE);
                }
                // This adapter is not marked local, unlike the ones the filters install.
                SeeMoreAdapter mAdapter = new SeeMoreAdapter(this, mRecipeList);
                mAdapter.setClickListener(this);
                List<RecipeHitsForFragment> listNew = new ArrayList<>();
                mRecyclerViewAllRecipe.setAdapter(mAdapter);
                // The micronutrient sheet sends its nutrient as type_of_recipe.
                switch (type) {
                    case "Calcium": filterHighCalciumRecipes(mRecipeList); break;
                    case "Iron": filterHighIronRecipes(mRecipeList); break;
                    case "VitaminC": filterHighVitaminCRecipes(mRecipeList); break;
                    case "VitaminA": filterHighVitaminARecipes(mRecipeList); break;
                    case "Cholesterol": filterLowChelestrolRecipes(mRecipeList); break;
                    case "Fiber": filterHighFiberRecipes(mRecipeList); break;
                    case "Sodium": filterLowSodiumRecipes(mRecipeList); break;
                }
                if (mFrom.equals("61")) {
                    mButtonLoadMore.setVisibility(View.GONE);
                }
            } else {
                mPlaceHolderLayout.setVisibility(View.VISIBLE);
                mButtonLoadMore.setVisibility(View.GONE);
            }
        } else {
            mPlaceHolderLayout.setVisibility(View.VISIBLE);
            mButtonLoadMore.setVisibility(View.GONE);
        }
    }



    /**
     * Returns a new list without recipes whose lower-cased title contains any of the keywords or
     * whose total weight is below 100. The matches are substrings, so "Boiled Eggs" is dropped
     * because it contains "oil". Recipes that pass both tests keep their input order.
     */
    private List<RecipeHitsForFragment> removeRecipesMoreFat(List<RecipeHitsForFragment>  dinnerList) {
        List<RecipeHitsForFragment> newList = new ArrayList<>();
        for (int i = 0; i < dinnerList.size(); i++) {
            RecipeHitsForFragment hitsForFragment = dinnerList.get(i);
            RecipeHitsDetail recipe = hitsForFragment.getRecipe();
            if (recipe.getLabel().toLowerCase().contains("chicken bouillon") ||
                    recipe.getLabel().toLowerCase().contains("oil recipes") ||
                    recipe.getLabel().toLowerCase().contains("dressing") ||
                    recipe.getLabel().toLowerCase().contains("oil")
                    || recipe.getLabel().toLowerCase().contains("masala") ||
                    recipe.getLabel().toLowerCase().contains("pumpkin seeds") ||
                    recipe.getLabel().toLowerCase().contains("blend") ||
                    recipe.getLabel().toLowerCase().contains("seeds") ||
                    recipe.getLabel().toLowerCase().contains("baharat") ||
                    recipe.getLabel().toLowerCase().contains("powder")

            ) {

            } else if (dinnerList.get(i).getRecipe().getTotalWeight() < 100) {

            } else {
                newList.add(hitsForFragment);
            }
        }
        return newList;
    }

    @Override
    public void listFetched(List<RecipeHitsForFragment> list) {

    }

    @Override
    public void savedRecipes(List<RecipeHitsForFragment> hits) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Hides the keyboard again on resume, because focus may come back to the search field.
        if (getCurrentFocus() != null)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void itemClicked(View view, int position, ImageView shareImageView) {
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        String json = gson.toJson(list.get(position));
        RecipeResponseNew recipeResponseNew = gson.fromJson(gson.toJson(list.get(position).getRecipe()), RecipeResponseNew.class);
        Hits hits = gson.fromJson(json, Hits.class);
        bundle.putSerializable("recipe", recipeResponseNew);
        bundle.putSerializable("hits", hits);
        bundle.putBoolean("is_pro_recipe", false);
        bundle.putString("tag", getIntent().getStringExtra("tag"));
        // Reuses this activity's own intent, so its extras, such as type_of_recipe, chronic and
        // is_from_notification, go along with the new bundle; setClass only changes the target.
        Intent intent = getIntent();
        intent.setClass(getApplicationContext(), RecipeDetailNewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can act on every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isFromNotification) {
            if (!com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false)) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));

            } else {
                startActivity(new Intent(getApplicationContext(), NewMainActivity.class));
            }
            finish();
        } else {
            finish();
        }
    }
}
