/*
 * Shows a two-column grid of recipes for one recipe category, fetched through SeeMorePresenter
 * with a query map. onCreate decodes that map from the launching intent's JSON "map" extra, then
 * rewrites it from the intent's flags, the type_of_recipe extra and the stored food type,
 * nationality and macros index. The presenter answers through onSuccess, savedRecipes, onFailed
 * and showProgress. onSuccess and savedRecipes both pass the hits through filterRecipes, replace
 * and shuffle recipeList, and attach a new SeeMoreAdapter over it. Load More reuses the same map
 * object, so every filter set in onCreate stays while only the from/to window changes.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.adapters.SeeMoreAdapter;

import com.jalrorex.healthydiet.model.RecipeResponseForFragment;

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
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.SeeMorePresenter;
import com.jalrorex.healthydiet.utils.ProgressBarHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.jalrorex.healthydiet.network.NetworkHelper;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Receives the presenter's results as its MainPresenterView and grid taps as the adapter's
 * ClickListener.
 */
public class SeeMoreActivity extends AppCompatActivity implements SeeMorePresenter.MainPresenterView, ClickListener {

    /**
     * Must already be injected when onCreate reaches setMainPresenterView, since that call is made
     * on it directly.
     */
    @Inject
    SeeMorePresenter presenter;

    @Inject
    ProgressBarHandler loadingIndicator;
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    private RecyclerView recipeRecyclerView;

    /**
     * The list handed to every SeeMoreAdapter built here, so a tapped position indexes straight
     * into it.
     */
    private List<RecipeHitsForFragment> recipeList = new ArrayList<>();
    private List<RecipeHitsForFragment> recipeListFiltered = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private Toolbar toolbar;
    private ProgressBar progressBar;
    private EditText search_food_txt;
    private Button btnLoadMore;
    private LinearLayout ll_place_holder;
    private String typeOfRecipe, typeOfFood;
    private int pageIndex = 0;
    private boolean isFirstLoad = true;
    /**
     * Current paging window as strings, compared in onLoadMoreClicked and onSuccess. onCreate
     * writes "0"/"100" into the map itself rather than reading these fields.
     */
    private String from = "0";
    private String to = "100";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(getResources().getColor(R.color.green_dark));
        ErrorReporter.installUncaughtHandler(this);
        setContentView(R.layout.all_recipe_layout);

        View view = this.getCurrentFocus();
        // hide the keyboard
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        setupToolbar();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        search_food_txt = (EditText) findViewById(R.id.search_food_edittext);
        ll_place_holder = (LinearLayout) findViewById(R.id.place_holder_layout);
        recipeRecyclerView = findViewById(R.id.all_recipe_recycler_view);
        btnLoadMore = (Button) findViewById(R.id.load_more);
        // The layout manager and decoration are set here, before any result arrives, so each
        // adapter set later only swaps the contents.
        setupRecyclerView(recipeRecyclerView, this);
        // Registered before the first getAllTopRatedRecipes call below, so the presenter has a
        // view to call back.
        presenter.setMainPresenterView(this);
        // Expected to be present: every path after this calls equals on it, and the non-immune
        // path always reaches the "low-fat" check.
        typeOfRecipe = getIntent().getStringExtra("type_of_recipe");

        // buildHealthFilter may overwrite this field with "veg" when it is null or empty.
        typeOfFood = Prefs.getFoodType(this);

        String searchMap = getIntent().getStringExtra("map");

        // The TypeToken gives Gson the generic map type, so it builds a LinkedHashMap that keeps
        // the JSON's key order. Gson returns null for a null string, so the "map" extra is
        // required before the put calls below.
        Type type = new TypeToken<LinkedHashMap<String, String>>() {
        }.getType();

        Map<String, String> map = new Gson().fromJson(searchMap, type);

