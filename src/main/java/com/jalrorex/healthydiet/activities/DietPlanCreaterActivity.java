/*
 * Shows a two-column grid of recipes read from a bundled JSON asset, narrowed to the category
 * named by the "type_of_recipe" intent extra. onCreate binds the views, parses the asset with Gson
 * into mRecipeList, and calls one filter method. That method fills the shared list field and
 * installs a fresh SeeMoreAdapter on the recycler view. A tap on a grid item reads that position
 * from list, converts it to the detail screen's model types and opens the detail activity with a
 * shared-element transition. As the presenter's view, onSuccess appends fetched hits and redraws
 * the grid, while onFailed and empty results reveal the placeholder layout.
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
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Passes itself to the presenter as its view and to every SeeMoreAdapter it creates as the click
 * listener, so presenter results and item taps both arrive at this one instance.
 */
public class DietPlanCreaterActivity extends AppCompatActivity implements SeeMorePresenter.MainPresenterView, ClickListener {


    int pastVisiblesItems;
    int visibleItemCount;
    int totalItemCount;
    private String type;
    private String mFoodType;
    private Toolbar mToolbar;
    private GridLayoutManager gridLayoutManager;
    private ProgressBar mProgressBar;
    private EditText mSearchFoodEditText;
    private LifecycleRegistry mLifecycleRegistry = new
            LifecycleRegistry(this);

