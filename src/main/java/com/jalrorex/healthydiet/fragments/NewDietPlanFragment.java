/*
 * Builds and shows a day-by-day diet plan made of breakfast, lunch, snack and dinner recipes, and
 * tracks how many days of it have passed on a circular progress chart. If Prefs says a plan
 * already exists, onCreateView asks the injected presenter for each day's stored recipes, and
 * recipesAccordingToDay collects them until every day is present, then calls updateAdapter. A new
 * plan is built by filterRecipesBasedOnSelectedDiet, then setData, createListFoKetoPlan and
 * createListForPlans: candidate recipes are filtered by diet and food type, sorted into meal
 * lists, assigned to days by rotation, saved through the presenter and stored in Prefs.
 * updateAdapter works out the days elapsed since the stored start date, and setupEvents and
 * addAnimation use that count to drive the DecoView series that createTracks prepares.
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.DecoDrawEffect;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.DietPlanInfoActivity;
import com.jalrorex.healthydiet.activities.DietPlanTipsActivity;
import com.jalrorex.healthydiet.activities.MainActivity;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.jalrorex.healthydiet.activities.NewSwapRecipeActivity;
import com.jalrorex.healthydiet.adapters.KetoDietRecipeRecyclerViewAdapter;
import com.jalrorex.healthydiet.adapters.SimpleRecyclerViewAdapter;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHits;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.KetoDietPlanPreseneter;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment that is also the adapter's swap-recipe callback and the presenter's view, so recipe
 * results and row taps both come back into this class.
 */