        boolean isGreen = getIntent().getBooleanExtra("is_search_with_query", false);
        boolean isDiet = getIntent().getBooleanExtra("is_diet", false);
        boolean isMealType = getIntent().getBooleanExtra("is_meal_type", false);
        // Immune green search: the health value carries a second label after "&health=", the same
        // joined form buildHealthFilter returns. This branch sets no from/to, so the window is
        // whatever the JSON held.
        if (isGreen && typeOfRecipe.equals("immune")) {
            map.put("calories", "150-500");
            map.remove("health");
            map.put("health", "immuno-supportive&health=vegetarian");
            presenter.getAllTopRatedRecipes(SeeMoreActivity.this, map, typeOfRecipe);
        } else {

            // Green searches other than "immune". The first branch blanks "q" and then sets it
            // only for detox, eggs or salad; any other type keeps an empty "q".
            if (isGreen) {
                if (!typeOfRecipe.equals("low-calorie") && !typeOfRecipe.equals("quick")) {
                    getIntent().getStringExtra("type_of_recipe");

                    map.put("q", "");
                    // Detox strips cuisine, diet and meal type and fixes health to vegetarian. The
                    // nationality step below can still put cuisineType back.
                    if (typeOfRecipe.equals("detox")) {
                        map.put("q", "detox");
                        map.remove("cuisineType");
                        map.remove("diet");
                        map.remove("mealType");
                        map.put("health", "vegetarian");
                    } else if (typeOfRecipe.equals("eggs") || typeOfRecipe.equals("salad")) {
                        map.put("q", typeOfRecipe);
                    }
                } else if (typeOfRecipe.equals("low-calorie")) {
                    map.put("calories", "50-300");
                } else if (typeOfRecipe.equals("quick")) {
                    // "quick" caps ingredients at 10 and time at 1-30; "low-calorie" instead
                    // limits calories to 50-300.
                    map.put("ingr", "10");
                    map.put("time", "1-30");
                }

            } else if (isMealType) {
                // Requires a "diet" key in the decoded map, since get's result is dereferenced.
                // For high-protein or balanced diets, ingredient and calorie limits are dropped
                // and time is set to 1-70.
                if (map.get("diet").equals("high-protein") || map.get("diet").equals("balanced")) {
                    String healthRel = buildHealthFilter();

                    map.remove("ingr");
                    map.remove("calories");
                    map.put("time", "1-70");
                    map.put("health", healthRel);
                }

                // Runs for every meal type and overwrites the health value put above. If
                // typeOfFood started empty, the first call switched it to "veg", so this call
                // returns the vegetarian and gluten-free labels instead of the first result.
                String healthRel = buildHealthFilter();

                map.put("mealType", typeOfRecipe);
                map.put("health", healthRel);
            } else if (isDiet) {
                // Diet screen: high-protein and balanced get health labels in place of ingredient
                // and calorie limits. Any other type is sent as the diet value itself.
                if (typeOfRecipe.equals("high-protein") || typeOfRecipe.equals("balanced")) {

                    String healthRel = buildHealthFilter();

                    map.remove("ingr");
                    map.remove("calories");
                    map.put("health", healthRel);
                } else {
                    map.put("diet", typeOfRecipe);
                }
            }

            // Applies to every non-immune path. For example, Italian with macros index 4 gives
            // cuisineType "Italian&cuisineType=Mediterranean", which packs two cuisine values into
            // one entry.
            if (Prefs.getNationality(this).contains("Middle Eastern") || Prefs.getNationality(this).contains("Italian") || Prefs.getNationality(this).contains("Middle Eastern")) {
                if (Prefs.getMacrosIndex(this) == 4 || Prefs.getMacrosIndex(this) == 3) {
                    map.put("cuisineType", Prefs.getNationality(getApplicationContext()) + "&cuisineType=" + "Mediterranean");
                }
            }
            // Runs after the nationality step, so low-fat never keeps a cuisine filter, even a
            // Mediterranean one added just above.
            if (typeOfRecipe.equals("low-fat")) {
                map.remove("cuisineType");
            }
            // First window of results. Load More later overwrites these two keys in the same map.
            map.put("from", "0");
            map.put("to", "100");
            presenter.getAllTopRatedRecipes(SeeMoreActivity.this, map, typeOfRecipe);
        }

        toolbar.setNavigationOnClickListener(this::onBackClicked);

