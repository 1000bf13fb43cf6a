/*
 * Builds and shows a multi-day meal plan in which each day holds a breakfast, lunch, snack and
 * dinner recipe, plus a circular day-progress arc. When no plan is saved, onCreateView sends
 * recipe searches through the injected presenter. That is one search per query keyword, or a
 * single immune-support search for plan index 8. The presenter's onSuccess and onFailed callbacks
 * collect results until the expected count has answered. The results are then sorted by meal type,
 * assigned to days, stored through the presenter and shown. When a plan already exists, the
 * fragment instead asks the presenter for each saved day and renders once all days have arrived.
 * The shared fields carry state between these callbacks: the recipe lists, the answered-query
 * list, mDuration and diffDays.
 */
package com.jalrorex.healthydiet.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.DecoDrawEffect;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.DietPlanInfoActivity;
import com.jalrorex.healthydiet.activities.DietPlanTipsActivity;
import com.jalrorex.healthydiet.activities.MainActivity;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.jalrorex.healthydiet.activities.SwapRecipeActivity;
import com.jalrorex.healthydiet.adapters.KetoDietRecipeRecyclerViewAdapter;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHits;
import com.jalrorex.healthydiet.network.NetworkHelper;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.KetoDietPlanPreseneter;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Serves as the presenter's view callback (results, per-day loads, swap lists) and as the
 * adapter's callback when a meal row is tapped for swapping. None of the accumulating lists are
 * cleared, so they only grow for the life of the instance.
 */
public class NonPersonalizedDietPlanFragment extends BaseFragmentForDecoView implements Injectable, KetoDietPlanPreseneter.MainPresenterView, KetoDietRecipeRecyclerViewAdapter.TryAnotherRecipeInterface {

    private RecyclerView mDietPlanRecyclerView;
    private TextView mNumberOfWeeksTextView, mDietTypeTextView;
    private Button mCreatePlan;

    private String mDietType;
    private TextView mWeightLossGoalTextView;
    private int weightLossGoal;
    /**
     * Captured in onAttach(Activity) and used throughout, including in onCreateView before views
     * exist, so the fragment must be attached through that overload.
     */
    private Activity mActivity;
    /**
     * Plan length in weeks; every day count in this class is mDuration * 7.
     */
    private int mDuration;
    private int mYourDailyCalorie;
    private LinearLayout mPlaceHolderLayout;
    /**
     * Built by positionSelected as "<Meal>-<day>", the same format createListForPlans gives each
     * recipe, and passed to the swap screen.
     */
    private String mSelectedIndentifier;
    private String mHealthType;

    private String mSelectedDayForReplaceRecipe;
    private ProgressBar mProgressBar;
    private LinearLayout mProgressLayout;
    private ProgressBar mProgressBarHorizontal;
    private TextView mTitleTextView;

    private String mFoodType = "veg";
    /**
     * Items in this list get a 0–100 result window in getMapForKetoPlan instead of 0–60 for
     * non-vegetarian and pescatarian users.
     */
    private String[] itemList = {"Chicken", "Pork", "Beef", "Fish", "Bacon", "Shellfish", "Salmon", "Oysters", "Shrimp"};

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    /**
     * These meal-type values double as query keys in mQueriesList, and they are sent as the
     * mealType parameter.
     */
    public static String WEIGHT_LOSS_BREAKFAST = "breakfast";
    public static String WEIGHT_LOSS_DINNER = "dinner";
    public static String WEIGHT_LOSS_SNACS = "snack";

    private List<RecipeHits> mBreakFastList = new ArrayList<>();
    private List<RecipeHits> mLunchList = new ArrayList<>();
    private List<RecipeHits> mSnacsList = new ArrayList<>();
    private List<RecipeHits> mDinnerList = new ArrayList<>();
    /**
     * Overwritten by each map builder, so it holds whichever map was built last, including maps
     * rebuilt during filtering.
     */
    private LinkedHashMap<String, String> mMapForApi;
    private List<Integer> mGoalsValueList = new ArrayList<>();
    /**
     * Index returned by DecoView.addSeries for the moving series; setupEvents animates this
     * series.
     */
    private int mSeries1Index;
    /**
     * Total days on the arc; starts at 1 and is replaced by mDuration * 7 in createTracks.
     */
    private int mSeriesMax = 1;
    private List<Hits> mGlobalHitsList = new ArrayList<>();
    private List<Hits> mGlobalHitsSnacsList = new ArrayList<>();
    /**
     * Whole days elapsed since the stored start date, computed in updateAdapter and reused by
     * setupEvents for the arc.
     */
    private int diffDays;

    /**
     * Three meal-type keys plus zero or two protein keywords, so querySize is 3 or 5 depending on
     * the food type.
     */
    private ArrayList<String> mQueriesList = new ArrayList<>();

    private List<RecipeHits> mListOfAllRecipes = new ArrayList<>();
    private int querySize = 0;
    /**
     * Keys of answered queries, failures included; only its size matters, compared against
     * querySize in onSuccess.
     */
    private ArrayList<String> updatedQuerySize = new ArrayList<>();
    /**
     * Filled by day index from saved data; it is handed to the adapter once it holds mDuration * 7
     * days.
     */
    private List<List<RecipeHits>> hitListsForDietPlan = new ArrayList<>();
    /**
     * When true, onSuccess builds the plan on the first response instead of waiting for querySize
     * answers.
     */
    private boolean isDietPlanForImmuneSystem = false;

