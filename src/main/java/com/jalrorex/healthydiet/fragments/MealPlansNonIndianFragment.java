/*
 * Shows a meal plan that lasts a whole number of weeks. On a first visit it queries Firestore for
 * recipes tagged with the chosen diet and sorts them into breakfast, lunch, snack and dinner
 * lists. It then assigns one of each to every day, hands each pick to the presenter and stores the
 * plan settings in Prefs. When Prefs says a plan already exists, it instead asks the presenter for
 * each day's saved recipes and builds the list once every day has replied. The adapter gets the
 * per-day lists plus the whole days since the start date, and that same count drives the DecoView
 * progress arc. Tapping a meal opens a swap screen keyed by an identifier such as "Breakfast-3".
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

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.DecoDrawEffect;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.DietPlanTipsActivity;
import com.jalrorex.healthydiet.activities.GroceryListDietPlanActivity;
import com.jalrorex.healthydiet.activities.MainActivity;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.jalrorex.healthydiet.activities.NewSwapRecipeActivity;
import com.jalrorex.healthydiet.adapters.KetoDietRecipeRecyclerViewAdapter;
import com.jalrorex.healthydiet.adapters.SimpleRecyclerViewAdapter;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHits;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.KetoDietPlanPreseneter;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Acts as the adapter's swap callback through positionSelected and as the presenter's view. Of the
 * presenter callbacks, only recipesAccordingToDay has a body here; the rest are empty.
 */