    /**
     * Order matters here: setContentView must come before any findViewById, and setToolbar must
     * run before the type checks below set titles on mToolbar. The recycler view needs its layout
     * manager before a filter method sets an adapter. The injected presenter must already be
     * present when setMainPresenterView is called.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(getResources().getColor(R.color.green_dark));
        setContentView(R.layout.all_recipe_layout);
        MyExceptionHandler.applyException(this);
        // Hides the soft keyboard only if some view already holds focus; with no focused view
        // there is no window token to pass, so the step is skipped.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        setToolbar();
        mProgressBar = findViewById(R.id.progressBar);
        mSearchFoodEditText = findViewById(R.id.search_food_edittext);
        mPlaceHolderLayout = findViewById(R.id.place_holder_layout);
        mRecyclerViewAllRecipe = findViewById(R.id.all_recipe_recycler_view);
        mButtonLoadMore = findViewById(R.id.load_more);
        setUpRecyclerView(mRecyclerViewAllRecipe, DietPlanCreaterActivity.this);
        mAllRecipePresenter.setMainPresenterView(this);

        // The extra must be present, because each check below calls equals on it and a null value
        // throws before any filter runs. Comparisons are exact and case-sensitive, which is why
        // "Mediterranean" is matched with a capital letter.
        type = getIntent().getStringExtra("type_of_recipe");
        mFoodType = Prefs.getFoodType(this);
        try {
            JSONArray m_jArry = new JSONArray(loadJSONFromAsset());
            mRecipeList = new Gson().fromJson(m_jArry.toString(), new TypeToken<List<RecipeHitsForFragment>>() {
            }.getType());
            if (mRecipeList != null) {

                // The checks are separate ifs rather than an else chain, but the strings are
                // distinct, so at most one runs. A type that matches none keeps the all-recipes
                // title from setToolbar and sets no adapter, so the grid stays empty and list
                // stays null.
                if (type.equals("low-carb")) {
                    mToolbar.setTitle("Low Carb Recipes");
                    filterLowCarbRecipes(mRecipeList);
                }

                if (type.equals("balanced")) {
                    mToolbar.setTitle("Balanced Diet Recipes");
                    filterBalancedDietRecipes(mRecipeList);
                }

                if (type.equals("high-protein")) {
                    mToolbar.setTitle("High Protein Recipes");
                    filterHighProteinRecipes(mRecipeList);
                }

                if (type.equals("salad")) {
                    mToolbar.setTitle("Salad Recipes");
                    filterSaladRecipes(mRecipeList);
                }

                if (type.equals("egg")) {
                    mToolbar.setTitle("Egg Recipes");
                    filterEggRecipes(mRecipeList);
                }
                if (type.equals("quick")) {
                    mToolbar.setTitle("Quick Recipes");
                    filterQuickAndEasyRecipes(mRecipeList);
                }

                if (type.equals("low-calorie")) {
                    mToolbar.setTitle("Low Calorie Recipes");
                    filterLowCalorieRecipes(mRecipeList);
                }


                if (type.equals("vegan")) {
                    mToolbar.setTitle("Vegan Recipes");
                    filterVeganRecipes(mRecipeList);
                }

                if (type.equals("pescatarian")) {
                    mToolbar.setTitle("Pescatarian Recipes");
                    filterPescatarianRecipes(mRecipeList);
                }

                // Breakfast, lunch and snack share one filter that selects by meal type instead of
                // labels; the type string itself is passed through as the text to search for.
                if (type.equals("breakfast")) {
                    mToolbar.setTitle("Breakfast Recipes");
                    filterRecipesBasedOnSelectedDiet(mRecipeList, type);
                }

                if (type.equals("lunch")) {
                    mToolbar.setTitle("Lunch/Dinner Recipes");
                    filterRecipesBasedOnSelectedDiet(mRecipeList, type);
                }

                if (type.equals("snack")) {
                    mToolbar.setTitle("Snacks Recipes");
                    filterRecipesBasedOnSelectedDiet(mRecipeList, type);
                }

                if (type.equals("immune")) {
                    mToolbar.setTitle("Immuno-Supportive Recipes");
                    filterImmuneSupported(mRecipeList);
                }

                // Mediterranean runs the same Immuno-Supportive label filter as the immune type;
                // only the toolbar title differs.
                if (type.equals("Mediterranean")) {
                    mToolbar.setTitle("Mediterranean Recipes");
                    filterImmuneSupported(mRecipeList);
                }
            }
        } catch (JSONException e) {
            // A JSON parse failure is reported as an analytics event and leaves mRecipeList as its
            // initial empty list, with no adapter installed.
            FireBaseAnalyticsHandler.logEvent("error_in_recipe_parsing", "");
            e.printStackTrace();
        }
        // The toolbar's up arrow closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSearchFoodEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Keeps recipes whose first meal-type entry contains the given type as a substring; for snack
     * and breakfast, an entry containing "teatime" also qualifies. Only index 0 is read, so each
     * recipe must have at least one meal type or get(0) throws. For example, a first entry of
     * "lunch/dinner" matches type "lunch", but a recipe whose first entry is "breakfast" and
     * second is "snack" is not picked for snack.
     */
    private void filterRecipesBasedOnSelectedDiet(List<RecipeHitsForFragment> mListRecipes, String type) {
        Prefs.getMacrosIndex(this);
        if (Prefs.getMacrosIndex(this) == 5) {
            Prefs.getMacrosDietIndex(this);
        }
        // Replaces the shared list that itemClicked indexes into, so positions in the new adapter
        // line up with it.
        list = new ArrayList<>();
        for (int i = 0; i < mListRecipes.size(); i++) {
            RecipeHitsForFragment hit = mListRecipes.get(i);
            if (type.equals("snack") || type.equals("breakfast")) {
                if (hit.getRecipe().getMealType().get(0).contains(type) || hit.getRecipe().getMealType().get(0).contains("teatime")) {
                    list.add(hit);
                }
            } else {
                if (hit.getRecipe().getMealType().get(0).contains(type)) {
                    list.add(hit);
                }
            }
        }
        SeeMoreAdapter adapter = new SeeMoreAdapter(this, list);
        adapter.setClickListener(DietPlanCreaterActivity.this);
        adapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(adapter);
    }

    /**
     * Keeps a recipe when its health labels include "Keto-Friendly" or its diet labels include
     * "Low-Carb". List contains tests whole strings, not substrings, so case and spelling must
     * match the asset data exactly. Both label lists must be non-null.
     */
    private void filterLowCarbRecipes(List<RecipeHitsForFragment> mRecipeList) {
        list = new ArrayList<>();
        for (int i = 0; i < mRecipeList.size(); i++) {
            RecipeHitsForFragment hit = mRecipeList.get(i);
            List<String> healthLabels = hit.getRecipe().healthLabels;
            List<String> dietLabels = hit.getRecipe().getDietLabels();
            if (healthLabels.contains("Keto-Friendly") || dietLabels.contains("Low-Carb")) {
                list.add(hit);
            }
        }
        SeeMoreAdapter adapter = new SeeMoreAdapter(this, list);
        adapter.setClickListener(DietPlanCreaterActivity.this);
        adapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(adapter);
    }