    @Inject
    public KetoDietPlanPreseneter mHealthyDietPlanPresenter;
    @Inject
    ProgressDialogHandler mProgressDialogHandler;
    /**
     * Ensures the immune-plan search is issued at most once per fragment instance.
     */
    private boolean isApiCalled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Theme and status bar colour are applied to the host activity before inflation so the
        // inflated views pick up the green theme.
        mActivity.setTheme(R.style.AppThemeGreen);
        Window window = mActivity.getWindow();
        window.setStatusBarColor(this.getResources().getColor(R.color.green_dark));
        View view = inflater.inflate(R.layout.healthy_diet_plan_new, null);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // Logs a screen-view event with this class's simple name as both screen name and class.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        mDietPlanRecyclerView = (RecyclerView) view.findViewById(R.id.plans_recyclerview);
        mNumberOfWeeksTextView = (TextView) view.findViewById(R.id.week_value);
        mWeightLossGoalTextView = (TextView) view.findViewById(R.id.weight_loss_goal);
        mPlaceHolderLayout = (LinearLayout) view.findViewById(R.id.place_holder_layout);

        mCreatePlan = (Button) view.findViewById(R.id.create_plan);
        mDietTypeTextView = (TextView) view.findViewById(R.id.diet_type);
        mTitleTextView = (TextView) view.findViewById(R.id.title);
        // Registers this fragment before any request is issued so that presenter callbacks reach
        // it.
        mHealthyDietPlanPresenter.setMainPresenterView(this);

