/*
 * Shows a multi-week meal plan, with four meals a day in a list and a ring chart of progress
 * through the plan. When no plan is stored yet, it builds recipe-search parameter maps from saved
 * preferences and asks the presenter for recipes for each saved query, or for a single
 * immune-support query when the diet index is 8. It collects the responses in onSuccess, sorts the
 * recipes by meal type, gives every day one breakfast, lunch, snack and dinner, and has the
 * presenter store each day. When a plan already exists, it asks the presenter for each stored day
 * and builds the list once every day has arrived. The start date saved in Prefs sets the scroll
 * position, the chart progress and when the completion dialog appears.
 */
package com.jalrorex.healthydiet.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Acts as the presenter's view for fetch and storage callbacks, and as the adapter's callback when
 * a meal is tapped for swapping.
 */
public class KetoDietPlanFragment extends BaseFragmentForDecoView
        implements Injectable, KetoDietPlanPreseneter.MainPresenterView,
        KetoDietRecipeRecyclerViewAdapter.TryAnotherRecipeInterface {

    public static String WEIGHT_LOSS_BREAKFAST = "breakfast";
    public static String WEIGHT_LOSS_SNACS = "snack";
    public static String WEIGHT_LOSS_DINNER = "dinner";
    /**
     * Read from the "diet_type" argument and saved to Prefs only when a new plan is built.
     */
    private String mDietType;
    private int weightLossGoal;
    /**
     * Plan length in weeks from the "selected_time_period" argument, default 1; every day count
     * here is 7 times this, so 2 gives 14 days.
     */
    private int mDuration;
    @Inject
    public KetoDietPlanPreseneter mHealthyDietPlanPresenter;
    @Inject
    ProgressDialogHandler mProgressDialogHandler;

    private RecyclerView mDietPlanRecyclerView;

    private Activity mActivity;
    private TextView mNumberOfWeeksTextView;
    private TextView mWeightLossGoalTextView;
    private TextView mTitleTextView;
    private TextView mDietTypeTextView;
    private LinearLayout mPlaceHolderLayout;
    private Button mCreatePlan;
    /**
     * Replaced by each call to getMapForKetoPlan or getImmuneSystemDietPlan; the map those calls
     * return is this same object, so it only holds the latest build.
     */
    private LinkedHashMap<String, String> mMapForApi;
    private ProgressBar mProgressBar;
    private LinearLayout mProgressLayout;
    private ProgressBar mProgressBarHorizontal;
    private String mHealthType;
    private String mFoodType = "veg";
    private int mYourDailyCalorie;
    /**
     * Whole days since the stored start date, set in updateAdapter and then read by the adapter,
     * the scroll position and setupEvents.
     */
    private int diffDays;
    /**
     * Index that addSeries returns for the progress arc, used to target animation events.
     */
    private int mSeries1Index;
    /**
     * Meal identifier such as "Dinner-5", set in positionSelected and sent to the swap screen.
     */
    private String mSelectedIndentifier;
    private String mSelectedDayForReplaceRecipe;
    /**
     * Total plan days for the chart; stays 1 until createTracks sets it to 7 times mDuration.
     */
    private int mSeriesMax = 1;

    /**
     * For Non-Vegetarian or Pescatarian users, a query that exactly equals one of these asks for
     * results 0 to 100; any other query asks for 0 to 60.
     */
    private String[] itemList = new String[]{"Chicken", "Pork", "Beef", "Fish", "Bacon", "Shellfish", "Salmon", "Oysters", "Shrimp"};

    /**
     * The four meal lists are only appended to, by createListFoKetoPlan, and are then shuffled in
     * createListForPlans.
     */
    private List<RecipeHits> mBreakFastList = new ArrayList<>();
    private List<RecipeHits> mLunchList = new ArrayList<>();
    private List<RecipeHits> mSnacsList = new ArrayList<>();
    private List<RecipeHits> mDinnerList = new ArrayList<>();
    private List<Integer> mGoalsValueList = new ArrayList<>();
    private List<Hits> mGlobalHitsList = new ArrayList<>();
    private List<Hits> mGlobalHitsSnacsList = new ArrayList<>();
    /**
     * The saved queries in list form; fetches and the lunch and dinner filters walk it in this
     * order.
     */
    private ArrayList<String> mQueriesList;

    /**
     * Recipes from every response. Failed responses add nothing but still count.
     */
    private List<RecipeHits> mListOfAllRecipes = new ArrayList<>();
    /**
     * Number of query responses to wait for before the plan is built.
     */
    private int querySize = 0;
    /**
     * Queries that have answered so far. Only its size is used, as the response count that drives
     * the progress bar and completion.
     */
    private ArrayList<String> updatedQuerySize = new ArrayList<>();
    /**
     * Per-day recipe lists loaded from storage, each inserted at its day index.
     */
    private List<List<RecipeHits>> hitListsForDietPlan = new ArrayList<>();
    /**
     * Set for diet index 8; onSuccess then builds on the first response, and the lunch and dinner
     * filtering is skipped.
     */
    private boolean isDietPlanForImmuneSystem = false;
    /**
     * Lets this fragment instance send the immune-support request only once, even if its view is
     * created again.
     */
    private boolean isApiCalled = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity is kept for Prefs, intents, dialogs and toasts in every later step.
        mActivity = activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installs the app's exception handler on the host activity before any view work.
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mActivity.setTheme(R.style.AppThemeGreen);
        // getColor(int) is the plain Resources lookup; the theme is set here, before this view is
        // inflated.
        mActivity.getWindow().setStatusBarColor(getResources().getColor(R.color.green_dark));

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        // Logs a screen-view analytics event, using the class name for both the screen name and
        // the screen class.
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        View view = inflater.inflate(R.layout.healthy_diet_plan_new, null);


        mDietPlanRecyclerView = (RecyclerView) view.findViewById(R.id.plans_recyclerview);
        mNumberOfWeeksTextView = (TextView) view.findViewById(R.id.week_value);
        mWeightLossGoalTextView = (TextView) view.findViewById(R.id.weight_loss_goal);
        mPlaceHolderLayout = (LinearLayout) view.findViewById(R.id.place_holder_layout);
        mCreatePlan = (Button) view.findViewById(R.id.create_plan);
        mDietTypeTextView = (TextView) view.findViewById(R.id.diet_type);
        mTitleTextView = (TextView) view.findViewById(R.id.title);
        // The presenter needs this view before any request is sent so that its callbacks reach
        // this fragment.
        mHealthyDietPlanPresenter.setMainPresenterView(this);

        // getArguments() must be non-null here; the two int arguments default to 1 when missing.
        mDietType = getArguments().getString("diet_type");
        weightLossGoal = getArguments().getInt("selected_weight_loss_goal", 1);
        mDuration = getArguments().getInt("selected_time_period", 1);

        // The label shows days, not weeks; for example, a 3-week plan shows 21.
        mNumberOfWeeksTextView.setText(String.valueOf(mDuration * 7));
        mYourDailyCalorie = Prefs.getDailyCalorieValue(mActivity);
        mFoodType = Prefs.getSelectedFoodType(mActivity);

        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mProgressLayout = (LinearLayout) view.findViewById(R.id.progress_layout);
        mProgressBarHorizontal = (ProgressBar) view.findViewById(R.id.progress_bar_horizontal);
        int selectedDietyTypeIndex = Prefs.getSelectedDietyTypeIndex(mActivity);

        // Index 8 is the immune-support plan: it has no tips button and a single request instead
        // of one per query.
        if (selectedDietyTypeIndex == 8) {

            view.findViewById(R.id.tips).setVisibility(View.GONE);


            // A missing created flag means recipes must be fetched; otherwise the stored days are
            // loaded through the presenter.
            if (!Prefs.getIsDietPlanCreated(mActivity)) {
                if (isApiCalled) {
                    isApiCalled = false;
                    callImmuneBasedDietPlan();
                }

            } else {
                mProgressLayout.setVisibility(View.GONE);
                getDietPlanRecipes();
            }

            isDietPlanForImmuneSystem = true;

        } else {
            final Set<String> queries = Prefs.getSelectedQuries(mActivity);

            // Without saved queries no plan can be built, so the created flag and start date are
            // cleared, the info screen opens and the host activity closes.
            if (queries == null) {
                Prefs.setIsDietPlanCreated(mActivity, false);
                Prefs.setDietPlanStartingDate(mActivity, null);
                Intent intent = new Intent(mActivity, DietPlanInfoActivity.class);
                startActivity(intent);
                getActivity().finish();
            } else {

                mQueriesList = new ArrayList<>(queries);
                querySize = mQueriesList.size();
                // The bar's maximum is the query count, and onSuccess moves it by one per
                // response.
                mProgressBarHorizontal.setMax(querySize);


                if (!Prefs.getIsDietPlanCreated(mActivity)) {
                    // The dialog appears only when online. Each query then gets its own request,
                    // and when offline every query shows its own toast.
                    if (NetworkHelper.isOnline(mActivity)) {
                        mProgressDialogHandler.showProgressDialog(mActivity);
                    }
                    for (int i = 0; i < mQueriesList.size(); i++) {
                        LinkedHashMap<String, String> map = getMapForKetoPlan(mQueriesList.get(i));
                        if (NetworkHelper.isOnline(mActivity)) {
                            mHealthyDietPlanPresenter.getAllTopRatedRecipes(map, mFoodType);
                        } else {
                            Toast.makeText(mActivity, "Internet Connection not available", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    mProgressLayout.setVisibility(View.GONE);
                    getDietPlanRecipes();
                }
            }
        }

        // Gives the list a linear layout manager; the adapter is only set later, in updateAdapter.
        setUpRecyclerView(mDietPlanRecyclerView, mActivity);

        view.findViewById(R.id.change_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the delete-plan dialog instead of changing anything directly.
                changePlan();
            }
        });
        mCreatePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, DietPlanInfoActivity.class);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.ic_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the main screen and finishes the host, unlike the create and tips
                // buttons, which keep it open.
                Intent intent = new Intent(mActivity, MainActivity.class);
                startActivity(intent);
                mActivity.finish();
            }
        });

        view.findViewById(R.id.tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, DietPlanTipsActivity.class);
                startActivity(intent);
            }
        });


        setTitle(selectedDietyTypeIndex);

        return view;
    }

    /**
     * Sends one request with the immune-support map when online; otherwise it only shows a toast.
     */
    private void callImmuneBasedDietPlan() {
        LinkedHashMap<String, String> map = getImmuneSystemDietPlan("");
        if (NetworkHelper.isOnline(mActivity)) {
            mHealthyDietPlanPresenter.getAllTopRatedRecipes(map, mFoodType);
        } else {
            Toast.makeText(mActivity, "Internet Connection not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks for each day by its index as a string, "0" to totalDays minus 1; the answers come back
     * through recipesAccordingToDay.
     */
    private void getDietPlanRecipes() {
        int totalDays = 7 * mDuration;
        for (int i = 0; i < totalDays; i++) {

            mHealthyDietPlanPresenter.getRecipesDayToDay(String.valueOf(i));
        }
    }

    /**
     * Builds the ordered search parameters for one query from the stored diet index, food type,
     * nationality and time. The filter methods compare each recipe's queryItem with mapToString of
     * a freshly built map, so changing key order or values here changes which recipes they match.
     */
    private LinkedHashMap<String, String> getMapForKetoPlan(String query) {

        int selectedDietyTypeIndex = Prefs.getSelectedDietyTypeIndex(mActivity);
        // Calling this also sets the title, so every fetch and filter pass sets it again.
        setTitle(selectedDietyTypeIndex);

        mMapForApi = new LinkedHashMap<>();
        mMapForApi.put("q", query);

        // Index 3 sends low-carb; 0, 1, 4 and 8 send balanced; 2 sends high-protein; any other
        // index, such as 5, sends no diet key.
        if (selectedDietyTypeIndex == 3) {
            mMapForApi.put("diet", "low-carb");
        } else if (selectedDietyTypeIndex == 1 || selectedDietyTypeIndex == 0 ||
                selectedDietyTypeIndex == 4 || selectedDietyTypeIndex == 8) {
            mMapForApi.put("diet", "balanced");
        } else if (selectedDietyTypeIndex == 2) {
            mMapForApi.put("diet", "high-protein");
        }

        mMapForApi.put("app_id", "YOUR_APP_ID");
        mMapForApi.put("app_key", "YOUR_APP_KEY");

        String selectedFoodType = Prefs.getSelectedFoodType(mActivity);

        // Food types other than these two always get results 0 to 100.
        if (selectedFoodType.equals("Non-Vegetarian") || selectedFoodType.equals("Pescatarian")) {
            if (Arrays.asList(itemList).contains(query)) {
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

        String nationality = Prefs.getNationality(mActivity);
        // For indices 0, 1 and 4 the stored nationality is sent as cuisineType; other indices send
        // none.
        if (selectedDietyTypeIndex == 1) {
            if (nationality.toLowerCase().contains("indian")) {
                mMapForApi.put("cuisineType", nationality);
            } else {
                mMapForApi.put("cuisineType", nationality);
            }
        }

        if (selectedDietyTypeIndex == 0) {

            // Index 0 is also limited to 30-400 calories per recipe.
            mMapForApi.put("calories", "30-400");
            if (nationality.toLowerCase().contains("indian")) {
                mMapForApi.put("cuisineType", nationality);
            } else {
                mMapForApi.put("cuisineType", nationality);
            }
        }
        if (selectedDietyTypeIndex == 4) {
            if (nationality.toLowerCase().contains("indian")) {
                mMapForApi.put("cuisineType", nationality);
            } else {
                mMapForApi.put("cuisineType", nationality);
            }
        }

        mMapForApi.put("p", "0");

        String selectedTime = Prefs.getSelectedTime(mActivity);

        mMapForApi.put("time", selectedTime);
        String foodType = Prefs.getSelectedFoodType(mActivity);

        // Several health filters are packed into one value with "&health=". When mapToString
        // encodes it, "vegan&health=gluten-free" becomes "vegan%26health%3Dgluten-free".
        if (selectedDietyTypeIndex == 5) {
            if (foodType.equals("Vegetarian")) {
                mMapForApi.put("health", "vegetarian&health=keto-friendly&health=wheat-free&&health=alcohol-free&health=gluten-free");
            } else if (foodType.equals("Pescatarian")) {
                mMapForApi.put("health", "pescatarian&health=keto-friendly&health=alcohol-free&health=gluten-free");
            } else {
                mMapForApi.put("health", "keto-friendly&health=wheat-free&&health=alcohol-free&health=gluten-free");
            }

        } else if (selectedDietyTypeIndex == 1) {

            mMapForApi.put("health", "vegan&health=gluten-free");

        } else {

            if (foodType.equals("Vegetarian")) {
                mMapForApi.put("health", "vegetarian&health=wheat-free&&health=alcohol-free&health=gluten-free");
            } else if (foodType.equals("Pescatarian")) {
                mMapForApi.put("health", "pescatarian&health=alcohol-free&health=gluten-free");
            } else {
                mMapForApi.put("health", "wheat-free&&health=alcohol-free&health=gluten-free");
            }
        }
        return mMapForApi;
    }

    /**
     * Builds fixed immune-support parameters with q always empty, results 0 to 100, the stored
     * nationality and time, and health set to immuno-supportive. The query argument plays no part.
     */
    private LinkedHashMap<String, String> getImmuneSystemDietPlan(String query) {
        int selectedDietyTypeIndex = Prefs.getSelectedDietyTypeIndex(mActivity);
        setTitle(selectedDietyTypeIndex);

        mMapForApi = new LinkedHashMap<>();
        mMapForApi.put("q", "");

        mMapForApi.put("app_id", "YOUR_APP_ID");
        mMapForApi.put("app_key", "YOUR_APP_KEY");
        mMapForApi.put("from", "0");
        mMapForApi.put("to", "100");

        String nationality = Prefs.getNationality(mActivity);
        mMapForApi.put("cuisineType", nationality);

        mMapForApi.put("p", "0");

        String selectedTime = Prefs.getSelectedTime(mActivity);

        mMapForApi.put("time", selectedTime);
        Prefs.getSelectedFoodType(mActivity);

        mMapForApi.put("health", "immuno-supportive");

        return mMapForApi;
    }

    /**
     * Sets a title for indices 0 to 5 and 8; any other index leaves the title unchanged.
     */
    private void setTitle(int selectedDietyTypeIndex) {

        if (selectedDietyTypeIndex == 0) {
            // Only index 0 depends on the calorie unit: "KJ" shows the 5000 - 6500 range, and any
            // other unit shows 1200 - 1500 followed by that unit.
            String calUnit = CalUtils.getCalUnit(mActivity);
            if (calUnit.equals("KJ")) {
                mTitleTextView.setText("2 Weeks " + "5000 - 6500" + " KJ Diet Plan");
            } else {
                mTitleTextView.setText("2 Weeks " + "1200 - 1500" + " " + calUnit + " Diet Plan");
            }

        } else if (selectedDietyTypeIndex == 1) {
            mTitleTextView.setText("2 Weeks " + "Vegan" + " Diet Plan");
        } else if (selectedDietyTypeIndex == 2) {
            mTitleTextView.setText("2 Weeks " + "High Protein" + " Diet Plan");
        } else if (selectedDietyTypeIndex == 3) {
            mTitleTextView.setText("2 Weeks " + "Keto Easy" + " Diet Plan");
        } else if (selectedDietyTypeIndex == 4) {
            mTitleTextView.setText("3 Weeks " + "Balanced" + " Diet Plan");
        } else if (selectedDietyTypeIndex == 5) {
            mTitleTextView.setText("1 Week " + "Keto Medium" + " Diet Plan");
        } else if (selectedDietyTypeIndex == 8) {
            mTitleTextView.setText("1 Week " + "Boost Immune System" + " Diet Plan");
        }

    }

    @Override
    public void showProgress(boolean show) {

    }

    /**
     * Handles every response, including failures passed on by onFailed, by recording the query,
     * adding its recipes and advancing the bar. Once the count reaches querySize, or on any
     * response for the immune plan, it sorts the recipes into meals. For example, with 3 queries
     * the third response triggers the build.
     */
    @Override
    public void onSuccess(String query, List<RecipeHits> list) {

        updatedQuerySize.add(query);
        mListOfAllRecipes.addAll(list);
        mProgressBarHorizontal.setProgress(updatedQuerySize.size());

        if (updatedQuerySize.size() == querySize || isDietPlanForImmuneSystem) {
            mProgressLayout.setVisibility(View.GONE);
            createListFoKetoPlan(mListOfAllRecipes);

            // A plan is saved only if all four meal lists are non-empty; otherwise the dialog
            // closes and the placeholder appears.
            if (mBreakFastList.size() != 0 && mLunchList.size() != 0 && mSnacsList.size() != 0 && mDinnerList.size() != 0) {
                Prefs.setDietPlanDiet(mActivity, mDietType);
                Prefs.setDietPlanWeightLossGoal(mActivity, weightLossGoal);
                Prefs.setDietPlanDays(mActivity, mDuration);
                Prefs.setDietPlanHealth(mActivity, mFoodType);
                // Today's date in dd-MM-yyyy, the same pattern updateAdapter uses to parse it.
                String timeStamp = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
                Prefs.setDietPlanStartingDate(mActivity, timeStamp);
                Prefs.setIsDietPlanCreated(mActivity, true);
                Prefs.setIsIntermittentFasting(mActivity, false);
                // Builds and stores the days; updateAdapter then reads the start date just saved.
                List<List<RecipeHits>> diliverableList = createListForPlans();

                updateAdapter(diliverableList);


            } else {
                mProgressDialogHandler.dismissDialog();
                mPlaceHolderLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sorts recipes by the first entry of their meal-type list only, matching lowercase or
     * capitalised text, and skips recipes whose meal type is null.
     */
    private void createListFoKetoPlan(List<RecipeHits> hitsList) {

        for (int i = 0; i < hitsList.size(); i++) {

            RecipeHits recipeHits = hitsList.get(i);

            if (recipeHits.getRecipe().getMealType() != null && (recipeHits.getRecipe().getMealType().get(0).contains("breakfast") || recipeHits.getRecipe().getMealType().get(0).contains("Breakfast"))) {
                mBreakFastList.add(recipeHits);
            }

            // lunch recipes are collected as dinner; the second half is copied to lunch below
            if (recipeHits.getRecipe().getMealType() != null && (recipeHits.getRecipe().getMealType().get(0).contains("lunch") || recipeHits.getRecipe().getMealType().get(0).contains("Lunch"))) {
                mDinnerList.add(recipeHits);
            }

            if (recipeHits.getRecipe().getMealType() != null && (recipeHits.getRecipe().getMealType().get(0).contains("snack") || recipeHits.getRecipe().getMealType().get(0).contains("Snack"))) {
                mSnacsList.add(recipeHits);
            }
        }

        // With 10 or fewer lunch-type recipes nothing is copied, so the lunch list stays empty and
        // onSuccess shows the placeholder.
        if (mDinnerList.size() > 10) {
            int midPosition = mDinnerList.size() / 2;
            // The end bound is size, so the last element is included. Example: 12 dinner
            // entries give midPosition 6, and lunch gets indices 6 to 11, which is 6 recipes.
            mLunchList.addAll(mDinnerList.subList(midPosition, mDinnerList.size()));

            // For regular plans, lunch and dinner are cut to at most four recipes per query.
            if (!isDietPlanForImmuneSystem) {
                mLunchList = filterRecipes(mLunchList);
                mDinnerList = filterDinnerRecipes(mDinnerList);
            }
        }
    }

    /**
     * For each query in order, scans the recipes from the start and keeps the first four whose
     * queryItem equals that query's parameter string. For example, 3 queries give at most 12
     * recipes, grouped by query.
     */
    private ArrayList<RecipeHits> filterRecipes(List<RecipeHits> hitsList) {
        ArrayList<RecipeHits> byParticularQueryList = new ArrayList<>();
        for (int j = 0; j < mQueriesList.size(); j++) {
            List<RecipeHits> list = new ArrayList<>();
            String mapToString = mapToString(getMapForKetoPlan(mQueriesList.get(j)));

            for (int k = 0; k < hitsList.size(); k++) {
                RecipeHits datum = hitsList.get(k);
                if (datum.queryItem.equals(mapToString)) {
                    list.add(datum);
                    byParticularQueryList.add(datum);
                    if (list.size() == 4)
                        break;
                }
            }
        }

        return byParticularQueryList;
    }

    /**
     * Works like filterRecipes but only scans indices 0 to midPosition minus 2. For example, 12
     * entries give midPosition 6, so indices 0 to 4 are checked.
     */
    private ArrayList<RecipeHits> filterDinnerRecipes(List<RecipeHits> hitsList) {

        ArrayList<RecipeHits> byParticularQueryList = new ArrayList<>();
        int midPosition = hitsList.size() / 2;
        for (int j = 0; j < mQueriesList.size(); j++) {
            List<RecipeHits> list = new ArrayList<>();
            String s = mapToString(getMapForKetoPlan(mQueriesList.get(j)));

            for (int k = 0; k < midPosition - 1; k++) {
                RecipeHits datum = hitsList.get(k);
                if (datum.queryItem.equals(s)) {
                    list.add(datum);
                    byParticularQueryList.add(datum);
                    if (list.size() == 4)
                        break;
                }
            }
        }
        return byParticularQueryList;
    }

    /**
     * Joins the pairs in map iteration order as key=value separated by "&", URL-encoding each side
     * as UTF-8 and writing null as empty. For example, q Beef and p 0 give "q=Beef&p=0".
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
     * Closes the progress dialog first. Nothing else happens when there are no days or no stored
     * start date, and a start date that fails to parse leaves the adapter unset.
     */
    private void updateAdapter(List<List<RecipeHits>> hits) {
        mProgressDialogHandler.dismissDialog();
        if (hits.size() > 0) {
            if (Prefs.getDietPlanStartingDate(mActivity) != null) {
                String fromDate = Prefs.getDietPlanStartingDate(mActivity);
                try {
                    Date date = new SimpleDateFormat("dd-MM-yyyy").parse(fromDate);
                    long difference = new Date().getTime() - date.getTime();
                    // Integer division by 86,400,000 ms gives whole days, and the parsed date is
                    // midnight. A plan started today gives 0; one started three days ago gives 3,
                    // which scrolls to the fourth day.
                    diffDays = (int) (difference / (1000 * 60 * 60 * 24));

                    if (diffDays > 0) {
                        mDietPlanRecyclerView.getLayoutManager().scrollToPosition(diffDays);
                    }

                    // The completion dialog appears once the elapsed days reach the plan length,
                    // such as 14 for two weeks, but the list is still shown behind it.
                    if (diffDays == 7 * mDuration || diffDays > 7 * mDuration) {
                        raiseDialogForCompletedDietPlan();
                    }

                    KetoDietRecipeRecyclerViewAdapter adapter = new KetoDietRecipeRecyclerViewAdapter(mActivity, hits, diffDays);
                    adapter.setTryAnotherRecipeInterface(this);
                    mDietPlanRecyclerView.setAdapter(adapter);

                    // Runs after diffDays is set, since the chart animation reads it.
                    setupEvents();

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows a dialog that cannot be cancelled. Proceed clears the created flag and start date and
     * opens the info screen; check again only closes the dialog.
     */
    private void raiseDialogForCompletedDietPlan() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
        alertDialog.setCancelable(false);

        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        View view = layoutInflater.inflate(R.layout.diet_plan_complted, null);
        alertDialog.setView(view);

        TextView description = (TextView) view.findViewById(R.id.description);
        Button checkAgain = (Button) view.findViewById(R.id.check_again);
        Button proceed = (Button) view.findViewById(R.id.proceed);

        AlertDialog alert = alertDialog.create();
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Prefs.setIsDietPlanCreated(mActivity, false);
                Prefs.setDietPlanStartingDate(mActivity, null);

                Intent intent = new Intent(mActivity, DietPlanInfoActivity.class);
                startActivity(intent);
                alert.dismiss();
            }
        });

        checkAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });

        alert.show();
    }

    @Override
    public void deletedData(String query) {

    }

    /**
     * A failure counts as an empty response, with the message in place of the query, so the
     * response count still reaches querySize.
     */
    @Override
    public void onFailed(String message) {
        onSuccess(message, new ArrayList<>());
    }

    @Override
    public void listFetched(List<Hits> list) {

    }

    /**
     * Records the query and recipes only; it neither moves the progress bar nor builds the plan.
     */
    @Override
    public void savedRecipes(String query, List<RecipeHits> unfilteredRecipes) {

        updatedQuerySize.add(query);
        int position = mQueriesList.indexOf(query);
        mListOfAllRecipes.addAll(unfilteredRecipes);

    }

    /**
     * Shuffles each meal list, then gives day i the element at i modulo the list size. With 3
     * breakfasts and 14 days, day 4 gets index 1. Each day is stored through the presenter as soon
     * as it is built.
     */
    private List<List<RecipeHits>> createListForPlans() {
        List<List<RecipeHits>> dietPlanList = new ArrayList<>();
        List<RecipeHits> list;
        int totalDays = 7 * mDuration;

        if (mBreakFastList.size() != 0 && mLunchList.size() != 0 && mSnacsList.size() != 0 && mDinnerList.size() != 0) {

            String timeStamp = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
            // Overwrites the start date set in onSuccess with today's date.
            Prefs.setDietPlanStartingDate(mActivity, timeStamp);

            Collections.shuffle(mBreakFastList);
            Collections.shuffle(mLunchList);
            Collections.shuffle(mSnacsList);
            Collections.shuffle(mDinnerList);

            for (int i = 0; i < totalDays; i++) {
                list = new ArrayList<>();
                // Breakfast, snack and dinner entries are the list's own objects, so a recipe used
                // on several days carries the day and identifier of the last day it was given.
                RecipeHits breakfastDatum = mBreakFastList.get(i % mBreakFastList.size());
                breakfastDatum.setDay(String.valueOf(i));
                // These identifiers follow the same "Meal-day" form that positionSelected builds
                // for the swap screen.
                breakfastDatum.setIdentifier("Breakfast-" + i);
                // The Gson round trip makes a separate copy, so each day's lunch keeps its own day
                // and identifier.
                RecipeHits lunchDatum = new Gson().fromJson(new Gson().toJson(mLunchList.get(i % mLunchList.size())), RecipeHits.class);
                lunchDatum.setDay(String.valueOf(i));
                lunchDatum.setIdentifier("Lunch-" + i);
                RecipeHits snacsDatum = mSnacsList.get(i % mSnacsList.size());
                snacsDatum.setDay(String.valueOf(i));
                snacsDatum.setIdentifier("Snack-" + i);
                RecipeHits dinnerDatum = mDinnerList.get(i % mDinnerList.size());
                dinnerDatum.setDay(String.valueOf(i));
                dinnerDatum.setIdentifier("Dinner-" + i);

                list.add(breakfastDatum);
                list.add(lunchDatum);
                list.add(snacsDatum);
                list.add(dinnerDatum);
                mHealthyDietPlanPresenter.insertDietPlanRecipes(list);
                dietPlanList.add(list);

            }
        } else {
            mPlaceHolderLayout.setVisibility(View.VISIBLE);
        }

        return dietPlanList;

    }

    /**
     * Puts each non-empty stored day at its parsed index and shows the list once there are 7 times
     * mDuration days; an empty day is dropped, so that count is then never reached.
     */
    @Override
    public void recipesAccordingToDay(List<RecipeHits> list, String day) {

        if (list != null && list.size() > 0) {

            int pos = Integer.parseInt(day);
            // List.add at an index needs pos to be no larger than the current size, so the days
            // must arrive in an order that keeps this true, such as ascending.
            hitListsForDietPlan.add(pos, list);

            if (hitListsForDietPlan.size() == mDuration * 7) {
                updateAdapter(hitListsForDietPlan);
            }
        }
    }

    /**
     * Gives the list a vertical linear layout and the default item animator.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);

        // onDraw is overridden to draw nothing, so no divider line is painted.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        });

        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Opens the swap screen with the chosen identifier and day and a shuffled sample of at most 40
     * recipes as JSON. For example, 55 recipes send the first 40 after shuffling.
     */
    @Override
    public void allRecipesOfDietPlan(List<RecipeHits> list) {
        Gson gson = new Gson();
        Collections.shuffle(list);

        String recipes = null;

        if (list.size() > 40) {
            recipes = gson.toJson(list.subList(0, 40));
        } else {
            recipes = gson.toJson(list);
        }

        Intent intent = new Intent(mActivity, SwapRecipeActivity.class);
        intent.putExtra("identifier", mSelectedIndentifier);
        intent.putExtra("day", mSelectedDayForReplaceRecipe);
        intent.putExtra("recipes", recipes);
        startActivity(intent);

    }

    /**
     * Rebuilds the chart as a full grey back track over 0 to the plan's day count, plus a hidden
     * progress series starting at 0 that setupEvents animates later.
     */
    @Override
    protected void createTracks() {
        setDemoFinished(false);

        final View view = getView();
        DecoView arcView = getDecoView();

        if (view != null && arcView != null) {

            view.setBackgroundColor(Color.argb(255, 196, 196, 128));
            arcView.executeReset();
            arcView.deleteAll();


            // Sets the chart range to the plan's days, which setupEvents compares with diffDays.
            mSeriesMax = 7 * mDuration;
            if (mSeriesMax > 0) {

                arcView.addSeries(new SeriesItem.Builder(COLOR_BACK)
                        .setRange(0, mSeriesMax, mSeriesMax)
                        .setCapRounded(true)
                        .setLineWidth(getDimension(17.0F))
                        .build());

                mSeries1Index = arcView.addSeries(new SeriesItem.Builder(COLOR_YELLOW)
                        .setRange(0, mSeriesMax, 0)
                        .setInitialVisibility(false)
                        .setLineWidth(getDimension(17.0F))
                        .setCapRounded(true)
                        .setShowPointWhenEmpty(true)
                        .build());


            }
        }
    }

    /**
     * Does nothing until the chart has series, so createTracks must run first. With 14 days and
     * diffDays 3, the label shows "4" and the arc moves to 4 of 14. With diffDays exactly 14, the
     * goal-completed animation runs instead.
     */
    @Override
    protected void setupEvents() {
        DecoView arcView = getDecoView();
        final View view = getView();


        if (view != null && arcView != null && !arcView.isEmpty()) {

            final TextView imageView = view.findViewById(R.id.imageViewAvatar);
            imageView.setTextColor(Color.WHITE);

            boolean isGoalCompleted = false;
            boolean restart = false;

            if ((mSeriesMax - diffDays) == 0) {
                isGoalCompleted = true;
            } else {
                imageView.setText(String.valueOf(diffDays + 1));

            }

            // Progress never goes past the maximum; with diffDays 20 of 14, the arc stops at 14.
            if (diffDays < mSeriesMax) {

                addAnimation(arcView, mSeries1Index, diffDays + 1, 1000, imageView, R.drawable.ic_close, "Cycle %.0f Km", COLOR_YELLOW, restart, isGoalCompleted);
            } else {
                addAnimation(arcView, mSeries1Index, mSeriesMax, 1000, imageView, R.drawable.ic_close, "Cycle %.0f Km", COLOR_YELLOW, restart, isGoalCompleted);
            }

        }
    }

    /**
     * Runs a single 500 ms move for normal progress. For a completed goal it chains an 800 ms
     * move, a 3000 ms spiral-explode effect and another 800 ms move, each added from the previous
     * event's end callback so they run in turn.
     */
    private void addAnimation(final DecoView arcView, final int series, final float moveTo, int delay, final TextView imageView, final int imageId, final String format, final int color, final boolean restart, boolean isGoalCompleted) {
        final DecoEvent.ExecuteEventListener listener = new DecoEvent.ExecuteEventListener() {
            @Override
            public void onEventStart(DecoEvent decoEvent) {

            }

            @Override
            public void onEventEnd(DecoEvent decoEvent) {
                showAvatar(false, imageView);
                // Every call here passes restart as false, so this does not run setupEvents again.
                if (restart) {
                    setupEvents();
                }
            }
        };

        if (isGoalCompleted) {
            arcView.addEvent(new DecoEvent.Builder(moveTo)
                    .setIndex(series)
                    .setDelay(delay)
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
                                    .setDuration(3000)
                                    .setListener(new DecoEvent.ExecuteEventListener() {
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
                                    })
                                    .setColor(color)
                                    .build());

                        }
                    })
                    .setColor(color)
                    .build());
        } else {
            arcView.addEvent(new DecoEvent.Builder(moveTo)
                    .setIndex(series)
                    .setDelay(delay)
                    .setDuration(500)
                    .setListener(listener)
                    .setColor(color)
                    .build());
        }

    }

    /**
     * Runs a 500 ms alpha animation from 1 to 1 with fill-after, so the view stays fully opaque.
     */
    private void showAvatar(boolean show, View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 1f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    /**
     * Maps meal position 0 to 3 to Breakfast, Lunch, Snack or Dinner for the given day; any other
     * value keeps the previous identifier. Unlike allRecipesOfDietPlan, it opens the swap screen
     * without a recipe list.
     */
    @Override
    public void positionSelected(String day, int weekName) {

        if (weekName == 0) {
            mSelectedIndentifier = "Breakfast-" + day;
        }
        if (weekName == 1) {
            mSelectedIndentifier = "Lunch-" + day;
        }

        if (weekName == 2) {
            mSelectedIndentifier = "Snack-" + day;
        }

        if (weekName == 3) {
            mSelectedIndentifier = "Dinner-" + day;
        }

        mSelectedDayForReplaceRecipe = day;

        Intent intent = new Intent(mActivity, SwapRecipeActivity.class);
        intent.putExtra("identifier", mSelectedIndentifier);
        intent.putExtra("day", mSelectedDayForReplaceRecipe);
        startActivity(intent);


    }

    /**
     * The delete button clears the created flag and start date, has the presenter delete the
     * stored plan table and opens the info screen. Closing the dialog any other way changes
     * nothing.
     */
    private void changePlan() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        View view = layoutInflater.inflate(R.layout.change_plan_dialog, null);
        alertDialog.setView(view);

        final AlertDialog alert = alertDialog.create();


        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Prefs.setIsDietPlanCreated(mActivity, false);
                Prefs.setDietPlanStartingDate(mActivity, null);
                mHealthyDietPlanPresenter.deleteDietTable();
                Intent intent = new Intent(mActivity, DietPlanInfoActivity.class);
                startActivity(intent);
                alert.dismiss();
                alert.dismiss();
            }
        });

        alert.show();

    }


}