    /**
     * Adds every recipe regardless of its labels; the label reads play no part in the selection,
     * so the result holds the whole parsed list in its original order.
     */
    private void filterBalancedDietRecipes(List<RecipeHitsForFragment> mRecipeList) {
        list = new ArrayList<>();
        for (int i = 0; i < mRecipeList.size(); i++) {
            RecipeHitsForFragment hit = mRecipeList.get(i);
            List<String> healthLabels = hit.getRecipe().healthLabels;
            List<String> mealType = hit.getRecipe().mealType;
            hit.getRecipe().getDietLabels();
            hit.getRecipe().getCuisineType();
            list.add(hit);
        }
        SeeMoreAdapter adapter = new SeeMoreAdapter(this, list);
        adapter.setClickListener(DietPlanCreaterActivity.this);
        adapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(adapter);
    }

    private void filterHighProteinRecipes(List<RecipeHitsForFragment> mRecipeList) {
        list = new ArrayList<>();
        for (int i = 0; i < mRecipeList.size(); i++) {
            RecipeHitsForFragment hit = mRecipeList.get(i);
            List<String> healthLabels = hit.getRecipe().healthLabels;
            List<String> dietLabels = hit.getRecipe().getDietLabels();
            // The selection rests on the High-Protein label appearing in either list.
            if (healthLabels.contains("High-Protein") || dietLabels.contains("High-Protein")) {
                list.add(hit);
            }
        }
        SeeMoreAdapter adapter = new SeeMoreAdapter(this, list);
        adapter.setClickListener(DietPlanCreaterActivity.this);
        adapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(adapter);
    }

    /**
     * Selects by recipe name: the label is lower-cased first, so "Greek Salad" and "SALAD Bowl"
     * both pass, as does any word that merely contains salad.
     */
    private void filterSaladRecipes(List<RecipeHitsForFragment> mRecipeList) {
        list = new ArrayList<>();
        for (int i = 0; i < mRecipeList.size(); i++) {
            RecipeHitsForFragment hit = mRecipeList.get(i);
            if (hit.getRecipe().getLabel().toLowerCase().contains("salad")) {
                list.add(hit);
            }
        }
        SeeMoreAdapter adapter = new SeeMoreAdapter(this, list);
        adapter.setClickListener(DietPlanCreaterActivity.this);
        adapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(adapter);
    }

    /**
     * Lower-cased substring test on the name, so besides "Egg" it also matches words such as
     * "Eggplant".
     */
    private void filterEggRecipes(List<RecipeHitsForFragment> mRecipeList) {
        list = new ArrayList<>();
        for (int i = 0; i < mRecipeList.size(); i++) {
            RecipeHitsForFragment hit = mRecipeList.get(i);
            if (hit.getRecipe().getLabel().toLowerCase().contains("egg")) {
                list.add(hit);
            }
        }
        SeeMoreAdapter adapter = new SeeMoreAdapter(this, list);
        adapter.setClickListener(DietPlanCreaterActivity.this);
        adapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(adapter);
    }

    /**
     * Both limits are strict: a recipe with 9 ingredient lines and a total time of 5 is kept,
     * while 10 lines or a time of 10 excludes it. A total time of 0 also passes the time test.
     */
    private void filterQuickAndEasyRecipes(List<RecipeHitsForFragment> mRecipeList) {
        list = new ArrayList<>();
        for (int i = 0; i < mRecipeList.size(); i++) {
            RecipeHitsForFragment hit = mRecipeList.get(i);
            if (hit.getRecipe().ingredientLines.size() < 10 && hit.getRecipe().getTotalTime() < 10) {
                list.add(hit);
            }
        }
        SeeMoreAdapter adapter = new SeeMoreAdapter(this, list);
        adapter.setClickListener(DietPlanCreaterActivity.this);
        adapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(adapter);
    }

    private void filterLowCalorieRecipes(List<RecipeHitsForFragment> mRecipeList) {
        list = new ArrayList<>();
        for (int i = 0; i < mRecipeList.size(); i++) {
            RecipeHitsForFragment hit = mRecipeList.get(i);
            int serves = Math.max(1, (int) hit.getRecipe().getYield());
            // Both operands are ints, so the result is truncated. For example, 1000 calories with
            // a yield of 4.0 gives 250, which is kept. A yield of 2.5 is cast to 2 first. A yield
            // below 1 counts as 1, so the division never divides by 0.
            int perServeCalories = ((int) hit.getRecipe().calories) / serves;
            // Both bounds are exclusive: 1400 calories over a yield of 4 gives exactly 350 and is
            // dropped, as is any per-serving value of 100 or less.
            if (perServeCalories < 350 && perServeCalories > 100) {
                list.add(hit);
            }
        }
        SeeMoreAdapter adapter = new SeeMoreAdapter(this, list);
        adapter.setClickListener(DietPlanCreaterActivity.this);
        adapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(adapter);
    }