        // Requires arguments to be set; the goal and period default to 1 when absent.
        mDietType = getArguments().getString("diet_type");
        weightLossGoal = getArguments().getInt("selected_weight_loss_goal", 1);
        mDuration = getArguments().getInt("selected_time_period", 1);
        // Shows days, not weeks: a period of 2 displays "14".
        mNumberOfWeeksTextView.setText(String.valueOf(mDuration * 7));
        mYourDailyCalorie = Prefs.getDailyCalorieValue(mActivity);
        mFoodType = Prefs.getSelectedFoodType(mActivity);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mProgressLayout = (LinearLayout) view.findViewById(R.id.progress_layout);
        mProgressBarHorizontal = (ProgressBar) view.findViewById(R.id.progress_bar_horizontal);
        int selectedPlanIndex = Prefs.getSelectedDietyTypeIndex(mActivity);
        // Index 8 is the immune-support plan, which has no tips screen and uses a single search
        // instead of the per-meal queries.
        if (selectedPlanIndex == 8) {
            view.findViewById(R.id.tips).setVisibility(View.GONE);
            if (!Prefs.getIsDietPlanCreated(mActivity)) {

                if (isApiCalled) {
                    isApiCalled = false;
                    callImmuneBasedDietPlan();
                }


            } else {
                mProgressLayout.setVisibility(View.GONE);
                getDietPlanRecipes();
            }
            // Set after the request is issued, so onSuccess treats the first response for this
            // plan as complete.
            isDietPlanForImmuneSystem = true;
        } else {
            // Query keys depend on stored food type: "Vegetarian" keeps 3 keys, "Pescatarian" adds
            // fish and salmon, and anything else adds chicken and fish, giving 5.
            mQueriesList.add(WEIGHT_LOSS_BREAKFAST);
            mQueriesList.add(WEIGHT_LOSS_SNACS);
            mQueriesList.add(WEIGHT_LOSS_DINNER);
            String mFoodTypePlan = Prefs.getSelectedFoodType(mActivity);
            if (!mFoodTypePlan.equals("Vegetarian")) {
                if (mFoodTypePlan.equals("Pescatarian")) {
                    mQueriesList.add("fish");
                    mQueriesList.add("salmon");
                } else {
                    mQueriesList.add("chicken");
                    mQueriesList.add("fish");
                }

            }
            querySize = mQueriesList.size();
            // Each answered query advances the bar by one, so with 5 queries it fills after the
            // fifth answer.
            mProgressBarHorizontal.setMax(querySize);
            if (!Prefs.getIsDietPlanCreated(mActivity)) {
                // The blocking dialog appears only when online; it is dismissed in updateAdapter
                // or when onSuccess finds a meal list empty.
                if (NetworkHelper.isOnline(mActivity)) {
                    mProgressDialogHandler.showProgressDialog(mActivity);
                }
                for (int i = 0; i < mQueriesList.size(); i++) {
                    // A fresh map is built per key and passed straight to the presenter, so each
                    // request carries its own parameters even though the field is overwritten.
                    mMapForApi = getMapForKetoPlan(mQueriesList.get(i));
                    if (NetworkHelper.isOnline(mActivity)) {
                        mHealthyDietPlanPresenter.getAllTopRatedRecipes(mMapForApi, mFoodType);
                    } else {
                        // Shown once per query key when offline, so up to five toasts can appear.
                        Toast.makeText(mActivity, "Internet Connection not available", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                mProgressLayout.setVisibility(View.GONE);
                getDietPlanRecipes();
            }
        }

        // Only the layout is configured here; the adapter is attached later in updateAdapter, once
        // data is ready.
        setUpRecyclerView(mDietPlanRecyclerView, mActivity);

        view.findViewById(R.id.change_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePlan();
            }
        });
        view.findViewById(R.id.create_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, DietPlanInfoActivity.class);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ic_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                // Reads the flag from the easyprefs library's static Prefs rather than the app's
                // own Prefs class; it decides which home activity to open.
                boolean isFreshUser = com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false);
                if (!isFreshUser) {
                    intent = new Intent(getActivity(), MainActivity.class);
                } else {
                    intent = new Intent(getActivity(), NewMainActivity.class);
                }
                startActivity(intent);
                // Finishes the host activity so that Back does not return to the plan after going
                // home.
                mActivity.finish();
            }
        });

        view.findViewById(R.id.tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, DietPlanTipsActivity.class);
                startActivity(intent);
            }
        });

        setTitle(selectedPlanIndex);

        return view;
    }

    private void callImmuneBasedDietPlan() {
        mMapForApi = getImmuneSystemDietPlan("");
        if (NetworkHelper.isOnline(mActivity)) {
            mHealthyDietPlanPresenter.getAllTopRatedRecipes(mMapForApi, mFoodType);
        } else {
            Toast.makeText(mActivity, "Internet Connection not available", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Builds a search map for one meal type and diet label. "Detox" sends q=detox instead of a
     * diet parameter, dinner asks for 60 results and other meals for 30, and the nationality adds
     * cuisine and calorie ranges. For example, "snack" with "Balanced" and nationality "Italian"
     * at plan index 2 yields q="", mealType=snack, diet=balanced, from 0 to 30, calories 50-200,
     * cuisineType Italian, ingr 10, p 0 and a health value.
     */
    private HashMap<String, String> getMapForPlan(String breakFast, String item, int i) {
        int indexPlan = getArguments().getInt("meal_plan_index");

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("q", "");
        map.put("mealType", breakFast);
        if (item.equals("Detox"))
            map.put("q", "detox");
        else
            map.put("diet", getDietType(item));
        map.put("app_id", "YOUR_APP_ID");
        map.put("app_key", "YOUR_APP_KEY");
        if (breakFast.equals("dinner")) {
            map.put("from", "0");
            map.put("to", "60");
        } else {
            map.put("from", "0");
            map.put("to", "30");
        }
        int dayCalories = Prefs.getDailyCalorieValue(getActivity());
        int mealCalories = dayCalories / 4;

        // mDietType is read on both branches, so it must be non-null whenever this method runs.
        if (!item.equals("Detox") && !mDietType.equals("High Protein")) {
            String nationality = Prefs.getNationality(getActivity());
            if (nationality != null && !nationality.equals("")) {
                if (nationality.toLowerCase().contains("indian")) {
                    if (breakFast.equals("snack")) {
                        map.put("calories", "50-200");
                    } else {
                        map.put("calories", 200 + "-" + 450);
                    }
                    map.put("cuisineType", "cuisineType=" + "indian");
                } else {
                    if (breakFast.equals("snack")) {
                        map.put("calories", "50-200");
                    } else {
                        map.put("calories", 200 + "-" + 450);
                    }
                    map.put("cuisineType", nationality);
                }
                map.put("ingr", "10");
            }

        } else {
            if (mDietType.equals("Low Calorie")) {
                String nationality = Prefs.getNationality(getActivity());
                if (nationality != null && !nationality.equals("")) {
                    if (nationality.toLowerCase().contains("indian")) {
                        map.put("cuisineType", "cuisineType=" + "indian");
                    } else {
                        map.put("cuisineType", nationality);
                    }
                }
                map.put("calories", 100 + "-" + 400);
                map.put("ingr", "10");
            }

        }

        // Plan index 0 overrides any calorie range set above with 200-450.
        if (indexPlan == 0) {
            map.put("calories", 200 + "-" + 450);
        }

        map.put("p", "0");
        // The vegan plan (index 1) drops the diet parameter and relies on the health value
        // instead.
        if (indexPlan == 1) {
            map.remove("diet");
        }


        map.put("health", getHealth(indexPlan));

        return map;
    }

    /**
     * Maps display labels to request values; "Low Calorie" maps to low-carb as well, and unknown
     * labels give an empty string.
     */
    private String getDietType(String item) {
        if (item.equals("Low Fat")) {
            return "low-fat";
        } else if (item.equals("High Protein")) {
            return "high-protein";
        } else if (item.equals("Balanced")) {
            return "balanced";
        } else if (item.equals("High Fiber")) {
            return "high-fiber";
        } else if (item.equals("Low Sodium")) {
            return "low-sodium";
        } else if (item.equals("Low Carb")) {
            return "low-carb";
        } else if (item.equals("Low Calorie")) {
            return "low-carb";
        } else if (item.equals("Detox")) {
            return "detox";
        } else {
            return "";
        }
    }

    /**
     * Joins health values with "&health=", so one map entry carries several health parameters once
     * placed in a query. For example, index 5 with food type "veg" gives
     * "keto-friendly&health=vegetarian". An empty or null food type is treated as veg and written
     * back to mFoodType. An unmatched food type, or pescatarian at index 1, returns null.
     */
    private String getHealth(int indexPlan) {
        Prefs.getSavedAllergiesList(getActivity());
        List<String> healthUrlList = new ArrayList<>();
        if (indexPlan == 1) {
            healthUrlList.add("vegan");
        }

        if (indexPlan == 5) {
            healthUrlList.add("keto-friendly");
        }
        String join = null;
        if (mFoodType == null || mFoodType.equals("")) {
            healthUrlList.add("vegetarian");
            mFoodType = "veg";
            join = TextUtils.join("&health=", healthUrlList);
        } else if (mFoodType.equals("veg")) {
            healthUrlList.add("vegetarian");
            join = TextUtils.join("&health=", healthUrlList);
        } else if (mFoodType.equals("non-veg")) {
            healthUrlList.add("non-vegetarian");
            join = TextUtils.join("&health=", healthUrlList);
        } else if (mFoodType.equals("vegan")) {
            healthUrlList.add("vegan");
            join = TextUtils.join("&health=", healthUrlList);
        } else if (mFoodType.equals("pescatarian")) {
            if (indexPlan != 1) {
                healthUrlList.add("pescatarian");
                join = TextUtils.join("&health=", healthUrlList);
            }

        }

        return join;
    }

    /**
     * Requests each saved day by its zero-based index as a string; answers come back through
     * recipesAccordingToDay.
     */
    private void getDietPlanRecipes() {
        int diet_plan_duration = mDuration * 7;
        for (int i = 0; i < diet_plan_duration; i++) {
            mHealthyDietPlanPresenter.getRecipesDayToDay(String.valueOf(i));
        }
    }

    /**
     * Builds the search map for one query key. Protein keywords go into q, and meal types go into
     * mealType with an empty q. The diet, cuisine, calories and health values follow the stored
     * plan index and food type; index 5 sets no diet. filterRecipes rebuilds this map and compares
     * its mapToString form with each recipe's queryItem. The keys, their insertion order and their
     * values must therefore stay identical between request time and filtering. The method also
     * resets the title and the mMapForApi field as side effects.
     */
    private LinkedHashMap<String, String> getMapForKetoPlan(String item) {
        int mealPlanIndex = Prefs.getSelectedDietyTypeIndex(mActivity);
        setTitle(mealPlanIndex);
        mMapForApi = new LinkedHashMap<>();
        if (item.equals("chicken") || item.equals("fish") || item.equals("salmon")) {
            mMapForApi.put("q", item);
        } else {
            mMapForApi.put("q", "");
            mMapForApi.put("mealType", item);
        }

        if (mealPlanIndex == 3) {
            mMapForApi.put("diet", "low-carb");
        } else if (mealPlanIndex == 1 || mealPlanIndex == 0 || mealPlanIndex == 4 || mealPlanIndex == 8) {
            mMapForApi.put("diet", "balanced");
        } else if (mealPlanIndex == 2) {
            mMapForApi.put("diet", "high-protein");
        }

        mMapForApi.put("app_id", "YOUR_APP_ID");
        mMapForApi.put("app_key", "YOUR_APP_KEY");
        String foodType = Prefs.getSelectedFoodType(mActivity);
        // The stored food type and nationality are dereferenced directly, so they must be non-null
        // here.
        if (foodType.equals("Non-Vegetarian") || foodType.equals("Pescatarian")) {
            if (Arrays.asList(this.itemList).contains(item)) {
                mMapForApi.put("from", "0");
                mMapForApi.put("to", "100");
            } else {
                mMapForApi.put("from", "0");
                mMapForApi.put("to", "60");
            }
        } else {
            mMapForApi.put("from", "0");
            mMapForApi.put("to", "100");
        }
        String selectedCuisine = Prefs.getNationality(mActivity);
        // For indices 0, 1 and 4, either branch stores the nationality unchanged as cuisineType.
        if (mealPlanIndex == 1) {
            if (selectedCuisine.toLowerCase().contains("indian")) {
                mMapForApi.put("cuisineType", selectedCuisine);
            } else {
                mMapForApi.put("cuisineType", selectedCuisine);
            }

        }
        if (mealPlanIndex == 0) {

            mMapForApi.put("calories", 100 + "-" + 400);
            if (selectedCuisine.toLowerCase().contains("indian")) {
                mMapForApi.put("cuisineType", selectedCuisine);
            } else {
                mMapForApi.put("cuisineType", selectedCuisine);
            }

        }
        if (mealPlanIndex == 4) {
            if (selectedCuisine.toLowerCase().contains("indian")) {
                mMapForApi.put("cuisineType", selectedCuisine);
            } else {
                mMapForApi.put("cuisineType", selectedCuisine);
            }

        }
        mMapForApi.put("p", "0");
        String time = Prefs.getSelectedTime(mActivity);
        // The time range is fixed at 10-60 minutes for these queries.
        mMapForApi.put("time", "10-60");
        String selectedFoodType = Prefs.getSelectedFoodType(mActivity);
        // Health values embed extra "&health=" pairs; keto (index 5) and the default branch add
        // exclusions by food type, and the vegan plan adds only gluten-free.
        if (mealPlanIndex == 5) {
            if (selectedFoodType.equals("Vegetarian")) {
                mMapForApi.put("health", "vegetarian&health=keto-friendly&health=wheat-free&health=alcohol-free&health=gluten-free");
            } else if (selectedFoodType.equals("Pescatarian")) {
                mMapForApi.put("health", "pescatarian&health=keto-friendly&health=alcohol-free&health=gluten-free");
            } else {
                mMapForApi.put("health", "keto-friendly&health=wheat-free&" + "&health=alcohol-free&health=gluten-free&health=crustacean-free&health=shellfish-free&health=mollusk-free&health=pork-free&health=red-meat-free");
            }
        } else if (mealPlanIndex == 1) {
            mMapForApi.put("health", "vegan&health=gluten-free");
        } else {
            if (selectedFoodType.equals("Vegetarian")) {
                mMapForApi.put("health", "vegetarian&health=wheat-free&" + "&health=alcohol-free&health=gluten-free");
            } else if (selectedFoodType.equals("Pescatarian")) {
                mMapForApi.put("health", "pescatarian&health=alcohol-free&health=gluten-free");
            } else {
                mMapForApi.put("health", "keto-friendly&health=wheat-free&" + "&health=alcohol-free&health=gluten-free&health=crustacean-free&health=shellfish-free&health=mollusk-free&health=pork-free&health=red-meat-free");
            }
        }

        return mMapForApi;
    }

    /**
     * Builds the single immune-support search: no mealType is sent, so the meal split later
     * depends on each result's own meal type. The stored cuisine and time preference are sent
     * as-is.
     */
    private LinkedHashMap<String, String> getImmuneSystemDietPlan(String item) {
        int mealPlanIndex = Prefs.getSelectedDietyTypeIndex(mActivity);
        setTitle(mealPlanIndex);
        mMapForApi = new LinkedHashMap<>();
        mMapForApi.put("q", "");
        mMapForApi.put("app_id", "YOUR_APP_ID");
        mMapForApi.put("app_key", "YOUR_APP_KEY");
        mMapForApi.put("from", "0");
        mMapForApi.put("to", "100");
        String selectedCuisine = Prefs.getNationality(mActivity);
        mMapForApi.put("cuisineType", selectedCuisine);
        mMapForApi.put("p", "0");
        String time = Prefs.getSelectedTime(mActivity);
        mMapForApi.put("time", time);
        String selectedFoodType = Prefs.getSelectedFoodType(mActivity);
        mMapForApi.put("health", "immuno-supportive");

        return mMapForApi;
    }

    /**
     * Indices without a case here, such as 6 and 7, leave the current title unchanged; index 0
     * switches to a kilojoule range when the unit is "KJ".
     */
    private void setTitle(int mealPlanIndex) {
        if (mealPlanIndex == 0) {
            String calUnit = CalUtils.getCalUnit(mActivity);
            if (calUnit.equals("KJ")) {
                mTitleTextView.setText("2 Weeks 5000 - 6500 " + "KJ Diet Plan");
            } else {
                mTitleTextView.setText("2 Weeks 1200 - 1500 " + calUnit + " Diet Plan");
            }

        } else if (mealPlanIndex == 1) {
            mTitleTextView.setText("2 Weeks Vegan " + "Diet Plan");
        } else if (mealPlanIndex == 2) {
            mTitleTextView.setText("2 Weeks High Protein" + " Diet Plan");
        } else if (mealPlanIndex == 3) {
            mTitleTextView.setText("2 Weeks Keto Easy" + " Diet Plan");
        } else if (mealPlanIndex == 4) {
            mTitleTextView.setText("3 Weeks Balanced" + " Diet Plan");
        } else if (mealPlanIndex == 5) {
            mTitleTextView.setText("1 Week Keto Medium" + " Diet Plan");
        } else if (mealPlanIndex == 8) {
            mTitleTextView.setText("1 Week Boost Immune System Diet Plan");
        }
    }

    /**
     * Uses a vertical linear list. The divider's onDraw is empty, but DividerItemDecoration still
     * applies its item offsets, so rows keep the divider's spacing.
     */
    public void setUpRecyclerView(RecyclerView mEmployeeRecyclerView, Context mContext) {
        mEmployeeRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mEmployeeRecyclerView.setLayoutManager(mLayoutManager);
        // Divider that draws nothing
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        };
        mEmployeeRecyclerView.addItemDecoration(mDividerItemDecoration);
        mEmployeeRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void showProgress(boolean mShowProgress) {

    }

    @Override
    public void onSuccess(String query, List<RecipeHits> recipeHits) {
        updatedQuerySize.add(query);
        mListOfAllRecipes.addAll(recipeHits);
        mProgressBarHorizontal.setProgress(updatedQuerySize.size());
        if (updatedQuerySize.size() == querySize || isDietPlanForImmuneSystem) {
            mProgressLayout.setVisibility(View.GONE);
            createListFoKetoPlan(mListOfAllRecipes);
            if (mBreakFastList.size() != 0 && mLunchList.size() != 0
                    && mSnacsList.size() != 0 && mDinnerList.size() != 0) {
                Prefs.setDietPlanDiet(mActivity, mDietType);
                Prefs.setDietPlanWeightLossGoal(mActivity, weightLossGoal);
                Prefs.setDietPlanDays(mActivity, mDuration);
                Prefs.setDietPlanHealth(mActivity, mFoodType);

                // The start date is stored as dd-MM-yyyy; updateAdapter parses it with the same
                // pattern to count elapsed days.
                String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
                Prefs.setDietPlanStartingDate(mActivity, date);
                Prefs.setIsDietPlanCreated(mActivity, true);
                Prefs.setIsIntermittentFasting(mActivity, false);
                List<List<RecipeHits>> arrayList = createListForPlans();
                updateAdapter(arrayList);

            } else {
                mProgressDialogHandler.dismissDialog();
                mPlaceHolderLayout.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Shuffles, then files each recipe by the first entry of its meal-type list, so a non-null
     * meal-type list must be non-empty. Lunch-tagged recipes are split only when there are more
     * than 10. With 25, size is 12 and lunch receives indices 12–24. With 10 or fewer, the lunch
     * list stays empty and onSuccess shows the placeholder.
     */
    private void createListFoKetoPlan(List<RecipeHits> mListOfAllRecipes) {
        Collections.shuffle(mListOfAllRecipes);
        Collections.shuffle(mListOfAllRecipes);

        for (int i = 0; i < mListOfAllRecipes.size(); i++) {
            RecipeHits hits = mListOfAllRecipes.get(i);
            if (hits.getRecipe().getMealType() != null && (hits.getRecipe().getMealType().get(0).contains("breakfast") ||
                    hits.getRecipe().getMealType().get(0).contains("Breakfast"))) {
                mBreakFastList.add(hits);
            }
            // Lunch recipes are collected here and later split between lunch and dinner
            if (hits.getRecipe().getMealType() != null && (hits.getRecipe().getMealType().get(0).contains("lunch") ||
                    hits.getRecipe().getMealType().get(0).contains("Lunch"))) {
                mDinnerList.add(hits);
            }
            if (hits.getRecipe().getMealType() != null && (hits.getRecipe().getMealType().get(0).contains("snack") ||
                    hits.getRecipe().getMealType().get(0).contains("Snack"))) {
                mSnacsList.add(hits);
            }
        }
        if (mDinnerList.size() > 10) {
            int size = mDinnerList.size() / 2;
            mLunchList.addAll(mDinnerList.subList(size, mDinnerList.size()));
            // The immune plan keeps the full halves; other plans cap each query's share through
            // the filters below.
            if (!isDietPlanForImmuneSystem) {
                mLunchList = filterRecipes(mLunchList);
                mDinnerList = filterDinnerRecipes(mDinnerList);
            }
        }
    }

    /**
     * Keeps at most 4 recipes per query key, matched by queryItem, so 5 keys give at most 20 lunch
     * recipes; order follows mQueriesList, then the list.
     */
    private ArrayList<RecipeHits> filterRecipes(List<RecipeHits> mLunchList) {
        ArrayList<RecipeHits> newList = new ArrayList<>();

        for (int i = 0; i < mQueriesList.size(); i++) {
            ArrayList<RecipeHits> tempList = new ArrayList<>();
            String mapToString = mapToString(getMapForKetoPlan(mQueriesList.get(i)));
            for (int j = 0; j < mLunchList.size(); j++) {
                RecipeHits recipeHits = mLunchList.get(j);
                if (recipeHits.queryItem.equals(mapToString)) {
                    tempList.add(recipeHits);
                    newList.add(recipeHits);
                    if (tempList.size() == 4)
                        break;
                }
            }
        }
        return newList;
    }

    /**
     * Scans only indices 0 to size-2 of the dinner list, where size is half its length. For
     * example, 25 entries give size 12, so indices 0–10 are scanned, with at most 4 matches per
     * query key.
     */
    private ArrayList<RecipeHits> filterDinnerRecipes(List<RecipeHits> mDinnerList) {
        ArrayList<RecipeHits> newList = new ArrayList<>();
        int size = mDinnerList.size() / 2;
        for (int i = 0; i < mQueriesList.size(); i++) {
            ArrayList<RecipeHits> tempList = new ArrayList<>();
            String mapToString = mapToString(getMapForKetoPlan(mQueriesList.get(i)));
            for (int j = 0; j < size - 1; j++) {
                RecipeHits recipeHits = mDinnerList.get(j);
                if (recipeHits.queryItem.equals(mapToString)) {
                    tempList.add(recipeHits);
                    newList.add(recipeHits);
                    if (tempList.size() == 4)
                        break;
                }
            }
        }
        return newList;
    }

    /**
     * URL-encodes each key and value as UTF-8 and joins the pairs with "&" in the map's iteration
     * order, with null keys or values becoming empty. For example, q=fish followed by p=0 gives
     * "q=fish&p=0". Embedded "&health=" text in a value is percent-encoded rather than split.
     */
    public static String mapToString(Map<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();

        for (String key : map.keySet()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("&");
            }
            String value = map.get(key);
            try {
                stringBuilder.append((key != null ? URLEncoder.encode(key, "UTF-8") : ""));
                stringBuilder.append("=");
                stringBuilder.append(value != null ? URLEncoder.encode(value, "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("This method requires UTF-8 encoding support", e);
            }
        }

        return stringBuilder.toString();
    }


    /**
     * Does nothing for an empty list or a missing start date. Otherwise it counts whole 24-hour
     * periods from the start date's midnight to now, truncated. For example, day 3 at 10:00 gives
     * 3 days 10 hours, so diffDays is 3, and the list scrolls to that day. At or beyond the last
     * day (for example 14 of a 14-day plan), the completion dialog opens. A parse failure is
     * printed, and no adapter is attached.
     */
    private void updateAdapter(List<List<RecipeHits>> arrayList) {
        mProgressDialogHandler.dismissDialog();
        if (arrayList.size() > 0) {
            if (Prefs.getDietPlanStartingDate(mActivity) != null) {
                String dietPlanStartingDate = Prefs.getDietPlanStartingDate(mActivity);
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                Date endDate = null;
                Date date = null;
                try {
                    date = formatter.parse(dietPlanStartingDate);
                    endDate = new Date();
                    long difference = endDate.getTime() - date.getTime();
                    diffDays = (int) (difference / (1000 * 60 * 60 * 24));
                    if (diffDays > 0) {
                        mDietPlanRecyclerView.getLayoutManager().scrollToPosition(diffDays);
                    }

                    if (diffDays == mDuration * 7 || diffDays > mDuration * 7) {
                        raiseDialogForCompletedDietPlan();
                    }
                    // The adapter receives diffDays as well as the days, and it calls back into
                    // positionSelected for swaps.
                    KetoDietRecipeRecyclerViewAdapter adapter = new KetoDietRecipeRecyclerViewAdapter(mActivity, arrayList, diffDays);
                    adapter.setTryAnotherRecipeInterface(this);
                    mDietPlanRecyclerView.setAdapter(adapter);

                    setupEvents();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Cannot be dismissed by tapping outside. Proceed clears the created flag and start date so
     * the next visit rebuilds, then opens plan setup; Check Again only closes the dialog.
     */
    private void raiseDialogForCompletedDietPlan() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setCancelable(false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.diet_plan_complted, null);
        builder.setView(view);

        final TextView description = (TextView) view.findViewById(R.id.description);
        final Button checkAgain = (Button) view.findViewById(R.id.check_again);
        final Button proceed = (Button) view.findViewById(R.id.proceed);
        final AlertDialog alertDialog = builder.create();
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Prefs.setIsDietPlanCreated(mActivity, false);
                Prefs.setDietPlanStartingDate(mActivity, null);
                Intent intent = new Intent(mActivity, DietPlanInfoActivity.class);
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        checkAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onFailed(String message) {
        onSuccess(message, new ArrayList<>());
    }

    @Override
    public void savedRecipes(String query, List<RecipeHits> recipeHits) {
        updatedQuerySize.add(query);
        int indexOf = mQueriesList.indexOf(query);
        mListOfAllRecipes.addAll(recipeHits);
    }

    /**
     * Returns an empty list and shows the placeholder unless all four meal lists have entries.
     * Recipes rotate by modulo: with 7 breakfasts over 14 days, day 9 uses index 9 % 7 = 2. Each
     * day lists breakfast, lunch, snack and dinner in that order, which matches positions 0–3 in
     * positionSelected, and each day is stored through the presenter.
     */
    private List<List<RecipeHits>> createListForPlans() {
        List<RecipeHits> list = new ArrayList<>();
        List<List<RecipeHits>> arrayList = new ArrayList<>();

        int diet_plan_duration = mDuration * 7;

        if (mBreakFastList.size() != 0 && mLunchList.size() != 0
                && mSnacsList.size() != 0 && mDinnerList.size() != 0) {
            String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
            Prefs.setDietPlanStartingDate(mActivity, date);
            Collections.shuffle(mBreakFastList);
            Collections.shuffle(mLunchList);
            Collections.shuffle(mSnacsList);
            Collections.shuffle(mDinnerList);
            for (int i = 0; i < diet_plan_duration; i++) {
                List<RecipeHits> arrayList2 = new ArrayList<>();
                RecipeHits recipeHits = mBreakFastList.get(i % mBreakFastList.size());
                recipeHits.setDay(String.valueOf(i));
                recipeHits.setIdentifier("Breakfast"+ "-" +i);
                // Lunch is deep-copied through a Gson round-trip, so the day and identifier set
                // here belong to the copy and not to the shared list entry.
                RecipeHits recipeHits1 = new Gson().fromJson(new Gson().toJson(mLunchList.get(i % mLunchList.size())), RecipeHits.class);
                recipeHits1.setDay(String.valueOf(i));
                recipeHits1.setIdentifier("Lunch"+ "-" +i);
                RecipeHits recipeHits2 = mSnacsList.get(i % mSnacsList.size());
                recipeHits2.setDay(String.valueOf(i));
                recipeHits2.setIdentifier("Snack"+ "-" +i);
                RecipeHits recipeHits3 = mDinnerList.get(i % mDinnerList.size());
                recipeHits3.setDay(String.valueOf(i));
                recipeHits3.setIdentifier("Dinner"+ "-" +i);
                arrayList2.add(recipeHits);
                arrayList2.add(recipeHits1);
                arrayList2.add(recipeHits2);
                arrayList2.add(recipeHits3);
                mHealthyDietPlanPresenter.insertDietPlanRecipes(arrayList2);
                arrayList.add(arrayList2);
            }
        } else {
            mPlaceHolderLayout.setVisibility(View.VISIBLE);
        }
        return arrayList;
    }

    @Override
    public void recipesAccordingToDay(List<RecipeHits> recipeHits, String day) {
        if (recipeHits != null && recipeHits.size() > 0) {
            int dayInt = Integer.parseInt(day);
            hitListsForDietPlan.add(dayInt, recipeHits);
            if (hitListsForDietPlan.size() == (mDuration * 7)) {
                updateAdapter(hitListsForDietPlan);
            }
        }
    }

    @Override
    public void listFetched(List<Hits> recipeHits) {

    }

    @Override
    public void deletedData(String query) {

    }

    @Override
    public void allRecipesOfDietPlan(List<RecipeHits> mRecipesList) {
        Gson gson = new Gson();
        Collections.shuffle(mRecipesList);
        Intent intent = new Intent(mActivity, SwapRecipeActivity.class);
        intent.putExtra("identifier", mSelectedIndentifier);
        intent.putExtra("day", mSelectedDayForReplaceRecipe);
        startActivity(intent);
    }

    @Override
    protected void createTracks() {
        setDemoFinished(false);
        View view = getView();
        final DecoView decoView = getDecoView();
        if (view == null || decoView == null) return;
        view.setBackgroundColor(Color.argb(255, 196, 196, 128));
        decoView.executeReset();
        decoView.deleteAll();
        mSeriesMax = mDuration * 7;
        if (mSeriesMax > 0) {
            SeriesItem seriesItem1 = new SeriesItem.Builder(COLOR_BACK)
                    .setRange(0, mSeriesMax, mSeriesMax)
                    .setCapRounded(true)
                    .setLineWidth(getDimension(17f))
                    .build();
            decoView.addSeries(seriesItem1);
            mSeries1Index = decoView.addSeries(new SeriesItem.Builder(COLOR_YELLOW)
                    .setRange(0, mSeriesMax, 0)
                    .setInitialVisibility(false)
                    .setLineWidth(getDimension(17f))
                    .setCapRounded(true)
                    .setShowPointWhenEmpty(true)
                    .build());
        }
    }

    @Override
    protected void setupEvents() {

        final DecoView arcView = getDecoView();
        View view = getView();
        if (view == null || arcView == null || arcView.isEmpty()) return;
        final TextView imageViewAvatar = (TextView) view.findViewById(R.id.imageViewAvatar);
        imageViewAvatar.setTextColor(Color.WHITE);
        boolean isGoalCompleted = false;
        if (mSeriesMax - diffDays != 0) {
            imageViewAvatar.setText(String.valueOf(diffDays + 1));
        } else {
            isGoalCompleted = true;
        }

        if (diffDays < mSeriesMax) {
            addAnimation(arcView, mSeries1Index, diffDays + 1, 1000, imageViewAvatar,
                    R.drawable.ic_close, "Cycle %.0f Km", COLOR_YELLOW, false, isGoalCompleted);
        } else {
            addAnimation(arcView, mSeries1Index, mSeriesMax, 1000, imageViewAvatar,
                    R.drawable.ic_close, "Cycle %.0f Km", COLOR_YELLOW, false, isGoalCompleted);
        }
    }

    /**
     * The completed path chains three steps, each waiting for the previous one to end: move for
     * 800 ms, spiral explode for 3000 ms, then move again for 800 ms. Otherwise there is a single
     * 500 ms move. The final step's listener fades the label and re-runs setupEvents only if
     * showStatusIcon is true, which both callers pass as false.
     */
    private void addAnimation(final DecoView arcView, final int series, float moveTo, int delay,
                              final TextView imageView, final int imageId, final String format,
                              final int color, final boolean showStatusIcon, boolean isGoalCompleted) {
        DecoEvent.ExecuteEventListener listener = new DecoEvent.ExecuteEventListener() {
            @Override
            public void onEventStart(DecoEvent decoEvent) {

            }

            @Override
            public void onEventEnd(DecoEvent decoEvent) {
                showAvatar(false, imageView);
                if (showStatusIcon) {
                    setupEvents();
                }
            }
        };


        if (isGoalCompleted) {
            // Move to the goal, play the explode effect, then redraw the arc
            arcView.addEvent(new DecoEvent.Builder(moveTo).setIndex(series).setDelay(delay)
                    .setDuration(800)
                    .setListener(new DecoEvent.ExecuteEventListener() {
                        @Override
                        public void onEventStart(DecoEvent decoEvent) {

                        }

                        @Override
                        public void onEventEnd(DecoEvent decoEvent) {
                            arcView.addEvent(new DecoEvent.Builder(DecoDrawEffect.EffectType.EFFECT_SPIRAL_EXPLODE)
                                    .setIndex(series)
                                    .setDelay(delay)
                                    .setDuration(3000).setListener(new DecoEvent.ExecuteEventListener() {
                                        @Override
                                        public void onEventStart(DecoEvent decoEvent) {

                                        }

                                        @Override
                                        public void onEventEnd(DecoEvent decoEvent) {
                                            arcView.addEvent(new DecoEvent.Builder(moveTo)
                                                    .setIndex(series)
                                                    .setDelay(delay)
                                                    .setDuration(800)
                                                    .setListener(listener)
                                                    .setColor(color)
                                                    .build());
                                        }
                                    }).setColor(color).build());
                        }
                    })
                    .setColor(color)
                    .build());
        } else {
            arcView.addEvent(new DecoEvent.Builder(moveTo).setIndex(series).setDelay(delay)
                    .setDuration(500)
                    .setListener(listener)
                    .setColor(color)
                    .build());
        }

    }

    /**
     * Runs a 500 ms alpha animation from 1 to 1 with fill-after, so the view stays fully opaque.
     */
    private void showAvatar(boolean visible, View view) {
        AlphaAnimation anim = new AlphaAnimation(1f, 1f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }


    @Override
    public void positionSelected(String day, int position) {
        if (position == 0) {
            mSelectedIndentifier = "Breakfast" + "-" + day;
        }
        if (position == 1) {
            mSelectedIndentifier = "Lunch" + "-" + day;
        }
        if (position == 2) {
            mSelectedIndentifier = "Snack" + "-" + day;
        }
        if (position == 3) {
            mSelectedIndentifier = "Dinner" + "-" + day;
        }
        mSelectedDayForReplaceRecipe = day;
        Intent intent = new Intent(mActivity, SwapRecipeActivity.class);
        intent.putExtra("identifier", mSelectedIndentifier);
        intent.putExtra("day", mSelectedDayForReplaceRecipe);
        startActivity(intent);

    }

    /**
     * Delete clears the created flag and the start date and has the presenter drop the stored
     * plan, so the next visit to this screen starts a fresh build.
     */
    private void changePlan() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mActivity);
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.change_plan_dialog, null);
        mBuilder.setView(mView);
        final AlertDialog alertDialog = mBuilder.create();
        mView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Prefs.setIsDietPlanCreated(mActivity, false);
                Prefs.setDietPlanStartingDate(mActivity, null);
                mHealthyDietPlanPresenter.deleteDietTable();
                Intent intent = new Intent(mActivity, DietPlanInfoActivity.class);
                startActivity(intent);
                alertDialog.dismiss();
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }


}
