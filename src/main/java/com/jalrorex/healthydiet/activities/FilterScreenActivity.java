/*
 * Lets the user build a recipe search from filter grids and a text query, sends it through
 * AllRecipePresenter, and shows the returned hits in a two-column list. Every grid click edits
 * shared state, whether it happens on the screen or in the bottom sheet opened by
 * raiseBottomSheetDialog. That state is one field per single-choice category, mHealthArrayList for
 * health and allergy labels, and mSelectedItemList for the chips. updateSelectedItemAdapter
 * redraws the chips and, when asked, calls getMap to turn that state into request parameters for
 * the presenter. The presenter answers through showProgress, onSuccess and onFailed, and
 * itemClicked opens a detail screen for a tapped hit.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.AllRecipeRecyclerViewAdapter;
import com.jalrorex.healthydiet.adapters.AllergiesGridViewAdapter;
import com.jalrorex.healthydiet.adapters.DietGridViewAdapter;
import com.jalrorex.healthydiet.adapters.HealthGridViewAdapter;
import com.jalrorex.healthydiet.adapters.SelectedItemRecyclerviewAdapter;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.ExpandableHeightGridView;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHits;
import com.jalrorex.healthydiet.model.RecipeResponseData;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.presentar.AllRecipePresenter;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as the presenter's view and as the click listener of the results adapter, so the
 * itemClicked method here is for recipe cards, while chip taps use separate anonymous listeners.
 */