    /**
     * Exact-string match on "Vegan" in either label list; the pescatarian and immune filters below
     * follow the same pattern with their own label.
     */
    private void filterVeganRecipes(List<RecipeHitsForFragment> mRecipeList) {
        list = new ArrayList<>();
        for (int i = 0; i < mRecipeList.size(); i++) {
            RecipeHitsForFragment hit = mRecipeList.get(i);
            List<String> healthLabels = hit.getRecipe().healthLabels;
            List<String> dietLabels = hit.getRecipe().getDietLabels();
            if (healthLabels.contains("Vegan") || dietLabels.contains("Vegan")) {
                list.add(hit);
            }
        }
        SeeMoreAdapter adapter = new SeeMoreAdapter(this, list);
        adapter.setClickListener(DietPlanCreaterActivity.this);
        adapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(adapter);
    }

    private void filterPescatarianRecipes(List<RecipeHitsForFragment> mRecipeList) {
        list = new ArrayList<>();
        for (int i = 0; i < mRecipeList.size(); i++) {
            RecipeHitsForFragment hit = mRecipeList.get(i);
            List<String> healthLabels = hit.getRecipe().healthLabels;
            List<String> dietLabels = hit.getRecipe().getDietLabels();
            if (healthLabels.contains("Pescatarian") || dietLabels.contains("Pescatarian")) {
                list.add(hit);
            }
        }
        SeeMoreAdapter adapter = new SeeMoreAdapter(this, list);
        adapter.setClickListener(DietPlanCreaterActivity.this);
        adapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(adapter);
    }


    /**
     * Same shape as the vegan filter, selecting on "Immuno-Supportive"; onCreate uses it for both
     * the immune and Mediterranean types.
     */
    private void filterImmuneSupported(List<RecipeHitsForFragment> mRecipeList) {
        list = new ArrayList<>();
        for (int i = 0; i < mRecipeList.size(); i++) {
            RecipeHitsForFragment hit = mRecipeList.get(i);
            List<String> healthLabels = hit.getRecipe().healthLabels;
            List<String> dietLabels = hit.getRecipe().getDietLabels();
            if (healthLabels.contains("Immuno-Supportive") || dietLabels.contains("Immuno-Supportive")) {
                list.add(hit);
            }
        }
        SeeMoreAdapter adapter = new SeeMoreAdapter(this, list);
        adapter.setClickListener(DietPlanCreaterActivity.this);
        adapter.setIsLocal(true);
        mRecyclerViewAllRecipe.setAdapter(adapter);
    }