public class NewDietPlanFragment extends BaseFragmentForDecoView implements Injectable, KetoDietRecipeRecyclerViewAdapter
        .TryAnotherRecipeInterface, KetoDietPlanPreseneter.MainPresenterView {
    private RecyclerView mDietPlanRecyclerView;
    private String mFoodType = "veg";
    private String[] itemList = {"Chicken", "Pork", "Beef", "Fish", "Bacon", "Shellfish", "Salmon", "Oysters", "Shrimp"};
    /**
     * Meal buckets filled by createListFoKetoPlan; they are only ever appended to here, so a
     * second build adds to what a first one left.
     */
    private List<RecipeHits> mBreakFastList = new ArrayList<>();
    private List<RecipeHits> mLunchList = new ArrayList<>();
    private List<RecipeHits> mSnacsList = new ArrayList<>();
    private List<RecipeHits> mDinnerList = new ArrayList<>();
    private List<Integer> mGoalsValueList = new ArrayList<>();
    private Activity mActivity;
    private TextView mNumberOfWeeksTextView, mWeightLossGoalTextView, mDietTypeTextView;
    private int mYourDailyCalorie;
    private LinearLayout mPlaceHolderLayout;
    private Button mCreatePlan;
    private int fatInGram, proteinInGram, carbIngram;
    private String mSelectedIndentifier;
    private String mSelectedDayForReplaceRecipe;
    /**
     * Index returned by DecoView.addSeries for the progress arc, which setupEvents and
     * addAnimation animate.
     */
    private int mSeries1Index;
    /**
     * Total number of plan days used as the arc's range; stays 1 until createTracks sets it to
     * weeks times 7.
     */
    private int mSeriesMax = 1;
    private List<Hits> mGlobalHitsList = new ArrayList<>();
    private List<Hits> mGlobalHitsSnacsList = new ArrayList<>();
    /**
     * Deep copy of the filtered recipes that setData sorts into meal lists.
     */
    private List<RecipeHits> mListOfAllRecipes = new ArrayList<>();
    private int querySize = 0;
    private ArrayList<String> updatedQuerySize = new ArrayList<>();
    private ProgressBar mProgressBar, mProgressBarHorizontal;
    public static String WEIGHT_LOSS_BREAKFAST = "breakfast";
    public static String WEIGHT_LOSS_SNACS = "snack";
    public static String WEIGHT_LOSS_DINNER = "dinner";
    private LinearLayout mProgressLayout;
    /**
     * Whole days elapsed since the stored start date (0 on the start day), set in updateAdapter
     * and used for scrolling, the adapter and the arc.
     */
    private int diffDays;
    @Inject
    public KetoDietPlanPreseneter mHealthyDietPlanPresenter;
    /**
     * Per-day recipe lists loaded back from storage, indexed by day number, in the order
     * recipesAccordingToDay receives them.
     */
    private List<List<RecipeHits>> hitListsForDietPlan = new ArrayList<>();
    private boolean isDietPlanForImmuneSystem = false;
    private boolean isApiCalled = true;
    @Inject
    ProgressDialogHandler mProgressDialogHandler;
    /**
     * Plan length in weeks from the fragment arguments; every day count here is mDuration * 7.
     */
    private int mDuration;
    private int weightLossGoal;
    private String mHealthType;

    public NewDietPlanFragment() {
        // Required empty public constructor
    }

    private TextView mTitleTextView;
    private ArrayList<String> mQueriesList;
    private String mDietType;
    private LinkedHashMap<String, String> mMapForApi;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mActivity.setTheme(R.style.AppThemeGreen);
        mActivity.getWindow().setStatusBarColor(getResources().getColor(R.color.green_dark));
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.healthy_diet_plan_new, null);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        // Registers this fragment as the presenter's view before any day requests go out, so the
        // recipesAccordingToDay callbacks reach it.
        mHealthyDietPlanPresenter.setMainPresenterView(this);
        mDietPlanRecyclerView = (RecyclerView) rootView.findViewById(R.id.plans_recyclerview);
        mNumberOfWeeksTextView = (TextView) rootView.findViewById(R.id.week_value);
        mWeightLossGoalTextView = (TextView) rootView.findViewById(R.id.weight_loss_goal);
        mPlaceHolderLayout = (LinearLayout) rootView.findViewById(R.id.place_holder_layout);
        mCreatePlan = (Button) rootView.findViewById(R.id.create_plan);
        mDietTypeTextView = (TextView) rootView.findViewById(R.id.diet_type);
        mTitleTextView = (TextView) rootView.findViewById(R.id.title);
        // getArguments() must be non-null here; a missing goal or period falls back to 1.
        mDietType = getArguments().getString("diet_type");
        weightLossGoal = getArguments().getInt("selected_weight_loss_goal", 1);
        mDuration = getArguments().getInt("selected_time_period", 1);
        // Shows days rather than weeks, e.g. a 2-week period displays "14".
        mNumberOfWeeksTextView.setText(String.valueOf(mDuration * 7));
        mYourDailyCalorie = Prefs.getDailyCalorieValue(mActivity);
        mFoodType = Prefs.getSelectedFoodType(mActivity);

        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        mProgressLayout = (LinearLayout) rootView.findViewById(R.id.progress_layout);
        mProgressBarHorizontal = (ProgressBar) rootView.findViewById(R.id.progress_bar_horizontal);
        // Sets the header from the stored diet-type index; indices without a title branch leave
        // the layout's text unchanged.
        setTitle(Prefs.getSelectedDietyTypeIndex(mActivity));

        setUpRecyclerView(mDietPlanRecyclerView, mActivity);
        rootView.findViewById(R.id.change_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePlan();
            }
        });
        rootView.findViewById(R.id.create_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent swapRecipeActivity = new Intent(mActivity, DietPlanInfoActivity.class);
                startActivity(swapRecipeActivity);
            }
        });
        rootView.findViewById(R.id.ic_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fresh users go to the new main screen, others to the old one.
                    Intent activityIntent = null ;
                    // The host activity is finished after launching either main screen, so Back
                    // does not return to this plan.
                    if(!com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user",false)) {
                        activityIntent = new Intent(mActivity, MainActivity.class);
                    }else {
                        activityIntent = new Intent(getActivity(), NewMainActivity.class);
                    }
                    startActivity(activityIntent);
                    mActivity.finish();
            }
        });
        rootView.findViewById(R.id.tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tipsIntent = new Intent(mActivity, DietPlanTipsActivity.class);
                startActivity(tipsIntent);
            }
        });
        // With a stored plan, the loading layout is hidden and the days are reloaded; otherwise
        // nothing loads here and the progress layout stays visible.
        if (Prefs.getIsDietPlanCreated(getActivity())) {
            mProgressLayout.setVisibility(View.GONE);
            getDietPlanRecipes();
        }
        return rootView;
    }

    private void getDietPlanRecipes() {
        // Issues one presenter request per plan day, passing the day index as a string ("0" to
        // "13" for two weeks); the answers arrive through recipesAccordingToDay.
        int days = mDuration * 7;
        for (int i = 0; i < days; i++) {
            mHealthyDietPlanPresenter.getRecipesDayToDay(String.valueOf(i));
        }
    }

    public String loadJSONFromAsset() {
        // Reads the bundled "american.json" asset into one buffer sized by available() and decodes
        // it as UTF-8; returns null if opening or reading throws.
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("american.json");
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

    private void setTitle(int titleIndex) {
        // Index 0 shows a kilojoule range when the unit is "KJ" and otherwise appends whatever
        // unit CalUtils returns to the 1200 - 1500 range.
        if (titleIndex == 0) {
            String caloriesUnit = CalUtils.getCalUnit(mActivity);
            if (caloriesUnit.equals("KJ")) {
                mTitleTextView.setText("2 Weeks 5000 - 6500 KJ Diet Plan");
            } else {
                mTitleTextView.setText("2 Weeks 1200 - 1500 " + caloriesUnit + " Diet Plan");
            }
        } else if (titleIndex == 1) {
            mTitleTextView.setText("2 Weeks Vegan Diet Plan");
        } else if (titleIndex == 2) {
            mTitleTextView.setText("2 Weeks High Protein Diet Plan");
        } else if (titleIndex == 3) {
            mTitleTextView.setText("2 Weeks Keto Easy Diet Plan");
        } else if (titleIndex == 4) {
            mTitleTextView.setText("3 Weeks Balanced Diet Plan");
        } else if (titleIndex == 5) {
            mTitleTextView.setText("1 Week Keto Medium Diet Plan");
        } else if (titleIndex == 8) {
            mTitleTextView.setText("1 Week Boost Immune System Diet Plan");
        }
    }

    public void setUpRecyclerView(RecyclerView dietPlanRecyclerView, Context context) {
        // Sets a vertical linear layout with the default item animator; adapters are attached
        // later in updateAdapter.
        dietPlanRecyclerView.setHasFixedSize(false);
        dietPlanRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The empty onDraw keeps the divider line from being drawn, while the decoration still
        // supplies its item offsets.
        dietPlanRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        });

        dietPlanRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void createListFoKetoPlan(List<RecipeHits> listOfRecipes) {
        // Only the first meal-type entry of each recipe is checked, so a recipe is put into a
        // bucket by its first label only, matched by a lower- or capitalised substring; a lunch
        // match goes into mDinnerList. With 5 lunch matches, lunch then gets the last 3 (indices 2
        // to 4) and dinner keeps all 5; with 1 match, both use that one recipe, so lunch is empty
        // only when dinner is.
        for (int i = 0; i < listOfRecipes.size(); i++) {
            RecipeHits hits = listOfRecipes.get(i);
            if (hits.getRecipe().getMealType() != null) {
                if (hits.getRecipe().getMealType().get(0).contains("breakfast") || hits.getRecipe()
                        .getMealType().get(0).contains("Breakfast")) {
                    mBreakFastList.add(hits);
                }
            }
            if (hits.getRecipe().getMealType() != null) {
                if (hits.getRecipe().getMealType().get(0).contains("lunch") || hits.getRecipe()
                        .getMealType().get(0).contains("Lunch")) {
                    mDinnerList.add(hits);
                }
            }
            if (hits.getRecipe().getMealType() != null) {
                if (hits.getRecipe().getMealType().get(0).contains("snack") || hits.getRecipe().getMealType().get(0).contains("Snack")) {
                    mSnacsList.add(hits);
                }
            }
        }
        // Lunch reuses the second half of the lunch/dinner recipes.
        mLunchList.addAll(mDinnerList.subList(mDinnerList.size() / 2, mDinnerList.size()));
    }

    private void filterRecipesBasedOnSelectedDiet(List<RecipeHits> mListRecipes) {
        // Filters the candidate recipes by the stored diet-type index (0 calorie-capped balanced,
        // 1 vegan, 2 high protein, 3 and 5 low carb, 4 balanced, 8 immune-supportive) and by the
        // stored food type, then hands the result to setData.
        int dietTypeIndex = Prefs.getSelectedDietyTypeIndex(mActivity);
        String foodType = Prefs.getSelectedFoodType(mActivity);
        String healthType = "";
        // Only the three known food types set healthType; any other value leaves it empty and goes
        // through the label-matching branch below.
        if (foodType.equals("Non-Vegetarian")) {
            healthType = "Non-Vegetarian";
        }
        if (foodType.equals("Pescatarian")) {
            healthType = "Pescatarian";
        }
        if (foodType.equals("Vegetarian")) {
            healthType = "Vegetarian";
        }
        List<RecipeHits> filteredListBasedOnHealthType = new ArrayList<>();
        // Non-vegetarian users get no health-label check, only the diet-label or health-label test
        // for the chosen diet index.
        if (healthType.equals("Non-Vegetarian")) {
            for (int i = 0; i < mListRecipes.size(); i++) {
                RecipeHits hits = mListRecipes.get(i);
                if (dietTypeIndex == 4 && hits.getRecipe().getDietLabels().contains("Balanced")) {
                    filteredListBasedOnHealthType.add(hits);
                }
                if (dietTypeIndex == 2 && hits.getRecipe().getDietLabels().contains("High-Protein")) {
                    filteredListBasedOnHealthType.add(hits);
                }
                if (dietTypeIndex == 3 || dietTypeIndex == 5) {
                    if (hits.getRecipe().getDietLabels().contains("Low-Carb")) {
                        filteredListBasedOnHealthType.add(hits);
                    }
                }
                if (dietTypeIndex == 8) {
                    if (hits.getRecipe().getHealthLabels().contains("Immuno-Supportive")) {
                        filteredListBasedOnHealthType.add(hits);
                    }
                }
                if (dietTypeIndex == 1) {
                    if (hits.getRecipe().getHealthLabels().contains("Vegan")) {
                        filteredListBasedOnHealthType.add(hits);
                    }
                }
                if (dietTypeIndex == 0) {
                    // Index 0 keeps balanced recipes below 350 calories per serving, e.g. 1200
                    // calories with a yield of 4 gives 300, which is kept.
                    int serving = (int) hits.getRecipe().getYield();
                    if (hits.getRecipe().getDietLabels().contains("Balanced")) {
                        if (hits.getRecipe().getCalories() / serving < 350) {
                            filteredListBasedOnHealthType.add(hits);
                        }
                    }
                }
            }
        } else {
            // For vegetarian and pescatarian users, indices 0, 2, 3, 4 and 5 also require the
            // recipe's health labels to contain the food type; 1 and 8 check only their own health
            // label.
            for (int i = 0; i < mListRecipes.size(); i++) {
                RecipeHits hits = mListRecipes.get(i);
                if (dietTypeIndex == 4) {
                    if (hits.getRecipe().getDietLabels().contains("Balanced") && hits.getRecipe().getHealthLabels().contains(healthType)) {
                        filteredListBasedOnHealthType.add(hits);
                    }
                }
                if (dietTypeIndex == 2) {
                    int serving = (int) hits.getRecipe().getYield();
                    int calPerServing = (int) hits.getRecipe().getCalories() / serving;
                    int proteinValue = (int) hits.getRecipe().getTotalNutrients().getProtien().getQuantity();
                    if (hits.getRecipe().getDietLabels().contains("High-Protein") && hits.getRecipe().getHealthLabels().contains(healthType)) {
                        filteredListBasedOnHealthType.add(hits);
                    } else {
                        // A recipe without the High-Protein label still qualifies if protein
                        // calories (grams times 4) exceed a fifth of the per-serving calories: 30
                        // g gives 120, and a 500-calorie serving gives 100, so it is kept.
                        if (hits.getRecipe().getHealthLabels().contains(healthType) && proteinValue * 4 > calPerServing / 5) {
                            filteredListBasedOnHealthType.add(hits);
                        }
                    }
                }
                if (dietTypeIndex == 3 || dietTypeIndex == 5) {
                    if (hits.getRecipe().getDietLabels().contains("Low-Carb") && hits.getRecipe().getHealthLabels().contains(healthType)) {
                        filteredListBasedOnHealthType.add(hits);
                    }
                }
                if (dietTypeIndex == 8) {
                    // healthType is reassigned only in the 8 and 1 branches, which do not read it,
                    // and the diet index never changes inside the loop.
                    healthType = "Immuno-Supportive";
                    if (hits.getRecipe().getHealthLabels().contains("Immuno-Supportive")) {
                        filteredListBasedOnHealthType.add(hits);
                    }
                }
                if (dietTypeIndex == 1) {
                    healthType = "Vegan";
                    if (hits.getRecipe().getHealthLabels().contains("Vegan")) {
                        filteredListBasedOnHealthType.add(hits);
                    }
                }
                if (dietTypeIndex == 0) {
                    int serving = (int) hits.getRecipe().getYield();
                    if (hits.getRecipe().getDietLabels().contains("Balanced") && hits.getRecipe().getHealthLabels().contains(healthType)) {

                        if (hits.getRecipe().getCalories() / serving < 350) {
                            filteredListBasedOnHealthType.add(hits);
                        }
                    }
                }
            }
        }
        // A Gson round trip gives mListOfAllRecipes new RecipeHits objects instead of those held
        // by the caller's list.
        String json = new Gson().toJson(filteredListBasedOnHealthType);
        mListOfAllRecipes = new Gson().fromJson(json, new TypeToken<List<RecipeHits>>() {
        }.getType());
        setData();
    }

    public void setData() {
        // Requires mListOfAllRecipes to be filled already; the outcome depends on all four meal
        // buckets getting at least one recipe.
        mProgressLayout.setVisibility(View.GONE);
        createListFoKetoPlan(mListOfAllRecipes);
        // Plan settings and the created flag are saved only when every meal has candidates;
        // otherwise the placeholder explains that no plan could be built.
        if (mBreakFastList.size() != 0 && mLunchList.size() != 0 && mSnacsList.size() != 0 && mDinnerList.size() != 0) {
            Prefs.setDietPlanDiet(mActivity, mDietType);
            Prefs.setDietPlanWeightLossGoal(mActivity, weightLossGoal);
            Prefs.setDietPlanDays(mActivity, mDuration);
            Prefs.setDietPlanHealth(mActivity, mFoodType);
            // The start date is stored as dd-MM-yyyy text, the same pattern updateAdapter parses
            // to count elapsed days.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            String dateStr = simpleDateFormat.format(new Date());
            Prefs.setDietPlanStartingDate(mActivity, dateStr);
            Prefs.setIsDietPlanCreated(mActivity, true);
            Prefs.setIsIntermittentFasting(mActivity,false);
            // Builds and persists the day lists, shows them, then opens the plan information
            // dialog, which also saves the macro goals.
            updateAdapter(createListForPlans());
            planInformation();
        } else {
            mProgressDialogHandler.dismissDialog();
            mPlaceHolderLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateAdapter(List<List<RecipeHits>> listsRecipes) {
        // Dismisses the progress dialog first, so it closes even when the list is empty or no
        // start date is stored and no adapter is set.
        mProgressDialogHandler.dismissDialog();
        if (listsRecipes.size() > 0 && Prefs.getDietPlanStartingDate(mActivity) != null) {
            String date = Prefs.getDietPlanStartingDate(mActivity);
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            Date date1 = null;
            try {
                // Parsing gives midnight of the start day, so the elapsed count does not depend on
                // what time of day the plan was made.
                date1 = format.parse(date);
                Date currentDate = new Date();
                long difference = currentDate.getTime() - date1.getTime();
                // The long millisecond difference is divided by a day's milliseconds before any
                // float conversion, so it truncates: 3 days and 5 hours gives 3.
                float daysBetween = (difference / (1000*60*60*24));
                diffDays = (int) daysBetween;
                // Scrolls so the row for the current day (index diffDays) is visible; day 0 needs
                // no scroll.
                if (diffDays > 0) {
                    mDietPlanRecyclerView.getLayoutManager().scrollToPosition(diffDays);
                }
                // Once the elapsed days reach or pass the plan length (14 for two weeks), the
                // completion dialog is raised, and the adapter and arc are still set up beneath
                // it.
                if (diffDays == mDuration * 7 || diffDays > mDuration * 7) {
                    raiseDialogForCompletedDietPlan();
                }

                // The adapter gets the elapsed-day count as well as the lists; this fragment is
                // registered for its swap-recipe taps before it is attached.
                KetoDietRecipeRecyclerViewAdapter ketoDietRecipeRecyclerViewAdapter = new
                        KetoDietRecipeRecyclerViewAdapter(mActivity, listsRecipes, diffDays);
                ketoDietRecipeRecyclerViewAdapter.setTryAnotherRecipeInterface(this);
                mDietPlanRecyclerView.setAdapter(ketoDietRecipeRecyclerViewAdapter);
                setupEvents();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private void raiseDialogForCompletedDietPlan() {
        // Non-cancelable dialog that lets the user either start a new plan or keep viewing the
        // finished one.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mActivity);
        mBuilder.setCancelable(false);
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.diet_plan_complted, null);
        mBuilder.setView(mView);
        TextView description = (TextView) mView.findViewById(R.id.description);
        Button checkAgain = (Button) mView.findViewById(R.id.check_again);
        Button proceed = (Button) mView.findViewById(R.id.proceed);
        final AlertDialog mAlertDialog = mBuilder.create();
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the created flag and the start date makes the next open of this screen
                // skip reloading the old plan.
                Prefs.setIsDietPlanCreated(mActivity, false);
                Prefs.setDietPlanStartingDate(mActivity, null);
                Intent swapRecipeActivity = new Intent(mActivity, DietPlanInfoActivity.class);
                startActivity(swapRecipeActivity);
                mAlertDialog.dismiss();
            }
        });
        checkAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    private List<List<RecipeHits>> createListForPlans() {
        // Returns one list per day, each holding breakfast, lunch, snack and dinner in that order,
        // the order positionSelected relies on; it returns an empty list and shows the placeholder
        // when any bucket is empty.
        List<RecipeHits> ketoDietPlanOnDayBasisList = new ArrayList<>();
        List<List<RecipeHits>> listsRecipes = new ArrayList<>();
        int days = mDuration * 7;

        if (mBreakFastList.size() != 0 && mLunchList.size() != 0 && mSnacsList.size() != 0 && mDinnerList.size() != 0) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            String dateStr =
                    simpleDateFormat.format(new Date());
            // Overwrites the start date setData just saved with today's date in the same format.
            Prefs.setDietPlanStartingDate(mActivity, dateStr);
            for (int i = 0; i < days; i++) {
                List<RecipeHits> ketoDailyRecipesList = new ArrayList<>();
                // Recipes rotate by day modulo the bucket size: with 3 breakfasts over 14 days,
                // day 5 uses index 2 and day 6 wraps back to index 0.
                RecipeHits hit = mBreakFastList.get(i % mBreakFastList.size());
                hit.setDay(String.valueOf(i));
                hit.setIdentifier("Breakfast-" + String.valueOf(i));
                hit.setQueryItem("query");
                // Lunch entries are the same objects as dinner entries, so lunch is deep-copied
                // through Gson; e.g. with 4 dinners and 2 lunches, day 2 picks dinner index 2 for
                // both meals, and without the copy the "Dinner-2" identifier would overwrite
                // "Lunch-2" on one shared object.
                RecipeHits hit1 = new Gson().fromJson(new Gson().toJson(mLunchList.get(i % mLunchList.size())), RecipeHits.class);
                hit1.setDay(String.valueOf(i));
                hit1.setIdentifier("Lunch-" + String.valueOf(i));
                hit1.setQueryItem("query");

                RecipeHits hit2 = mSnacsList.get(i % mSnacsList.size());
                hit2.setDay(String.valueOf(i));
                hit2.setIdentifier("Snack-" + String.valueOf(i));
                hit2.setQueryItem("query");

                RecipeHits hit3 = mDinnerList.get(i % mDinnerList.size());
                hit3.setDay(String.valueOf(i));
                hit3.setIdentifier("Dinner-" + String.valueOf(i));
                hit3.setQueryItem("query");
                ketoDailyRecipesList.add(hit);
                ketoDailyRecipesList.add(hit1);
                ketoDailyRecipesList.add(hit2);
                ketoDailyRecipesList.add(hit3);
                // Each meal is stored through the presenter as soon as it is tagged with its day,
                // identifier and query item, before the loop moves to the next day.
                mHealthyDietPlanPresenter.insertRecipe(hit);
                mHealthyDietPlanPresenter.insertRecipe(hit1);
                mHealthyDietPlanPresenter.insertRecipe(hit2);
                mHealthyDietPlanPresenter.insertRecipe(hit3);
                listsRecipes.add(ketoDailyRecipesList);
            }

        } else {
            mPlaceHolderLayout.setVisibility(View.VISIBLE);
        }
        return listsRecipes;
    }

    @Override
    protected void createTracks() {
        // Rebuilds the arc from scratch: reset and delete all series, then add a full-range
        // background track and an initially hidden progress series starting at 0.
        setDemoFinished(false);

        final View layout = getView();
        final DecoView arcView =
                getDecoView();

        if (layout != null && arcView != null) {
            layout.setBackgroundColor(Color.argb(255, 196, 196,
                    128));
            arcView.executeReset();
            arcView.deleteAll();

            // The range is the plan length in days, so a two-week plan gives 14 and each elapsed
            // day fills one fourteenth of the arc.
            mSeriesMax = mDuration * 7;

            if (mSeriesMax > 0) {

                {
                    // Background series drawn at its full value, mSeriesMax out of mSeriesMax, as
                    // the track behind the progress arc.
                    final SeriesItem seriesItem = new SeriesItem.Builder(COLOR_BACK)
                            .setRange(0, mSeriesMax, mSeriesMax)
                            .setCapRounded(true)
                            .setLineWidth(getDimension(17f))
                            .build();

                    arcView.addSeries(seriesItem);
                }

                // Progress series starts empty and hidden; setupEvents moves it to the current
                // day.
                SeriesItem seriesItem1 = new SeriesItem.Builder(COLOR_YELLOW)
                        .setRange(0, mSeriesMax, 0)
                        .setInitialVisibility(false)
                        .setLineWidth(getDimension(17f))
                        .setCapRounded(true)
                        .setShowPointWhenEmpty(true)
                        .build();
                // Keeps the index of the progress series so later events target it rather than the
                // background.
                mSeries1Index = arcView.addSeries(seriesItem1);
            }
        }
    }


    @Override
    protected void setupEvents() {
        // Does nothing until the view exists and createTracks has added series, which is why
        // updateAdapter's call can be a no-op before the chart is ready.
        final DecoView arcView = getDecoView();
        final View layout = getView();

        if (layout != null && arcView != null && !arcView.isEmpty()) {
            TextView imageView = (TextView) layout.findViewById(R.id.imageViewAvatar);
            imageView.setTextColor(Color.WHITE);
            boolean goalCompleted = false;
            // Completion is only the exact case diffDays == mSeriesMax; otherwise the centre text
            // shows the 1-based current day, e.g. diffDays 3 shows "4".
            if (mSeriesMax - diffDays == 0) {
                goalCompleted = true;
            } else {
                imageView.setText(String.valueOf(diffDays + 1));
            }
            // The arc is filled up to the current day, capped at the plan length: day index 3 of
            // 14 moves to 4, and 20 elapsed days moves to 14.
            if (diffDays < mSeriesMax) {
                addAnimation(arcView, mSeries1Index, diffDays + 1, 1000, imageView, R.drawable.ic_close, "Cycle %.0f Km",
                        COLOR_YELLOW, false, goalCompleted);
            } else {
                addAnimation(arcView, mSeries1Index, mSeriesMax, 1000, imageView, R.drawable.ic_close, "Cycle %.0f Km",
                        COLOR_YELLOW, false, goalCompleted);
            }
        }
    }

    private void addAnimation(final DecoView arcView, final int series, final float moveTo, final int delay, final TextView imageView,
                              final int imageId, final String format, final int color, final boolean restart, boolean isGoalCompleted) {
        // Final listener for both paths: keeps the centre view opaque when the animation ends, and
        // calls setupEvents again only when restart is true, which the calls from setupEvents
        // never pass.
        DecoEvent.ExecuteEventListener listener = new DecoEvent.ExecuteEventListener() {

            @Override
            public void onEventStart(DecoEvent event) {
            }

            @Override
            public void onEventEnd(DecoEvent event) {

                showAvatar(false, imageView);

                if (restart) {
                    setupEvents();   // Rebuild events on loop
                }
            }
        };
        // The completion sequence is 800 ms, then 3000 ms, then 800 ms, each event added from the
        // previous one's end callback so they run in order; a normal day is one 500 ms move.
        if (isGoalCompleted) {
            // Move to the goal, play the explode effect, then move to the goal again.
            arcView.addEvent(new DecoEvent.Builder(moveTo).setIndex(series).setDelay(delay).setDuration(800).setListener(new DecoEvent.ExecuteEventListener() {
                @Override
                public void onEventStart(DecoEvent event) {
                }

                @Override
                public void onEventEnd(DecoEvent event) {
                    arcView.addEvent(
                            new DecoEvent.Builder(DecoDrawEffect.EffectType.EFFECT_SPIRAL_EXPLODE)
                                    .setIndex(series)
                                    .setDelay(delay)
                                    .setDuration(3000)
                                    .setListener(new DecoEvent.ExecuteEventListener() {
                                        @Override
                                        public void onEventStart(DecoEvent event) {
                                        }

                                        @Override
                                        public void onEventEnd(DecoEvent event) {
                                            arcView.addEvent(
                                                    new DecoEvent.Builder(moveTo)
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
            }).setColor(color).build());
        } else {
            arcView.addEvent(new DecoEvent.Builder(moveTo).setIndex(series).setDelay(delay).setDuration(500).setListener(listener).setColor(color).build());
        }

    }

    private void showAvatar(boolean show, View view) {
        // An alpha animation from 1 to 1 with fill-after holds the view at full opacity for 500 ms
        // and after.
        AlphaAnimation anim = new AlphaAnimation(1f, 1f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    @Override
    public void positionSelected(String day, int position) {
        // Adapter slots 0 to 3 map to the same "Breakfast-", "Lunch-", "Snack-" and "Dinner-"
        // identifiers createListForPlans assigns; any other position keeps the previously selected
        // identifier.
        if (position == 0) {
            mSelectedIndentifier = "Breakfast-" + day;
        }
        if (position == 1) {
            mSelectedIndentifier = "Lunch-" + day;
        }
        if (position == 2) {
            mSelectedIndentifier = "Snack-" + day;
        }
        if (position == 3) {
            mSelectedIndentifier = "Dinner-" + day;
        }
        // The swap screen receives the meal identifier and the day as strings, e.g. "Snack-3" and
        // "3".
        mSelectedDayForReplaceRecipe = day;
        Intent swapRecipeActivity = new Intent(mActivity, NewSwapRecipeActivity.class);
        swapRecipeActivity.putExtra("identifier", mSelectedIndentifier);
        swapRecipeActivity.putExtra("day", mSelectedDayForReplaceRecipe);
        startActivity(swapRecipeActivity);
    }

    @Override
    public void showProgress(boolean isProgress) {
    }

    @Override
    public void recipesAccordingToDay(List<RecipeHits> recipeHits, String day) {
        // Empty or null results are dropped, and then the count never reaches the total, so the
        // adapter is not built.
        if (recipeHits != null && recipeHits.size() > 0) {
            int position = Integer.parseInt(day);
            // List.add at an index requires that index to be at most the current size, so days
            // arriving in order 0, 1, 2 and so on fill the list in sequence.
            hitListsForDietPlan.add(position, recipeHits);
            // The adapter is built only once all days are present, e.g. the 14th result for a
            // two-week plan.
            if (hitListsForDietPlan.size() == mDuration * 7) {
                updateAdapter(hitListsForDietPlan);
            }
        }
    }


    /**
     * These presenter callbacks, like showProgress above, have empty bodies, so these events
     * change nothing on this screen.
     */
    @Override
    public void onSuccess(String identifier, List<RecipeHits> recipeHitsList) {
    }

    @Override
    public void onFailed(String identifier) {
    }

    @Override
    public void savedRecipes(String identifier, List<RecipeHits> recipeHitsList) {
    }


    @Override
    public void listFetched(List<Hits> hitsList) {
    }

    @Override
    public void allRecipesOfDietPlan(List<RecipeHits> recipeHitsList) {
    }

    @Override
    public void deletedData(String tableName) {
    }

    private void changePlan() {
        // Dialog for discarding the current plan; its delete button is the only action wired here.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mActivity);
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.change_plan_dialog, null);
        mBuilder.setView(mView);
        final AlertDialog mAlertDialog = mBuilder.create();
        mView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.setIsDietPlanCreated(mActivity, false);
                Prefs.setDietPlanStartingDate(mActivity, null);
                // Clears the stored plan data through the presenter after resetting the flags,
                // then sends the user to set up a new plan.
                mHealthyDietPlanPresenter.deleteDietTable();
                Intent swapRecipeActivity = new Intent(mActivity, DietPlanInfoActivity.class);
                startActivity(swapRecipeActivity);
                mAlertDialog.dismiss();
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    private void planInformation() {
        // Shows the plan's title and the fixed information strings, and as a side effect stores
        // the macro index and gram goals for the chosen diet.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mActivity);
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.plan_information, null);
        mBuilder.setView(mView);
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.info_recycler_view);
        TextView title = (TextView) mView.findViewById(R.id.title);
        String[] information = getResources().getStringArray(R.array.diet_plan_array);
        // Each diet index pairs a macro index with a carbs/protein/fat percentage split; indices
        // without a branch save neither and keep the layout's title.
        int dietType = Prefs.getSelectedDietyTypeIndex(mActivity);
        if (dietType == 0) {
            String caloriesUnit = CalUtils.getCalUnit(mActivity);
            if (caloriesUnit.equals("KJ")) {
                title.setText("2 Weeks 5000 - 6500 KJ Diet Plan");
            } else {
                title.setText("2 Weeks 1200 - 1500 " + caloriesUnit + " Diet Plan");
            }
            Prefs.setMacrosIndex(mActivity, 0);
            setratio(50, 20, 30);
        } else if (dietType == 1) {
            title.setText("2 Weeks Vegan Diet Plan");
            Prefs.setMacrosIndex(mActivity, 0);
            setratio(50, 20, 30);
        } else if (dietType == 2) {
            title.setText("2 Weeks High Protein Diet Plan");
            Prefs.setMacrosIndex(mActivity, 2);
            setratio(25, 45, 30);
        } else if (dietType == 3) {
            title.setText("2 Weeks Keto Easy Diet Plan");
            Prefs.setMacrosIndex(mActivity, 3);
            setratio(30, 25, 45);
        } else if (dietType == 4) {
            title.setText("3 Weeks Balanced Diet Plan");
            Prefs.setMacrosIndex(mActivity, 0);
            setratio(50, 20, 30);
        } else if (dietType == 5) {
            title.setText("1 Week Keto Medium Diet Plan");
            Prefs.setMacrosIndex(mActivity, 4);
            setratio(15, 30, 55);
        } else if (dietType == 8) {
            title.setText("1 Week Boost Immune System Diet Plan");
            Prefs.setMacrosIndex(mActivity, 0);
            setratio(50, 20, 30);
        }
        // All diet types show the same information array; only the title differs.
        List<String> informationList = Arrays.asList(information);
        SimpleRecyclerViewAdapter simpleRecyclerViewAdapter = new SimpleRecyclerViewAdapter(informationList);
        recyclerView.setAdapter(simpleRecyclerViewAdapter);
        final AlertDialog mAlertDialog = mBuilder.create();
        mView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    public void setratio(int carbs, int protiens, int fat) {
        // Splits the stored daily calories by percentage, then converts at 4 kcal per gram for
        // carbs and protein and 9 for fat, truncating at each integer division. With 2000 kcal and
        // 50/20/30: carbs 1000 kcal give 250 g, protein 400 kcal give 100 g, and fat 600 kcal give
        // 66 g.
        int totalkcal = Prefs.getDailyCalorieValue(mActivity);
        int carbinKcal = (totalkcal * carbs) / 100;
        carbIngram = carbinKcal / 4;
        int proteinKcal = (totalkcal * protiens) / 100;
        proteinInGram = proteinKcal / 4;
        int fatKcal = (totalkcal * fat) / 100;
        fatInGram = fatKcal / 9;
        Prefs.setDailyProtienGoalValue(mActivity, proteinInGram);
        Prefs.setDailyCarbsGoalValue(mActivity, carbIngram);
        Prefs.setDailyFatGoalValue(mActivity, fatInGram);
    }
}