public class FilterScreenActivity extends AppCompatActivity
        implements AllRecipePresenter.AllRecipeView, ClickListener {
    private FloatingActionButton mFilterMoreButton;
    private LinearLayout mPlaceHolderLayout;
    private EditText mRecipeSearchEditText;
    @Inject
    public AllRecipePresenter mAllRecipePresenter;
    private RecyclerView mSelectedItemRecyclerView;
    /**
     * Chips currently shown, in click order. Each single-choice category keeps at most one entry
     * here, because its handler removes the previous value before adding the new one.
     */
    private ArrayList<String> mSelectedItemList = new ArrayList<>();
    /**
     * English diet values taken from diet_array_eng. A grid click reads the same position here
     * while the grid shows diet_array, so both resources must list diets in the same order.
     */
    private String[] dietArray;
    private ScrollView mScrollView;
    /**
     * Same values as dietArray in list form, used only for contains checks when a chip is removed.
     */
    private List<String> dietList;
    /**
     * Last non-empty text submitted with the search key. It stays set and goes into every later
     * request as q, including requests started by grid clicks.
     */
    private String mQuery;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Like the other mSelected* fields, null means no choice in this category, and getMap then
     * leaves its key out of the request.
     */
    private String mSelectedCuisineType;
    private String mSelectedDiet;
    private RecyclerView mRecipesRecyclerView;
    @Inject
    public ProgressDialogHandler mProgressDialogHandler;
    private String mSelectedDishType;
    private String mSelectedMealType;
    private String mSelectedKclType;
    private String mSelectedIngredType;
    /**
     * Multi-choice health labels: healthy-grid values lowercased, and allergy values lowercased
     * with '-free' appended. Each is also in mSelectedItemList, and a second click on the same
     * cell removes it from both lists.
     */
    private ArrayList<String> mHealthArrayList = new ArrayList<>();
    private String[] mMealTypeArray = {"Breakfast", "Lunch", "Snack", "Dinner"};
    /**
     * Calorie ranges used by the calories click handlers and sent as the calories parameter.
     * mKclArrayKJ is displayed in their place when the unit is KJ.
     */
    private String[] mKclArray = {"0-50", "0-100", "100-200", "200-400", "300-500", "400-800"};
    private String[] mIngredArray = {"0-5", "5-10", "10-15", "10-20"};
    private String[] mTimeArray = {"0-10", "0-20", "0-30", "0-40", "0-50", "0-60"};
    private String[] mKclArrayKJ = {"0-300", "0-500", "500-1000", "800-1500", "1000-2000", "1500-2500"};
    /**
     * Cuisine labels shown in the cuisine grid. getMap widens some of them into several cuisine
     * values.
     */
    private String[] itemList = {"American", "European", "Oceania", "African",
            "Asian", "Indian", "Middle Eastern",
            "Mediterranean", "French", "Italian"};
    /**
     * Hits from the latest non-empty response, in shuffled order. itemClicked indexes into it by
     * adapter position.
     */
    private List<RecipeHits> mRecipeList = new ArrayList<>();
    private ArrayList<String> mDietArrayList = new ArrayList<>();
    private ArrayList<String> mAllergiesArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout picks it up.
        setTheme(R.style.AppThemeGreen);
        setContentView(R.layout.filter_screen);
        MyExceptionHandler.applyException(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.protien_color));
        mSelectedItemRecyclerView = findViewById(R.id.selected_items_list);
        mRecipesRecyclerView = findViewById(R.id.recipe_items_list);
        mPlaceHolderLayout = findViewById(R.id.place_holder_layout);
        mRecipeSearchEditText = findViewById(R.id.search_recipe);
        mFilterMoreButton = findViewById(R.id.filter_more);
        // Hidden until the first call to updateSelectedItemAdapter, which makes it visible.
        mFilterMoreButton.setVisibility(View.GONE);
        setUpRecyclerView(mRecipesRecyclerView, this);
        mScrollView = findViewById(R.id.scrollView);
        TextView kcalLabel = findViewById(R.id.kcal_label_filter);
        // The unit string decides both the heading text and which calorie ranges the grid
        // displays.
        String mealUnit = CalUtils.getCalUnit(getApplicationContext());
        kcalLabel.setText(mealUnit);
        // Registers this activity for the presenter's callbacks before any request can be sent.
        mAllRecipePresenter.setAllRecipeView(this);
        ExpandableHeightGridView mealTypeGridView = findViewById(R.id.meal_type_grid_view);
        mealTypeGridView.setExpanded(true);
        DietGridViewAdapter adapter11 = new DietGridViewAdapter(FilterScreenActivity.this, mMealTypeArray);
        mealTypeGridView.setAdapter(adapter11);

        ExpandableHeightGridView caloriesGridView = findViewById(R.id.calories_grid_view);
        caloriesGridView.setExpanded(true);
        DietGridViewAdapter calorieAdapter;
        // With unit 'KJ' the grid shows ranges such as '500-1000'; any other unit shows the kcal
        // ranges such as '100-200'.
        if (mealUnit.equals("KJ")) {
            calorieAdapter = new DietGridViewAdapter(FilterScreenActivity.this, mKclArrayKJ);
        } else {
            calorieAdapter = new DietGridViewAdapter(FilterScreenActivity.this, mKclArray);
        }
        caloriesGridView.setAdapter(calorieAdapter);

        ExpandableHeightGridView ingredGridView = findViewById(R.id.ingred_grid_view);
        ingredGridView.setExpanded(true);
        DietGridViewAdapter adapter5 = new DietGridViewAdapter(FilterScreenActivity.this, mIngredArray);
        ingredGridView.setAdapter(adapter5);

        ExpandableHeightGridView dietGridView = findViewById(R.id.diet_grid_view);
        dietGridView.setExpanded(true);

        ExpandableHeightGridView healthyGridView = findViewById(R.id.health_grid_view);
        healthyGridView.setExpanded(true);

        ExpandableHeightGridView dishTypesGridView = findViewById(R.id.dishtypes_grid_view);
        dishTypesGridView.setExpanded(true);
        // Dish types are displayed and read on click from the same resource, so the label shown is
        // the value sent.
        DietGridViewAdapter adapter1 = new DietGridViewAdapter(FilterScreenActivity.this, getResources().getStringArray(R.array.dish_types_array));
        dishTypesGridView.setAdapter(adapter1);

        dietArray = getResources().getStringArray(R.array.diet_array_eng);
        dietList = Arrays.asList(dietArray);
        DietGridViewAdapter adapter2 = new DietGridViewAdapter(FilterScreenActivity.this, getResources().getStringArray(R.array.diet_array));
        dietGridView.setAdapter(adapter2);

        ExpandableHeightGridView allergiesGridView = findViewById(R.id.allergies_grid_view);
        allergiesGridView.setExpanded(true);
        // Clicks read English labels from allergies_array_eng at the displayed position, so it
        // must stay index-aligned with allergies_array.
        String allergiesArray[] = getResources().getStringArray(R.array.allergies_array_eng);
        AllergiesGridViewAdapter allergiesGridViewAdapter = new AllergiesGridViewAdapter(FilterScreenActivity.this, getResources().getStringArray(R.array.allergies_array));
        allergiesGridView.setAdapter(allergiesGridViewAdapter);

        // Same index alignment rule as allergies: healthy_array is displayed and healthy_array_eng
        // supplies the values.
        String healthyArray[] = getResources().getStringArray(R.array.healthy_array_eng);
        HealthGridViewAdapter healthyAdapter = new HealthGridViewAdapter(FilterScreenActivity.this, getResources().getStringArray(R.array.healthy_array));
        healthyGridView.setAdapter(healthyAdapter);

        ExpandableHeightGridView cuisineGridView = findViewById(R.id.cuisine_grid_view);
        cuisineGridView.setExpanded(true);
        DietGridViewAdapter cuisineGridViewAdapter = new DietGridViewAdapter(FilterScreenActivity.this, itemList);
        cuisineGridView.setAdapter(cuisineGridViewAdapter);
        //handle Diet Grid View click
        dietGridView.setOnItemClickListener((parent, view, position, id) -> {
            // Diet is single-choice: the old diet chip is removed before the new one is added, so
            // switching from one diet to another leaves exactly one diet chip.
            if (mSelectedDiet != null) {
                mSelectedItemList.remove(mSelectedDiet);
            }
            mSelectedDiet = dietArray[position];
            mSelectedItemList.add(mSelectedDiet);
            updateSelectedItemAdapter(true);
        });
        //handle Allergies click
        allergiesGridView.setOnItemClickListener((parent, view, position, id) -> {
            // Allergy labels become health filters, so a value 'Gluten' would be stored as
            // 'gluten-free'. Clicking the same cell again finds that string and removes it from
            // both lists.
            String nameSelected = allergiesArray[position];
            if (mHealthArrayList.contains(nameSelected.toLowerCase() + "-free")) {
                mSelectedItemList.remove(nameSelected.toLowerCase() + "-free");
                mHealthArrayList.remove(nameSelected.toLowerCase() + "-free");
            } else {
                mSelectedItemList.add(nameSelected.toLowerCase() + "-free");
                mHealthArrayList.add(nameSelected.toLowerCase() + "-free");
            }
            allergiesGridViewAdapter.setIndexArray(position);
            updateSelectedItemAdapter(true);
        });

        //Handle healthy click
        healthyGridView.setOnItemClickListener((parent, view, position, id) -> {
            String nameSelected = healthyArray[position];
            // Healthy labels are lowercased but get no suffix, and they toggle the same way as
            // allergies.
            if (mHealthArrayList.contains(nameSelected.toLowerCase())) {
                mSelectedItemList.remove(nameSelected.toLowerCase());
                mHealthArrayList.remove(nameSelected.toLowerCase());
            } else {
                mSelectedItemList.add(nameSelected.toLowerCase());
                mHealthArrayList.add(nameSelected.toLowerCase());
            }
            healthyAdapter.setIndexArray(position);
            updateSelectedItemAdapter(true);
        });
        //handle mealType Grid View click
        mealTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Meal type, dish type, cuisine, calorie range and ingredient range each replace
                // any earlier pick in their category. Every such click sends a new request through
                // updateSelectedItemAdapter(true).
                if (mSelectedMealType != null) {
                    mSelectedItemList.remove(mSelectedMealType);
                }
                mSelectedMealType = mMealTypeArray[position];
                mSelectedItemList.add(mSelectedMealType);
                updateSelectedItemAdapter(true);
            }
        });
        //handle DishType Grid View click
        String dishTypeNameArray[] = getResources().getStringArray(R.array.dish_types_array);
        dishTypesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSelectedDishType != null) {
                    mSelectedItemList.remove(mSelectedDishType);
                }
                mSelectedDishType = dishTypeNameArray[position];
                mSelectedItemList.add(mSelectedDishType);
                updateSelectedItemAdapter(true);
            }
        });

        //handle cuisine type Grid View Click
        cuisineGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSelectedCuisineType != null) {
                    mSelectedItemList.remove(mSelectedCuisineType);
                }
                mSelectedCuisineType = itemList[position];
                mSelectedItemList.add(mSelectedCuisineType);
                updateSelectedItemAdapter(true);
            }
        });

        // The filter view and the floating button open the same bottom sheet.
        findViewById(R.id.filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                raiseBottomSheetDialog();
            }
        });

        caloriesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSelectedKclType != null) {
                    mSelectedItemList.remove(mSelectedKclType);
                }
                // Takes the value at the clicked position from mKclArray. For example, position 2
                // gives '100-200', which getMap sends as the calories parameter.
                mSelectedKclType = mKclArray[position];
                mSelectedItemList.add(mSelectedKclType);
                updateSelectedItemAdapter(true);
            }
        });

        ingredGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSelectedIngredType != null) {
                    mSelectedItemList.remove(mSelectedIngredType);
                }
                // Position 1 gives '5-10', which getMap sends as ingr.
                mSelectedIngredType = mIngredArray[position];
                mSelectedItemList.add(mSelectedIngredType);
                updateSelectedItemAdapter(true);
            }
        });

        mRecipeSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is handled. Returning true consumes it even when the box
                // is empty; in that case nothing is sent and mQuery keeps its previous value.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!mRecipeSearchEditText.getText().toString().isEmpty()) {
                        mQuery = mRecipeSearchEditText.getText().toString();
                        // The query goes out together with every current filter, because callAPI
                        // builds the request from the same state a grid click uses.
                        callAPI();
                    }
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFilterMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raiseBottomSheetDialog();
            }
        });
    }

    /**
     * Sets up a two-column grid with dividers. setHasFixedSize(false) lets the list's size change
     * with each new result set.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        GridLayoutManager layoutManager = new GridLayoutManager(FilterScreenActivity.this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Rebuilds the chip list from mSelectedItemList with a fresh adapter on every call. If nothing
     * is selected it shows the filter grids; otherwise, when isApiCallRequired is true, it
     * requests recipes with the current filters.
     */
    public void updateSelectedItemAdapter(boolean isApiCallRequired) {
        SelectedItemRecyclerviewAdapter adapter = new SelectedItemRecyclerviewAdapter(FilterScreenActivity.this, mSelectedItemList);
        mSelectedItemRecyclerView.setAdapter(adapter);
        adapter.setClickListener(new ClickListener() {
            @Override
            public void itemClicked(View view, int position, ImageView customIcon) {
                // Tapping a chip removes it. Its value is dropped from mHealthArrayList, and every
                // single-choice field whose array contains the value is reset to null, so getMap
                // no longer sends it.
                String value = mSelectedItemList.get(position);
                if (mHealthArrayList.contains(mSelectedItemList.get(position))) {
                    mHealthArrayList.remove(mSelectedItemList.get(position));
                }
                if (dietList.contains(value)) {
                    mSelectedDiet = null;
                }
                if (Arrays.asList(mMealTypeArray).contains(value)) {
                    mSelectedMealType = null;
                }
                if (Arrays.asList(itemList).contains(value)) {
                    mSelectedCuisineType = null;
                }
                // Dish types are looked up from the resource again on each tap rather than kept in
                // a field.
                if (Arrays.asList(getResources().getStringArray(R.array.dish_types_array)).contains(value)) {
                    mSelectedDishType = null;
                }
                if (Arrays.asList(mKclArray).contains(value)) {
                    mSelectedKclType = null;
                }
                if (Arrays.asList(mIngredArray).contains(value)) {
                    mSelectedIngredType = null;
                }
                // The entry is removed by index only after the checks above have read its value,
                // so those checks see the tapped entry.
                mSelectedItemList.remove(position);
                // Recurses with the same flag, so removing a chip re-runs the search with the
                // remaining filters. If none are left, the grids are shown again.
                updateSelectedItemAdapter(isApiCallRequired);
            }
        });
        // With no chips no request is sent; the grids come back and the previous results are
        // hidden.
        if (mSelectedItemList.size() == 0) {
            mScrollView.setVisibility(View.VISIBLE);
            mRecipesRecyclerView.setVisibility(View.GONE);
        } else {
            if (isApiCallRequired) {
                mAllRecipePresenter.getAllRecipes(getMap(""));
            }
        }
        // The floating button stays visible from the first call on, even after every chip is
        // removed.
        mFilterMoreButton.setVisibility(View.VISIBLE);
    }

    /**
     * Handles chips the same way as updateSelectedItemAdapter, but for the bottom sheet's list. It
     * edits the shared state without sending a request, so changes made in the sheet only reach
     * the presenter when its search view is tapped.
     */
    public void updateSelectedItemAdapterBottomSheet(RecyclerView mSelectedItemRecyclerView) {
        SelectedItemRecyclerviewAdapter adapter = new SelectedItemRecyclerviewAdapter(FilterScreenActivity.this, mSelectedItemList);
        mSelectedItemRecyclerView.setAdapter(adapter);
        adapter.setClickListener(new ClickListener() {
            @Override
            public void itemClicked(View view, int position, ImageView customIcon) {
                String value = mSelectedItemList.get(position);
                if (mHealthArrayList.contains(mSelectedItemList.get(position))) {
                    mHealthArrayList.remove(mSelectedItemList.get(position));
                }
                if (dietList.contains(value)) {
                    mSelectedDiet = null;
                }
                if (Arrays.asList(mMealTypeArray).contains(value)) {
                    mSelectedMealType = null;
                }
                if (Arrays.asList(itemList).contains(value)) {
                    mSelectedCuisineType = null;
                }
                if (Arrays.asList(getResources().getStringArray(R.array.dish_types_array)).contains(value)) {
                    mSelectedDishType = null;
                }
                if (Arrays.asList(mKclArray).contains(value)) {
                    mSelectedKclType = null;
                }
                if (Arrays.asList(mIngredArray).contains(value)) {
                    mSelectedIngredType = null;
                }
                mSelectedItemList.remove(position);
                updateSelectedItemAdapterBottomSheet(mSelectedItemRecyclerView);
            }
        });
        if (mSelectedItemList.size() == 0) {
            mScrollView.setVisibility(View.VISIBLE);
            mRecipesRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void listFetched(List<Hits> hits) {
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            mProgressDialogHandler.showProgressDialog(FilterScreenActivity.this);
        } else {
            mProgressDialogHandler.dismissDialog();
        }
    }

    @Override
    public void onSuccess(RecipeResponseData recipeResponseNew) {
        mScrollView.setVisibility(View.GONE);
        if (recipeResponseNew.hits.size() > 0) {
            mRecipeList = recipeResponseNew.hits;
            mRecipesRecyclerView.setVisibility(View.VISIBLE);
            mPlaceHolderLayout.setVisibility(View.GONE);
            // The list is shuffled before the adapter is built, so the displayed order and
            // mRecipeList agree, which itemClicked relies on when it indexes by position.
            Collections.shuffle(mRecipeList);
            AllRecipeRecyclerViewAdapter adapter = new AllRecipeRecyclerViewAdapter(FilterScreenActivity.this, mRecipeList);
            // Taps on result cards come back to this activity's itemClicked.
            adapter.setClickListener(FilterScreenActivity.this);
            mRecipesRecyclerView.setAdapter(adapter);
        } else {
            mRecipesRecyclerView.setVisibility(View.GONE);
            mPlaceHolderLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(FilterScreenActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the request parameters from mQuery and the current selections. A LinkedHashMap keeps
     * them in insertion order, and only the local copy of the health list is changed.
     */
    private Map<String, String> getMap(String time) {
        Map<String, String> requestMap;
        // work on a copy so the default health filters are not stored in the selection
        List<String> healthArray = new ArrayList<>(mHealthArrayList);
        requestMap = new LinkedHashMap<>();
        String mQuery = this.mQuery;
        getIntent().getStringExtra("nutriets");

        // When no query has been submitted, q is still sent, as an empty string.
        if (mQuery != null) {
            requestMap.put("q", mQuery);
        } else {
            requestMap.put("q", "");
        }
        // A null diet simply leaves the key out, because the map is new on every call.
        if (mSelectedDiet != null) {
            requestMap.put("diet", mSelectedDiet.toLowerCase());
        } else {
            if (requestMap.containsKey("diet"))
                requestMap.remove("diet");
        }
        // Dish type and diet are lowercased; meal type, cuisine and the ranges are sent as listed.
        if (mSelectedDishType != null && !mSelectedDishType.equals("")) {
            requestMap.put("dishType", mSelectedDishType.toLowerCase());
        }
        if (mSelectedMealType != null) {
            requestMap.put("mealType", mSelectedMealType);
        }
        if (mSelectedCuisineType != null) {
            // Some cuisine labels map to several values joined with '&cuisineType=', the same
            // pattern the health entry uses. For example, 'Asian' becomes
            // 'Asian&cuisineType=Japanese&cuisineType=Chinese' and 'Oceania' becomes
            // 'Mediterranean'; labels without a rule, such as 'Indian', are sent unchanged.
            if (mSelectedCuisineType.equals("African")) {
                requestMap.put("cuisineType", "Middle Eastern&cuisineType=Mediterranean");
            } else if (mSelectedCuisineType.equals("Oceania")) {
                requestMap.put("cuisineType", "Mediterranean");
            } else if (mSelectedCuisineType.equals("European")) {
                requestMap.put("cuisineType", "Central Europe&cuisineType=Eastern Europe&cuisineType=British&cuisineType=Italian&cuisineType=French");
            } else if (mSelectedCuisineType.equals("Asian")) {
                requestMap.put("cuisineType", "Asian&cuisineType=Japanese&cuisineType=Chinese");
            } else {
                requestMap.put("cuisineType", mSelectedCuisineType);
            }
        }
        // Fixed entries go into every request: hits 0 to 50, app_id and app_key, a cooking time of
        // '1-60', and large images.
        requestMap.put("from", "0");
        requestMap.put("to", "50");
        requestMap.put("app_id", "YOUR_APP_ID");
        requestMap.put("app_key", "YOUR_APP_KEY");
        requestMap.put("time", "1-60");
        requestMap.put("imageSize", "LARGE");
        // When the selected diet is "high-protein", any cuisine filter set above is dropped from
        // the request.
        if (mSelectedDiet != null && mSelectedDiet.toLowerCase().equals("high-protein")) {
            if (requestMap.containsKey("cuisineType")) {
                requestMap.remove("cuisineType");
            }
        }
        // Ranges are sent as stored, for example calories '200-400' and ingr '0-5'.
        if (mSelectedKclType != null) {
            requestMap.put("calories", mSelectedKclType);
        }
        if (mSelectedIngredType != null) {
            requestMap.put("ingr", mSelectedIngredType);
        }
        // Whether or not the user picked any health labels, five exclusions are appended to the
        // copy and all entries are joined with '&health='. For example, ['vegan'] gives
        // 'vegan&health=crustacean-free&health=shellfish-free&health=mollusk-free&health=pork-free&health=red-meat-free'.
        // If the user already chose one of the five, it appears twice.
        if (healthArray.size() > 0) {
            healthArray.add("crustacean-free");
            healthArray.add("shellfish-free");
            healthArray.add("mollusk-free");
            healthArray.add("pork-free");
            healthArray.add("red-meat-free");
            String healthString = TextUtils.join("&health=", healthArray);
            requestMap.put("health", healthString);
        } else {
            healthArray.add("crustacean-free");
            healthArray.add("shellfish-free");
            healthArray.add("mollusk-free");
            healthArray.add("pork-free");
            healthArray.add("red-meat-free");
            String healthString = TextUtils.join("&health=", healthArray);
            requestMap.put("health", healthString);
        }
        return requestMap;
    }

    /**
     * lets call the API for All Recipes list
     */
    private void callAPI() {
        // Sends mQuery together with all current filters. The search key handler is its only
        // caller.
        mAllRecipePresenter.getAllRecipes(getMap(""));
    }

    /**
     * Inflates a fresh copy of the filter grids into a bottom sheet and wires them to the same
     * fields as the main screen, so both share one selection. Clicks here refresh only the sheet's
     * chip list. The search view applies them with a request; close dismisses without a request
     * but keeps the edited selections.
     */
    public void raiseBottomSheetDialog() {
        final View view = getLayoutInflater().inflate(R.layout.bottom_sheet, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.show();
        // This local list shadows the field of the same name, so chip updates inside the sheet go
        // to the sheet's own list.
        final RecyclerView mSelectedItemRecyclerView = view.findViewById(R.id.selected_items_list);

        // Shows the chips chosen so far before any click in the sheet.
        updateSelectedItemAdapterBottomSheet(mSelectedItemRecyclerView);
        ExpandableHeightGridView mealTypeGridView = view.findViewById(R.id.meal_type_grid_view);
        mealTypeGridView.setExpanded(true);
        DietGridViewAdapter adapter11 = new DietGridViewAdapter(FilterScreenActivity.this, mMealTypeArray);
        mealTypeGridView.setAdapter(adapter11);

        ExpandableHeightGridView caloriesGridView = view.findViewById(R.id.calories_grid_view);
        caloriesGridView.setExpanded(true);
        DietGridViewAdapter calorieAdapter;
        String mealUnit = CalUtils.getCalUnit(getApplicationContext());
        // The unit is read again, so the sheet shows the same calorie ranges as the main grid.
        if (mealUnit.equals("KJ")) {
            calorieAdapter = new DietGridViewAdapter(FilterScreenActivity.this, mKclArrayKJ);
        } else {
            calorieAdapter = new DietGridViewAdapter(FilterScreenActivity.this, mKclArray);
        }
        caloriesGridView.setAdapter(calorieAdapter);


        ExpandableHeightGridView ingredGridView = view.findViewById(R.id.ingred_grid_view);
        ingredGridView.setExpanded(true);
        DietGridViewAdapter adapter5 = new DietGridViewAdapter(FilterScreenActivity.this, mIngredArray);
        ingredGridView.setAdapter(adapter5);

        ExpandableHeightGridView dietGridView = view.findViewById(R.id.diet_grid_view);
        dietGridView.setExpanded(true);
        ExpandableHeightGridView healthyGridView = view.findViewById(R.id.health_grid_view);
        healthyGridView.setExpanded(true);
        ExpandableHeightGridView dishTypesGridView = view.findViewById(R.id.dishtypes_grid_view);
        dishTypesGridView.setExpanded(true);
        DietGridViewAdapter adapter1 = new DietGridViewAdapter(FilterScreenActivity.this,
                getResources().getStringArray(R.array.dish_types_array));
        dishTypesGridView.setAdapter(adapter1);

        // Local copy of the English diet values. Clicks in the sheet read from it by position,
        // just as the main grid reads the field.
        String[] dietArray = getResources().getStringArray(R.array.diet_array_eng);
        DietGridViewAdapter adapter2 = new DietGridViewAdapter(FilterScreenActivity.this,
                getResources().getStringArray(R.array.diet_array));
        dietGridView.setAdapter(adapter2);

        ExpandableHeightGridView allergiesGridView = view.findViewById(R.id.allergies_grid_view);
        allergiesGridView.setExpanded(true);
        String allergiesArray[] = getResources().getStringArray(R.array.allergies_array_eng);
        AllergiesGridViewAdapter allergiesGridViewAdapter = new AllergiesGridViewAdapter(FilterScreenActivity.this, getResources().getStringArray(R.array.allergies_array));
        allergiesGridView.setAdapter(allergiesGridViewAdapter);


        String healthyArray[] = getResources().getStringArray(R.array.healthy_array_eng);
        HealthGridViewAdapter healthyAdapter = new HealthGridViewAdapter(FilterScreenActivity.this, getResources().getStringArray(R.array.healthy_array));
        healthyGridView.setAdapter(healthyAdapter);

        ExpandableHeightGridView cuisineGridView = view.findViewById(R.id.cuisine_grid_view);
        cuisineGridView.setExpanded(true);
        DietGridViewAdapter cuisineGridViewAdapter = new DietGridViewAdapter(FilterScreenActivity.this, itemList);
        cuisineGridView.setAdapter(cuisineGridViewAdapter);

        TextView search = view.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending through updateSelectedItemAdapter also refreshes the main screen's
                // chips. With no selection it shows the grids instead of sending.
                updateSelectedItemAdapter(true);
                dialog.dismiss();
            }
        });


        // Sheet handlers follow the main screen's rules for each category but call
        // updateSelectedItemAdapterBottomSheet, so no request goes out until search is tapped.
        dietGridView.setOnItemClickListener((parent, view1, position, id) -> {
            if (mSelectedDiet != null) {
                mSelectedItemList.remove(mSelectedDiet);
            }
            mSelectedDiet = dietArray[position];
            mSelectedItemList.add(mSelectedDiet);
            updateSelectedItemAdapterBottomSheet(mSelectedItemRecyclerView);
        });

        allergiesGridView.setOnItemClickListener((parent, view1, position, id) -> {
            String nameSelected = allergiesArray[position];
            if (mHealthArrayList.contains(nameSelected.toLowerCase() + "-free")) {
                mSelectedItemList.remove(nameSelected.toLowerCase() + "-free");
                mHealthArrayList.remove(nameSelected.toLowerCase() + "-free");
            } else {
                mSelectedItemList.add(nameSelected.toLowerCase() + "-free");
                mHealthArrayList.add(nameSelected.toLowerCase() + "-free");
            }
            allergiesGridViewAdapter.setIndexArray(position);
            updateSelectedItemAdapterBottomSheet(mSelectedItemRecyclerView);
        });

        //Handle healthy click
        healthyGridView.setOnItemClickListener((parent, view1, position, id) -> {
            String nameSelected = healthyArray[position];
            if (mHealthArrayList.contains(nameSelected.toLowerCase())) {
                mSelectedItemList.remove(nameSelected.toLowerCase());
                mHealthArrayList.remove(nameSelected.toLowerCase());
            } else {
                mSelectedItemList.add(nameSelected.toLowerCase());
                mHealthArrayList.add(nameSelected.toLowerCase());
            }
            healthyAdapter.setIndexArray(position);
            updateSelectedItemAdapterBottomSheet(mSelectedItemRecyclerView);
        });
        //handle mealType Grid View click
        mealTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSelectedMealType != null) {
                    mSelectedItemList.remove(mSelectedMealType);
                }
                mSelectedMealType = mMealTypeArray[position];
                mSelectedItemList.add(mSelectedMealType);
                updateSelectedItemAdapterBottomSheet(mSelectedItemRecyclerView);
            }
        });
        //handle DishType Grid View click
        String dishTypeNameArray[] = getResources().getStringArray(R.array.dish_types_array);
        dishTypesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSelectedDishType != null) {
                    mSelectedItemList.remove(mSelectedDishType);
                }

                mSelectedDishType = dishTypeNameArray[position];
                mSelectedItemList.add(mSelectedDishType);
                updateSelectedItemAdapterBottomSheet(mSelectedItemRecyclerView);
            }
        });

        //handle cuisine type Grid View Click
        cuisineGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSelectedCuisineType != null) {
                    mSelectedItemList.remove(mSelectedCuisineType);
                }
                mSelectedCuisineType = itemList[position];
                mSelectedItemList.add(mSelectedCuisineType);
                updateSelectedItemAdapterBottomSheet(mSelectedItemRecyclerView);
            }
        });

        caloriesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSelectedKclType != null) {
                    mSelectedItemList.remove(mSelectedKclType);
                }
                // As on the main screen, the calories value comes from mKclArray at the clicked
                // position.
                mSelectedKclType = mKclArray[position];
                mSelectedItemList.add(mSelectedKclType);
                updateSelectedItemAdapterBottomSheet(mSelectedItemRecyclerView);
            }
        });
        ingredGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSelectedIngredType != null) {
                    mSelectedItemList.remove(mSelectedIngredType);
                }
                mSelectedIngredType = mIngredArray[position];
                mSelectedItemList.add(mSelectedIngredType);
                updateSelectedItemAdapterBottomSheet(mSelectedItemRecyclerView);
            }

        });

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing without search leaves any changes in the shared fields. getMap sends
                // them with the next request, and the main chip list shows them after its next
                // redraw.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void itemClicked(View view, int position, ImageView customIcon) {

        Bundle mBundle = new Bundle();

        Gson gson = new Gson();
        // Round-trips through JSON with Gson to convert the RecipeHits entry into Hits and its
        // recipe into RecipeResponseNew. Both go into the bundle as serializable extras.
        String recipeString = gson.toJson(mRecipeList.get(position));
        RecipeResponseNew recipeResponse = gson.fromJson(gson.toJson(mRecipeList.get(position).getRecipe()), RecipeResponseNew.class);
        Hits hits = gson.fromJson(recipeString, Hits.class);
        mBundle.putSerializable("recipe", recipeResponse);
        mBundle.putSerializable("hits", hits);
        mBundle.putBoolean("is_pro_recipe", false);
        // Passes on the tag this screen was started with.
        mBundle.putString("tag", getIntent().getStringExtra("tag"));
        // The icon's transition name is sent along and is also used below for the shared-element
        // animation.
        mBundle.putString("Image_name", ViewCompat.getTransitionName(customIcon));

        Intent intent = getIntent();

        // For diet-plan launches, the converted objects are replaced by the original recipe and
        // hit, and RecipeDetailForIdentifierActivity is the target. Every other launch goes to
        // RecipeDetailNewActivity.
        if (getIntent().getBooleanExtra("is_diet_plan", false)) {
            mBundle.putSerializable("recipe", mRecipeList.get(position).getRecipe());
            mBundle.putSerializable("hits", mRecipeList.get(position));
            intent.setClass(getApplicationContext(), RecipeDetailForIdentifierActivity.class);
        } else if (getIntent().getStringExtra("selected_day") != null) {
            intent.setClass(getApplicationContext(), RecipeDetailNewActivity.class);
        } else {
            intent.setClass(getApplicationContext(), RecipeDetailNewActivity.class);
        }
        intent.putExtras(mBundle);
        // The shared-element transition animates customIcon into the detail screen under its
        // transition name.
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(FilterScreenActivity.this, customIcon, ViewCompat.getTransitionName(customIcon)).toBundle());
    }
}