    /**
     * Reads one fixed asset file whole and decodes it as UTF-8, returning null instead of throwing
     * when opening or reading fails.
     */
    public String loadJSONFromAsset() {
        AppLocaleHandler.getContinentAssetFileTypicalRecipes(getApplicationContext());
        String jsonString;
        try {
            jsonString = "low_carb_diet_plan_african.json";
            InputStream is = getAssets().open(jsonString);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            jsonString = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return jsonString;
    }

    /**
     * Installs mToolbar as the support action bar, so getSupportActionBar is non-null on the next
     * line. The up arrow it enables triggers the navigation listener set in onCreate.
     */
    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.all_recipes));
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.green_dark));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Lays items out in a two-column grid. The context argument is used only for the divider
     * decoration, while the layout manager is built on this activity. setHasFixedSize(false) lets
     * the view re-measure when the adapter's content changes size.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        gridLayoutManager = new GridLayoutManager(DietPlanCreaterActivity.this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // vertical divider orientation
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Builds a query map whose keys keep insertion order. The diet entry follows the stored macros
     * index (0 balanced, 1 low-fat, 2 high-protein, 3 low-carb, any other index none). Diet and
     * health are both removed before returning, so the result never holds either key. Calling this
     * also hides the load-more button.
     */
    private Map<String, String> getMap(String query) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("q", "");

        mButtonLoadMore.setVisibility(View.GONE);
        if (Prefs.getMacrosIndex(this) == 0) {
            map.put("diet", "balanced");
        } else if (Prefs.getMacrosIndex(this) == 1) {
            map.put("diet", "low-fat");
        } else if (Prefs.getMacrosIndex(this) == 2) {
            map.put("diet", "high-protein");
        } else if (Prefs.getMacrosIndex(this) == 3) {
            map.put("diet", "low-carb");
        }

        map.put("app_id", "YOUR_APP_ID");
        map.put("app_key", "YOUR_APP_KEY");
        map.put("from", "0");
        map.put("to", "100");
        map.put("time", "1-60");
        map.put("ingr", "13");
        map.put("health", "vegetarian");
        Prefs.getNationality(getApplicationContext());
        map.put("cuisineType", "indian");
        map.put("chronic[PCOS]", "3");
        map.put("type", "public");
        map.put("imageSize", "LARGE");

        map.remove("diet");
        map.remove("health");
        return map;
    }

    /**
     * Collects health labels from the food-type preference, nationality and macros index, then
     * joins them with "&health=", so ["vegetarian", "gluten-free"] becomes
     * "vegetarian&health=gluten-free". Nationality tests are case-sensitive contains checks, so
     * "african" is matched in lower case while the other names are capitalised.
     */
    private String getHealth() {
        List<String> rows = new ArrayList<>();
        if (Prefs.getMacrosIndex(getApplicationContext()) == 4) {
            // Because && binds tighter than ||, and the enclosing check already fixes the index at
            // 4, this adds keto-friendly unless the nationality contains "Middle Eastern" and the
            // type is breakfast. The type field must be non-null here.
            if (!Prefs.getNationality(this).contains("Middle Eastern") || Prefs.getMacrosIndex(this) != 4 && Prefs.getMacrosIndex(this) != 3 || !type.toLowerCase().equals("breakfast")) {
                rows.add("keto-friendly");
            }
        }
        // A null or empty food type is treated as vegetarian and written back to mFoodType as
        // "veg", so later calls take the veg branch.
        if (mFoodType != null && !mFoodType.equals("")) {
            if (mFoodType.equals("veg")) {
                rows.add("vegetarian");
                rows.add("gluten-free");
                TextUtils.join("&health=", rows);
            } else if (mFoodType.equals("non-veg")) {
                // Nationalities in this set, or a macros index of 0 or 2, go to the tailored chain
                // below; any other combination gets the long list in the outer else. In the chain
                // the first matching case wins. An Indian preference with index 2 matches none of
                // the specific cases and receives the nine-label default list.
                if (Prefs.getNationality(this).contains("French") || Prefs.getNationality(this).contains("Italian") || Prefs.getNationality(this).contains("Middle Eastern") || Prefs.getNationality(this).contains("african") || Prefs.getNationality(this).contains("Indian") || Prefs.getNationality(this).contains("Asian") || Prefs.getMacrosIndex(this) == 2 || Prefs.getMacrosIndex(this) == 0) {
                    if (Prefs.getNationality(this).contains("Indian") && (Prefs.getMacrosIndex(this) == 0 || Prefs.getMacrosIndex(this) == 3 || Prefs.getMacrosIndex(this) == 4)) {
                        rows.add("sesame-free");
                    } else if ((Prefs.getNationality(this).contains("Asian") || Prefs.getNationality(this).contains("Asian") || Prefs.getNationality(this).contains("african")) && Prefs.getMacrosIndex(this) == 0) {
                        rows.add("crustacean-free");
                        rows.add("gluten-free");
                    } else if (Prefs.getNationality(this).contains("Middle Eastern") && (Prefs.getMacrosIndex(this) == 4 || Prefs.getMacrosIndex(this) == 3 || Prefs.getMacrosIndex(this) == 0) && mFoodType.equals("non-veg")) {
                        rows.add("crustacean-free");
                        rows.add("gluten-free");
                    } else if (Prefs.getNationality(this).contains("French") && (Prefs.getMacrosIndex(this) == 4 || Prefs.getMacrosIndex(this) == 3 || Prefs.getMacrosIndex(this) == 0) && mFoodType.equals("non-veg")) {
                        rows.add("crustacean-free");
                        rows.add("gluten-free");
                    } else if (Prefs.getNationality(this).contains("Italian") && (Prefs.getMacrosIndex(this) == 4 || Prefs.getMacrosIndex(this) == 3 || Prefs.getMacrosIndex(this) == 0) && mFoodType.equals("non-veg")) {
                        rows.add("crustacean-free");
                        rows.add("gluten-free");
                    } else {
                        rows.add("wheat-free");
                        rows.add("dairy-free");
                        rows.add("crustacean-free");
                        rows.add("pork-free");
                        rows.add("red-meat-free");
                        rows.add("tree-nut-free");
                        rows.add("gluten-free");
                        rows.add("no-oil-added");
                        rows.add("sugar-conscious");
                    }
                } else {
                    // Reached for a non-veg preference whose nationality contains none of the
                    // listed names and whose macros index is neither 0 nor 2. It yields fifteen
                    // labels, plus keto-friendly added earlier when the index is 4.
                    rows.add("dairy-free");
                    rows.add("crustacean-free");
                    rows.add("shellfish-free");
                    rows.add("wheat-free");
                    rows.add("pork-free");
                    rows.add("red-meat-free");
                    rows.add("gluten-free");
                    rows.add("celery-free");
                    rows.add("lupine-free");
                    rows.add("fodmap-free");
                    rows.add("sesame-free");
                    rows.add("mollusk-free");
                    rows.add("sugar-conscious");
                    rows.add("tree-nut-free");
                    rows.add("peanut-free");
                }
                TextUtils.join("&health=", rows);
            } else if (mFoodType.equals("vegan")) {
                rows.add("vegan");
                TextUtils.join("&health=", rows);
            } else if (mFoodType.equals("pescatarian")) {
                rows.add("pescatarian");
                rows.add("crustacean-free");
                TextUtils.join("&health=", rows);
            }
        } else {
            rows.add("vegetarian");
            mFoodType = "veg";
            TextUtils.join("&health=", rows);
        }

        return TextUtils.join("&health=", rows);
    }

    /**
     * Shows or dismisses a progress dialog through the injected handler, separate from the
     * layout's progressBar.
     */
    @Override
    public void showProgress(boolean show) {
        if (show) {
            mProgressDialogHandler.showProgressDialog(this);
        } else {
            mProgressDialogHandler.dismissDialog();
        }
    }

    /**
     * A null response shows the placeholder and hides load-more. Otherwise the fetched hits are
     * appended to mRecipeList, which already holds the parsed asset recipes, and the grid is
     * rebuilt from that whole combined list. This adapter is not marked local. mFrom and mTo each
     * advance by 100, so after two successes they read 200 and 300.
     */
    @Override
    public void onSuccess(RecipeResponseForFragment response) {
        if (response != null) {
            counter++;
            mFrom = mFrom + 100;
            mTo = mTo + 100;
            Prefs.getNationality(getApplicationContext());
            mRecipeList.addAll(response.hits);
            if (mRecipeList.size() > 0) {

                // Load-more is hidden when the combined list has fewer than 20 entries, for
                // example 15; at 20 or more its visibility is left unchanged.
                if (mRecipeList.size() < 20) {
                    mButtonLoadMore.setVisibility(View.GONE);
                }

                SeeMoreAdapter adapter = new SeeMoreAdapter(this, mRecipeList);
                adapter.setClickListener(DietPlanCreaterActivity.this);
                List<String> strings = new ArrayList<>();
                mRecyclerViewAllRecipe.setAdapter(adapter);

                if (mFrom.equals("61")) {
                    mButtonLoadMore.setVisibility(View.GONE);
                }

            } else {
                // An empty combined list shows the same placeholder as a null response.
                mPlaceHolderLayout.setVisibility(View.VISIBLE);
                mButtonLoadMore.setVisibility(View.GONE);
            }
        } else {
            mPlaceHolderLayout.setVisibility(View.VISIBLE);
            mButtonLoadMore.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a new list without recipes whose lower-cased name contains any of the listed words,
     * or whose total weight is under 100; the input list is not modified. The tests are
     * substrings, so "Boiled Eggs" is dropped by the "oil" test, while a weight of exactly 100 is
     * kept.
     */
    private List<RecipeHitsForFragment> removeRecipesMoreFat(List<RecipeHitsForFragment> lunchList) {
        List<RecipeHitsForFragment> hits = new ArrayList<>();
        for (int i = 0; i < lunchList.size(); i++) {
            RecipeHitsForFragment hit = lunchList.get(i);
            RecipeHitsDetail detail = hit.getRecipe();
            boolean flag = false;
            if (detail.getLabel().toLowerCase().contains("chicken bouillon")) {
                flag = false;
            } else if (detail.getLabel().toLowerCase().contains("oil recipes")) {
                flag = false;
            } else if (detail.getLabel().toLowerCase().contains("dressing")) {
                flag = false;
            } else if (detail.getLabel().toLowerCase().contains("oil")) {
                flag = false;
            } else if (detail.getLabel().toLowerCase().contains("masala")) {
                flag = false;
            } else if (detail.getLabel().toLowerCase().contains("pumpkin seeds")) {
                flag = false;
            } else if (detail.getLabel().toLowerCase().contains("blend")) {
                flag = false;
            } else if (detail.getLabel().toLowerCase().contains("seeds")) {
                flag = false;
            } else if (detail.getLabel().toLowerCase().contains("baharat")) {
                flag = false;
            } else if (detail.getLabel().toLowerCase().contains("powder")) {
                flag = false;
            } else if (lunchList.get(i).getRecipe().getTotalWeight() < 100)
                flag = false;
            else
                flag = true;

            if (flag) {
                hits.add(hit);
            }
        }

        return hits;
    }

    /**
     * Hides the soft keyboard again each time the screen returns to the foreground, using the
     * focused view's window token as onCreate does.
     */
    @Override
    protected void onResume() {
        super.onResume();
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Round-trips the item through Gson JSON to build the detail screen's Hits and
     * RecipeResponseNew objects, so only fields whose names match between the model classes carry
     * over. The position indexes the list field, so it must come from an adapter built on that
     * same list.
     */
    @Override
    public void itemClicked(View view, int position, ImageView mImageFood) {
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        String json = gson.toJson(list.get(position));
        RecipeResponseNew recipeNew = gson.fromJson(gson.toJson(list.get(position).getRecipe()), RecipeResponseNew.class);
        Hits hit = gson.fromJson(json, Hits.class);
        bundle.putSerializable("recipe", recipeNew);
        bundle.putSerializable("hits", hit);
        bundle.putBoolean("is_pro_recipe", false);
        bundle.putString("tag", getIntent().getStringExtra("tag"));
        bundle.putString("Image_name", ViewCompat.getTransitionName(mImageFood));
        // Reuses the incoming intent rather than a new one, so its existing extras, such as
        // type_of_recipe and tag, travel on to the detail activity with the bundle.
        Intent goToNext = getIntent();
        goToNext.setClass(getApplicationContext(), RecipeDetailNewActivity.class);
        goToNext.putExtras(bundle);

        // The shared-element transition pairs the tapped image with its transition name, which is
        // also passed as Image_name so the detail screen can use the same name.
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(DietPlanCreaterActivity.this,
                        mImageFood,
                        ViewCompat.getTransitionName(mImageFood));
        startActivity(goToNext, options.toBundle());

    }

    /**
     * Presenter callbacks that this screen takes no action on.
     */
    @Override
    public void listFetched(List<RecipeHitsForFragment> recipeList) {
    }

    @Override
    public void savedRecipes(List<RecipeHitsForFragment> recipeList) {
    }

    /**
     * Any failure hides load-more and shows the placeholder; the message argument is ignored.
     */
    @Override
    public void onFailed(String String) {
        mButtonLoadMore.setVisibility(View.GONE);
        mPlaceHolderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Wraps the base context with ViewPump, so views inflated by this activity pass through its
     * interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private boolean isFilter;


    /**
     * Recipes currently shown by a filter method; itemClicked reads from it by position. It stays
     * null until a filter runs.
     */
    private List<RecipeHitsForFragment> list;

    @Inject
    SeeMorePresenter mAllRecipePresenter;
    private boolean loading = true;
    private int mPage = 0;
    private Button mButtonLoadMore;
    /**
     * Paging offsets that onSuccess advances by 100 each; mFrom starts at 0 and mTo at 100.
     */
    private Integer mFrom = 0;
    private Integer mTo = 100;
    private int counter = 0;
    private LinearLayoutManager staggeredGridLayoutManager;
    @Inject
    ProgressDialogHandler mProgressDialogHandler;
    private RecyclerView mRecyclerViewAllRecipe;
    private AllRecipeRecyclerViewAdapter mRecyclerViewAdapter;
    private LinearLayout mPlaceHolderLayout;
    /**
     * Starts empty and is replaced in onCreate by the Gson parse of the asset; onSuccess appends
     * to whichever list it then holds.
     */
    private List<RecipeHitsForFragment> mRecipeList = new ArrayList<>();
    private List<RecipeHitsForFragment> mRecipeListForSearch = new ArrayList<>();
}