public class MealPlansNonIndianFragment extends BaseFragmentForDecoView implements Injectable
        , KetoDietRecipeRecyclerViewAdapter.TryAnotherRecipeInterface, KetoDietPlanPreseneter.MainPresenterView {
    /**
     * onCreateView registers this fragment with the presenter before it asks for any day's
     * recipes, so the replies come back to recipesAccordingToDay.
     */
    @Inject
    public KetoDietPlanPreseneter mHealthyDietPlanPresenter;
    public static String WEIGHT_LOSS_BREAKFAST = "breakfast";
    public static String WEIGHT_LOSS_DINNER = "dinner";
    public static String WEIGHT_LOSS_SNACS = "snack";
    private Activity mActivity;
    private String mDietType;
    private RecyclerView mDietPlanRecyclerView;
    private TextView mNumberOfWeeksTextView;
    private LinearLayout mProgressLayout;
    private LinearLayout mPlaceHolderLayout;
    private Button mCreatePlan;
    private int mYourDailyCalorie = 0;
    private String mFoodType = "veg";
    private int carbIngram;
    private int proteinInGram;
    private int fatInGram;
    private String[] itemList = {"Chicken", "Pork", "Beef",
            "Fish", "Bacon", "Shellfish", "Salmon", "Oysters", "Shrimp"};
    private TextView mWeightLossGoalTextView;
    /**
     * Built in positionSelected as a meal name, a dash and the day index, which is the same form
     * createListForPlans gives each recipe, for example "Dinner-5".
     */
    private String mSelectedIndentifier;
    private String mSelectedDayForReplaceRecipe;
    private int mDuration;
    private String mHealthType;
    private TextView mTitleTextView;
    @Inject
    ProgressDialogHandler mProgressDialogHandler;
    private ProgressBar mProgressBar;
    private TextView mDietTypeTextView;
    /**
     * The four meal lists are filled by createListFoKetoPlan and only grow; nothing in this class
     * clears them between calls.
     */
    private List<RecipeHits> mBreakFastList = new ArrayList<>();
    private List<RecipeHits> mLunchList = new ArrayList<>();
    private List<RecipeHits> mSnacsList = new ArrayList<>();
    private List<RecipeHits> mDinnerList = new ArrayList<>();
    private List<Integer> mGoalsValueList = new ArrayList<>();
    private LinkedHashMap<String, String> mMapForApi;
    private ProgressBar mProgressBarHorizontal;
    /**
     * Whole days between the stored start date and now, set in updateAdapter. setupEvents reads it
     * to place the arc and the day label, so updateAdapter must run before setupEvents.
     */
    private int diffDays;
    /**
     * Index that DecoView returned for the progress series in createTracks; every animation event
     * in addAnimation targets this series.
     */
    private int mSeries1Index;
    /**
     * Total plan days (7 × mDuration), recomputed in createTracks. It is both the arc's range and
     * the point at which setupEvents treats the plan as complete.
     */
    private int mSeriesMax = 1;
    private List<Hits> mGlobalHitsList = new ArrayList<>();
    private List<Hits> mGlobalHitsSnacsList = new ArrayList<>();
    private List<RecipeHits> mListOfAllRecipes = new ArrayList<>();
    private ArrayList<String> mQueriesList;
    private int querySize = 0;
    private ArrayList<String> updatedQuerySize = new ArrayList<>();
    /**
     * One slot per plan day, indexed by day number. getDietPlanRecipes adds empty slots and
     * recipesAccordingToDay replaces them as replies arrive.
     */
    private List<List<RecipeHits>> hitListsForDietPlan = new ArrayList<>();
    private int weightLossGoal;
    private boolean isDietPlanForImmuneSystem = false;
    private boolean isApiCalled = true;
    /**
     * Counts presenter replies for the saved-plan path; getDietPlanRecipes resets it to zero
     * before it sends any requests.
     */
    private int mDayRepliesReceived = 0;
    /**
     * Day indexes as strings, "0" up to the last day, passed to the grocery list screen; it stays
     * empty until getDietPlanRecipes or createDayesList fills it.
     */
    private ArrayList<String> mDaysList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onCreateView uses this reference first to set the theme, which works because the
        // fragment lifecycle always runs onAttach before onCreateView.
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The theme and status bar colour are applied to the host activity, so they affect the
        // whole window and not only this fragment's views.
        mActivity.setTheme(R.style.AppThemeGreen);
        mActivity.getWindow().setStatusBarColor(getResources().getColor(R.color.greenA700));
        // With a null parent the root's layout params from XML are not applied; the view is
        // returned to the framework, which attaches it.
        View v = inflater.inflate(R.layout.healthy_diet_plan_new, null);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        // This must come before getDietPlanRecipes further down, which sends per-day requests
        // whose replies need a registered view.
        mHealthyDietPlanPresenter.setMainPresenterView(this);
        mDietPlanRecyclerView = v.findViewById(R.id.plans_recyclerview);
        mNumberOfWeeksTextView = v.findViewById(R.id.week_value);
        mWeightLossGoalTextView = v.findViewById(R.id.weight_loss_goal);
        mPlaceHolderLayout = v.findViewById(R.id.place_holder_layout);
        mCreatePlan = v.findViewById(R.id.create_plan);
        mDietTypeTextView = v.findViewById(R.id.diet_type);
        mTitleTextView = v.findViewById(R.id.title);
        if (getArguments() != null) {
            mDietType = this.getArguments().getString("diet_type");
        }
        // Falls back to the diet stored with the last saved plan when no argument supplied one.
        if (mDietType == null) {
            mDietType = Prefs.getDietPlanDiet(requireActivity());
        }

        // Using Bundle.EMPTY lets the getInt defaults apply when there are no arguments: goal 1
        // and one week, so the week label shows 7.
        Bundle args = getArguments() != null ? getArguments() : Bundle.EMPTY;
        weightLossGoal = args.getInt("selected_weight_loss_goal", 1);
        mDuration = args.getInt("selected_time_period", 1);
        // For example, a selected period of 3 gives 21 days; the same 7 × mDuration count is used
        // for the plan, the replies and the arc.
        int numberOfDays = 7 * mDuration;
        mNumberOfWeeksTextView.setText(String.valueOf(numberOfDays));

        mYourDailyCalorie = Prefs.getDailyCalorieValue(mActivity);
        mFoodType = Prefs.getSelectedFoodType(mActivity);
        mProgressBar = v.findViewById(R.id.progressBar);
        mProgressLayout = v.findViewById(R.id.progress_layout);
        mProgressBarHorizontal = v.findViewById(R.id.progress_bar_horizontal);

        // The title follows the diet index saved in Prefs, not the diet_type argument read above.
        setTitle(Prefs.getSelectedDietyTypeIndex(mActivity));

        setUpRecyclerView(mDietPlanRecyclerView, mActivity);


        v.findViewById(R.id.change_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePlan();
            }
        });
        v.findViewById(R.id.create_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, NewMainActivity.class);
                startActivity(intent);
            }
        });

        // Sends whatever mDaysList holds when the button is tapped, which is an empty list before
        // either plan path has filled it.
        v.findViewById(R.id.meal_planner_analysis).setOnClickListener(v1 -> {
                    Intent intent = new Intent(requireActivity(), GroceryListDietPlanActivity.class);
                    intent.putStringArrayListExtra("list_of_days", mDaysList);
                    startActivity(intent);
                }

        );


        v.findViewById(R.id.ic_menu).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // Uses the separate easyprefs Prefs class by full name, because the app's
                        // own Prefs class is already imported under that simple name.
                        boolean isFirstTimeUser = com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false);
                        if (!isFirstTimeUser) {
                            intent = new Intent(mActivity, MainActivity.class);
                        } else {
                            intent = new Intent(requireActivity(), NewMainActivity.class);
                        }
                        startActivity(intent);
                        // Finishing the host activity stops Back from returning to this plan
                        // screen after the user jumps to a main screen.
                        mActivity.finish();
                    }
                });

        v.findViewById(R.id.tips).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, DietPlanTipsActivity.class);
                        startActivity(intent);
                    }
                });
        boolean isDietPlanCreated = Prefs.getIsDietPlanCreated(requireActivity());
        // A saved plan is reloaded day by day from the presenter. Otherwise the diet_type argument
        // is mapped to the tag searched in the Firestore query_array field.
        if (isDietPlanCreated) {
            String dieType = args.getString("diet_type", "");
            System.out.println("diet type " + dieType);
            // The progress layout is hidden at once on this path, because there is no network
            // query; the list fills in when the day replies arrive.
            mProgressLayout.setVisibility(View.GONE);
            getDietPlanRecipes();
        } else {
            String dieType = args.getString("diet_type", "");
            // Keto and LowCarb share the "low-carb" tag, and LowCalorie maps to "200-400". A
            // diet_type matching none of these starts no query, so the progress layout stays
            // visible.
            if (dieType.equals("Balanced")) {
                getRecipesForDietPlans("balanced");
            } else if (dieType.equals("Vegan")) {
                getRecipesForDietPlans("vegan");
            } else if (dieType.equals("LowCalorie")) {
                getRecipesForDietPlans("200-400");
            } else if (dieType.equals("HighFiber")) {
                getRecipesForDietPlans("high-fiber");
            } else if (dieType.equals("Keto")) {
                getRecipesForDietPlans("low-carb");
            } else if (dieType.equals("LowCarb")) {
                getRecipesForDietPlans("low-carb");
            } else if (dieType.equals("HighProtein")) {
                getRecipesForDietPlans("high-protein");
            } else if (dieType.equals("Mediterranean")) {
                getRecipesForDietPlans("mediterranean");
            } else if (dieType.equals("LowSugar")) {
                getRecipesForDietPlans("sugar-conscious");
            }
        }

        return v;
    }

    /**
     * Loads every recipe whose query_array holds the lowercased tag and builds the plan from the
     * results. A failed query hides the progress layout and shows the placeholder.
     */
    private void getRecipesForDietPlans(String healthType) {

        // whereArrayContains matches documents whose query_array contains the tag exactly, so the
        // tag is lowercased to match the stored lowercase values.
        FirebaseFirestore.getInstance().collection("recipe_data_healthy_diet").
                whereArrayContains("query_array", healthType.toLowerCase()).get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        // toObjects maps each returned document to a RecipeHitsDetail; an empty
                        // result gives an empty list, and setData then shows the placeholder.
                        List<RecipeHitsDetail> hitsListDetail = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);
                        List<RecipeHitsForFragment> recipeHits = new ArrayList<>();
                        for (int i = 0; i < hitsListDetail.size(); i++) {
                            RecipeHitsForFragment recipeHit = new RecipeHitsForFragment();
                            recipeHit.setRecipe(hitsListDetail.get(i));
                            recipeHits.add(recipeHit);
                        }
                        // Round-trip through JSON to turn the fragment hits into RecipeHits
                        String recipeHitsString = new Gson().toJson(recipeHits);
                        // The round trip yields fresh RecipeHits objects, which replace
                        // mListOfAllRecipes. Gson fills only the fields whose names the two types
                        // share and ignores the rest.
                        mListOfAllRecipes = new Gson().fromJson(recipeHitsString, new TypeToken<List<RecipeHits>>() {
                        }.getType());
                        setData(mListOfAllRecipes);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        System.out.println("error");
                        // On failure no plan is built and nothing is saved, so Prefs still reports
                        // no plan and the next visit runs the query again.
                        mProgressLayout.setVisibility(View.GONE);
                        mPlaceHolderLayout.setVisibility(View.VISIBLE);
                    }
                });


    }

    /**
     * Drops every recipe whose health labels contain any saved allergy string, matched exactly and
     * case-sensitively. With allergies {"A"}, labels ["A","B"] are dropped, ["B"] kept, and null
     * labels are dropped too. An empty allergy set returns the same list object unchanged.
     */
    private List<RecipeHits> handleDietPrefs(List<RecipeHits> mListOfAllRecipes) {
        Set<String> allergies = com.pixplicity.easyprefs.library.Prefs.getStringSet("diet_plan_allergies", new HashSet<String>());
        List<RecipeHits> filteredList = new ArrayList<>();
        List<String> allergiesList = new ArrayList<>(allergies);
        Toast.makeText(requireActivity(), "Before filter size is " + mListOfAllRecipes.size(), Toast.LENGTH_LONG).show();
        if (allergies.size() > 0) {
            for (int i = 0; i < mListOfAllRecipes.size(); i++) {
                RecipeHits recipeHits = mListOfAllRecipes.get(i);
                // Recipes without health labels are skipped entirely, so they never reach the
                // filtered list when at least one allergy is saved.
                if (recipeHits.getRecipe().getHealthLabels() != null) {
                    boolean isContainAllergy = false;
                    for (int j = 0; j < allergiesList.size(); j++) {
                        String s = allergiesList.get(j);
                        if (recipeHits.getRecipe().getHealthLabels().contains(s)) {
                            isContainAllergy = true;
                            System.out.println("allergies contain " + s);
                            // One matching allergy is enough to exclude the recipe, so the scan
                            // stops at the first hit.
                            break;
                        }
                    }
                    if (!isContainAllergy) {
                        filteredList.add(recipeHits);
                    }
                }
            }
            Toast.makeText(requireActivity(), "After filter size is " + filteredList.size(), Toast.LENGTH_LONG).show();
            return filteredList;
        }
        return mListOfAllRecipes;
    }

    /**
     * Returns a new list of recipes whose cuisineType contains "french", in input order; the input
     * list is left unchanged.
     */
    private List<RecipeHits> filterRecipesBasedOnFrance(List<RecipeHits> mListRecipes) {
        List<RecipeHits> filteredRecipes = new ArrayList<>();

        for (int i = 0; i < mListRecipes.size(); i++) {
            RecipeHits recipeHits = mListRecipes.get(i);
            if (recipeHits.getRecipe().cuisineType.contains("french")) {
                filteredRecipes.add(recipeHits);
            }
        }
        return filteredRecipes;
    }

    /**
     * Same cuisine filter as the others, but it takes and returns RecipeHitsForFragment items and
     * matches "mexican".
     */
    private List<RecipeHitsForFragment> filterRecipesBasedOnMaxican
            (List<RecipeHitsForFragment> mListRecipes) {
        List<RecipeHitsForFragment> filteredRecipes = new ArrayList<>();

        for (int i = 0; i < mListRecipes.size(); i++) {
            RecipeHitsForFragment recipeHits = mListRecipes.get(i);
            if (recipeHits.getRecipe().cuisineType.contains("mexican")) {
                filteredRecipes.add(recipeHits);
            }
        }
        return filteredRecipes;
    }

    private List<RecipeHits> filterRecipesBasedOnItalian(List<RecipeHits> mListRecipes) {
        List<RecipeHits> filteredRecipes = new ArrayList<>();

        for (int i = 0; i < mListRecipes.size(); i++) {
            RecipeHits recipeHits = mListRecipes.get(i);
            if (recipeHits.getRecipe().cuisineType.contains("italian")) {
                filteredRecipes.add(recipeHits);
            }
        }
        return filteredRecipes;
    }

    /**
     * Keeps recipes whose cuisineType contains "american", in input order.
     */
    private List<RecipeHits> filterRecipesBasedOnCanada(List<RecipeHits> mListRecipes) {
        List<RecipeHits> filteredRecipes = new ArrayList<>();

        for (int i = 0; i < mListRecipes.size(); i++) {
            RecipeHits recipeHits = mListRecipes.get(i);
            if (recipeHits.getRecipe().cuisineType.contains("american")) {
                filteredRecipes.add(recipeHits);
            }
        }
        return filteredRecipes;
    }

    /**
     * Keeps recipes whose dietLabels contain "High-Protein", in input order; dietLabels is read
     * straight from the field.
     */
    private List<RecipeHits> getHighProteinRecipes(List<RecipeHits> mListOfAllRecipes) {
        List<RecipeHits> filteredList = new ArrayList<>();
        for (int i = 0; i < mListOfAllRecipes.size(); i++) {
            RecipeHits recipeHits = mListOfAllRecipes.get(i);
            if (recipeHits.getRecipe().dietLabels.contains("High-Protein")) {
                filteredList.add(recipeHits);
            }
        }
        return filteredList;
    }

    /**
     * Keeps recipes whose healthLabels field contains "Mediterranean", in input order.
     */
    private List<RecipeHits> getMediterraneanRecipes(List<RecipeHits> mListOfAllRecipes) {
        List<RecipeHits> filteredList = new ArrayList<>();
        for (int i = 0; i < mListOfAllRecipes.size(); i++) {
            RecipeHits recipeHits = mListOfAllRecipes.get(i);
            if (recipeHits.getRecipe().healthLabels.contains("Mediterranean")) {
                filteredList.add(recipeHits);
            }
        }
        return filteredList;
    }

    /**
     * Keeps recipes whose healthLabels field contains "Vegan", in input order.
     */
    private List<RecipeHits> getVeganRecipes(List<RecipeHits> mListOfAllRecipes) {
        List<RecipeHits> filteredList = new ArrayList<>();
        for (int i = 0; i < mListOfAllRecipes.size(); i++) {
            RecipeHits recipeHits = mListOfAllRecipes.get(i);
            if (recipeHits.getRecipe().healthLabels.contains("Vegan")) {
                filteredList.add(recipeHits);
            }
        }
        return filteredList;
    }

    /**
     * Keeps recipes whose healthLabels field contains "Sugar-Conscious", in input order.
     */
    private List<RecipeHits> getLowSugarRecipes(List<RecipeHits> mListOfAllRecipes) {
        List<RecipeHits> filteredList = new ArrayList<>();
        for (int i = 0; i < mListOfAllRecipes.size(); i++) {
            RecipeHits recipeHits = mListOfAllRecipes.get(i);
            if (recipeHits.getRecipe().healthLabels.contains("Sugar-Conscious")) {
                filteredList.add(recipeHits);
            }
        }
        return filteredList;
    }

    /**
     * Keeps recipes whose calories per serving lie strictly between 200 and 340. Calories are cut
     * to an int before dividing by the float yield, so 1200.7 with a yield of 4 gives 1200 / 4 =
     * 300 and is kept.
     */
    private List<RecipeHits> getLowCalorieDietPlan(List<RecipeHits> mListOfAllRecipes) {
        List<RecipeHits> filteredList = new ArrayList<>();
        for (int i = 0; i < mListOfAllRecipes.size(); i++) {
            RecipeHits recipeHits = mListOfAllRecipes.get(i);
            float mServingSize = recipeHits.getRecipe().getYield();
            // A yield of 0 makes the float division infinite, and the int cast gives
            // Integer.MAX_VALUE, so the recipe is excluded. If calories are also 0 the result is
            // NaN, which casts to 0 and is excluded as well.
            int caloriesPerServing = (int) ((int) recipeHits.getRecipe().getCalories() / mServingSize);
            if (caloriesPerServing < 340 && caloriesPerServing > 200) {
                filteredList.add(recipeHits);
            }
        }
        return filteredList;
    }

    private List<RecipeHits> getHighFiberRecipes(List<RecipeHits> mListOfAllRecipes) {
        List<RecipeHits> filteredList = new ArrayList<>();
        for (int i = 0; i < mListOfAllRecipes.size(); i++) {
            RecipeHits recipeHits = mListOfAllRecipes.get(i);
            if (recipeHits.getRecipe().dietLabels.contains("High-Fiber")) {
                filteredList.add(recipeHits);
            }
        }
        return filteredList;
    }

    /**
     * Unlike the vegan and sugar filters, this one reads the labels through getHealthLabels() and
     * matches "Keto-Friendly".
     */
    private List<RecipeHits> getKetoRecipes(List<RecipeHits> mListOfAllRecipes) {
        List<RecipeHits> filteredList = new ArrayList<>();
        for (int i = 0; i < mListOfAllRecipes.size(); i++) {
            RecipeHits recipeHits = mListOfAllRecipes.get(i);
            if (recipeHits.getRecipe().getHealthLabels().contains("Keto-Friendly")) {
                filteredList.add(recipeHits);
            }
        }
        return filteredList;
    }

    /**
     * Saved-plan path: sends one presenter request per day, 0 up to 7 × mDuration − 1. It adds an
     * empty slot for each day first, so recipesAccordingToDay can set any day's index whatever
     * order the replies come in.
     */
    private void getDietPlanRecipes() {
        mDaysList = new ArrayList<>();
        mDayRepliesReceived = 0;
        int totalDays = this.mDuration * 7;
        for (int i = 0; i < totalDays; i++) {
            hitListsForDietPlan.add(new ArrayList<>());
            mDaysList.add(String.valueOf(i));
            mHealthyDietPlanPresenter.getRecipesDayToDay(String.valueOf(i));
        }
    }

    /**
     * Rebuilds only the day strings for the grocery screen after a new plan is created; the
     * recipes themselves are not reloaded.
     */
    private void createDayesList() {
        mDaysList = new ArrayList<>();
        int totalDays = this.mDuration * 7;
        for (int i = 0; i < totalDays; i++) {
            mDaysList.add(String.valueOf(i));
        }
    }


    /**
     * Picks an asset file from the diet_type argument and returns its full text decoded as UTF-8,
     * or null if the file cannot be opened or read. It requires fragment arguments to be present,
     * because getArguments() is dereferenced directly.
     */
    public String loadJSONFromAsset() {
        String json = null;
        String dietType = this.getArguments().getString("diet_type", "");
        String file = "";
        if (dietType.equals("LowCarb") || dietType.equals("Keto")) {
            file = AppLocaleHandler.getContinentAssetFileForLowCarbPlan(requireActivity());
        } else if (dietType.equals("HighProtein")) {
            file = "american.json";
        } else if (dietType.equals("Detox")) {
            file = "detox_meal_plan_usa.json";
        } else {
            file = AppLocaleHandler.getContinentAssetFileForPlan(requireActivity());
        }

        // Only LowCarb and Balanced fall back to a fixed file when the locale lookup gives
        // "default". A Keto or other plan keeps "default" as the file name, and opening it goes to
        // the IOException branch.
        if (file.equals("default") && dietType.equals("LowCarb")) {
            FireBaseAnalyticsHandler.logEvent("locale_not_found", "");
            file = "low_carb_diet_plan_united_states.json";
        } else if (file.equals("default") && dietType.equals("Balanced")) {
            FireBaseAnalyticsHandler.logEvent("locale_not_found", "");
            file = "north_amarican_balanced_diet_plan.json";
        }

        try {

            InputStream is = requireActivity().getAssets().open(file);

            // The buffer is sized from available(), and a single read fills it before the stream
            // is closed.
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
     * Maps the saved diet index to a fixed title. Indexes 6, 7 and any value outside those listed
     * leave the title as the layout set it. Index 0 shows a kilojoule range when the calorie unit
     * is "KJ".
     */
    private void setTitle(int index) {
        if (index == 0) {
            String unit = CalUtils.getCalUnit(mActivity);

            if (unit.equals("KJ")) {
                mTitleTextView.setText("2 Weeks 5000 - 6500 KJ Diet Plan");
            } else {
                mTitleTextView.setText("2 Weeks 1200 - 1500 " + unit + " Diet Plan");
            }


        } else if (index == 1) {
            mTitleTextView.setText("2 Weeks Vegan Diet Plan");
        } else if (index == 2) {
            mTitleTextView.setText("2 Weeks High Protein Diet Plan");
        } else if (index == 3) {
            mTitleTextView.setText("2 Weeks Keto Easy Diet Plan");
        } else if (index == 4) {
            mTitleTextView.setText("3 Weeks Balanced Diet Plan");
        } else if (index == 5) {
            mTitleTextView.setText("1 Week Keto Medium Diet Plan");
        } else if (index == 8) {
            mTitleTextView.setText("1 Week Boost Immune System Diet Plan");
        }
    }

    /**
     * Sets up the RecyclerView with a vertical layout, a divider decoration that draws nothing
     * and the default item animator.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // DividerItemDecoration still reserves its divider height below each item in
        // getItemOffsets, so overriding only onDraw keeps that spacing while painting nothing.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * Sorts recipes by the first mealType entry only, accepting a lowercase or capitalised word.
     * Entries with "lunch" go to the dinner list, and snacks are also taken when is_snack is the
     * string "true". The checks are independent, so one recipe can join several lists. A non-null
     * but empty mealType list throws IndexOutOfBoundsException at get(0).
     */
    private void createListFoKetoPlan(List<RecipeHits> listOfRecipes) {
        for (int i = 0; i < listOfRecipes.size(); i++) {
            RecipeHits hit = listOfRecipes.get(i);
            if (hit.getRecipe().getMealType() != null && (hit.getRecipe().getMealType().get(0).contains("breakfast")
                    || hit.getRecipe().getMealType().get(0).contains("Breakfast"))) {
                mBreakFastList.add(hit);
            }
            if (hit.getRecipe().getMealType() != null && (hit.getRecipe().getMealType().get(0).contains("lunch")
                    || hit.getRecipe().getMealType().get(0).contains("Lunch"))) {
                mDinnerList.add(hit);


            }
            if ((hit.getRecipe().getMealType() != null && (hit.getRecipe().getMealType().get(0).contains("snack")))
                    || (hit.getRecipe().getMealType() != null && ((hit.getRecipe().getMealType().get(0).contains("Snack")))) ||
                    (hit.getRecipe().is_snack != null && hit.getRecipe().is_snack.equals("true"))) {
                mSnacsList.add(hit);
            }
        }
        // The second half of the lunch/dinner recipes is also used for lunch
        mLunchList.addAll(mDinnerList.subList(mDinnerList.size() / 2, mDinnerList.size()));
        // The second half was copied into mLunchList before shuffling, so lunch always draws from
        // the later half of the original order. With 5 dinner recipes, size / 2 = 2, so lunch gets
        // the items at indexes 2, 3 and 4, and dinner keeps all 5.
        Collections.shuffle(mDinnerList);
        Collections.shuffle(mDinnerList);
        Collections.shuffle(mLunchList);

    }

    /**
     * Filters by the saved diet index and food type, then builds the plan through setData. For
     * Non-Vegetarian only diet or health labels are checked. For other food types the recipe must
     * also carry the food-type health label, except the immune (8) and vegan (1) indexes.
     */
    private void filterRecipesBasedOnSelectedDiet(List<RecipeHits> mListRecipes) {
        int currentDietTypeIndex = Prefs.getSelectedDietyTypeIndex(mActivity);
        String foodType = Prefs.getSelectedFoodType(mActivity);

        String filter = "";

        if (foodType.equals("Non-Vegetarian")) {
            filter = "Non-Vegetarian";
        }
        if (foodType.equals("Pescatarian")) {
            filter = "Pescatarian";
        }
        if (foodType.equals("Vegetarian")) {
            filter = "Vegetarian";
        }

        List<RecipeHits> mList = new ArrayList<>();

        // When the food type is none of the three values, filter stays "", and every label test
        // that uses it takes the else branch.
        if (filter.equals("Non-Vegetarian")) {
            for (int i = 0; i < mListRecipes.size(); i++) {
                RecipeHits hits = mListRecipes.get(i);
                if (currentDietTypeIndex == 4 && hits.getRecipe().getDietLabels().contains("Balanced")) {
                    mList.add(hits);
                }
                if (currentDietTypeIndex == 2 && hits.getRecipe().getDietLabels().contains("High-Protein")) {
                    mList.add(hits);
                }
                if ((currentDietTypeIndex == 3 || currentDietTypeIndex == 5) && hits.getRecipe().getDietLabels().contains("Low-Carb")) {
                    mList.add(hits);
                }
                if (currentDietTypeIndex == 8) {
                    if (hits.getRecipe().getHealthLabels().contains("Immuno-Supportive")) {
                        mList.add(hits);
                    }
                }
                if (currentDietTypeIndex == 1) {
                    if (hits.getRecipe().getHealthLabels().contains("Vegan")) {
                        mList.add(hits);
                    }
                }
                if (currentDietTypeIndex == 0) {
                    // Math.max keeps the divisor at least 1 when yield is below 1. A 1400-calorie
                    // recipe serving 4 gives exactly 350 and is excluded, because the bound is
                    // strict.
                    int serving = Math.max(1, (int) hits.getRecipe().getYield());
                    if (hits.getRecipe().getDietLabels().contains("Balanced") && hits.getRecipe().getCalories() / serving < 350) {
                        mList.add(hits);
                    }
                }
            }
        } else {
            for (int i = 0; i < mListRecipes.size(); i++) {
                RecipeHits hits = mListRecipes.get(i);
                if (currentDietTypeIndex == 4 && hits.getRecipe().getDietLabels().contains("Balanced")
                        && hits.getRecipe().getHealthLabels().contains(filter)) {
                    mList.add(hits);
                }
                // High-protein selection for non-meat food types: either the High-Protein label,
                // or protein making up more than a fifth of the per-serving calories. For example,
                // 2000 calories over 4 servings gives 500, 500 / 5 = 100, and 30 g of protein × 4
                // = 120 > 100, so the recipe is kept.
                if (currentDietTypeIndex == 2) {
                    int serving = Math.max(1, (int) hits.getRecipe().getYield());
                    int calsPerServing = (int) hits.getRecipe().getCalories() / serving;
                    // The protein quantity comes from the recipe's total nutrients and is cut to
                    // an int before it is compared with calories per serving.
                    int protienContent = (int) hits.getRecipe().getTotalNutrients().getProtien().getQuantity();
                    if (hits.getRecipe().getDietLabels().contains("High-Protein") && hits.getRecipe().getHealthLabels().contains(filter)) {
                        mList.add(hits);
                    } else {
                        if (hits.getRecipe().getHealthLabels().contains(filter)) {
                            if (protienContent * 4 > calsPerServing / 5) {
                                mList.add(hits);
                            }
                        }
                    }
                }
                if ((currentDietTypeIndex == 3 || currentDietTypeIndex == 5) && hits.getRecipe().getDietLabels().contains("Low-Carb") && hits.getRecipe().getHealthLabels().contains(filter)) {
                    mList.add(hits);
                }
                if (currentDietTypeIndex == 8) {
                    // Overwriting filter inside the loop has no effect on the index-8 or index-1
                    // branches, because neither reads it.
                    filter = "Immuno-Supportive";
                    if (hits.getRecipe().getHealthLabels().contains("Immuno-Supportive")) {
                        mList.add(hits);
                    }
                }
                if (currentDietTypeIndex == 1) {
                    if (hits.getRecipe().getHealthLabels().contains("Vegan")) {
                        mList.add(hits);
                    }
                    filter = "Vegan";
                }
                if (currentDietTypeIndex == 0) {
                    int serving = Math.max(1, (int) hits.getRecipe().getYield());
                    if (hits.getRecipe().getDietLabels().contains("Balanced") && hits.getRecipe().getHealthLabels().contains(filter) && hits.getRecipe().getCalories() / serving < 350) {
                        mList.add(hits);
                    }
                }
            }
        }
        // The JSON round trip gives setData new objects, separate from the items in the input
        // list.
        String json = new Gson().toJson(mList);
        mListOfAllRecipes = new Gson().fromJson(json, new TypeToken<List<RecipeHits>>() {
        }.getType());
        setData(mListOfAllRecipes);


    }

    /**
     * Classifies the recipes into meals, and shows the placeholder without saving anything if any
     * meal list is empty. Otherwise it saves the plan settings, builds every day, which also hands
     * each pick to the presenter, and only then marks the plan as created.
     */
    public void setData(List<RecipeHits> mListOfAllRecipes) {
        mProgressLayout.setVisibility(View.GONE);
        this.mListOfAllRecipes = mListOfAllRecipes;
        createListFoKetoPlan(mListOfAllRecipes);

        if (mBreakFastList.size() == 0 || mLunchList.size() == 0 || mSnacsList.size() == 0 || mDinnerList.size() == 0) {
            mProgressDialogHandler.dismissDialog();
            mPlaceHolderLayout.setVisibility(View.VISIBLE);
            return;
        }

        // Written out in full, but it is the same Prefs class that is imported.
        com.jalrorex.healthydiet.prefs.Prefs.setDietPlanDiet(mActivity, mDietType);
        Prefs.setDietPlanWeightLossGoal(mActivity, weightLossGoal);
        Prefs.setDietPlanDays(mActivity, mDuration);
        Prefs.setDietPlanHealth(mActivity, mFoodType);
        // The start date is stored as dd-MM-yyyy text; updateAdapter parses it back with the same
        // pattern, so the two formats must stay identical.
        String personalStartingDate = new SimpleDateFormat("dd-MM-yyyy")
                .format(new Date());
        Prefs.setDietPlanStartingDate(mActivity, personalStartingDate);
        Prefs.setIsIntermittentFasting(mActivity, false);
        updateAdapter(createListForPlans());
        // If the fragment was detached meanwhile, the created flag is not set, so the next visit
        // rebuilds the plan from the query instead of loading the saved days.
        if (!isAdded())
            return;
        Prefs.setIsDietPlanCreated(mActivity, true);
        createDayesList();
        planInformation();

    }

    /**
     * Needs a non-empty list and a stored start date; otherwise no adapter is set and no arc
     * animation runs. The whole days since the start pick the scroll position and the adapter's
     * current day, and a count of 7 × mDuration or more also raises the completion dialog.
     */
    private void updateAdapter(List<List<RecipeHits>> mListRecipes) {
        mProgressDialogHandler.dismissDialog();
        if (mListRecipes.size() > 0 && Prefs.getDietPlanStartingDate(mActivity) != null) {
            String personalStartingDate = Prefs.getDietPlanStartingDate(mActivity);
            Date startingDate;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            try {
                startingDate = sdf.parse(personalStartingDate);
                Date endingDate = new Date();
                long diff = endingDate.getTime() - startingDate.getTime();
                // The parsed date is local midnight, so the plan's first calendar day gives 0.
                // Three days later at 10:00 the gap is 82 hours, which truncates to 3, so the list
                // scrolls to the fourth day.
                diffDays = (int) (diff / (24 * 60 * 60 * 1000));
                if (diffDays > 0) {
                    mDietPlanRecyclerView.getLayoutManager().scrollToPosition(diffDays);
                }
                // Equivalent to diffDays >= mDuration × 7. The adapter is still built below, so
                // the finished plan stays visible behind the dialog.
                if (diffDays == mDuration * 7 || diffDays > mDuration * 7) {
                    raiseDialogForCompletedDietPlan();
                }
                KetoDietRecipeRecyclerViewAdapter adapter = new KetoDietRecipeRecyclerViewAdapter(mActivity, mListRecipes, diffDays);
                adapter.setTryAnotherRecipeInterface(this);
                mDietPlanRecyclerView.setAdapter(adapter);
                // Runs after diffDays has been computed above, because setupEvents positions the
                // arc from it.
                setupEvents();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a dialog that cannot be cancelled with Back. "Proceed" clears the created flag and the
     * start date, then opens the plan creation screen. "Check again" only closes the dialog.
     */
    private void raiseDialogForCompletedDietPlan() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view = inflater.inflate(R.layout.diet_plan_complted, null);
        builder.setView(view);
        TextView description = view.findViewById(R.id.description);

        Button checkAgain = view.findViewById(R.id.check_again);
        Button proceed = view.findViewById(R.id.proceed);

        AlertDialog alertDialog = builder.create();
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.setIsDietPlanCreated(mActivity, false);
                // With the start date cleared, a later updateAdapter skips building the adapter
                // until a new plan stores a date.
                Prefs.setDietPlanStartingDate(mActivity, null);

                Intent intent = new Intent(mActivity, NewMainActivity.class);
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        checkAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Builds 7 × mDuration days with one breakfast, lunch, snack and dinner each, taking day i's
     * pick at index i modulo the list size. With 5 breakfasts and 14 days, day 7 reuses breakfast
     * 7 % 5 = 2. Returns an empty list when any meal list is empty.
     */
    private List<List<RecipeHits>> createListForPlans() {

        List<RecipeHits> identefyingList = new ArrayList<>();
        List<List<RecipeHits>> weekListIdentifying = new ArrayList<>();
        int totalDaysMultiply = this.mDuration * 7;
        // Repeats setData's emptiness check, so updateAdapter receives an empty list and sets up
        // nothing.
        if (mBreakFastList.size() == 0 || mLunchList.size() == 0 || mSnacsList.size() == 0 || mDinnerList.size() == 0) {
            mPlaceHolderLayout.setVisibility(View.VISIBLE);
            return weekListIdentifying;
        }
        String personalStartingDate = new SimpleDateFormat("dd-MM-yyyy")
                .format(new Date());
        // Stores today's date again as the start, overwriting the value setData has just written.
        Prefs.setDietPlanStartingDate(mActivity, personalStartingDate);
        for (int i = 0; i < totalDaysMultiply; i++) {
            List<RecipeHits> identefyingList1 = new ArrayList<>();
            RecipeHits breakFastItem;
            // For i below the size, i % size equals i, so both branches pick the same element.
            if (i < mBreakFastList.size()) {
                breakFastItem = mBreakFastList.get(i);
            } else {
                breakFastItem = mBreakFastList.get(i % mBreakFastList.size());
            }

            // Once a list wraps (and lunch shares its recipes with dinner), the same recipe object
            // serves several days, so each day takes its own copy before its day and identifier are
            // set and it is inserted.
            breakFastItem = new RecipeHits(breakFastItem.getRecipe(), breakFastItem.bookmarked, breakFastItem.queryItem);
            breakFastItem.setDay(String.valueOf(i));
            // The identifier pairs a meal name with the day index; positionSelected builds the
            // same string when the user asks to swap this meal.
            breakFastItem.setIdentifier("Breakfast-" + i);
            breakFastItem.setQueryItem(("query"));
            // Each copy is handed to the presenter as soon as it is ready, before the day's list
            // is complete.
            mHealthyDietPlanPresenter.insertRecipeWithReplace(breakFastItem);


            RecipeHits lunchItem;
            if (i < mLunchList.size()) {
                lunchItem = mLunchList.get(i);
            } else {
                lunchItem = mLunchList.get(i % mLunchList.size());
            }
            lunchItem = new RecipeHits(lunchItem.getRecipe(), lunchItem.bookmarked, lunchItem.queryItem);
            lunchItem.setDay(String.valueOf(i));
            lunchItem.setIdentifier("Lunch-" + i);
            lunchItem.setQueryItem(("query"));
            mHealthyDietPlanPresenter.insertRecipeWithReplace(lunchItem);

            RecipeHits snackItem;
            if (i < mSnacsList.size()) {
                snackItem = mSnacsList.get(i);
            } else {
                snackItem = mSnacsList.get(i % mSnacsList.size());
            }
            snackItem = new RecipeHits(snackItem.getRecipe(), snackItem.bookmarked, snackItem.queryItem);
            snackItem.setDay(String.valueOf(i));
            snackItem.setIdentifier("Snack-" + i);
            snackItem.setQueryItem(("query"));
            mHealthyDietPlanPresenter.insertRecipeWithReplace(snackItem);

            RecipeHits dinnerItem;
            if (i < mDinnerList.size()) {
                dinnerItem = mDinnerList.get(i);
            } else {
                dinnerItem = mDinnerList.get(i % mDinnerList.size());
            }
            dinnerItem = new RecipeHits(dinnerItem.getRecipe(), dinnerItem.bookmarked, dinnerItem.queryItem);
            dinnerItem.setDay(String.valueOf(i));
            dinnerItem.setIdentifier("Dinner-" + i);
            dinnerItem.setQueryItem(("query"));
            mHealthyDietPlanPresenter.insertRecipeWithReplace(dinnerItem);

            // The order breakfast, lunch, snack, dinner matches positions 0 to 3 in
            // positionSelected, so reordering here would swap the wrong meal.
            identefyingList1.add(breakFastItem);
            identefyingList1.add(lunchItem);
            identefyingList1.add(snackItem);
            identefyingList1.add(dinnerItem);
            System.out.println("identifiers " + breakFastItem.getIdentifier());
            weekListIdentifying.add(identefyingList1);
        }


        return weekListIdentifying;
    }


    /**
     * Resets the DecoView and adds a full background track of mSeriesMax days plus a hidden
     * progress series starting at 0. It returns early when the view or arc is missing, and adds no
     * series when the plan has zero days, which makes setupEvents stop at its emptiness check.
     */
    @Override
    protected void createTracks() {
        setDemoFinished(false);
        View v = getView();
        DecoView arcView = getDecoView();
        if (v == null || arcView == null) {
            return;
        }
        v.setBackgroundColor(Color.argb(255, 196, 196, 128));
        arcView.executeReset();
        arcView.deleteAll();
        mSeriesMax = this.mDuration * 7;

        if (mSeriesMax > 0) {
            // setRange(min, max, initial) with initial at the max draws the background track as a
            // full ring.
            SeriesItem seriesBack = new SeriesItem.Builder(COLOR_BACK)
                    .setRange(0, mSeriesMax, mSeriesMax)
                    .setCapRounded(true)
                    .setLineWidth(getDimension(9.0F))
                    .build();
            arcView.addSeries(seriesBack);

            SeriesItem series1Item = new SeriesItem.Builder(COLOR_YELLOW)
                    .setRange(0, mSeriesMax, 0)
                    .setInitialVisibility(false)
                    .setLineWidth(getDimension(9.0F))
                    .setCapRounded(true)
                    .setShowPointWhenEmpty(true)
                    .build();
            mSeries1Index = arcView.addSeries(series1Item);

        }
    }


    @Override
    protected void setupEvents() {
        DecoView arcView = getDecoView();
        View v = getView();
        if (v == null || arcView == null || arcView.isEmpty()) {
            return;
        }
        // Every event waits this many milliseconds before it starts.
        int daysToEvent = 1000;
        final TextView imageViewAvatar0 = (TextView) v.findViewById(R.id.imageViewAvatar);
        imageViewAvatar0.setTextColor(Color.WHITE);
        boolean isGoalCompleted = false;
        if (mSeriesMax - diffDays != 0) {
            imageViewAvatar0.setText(String.valueOf(diffDays + 1));
        } else {
            isGoalCompleted = true;
        }
        if (diffDays < mSeriesMax) {
            addAnimation(arcView, mSeries1Index, diffDays + 1f, daysToEvent, imageViewAvatar0, R.drawable.ic_close,
                    "Cycle %.0f Km", COLOR_YELLOW, false, isGoalCompleted);
        } else {
            addAnimation(arcView, mSeries1Index, mSeriesMax, daysToEvent, imageViewAvatar0, R.drawable.ic_close,
                    "Cycle %.0f Km", COLOR_YELLOW, false, isGoalCompleted);
        }
    }

    /**
     * Queues one 500 ms move for ordinary progress. When the goal is complete it chains three
     * events instead: an 800 ms move, a 3 s spiral explode, then another 800 ms move. Each link is
     * queued from the previous event's onEventEnd, so the shared listener fires only once, at the
     * very end.
     */
    private void addAnimation(final DecoView arcView, final int series, final float moveTo, final int delay, final TextView imageView,
                              final int imageId,
                              final String format, final int color, final boolean restart, boolean isGoalCompleted) {
        DecoEvent.ExecuteEventListener listener = new DecoEvent.ExecuteEventListener() {
            @Override
            public void onEventStart(DecoEvent event) {
            }

            @Override
            public void onEventEnd(DecoEvent event) {
                showAvatar(false, imageView);
                // Callers here pass restart as false, so the animation does not loop back into
                // setupEvents.
                if (restart) {
                    setupEvents();
                }
            }
        };

        if (isGoalCompleted) {
            // Move to the goal, play a spiral explode effect, then move to the goal again
            DecoEvent eventImpact = new DecoEvent.Builder(moveTo)
                    .setIndex(series)
                    .setDelay(delay)
                    .setDuration(800)
                    .setListener(new DecoEvent.ExecuteEventListener() {
                        @Override
                        public void onEventStart(DecoEvent event) {
                        }

                        @Override
                        public void onEventEnd(DecoEvent event) {
                            // Created only when the first move ends, so the explode effect always
                            // starts from the arc at its goal value.
                            DecoEvent spriralEvent = new DecoEvent.Builder(DecoDrawEffect.EffectType.EFFECT_SPIRAL_EXPLODE)
                                    .setIndex(series)
                                    .setDelay(delay)
                                    .setDuration(3000)
                                    .setListener(new DecoEvent.ExecuteEventListener() {
                                        @Override
                                        public void onEventStart(DecoEvent event) {

                                        }

                                        @Override
                                        public void onEventEnd(DecoEvent event) {
                                            DecoEvent eventImpact = new DecoEvent.Builder(moveTo)
                                                    .setIndex(series)
                                                    .setDelay(delay)
                                                    .setDuration(800)
                                                    .setListener(listener)
                                                    .setColor(color)
                                                    .build();
                                            arcView.addEvent(eventImpact);
                                        }
                                    })
                                    .setColor(color)
                                    .build();
                            arcView.addEvent(spriralEvent);
                        }
                    })
                    .setColor(color)
                    .build();
            arcView.addEvent(eventImpact);
        } else {
            DecoEvent eventImpact = new DecoEvent.Builder(moveTo)
                    .setIndex(series)
                    .setDelay(delay)
                    .setDuration(500)
                    .setListener(listener)
                    .setColor(color)
                    .build();
            arcView.addEvent(eventImpact);
        }
    }

    private void showAvatar(final boolean showAvatar, final View view) {
        float alpha = (showAvatar) ? 1 : 1f;
        AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    /**
     * Maps the tapped meal position (0 to 3) and day to an identifier, then opens the swap screen
     * with the diet type, identifier and day. A position outside 0 to 3 reuses the previous
     * identifier, and the arguments must not be null.
     */
    @Override
    public void positionSelected(String dayResponse, int selectedItemPosition) {

        if (selectedItemPosition == 0) {
            mSelectedIndentifier = "Breakfast-" + dayResponse;
        }

        if (selectedItemPosition == 1) {
            mSelectedIndentifier = "Lunch-" + dayResponse;
        }

        if (selectedItemPosition == 2) {
            mSelectedIndentifier = "Snack-" + dayResponse;
        }

        if (selectedItemPosition == 3) {
            mSelectedIndentifier = "Dinner-" + dayResponse;
        }
        mSelectedDayForReplaceRecipe = dayResponse;
        Intent intent = new Intent(mActivity, NewSwapRecipeActivity.class);
        intent.putExtra("diet_type", this.getArguments().getString("diet_type", ""));
        intent.putExtra("identifier", mSelectedIndentifier);
        intent.putExtra("day", mSelectedDayForReplaceRecipe);
        startActivity(intent);
    }

    @Override
    public void listFetched(List<Hits> mListHits) {
    }

    /**
     * The only button wired here is delete. It clears the created flag and start date, asks the
     * presenter to delete the diet table, and opens plan creation. Other ways of leaving the
     * dialog change nothing.
     */
    private void changePlan() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view = inflater.inflate(R.layout.change_plan_dialog, null);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.setIsDietPlanCreated(mActivity, false);
                Prefs.setDietPlanStartingDate(mActivity, null);
                mHealthyDietPlanPresenter.deleteDietTable();
                Intent intent = new Intent(mActivity, NewMainActivity.class);
                startActivity(intent);
                alertDialog.dismiss();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Shows the plan title and the diet_plan_array items. Depending on the diet index it also
     * stores a macro index and recomputes the gram goals through setratio. Indexes without a
     * branch leave the title, macro index and goals unchanged.
     */
    private void planInformation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view = inflater.inflate(R.layout.plan_information, null);
        builder.setView(view);
        RecyclerView infoRecyclerView = view.findViewById(R.id.info_recycler_view);
        TextView titleTextView = view.findViewById(R.id.title);

        String[] items = getResources().getStringArray(R.array.diet_plan_array);
        int currentDietTypeIndex = Prefs.getSelectedDietyTypeIndex(mActivity);
        if (currentDietTypeIndex == 0) {
            String unit = CalUtils.getCalUnit(mActivity);

            if (unit.equals("KJ")) {
                titleTextView.setText("2 Weeks 5000 - 6500 KJ Diet Plan");
            } else {
                titleTextView.setText("2 Weeks 1200 - 1500 " + unit + " Diet Plan");
            }

            Prefs.setMacrosIndex(mActivity, 0);
            // Arguments are carb, protein and fat percentages, each set totalling 100.
            setratio(50, 20, 30);
        } else if (currentDietTypeIndex == 1) {
            titleTextView.setText("2 Weeks Vegan Diet Plan");
            Prefs.setMacrosIndex(mActivity, 0);
            setratio(50, 20, 30);
        } else if (currentDietTypeIndex == 2) {
            titleTextView.setText("2 Weeks High Protein Diet Plan");
            Prefs.setMacrosIndex(mActivity, 2);
            setratio(25, 45, 30);
        } else if (currentDietTypeIndex == 3) {
            titleTextView.setText("2 Weeks Keto Easy Diet Plan");
            Prefs.setMacrosIndex(mActivity, 3);
            setratio(30, 25, 45);
        } else if (currentDietTypeIndex == 4) {
            titleTextView.setText("3 Weeks Balanced Diet Plan");
            Prefs.setMacrosIndex(mActivity, 0);
            setratio(50, 20, 30);
        } else if (currentDietTypeIndex == 5) {
            titleTextView.setText("1 Week Keto Medium Diet Plan");
            Prefs.setMacrosIndex(mActivity, 4);
            setratio(15, 30, 55);
        } else if (currentDietTypeIndex == 8) {
            titleTextView.setText("1 Week Boost Immune System Diet Plan");
            Prefs.setMacrosIndex(mActivity, 0);
            setratio(50, 20, 30);
        }

        List<String> list = Arrays.asList(items);
        SimpleRecyclerViewAdapter recyclerViewAdapter = new SimpleRecyclerViewAdapter(list);
        infoRecyclerView.setAdapter(recyclerViewAdapter);


        AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * Turns percentages of the daily calorie value into grams using integer math: carbs and
     * protein are divided by 4 and fat by 9. For 2000 with (50, 20, 30): carbs 1000 / 4 = 250,
     * protein 400 / 4 = 100, fat 600 / 9 = 66. The argument order is carb, protein, fat.
     */
    public void setratio(int carb, int protein, int fat) {
        int calValue = Prefs.getDailyCalorieValue(mActivity);
        // Multiplying before dividing keeps precision in integer math. For 1500 with (25, 45, 30):
        // carbs 375 / 4 = 93, protein 675 / 4 = 168, fat 450 / 9 = 50.
        carbIngram = carb * calValue / 100;
        carbIngram = carbIngram / 4;
        proteinInGram = protein * calValue / 100;
        proteinInGram = proteinInGram / 4;
        fatInGram = fat * calValue / 100;
        fatInGram = fatInGram / 9;
        // These stored gram values replace the previous daily goals every time the info dialog
        // opens.
        Prefs.setDailyProtienGoalValue(mActivity, proteinInGram);
        Prefs.setDailyCarbsGoalValue(mActivity, carbIngram);
        Prefs.setDailyFatGoalValue(mActivity, fatInGram);
    }


    @Override
    public void onFailed(String errorMessage) {
    }

    @Override
    public void savedRecipes(String message, List<RecipeHits> recipeList) {
    }

    @Override
    public void deletedData(String message) {
    }

    @Override
    public void onSuccess(String message, List<RecipeHits> hitsList) {

    }

    @Override
    public void showProgress(boolean isProgressEnabled) {

    }


    /**
     * Day replies come back one at a time from getRecipesDayToDay, and the day string is the index
     * "0" to "n-1" sent there. getDietPlanRecipes prefilled one empty slot per day, so set()
     * always has a slot. The adapter is built once every day has replied, and again for any
     * later reply.
     */
    @Override
    public void recipesAccordingToDay(List<RecipeHits> hitsList, String day) {
        // A null or empty reply leaves that day's slot empty.
        mDayRepliesReceived++;
        // A day string that is not a number throws NumberFormatException, and an index with no
        // prefilled slot makes set() throw.
        if (hitsList != null && hitsList.size() > 0) {
            int selectedDayPosition = Integer.parseInt(day);
            hitListsForDietPlan.set(selectedDayPosition, hitsList);
        }
        // Compared with the same 7 × mDuration total that getDietPlanRecipes used to send the
        // requests, so each day gets one reply before the first build.
        if (mDayRepliesReceived >= (7 * mDuration)) {
            updateAdapter(hitListsForDietPlan);
        }
    }

    @Override
    public void allRecipesOfDietPlan(List<RecipeHits> hitsList) {

    }

}
