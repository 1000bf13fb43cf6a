/*
 * Shows a two-column grid of recipes: it builds a query map from the launching intent and stored
 * preferences, asks the injected presenter to fetch recipes, and receives results through the
 * presenter-view callbacks, where they are filtered and appended to the recipe list that backs the
 * adapter. For Indian-locale breakfast or snack screens it first seeds that list from a bundled
 * JSON asset filtered by the chosen diet. When the intent carries a chronic extra it shows only
 * bundled PCOS recipes and makes no remote call. Scrolling to the end follows the next-page link
 * from the last response, guarded by the loading flag, and tapping an item tags the recipe with
 * meal, diet, protein, calorie and ingredient-count labels before opening a detail screen with a
 * shared-element transition.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
import com.jalrorex.healthydiet.adapters.MealGridViewAdapter;
import com.jalrorex.healthydiet.adapters.SeeMoreAdapter;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.Ingrediant;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Receives presenter results through the MainPresenterView callbacks and item taps through
 * ClickListener; both work on this activity's recipe list and paging flags.
 */
public class MyRecipeListActivity extends AppCompatActivity implements SeeMorePresenter.MainPresenterView,
        ClickListener {

    /**
     * Adapter built over mRecipeList; after the list changes, the activity calls
     * notifyDataSetChanged on it.
     */
    private SeeMoreAdapter recyclerViewAdapter;
    /**
     * Scroll snapshot read from gridLayoutManager on each downward scroll and compared to decide
     * whether the end of the list is visible.
     */
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;
    /**
     * Prevents overlapping page requests. It starts true, so scrolling cannot start a next-page
     * fetch until the first onSuccess or onFailed clears it, and the scroll listener sets it back
     * to true before each request.
     */
    private boolean loading = true;
    private ProgressBar mProgressBar;
    private Toolbar mToolbar;
    /**
     * Recipes actually shown. onCreate fills it from bundled assets and onSuccess appends to it,
     * so asset recipes come before remote ones; itemClicked indexes into it by adapter position.
     */
    private List<RecipeHitsForFragment> mRecipeList = new ArrayList<>();
    private List<RecipeHitsForFragment> mRecipeHitsForFragmentList;
    private String type;
    private String mFoodType;
    private int mPage = 0;
    /**
     * Result window sent as from and to; each non-null onSuccess moves both forward by 100, e.g.
     * 0–100 becomes 100–200.
     */
    private Integer mFrom = 0, mTo = 100;
    private LinearLayoutManager staggeredGridLayoutManager;
    /**
     * Next-page URL from the last successful response, or null when that response had none; the
     * scroll listener only fetches when this is non-null.
     */
    private String hrefLink;
    private GridLayoutManager gridLayoutManager;
    private AllRecipeRecyclerViewAdapter mRecyclerViewAdapter;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private Button mButtonLoadMore;
    /**
     * Count of non-null responses. When onSuccess gets a null response it shows the placeholder
     * only while this is still 0, so a failed later page keeps the recipes already shown.
     */
    private int counter = 0;
    /**
     * Turned on by the first response that carries a next link and not turned off afterwards in
     * this class; the scroll listener does nothing until it is set.
     */
    private boolean mPaginationEnabled = false;
    private EditText mSearchFoodEditText;
    /**
     * Allowed ingredient names, replaced each time filterRecipesBasedonIngreds parses the
     * ingredient asset.
     */
    private List<String> listIngrd;
    private LinearLayout mPlaceHolderLayout;
    private List<RecipeHitsForFragment> mRecipeListForSearch = new ArrayList<>();
    private boolean isFilter;
    private String mMealType;
    /**
     * Labels passed to the meal grid; a tapped grid position indexes this array directly, so the
     * order here is the order shown.
     */
    private String[] mMealTypeArray = {"Breakfast", "Lunch", "Snacks", "Dinner"};
    private List<String> mNotFoundImages = new ArrayList<String>();
    private RecyclerView mRecyclerViewAllRecipe;
    /**
     * Injected collaborators. onCreate uses all three, so they must be populated before onCreate
     * reaches the snackbar setup.
     */
    @Inject
    public SnackBarHandler mSnackBarHandler;
    @Inject
    ProgressDialogHandler mProgressDialogHandler;
    @Inject
    SeeMorePresenter mAllRecipePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(getResources().getColor(R.color.green_dark));
        setContentView(R.layout.all_recipe_layout_new);
        // Image files whose recipes are skipped when filtering
        mNotFoundImages.add("a332121eaa60a84c93174a5ee54e06b2.jpg");
        mNotFoundImages.add("a7597722707859125691b1b7e5b88759.jpg");
        mNotFoundImages.add("4eb6605a116f1ff98bd8cf22237e24e0.jpg");
        mNotFoundImages.add("b630d1d3813d76cc1ff97e96d8dab602.jpg");
        mNotFoundImages.add("fe91e54771717b4aed8e279237b46b11.png");
        mNotFoundImages.add("323e10a433ca706efb4b22b9d8c2814e.jpg");
        mNotFoundImages.add("9ab36b10a753a45f3055fc69cd991820.jpg");
        mNotFoundImages.add("af467fd7aeafd38e36f8e9afa78e8e9e.jpg");
        // Hides the soft keyboard if some view already holds focus when the screen opens.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Lifts every StrictMode thread-policy check on the main thread, so disk and network work
        // done here is neither reported nor penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Must run before getMap, which writes titles into mToolbar, and before the navigation
        // listener is attached below.
        setToolbar();
        mSnackBarHandler.snackBarSetUp((CoordinatorLayout) findViewById(R.id.coordinate_layout));
        mProgressBar = findViewById(R.id.progressBar);
        mSearchFoodEditText = findViewById(R.id.search_food_edittext);
        mPlaceHolderLayout = findViewById(R.id.place_holder_layout);
        mRecyclerViewAllRecipe = findViewById(R.id.all_recipe_recycler_view);
        // Looked up before getMap is called, because getMap hides this button.
        mButtonLoadMore = findViewById(R.id.load_more);
        // Registers this activity as the callback target before any fetch, so onSuccess and
        // onFailed reach it.
        mAllRecipePresenter.setMainPresenterView(this);
        // Passed to the presenter together with the query map; getHealth also reads it.
        type = getIntent().getStringExtra("type_of_recipe");
        mFoodType = Prefs.getFoodType(this);
        recyclerViewAdapter = new SeeMoreAdapter(this, mRecipeList);
        recyclerViewAdapter.setClickListener(this);
        mRecyclerViewAllRecipe.setAdapter(recyclerViewAdapter);
        // Creates gridLayoutManager, which the scroll listener reads, so this runs before any
        // scrolling can happen.
        setUpRecyclerView(mRecyclerViewAllRecipe, this);
        boolean isIndian = AppLocaleHandler.isIndian(getApplicationContext());
        // Without a chronic extra the screen uses the remote query; with one it shows only the
        // bundled PCOS list.
        if (getIntent().getStringExtra("chronic") == null) {
            if (isIndian) {
                String meal = getIntent().getStringExtra("type");
                if (meal != null) {
                    // Only breakfast and snack screens on an Indian locale are pre-seeded from the
                    // asset, and these recipes sit in mRecipeList ahead of anything the remote
                    // fetch appends.
                    if (meal.equals("Breakfast") || meal.equals("Snack")) {
                        try {
                            JSONArray array = new JSONArray(loadJSONFromAsset());
                            // Parsed through JSONArray and then re-serialised for Gson, which
                            // turns each element into a RecipeHitsForFragment using the
                            // TypeToken's generic list type.
                            List<RecipeHitsForFragment> mNotFilteredRecipeList = new Gson().fromJson(array.toString(), new TypeToken<List<RecipeHitsForFragment>>() {
                            }.getType());
                            List<RecipeHitsForFragment> list = filterRecipesBasedOnSelectedDiet(mNotFilteredRecipeList, meal);
                            mRecipeList.addAll(list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The argument is not read inside getMap; the map is built from intent extras,
            // preferences and the from/to window.
            Map<String, String> mMap = getMap("");
            mAllRecipePresenter.fetchFromRemote(mMap, type);
        } else {
            try {
                // PCOS recipes have their images cleared before display, and unlike the asset path
                // above, no diet or image filter is applied.
                JSONArray array = new JSONArray(loadJSONFromAssetPCOS());
                List<RecipeHitsForFragment> list = new Gson().fromJson(array.toString(), new TypeToken<List<RecipeHitsForFragment>>() {
                }.getType());
                for (int i = 0; i < list.size(); i++) {
                    RecipeHitsForFragment mRecipeHitsForFragment = list.get(i);
                    mRecipeHitsForFragment.getRecipe().setImage("");
                    mRecipeList.add(mRecipeHitsForFragment);
                }
                recyclerViewAdapter.notifyDataSetChanged();
                // Replaces the default title set in setToolbar.
                mToolbar.setTitle("PCOS Recipes");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mToolbar.setNavigationOnClickListener(view1 -> {
            finish();
        });
        // All three listener methods are empty, so typing into the search field leaves the list
        // unchanged.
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

        mRecyclerViewAllRecipe.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so scrolling up never triggers a load.
                if (dy > 0) {
                    visibleItemCount = gridLayoutManager.getChildCount();
                    totalItemCount = gridLayoutManager.getItemCount();
                    pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();
                    if (mPaginationEnabled) {
                        if (!loading) {
                            // Fires when the last visible item reaches the end of the data; e.g. 6
                            // visible children starting at position 14 with 20 items gives 6 + 14
                            // = 20 >= 20.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                // Set before the request, so later scroll events do nothing until
                                // the presenter calls back and onSuccess or onFailed clears it.
                                loading = true;
                                mPage = 1;
                                // With no next link, no request is made and loading stays true, so
                                // later scrolls also do nothing.
                                if (hrefLink != null)
                                    mAllRecipePresenter.fetchFromRemoteWithUrl(hrefLink);
                            }
                        }
                    }

                }
            }
        });
        GridView mGridView = findViewById(R.id.diet_type_listview);
        MealGridViewAdapter mdealGridViewAdapter = new MealGridViewAdapter(MyRecipeListActivity.this, mMealTypeArray);
        mGridView.setAdapter(mdealGridViewAdapter);
        // Remembers the chosen meal label and tells the grid adapter which position to mark.
        mGridView.setOnItemClickListener((parent, view1, position, id) -> {
            mMealType = mMealTypeArray[position];
            mdealGridViewAdapter.setIndexArray(position);
        });


    }

    /**
     * Reads the whole regional recipe asset into a UTF-8 string: indian_recipes.json for an Indian
     * locale, american.json otherwise. The buffer is sized from available() and filled by one
     * read; an IOException is logged and null is returned.
     */
    public String loadJSONFromAsset() {
        String json = null;
        String strFileName = "indian_recipes.json";
        if (AppLocaleHandler.isIndian(getApplicationContext())) {
            strFileName = "indian_recipes.json";
        } else {
            strFileName = "american.json";
        }
        try {
            InputStream is = getAssets().open(strFileName);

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

    /**
     * Works like loadJSONFromAsset but always reads pcos_indian.json, returning null if the asset
     * cannot be opened or read.
     */
    public String loadJSONFromAssetPCOS() {
        String json = null;
        String strFileName = "pcos_indian.json";
        try {
            InputStream is = getAssets().open(strFileName);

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

    /**
     * Keeps recipes whose image is not in mNotFoundImages, whose diet labels match the chosen diet
     * and whose mealType list contains the lowercased meal, and clears the image of each kept
     * recipe in place. Macros index 0 matches Balanced, and 2, 3 and 4 match Low-Carb. Index 5
     * defers to the macros diet index, where 0, 2 or 3 select the same labels, and any other index
     * keeps nothing.
     */
    private List<RecipeHitsForFragment> filterRecipesBasedOnSelectedDiet(List<RecipeHitsForFragment> recipeList, String meal) {
        List<RecipeHitsForFragment> filteredRecipeList = new ArrayList<>();
        int selectedDiet = Prefs.getMacrosIndex(this);
        int selectedDietAlternate;
        if (Prefs.getMacrosIndex(this) == 5) {
            selectedDietAlternate = Prefs.getMacrosDietIndex(this);
        } else {
            selectedDietAlternate = -1;
        }
        // At most one diet branch can match for a given pair of indices, because the alternate is
        // -1 unless the main index is 5, so no recipe is added twice.
        for (int i = 0; i < recipeList.size(); i++) {
            boolean flag = true;
            RecipeHitsForFragment mRecipeHitsForFragment = recipeList.get(i);
            System.out.println("mealtype " + mRecipeHitsForFragment.getRecipe().getMealType());
            // Substring match against the recipe's image value; any listed file name appearing
            // anywhere in it excludes the recipe.
            for (int j = 0; j < mNotFoundImages.size(); j++) {
                String imageUrlDeadEnd = mNotFoundImages.get(j);
                if (mRecipeHitsForFragment.getRecipe().getImage().contains(imageUrlDeadEnd)) {
                    flag = false;
                }
            }
            if (flag) {
                if (selectedDiet == 0 || selectedDietAlternate == 0) {
                    if (mRecipeHitsForFragment.getRecipe().getDietLabels().contains("Balanced")) {
                        // mealType is checked as an exact list element, so the meal is lowercased
                        // first, e.g. "Breakfast" is looked up as "breakfast".
                        if (mRecipeHitsForFragment.getRecipe().getMealType().contains(meal.toLowerCase())) {
                            mRecipeHitsForFragment.getRecipe().image = "";
                            filteredRecipeList.add(mRecipeHitsForFragment);
                        }
                    }
                }
                if (selectedDiet == 2 || selectedDietAlternate == 2) {
                    if (mRecipeHitsForFragment.getRecipe().getDietLabels().contains("Low-Carb")) {
                        if (mRecipeHitsForFragment.getRecipe().getMealType().contains(meal.toLowerCase())) {
                            mRecipeHitsForFragment.getRecipe().image = "";
                            filteredRecipeList.add(mRecipeHitsForFragment);
                        }
                    }
                }
                if (selectedDiet == 3 || selectedDiet == 4 || selectedDietAlternate == 3) {
                    if (mRecipeHitsForFragment.getRecipe().getDietLabels().contains("Low-Carb")) {
                        if (mRecipeHitsForFragment.getRecipe().getMealType().contains(meal.toLowerCase())) {
                            mRecipeHitsForFragment.getRecipe().image = "";
                            filteredRecipeList.add(mRecipeHitsForFragment);
                        }
                    }
                }
            }
        }
        return filteredRecipeList;
    }

    /**
     * Applies the same image exclusion as the diet filter, without diet or meal checks and without
     * clearing images; onSuccess runs it on every remote page.
     */
    private List<RecipeHitsForFragment> filterRecipesBasedOnSelectedDietImages(List<RecipeHitsForFragment> recipeList) {
        List<RecipeHitsForFragment> filteredRecipeList = new ArrayList<>();
        for (int i = 0; i < recipeList.size(); i++) {
            boolean flag = true;
            RecipeHitsForFragment mRecipeHitsForFragment = recipeList.get(i);
            for (int j = 0; j < mNotFoundImages.size(); j++) {
                String imageUrlDeadEnd = mNotFoundImages.get(j);
                if (mRecipeHitsForFragment.getRecipe().getImage().contains(imageUrlDeadEnd)) {
                    flag = false;
                }
            }
            if (flag) {
                filteredRecipeList.add(mRecipeHitsForFragment);
            }
        }
        return filteredRecipeList;
    }


    /**
     * Installs the toolbar as the action bar with an up arrow; onCreate wires the arrow's click to
     * finish the activity.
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
     * Two-column grid; the created manager is stored in gridLayoutManager for the scroll listener.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(gridLayoutManager = new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }



    /**
     * Builds the ordered query parameters for the presenter and, as side effects, updates the
     * toolbar title and hides the load-more button. A later put to an existing key replaces the
     * value but keeps the key's first position in the LinkedHashMap. Several values embed extra
     * "&name=value" pairs, so one entry carries repeated parameters, and the final block strips
     * filters when a free-text query is present.
     */
    private Map<String, String> getMap(String selectedFilterChipeName) {
        String mealTypeVal = getIntent().getStringExtra("type");
        String calorieVal = getIntent().getStringExtra("calorie");
        String dishType = getIntent().getStringExtra("dish");
        String query = getIntent().getStringExtra("q");
        String chronicis = getIntent().getStringExtra("chronic");
        getIntent().getStringExtra("recipe_query");
        LinkedHashMap<String, String> mQueryMap = new LinkedHashMap<>();
        mButtonLoadMore.setVisibility(View.GONE);
        mQueryMap.put("type", "public");
        if (query != null) {
            mQueryMap.put("q", query);
            // The title is set again several times below and the last applicable setTitle wins; a
            // query title is re-applied at the end, so it overrides diet, meal and dish titles.
            mToolbar.setTitle(query);
        } else {
            mQueryMap.put("q", "");
        }
        mQueryMap.put("app_id", "YOUR_APP_ID");
        mQueryMap.put("app_key", "YOUR_APP_KEY");
        String dietValue = com.pixplicity.easyprefs.library.Prefs.getString("selected_diet", null);
        if (dietValue != null) {
            mQueryMap.put("diet", dietValue.toLowerCase());
            mToolbar.setTitle(dietValue);
        }
        if (mealTypeVal != null) {
            if (mealTypeVal.equals("Breakfast") || mealTypeVal.equals("Snack")) {
                // Breakfast and snack screens also ask for Teatime, appended inside the same
                // value, e.g. "Snack&mealType=Teatime".
                mQueryMap.put("mealType", mealTypeVal + "&mealType=Teatime");
            } else {
                mQueryMap.put("mealType", mealTypeVal);
            }
            mToolbar.setTitle(mealTypeVal);
        }
        // Uses mFrom and mTo as they stand at call time; onSuccess advances both.
        mQueryMap.put("from", String.valueOf(mFrom));
        mQueryMap.put("to", String.valueOf(mTo));
        //time
        mQueryMap.put("time", "1-45");
        //ingr
        mQueryMap.put("ingr", "13");

        if (calorieVal != null) {
            mQueryMap.put("calories", calorieVal);
        }
        if (dishType != null) {
            mQueryMap.put("dishType", dishType);
            mToolbar.setTitle(dishType);
        } else {
            // Without an explicit dish, meals other than breakfast and snack get a fixed list of
            // dish types, and breakfast and snack get none.
            if (mealTypeVal != null) {
                if (!mealTypeVal.equals("Breakfast") & !mealTypeVal.equals("Snack")) {
                    mQueryMap.put("dishType", "Salad&dishType=Main course&dishType=Preps&dishType=Sandwiches&dishType=Cereals");
                }
            }
        }

        // This value is always replaced by the health put below, but the key keeps this position
        // in the map.
        mQueryMap.put("health", "vegetarian");

        // Also replaced later in this method by the fixed "indian" cuisine value.
        mQueryMap.put("cuisineType", Prefs.getNationality(getApplicationContext()));
        if (mealTypeVal != null) {
            if (!mealTypeVal.equals("Breakfast") & !mealTypeVal.equals("Snack")) {
                // The sugar limit is added only for meals other than breakfast and snack.
                mQueryMap.put("nutrients[SUGAR]", "5");
            }
        }
        String mFoodType = com.pixplicity.easyprefs.library.Prefs.getString("selected_food_type", "");
        String mAllergyType = com.pixplicity.easyprefs.library.Prefs.getString("selected_allergies", "");
        // Builds health filters from the stored food type and allergies. Food "Vegan" with no
        // allergy gives "vegan", and allergy "peanut-free" with "Vegan" gives
        // "peanut-free&health=vegan". "Non Vegetarian" with no allergy gives the four exclusions
        // starting with "pork-free".
        mQueryMap.put("health", !mFoodType.equals("Non Vegetarian") ? (mAllergyType.equals("") ? mFoodType.toLowerCase() : mAllergyType + "&health=" + mFoodType.toLowerCase()) : (mAllergyType.equals("") ? "pork-free&health=red-meat-free&health=crustacean-free&health=shellfish-free" : mAllergyType + "&health=pork-free&health=red-meat-free&health=crustacean-free&health=shellfish-free"));
        // PCOS mode drops diet and health and forces the dish-type list.
        if (chronicis != null) {
            if (chronicis.equals("pcos")) {
                mQueryMap.put("chronic[PCOS]", "3");
                mQueryMap.remove("diet");
                mQueryMap.remove("health");
                mQueryMap.put("dishType", "Salad&dishType=Main course&dishType=Preps&dishType=Sandwiches&dishType=Cereals");
            }
        }
        mQueryMap.put("imageSize", "LARGE");
        mQueryMap.put("cuisineType", "indian");
        // A free-text query drops the dish, diet, health, time and ingredient filters and keeps
        // the remaining entries, such as meal type, calories and the window.
        if (query != null) {
            mToolbar.setTitle(query);
            mQueryMap.remove("dishType");
            mQueryMap.remove("diet");
            mQueryMap.remove("health");
            mQueryMap.remove("time");
            mQueryMap.remove("ingr");
        }
        return mQueryMap;
    }


    /**
     * Joins health labels with "&health=". With macros index 4 the list starts with keto-friendly,
     * unless the nationality contains "Middle Eastern" and the type is breakfast in any case. The
     * food type then adds labels: "veg" gives vegetarian and gluten-free, "vegan" gives vegan,
     * "pescatarian" gives pescatarian and crustacean-free, "non-veg" gives a set that depends on
     * nationality and index, and an unrecognised type adds nothing. An empty or null food type
     * gives vegetarian and also sets mFoodType to "veg".
     */
    private String getHealth() {
        List<String> healthArray = new ArrayList<>();
        if (Prefs.getMacrosIndex(getApplicationContext()) == 4 && (!Prefs.getNationality(this).contains("Middle Eastern") || !(Prefs.getMacrosIndex(this) == 4 || Prefs.getMacrosIndex(this) == 3) || !type.toLowerCase().equals("breakfast"))) {
            healthArray.add("keto-friendly");
        }
        if (mFoodType != null && !mFoodType.equals("")) {
            if (mFoodType.equals("veg")) {
                healthArray.add("vegetarian");
                healthArray.add("gluten-free");
                TextUtils.join("&health=", healthArray);
            } else if (mFoodType.equals("non-veg")) {
                // First non-veg case: a nationality containing none of the listed names and a
                // macros index other than 0 and 2, which gives the longest exclusion list.
                if (!Prefs.getNationality(this).contains("French") && !Prefs.getNationality(this).contains("Italian") && !Prefs.getNationality(this).contains("Middle Eastern") && !Prefs.getNationality(this).contains("african") && !Prefs.getNationality(this).contains("Indian") && !Prefs.getNationality(this).contains("Asian") && Prefs.getMacrosIndex(this) != 2 && Prefs.getMacrosIndex(this) != 0) {
                    healthArray.add("dairy-free");
                    healthArray.add("crustacean-free");
                    healthArray.add("shellfish-free");
                    healthArray.add("wheat-free");
                    healthArray.add("pork-free");
                    healthArray.add("red-meat-free");
                    healthArray.add("gluten-free");
                    healthArray.add("celery-free");
                    healthArray.add("lupine-free");
                    healthArray.add("fodmap-free");
                    healthArray.add("sesame-free");
                    healthArray.add("mollusk-free");
                    healthArray.add("sugar-conscious");
                    healthArray.add("tree-nut-free");
                    healthArray.add("peanut-free");
                } else if (Prefs.getNationality(this).contains("Indian") && (Prefs.getMacrosIndex(this) == 0 || Prefs.getMacrosIndex(this) == 3 || Prefs.getMacrosIndex(this) == 4)) {
                    healthArray.add("sesame-free");
                } else if ((Prefs.getNationality(this).contains("Asian") || Prefs.getNationality(this).contains("Asian") || Prefs.getNationality(this).contains("african")) && Prefs.getMacrosIndex(this) == 0) {
                    healthArray.add("crustacean-free");
                    healthArray.add("gluten-free");
                } else if (Prefs.getNationality(this).contains("Middle Eastern") && (Prefs.getMacrosIndex(this) == 4 || Prefs.getMacrosIndex(this) == 3 || Prefs.getMacrosIndex(this) == 0) && mFoodType.equals("non-veg")) {
                    healthArray.add("crustacean-free");
                    healthArray.add("gluten-free");
                } else if (Prefs.getNationality(this).contains("French") && (Prefs.getMacrosIndex(this) == 4 || Prefs.getMacrosIndex(this) == 3 || Prefs.getMacrosIndex(this) == 0) && mFoodType.equals("non-veg")) {
                    healthArray.add("crustacean-free");
                    healthArray.add("gluten-free");
                } else if (Prefs.getNationality(this).contains("Italian") && (Prefs.getMacrosIndex(this) == 4 || Prefs.getMacrosIndex(this) == 3 || Prefs.getMacrosIndex(this) == 0) && mFoodType.equals("non-veg")) {
                    healthArray.add("crustacean-free");
                    healthArray.add("gluten-free");
                } else {
                    healthArray.add("wheat-free");
                    healthArray.add("dairy-free");
                    healthArray.add("crustacean-free");
                    healthArray.add("pork-free");
                    healthArray.add("red-meat-free");
                    healthArray.add("tree-nut-free");
                    healthArray.add("gluten-free");
                    healthArray.add("no-oil-added");
                    healthArray.add("sugar-conscious");
                }
                TextUtils.join("&health=", healthArray);
            } else if (mFoodType.equals("vegan")) {
                healthArray.add("vegan");
                TextUtils.join("&health=", healthArray);
            } else if (mFoodType.equals("pescatarian")) {
                healthArray.add("pescatarian");
                healthArray.add("crustacean-free");
                TextUtils.join("&health=", healthArray);
            }
        } else {
            healthArray.add("vegetarian");
            mFoodType = "veg";
            TextUtils.join("&health=", healthArray);
        }
        // E.g. "veg" without keto returns "vegetarian&health=gluten-free"; an unrecognised food
        // type returns "keto-friendly" or "" depending on the keto check.
        return TextUtils.join("&health=", healthArray);
    }

    /**
     * Shows or dismisses the injected progress dialog on the presenter's request.
     */
    @Override
    public void showProgress(boolean bool) {
        if (bool) {
            mProgressDialogHandler.showProgressDialog(this);
        } else {
            mProgressDialogHandler.dismissDialog();
        }
    }

    /**
     * Ignored; recipe results arrive through onSuccess instead.
     */
    @Override
    public void listFetched(List<RecipeHitsForFragment> list) {

    }

    @Override
    public void savedRecipes(List<RecipeHitsForFragment> savedRecipesList) {
    }

    /**
     * Clears loading so a later scroll can retry the next link, and shows the empty placeholder
     * even when recipes are already listed.
     */
    @Override
    public void onFailed(String failure) {
        loading = false;
        mButtonLoadMore.setVisibility(View.GONE);
        mPlaceHolderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A non-null response advances the counter and window, stores the next-page link, drops
     * recipes by label, weight and image, appends the survivors to mRecipeList and refreshes the
     * adapter. If the accumulated list is empty, it logs an analytics event and shows the
     * placeholder instead.
     */
    @Override
    public void onSuccess(RecipeResponseForFragment recipeResponse) {
        if (recipeResponse != null) {
            counter++;
            mFrom = mFrom + 100;
            mTo = mTo + 100;
            loading = false;
            if (recipeResponse.getLinks() != null && recipeResponse.getLinks().getNext() != null && recipeResponse.getLinks().getNext().getHref() != null) {
                hrefLink = recipeResponse.getLinks().getNext().getHref();
                mPaginationEnabled = true;
            } else {
                hrefLink = null;
            }
            Prefs.getNationality(getApplicationContext());
            // The label-and-weight filter runs first and the image filter second; a recipe must
            // pass both to be appended.
            List<RecipeHitsForFragment> mNotFilteredRecipeList = removeRecipesMoreFat(recipeResponse.hits);
            List<RecipeHitsForFragment> filteredRecipeList = filterRecipesBasedOnSelectedDietImages(mNotFilteredRecipeList);
            mRecipeList.addAll(filteredRecipeList);
            // Checks the accumulated list, not this page, so a page whose recipes are all filtered
            // out still shows the grid if earlier pages added recipes.
            if (mRecipeList.size() > 0) {
                if (mRecipeList.size() < 20) {
                    mButtonLoadMore.setVisibility(View.GONE);
                }
                recyclerViewAdapter.notifyDataSetChanged();
                if (mFrom.equals("61")) {
                    mButtonLoadMore.setVisibility(View.GONE);
                }
            } else {
                FireBaseAnalyticsHandler.logEvent("recipes_not_found", "zero_results");
                mPlaceHolderLayout.setVisibility(View.VISIBLE);
                mButtonLoadMore.setVisibility(View.GONE);
            }
        } else {
            loading = false;
            if (counter == 0) {
                mPlaceHolderLayout.setVisibility(View.VISIBLE);
                mButtonLoadMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps recipes whose every ingredient food, lowercased, appears in the ingredient asset list;
     * a recipe with no ingredients passes. The asset is parsed again on every call.
     */
    private List<RecipeHitsForFragment> filterRecipesBasedonIngreds(List<RecipeHitsForFragment> recipeList) {
        List<RecipeHitsForFragment> filteredRecipeList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(loadJSONFromAssetIngred());
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            new Gson().toJson(array);
            listIngrd = new Gson().fromJson(array.toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < recipeList.size(); i++) {
            boolean flag = true;
            RecipeHitsForFragment mRecipeHitsForFragment = recipeList.get(i);
            List<Ingrediant> ingrediantList = mRecipeHitsForFragment.getRecipe().ingredients;
            for (int j = 0; j < ingrediantList.size(); j++) {
                Ingrediant mIngrediant = ingrediantList.get(j);
                String food = mIngrediant.food.toLowerCase();
                if (!listIngrd.contains(food)) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                filteredRecipeList.add(mRecipeHitsForFragment);
            }
        }
        return filteredRecipeList;
    }

    /**
     * Reads usa_ingred_list.json, since the continent lookup result is overwritten before use;
     * returns null on an IOException.
     */
    public String loadJSONFromAssetIngred() {
        String json = null;
        String strFileName = AppLocaleHandler.getContinentAssetFile(getApplicationContext());
        strFileName = "usa_ingred_list.json";
        try {
            InputStream is = getAssets().open(strFileName);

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

    /**
     * Keeps recipes heavier than 100 whose label contains none of "Masala", "Blend" or "Dressing",
     * matched case-sensitively.
     */
    private List<RecipeHitsForFragment> filterRecipesBasedOnDishType(List<RecipeHitsForFragment> recipeList) {
        List<RecipeHitsForFragment> filteredRecipeList = new ArrayList<>();
        for (int i = 0; i < recipeList.size(); i++) {
            RecipeHitsForFragment mRecipeHitsForFragment = recipeList.get(i);
            List<String> list = mRecipeHitsForFragment.getRecipe().dishType;
            String label = mRecipeHitsForFragment.getRecipe().label;
            if (mRecipeHitsForFragment.recipe.totalWeight > 100) {
                if (!label.contains("Masala") && !label.contains("Blend") && !label.contains("Dressing")) {
                    filteredRecipeList.add(mRecipeHitsForFragment);
                }
            }
        }
        return filteredRecipeList;
    }

    /**
     * Drops recipes whose lowercased label contains any of the listed words, e.g. "Garlic Oil Dip"
     * via "oil", and recipes whose total weight is under 100; a recipe weighing exactly 100 stays.
     */
    private List<RecipeHitsForFragment> removeRecipesMoreFat(List<RecipeHitsForFragment> recipeList) {
        List<RecipeHitsForFragment> filteredRecipeList = new ArrayList<>();
        for (int i = 0; i < recipeList.size(); i++) {
            RecipeHitsForFragment mRecipeHitsForFragment = recipeList.get(i);
            RecipeHitsDetail recipeHitsDetail = mRecipeHitsForFragment.getRecipe();
            boolean flag = true;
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
                                                    // Flipping flag from true to false is what excludes
                                                    // a light recipe; flag is reset to true for each
                                                    // recipe.
                                                    if (recipeList.get(i).getRecipe().getTotalWeight() < 100) {
                                                        flag = !flag;
                                                    }
                                                    if (flag) {
                                                        filteredRecipeList.add(mRecipeHitsForFragment);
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
        return filteredRecipeList;
    }


    /**
     * Hides the keyboard again whenever the screen comes back to the front, e.g. after returning
     * from the detail screen.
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
     * Tags the tapped recipe, converts it through JSON round trips into Hits and RecipeResponseNew
     * for the detail screen, and starts that screen with a shared-element transition on the tapped
     * image.
     */
    @Override
    public void itemClicked(View view, int position, ImageView reciepeImageview) {
        mRecipeHitsForFragmentList = mRecipeList;
        FireBaseAnalyticsHandler.logEvent("recipe_item_clicked", "");
        // Holds the negation of the purchase flag, so is_pro_recipe is true when the app has not
        // been purchased.
        boolean isAppPurchased = !Prefs.getIsAppPurchased(getApplicationContext());
        // Reuses this activity's own intent and retargets it, so the original extras such as type
        // and tag travel along with the bundle.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        // generateRecipeForFirebase mutates the recipe object held in mRecipeList, so the fields
        // and labels it adds stay on that recipe for later taps.
        String hits = gson.toJson(generateRecipeForFirebase(mRecipeHitsForFragmentList.get(position)));
        // Serialised after the tagging call above, so the RecipeResponseNew copy carries the meal,
        // diet and tag fields just set.
        String recipe = gson.toJson(mRecipeHitsForFragmentList.get(position).getRecipe());
        RecipeResponseNew recipeResponse = gson.fromJson(recipe, RecipeResponseNew.class);
        Hits hits1 = gson.fromJson(hits, Hits.class);
        bundle.putSerializable("recipe", recipeResponse);
        bundle.putSerializable("hits", hits1);
        bundle.putBoolean("is_pro_recipe", isAppPurchased);
        bundle.putString("tag", getIntent().getStringExtra("tag"));
        // The same transition name is sent as an extra and used for the animation, so the detail
        // screen can match the shared image.
        bundle.putString("Image_name", ViewCompat.getTransitionName(reciepeImageview));
        intent.setClass(getApplicationContext(), RecipeDetailForFirebaseActivity.class);
        intent.putExtras(bundle);
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, reciepeImageview, ViewCompat.getTransitionName(reciepeImageview)).toBundle());

    }

    /**
     * Fills derived fields on the recipe in place: meal (lunch/dinner first, then breakfast, then
     * snack), snack and breakfast flags, diet and tag by label priority, and a high-protein flag.
     * It also sets query_array, the lowercased union of meal, diet, health, cuisine and dish
     * labels plus the ingredient-count and calorie buckets.
     */
    private RecipeHitsForFragment generateRecipeForFirebase(RecipeHitsForFragment mRecipeHitsForFragment) {
        RecipeHitsDetail mRecipeHitsDetail = mRecipeHitsForFragment.recipe;
        List<String> mealTypeList = mRecipeHitsDetail.mealType;
        if (mealTypeList.contains("lunch/dinner")) {
            mRecipeHitsDetail.meal = "LUNCH";
        } else {
            if (mealTypeList.contains("breakfast")) {
                mRecipeHitsDetail.meal = "BREAKFAST";
            } else {
                if (mealTypeList.contains("snack")) {
                    mRecipeHitsDetail.meal = "SNACK";
                }
            }
        }
        if (mealTypeList.contains("snack")) {
            mRecipeHitsDetail.is_snack = "true";
            System.out.println("is_snack");

        }
        if (mealTypeList.contains("breakfast")) {
            mRecipeHitsDetail.is_breakfast = "true";

        }
        // Diet priority is Balanced, then Low-Carb, then High-Fiber, then High-Protein; a
        // High-Fiber recipe is also given a Balanced label.
        List<String> list = mRecipeHitsDetail.getDietLabels();
        if (list.contains("Balanced")) {
            mRecipeHitsDetail.diet = "BALANCED";
        } else {
            if (list.contains("Low-Carb")) {
                mRecipeHitsDetail.diet = "LOW_CARB";
            } else {
                if (list.contains("High-Fiber")) {
                    if (!list.contains("Balanced")) {
                        list.add("Balanced");
                        mRecipeHitsDetail.dietLabels = list;
                    }
                    mRecipeHitsDetail.diet = "HIGH_FIBER";
                } else {
                    if (list.contains("High-Protein")) {
                        mRecipeHitsDetail.diet = "HIGH_PROTEIN";
                    }
                }
            }
        }
        // Tag priority is Sugar-Conscious, then Keto-Friendly, then Mediterranean; a recipe with
        // none of them keeps its existing tag.
        List<String> list_two = mRecipeHitsDetail.getDietLabels();
        if (list_two.contains("Sugar-Conscious")) {
            mRecipeHitsDetail.tag = "SUGAR";
        } else {
            if (list_two.contains("Keto-Friendly")) {
                mRecipeHitsDetail.tag = "KETO";
            } else {
                if (list_two.contains("Mediterranean")) {
                    mRecipeHitsDetail.tag = "MEDITERRANEAN";
                }

            }
        }

        // A recipe is high protein when protein calories per serving exceed a third of per-serving
        // calories, with both values truncated. E.g. 1200 kcal, yield 4 and 100 g protein give 25
        // × 4 = 100, which is not above 300 / 3 = 100, but the fallback sees 100 > 20 and still
        // flags the recipe.
        if (mRecipeHitsDetail.getTotalNutrients().getProtien() != null) {
            float calorie = (int) mRecipeHitsDetail.getCalories();
            float yeild = mRecipeHitsDetail.yield;
            // A zero yield gives infinity or NaN in float division rather than throwing.
            calorie = calorie / yeild;
            float protein = ((int) mRecipeHitsDetail.getTotalNutrients().getProtien().getQuantity()) / yeild;
            // Holds the truncated total protein quantity, not a fat value, and serves as the
            // fallback test against 20.
            float fat = (int) mRecipeHitsDetail.getTotalNutrients().getProtien().getQuantity();
            if (mRecipeHitsDetail.dietLabels.contains("High-Protein")) {
                mRecipeHitsDetail.is_high_protein = "true";
            }
            if (protein * 4 > ((int) calorie / 3)) {
                if (!list.contains("High-Protein")) {
                    list.add("High-Protein");
                    mRecipeHitsDetail.dietLabels = list;
                }
                mRecipeHitsDetail.is_high_protein = "true";
            } else {
                if (fat > 20) {
                    mRecipeHitsDetail.is_high_protein = "true";
                    if (!list.contains("High-Protein")) {
                        list.add("High-Protein");
                        mRecipeHitsDetail.dietLabels = list;
                    }
                }
            }
        }

        List<String> query_array = new ArrayList<>();
        query_array.addAll(mRecipeHitsDetail.getMealType());
        query_array.addAll(mRecipeHitsDetail.dietLabels);
        query_array.addAll(mRecipeHitsDetail.healthLabels);
        query_array.addAll(mRecipeHitsDetail.cuisineType);
        query_array.addAll(mRecipeHitsDetail.getDishType());
        String ingrSize = getIngrSize(mRecipeHitsDetail);
        if (!ingrSize.equals("")) {
            query_array.add(ingrSize);
        }
        String calorieTag = getCalorieTag(mRecipeHitsDetail);
        if (!calorieTag.equals("")) {
            query_array.add(calorieTag);
        }

        // Lowercases each element in place through the iterator, including the numeric bucket
        // strings.
        ListIterator<String> it = query_array.listIterator();
        while (it.hasNext()) {
            it.set(it.next().toLowerCase());
        }
        mRecipeHitsDetail.query_array = query_array;
        mRecipeHitsForFragment.setRecipe(mRecipeHitsDetail);
        return mRecipeHitsForFragment;
    }

    /**
     * Truncates per-serving calories to int and then buckets them: (0,100] gives "0-100",
     * (100,200] gives "100-200", (200,400) gives "200-400", [400,500) gives "300-500", [500,800)
     * gives "400-800", and anything else gives "". E.g. 400 gives "300-500" and 900 gives "". With
     * a zero yield, the cast of infinity or NaN falls outside every bucket.
     */
    private String getCalorieTag(RecipeHitsDetail mRecipeHitsDetail) {
        float yeild = mRecipeHitsDetail.getYield();
        float calorie = (int) mRecipeHitsDetail.getCalories();
        calorie = (int) (calorie / yeild);
        if (calorie > 0 && calorie <= 100) {
            return "0-100";
        } else {
            if (calorie > 100 && calorie <= 200) {
                return "100-200";
            } else {
                if (calorie > 200 && calorie < 400) {
                    return "200-400";
                } else {
                    if (calorie > 300 && calorie < 500) {
                        return "300-500";
                    } else {
                        if (calorie > 400 && calorie < 800) {
                            return "400-800";
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Buckets the ingredient line count: up to 5 gives "0-5" (an empty list included), 6–10 gives
     * "5-10", 11–15 gives "10-15", 16–20 gives "15-20", and more than 20 gives "".
     */
    private String getIngrSize(RecipeHitsDetail mRecipeHitsDetail) {
        List<String> ingredientLines = mRecipeHitsDetail.getIngredientLines();
        if (ingredientLines.size() <= 5) {
            return "0-5";
        } else {
            if (ingredientLines.size() > 5 && ingredientLines.size() <= 10) {
                return "5-10";
            } else {
                if (ingredientLines.size() > 10 && ingredientLines.size() <= 15) {
                    return "10-15";
                } else {
                    if (ingredientLines.size() > 15 && ingredientLines.size() <= 20) {
                        return "15-20";
                    }
                }
            }
        }
        return "";
    }


    /**
     * Wraps the base context with ViewPump, so views inflated by this activity pass through its
     * interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