        search_food_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The lambda captures this map, so later pages are fetched with every filter built above.
        findViewById(R.id.load_more).setOnClickListener(v -> onLoadMoreClicked(map, v));
    }

    // Builds the "&health=" joined labels for the user's food type, nationality and macros
    private String buildHealthFilter() {
        // Labels are joined in insertion order with "&health=". For example, macros index 4 with
        // food type "veg" gives "keto-friendly&health=vegetarian&health=gluten-free".
        List<String> health = new ArrayList<>();

        if (Prefs.getMacrosIndex(getApplicationContext()) == 4) {

            // Inside index 4 the middle test is always false, so keto is added unless the
            // nationality contains "Middle Eastern" and the recipe type is breakfast.
            if (!Prefs.getNationality(this).contains("Middle Eastern") || (Prefs.getMacrosIndex(this) != 4 && Prefs.getMacrosIndex(this) != 3) || !typeOfRecipe.toLowerCase().equals("breakfast")) {
                health.add("keto-friendly");
            }
        }

        // Stays null when typeOfFood is a non-empty value other than veg, non-veg, vegan or
        // pescatarian. Any keto label gathered above is then dropped, and null is returned.
        String healthRel = null;
        if (typeOfFood != null && !typeOfFood.equals("")) {
            if (typeOfFood.equals("veg")) {
                health.add("vegetarian");
                health.add("gluten-free");
                healthRel = TextUtils.join("&health=", health);
            } else if (typeOfFood.equals("non-veg")) {
                // Non-veg users reach the tailored lists only through a listed nationality or
                // macros index 2 or 0. Everyone else gets the fifteen-label list below.
                if (Prefs.getNationality(this).contains("French") || Prefs.getNationality(this).contains("Italian") || Prefs.getNationality(this).contains("Middle Eastern") || Prefs.getNationality(this).contains("african") || Prefs.getNationality(this).contains("Indian") || Prefs.getNationality(this).contains("Asian") || Prefs.getMacrosIndex(this) == 2 || Prefs.getMacrosIndex(this) == 0) {
                    // The first matching nationality wins. For example, Indian with index 3 gets
                    // only sesame-free, while Indian with index 2 falls through to the seven-label
                    // list.
                    if (Prefs.getNationality(this).contains("Indian") && (Prefs.getMacrosIndex(this) == 0 || Prefs.getMacrosIndex(this) == 3 || Prefs.getMacrosIndex(this) == 4)) {
                        health.add("sesame-free");
                    } else if ((Prefs.getNationality(this).contains("Asian") || Prefs.getNationality(this).contains("Asian") || Prefs.getNationality(this).contains("african")) && Prefs.getMacrosIndex(this) == 0) {
                        health.add("crustacean-free");
                        health.add("gluten-free");
                    } else if (Prefs.getNationality(this).contains("Middle Eastern") && (Prefs.getMacrosIndex(this) == 4 || Prefs.getMacrosIndex(this) == 3 || Prefs.getMacrosIndex(this) == 0)) {
                        if (typeOfFood.equals("non-veg")) {
                            health.add("crustacean-free");
                            health.add("gluten-free");
                        }
                    } else if (Prefs.getNationality(this).contains("French") && (Prefs.getMacrosIndex(this) == 4 || Prefs.getMacrosIndex(this) == 3 || Prefs.getMacrosIndex(this) == 0)) {
                        if (typeOfFood.equals("non-veg")) {
                            health.add("crustacean-free");
                            health.add("gluten-free");

                        }
                    } else if (Prefs.getNationality(this).contains("Italian") && (Prefs.getMacrosIndex(this) == 4 || Prefs.getMacrosIndex(this) == 3 || Prefs.getMacrosIndex(this) == 0)) {
                        if (typeOfFood.equals("non-veg")) {
                            health.add("crustacean-free");
                            health.add("gluten-free");


                        }
                    } else {
                        health.add("dairy-free");
                        health.add("crustacean-free");
                        health.add("pork-free");
                        health.add("red-meat-free");
                        health.add("tree-nut-free");
                        health.add("gluten-free");
                        health.add("sugar-conscious");
                    }
                } else {

                    health.add("dairy-free");
                    health.add("crustacean-free");
                    health.add("shellfish-free");
                    health.add("wheat-free");
                    health.add("pork-free");
                    health.add("red-meat-free");
                    health.add("gluten-free");
                    health.add("celery-free");
                    health.add("lupine-free");
                    health.add("fodmap-free");
                    health.add("sesame-free");
                    health.add("mollusk-free");

                    health.add("sugar-conscious");
                    health.add("tree-nut-free");
                    health.add("peanut-free");
                }
                healthRel = TextUtils.join("&health=", health);

            } else if (typeOfFood.equals("vegan")) {
                health.add("vegan");
                healthRel = TextUtils.join("&health=", health);

            } else if (typeOfFood.equals("pescatarian")) {
                health.add("pescatarian");
                health.add("crustacean-free");

                healthRel = TextUtils.join("&health=", health);

            }

        } else {
            health.add("vegetarian");
            // Writes the field as a side effect, so any later call in the same onCreate takes the
            // "veg" branch.
            typeOfFood = "veg";
            healthRel = TextUtils.join("&health=", health);

        }

        return healthRel;
    }

    /**
     * Wired to the toolbar's navigation icon in onCreate.
     */
    private void onBackClicked(View view) {
        finish();
    }

    private void onLoadMoreClicked(Map<String, String> map, View view) {
        // Only a current value of "41" moves to 61-80. Any other value, including the initial "0",
        // gives 41-60. An offline press neither moves the window nor fetches anything.
        if (!NetworkHelper.isOnline(this))
            return;
        if (from.equals("41")) {
            from = "61";
            to = "80";
        } else {
            from = "41";
            to = "60";
        }

        // Checked again after the window has already moved.
        if (NetworkHelper.isOnline(this)) {
            // Each page replaces the grid rather than appending, because onSuccess clears
            // recipeList.
            map.put("from", from);
            map.put("to", to);
            presenter.getAllTopRatedRecipes(this, map, typeOfRecipe);
        }
    }

    /**
     * Builds a new list in the input's order and leaves the input untouched. Label matches are
     * case-insensitive, because each label is lower-cased before the substring tests.
     */
    private List<RecipeHitsForFragment> filterRecipes(List<RecipeHitsForFragment> recipes) {
        List<RecipeHitsForFragment> recipeList = new ArrayList<>();

        for (int i = 0; i < recipes.size(); i++) {
            RecipeHitsForFragment recipe = recipes.get(i);
            RecipeHitsDetail recipeHitsDetail = recipe.getRecipe();
            if (!recipeHitsDetail.getLabel().toLowerCase().contains("chicken bouillon")) {
                if (!recipeHitsDetail.getLabel().toLowerCase().contains("oil recipes")) {
                    if (!recipeHitsDetail.getLabel().toLowerCase().contains("dressing")) {
                        if (!recipeHitsDetail.getLabel().toLowerCase().contains("oil")) {
                            if (!recipeHitsDetail.getLabel().toLowerCase().contains("masala")) {
                                if (!recipeHitsDetail.getLabel().toLowerCase().contains("pumpkin seeds")) {
                                    if (!recipeHitsDetail.getLabel().toLowerCase().contains("blend")) {
                                        if (!recipeHitsDetail.getLabel().toLowerCase().contains("seeds")) {
                                            if (!recipeHitsDetail.getLabel().toLowerCase().contains("baharat")) {
                                                if (!recipeHitsDetail.getLabel().toLowerCase().contains("powder")) {
                                                    // Yield is the serving count. Saturated fat is
                                                    // divided by it per serving.
                                                    float recipeCells = recipeHitsDetail.yield;

                                                    if (recipeHitsDetail.getTotalNutrients().getFatSaturated() != null) {

                                                        double totalFat = recipeHitsDetail.getTotalNutrients().getFatSaturated().getQuantity();

                                                        // For example, 45 g over a yield of 4 is 11.25 and
                                                        // is kept, while over a yield of 2 it is 22.5 and is
                                                        // dropped. A zero yield gives Infinity or NaN, and
                                                        // both fail the test below.
                                                        double perCellFat = totalFat / recipeCells;

                                                        if (perCellFat <= 15)
                                                            recipeList.add(recipe);

                                                    } else {
                                                        // Recipes with no saturated-fat entry pass on their
                                                        // labels alone.
                                                        recipeList.add(recipe);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return recipeList;
    }

    /**
     * Must run before onCreate sets the navigation listener on the toolbar field.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.all_recipes));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.green_dark));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Called once from onCreate. Each call would add one more divider decoration.
     */
    public void setupRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onSuccess(RecipeResponseForFragment searchResponse) {

        // A null response and an empty filtered list both end in the placeholder with Load More
        // hidden.
        if (searchResponse != null) {

            Prefs.getNationality(getApplicationContext());
            List<RecipeHitsForFragment> recipeHitsDetail = searchResponse.hits;
            List<RecipeHitsForFragment> recipeHitsDetails = filterRecipes(recipeHitsDetail);

            // The fetched recipes are the query's whole list; their stored copy may have reached
            // savedRecipes first, so they replace what is shown.
            recipeList.clear();
            recipeList.addAll(recipeHitsDetails);


            // The shuffle runs before the adapter is built over this same list, so positions in
            // itemClicked match what is on screen.
            Collections.shuffle(recipeList);


            if (recipeList.size() > 0) {
                // Fewer than 20 recipes left after filtering hides Load More, even on the first
                // window.
                if (recipeList.size() < 20) {
                    btnLoadMore.setVisibility(View.GONE);
                }
                SeeMoreAdapter adapter = new SeeMoreAdapter(SeeMoreActivity.this, recipeList);
                adapter.setClickListener(this);
                // Reset to an empty list on each load.
                recipeListFiltered = new ArrayList<>();

                recipeRecyclerView.setAdapter(adapter);

                // 61-80 is the last window. Pressing again would wrap back to 41-60, so the button
                // is hidden here.
                if (from.equals("61")) {
                    btnLoadMore.setVisibility(View.GONE);
                }
            } else {
                ll_place_holder.setVisibility(View.VISIBLE);
                btnLoadMore.setVisibility(View.GONE);
            }

        } else {
            ll_place_holder.setVisibility(View.VISIBLE);
            btnLoadMore.setVisibility(View.GONE);
        }

    }

    @Override
    public void savedRecipes(List<RecipeHitsForFragment> hits) {
        // Same filter and rebuild as the first load. An empty result leaves the placeholder
        // untouched. The stored rows are the query's whole list (onSuccess's recipes come back
        // here once stored), so they replace what is shown.
        List<RecipeHitsForFragment> recipeHitsDetails = filterRecipes(hits);

        recipeList.clear();
        recipeList.addAll(recipeHitsDetails);
        Collections.shuffle(recipeList);

        // Unlike onSuccess, this path does not hide Load More for the 61-80 window.
        if (recipeList.size() > 0) {
            if (recipeList.size() < 20) {
                btnLoadMore.setVisibility(View.GONE);
            }
            SeeMoreAdapter adapter = new SeeMoreAdapter(SeeMoreActivity.this, recipeList);
            adapter.setClickListener(this);
            recipeListFiltered = new ArrayList<>();
            recipeRecyclerView.setAdapter(adapter);
        }
    }


    /**
     * Wrapping the base context with ViewPump makes this activity's view inflation pass through
     * ViewPump.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The position indexes recipeList, the list backing the adapter that reported the tap.
     */
    @Override
    public void itemClicked(View view, int position, ImageView shareImageView) {

        Bundle bundle = new Bundle();

        Gson gson = new Gson();

        // The whole hit and its recipe are each sent through a Gson JSON round trip, which maps
        // them onto the detail screen's Hits and RecipeResponseNew types.
        String gs = gson.toJson(recipeList.get(position));

        final String json = gson.toJson(recipeList.get(position).getRecipe());

        final RecipeResponseNew data = gson.fromJson(json, RecipeResponseNew.class);

        Hits hits = gson.fromJson(gs, Hits.class);

        bundle.putSerializable("recipe", data);
        bundle.putSerializable("hits", hits);
        bundle.putBoolean("is_pro_recipe", false);
        bundle.putString("tag", getIntent().getStringExtra("tag"));
        // Reuses this activity's own intent, so its original extras such as "map" and
        // "type_of_recipe" go along with the new bundle. setClass retargets it to the detail
        // screen.
        Intent intent = getIntent();
        intent.setClass(getApplicationContext(), RecipeDetailNewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Driven by the presenter around each fetch.
     */
    @Override
    public void showProgress(boolean isLoading) {
        if (isLoading) {
            loadingIndicator.show(this);
        } else {
            loadingIndicator.hide();
        }
    }

    /**
     * The message is not shown. Only the placeholder and the hidden Load More signal the failure.
     */
    @Override
    public void onFailed(String message) {

        btnLoadMore.setVisibility(View.GONE);
        ll_place_holder.setVisibility(View.VISIBLE);
    }

    /**
     * Recently viewed recipes are not shown on this screen.
     */
    @Override
    public void listFetched(List<RecipeHitsForFragment> recipeHitsForFragments) {
    }

    @Override
    protected void onResume() {
        // Repeats the onCreate keyboard hide every time the activity returns to the foreground,
        // for example coming back from the detail screen.
        super.onResume();

        View view = this.getCurrentFocus();
        // hide the keyboard
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


}
