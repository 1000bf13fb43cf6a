/*
 * Shows a recipe home screen built from a remote recipe search: onCreateView reads the stored food
 * type and macros choice, builds a parameter map with getMap and getHealth, and asks the injected
 * RecipeFragmentPresenter for recipes. The presenter answers through onSuccess, onFailed,
 * savedRecipes and listFetched, which sort hits by their first meal type into horizontal segment
 * views, hide or show header cards, and request favourites. Cards launch NewRecipeActivity with
 * the current parameter map as JSON. A search field and a bottom-sheet filter narrow the last
 * response locally into a two-column grid; their choices live in shared fields that performSearch
 * and both chip lists read and clear. Tapping a grid recipe opens the detail screen with a
 * shared-element transition.
 */
package com.jalrorex.healthydiet.fragments;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyAppActivity;
import com.jalrorex.healthydiet.activities.FilterScreenActivity;
import com.jalrorex.healthydiet.activities.FoodieTypeActivity;
import com.jalrorex.healthydiet.activities.MacrosActivity;
import com.jalrorex.healthydiet.activities.NewRecipeActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;
import com.jalrorex.healthydiet.adapters.AllergiesGridViewAdapter;
import com.jalrorex.healthydiet.adapters.DietGridViewAdapter;
import com.jalrorex.healthydiet.adapters.HealthGridViewAdapter;
import com.jalrorex.healthydiet.adapters.SeeMoreAdapter;
import com.jalrorex.healthydiet.adapters.SelectedItemGridAdapter;
import com.jalrorex.healthydiet.adapters.SelectedItemRecyclerviewAdapter;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.ExpandableHeightGridView;
import com.jalrorex.healthydiet.helpers.RecyclerViewSegmentView;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHits;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.model.RecipeResponseForFragment;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.network.NetworkHelper;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.AllRecipePresenter;
import com.jalrorex.healthydiet.presentar.RecipeFragmentPresenter;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class IndianRecipesFragment extends Fragment implements Injectable, RecipeFragmentPresenter.MainPresenterView, ClickListener {

    /**
     * Found in onCreateView; in this fragment only onFailed touches it, to hide it.
     */
    private ProgressBar mProgressBar;
    /**
     * Empty-result placeholder that performSearch shows when no recipe passes the active filters
     * and hides when some do.
     */
    private LinearLayout mPlaceHolderLayout;
    private TextView mRecipeTypesTextView;
    /**
     * Bound to the find_non_veg_or_pescatarian view. Its text is both the local label filter in
     * performSearch and the "q" parameter in performSearchAPI.
     */
    private EditText mSearchRecipesEditText;
    private View rootView;
    private String mQuery;
    private ScrollView mScrollView;
    private FloatingActionButton mFilterMoreButton;
    /**
     * Holds the sectioned home content. It is hidden whenever the filtered grid is shown, and
     * shown again when every filter is cleared.
     */
    private LinearLayout mContentLayout;
    /**
     * Two-column manager created by setUpRecyclerView for the filtered grid.
     */
    private GridLayoutManager gridLayoutManager;
    private RecyclerView mRecipesRecyclerView;
    /**
     * Set in onAttach, which runs before onCreateView. It serves Prefs reads, toasts, dialogs and
     * every intent launched here.
     */
    private Activity mActivity;
    /**
     * Request parameters. getMap replaces this map on each call, and performSearchAPI later
     * overwrites its "q" entry. Every card click sends it to NewRecipeActivity as Gson JSON. Being
     * a LinkedHashMap, its keys serialize in insertion order.
     */
    private LinkedHashMap<String, String> mMapOfDiets = new LinkedHashMap<>();
    // Recipes for the desired tag
    private List<RecipeHitsForFragment> mListRecipes = new ArrayList<>();
    // Recipes matching the user's diet
    private List<RecipeHitsForFragment> recipeHitsForFragments = new ArrayList<>();
    // Already selected Diet
    private String mSelectedDiet;

    // All available diet
    private ArrayList<String> mDietArrayList = new ArrayList<>();

    // Selected allergies
    private ArrayList<String> mAllergiesArrayList = new ArrayList<>();

    // Selected list of health labels
    private ArrayList<String> mHealthArrayList = new ArrayList<>();

    // All available meal type
    private String[] mMealTypeArray = {"Breakfast", "Lunch", "Snack", "Dinner"};
    // Selected meal Type
    private String mSelectedMealType;

    // All available calorie ranges
    private String[] mKclArray = {"0-50", "0-100", "100-200", "200-400", "300-500",
            "400-800"};
    // Selected kcl type
    private String mSelectedKclType;

    // All available ingredient count ranges
    private String[] mIngredArray = {"0-5","5-10", "10-15", "10-20"};
    // Selected ingred type
    private String mSelectedIngredType;

    // Selected dish type
    private String mSelectedDishType;

    // All available cooking time ranges
    private String[] mTimeArray = {"0-10", "0-20", "0-30", "0-40", "0-50", "0-60"};

    // All available calorie ranges in kJ
    private String[] mKclArrayKJ = {"0-300", "0-500", "500-1000", "800-1500",
            "1000-2000", "1500-2500"};

    // All available cuisine types
    private String[] itemList = {"American", "European", "Oceania", "African", "Asian",
            "Indian", "Middle Eastern",
            "Mediterranean", "French", "Italian"};
    // Selected cuisine type
    private String mSelectedCuisineType;

    // Items selected in the filter
    private ArrayList<String> mSelectedItemList = new ArrayList<>();

    /**
     * Two-column grid that lists the local filter results from performSearch.
     */
    private RecyclerView mRecyclerViewAllRecipe;

    private RecyclerView mSelectedItemRecyclerView;

    /**
     * Hidden by default in the layout; getHealth makes it visible when the intermittent-fasting
     * preference is set.
     */
    private TextView mIsIntermittentFastingTextView;

    /**
     * Balanced and LowSodium segments receive the tag, activity, day, date and diet type, but no
     * recipe list is passed to them in this fragment.
     */
    private RecyclerViewSegmentView mRecyclerViewSegmentViewBalanced;

    /**
     * Despite its name, this segment shows breakfast hits: it gets meal type "breakfast" and the
     * breakfast list in each result callback.
     */
    private RecyclerViewSegmentView mRecyclerViewSegmentHelpProtien;

    /**
     * Receives the second half of the filtered lunch list, with meal type "lunch".
     */
    private RecyclerViewSegmentView mRecyclerViewSegmentViewLowFat;

    /**
     * Receives snack hits with meal type "snack".
     */
    private RecyclerViewSegmentView mRecyclerViewSegmentViewHighFibor;

    private RecyclerViewSegmentView mRecyclerViewSegmentViewLowSodium;

    /**
     * Receives the first half of the filtered lunch list, but its meal type is "dinner".
     */
    private RecyclerViewSegmentView mRecyclerViewSegmentViewLowCarb;

    /**
     * Favourites row. It starts hidden and no "see all" control is shown; listFetched shows it
     * only when the favourites list is non-empty.
     */
    private RecyclerViewSegmentView mRecyclerViewSegmentViewFav;

    /**
     * Food type from Prefs. An empty stored value becomes "vegetarian" in onCreateView, and
     * getHealth rewrites an empty or null value to "veg".
     */
    private String mFoodType;

    private List<RecipeHits> mRecipeList = new ArrayList<>();

    /**
     * Meal-type keys passed to the segment views and to getMap. Only WEIGHT_LOSS_DIET changes
     * getMap's output: it forces the "high-protein" diet whatever the macros index is.
     */
    public static final String LOW_CALORIE = "low calorie dinner";

    public static final String WEIGHT_LOSS_DIET = "high protein";

    public static final String WEIGHT_LOSS_SNACS = "snack";

    public static final String WEIGHT_LOSS_BREAKFAST = "breakfast";

    public static final String WEIGHT_LOSS_DINNER = "dinner";

    public static final String WEIGHT_LOSS_LUNCH = "lunch";
    private TextView mFoodTypeTextView;
    private TextView mDietTypeTextView;
    // Recipes matching the current filter
    List<RecipeHitsForFragment> recipeHitsForFragmentList = new ArrayList<>();

    private String[] dietArray;

    /**
     * English diet names, filled only when the bottom sheet opens; chip removal uses it to tell
     * that a chip was the selected diet.
     */
    private List<String> dietList = new ArrayList<>();

    /**
     * Chip list of active filter selections on the main screen, rebuilt after Search and after
     * each chip removal.
     */
    private RecyclerView selectedItemRecyclerViewMain;


    @Inject
    public AllRecipePresenter mAllRecipePresenter;

    /**
     * Registered as this view's presenter in onCreateView before getRecipes, so that the result
     * callbacks have a target.
     */
    @Inject
    RecipeFragmentPresenter mMainActivityPresenter;


    /**
     * Shown by getRecipes and dismissed by onFailed and by the result callbacks.
     */
    @Inject
    ProgressDialogHandler mProgressDialogHandler;


    /**
     * Keeps the host activity for later use. It is the Activity overload, called before onCreate
     * and onCreateView.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * Creates a RecipeFragmentNew and attaches the given bundle as its arguments.
     */
    public static RecipeFragmentNew newInstance(Bundle bundle) {
        RecipeFragmentNew recipeFragmentNew = new RecipeFragmentNew();
        recipeFragmentNew.setArguments(bundle);
        return recipeFragmentNew;
    }


    /**
     * Sets up the whole screen in one pass: analytics, food-type-dependent visibility, segment
     * views, arguments, diet label, the first recipe request, and then every click listener. It
     * reads getArguments() without a null check, so the fragment must be created with arguments.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with a null parent, so the root's layout parameters are not taken from the
        // container.
        rootView = layoutInflater.inflate(R.layout.recipe_fragment, null);
        // Lifts every StrictMode thread-policy check for the calling thread, which is the main
        // thread here.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Colours the host activity's status bar green_dark while this screen is shown.
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.green_dark));

        //set firebase event
        Bundle params = new Bundle();
        // The screen name and screen class both carry the runtime simple class name, so a subclass
        // would report its own name.
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);


        TextView imageLabel = rootView.findViewById(R.id.image_label);

        String foodType;

        // Activity Theme Implementation
        getActivity().setTheme(R.style.AppThemeRed);

        // Food type selected by the user
        foodType = Prefs.getFoodType(getActivity());

        // If the user hasn't chosen a food type, default to vegetarian
        if (foodType != null && foodType.equals("")) {
            // The value "vegetarian" matches none of getHealth's food-type branches, so getHealth
            // returns null for it and getMap falls back to "vegetarian&health=gluten-free".
            foodType = "vegetarian";
        }

        // Assign this to the member variable
        mFoodType = foodType;

        // Non-veg and pescatarian users don't get the arc layout
        if (mFoodType.equals("non-veg") || mFoodType.equals("pescatarian")) {
            if (mFoodType.equals("pescatarian")) {
                imageLabel.setText("Get Your Pescatarian Recipes");
            }

            // The search field is made visible in both branches; only non-veg and pescatarian
            // users lose the arc view, and only pescatarians get the changed label.
            rootView.findViewById(R.id.arc_view_recipe).setVisibility(View.GONE);
            rootView.findViewById(R.id.find_non_veg_or_pescatarian).setVisibility(View.VISIBLE);

        } else {
            rootView.findViewById(R.id.find_non_veg_or_pescatarian).setVisibility(View.VISIBLE);
        }

        // Vegans don't get the egg recipes
        if (mFoodType.equals("vegan")) {
            rootView.findViewById(R.id.eggs_diet).setVisibility(View.GONE);
        }

        // Initialize Progress Bar
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // Upgrade button, hidden below for users whose purchase flag is set; otherwise it opens
        // BuyAppActivity.
        Button proButton = (Button) rootView.findViewById(R.id.others_pro);

        mRecipeTypesTextView = (TextView) rootView.findViewById(R.id.recipe_types);
        mFoodTypeTextView = (TextView) rootView.findViewById(R.id.food_type);
        mDietTypeTextView = (TextView) rootView.findViewById(R.id.diet_type);
        // Uses the same view id whose visibility was set above, so the search field is that view.
        mSearchRecipesEditText = (EditText) rootView.findViewById(R.id.find_non_veg_or_pescatarian);
        mIsIntermittentFastingTextView = (TextView) rootView.findViewById(R.id.is_intermittent_fasting);

        // Initialize recycler view of all tags
        mRecyclerViewSegmentViewFav = rootView.findViewById(R.id.horizontal_segment_view_favorite);
        // Stays hidden until listFetched receives at least one favourite.
        mRecyclerViewSegmentViewFav.setVisibility(View.GONE);
        mRecyclerViewSegmentViewBalanced = rootView.findViewById(R.id.horizontal_segment_view_balenced);
        mRecyclerViewSegmentHelpProtien = rootView.findViewById(R.id.horizontal_segment_view_protein);
        // Pairs each segment with the meal key later passed alongside its data: breakfast, lunch,
        // snack, then dinner.
        mRecyclerViewSegmentHelpProtien.setMealType(WEIGHT_LOSS_BREAKFAST);
        mRecyclerViewSegmentViewLowFat = rootView.findViewById(R.id.horizontal_segment_view_low_fat);
        mRecyclerViewSegmentViewLowFat.setMealType(WEIGHT_LOSS_LUNCH);
        mRecyclerViewSegmentViewHighFibor = rootView.findViewById(R.id.horizontal_segment_view_high_fibor);
        mRecyclerViewSegmentViewHighFibor.setMealType(WEIGHT_LOSS_SNACS);
        mRecyclerViewSegmentViewLowSodium = rootView.findViewById(R.id.horizontal_segment_view_low_sodium);
        mRecyclerViewSegmentViewLowCarb = rootView.findViewById(R.id.horizontal_segment_view_low_carb);
        mRecyclerViewSegmentViewLowCarb.setMealType(WEIGHT_LOSS_DINNER);

        // Inject Activity
        mRecyclerViewSegmentViewBalanced.setActivity(getActivity());
        // Each segment receives the host activity explicitly, presumably for its own navigation;
        // the favourites segment is included.
        mRecyclerViewSegmentHelpProtien.setActivity(getActivity());
        mRecyclerViewSegmentViewHighFibor.setActivity(getActivity());
        mRecyclerViewSegmentViewLowFat.setActivity(getActivity());
        mRecyclerViewSegmentViewLowSodium.setActivity(getActivity());
        mRecyclerViewSegmentViewLowCarb.setActivity(getActivity());
        mRecyclerViewSegmentViewFav.setActivity(getActivity());

        mRecyclerViewSegmentViewFav.hideSeeAll();

        mRecyclerViewAllRecipe = rootView.findViewById(R.id.all_recipe_recycler_view);

        // Set Up Recycler view
        setUpRecyclerView(mRecyclerViewAllRecipe, mActivity);

        mContentLayout = rootView.findViewById(R.id.content_layout);
        mPlaceHolderLayout = rootView.findViewById(R.id.place_holder_layout);

        selectedItemRecyclerViewMain = rootView.findViewById(R.id.selected_items_list_main);


        // The tag argument is copied onto all seven segments; a missing argument gives them null.
        String tag = getArguments().getString("tag");

        mRecyclerViewSegmentViewBalanced.setTag(tag);
        mRecyclerViewSegmentHelpProtien.setTag(tag);
        mRecyclerViewSegmentViewLowFat.setTag(tag);
        mRecyclerViewSegmentViewHighFibor.setTag(tag);
        mRecyclerViewSegmentViewLowCarb.setTag(tag);
        mRecyclerViewSegmentViewLowSodium.setTag(tag);
        mRecyclerViewSegmentViewFav.setTag(tag);

        // Set Diet Type
        setDietType();

        // Call Main Presenter
        mMainActivityPresenter.setMainPresenterView(this);
        // Starts the network request; its answer arrives later in onSuccess or onFailed.
        getRecipes();

        // Premium users lose the upgrade button; everyone else keeps it with the click listener
        // set below.
        if (Prefs.getIsAppPurchased(getActivity())) {
            //premium user
            proButton.setVisibility(View.GONE);
        }


        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BuyAppActivity.class);
                startActivity(intent);
            }
        });

        View imageViewBack = rootView.findViewById(R.id.ic_menu);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu icon only closes the host activity.
                getActivity().finish();
            }
        });

        // Pass the selected day or date and the diet type to every segment
        String selectedDay = getArguments().getString("selected_day");
        // diet_type is handed to the segments only when a selected day or date is present.
        String dietType = getArguments().getString("diet_type");
        if (selectedDay != null) {
            mRecyclerViewSegmentViewBalanced.setSelectedDay(selectedDay);
            mRecyclerViewSegmentViewBalanced.setDietType(dietType);

            mRecyclerViewSegmentHelpProtien.setSelectedDay(selectedDay);
            mRecyclerViewSegmentHelpProtien.setDietType(dietType);

            mRecyclerViewSegmentViewLowFat.setSelectedDay(selectedDay);
            mRecyclerViewSegmentViewLowFat.setDietType(dietType);

            mRecyclerViewSegmentViewHighFibor.setSelectedDay(selectedDay);
            mRecyclerViewSegmentViewHighFibor.setDietType(dietType);

            mRecyclerViewSegmentViewLowCarb.setSelectedDay(selectedDay);
            mRecyclerViewSegmentViewLowCarb.setDietType(dietType);

            mRecyclerViewSegmentViewLowSodium.setSelectedDay(selectedDay);
            mRecyclerViewSegmentViewLowSodium.setDietType(dietType);

            mRecyclerViewSegmentViewFav.setSelectedDay(selectedDay);
            mRecyclerViewSegmentViewFav.setDietType(dietType);

        }

        String selectedDate = getArguments().getString("selected_date");
        // Day and date are independent; when both arguments exist each segment receives both, and
        // the diet type is set twice with the same value.
        if (selectedDate != null) {
            mRecyclerViewSegmentViewBalanced.setSelectedDate(selectedDate);
            mRecyclerViewSegmentViewBalanced.setDietType(dietType);

            mRecyclerViewSegmentHelpProtien.setSelectedDate(selectedDate);
            mRecyclerViewSegmentHelpProtien.setDietType(dietType);

            mRecyclerViewSegmentViewLowFat.setSelectedDate(selectedDate);
            mRecyclerViewSegmentViewLowFat.setDietType(dietType);

            mRecyclerViewSegmentViewHighFibor.setSelectedDate(selectedDate);
            mRecyclerViewSegmentViewHighFibor.setDietType(dietType);

            mRecyclerViewSegmentViewLowCarb.setSelectedDate(selectedDate);
            mRecyclerViewSegmentViewLowCarb.setDietType(dietType);

            mRecyclerViewSegmentViewLowSodium.setSelectedDate(selectedDate);
            mRecyclerViewSegmentViewLowSodium.setDietType(dietType);

            mRecyclerViewSegmentViewFav.setSelectedDate(selectedDate);
            mRecyclerViewSegmentViewFav.setDietType(dietType);
        }

        // Waits for the first layout so the root has a real width and height, removes itself first
        // so the reveal runs only once, then starts the circular reveal.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                rootView.removeOnLayoutChangeListener(this);
                createCustomRevealWholeView(rootView);
            }
        });

        // Every card below reuses the host activity's own intent, changing its class and adding
        // extras, so extras from an earlier card stay on it. Keto and high-protein set no
        // is_filter extra, so an earlier card's value remains.
        rootView.findViewById(R.id.keto_diet).setOnClickListener(v -> {
            Gson gson = new Gson();
            String mapString = gson.toJson(mMapOfDiets);
            Intent intent = mActivity.getIntent();
            intent.setClass(mActivity, NewRecipeActivity.class);
            // Diet cards send is_diet true with is_search_with_query false; the map JSON carries
            // the current request parameters.
            intent.putExtra("type_of_recipe", "low-carb");
            intent.putExtra("is_meal_type", false);
            intent.putExtra("is_diet", true);
            intent.putExtra("is_search_with_query", false);
            intent.putExtra("map", mapString);
            startActivity(intent);
        });

        // High protien diets
        rootView.findViewById(R.id.high_protien_diet).setOnClickListener(v -> {
            Gson gson = new Gson();
            String mapString = gson.toJson(mMapOfDiets);
            Intent intent = mActivity.getIntent();
            intent.setClass(mActivity, NewRecipeActivity.class);
            intent.putExtra("type_of_recipe", "high-protein");
            intent.putExtra("is_meal_type", false);
            intent.putExtra("is_diet", true);
            intent.putExtra("is_search_with_query", false);
            intent.putExtra("map", mapString);
            startActivity(intent);
        });

        // Query-style cards such as quick, low-calorie, mediterranean, salad, immune and egg send
        // is_search_with_query true and is_diet false, with is_filter false.
        rootView.findViewById(R.id.quick_easy).setOnClickListener(v -> {
            Gson gson = new Gson();
            String mapString = gson.toJson(mMapOfDiets);
            Intent intent = mActivity.getIntent();
            intent.setClass(mActivity, NewRecipeActivity.class);
            intent.putExtra("type_of_recipe", "quick");
            intent.putExtra("is_search_with_query", true);
            intent.putExtra("is_meal_type", false);
            intent.putExtra("is_diet", false);
            intent.putExtra("map", mapString);
            intent.putExtra("is_filter", false);
            startActivity(intent);
        });

        rootView.findViewById(R.id.low_calorie_diet).setOnClickListener(v -> {
            Gson gson = new Gson();
            String mapString = gson.toJson(mMapOfDiets);
            Intent intent = mActivity.getIntent();
            intent.setClass(mActivity, NewRecipeActivity.class);
            intent.putExtra("type_of_recipe", "low-calorie");
            intent.putExtra("is_search_with_query", true);
            intent.putExtra("is_meal_type", false);
            intent.putExtra("is_diet", false);
            intent.putExtra("map", mapString);
            intent.putExtra("is_filter", false);
            startActivity(intent);
        });

        // The burn-fat card requests the "vegan" diet type.
        rootView.findViewById(R.id.burn_fat_diet).setOnClickListener(v -> {
            Gson gson = new Gson();
            String mapString = gson.toJson(mMapOfDiets);
            Intent intent = mActivity.getIntent();
            intent.setClass(mActivity, NewRecipeActivity.class);
            intent.putExtra("type_of_recipe", "vegan");
            intent.putExtra("is_search_with_query", false);
            intent.putExtra("is_meal_type", false);
            intent.putExtra("is_diet", true);
            intent.putExtra("map", mapString);
            intent.putExtra("is_filter", false);
            startActivity(intent);
        });
        // Sends "pescatarian" as a diet, unlike the query-style cards.
        rootView.findViewById(R.id.pescatarian).setOnClickListener(v -> {
            Gson gson = new Gson();
            String mapString = gson.toJson(mMapOfDiets);
            Intent intent = mActivity.getIntent();
            intent.setClass(mActivity, NewRecipeActivity.class);
            intent.putExtra("type_of_recipe", "pescatarian");
            intent.putExtra("is_search_with_query", false);
            intent.putExtra("is_meal_type", false);
            intent.putExtra("is_diet", true);
            intent.putExtra("map", mapString);
            intent.putExtra("is_filter", false);
            startActivity(intent);
        });


        // The detox card requests "mediterranean" as a query search.
        rootView.findViewById(R.id.detox_diet).setOnClickListener(v -> {
            Gson gson = new Gson();
            String mapString = gson.toJson(mMapOfDiets);
            Intent intent = mActivity.getIntent();
            intent.setClass(mActivity, NewRecipeActivity.class);
            intent.putExtra("type_of_recipe", "mediterranean");
            intent.putExtra("is_search_with_query", true);
            intent.putExtra("is_meal_type", false);
            intent.putExtra("is_diet", false);
            intent.putExtra("map", mapString);
            intent.putExtra("is_filter", false);
            startActivity(intent);
        });

        rootView.findViewById(R.id.salad_diet).setOnClickListener(v -> {
            Gson gson = new Gson();
            String mapString = gson.toJson(mMapOfDiets);
            Intent intent = mActivity.getIntent();
            intent.setClass(mActivity, NewRecipeActivity.class);
            intent.putExtra("type_of_recipe", "salad");
            intent.putExtra("is_search_with_query", true);
            intent.putExtra("is_meal_type", false);
            intent.putExtra("is_diet", false);
            intent.putExtra("map", mapString);
            intent.putExtra("is_filter", false);
            startActivity(intent);
        });

        rootView.findViewById(R.id.cardview_immune).setOnClickListener(v -> {
            Gson gson = new Gson();
            String mapString = gson.toJson(mMapOfDiets);
            Intent intent = mActivity.getIntent();
            intent.setClass(mActivity, NewRecipeActivity.class);
            intent.putExtra("type_of_recipe", "immune");
            intent.putExtra("is_search_with_query", true);
            intent.putExtra("is_meal_type", false);
            intent.putExtra("is_diet", false);
            intent.putExtra("map", mapString);
            intent.putExtra("is_filter", false);
            startActivity(intent);
        });

        // Hidden for vegans in the setup above, so only non-vegan users can open egg recipes.
        rootView.findViewById(R.id.eggs_diet).setOnClickListener(v -> {
            Gson gson = new Gson();
            String mapString = gson.toJson(mMapOfDiets);
            Intent intent = mActivity.getIntent();
            intent.setClass(mActivity, NewRecipeActivity.class);
            intent.putExtra("type_of_recipe", "egg");
            intent.putExtra("is_search_with_query", true);
            intent.putExtra("is_meal_type", false);
            intent.putExtra("is_diet", false);
            intent.putExtra("map", mapString);
            intent.putExtra("is_filter", false);
            startActivity(intent);
        });


        // Opens the filter screen on the reused activity intent. The tag extra it adds is the
        // value that intent already carries.
        rootView.findViewById(R.id.filter_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getActivity().getIntent();
                intent.setClass(getActivity(), FilterScreenActivity.class);
                intent.putExtra("tag", getActivity().getIntent().getStringExtra("tag"));
                startActivity(intent);
            }
        });

        // The tips card opens the same filter screen in the same way as the filter icon.
        rootView.findViewById(R.id.tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getActivity().getIntent();
                intent.setClass(getActivity(), FilterScreenActivity.class);
                intent.putExtra("tag", getActivity().getIntent().getStringExtra("tag"));
                startActivity(intent);
            }
        });

        // Opens the food-type chooser with this fragment's arguments plus a flag marking that it
        // was reached from settings.
        mFoodTypeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = getArguments();
                Intent intent = new Intent(getActivity(), FoodieTypeActivity.class);
                intent.putExtra("is_navigated_from_settings", true);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The diet label opens the macros screen, where the index that setDietType and getMap read
        // is chosen.
        mDietTypeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, MacrosActivity.class);
                startActivity(intent);
            }
        });

        // "See all" links and the matching header cards send identical meal-type extras:
        // is_meal_type true, with no query or diet flag.
        rootView.findViewById(R.id.see_all_breakfast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                String mapString = gson.toJson(mMapOfDiets);
                Intent intent = mActivity.getIntent();
                intent.setClass(mActivity, NewRecipeActivity.class);
                intent.putExtra("type_of_recipe", "breakfast");
                intent.putExtra("is_search_with_query", false);
                intent.putExtra("is_meal_type", true);
                intent.putExtra("is_diet", false);
                intent.putExtra("map", mapString);
                intent.putExtra("is_filter", false);
                startActivity(intent);
            }
        });

        // Top header of breakfast
        rootView.findViewById(R.id.breakfast_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                String mapString = gson.toJson(mMapOfDiets);
                Intent intent = mActivity.getIntent();
                intent.setClass(mActivity, NewRecipeActivity.class);
                intent.putExtra("type_of_recipe", "breakfast");
                intent.putExtra("is_search_with_query", false);
                intent.putExtra("is_meal_type", true);
                intent.putExtra("is_diet", false);
                intent.putExtra("map", mapString);
                intent.putExtra("is_filter", false);
                startActivity(intent);
            }
        });

        // See All Snack
        rootView.findViewById(R.id.see_all_snacks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                String mapString = gson.toJson(mMapOfDiets);
                Intent intent = mActivity.getIntent();
                intent.setClass(mActivity, NewRecipeActivity.class);
                intent.putExtra("type_of_recipe", "snack");
                intent.putExtra("is_search_with_query", false);
                intent.putExtra("is_meal_type", true);
                intent.putExtra("is_diet", false);
                intent.putExtra("map", mapString);
                intent.putExtra("is_filter", false);
                startActivity(intent);
            }
        });

        //top header of snack
        rootView.findViewById(R.id.snacs_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                String mapString = gson.toJson(mMapOfDiets);
                Intent intent = mActivity.getIntent();
                intent.setClass(mActivity, NewRecipeActivity.class);
                intent.putExtra("type_of_recipe", "snack");
                intent.putExtra("is_search_with_query", false);
                intent.putExtra("is_meal_type", true);
                intent.putExtra("is_diet", false);
                intent.putExtra("map", mapString);
                intent.putExtra("is_filter", false);
                startActivity(intent);
            }
        });

        rootView.findViewById(R.id.see_all_lunch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                String mapString = gson.toJson(mMapOfDiets);
                Intent intent = mActivity.getIntent();
                intent.setClass(mActivity, NewRecipeActivity.class);
                intent.putExtra("type_of_recipe", "lunch");
                intent.putExtra("is_search_with_query", false);
                intent.putExtra("is_meal_type", true);
                intent.putExtra("is_diet", false);
                intent.putExtra("map", mapString);
                intent.putExtra("is_filter", false);
                startActivity(intent);
            }
        });

        rootView.findViewById(R.id.see_all_dinner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                String mapString = gson.toJson(mMapOfDiets);
                Intent intent = mActivity.getIntent();
                intent.setClass(mActivity, NewRecipeActivity.class);
                intent.putExtra("type_of_recipe", "dinner");
                intent.putExtra("is_search_with_query", false);
                intent.putExtra("is_meal_type", true);
                intent.putExtra("is_diet", false);
                intent.putExtra("map", mapString);
                intent.putExtra("is_filter", false);
                startActivity(intent);
            }
        });

        // The IME search action first filters the last loaded recipes locally, then sends a new
        // request with the typed text as "q".
        mSearchRecipesEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();

                    performSearchAPI();

                    return true;
                }
                // Other editor actions are not consumed, so the default handling continues.
                return false;
            }
        });

        return rootView;
    }

    /**
     * Keeps every parameter of the map last built by getMap and replaces only "q". The reply goes
     * to onSuccess, which rebuilds the segments from the new hits.
     */
    private void performSearchAPI() {
        mMapOfDiets.put("q", mSearchRecipesEditText.getText().toString());
        mMainActivityPresenter.getAllTopRatedRecipes(this, mMapOfDiets, mFoodType);
    }

    /**
     * Filters mListRecipes, the last response list, through the query, meal type, diet, health
     * labels, calories per serving and ingredient count. Each check runs only while the recipe
     * still passes, and the survivors replace recipeHitsForFragmentList. Cuisine and dish type are
     * never tested.
     */
    private void performSearch() {
        String query = mSearchRecipesEditText.getText().toString();

        // With nothing selected and an empty query, the sectioned content returns and the grid and
        // placeholder are hidden.
        if (checkIfFilterReset()) {
            mContentLayout.setVisibility(View.VISIBLE);
            mRecyclerViewAllRecipe.setVisibility(View.GONE);
            mPlaceHolderLayout.setVisibility(View.GONE);
        } else {
            // now show filter  adapter
            recipeHitsForFragmentList = new ArrayList<>();

            for (int i = 0; i < mListRecipes.size(); i++) {
                boolean isAllowed = true;
                RecipeHitsForFragment recipeHitsForFragment = mListRecipes.get(i);

                // q=
                if (!query.equals("")) {
                    // Case-insensitive substring match on the label: "Soup" matches "Tomato soup".
                    // A miss skips the recipe at once.
                    if (recipeHitsForFragment.getRecipe().getLabel().toLowerCase().contains(query.toLowerCase())) {
                        isAllowed = true;
                    } else {
                        continue;
                    }
                }

                // meal type
                if (mSelectedMealType == null ||
                        recipeHitsForFragment.getRecipe().getMealType().get(0).contains(mSelectedMealType.toLowerCase())) {
                    isAllowed = true;
                } else {
                    isAllowed = false;
                }

                // Exact, case-sensitive membership in the diet labels, using the English name
                // stored from diet_array_eng.
                if (isAllowed && mSelectedDiet != null && recipeHitsForFragment.getRecipe().getDietLabels().contains((mSelectedDiet))) {
                    isAllowed = true;
                } else if (isAllowed && mSelectedDiet != null && !recipeHitsForFragment.getRecipe().getDietLabels().contains(mSelectedDiet)) {
                    isAllowed = false;
                }

                // health
                if (isAllowed && mHealthArrayList != null && mHealthArrayList.size() > 0) {
                    if (mHealthArrayList != null && recipeHitsForFragment.getRecipe().getHealthLabels().containsAll(mHealthArrayList)) {
                        isAllowed = true;
                    } else if (mHealthArrayList != null && !recipeHitsForFragment.getRecipe().getHealthLabels().containsAll(mHealthArrayList)) {
                        isAllowed = false;
                    }
                }

                // Kcl type
                if (isAllowed && mSelectedKclType != null) {
                    // Split the calorie range
                    String[] mealTypeSplits = mSelectedKclType.split("-");
                    int minimum = Integer.parseInt(mealTypeSplits[0]);
                    int maximum = Integer.parseInt(mealTypeSplits[1]);

                    // Calories per serving, truncated to an int. For example, 1200 calories with a
                    // yield of 4 gives 300, which passes "200-400" but not "0-100".
                    int currentCalories = (int) (recipeHitsForFragment.getRecipe().getCalories() / recipeHitsForFragment.getRecipe().getYield());

                    if (currentCalories >= minimum && currentCalories <= maximum) {
                        isAllowed = true;
                    } else {
                        isAllowed = false;
                    }
                }

                // Ingredient count
                if (isAllowed && mSelectedIngredType != null) {
                    // Split the ingredient count range
                    String[] mealTypeSplits = mSelectedIngredType.split("-");
                    int minimum = Integer.parseInt(mealTypeSplits[0]);
                    int maximum = Integer.parseInt(mealTypeSplits[1]);

                    // Counts the ingredient entries. With 7 entries the recipe passes "5-10"; with
                    // 10 it passes "5-10", "10-15" and "10-20".
                    int currentIngredient = recipeHitsForFragment.getRecipe().getIngredients().size();

                    if (currentIngredient >= minimum && currentIngredient <= maximum) {
                        isAllowed = true;
                    } else {
                        isAllowed = false;
                    }
                }

                if (isAllowed) {
                    // Add to the array list
                    recipeHitsForFragmentList.add(recipeHitsForFragment);
                }
            }

            // Any survivor replaces the grid adapter. With none, both the content and the grid are
            // hidden and only the placeholder shows.
            if (recipeHitsForFragmentList.size() > 0) {
                updateFilterAdapter(recipeHitsForFragmentList);
                mRecyclerViewAllRecipe.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.place_holder_layout).setVisibility(View.GONE);
            } else {
                mContentLayout.setVisibility(View.GONE);
                mRecyclerViewAllRecipe.setVisibility(View.GONE);
                rootView.findViewById(R.id.place_holder_layout).setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean checkIfFilterReset() {
        // True only when the query text is empty and no meal type, diet, calorie range or
        // ingredient range is chosen and both label lists are empty. Cuisine and dish type are not
        // considered, so choosing only those still counts as reset.
        return mSearchRecipesEditText.getText().toString().equals("") &&
                mSelectedIngredType == null && mSelectedKclType == null &&
                mSelectedMealType == null && mHealthArrayList.size() == 0 &&
                mAllergiesArrayList.size() == 0 && mSelectedDiet == null;
    }

    // This method updates the adapter with the set passed.
    private void updateFilterAdapter(List<RecipeHitsForFragment> recipeHitsForFragmentList) {
        // A new adapter is built on every call. Its taps reach itemClicked, which indexes
        // recipeHitsForFragmentList, so callers must pass that same list.
        mContentLayout.setVisibility(View.GONE);
        mRecyclerViewAllRecipe.setVisibility(View.VISIBLE);
        SeeMoreAdapter horizontalAdapter = new SeeMoreAdapter(mActivity, recipeHitsForFragmentList);
        horizontalAdapter.setClickListener(this);
        mRecyclerViewAllRecipe.setAdapter(horizontalAdapter);
    }

    /**
     * This method is called to filter recipes based on the diet selected by the user
     */
    private void filterRecipesBasedOnSelectedDiet(List<RecipeHitsForFragment> recipeList) {

        // Get the current macros index which is selected by the user
        int macrosIndex = Prefs.getMacrosIndex(mActivity);

        // Get the diet index which is selected by the user
        int currentDietIndex = -1;
        if (Prefs.getMacrosIndex(mActivity) == 5) {
            currentDietIndex = Prefs.getMacrosDietIndex(getContext());
        }

        recipeHitsForFragments = new ArrayList<>();

        // if macros index is balanced show only balanced recipes
        for (int i = 0; i < recipeList.size(); i++) {
            RecipeHitsForFragment currentRecipeHit = recipeList.get(i);
            if ((macrosIndex == 0 || currentDietIndex == 0)
                    && currentRecipeHit.getRecipe().getDietLabels().contains("Balanced")) {
                // Add to filter array list
                recipeHitsForFragments.add(currentRecipeHit);
            }

            // If selected diet is low carb pick all the low carb recipes for the page
            if ((macrosIndex == 2 || currentDietIndex == 2)
                    && currentRecipeHit.getRecipe().getDietLabels().contains("Low-Carb")) {
                // Add to filter array list
                recipeHitsForFragments.add(currentRecipeHit);
            }

            // Show keto or macros as per the current macros index
            if ((macrosIndex == 3 || macrosIndex == 4 || currentDietIndex == 3)
                    && currentRecipeHit.getRecipe().getDietLabels().contains("Low-Carb")) {
                // Add to the filter array list
                recipeHitsForFragments.add(currentRecipeHit);
            }
        }

        // Based on the filter update the adapter
        updateAdapter(recipeHitsForFragments);
    }

    /**
     * Picks the Indian or American asset file from the locale helper. It reads as many bytes as
     * available() reports in a single read, decodes them as UTF-8, and returns null on an
     * IOException.
     */
    public String loadJSONFromAsset() {

        String json = null;
        String fileName = "";

        if (AppLocaleHandler.isIndian(getActivity())) {
            fileName = "indian_recipes.json";
        } else {
            fileName = "american.json";
        }

        try {
            InputStream is = getActivity().getAssets().open(fileName);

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
     * Uses mActivity for the two-column layout manager but the context argument for the divider.
     * Item sizes may vary, because the fixed-size flag is false.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * This method is to fetch recipes using Presenter which is mainPresenter
     */
    public void getRecipes() {
        // Check if network connectivity is present or not
        if (!NetworkHelper.isOnline(mActivity)) {
            Toast.makeText(mActivity, mActivity.getString(R.string.no_internet_connect), Toast.LENGTH_LONG).show();
        }


        // Show Progress Dialog
        if (!mActivity.isFinishing()) {
            mProgressDialogHandler.showProgressDialog(mActivity);
        }

        mMainActivityPresenter.getAllTopRatedRecipes(this, getMap(WEIGHT_LOSS_BREAKFAST), mFoodType);
    }

    /**
     * This method is called to set the diet type based on the preference
     */
    private void setDietType() {
        // Get the user choosen diet index and set the text
        if (Prefs.getMacrosIndex(mActivity) == 0) {
            mDietTypeTextView.setText("#Balanced Dieting");
        } else if (Prefs.getMacrosIndex(mActivity) == 1) {
            mMapOfDiets.put("diet", "low-fat");
        } else if (Prefs.getMacrosIndex(mActivity) == 2) {
            mDietTypeTextView.setText("#High Protein Dieting");
        } else if (Prefs.getMacrosIndex(mActivity) == 3) {
            mDietTypeTextView.setText("#Keto Easy Dieting");
        } else if (Prefs.getMacrosIndex(mActivity) == 4) {
            mDietTypeTextView.setText("#Keto Medium Dieting");
        } else if (Prefs.getMacrosIndex(mActivity) == 5) {
            int currentDietIndex = Prefs.getMacrosDietIndex(getContext());

            if (currentDietIndex == 1) {
                mDietTypeTextView.setText("#Low Carb Dieting");
            } else if (currentDietIndex == 2) {
                mDietTypeTextView.setText("#High Protein Dieting");
            } else if (currentDietIndex == 3) {
                mDietTypeTextView.setText("#Low Carb Dieting");
            }
        }
    }

    /**
     * This method is used to return the map of parameters to get recipes of different tags
     *
     * @param dietName
     * @return
     */
    private Map<String, String> getMap(String dietName) {

        // Different Macros has different diet types
        // Create a new map based on the macros Index
        mMapOfDiets = new LinkedHashMap<>();

        // This search parameter "q" is generic. We are just creating a map of params
        // and querying service in Server
        if (!mFoodType.equals("veg")) {
            // "q" is empty in both branches; the food type only affects the health value.
            mMapOfDiets.put("q", "");
        } else {
            // Vegetarian
            mMapOfDiets.put("q", "");
        }


        // If the tag is high protein. For any diet type high protein should come
        if (dietName.equals(IndianRecipesFragment.WEIGHT_LOSS_DIET)) {
            mMapOfDiets.put("diet", "high-protein");
        } else {
            // If Index equals to Balanced Diet
            if (Prefs.getMacrosIndex(mActivity) == 0) {
                mMapOfDiets.put("diet", "balanced");
                mDietTypeTextView.setText("#Balanced");
            } else if (Prefs.getMacrosIndex(mActivity) == 1) {
                mMapOfDiets.put("diet", "low-fat");
            } else if (Prefs.getMacrosIndex(mActivity) == 2) {
                mMapOfDiets.put("diet", "high-protein");
                mDietTypeTextView.setText("#High Protein");
            } else if (Prefs.getMacrosIndex(mActivity) == 3) {
                mMapOfDiets.put("diet", "low-carb");
                mDietTypeTextView.setText("#Keto Easy");
            } else if (Prefs.getMacrosIndex(mActivity) == 4) {
                mMapOfDiets.put("diet", "low-carb");
                mDietTypeTextView.setText("#Keto Medium");
            } else if (Prefs.getMacrosIndex(mActivity) == 5) {
                // With macros index 5 the diet index maps 1 to low-carb, 2 to high-protein and 3
                // to low-fat. Its label replaces the one setDietType showed, so index 3 ends as
                // "#Low Fat". Any other diet index adds no "diet" key.
                int currentDietIndex = Prefs.getMacrosDietIndex(getContext());
                if (currentDietIndex == 1) {
                    mMapOfDiets.put("diet", "low-carb");
                    mDietTypeTextView.setText("#Low Carb");
                } else if (currentDietIndex == 2) {
                    mMapOfDiets.put("diet", "high-protein");
                    mDietTypeTextView.setText("#High Protein");
                } else if (currentDietIndex == 3) {
                    mMapOfDiets.put("diet", "low-fat");
                    mDietTypeTextView.setText("#Low Fat");
                }
            }
        }


        // Account parameters sent with every request built by this method.
        mMapOfDiets.put("app_id", "YOUR_APP_ID");
        mMapOfDiets.put("app_key", "YOUR_APP_KEY");
        // Fixed limits: time "1-15" and ingredient count "12" on every request from this map.
        mMapOfDiets.put("time", "1-15");
        mMapOfDiets.put("ingr", "12");

        // The is_fasting argument narrows calories to "100-400"; otherwise "200-900" is used.
        if (getArguments().getBoolean("is_fasting", false)) {
            mMapOfDiets.put("calories", "100-400");
        } else {
            mMapOfDiets.put("calories", "200-900");
        }

        // cuisineType is the stored nationality string, so it takes whatever form Prefs saved.
        mMapOfDiets.put("cuisineType", Prefs.getNationality(mActivity));
        // Requests results 0 to 100 of the search.
        mMapOfDiets.put("from", "0");
        mMapOfDiets.put("to", "100");
        Prefs.getMacrosIndex(mActivity);

        // The value comes from getHealth, with labels joined by "&health=". An unrecognised
        // food type keeps the vegetarian and gluten-free value.
        String health = getHealth();
        mMapOfDiets.put("health", health != null ? health : "vegetarian&health=gluten-free");

        return mMapOfDiets;

    }

    /**
     * This method is to return Health Filters
     *
     * @return
     */
    private String getHealth() {
        // Collects health labels for the food type, nationality and macros index, then joins them
        // with "&health=". For example, ["vegetarian","gluten-free"] becomes
        // "vegetarian&health=gluten-free", so one map value carries several health parameters. It
        // also sets the food-type label and may show the fasting label, so it needs the views
        // bound first.
        List<String> healths = new ArrayList<String>();

        if (Prefs.getMacrosIndex(mActivity) == 4) {
            // Keto Medium (index 4) puts "keto-friendly" before every other label.
            healths.add("keto-friendly");
        }

        String healthLabels = null;

        // An empty or null food type is treated as "veg" from here on, because mFoodType is
        // rewritten.
        if (mFoodType == null || mFoodType.equals("")) {
            mFoodTypeTextView.setText("#Vegetarian");
            healths.add("vegetarian");
            mFoodType = "veg";
            healthLabels = TextUtils.join("&health=", healths);
        } else if (mFoodType.equals("veg")) {
            mFoodTypeTextView.setText("#Vegetarian");

            // Nationality checks are case-sensitive substring tests; "african" is matched in lower
            // case only. A listed nationality, or macros index 0 or 2, takes the shorter label
            // set.
            if (Prefs.getNationality(getActivity()).contains("Italian") ||
                    Prefs.getNationality(getActivity()).contains("French") ||
                    Prefs.getNationality(getActivity()).contains("Middle Eastern") ||
                    Prefs.getNationality(getActivity()).contains("african") ||
                    Prefs.getNationality(getActivity()).contains("Indian") ||
                    Prefs.getNationality(getActivity()).contains("Asian") ||
                    Prefs.getMacrosIndex(getActivity()) == 2 ||
                    Prefs.getMacrosIndex(getActivity()) == 0) {

                // High protein gets only vegetarian and gluten free
                if (Prefs.getMacrosIndex(getActivity()) == 2) {
                    healths.add("vegetarian");
                    healths.add("gluten-free");
                } else {
                    healths.add("vegetarian");
                    healths.add("dairy-free");
                    healths.add("sugar-conscious");
                    healths.add("gluten-free");
                }

            } else {
                healths.add("vegetarian");
                healths.add("dairy-free");
                healths.add("wheat-free");
                healths.add("gluten-free");
            }

            healthLabels = TextUtils.join("&health=", healths);

        } else if (mFoodType.equals("non-veg")) {
            mFoodTypeTextView.setText("#" + mActivity.getString(R.string.vegetarien_with_non_vegetarian));

            // Four cases. First, the long list when the nationality has none of african, Indian or
            // Asian and the macros index is neither 0 nor 2. Second, Indian with index 0 gets the
            // nut and seed set. Third, the inner test applies. Last, Asian or african with index 0
            // gets the crustacean and nut set.
            if (!Prefs.getNationality(getActivity()).contains("african") &&
                    !Prefs.getNationality(getActivity()).contains("Indian") &&
                    !Prefs.getNationality(getActivity()).contains("Asian") &&
                    Prefs.getMacrosIndex(getActivity()) != 2 &&
                    Prefs.getMacrosIndex(getActivity()) != 0) {
                healths.add("dairy-free");
                healths.add("crustacean-free");
                healths.add("shellfish-free");
                healths.add("mollusk-free");
                healths.add("wheat-free");
                healths.add("pork-free");
                healths.add("red-meat-free");
                healths.add("gluten-free");
            } else if (Prefs.getNationality(getActivity()).contains("Indian") && Prefs.getMacrosIndex(getActivity()) == 0) {
                healths.add("sesame-free");
                healths.add("soy-free");
                healths.add("tree-nut-free");
                healths.add("peanut-free");
                healths.add("gluten-free");
            } else if ((!Prefs.getNationality(getActivity()).contains("Asian") && !Prefs.getNationality(getActivity()).contains("african"))
                    || Prefs.getMacrosIndex(getActivity()) != 0) {
                // For example, Italian with index 0 fails the inner test and gets only
                // sugar-conscious and gluten-free. Indian with index 2 passes it and gets the
                // eleven-label list.
                if ((!Prefs.getNationality(getActivity()).contains("French") && !Prefs.getNationality(getActivity()).contains("Italian")
                        && !Prefs.getNationality(getActivity()).contains("Mediterranean") && !Prefs.getNationality(getActivity()).contains("Middle Eastern"))
                        || Prefs.getMacrosIndex(getActivity()) != 0) {
                    healths.add("crustacean-free");
                    healths.add("pork-free");
                    healths.add("red-meat-free");
                    healths.add("fodmap-free");
                    healths.add("mustard-free");
                    healths.add("sesame-free");
                    healths.add("soy-free");
                    healths.add("tree-nut-free");
                    healths.add("peanut-free");
                    healths.add("sugar-conscious");
                    healths.add("gluten-free");
                } else {
                    healths.add("sugar-conscious");
                    healths.add("gluten-free");
                }
            } else {
                healths.add("crustacean-free");
                healths.add("sesame-free");
                healths.add("soy-free");
                healths.add("tree-nut-free");
                healths.add("peanut-free");
                healths.add("gluten-free");
            }

            healthLabels = TextUtils.join("&health=", healths);
        } else if (mFoodType.equals("vegan")) {
            mFoodTypeTextView.setText("#Vegan");

            // For example, Indian with index 1 gives "vegan&health=gluten-free". Asian gives just
            // "vegan", and so does index 2 with a nationality that is not listed.
            if (Prefs.getNationality(getActivity()).contains("French") ||
                    Prefs.getNationality(getActivity()).contains("Italian") ||
                    Prefs.getNationality(getActivity()).contains("Middle Eastern") ||
                    Prefs.getNationality(getActivity()).contains("african") ||
                    Prefs.getNationality(getActivity()).contains("Indian") ||
                    Prefs.getNationality(getActivity()).contains("Asian") ||
                    Prefs.getMacrosIndex(getActivity()) == 2 ||
                    Prefs.getMacrosIndex(getActivity()) == 0) {
                healths.add("vegan");
                if (!Prefs.getNationality(getActivity()).contains("Asian") &&
                        !Prefs.getNationality(getActivity()).contains("Middle Eastern") &&
                        !Prefs.getNationality(getActivity()).contains("French") &&
                        !Prefs.getNationality(getActivity()).contains("Italian")) {
                    if (Prefs.getMacrosIndex(getActivity()) != 2) {
                        healths.add("gluten-free");
                    }
                }
            } else {
                healths.add("vegan");
                healths.add("dairy-free");
                healths.add("wheat-free");
                healths.add("gluten-free");
                healths.add("fodmap-free");
                healths.add("mustard-free");
                healths.add("sesame-free");
                healths.add("soy-free");
                healths.add("tree-nut-free");
                healths.add("peanut-free");
                healths.add("sugar-conscious");

            }

            healthLabels = TextUtils.join("&health=", healths);

        } else if (mFoodType.equals("pescatarian")) {
            mFoodTypeTextView.setText("#Pescatarian");

            // Middle Eastern is absent from this list, so unless the macros index is 0 or 2 it
            // gets the eleven-label set.
            if (Prefs.getNationality(getActivity()).contains("French") ||
                    Prefs.getNationality(getActivity()).contains("Italian") ||
                    Prefs.getNationality(getActivity()).contains("african") ||
                    Prefs.getNationality(getActivity()).contains("Indian") ||
                    Prefs.getNationality(getActivity()).contains("Asian") ||
                    Prefs.getMacrosIndex(getActivity()) == 2 ||
                    Prefs.getMacrosIndex(getActivity()) == 0) {
                healths.add("pescatarian");
                healths.add("gluten-free");
                healths.add("sesame-free");
                healths.add("tree-nut-free");
                healths.add("peanut-free");
                healths.add("crustacean-free");
            } else {
                healths.add("pescatarian");
                healths.add("dairy-free");
                healths.add("wheat-free");
                healths.add("gluten-free");
                healths.add("fodmap-free");
                healths.add("sesame-free");
                healths.add("soy-free");
                healths.add("tree-nut-free");
                healths.add("peanut-free");
                healths.add("crustacean-free");
                healths.add("sugar-conscious");
            }

            healthLabels = TextUtils.join("&health=", healths);
        }

        // Only ever shows the fasting label; nothing here hides it again.
        if (Prefs.getIsIntermittentFasting(mActivity)) {
            mIsIntermittentFastingTextView.setVisibility(View.VISIBLE);
        }

        // Null when the food type matches no branch, for example "vegetarian"; getMap then uses
        // its fallback value.
        return healthLabels;
    }

    /**
     * This method is used to return the map of parameters to get low calorie recipes
     *
     * @param dietName
     * @return
     */
    private Map<String, String> getMapForLowCalorie(String dietName) {

        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        if (!mFoodType.equals("veg")) {
            map.put("q", dietName);
        } else {
            // Vegetarian
            map.put("q", dietName);
        }

        map.put("app_id", "YOUR_APP_ID");
        map.put("app_key", "YOUR_APP_KEY");
        map.put("from", "100");
        map.put("to", "300");
        map.put("p", "0");

        if (mFoodType.equals("veg")) {
            map.put("health", "vegetarian");
        }

        return map;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enables options-menu callbacks; onPrepareOptionsMenu leaves the menu untouched.
        setHasOptionsMenu(true);
    }

    @Override
    public void showProgress(boolean showProgress) {
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

    }

    @Override
    public void onFailed(String message) {
        mProgressBar.setVisibility(View.GONE);
        mProgressDialogHandler.dismissDialog();
        Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(RecipeResponseForFragment recipeResponseForFragment) {
        if (recipeResponseForFragment != null) {
            mListRecipes = new ArrayList<>();
            mListRecipes = recipeResponseForFragment.getHits();

            Collections.reverse(mListRecipes);

            // For breakfast
            List<RecipeHitsForFragment> breakfastCount = new ArrayList<>();
            for (int i = 0; i < mListRecipes.size(); i++) {
                RecipeHitsForFragment hit = mListRecipes.get(i);
                if (hit.getRecipe().mealType != null && hit.getRecipe().mealType.get(0).contains("breakfast")) {
                    breakfastCount.add(hit);
                }
            }

            // Breakfast count is greater than 3 then
            if (breakfastCount.size() > 3) {
                String mNationality = Prefs.getNationality(mActivity);
                mRecyclerViewSegmentHelpProtien.setDataForRecyclerView(breakfastCount, WEIGHT_LOSS_BREAKFAST);
            } else {
                // show top header for breakfast
                rootView.findViewById(R.id.breakfast_cardview).setVisibility(View.VISIBLE);
            }

            // For Snacks
            List<RecipeHitsForFragment> snackCount = new ArrayList<>();
            for (int i = 0; i < mListRecipes.size(); i++) {
                RecipeHitsForFragment hit = mListRecipes.get(i);
                if (hit.getRecipe().mealType != null && hit.getRecipe().mealType.get(0).contains("snack")) {
                    snackCount.add(hit);
                }
            }

            // Snack count is greater than 3 then
            if (snackCount.size() > 3) {
                mRecyclerViewSegmentViewHighFibor.setDataForRecyclerView(snackCount, WEIGHT_LOSS_SNACS);
            } else {
                rootView.findViewById(R.id.snacs_cardview).setVisibility(View.GONE);
            }

            if (snackCount.size() == 0) {
                rootView.findViewById(R.id.snacs_cardview).setVisibility(View.GONE);
            }

            // For Lunch
            List<RecipeHitsForFragment> lunchCount = new ArrayList<>();
            for (int i = 0; i < mListRecipes.size(); i++) {
                RecipeHitsForFragment hit = mListRecipes.get(i);
                if (hit.getRecipe().mealType != null && hit.getRecipe().mealType.get(0).contains("lunch")) {
                    lunchCount.add(hit);
                }
            }


            // Lunch count is greater than 4 then
            if (lunchCount.size() > 4) {

                // Filter low fat percentage for desired recipes
                lunchCount = removeRecipesMoreFat(lunchCount);
                int halfIndex = lunchCount.size() / 2;
                List<RecipeHitsForFragment> lowCarbList = new ArrayList<>();
                lowCarbList.addAll(lunchCount.subList(0, halfIndex));

                List<RecipeHitsForFragment> lowFatList = new ArrayList<>();
                lowFatList.addAll(lunchCount.subList(halfIndex, lunchCount.size()));

                mRecyclerViewSegmentViewLowFat.setDataForRecyclerView(lowFatList, WEIGHT_LOSS_LUNCH);
                mRecyclerViewSegmentViewLowCarb.setDataForRecyclerView(lowCarbList, WEIGHT_LOSS_DINNER);
            }
        }

        // The favourites request is sent whatever the response holds.
        mMainActivityPresenter.getRecentRecipes("favorite");
        // Dismissed here on every successful callback, after the favourites request has been sent.
        mProgressDialogHandler.dismissDialog();
    }

    // Removes recipes that are seasonings or high in saturated fat and returns the rest
    private List<RecipeHitsForFragment> removeRecipesMoreFat(List<RecipeHitsForFragment> recipeHits) {
        List<RecipeHitsForFragment> lowFatRecipeList = new ArrayList<>();
        for (int i = 0; i < recipeHits.size(); i++) {
            RecipeHitsForFragment hits = recipeHits.get(i);
            RecipeHitsDetail recipe = hits.getRecipe();

            if (!recipe.getLabel().toLowerCase().contains("chicken bouillon")
                    && !recipe.getLabel().toLowerCase().contains("oil recipes")
                    && !recipe.getLabel().toLowerCase().contains("dressing")
                    && !recipe.getLabel().toLowerCase().contains("oil")
                    && !recipe.getLabel().toLowerCase().contains("masala")
                    && !recipe.getLabel().toLowerCase().contains("pumpkin seeds")
                    && !recipe.getLabel().toLowerCase().contains("blend")
                    && !recipe.getLabel().toLowerCase().contains("seeds")
                    && !recipe.getLabel().toLowerCase().contains("baharat")
                    && !recipe.getLabel().toLowerCase().contains("powder")) {
                float totalWeight = recipe.yield;
                if (recipe.getTotalNutrients().getFatSaturated() != null) {
                    // For example, 40 saturated fat over a yield of 4 gives 10 and is kept; 80
                    // over 4 gives 20 and is dropped. A yield of 0 gives an infinite or NaN
                    // quotient, and the recipe is dropped.
                    if ((recipe.getTotalNutrients().getFatSaturated().getQuantity() / totalWeight) <= 15.0) {
                        lowFatRecipeList.add(hits);
                    }
                } else {
                    lowFatRecipeList.add(hits);
                }
            }
        }

        return lowFatRecipeList;
    }

    /**
     * Repeats onSuccess's split on a given list, reversing that list in place. The low-fat half
     * stops one short of the end: for 7 survivors the dinner segment gets 3 and the lunch segment
     * gets indexes 3 to 5. Favourites are requested and the dialog dismissed only when more than
     * four lunch hits arrive.
     */
    private void updateAdapter(List<RecipeHitsForFragment> recipeHitsList) {

        Collections.reverse(recipeHitsList);

        // For breakfast
        List<RecipeHitsForFragment> breakfastCount = new ArrayList<>();
        for (int i = 0; i < recipeHitsList.size(); i++) {
            RecipeHitsForFragment hit = recipeHitsList.get(i);
            if (hit.getRecipe().mealType != null && hit.getRecipe().mealType.get(0).contains("breakfast")) {
                breakfastCount.add(hit);
            }
        }

        // Breakfast count is greater than 3 then
        if (breakfastCount.size() > 3) {
            String mNationality = Prefs.getNationality(mActivity);
            mRecyclerViewSegmentHelpProtien.setDataForRecyclerView(breakfastCount, WEIGHT_LOSS_BREAKFAST);
        } else {
            // show top header for breakfast
            rootView.findViewById(R.id.breakfast_cardview).setVisibility(View.VISIBLE);
        }

        // For Snacks
        List<RecipeHitsForFragment> snackCount = new ArrayList<>();
        for (int i = 0; i < recipeHitsList.size(); i++) {
            RecipeHitsForFragment hit = recipeHitsList.get(i);
            if (hit.getRecipe().mealType != null && hit.getRecipe().mealType.get(0).contains("snack")) {
                snackCount.add(hit);
            }
        }

        // Snack count is greater than 3 then
        if (snackCount.size() > 3) {
            mRecyclerViewSegmentViewHighFibor.setDataForRecyclerView(snackCount, WEIGHT_LOSS_SNACS);
        } else {
            rootView.findViewById(R.id.snacs_cardview).setVisibility(View.GONE);
        }

        if (snackCount.size() == 0) {
            rootView.findViewById(R.id.snacs_cardview).setVisibility(View.GONE);
        }

        // For Lunch
        List<RecipeHitsForFragment> lunchCount = new ArrayList<>();
        for (int i = 0; i < recipeHitsList.size(); i++) {
            RecipeHitsForFragment hit = recipeHitsList.get(i);
            if (hit.getRecipe().mealType != null && hit.getRecipe().mealType.get(0).contains("lunch")) {
                lunchCount.add(hit);
            }
        }

        // Lunch count is greater than 4 then
        if (lunchCount.size() > 4) {
            // Filter low fat percentage for desired recipes

            lunchCount = removeRecipesMoreFat(lunchCount);
            int halfIndex = lunchCount.size() / 2;
            List<RecipeHitsForFragment> lowCarbList = new ArrayList<>();
            lowCarbList.addAll(lunchCount.subList(0, halfIndex));

            List<RecipeHitsForFragment> lowFatList = new ArrayList<>();
            lowFatList.addAll(lunchCount.subList(halfIndex, lunchCount.size() - 1));

            mRecyclerViewSegmentViewLowFat.setDataForRecyclerView(lowFatList, WEIGHT_LOSS_LUNCH);
            mRecyclerViewSegmentViewLowCarb.setDataForRecyclerView(lowCarbList, WEIGHT_LOSS_DINNER);

            mMainActivityPresenter.getRecentRecipes("favorite");
            mProgressDialogHandler.dismissDialog();
        }
    }


    @Override
    public void savedRecipes(String foodType, List<RecipeHitsForFragment> recipeHits) {
        System.out.println("sfd");
        mListRecipes = new ArrayList<>();
        mListRecipes = recipeHits;
        Collections.reverse(recipeHits);

        // For breakfast
        List<RecipeHitsForFragment> breakfastCount = new ArrayList<>();
        for (int i = 0; i < recipeHits.size(); i++) {
            RecipeHitsForFragment hit = recipeHits.get(i);
            if (hit.getRecipe().mealType != null && hit.getRecipe().mealType.get(0).contains("breakfast")) {
                breakfastCount.add(hit);
            }
        }

        // Breakfast count is greater than 3 then
        if (breakfastCount.size() > 3) {
            String mNationality = Prefs.getNationality(mActivity);
            mRecyclerViewSegmentHelpProtien.setDataForRecyclerView(breakfastCount, WEIGHT_LOSS_BREAKFAST);
        } else {
            // show top header for breakfast
            rootView.findViewById(R.id.breakfast_cardview).setVisibility(View.VISIBLE);
        }

        // For Snacks
        List<RecipeHitsForFragment> snackCount = new ArrayList<>();
        for (int i = 0; i < recipeHits.size(); i++) {
            RecipeHitsForFragment hit = recipeHits.get(i);
            if (hit.getRecipe().mealType != null && hit.getRecipe().mealType.get(0).contains("snack")) {
                snackCount.add(hit);
            }
        }

        // Snack count is greater than 3 then
        if (snackCount.size() > 3) {
            mRecyclerViewSegmentViewHighFibor.setDataForRecyclerView(snackCount, WEIGHT_LOSS_SNACS);
        } else {
            rootView.findViewById(R.id.snacs_cardview).setVisibility(View.GONE);
        }

        if (snackCount.size() == 0) {
            rootView.findViewById(R.id.snacs_cardview).setVisibility(View.GONE);
        }

        // For Lunch
        List<RecipeHitsForFragment> lunchCount = new ArrayList<>();
        for (int i = 0; i < recipeHits.size(); i++) {
            RecipeHitsForFragment hit = recipeHits.get(i);
            if (hit.getRecipe().mealType != null && hit.getRecipe().mealType.get(0).contains("lunch")) {
                lunchCount.add(hit);
            }
        }


        // Lunch count is greater than 4 then
        if (lunchCount.size() > 4) {

            // Filter low fat percentage for desired recipes
            lunchCount = removeRecipesMoreFat(lunchCount);

            int halfIndex = lunchCount.size() / 2;
            List<RecipeHitsForFragment> lowCarbList = new ArrayList<>();
            lowCarbList.addAll(lunchCount.subList(0, halfIndex));

            List<RecipeHitsForFragment> lowFatList = new ArrayList<>();
            lowFatList.addAll(lunchCount.subList(halfIndex, lunchCount.size()));

            mRecyclerViewSegmentViewLowFat.setDataForRecyclerView(lowFatList, WEIGHT_LOSS_LUNCH);
            mRecyclerViewSegmentViewLowCarb.setDataForRecyclerView(lowCarbList, WEIGHT_LOSS_DINNER);

            mMainActivityPresenter.getRecentRecipes("favorite");
            mProgressDialogHandler.dismissDialog();
        }
    }

    @Override
    public void listFetched(List<RecipeHitsForFragment> mListRecipesCheck) {
        if (mListRecipesCheck.size() > 0) {
            mRecyclerViewSegmentViewFav.setVisibility(View.VISIBLE);
            mRecyclerViewSegmentViewFav.setDataForRecyclerView(mListRecipesCheck, "favorite");
        } else {
            mRecyclerViewSegmentViewFav.setVisibility(View.GONE);
        }

    }

    /**
     * Reveals from the view's centre to its corner. For a 1080 by 1920 view, the centre is (540,
     * 960) and the final radius is hypot(540, 960), about 1101.
     */
    private void createCustomRevealWholeView(View view) {
        // get the center for the clipping circle
        int cx = view.getWidth() / 2;
        int cy = view.getHeight() / 2;

        // get the final radius for the clipping circle
        float finalRadius = (float) Math.hypot(cx, cy);

        // create the animator for this view (the start radius is zero)
        Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius);

        // make the view visible and start the animation
        view.setVisibility(View.VISIBLE);
        anim.start();
    }

    /**
     * Opens a bottom sheet of selection grids whose taps write straight into the shared selection
     * fields and the chip list. Only Search applies them, through performSearch; Close dismisses
     * the sheet and keeps the selections.
     */
    public void raiseBottomSheetDialog() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet, null);
        BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
        dialog.setContentView(view);
        dialog.show();

        RecyclerView selectedItemRecyclerview = view.findViewById(R.id.selected_items_list);
        // Shows the chips already selected, so reopening the sheet keeps the earlier state.
        updateSelectedItemAdapterBottomSheet(selectedItemRecyclerview);

        // Meal Type layout
        ExpandableHeightGridView gridView = view.findViewById(R.id.meal_type_grid_view);
        gridView.setExpanded(true);
        SelectedItemGridAdapter adapter = new SelectedItemGridAdapter(mActivity, mMealTypeArray);
        gridView.setAdapter(adapter);

        // Kcl layout
        ExpandableHeightGridView gridViewKcl = view.findViewById(R.id.calories_grid_view);
        gridViewKcl.setExpanded(true);
        // Calorie ranges depend on the user's energy unit
        SelectedItemGridAdapter adapterKcl;
        // With kJ as the energy unit the grid shows kJ ranges, but the click handler stores
        // mKclArray at the same position. Tapping "500-1000" therefore stores and filters on
        // "100-200" kcal.
        if (CalUtils.getCalUnit(mActivity).equals("KJ")) {
            adapterKcl = new SelectedItemGridAdapter(mActivity, mKclArrayKJ);
            gridViewKcl.setAdapter(adapterKcl);
        } else {
            adapterKcl = new SelectedItemGridAdapter(mActivity, mKclArray);
            gridViewKcl.setAdapter(adapterKcl);
        }

        // ingredient layout
        ExpandableHeightGridView ingredTypeGridView = view.findViewById(R.id.ingred_grid_view);
        ingredTypeGridView.setExpanded(true);
        SelectedItemGridAdapter ingredAdapter = new SelectedItemGridAdapter(mActivity, mIngredArray);
        ingredTypeGridView.setAdapter(ingredAdapter);

        // Diet layout
        ExpandableHeightGridView dietGridView = view.findViewById(R.id.diet_grid_view);
        dietGridView.setExpanded(true);

        // Health layout
        ExpandableHeightGridView healthGridView = view.findViewById(R.id.health_grid_view);
        healthGridView.setExpanded(true);

        // Dish Types layout
        ExpandableHeightGridView dishTypeGridView = view.findViewById(R.id.dishtypes_grid_view);
        dishTypeGridView.setExpanded(true);
        // Dish types come from a resource array; the click handler looks the name up again by
        // position in that same array.
        DietGridViewAdapter dietGridViewAdapterDish = new DietGridViewAdapter(mActivity, getResources().getStringArray(R.array.dish_types_array));
        dishTypeGridView.setAdapter(dietGridViewAdapterDish);

        // English names used as filter values
        final String[] dietNamesEng = getResources().getStringArray(R.array.diet_array_eng);
        // Kept in a field so chip removal can tell that a removed chip was the selected diet.
        dietList = Arrays.asList(dietNamesEng);

        // The grid shows the localized diet names, while the English name at the same index is
        // what gets stored.
        SelectedItemGridAdapter dietGridViewAdapter = new SelectedItemGridAdapter(mActivity, getResources().getStringArray(R.array.diet_array));
        dietGridView.setAdapter(dietGridViewAdapter);

        // Allergies Layout
        ExpandableHeightGridView allergiesGridView = view.findViewById(R.id.allergies_grid_view);
        allergiesGridView.setExpanded(true);
        // English allergy names matched by position to the localized names shown in the grid.
        final String[] allergiesNamesEng = getResources().getStringArray(R.array.allergies_array_eng);
        AllergiesGridViewAdapter allergiesGridViewAdapter = new AllergiesGridViewAdapter(mActivity, getResources().getStringArray(R.array.allergies_array));
        allergiesGridView.setAdapter(allergiesGridViewAdapter);

        final String[] healthNamesEng = getResources().getStringArray(R.array.healthy_array_eng);
        HealthGridViewAdapter healthGridViewAdapter = new HealthGridViewAdapter(mActivity, getResources().getStringArray(R.array.healthy_array));
        healthGridView.setAdapter(healthGridViewAdapter);

        // Cuisine layout
        ExpandableHeightGridView cuisineTypeGridView = view.findViewById(R.id.cuisine_grid_view);
        cuisineTypeGridView.setExpanded(true);
        DietGridViewAdapter dietGridViewAdapterCuisine = new DietGridViewAdapter(mActivity, itemList);
        cuisineTypeGridView.setAdapter(dietGridViewAdapterCuisine);

        TextView saveButton = view.findViewById(R.id.search);
        // Closes the sheet, applies every current selection to the loaded recipes, then rebuilds
        // the main-screen chips.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismiss Bottomsheet
                dialog.dismiss();

                // Apply the selected filters to the recipe list
                performSearch();

                // Update selected item adapter for bottom sheet
                updateSelectedItemAdapterBottomSheetMain(selectedItemRecyclerViewMain);
            }
        });

        //Diet grid layout onclick listener
        dietGridView.setOnItemClickListener((adapterView, view1, pos, l) -> {
            // Single choice: the previous diet chip is removed before the new English name is
            // stored and added.
            if (mSelectedDiet != null) {
                mSelectedItemList.remove(mSelectedDiet);
            }
            mSelectedDiet = dietNamesEng[pos];
            mSelectedItemList.add(mSelectedDiet);
            dietGridViewAdapter.setIndexArray(pos);
            updateSelectedItemAdapterBottomSheet(selectedItemRecyclerview);
        });

        //Allergies grid layout onclick listener
        allergiesGridView.setOnItemClickListener((adapterView, view1, pos, l) -> {
            // Toggles the allergy as a health label with a "-Free" suffix. For example, "Peanut"
            // becomes "Peanut-Free", and a second tap removes it.
            String currentAllergies = allergiesNamesEng[pos];

            if (mHealthArrayList.contains(currentAllergies + "-Free")) {
                mSelectedItemList.remove(currentAllergies + "-Free");
                mHealthArrayList.remove(currentAllergies + "-Free");
            } else {
                mSelectedItemList.add(currentAllergies + "-Free");
                mHealthArrayList.add(currentAllergies + "-Free");
            }
            allergiesGridViewAdapter.setIndexArray(pos);
            updateSelectedItemAdapterBottomSheet(selectedItemRecyclerview);
        });

        //Health grid layout onclick listener
        healthGridView.setOnItemClickListener((adapterView, view1, pos, l) -> {
            // Toggles the English health name in both the chip list and the label list.
            String currentHealth = healthNamesEng[pos];

            if (mHealthArrayList.contains(currentHealth)) {
                mSelectedItemList.remove(currentHealth);
                mHealthArrayList.remove(currentHealth);
            } else {
                mSelectedItemList.add(currentHealth);
                mHealthArrayList.add(currentHealth);
            }
            healthGridViewAdapter.setIndexArray(pos);
            updateSelectedItemAdapterBottomSheet(selectedItemRecyclerview);
        });

        // Grid View Item click listeners
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: the previous meal type chip is replaced by the tapped one.
                if (mSelectedMealType != null) {
                    mSelectedItemList.remove(mSelectedMealType);
                }
                mSelectedMealType = mMealTypeArray[position];
                mSelectedItemList.add(mSelectedMealType);

                adapter.setIndexArray(position);
                updateSelectedItemAdapterBottomSheet(selectedItemRecyclerview);
            }
        });

        String[] dishTypesArray = getResources().getStringArray(R.array.dish_types_array);
        dishTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the dish type as a chip only, without refreshing the sheet's chips or
                // highlighting the cell; performSearch never reads it.
                if (mSelectedDishType != null) {
                    mSelectedItemList.remove(mSelectedDishType);
                }
                mSelectedDishType = dishTypesArray[position];
                mSelectedItemList.add(mSelectedDishType);
            }
        });


        cuisineTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cuisine is handled the same way: single choice, stored as a chip, ignored by
                // performSearch.
                if (mSelectedCuisineType != null) {
                    mSelectedItemList.remove(mSelectedCuisineType);
                }
                mSelectedCuisineType = itemList[position];
                mSelectedItemList.add(mSelectedCuisineType);
            }
        });

        gridViewKcl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice from the kcal array, whichever unit the grid showed.
                if (mSelectedKclType != null) {
                    mSelectedItemList.remove(mSelectedKclType);
                }
                mSelectedKclType = mKclArray[position];
                mSelectedItemList.add(mSelectedKclType);
                adapterKcl.setIndexArray(position);

                updateSelectedItemAdapterBottomSheet(selectedItemRecyclerview);
            }

        });

        ingredTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice; the chip list is refreshed before the grid highlights the tapped
                // cell.
                if (mSelectedIngredType != null) {
                    mSelectedItemList.remove(mSelectedIngredType);
                }
                mSelectedIngredType = mIngredArray[position];
                mSelectedItemList.add(mSelectedIngredType);
                updateSelectedItemAdapterBottomSheet(selectedItemRecyclerview);
                ingredAdapter.setIndexArray(position);
            }
        });

        View closeButton = view.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a new chip adapter on every call. Tapping a chip clears each selection field whose
     * list contains that string (for example "Lunch" clears the meal type) and removes it from the
     * label list. It then deletes the chip by position, filters again and rebuilds both chip
     * lists.
     */
    public void updateSelectedItemAdapterBottomSheet(RecyclerView mSelectedItemRecyclerView) {
        SelectedItemRecyclerviewAdapter selectedItemRecyclerviewAdapter = new SelectedItemRecyclerviewAdapter(mActivity, mSelectedItemList);
        mSelectedItemRecyclerView.setAdapter(selectedItemRecyclerviewAdapter);

        // onClick Listener
        selectedItemRecyclerviewAdapter.setClickListener(new ClickListener() {
            @Override
            public void itemClicked(View view, int position, ImageView imageView) {
                String currentString = mSelectedItemList.get(position);
                if (mHealthArrayList.contains(mSelectedItemList.get(position))) {
                    mHealthArrayList.remove(mSelectedItemList.get(position));
                }
                if (dietList.contains(currentString)) {
                    mSelectedDiet = null;
                }
                if (Arrays.asList(mMealTypeArray).contains(currentString)) {
                    mSelectedMealType = null;
                }
                if (Arrays.asList(itemList).contains(currentString)) {
                    mSelectedCuisineType = null;
                }
                if (Arrays.asList(getResources().getStringArray(R.array.dish_types_array)).contains(currentString)) {
                    mSelectedDishType = null;
                }
                if (Arrays.asList(mKclArray).contains(currentString)) {
                    mSelectedKclType = null;
                }
                if (Arrays.asList(mIngredArray).contains(currentString)) {
                    mSelectedIngredType = null;
                }
                mSelectedItemList.remove(position);

                // Perform search here
                performSearch();

                updateSelectedItemAdapterBottomSheet(mSelectedItemRecyclerView);
                updateSelectedItemAdapterBottomSheetMain(selectedItemRecyclerViewMain);
            }
        });
    }

    /**
     * Same removal as the sheet's chip list, but both chip lists are rebuilt before the filter
     * runs again.
     */
    public void updateSelectedItemAdapterBottomSheetMain(RecyclerView mSelectedItemRecyclerView) {
        SelectedItemRecyclerviewAdapter selectedItemRecyclerviewAdapter = new SelectedItemRecyclerviewAdapter(mActivity, mSelectedItemList);
        mSelectedItemRecyclerView.setAdapter(selectedItemRecyclerviewAdapter);

        // onClick Listener
        selectedItemRecyclerviewAdapter.setClickListener(new ClickListener() {
            @Override
            public void itemClicked(View view, int position, ImageView imageView) {
                String currentString = mSelectedItemList.get(position);
                if (mHealthArrayList.contains(mSelectedItemList.get(position))) {
                    mHealthArrayList.remove(mSelectedItemList.get(position));
                }
                if (dietList.contains(currentString)) {
                    mSelectedDiet = null;
                }
                if (Arrays.asList(mMealTypeArray).contains(currentString)) {
                    mSelectedMealType = null;
                }
                if (Arrays.asList(itemList).contains(currentString)) {
                    mSelectedCuisineType = null;
                }
                if (Arrays.asList(getResources().getStringArray(R.array.dish_types_array)).contains(currentString)) {
                    mSelectedDishType = null;
                }
                if (Arrays.asList(mKclArray).contains(currentString)) {
                    mSelectedKclType = null;
                }
                if (Arrays.asList(mIngredArray).contains(currentString)) {
                    mSelectedIngredType = null;
                }
                mSelectedItemList.remove(position);

                updateSelectedItemAdapterBottomSheet(mSelectedItemRecyclerView);
                updateSelectedItemAdapterBottomSheetMain(selectedItemRecyclerViewMain);
                // Perform search here
                performSearch();
            }
        });
    }


    @Override
    public void itemClicked(View v, int position, ImageView imageView) {
        boolean mPremiumRecipe;
        if (!Prefs.getIsAppPurchased(mActivity)) {
            mPremiumRecipe = true;
        } else {
            mPremiumRecipe = false;
        }

        Gson gson = new Gson();
        String groceryListJSON = gson.toJson(recipeHitsForFragmentList.get(position));
        String groceryListJSONRecipeOnly = gson.toJson(recipeHitsForFragmentList.get(position).getRecipe());
        RecipeResponseNew recipe = gson.fromJson(groceryListJSONRecipeOnly, RecipeResponseNew.class);
        Hits hits = gson.fromJson(groceryListJSON, Hits.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("recipe", recipe);
        bundle.putSerializable("hits", hits);
        bundle.putBoolean("is_pro_recipe", mPremiumRecipe);

        // The tag comes from the host activity's intent, and the transition name of the tapped
        // image pairs it with the detail screen's shared element.
        bundle.putString("tag", mActivity.getIntent().getStringExtra("tag"));
        bundle.putString("Image_name", ViewCompat.getTransitionName(imageView));
        // Reuses the host activity's intent, so extras already on it travel to the detail screen
        // alongside this bundle.
        Intent intent = mActivity.getIntent();
        intent.setClass(mActivity, RecipeDetailNewActivity.class);
        intent.putExtras(bundle);
        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, imageView, ViewCompat.getTransitionName(imageView)).toBundle();
        this.startActivity(intent, options);
    }
}
