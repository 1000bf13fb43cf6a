/*
 * Shows a two-column grid of recipes requested through AllRecipePresenter, with the query built
 * from intent extras and saved preferences. onCreate wires up the views, registers this activity
 * as the presenter's view and requests the first batch through getMap. The presenter's callbacks
 * arrive in showProgress, onSuccess and onFailed. onSuccess appends the new hits to mRecipeList,
 * shuffles the whole list and installs a fresh adapter, so after a load-more press old and new
 * hits appear mixed together. Tapping a tile converts that hit with Gson and opens
 * RecipeDetailNewActivity with a shared-element transition on its image.
 */
package com.jalrorex.healthydiet.activities;

import android.app.Activity;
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
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.AllRecipeRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHits;
import com.jalrorex.healthydiet.model.RecipeResponseData;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.network.NetworkHelper;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.AllRecipePresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AllRecipeActivity extends AppCompatActivity implements AllRecipePresenter.AllRecipeView, ClickListener {
    @Inject
    AllRecipePresenter mAllRecipePresenter;
    @Inject
    ProgressDialogHandler mProgressDialogHandler;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    private EditText mSearchFoodEditText;
    private LinearLayout mPlaceHolderLayout;
    private RecyclerView mRecyclerViewAllRecipe;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager staggeredGridLayoutManager;
    private AllRecipeRecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * mRecipeList collects every batch received and is the very list handed to the adapter.
     * itemClicked indexes into it by adapter position, so the two must stay the same object.
     */
    private List<RecipeHits> mRecipeList = new ArrayList<>(), mRecipeListForSearch = new ArrayList<>();
    private Toolbar mToolbar;
    private String type;
    private Button mButtonLoadMore;
    private ProgressBar mProgressBar;
    private boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    private int mPage = 0;
    /**
     * mFrom and mTo are the result window sent as from and to by three of getMap's four branches.
     * The load-more button rewrites them before each further request.
     */
    private String mFrom = "0", mTo = "40", mFoodType;
    private boolean isFilter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(getResources().getColor(R.color.green_dark));
        setContentView(R.layout.all_recipe_layout);
        //this hides keyboard from activity
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        setToolbar();
        MyExceptionHandler.applyException(this);
        mProgressBar = findViewById(R.id.progressBar);
        mSearchFoodEditText = findViewById(R.id.search_food_edittext);
        mPlaceHolderLayout = findViewById(R.id.place_holder_layout);
        mRecyclerViewAllRecipe = findViewById(R.id.all_recipe_recycler_view);
        mButtonLoadMore = findViewById(R.id.load_more);
        setUpRecyclerView(mRecyclerViewAllRecipe, this);
        // Registering first means any callback the presenter makes during or after getAllRecipes
        // reaches this activity.
        mAllRecipePresenter.setAllRecipeView(this);
        type = getIntent().getStringExtra("type_of_recipe");
        // mFoodType is read here because getHealth depends on it, and getHealth may replace an
        // empty value with "veg".
        mFoodType = Prefs.getFoodType(this);
        // The first request uses the starting window 0 to 40, except in the mealtype branch of
        // getMap, which fixes it at 0 to 60.
        mAllRecipePresenter.getAllRecipes(getMap(""));
        mToolbar.setNavigationOnClickListener(view1 -> finish());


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


        // From 41 the window goes to 61-80, and from any other start it goes to 41-60. An offline
        // press neither moves the window nor fetches anything.
        findViewById(R.id.load_more).setOnClickListener(view1 -> {
            if (!NetworkHelper.isOnline(AllRecipeActivity.this))
                return;
            // second page is 41-60, third page is 61-80
            if (mFrom.equals("41")) {
                mFrom = "61";
                mTo = "80";
            } else {
                mFrom = "41";
                mTo = "60";
            }
            if (NetworkHelper.isOnline(AllRecipeActivity.this))
                mAllRecipePresenter.getAllRecipes(getMap(""));
        });
    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.all_recipes));
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.green_dark));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Sets up a two-column grid. The context argument only feeds the divider, while the layout
     * manager always uses this activity.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Builds the recipe search parameters as an insertion-ordered map. It takes exactly one of
     * four branches, checked in this order: a mealtype extra is present, then
     * is_search_with_query, then is_filter, and otherwise a tag-driven search from type_of_recipe.
     * A later put for the same key overwrites the earlier one, which several branches use to set a
     * default and then replace it. Some values already contain "&health=" or "&cuisineType=",
     * which packs several values of a repeated parameter into a single entry.
     */
    private Map<String, String> getMap(String query) {
        String mCalorieFrom = getIntent().getStringExtra("calorie_from");
        String mCalorieTo = getIntent().getStringExtra("calorie_to");
        String mCalorie = getIntent().getStringExtra("nutriets");
        List<String> mHealthArray = getIntent().getStringArrayListExtra("health_array");
        List<String> mDietArray = getIntent().getStringArrayListExtra("diet_array");
        List<String> mAllergiesArray = getIntent().getStringArrayListExtra("allergies_array");
        boolean firstSet = getIntent().getBooleanExtra("is_search_with_query", false);
        String type = getIntent().getStringExtra("mealtype");
        //When coming from filter we need to check filtered possibility
        isFilter = getIntent().getBooleanExtra("is_filter", false);
        Map<String, String> stringMap = new LinkedHashMap<>();


        // In the meal-type branch the window is fixed at 0 to 60 and load more is hidden, so mFrom
        // and mTo are never used here.
        if (type != null) {
            mButtonLoadMore.setVisibility(View.GONE);
            String foodType = Prefs.getFoodType(this);
            stringMap.put("q", "");
            // Macros index 0 to 3 picks a diet label. Any other index sends no diet; index 4
            // instead adds keto-friendly through getHealth.
            if (Prefs.getMacrosIndex(this) == 0) {
                stringMap.put("diet", "balanced");
            } else if (Prefs.getMacrosIndex(this) == 1) {
                stringMap.put("diet", "low-fat");
            } else if (Prefs.getMacrosIndex(this) == 2) {
                stringMap.put("diet", "high-protein");
            } else if (Prefs.getMacrosIndex(this) == 3) {
                stringMap.put("diet", "low-carb");
            }

            stringMap.put("mealType", type);
            stringMap.put("app_id", "YOUR_APP_ID");
            stringMap.put("app_key", "YOUR_APP_KEY");
            stringMap.put("from", "0");
            stringMap.put("to", "60");
            stringMap.put("time", "1-60");
            stringMap.put("ingr", "12");
            stringMap.put("cuisineType", "Indian&cuisineType=Asian");

            // Calories default to 200-700 and narrow to 30-300 for snacks, while index 2
            // (high-protein) gets no calorie range at all. For example, a snack with index 0 ends
            // up with calories=30-300.
            if (Prefs.getMacrosIndex(this) != 2)
                stringMap.put("calories", 200 + "-" + 700);
            if (type.equals("snack") && Prefs.getMacrosIndex(this) != 2)
                stringMap.put("calories", 30 + "-" + 300);

            stringMap.put("health", getHealth());


        } else if (firstSet) {
            if (Prefs.getFoodType(this).equals("veg"))
                stringMap.put("health", "vegetarian");
            String tags = getIntent().getStringExtra("type_of_recipe");
            if (tags.equals("high protein"))
                tags = "weight loss";
            else if (tags.equals("breakfast"))
                tags = "healthy breakfast";
            if (!mFoodType.equals("veg"))
                stringMap.put("q", tags);
            else {
                if (tags.toLowerCase().contains("free"))
                    stringMap.put("q", "");
                else {
                    stringMap.put("q", tags.toLowerCase());
                    stringMap.put("health", "vegetarian");
                }


            }
            stringMap.put("app_id", "YOUR_APP_ID");
            stringMap.put("app_key", "YOUR_APP_KEY");
            stringMap.put("from", mFrom);
            stringMap.put("to", mTo);
            stringMap.put("time", "1-60");
            stringMap.put("ingr", "10");
            String nationality = Prefs.getNationality(this);
            if (nationality != null && !nationality.equals(""))
                stringMap.put("cuisineType", nationality);
            // A tag containing "free" doubles as a health label, with underscores turned into
            // hyphens. For example, "gluten_free" becomes health=gluten-free, which replaces any
            // vegetarian value set above.
            if (tags.toLowerCase().contains("free")) {
                if (tags.contains("_")) {
                    tags = tags.replaceAll("_", "-");
                }
                stringMap.put("health", tags.toLowerCase());
            }


        } else if (isFilter) {
            stringMap.put("q", "");
            // This branch expects the diet_array, health_array, calorie_from and calorie_to extras
            // to be present whenever is_filter is true.
            if (mDietArray.size() > 0) {
                String joinedString = TextUtils.join(",", mDietArray);
                stringMap.put("diet", joinedString);
            }
            stringMap.put("from", mFrom);
            stringMap.put("to", mTo);
            stringMap.put("app_id", "YOUR_APP_ID");
            stringMap.put("app_key", "YOUR_APP_KEY");
            stringMap.put("time", "1-60");
            String nationality = Prefs.getNationality(this);
            if (nationality != null && !nationality.equals(""))
                stringMap.put("cuisineType", nationality);
            stringMap.put("calories", "200-" + 450);


            if (!mCalorieFrom.equals("") && !mCalorieTo.equals(""))
                stringMap.put("calories", mCalorieFrom + "-" + mCalorieTo);
            if (mHealthArray.size() > 0) {
                String joinedString = TextUtils.join("&health=", mHealthArray);
                stringMap.put("health", joinedString);
            } else {
                // With no health labels chosen, an empty or "veg" food type gives vegetarian, and
                // any other value gives pescatarian.
                String foodType = Prefs.getFoodType(this);
                if (foodType.equals("veg") || foodType.equals(""))
                    stringMap.put("health", "vegetarian");
                else
                    stringMap.put("health", "pescatarian");
            }

        } else {


            // In the tag branch, five diet tags send an empty query plus a diet label, and both
            // "low carb" and "low calorie" map to low-carb. Any other tag becomes the free-text
            // query.
            String tags = getIntent().getStringExtra("type_of_recipe");
            // The title is only replaced here, and it is rebuilt on every load-more request. For
            // example, the tag "detox" shows "#DETOX Diet".
            mToolbar.setTitle("#" + tags.toUpperCase() + " Diet");
            if (tags.equals("high protein") || tags.equals("low carb") || tags.equals("low calorie")
                    || tags.equals("low fat") || tags.equals("balanced")
            ) {
                stringMap.put("q", "");
                if (tags.equals("high protein"))
                    stringMap.put("diet", "high-protein");
                else if (tags.equals("low fat")) {
                    stringMap.put("diet", "low-fat");
                } else if (tags.equals("balanced")) {
                    stringMap.put("diet", "balanced");

                } else {
                    stringMap.put("diet", "low-carb");

                }

            } else {
                stringMap.put("q", tags);
            }

            stringMap.put("from", mFrom);
            stringMap.put("to", mTo);
            stringMap.put("time", "1-60");
            stringMap.put("ingr", "10");
            stringMap.put("app_id", "YOUR_APP_ID");
            stringMap.put("app_key", "YOUR_APP_KEY");
            String nationality = Prefs.getNationality(this);
            // Four tags skip the cuisine filter even when a nationality is saved. The "quick and
            // easy healthy" tag also overrides ingr from 10 to 6.
            if (nationality != null && !nationality.equals("")&&!tags.equals("high protein")&&!tags.equals("quick and easy healthy")&&!tags.equals("burn fat") && !tags.equals("detox"))
                stringMap.put("cuisineType", nationality);
            if (tags.equals("quick and easy healthy"))
                stringMap.put("ingr", "6");

            int dailyCalories = Prefs.getDailyCalorieValue(this);
            int mDailyCalories = dailyCalories / (4);

            // In this branch the calorie range is always 200-450.
            stringMap.put("calories", "200-" + 450);
            // An empty food type counts as vegetarian, and every other value except "veg",
            // including vegan or non-veg, maps to pescatarian.
            String foodType = Prefs.getFoodType(this);
            if (foodType.equals("veg"))
                stringMap.put("health", "vegetarian");
            else if (foodType.equals(""))
                stringMap.put("health", "vegetarian");
            else
                stringMap.put("health", "pescatarian");
        }
        return stringMap;
    }

    /**
     * Builds the health value for the meal-type branch: keto-friendly first when the macros index
     * is 4, then one label taken from mFoodType, joined with "&health=". For example, index 4 with
     * veg gives "keto-friendly&health=vegetarian". A null or empty food type defaults to
     * vegetarian and also sets mFoodType to "veg" for later calls. A non-empty value outside the
     * four known ones leaves the result null.
     */
    private String getHealth() {
        List<String> lastVisitedList = new ArrayList<>();
        if (Prefs.getMacrosIndex(getApplicationContext()) == 4) {
            lastVisitedList.add("keto-friendly");
        }
        String joinedString = null;
        if (mFoodType != null && !mFoodType.equals("")) {
            if (mFoodType.equals("veg")) {
                lastVisitedList.add("vegetarian");
                joinedString = TextUtils.join("&health=", lastVisitedList);
            } else if (mFoodType.equals("non-veg")) {
                lastVisitedList.add("non-vegetarian");
                joinedString = TextUtils.join("&health=", lastVisitedList);
            } else if (mFoodType.equals("vegan")) {
                lastVisitedList.add("vegan");
                joinedString = TextUtils.join("&health=", lastVisitedList);
            } else if (mFoodType.equals("pescatarian")) {
                lastVisitedList.add("pescatarian");
                joinedString = TextUtils.join("&health=", lastVisitedList);
            }
        } else {
            lastVisitedList.add("vegetarian");
            mFoodType = "veg";
            joinedString = TextUtils.join("&health=", lastVisitedList);
        }
        return joinedString;
    }


    @Override
    public void showProgress(boolean show) {
        if (show) {
            mProgressDialogHandler.showProgressDialog(AllRecipeActivity.this);
        } else {
            mProgressDialogHandler.dismissDialog();
        }
    }

    @Override
    public void onFailed(String errorString) {
        mButtonLoadMore.setVisibility(View.GONE);
        mPlaceHolderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void listFetched(List<Hits> mRecipeList) {

    }

    @Override
    public void onSuccess(RecipeResponseData mRecipeList) {
        if (mRecipeList != null) {
            String nationality = Prefs.getNationality(getApplicationContext());
            this.mRecipeList.addAll(mRecipeList.getHits());
            // The shuffle also reorders earlier batches, so tiles seen before a load-more press
            // move afterwards.
            Collections.shuffle((List<?>) this.mRecipeList);

            if (this.mRecipeList.size() > 0) {
                // A total under 20 hides the button, and after the 61 to 80 window it is hidden
                // regardless.
                if (this.mRecipeList.size() < 20)
                    mButtonLoadMore.setVisibility(View.GONE);
                // A new adapter over the same list is set on every success, which rebinds the
                // whole grid.
                AllRecipeRecyclerViewAdapter all = new AllRecipeRecyclerViewAdapter(AllRecipeActivity.this, this.mRecipeList);
                all.setClickListener(AllRecipeActivity.this);
                new ArrayList<>();
                mRecyclerViewAllRecipe.setAdapter(all);
                if (mFrom.equals("61"))
                    mButtonLoadMore.setVisibility(View.GONE);
            } else {
                mPlaceHolderLayout.setVisibility(View.VISIBLE);
                mButtonLoadMore.setVisibility(View.GONE);
            }


        } else {
            mPlaceHolderLayout.setVisibility(View.VISIBLE);
            mButtonLoadMore.setVisibility(View.GONE);
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void itemClicked(View view, int position, ImageView imageView) {
        Bundle b = new Bundle();
        Gson gson = new Gson();

        // Conversion of Java Object into JSON String
        String jsonStringData = gson.toJson(mRecipeList.get(position));
        RecipeResponseNew model = gson.fromJson(gson.toJson(mRecipeList.get(position).getRecipe()), RecipeResponseNew.class);
        Hits model1 = gson.fromJson(jsonStringData, Hits.class);
        b.putSerializable("recipe", model);
        b.putSerializable("hits", model1);
        b.putBoolean("is_pro_recipe", false);
        b.putString("tag", getIntent().getStringExtra("tag"));
        // Image_name carries the image's transition name, which the shared-element transition
        // pairs with a view of the same name on the detail screen.
        b.putString("Image_name", ViewCompat.getTransitionName(imageView));
        Intent recipeIntent = getIntent();
        recipeIntent.setClass(getApplicationContext(),
                RecipeDetailNewActivity.class);
        recipeIntent.putExtras(b);
        Activity activity=AllRecipeActivity.this;
        ActivityOptionsCompat sceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                imageView, ViewCompat.getTransitionName(imageView));
        startActivity(recipeIntent, sceneTransitionAnimation.toBundle());
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

}
