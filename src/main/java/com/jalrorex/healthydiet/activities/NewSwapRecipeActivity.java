/*
 * Lists recipes for one diet plan in a two-column grid and opens a recipe's detail screen when one
 * is tapped. onCreate maps the diet_type extra to a search tag, and getRecipesForDietPlans queries
 * Firestore with it and converts the documents to RecipeHits through Gson. updateAdapter then
 * stores them in mListOfRecipes and binds a new SwapRecipeAdapter. itemClicked reads that same
 * list by position, so the field and the adapter's rows must stay in step. Private helpers filter
 * RecipeHits lists by cuisine, diet or health label, calories per serving or stored preferences;
 * loadJSONFromAsset reads a meal-plan asset picked from the diet tag through AppLocaleHandler, and
 * removeDuplicates keeps the labels it has seen in mListofRecipeNames between calls.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SwapRecipeAdapter;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHits;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.KetoDietPlanPreseneter;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Grid taps arrive through ClickListener.itemClicked, while the presenter view callbacks at the
 * end are all empty, so the recipes shown come only from the Firestore query started in onCreate.
 */
public class NewSwapRecipeActivity extends AppCompatActivity implements ClickListener, KetoDietPlanPreseneter.MainPresenterView {

    private Toolbar mToolbar;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private RecyclerView mRecyclerViewAllRecipe;
    private GridLayoutManager gridLayoutManager;
    /**
     * Rows behind the grid: updateAdapter sets this list and hands it to the adapter, and
     * itemClicked indexes it by adapter position, so any reassignment must be paired with a new
     * adapter or positions stop matching the rows on screen.
     */
    private List<RecipeHits> mListOfRecipes = new ArrayList<>();
    /**
     * Labels already accepted by removeDuplicates; it only grows, so a label seen in one call is
     * also dropped in every later call.
     */
    private List<String> mListofRecipeNames = new ArrayList<>();

    /**
     * Assigned through NewSwapRecipeActivity_MembersInjector; it must be non-null before onCreate
     * calls setMainPresenterView on it.
     */
    @Inject
    public KetoDietPlanPreseneter mKetoDietPlanPreseneter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the inflated layout picks up the green theme's
        // attributes.
        setTheme(R.style.AppThemeGreen);
        MyExceptionHandler.applyException(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.green));
        setContentView(R.layout.swap_another_recipe_activity);
        setToolbar();
        mRecyclerViewAllRecipe = findViewById(R.id.all_recipe_recycler_view);
        setUpRecyclerView(mRecyclerViewAllRecipe, this);
        // Registers this activity as the presenter's view; every callback it could receive is an
        // empty method below.
        mKetoDietPlanPreseneter.setMainPresenterView(this);
        // The plan name chosen by the caller, such as Balanced or LowSugar; loadJSONFromAsset
        // reads the same extra.
        String tag = getIntent().getStringExtra("diet_type");

        // Each known plan name maps to the lowercase value searched in query_array, e.g.
        // LowCalorie becomes 200-400 and LowSugar becomes sugar-conscious; any other name, such as
        // Detox, starts no query and the grid stays empty.
        if (tag.equals("Balanced")) {
            getRecipesForDietPlans("balanced");
        } else if (tag.equals("Vegan")) {
            getRecipesForDietPlans("vegan");
        } else if (tag.equals("LowCalorie")) {
            getRecipesForDietPlans("200-400");
        } else if (tag.equals("HighFiber")) {
            getRecipesForDietPlans("high-fiber");
        } else if (tag.equals("Keto")) {
            getRecipesForDietPlans("keto-friendly");
        } else if (tag.equals("LowCarb")) {
            getRecipesForDietPlans("low-carb");
        } else if (tag.equals("HighProtein")) {
            getRecipesForDietPlans("high-protein");
        } else if (tag.equals("Mediterranean")) {
            getRecipesForDietPlans("mediterranean");
        } else if (tag.equals("LowSugar")) {
            getRecipesForDietPlans("sugar-conscious");
        }
        // The find_more button is hidden; if made visible, a tap reuses this activity's intent
        // with all its extras, points it at FilterScreenActivity and adds is_diet_plan set to
        // true.
        findViewById(R.id.find_more).setVisibility(View.GONE);
        findViewById(R.id.find_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getIntent returns the activity's own Intent object, so setClass and putExtra
                // change it in place and the change is still there when itemClicked later reuses
                // it.
                Intent intent = getIntent();
                intent.setClass(NewSwapRecipeActivity.this, FilterScreenActivity.class);
                intent.putExtra("is_diet_plan", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Starts an asynchronous query and returns before any result arrives; results reach the grid
     * only through the success listener.
     */
    private void getRecipesForDietPlans(String tag) {
        // Both conditions must hold, and is_healthy_eating is compared as the string true, so a
        // document storing a boolean there does not match. The tag is lowercased first, so callers
        // may pass any case.
        FirebaseFirestore.getInstance().collection("recipe_data_healthy_diet").
                whereArrayContains("query_array", tag.toLowerCase()).
                whereEqualTo("is_healthy_eating", "true").get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                // Each matching document is mapped field by field onto a RecipeHitsDetail and then
                // wrapped as the recipe of a RecipeHitsForFragment; an empty result gives an empty
                // list and an empty grid.
                List<RecipeHitsDetail> list = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);
                List<RecipeHitsForFragment> listOfAllHits = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    RecipeHitsForFragment hits = new RecipeHitsForFragment();
                    RecipeHitsDetail recipeHitsDetail = list.get(i);
                    hits.setRecipe(recipeHitsDetail);
                    listOfAllHits.add(hits);
                }
                // Round-trip through JSON to convert the fragment hits into RecipeHits
                Gson gson = new Gson();
                String recipeHits = gson.toJson(listOfAllHits);
                Gson gson2 = new Gson();
                Type type = new TypeToken<List<RecipeHits>>() {
                }.getType();
                // Gson matches JSON keys to field names, so only fields named the same in
                // RecipeHitsForFragment and RecipeHits, and in their nested recipe types, carry
                // over; the rest keep their defaults.
                List<RecipeHits> recipeHits1 = gson2.fromJson(recipeHits.toString(), type);
                // Task listeners added without an executor run on the main thread, so
                // updateAdapter can touch the RecyclerView directly here.
                updateAdapter(recipeHits1);

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // On failure no adapter is set; the user is told the recipes could not be loaded.
                System.out.println("error");
                Toast.makeText(getApplicationContext(), "Could not load recipes", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns a new list, in input order, of the hits whose cuisineType contains exactly french;
     * matching is case-sensitive, the input is left unchanged, and every hit's cuisineType must be
     * non-null.
     */
    private List<RecipeHits> filterRecipesBasedOnFrance(List<RecipeHits> recipeHitsList) {

        List<RecipeHits> listFrance = new ArrayList<>();

        for (int i = 0; i < recipeHitsList.size(); i++) {
            RecipeHits hits = recipeHitsList.get(i);
            List<String> cuisineList = hits.getRecipe().cuisineType;
            if (cuisineList.contains("french")) {
                listFrance.add(hits);
            }

        }
        return listFrance;

    }

    /**
     * Same cuisine filter as above but over RecipeHitsForFragment items, keeping those whose
     * cuisineType contains mexican.
     */
    private List<RecipeHitsForFragment> filterRecipesBasedOnMaxican(List<RecipeHitsForFragment> recipeHitsList) {

        List<RecipeHitsForFragment> listFrance = new ArrayList<>();

        for (int i = 0; i < recipeHitsList.size(); i++) {
            RecipeHitsForFragment hits = recipeHitsList.get(i);
            List<String> cuisineList = hits.getRecipe().cuisineType;
            if (cuisineList.contains("mexican")) {
                listFrance.add(hits);
            }

        }
        return listFrance;

    }

    /**
     * Keeps hits whose cuisineType contains italian, in input order.
     */
    private List<RecipeHits> filterRecipesBasedOnItalian(List<RecipeHits> recipeHitsList) {

        List<RecipeHits> listItalian = new ArrayList<>();

        for (int i = 0; i < recipeHitsList.size(); i++) {
            RecipeHits hits = recipeHitsList.get(i);
            List<String> cuisineList = hits.getRecipe().cuisineType;
            if (cuisineList.contains("italian")) {
                listItalian.add(hits);
            }

        }
        return listItalian;

    }

    /**
     * Keeps hits whose cuisineType contains american, in input order.
     */
    private List<RecipeHits> filterRecipesBasedOnCanada(List<RecipeHits> recipeHitsList) {

        List<RecipeHits> listFrance = new ArrayList<>();

        for (int i = 0; i < recipeHitsList.size(); i++) {
            RecipeHits hits = recipeHitsList.get(i);
            List<String> cuisineList = hits.getRecipe().cuisineType;
            if (cuisineList.contains("american")) {
                listFrance.add(hits);
            }

        }
        return listFrance;

    }


    /**
     * Keeps hits whose dietLabels include exactly High-Protein; like the other label filters
     * below, it returns a new list in input order and needs non-null label lists.
     */
    private List<RecipeHits> getHighProteinRecipes(List<RecipeHits> mListOfAllRecipesNew) {
        List<RecipeHits> listOfHighProteinDiet = new ArrayList<>();
        for (int i = 0; i < mListOfAllRecipesNew.size(); i++) {
            RecipeHits hits = mListOfAllRecipesNew.get(i);
            if (hits.getRecipe().dietLabels.contains("High-Protein")) {
                listOfHighProteinDiet.add(hits);
            }
        }
        return listOfHighProteinDiet;
    }

    /**
     * Matches on healthLabels rather than dietLabels, looking for Mediterranean.
     */
    private List<RecipeHits> getMediterraneanRecipes(List<RecipeHits> mListOfAllRecipesNew) {
        List<RecipeHits> listOfMediterranneanDiet = new ArrayList<>();
        for (int i = 0; i < mListOfAllRecipesNew.size(); i++) {
            RecipeHits hits = mListOfAllRecipesNew.get(i);
            if (hits.getRecipe().healthLabels.contains("Mediterranean")) {
                listOfMediterranneanDiet.add(hits);
            }
        }
        return listOfMediterranneanDiet;
    }

    /**
     * Keeps hits whose healthLabels include Vegan.
     */
    private List<RecipeHits> getVeganRecipes(List<RecipeHits> mListOfAllRecipesNew) {
        List<RecipeHits> listOfVeganDiet = new ArrayList<>();
        for (int i = 0; i < mListOfAllRecipesNew.size(); i++) {
            RecipeHits hits = mListOfAllRecipesNew.get(i);
            if (hits.getRecipe().healthLabels.contains("Vegan")) {
                listOfVeganDiet.add(hits);
            }
        }
        return listOfVeganDiet;
    }

    /**
     * Keeps hits whose healthLabels include Sugar-Conscious.
     */
    private List<RecipeHits> getLowSugarRecipes(List<RecipeHits> mListOfAllRecipesNew) {
        List<RecipeHits> listOfLowSugarDiet = new ArrayList<>();
        for (int i = 0; i < mListOfAllRecipesNew.size(); i++) {
            RecipeHits hits = mListOfAllRecipesNew.get(i);
            if (hits.getRecipe().healthLabels.contains("Sugar-Conscious")) {
                listOfLowSugarDiet.add(hits);
            }
        }
        return listOfLowSugarDiet;
    }

    /**
     * Keeps hits whose calories per serving lie strictly between 200 and 340.
     */
    private List<RecipeHits> getLowCalorieDietPlan(List<RecipeHits> mListOfAllRecipesNew) {
        List<RecipeHits> listOfLowCalorieDiet = new ArrayList<>();
        for (int i = 0; i < mListOfAllRecipesNew.size(); i++) {
            RecipeHits hits = mListOfAllRecipesNew.get(i);
            float userYeild = hits.getRecipe().getYield();
            int calories = (int) hits.getRecipe().getCalories();
            // calories is an int and userYeild a float, so the division runs in floating point and
            // is then truncated: 1200 calories over yield 4 gives 300 and is kept, 1360 over 4
            // gives 340 and is not. A yield of 0 gives infinity, which casts to Integer.MAX_VALUE,
            // or NaN when calories is also 0, which casts to 0, so neither is kept and nothing
            // throws.
            int caloriesPerUnit = (int) (calories / userYeild);
            if (caloriesPerUnit < 340 && caloriesPerUnit > 200) {
                listOfLowCalorieDiet.add(hits);
            }
        }
        return listOfLowCalorieDiet;
    }

    /**
     * Keeps hits whose dietLabels include High-Fiber.
     */
    private List<RecipeHits> getHighFiberRecipes(List<RecipeHits> mListOfAllRecipesNew) {
        List<RecipeHits> listOfHighFiberDiet = new ArrayList<>();
        for (int i = 0; i < mListOfAllRecipesNew.size(); i++) {
            RecipeHits hits = mListOfAllRecipesNew.get(i);
            if (hits.getRecipe().dietLabels.contains("High-Fiber")) {
                listOfHighFiberDiet.add(hits);
            }
        }
        return listOfHighFiberDiet;
    }


    /**
     * Keeps hits whose health labels, read through the getter, include Keto-Friendly.
     */
    private List<RecipeHits> getKetoRecipes(List<RecipeHits> mListOfAllRecipesNew) {
        List<RecipeHits> listOfKetoDiet = new ArrayList<>();
        for (int i = 0; i < mListOfAllRecipesNew.size(); i++) {
            RecipeHits hits = mListOfAllRecipesNew.get(i);
            if (hits.getRecipe().getHealthLabels().contains("Keto-Friendly")) {
                listOfKetoDiet.add(hits);
            }
        }

        return listOfKetoDiet;
    }


    /**
     * Narrows the given list by the diet index and food type stored in Prefs and stores the result
     * in mListOfRecipes; an index that no branch below tests, such as 6 or 7, leaves it empty.
     */
    private void filterRecipesBasedOnSelectedDiet(List<RecipeHits> mListOfRecipes) {

        int index = Prefs.getSelectedDietyTypeIndex(this);
        String foodType = Prefs.getSelectedFoodType(this);
        String healthLabels = "";
        // Only these three food types set a label to require; the checks are independent, so at
        // most one of them matches.
        if (foodType.equals("Non-Vegetarian")) {
            healthLabels = "Non-Vegetarian";
        }
        if (foodType.equals("Pescatarian")) {
            healthLabels = "Pescatarian";
        }
        if (foodType.equals("Vegetarian")) {
            healthLabels = "Vegetarian";
        }
        List<RecipeHits> mListOfRecipesNew = new ArrayList<>();
        // In this loop every branch except index 8 and index 1 requires both its diet condition
        // and the food-type label held in healthLabels.
        if (!healthLabels.equals("Non-Vegetarian")) {
            for (int i = 0; i < mListOfRecipes.size(); i++) {
                RecipeHits hits = mListOfRecipes.get(i);
                if (index == 4) {
                    if (hits.getRecipe().getDietLabels().contains("Balanced") && hits.getRecipe().getHealthLabels().contains(healthLabels)) {
                        mListOfRecipesNew.add(hits);
                    }
                }
                if (index == 2) {
                    int yield = Math.max(1, (int) hits.getRecipe().getYield());
                    // The cast applies to getCalories() before the division, so this is integer
                    // division by the truncated yield. A yield of 0 or 0.5 counts as 1, so the
                    // division never divides by 0.
                    int caloriesPerUnit = (int) hits.getRecipe().getCalories() / yield;
                    int protien = (int) hits.getRecipe().getTotalNutrients().getProtien().getQuantity();
                    // A hit passes if it is labelled High-Protein, or else if its protein check
                    // below succeeds; both paths still require the food-type label.
                    if (hits.getRecipe().getDietLabels().contains("High-Protein") && hits.getRecipe().getHealthLabels().contains(healthLabels)) {
                        mListOfRecipesNew.add(hits);
                    } else if (hits.getRecipe().getHealthLabels().contains(healthLabels)) {
                        // Protein quantity times 4 must exceed a fifth of calories per serving:
                        // 2000 calories over yield 4 gives 500, a fifth is 100, so a quantity of
                        // 30 (120) passes and 25 (100) does not.
                        if (protien * 4 > caloriesPerUnit / 5) {
                            mListOfRecipesNew.add(hits);
                        }
                    }

                }
                // Index 3 and index 5 share the same Low-Carb test.
                if (index == 3 || index == 5) {
                    if (hits.getRecipe().getDietLabels().contains("Low-Carb") && hits.getRecipe().getHealthLabels().contains(healthLabels)) {
                        mListOfRecipesNew.add(hits);
                    }
                }
                if (index == 8) {
                    // healthLabels is overwritten here and for index 1; since index never changes
                    // inside the loop, no other branch reads the new value, and these two indexes
                    // ignore the food type.
                    healthLabels = "Immuno-Supportive";
                    if (hits.getRecipe().getHealthLabels().contains(healthLabels)) {
                        mListOfRecipesNew.add(hits);
                    }
                }
                if (index == 1) {
                    healthLabels = "Vegan";
                    if (hits.getRecipe().getHealthLabels().contains(healthLabels)) {
                        mListOfRecipesNew.add(hits);
                    }
                }
                if (index == 0) {
                    // Balanced hits also need calories per serving under 350, using the yield
                    // truncated to an int and at least 1: 1000 calories over yield 3 gives about
                    // 333 and passes, but a yield of 2.9 truncates to 2, giving 500, and fails.
                    int userYeild = Math.max(1, (int) hits.getRecipe().getYield());
                    if (hits.getRecipe().getDietLabels().contains("Balanced") && hits.getRecipe().getHealthLabels().contains(healthLabels)) {
                        if (hits.getRecipe().getCalories() / userYeild < 350) {
                            mListOfRecipesNew.add(hits);
                        }
                    }
                }
            }
        } else {
            // Non-vegetarian: the food type label is not required
            for (int i = 0; i < mListOfRecipes.size(); i++) {
                RecipeHits hits = mListOfRecipes.get(i);
                if (index == 4) {
                    if (hits.getRecipe().getDietLabels().contains("Balanced")) {
                        mListOfRecipesNew.add(hits);
                    }
                }
                // Unlike the labelled branch, index 2 here accepts only High-Protein hits; the
                // protein-to-calorie check is not applied.
                if (index == 2) {
                    if (hits.getRecipe().getDietLabels().contains("High-Protein")) {
                        mListOfRecipesNew.add(hits);
                    }
                }
                if (index == 3 || index == 5) {
                    if (hits.getRecipe().getDietLabels().contains("Low-Carb")) {
                        mListOfRecipesNew.add(hits);
                    }
                }
                if (index == 8) {
                    if (hits.getRecipe().getHealthLabels().contains("Immuno-Supportive")) {
                        mListOfRecipesNew.add(hits);
                    }
                }
                if (index == 1) {
                    if (hits.getRecipe().getHealthLabels().contains("Vegan")) {
                        mListOfRecipesNew.add(hits);
                    }
                }
                if (index == 0) {
                    int userYeild = Math.max(1, (int) hits.getRecipe().getYield());
                    if (hits.getRecipe().getDietLabels().contains("Balanced")) {
                        if (hits.getRecipe().getCalories() / userYeild < 350) {
                            mListOfRecipesNew.add(hits);
                        }
                    }
                }
            }
        }
        // Only the field is reassigned; no adapter is rebuilt or notified here.
        this.mListOfRecipes = mListOfRecipesNew;
    }


    /**
     * Returns the text of the meal-plan JSON asset for the diet_type extra, or null if the asset
     * cannot be opened or read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        String user_selected_locale = "";
        String tag = getIntent().getStringExtra("diet_type");
        // LowCarb and Keto share one lookup, HighProtein uses another, Detox is fixed to a single
        // file name, and every other tag uses the plan lookup.
        if (tag.equals("LowCarb") || tag.equals("Keto")) {
            user_selected_locale = AppLocaleHandler.getContinentAssetFileForLowCarbPlan(getApplicationContext());
        } else if (tag.equals("HighProtein")) {
            user_selected_locale = AppLocaleHandler.getContinentAssetFile(getApplicationContext());
        } else if (tag.equals("Detox")) {
            user_selected_locale = "detox_meal_plan_usa.json";
        } else {
            user_selected_locale = AppLocaleHandler.getContinentAssetFileForPlan(getApplicationContext());
        }

        // A lookup result of default is replaced with a fixed file only for LowCarb and Balanced,
        // logging locale_not_found first; for any other tag, default is passed to getAssets().open
        // as the file name.
        if (user_selected_locale.equals("default") && tag.equals("LowCarb")) {
            FireBaseAnalyticsHandler.logEvent("locale_not_found", "");
            user_selected_locale = "low_carb_diet_plan_united_states.json";
        } else if (user_selected_locale.equals("default") && tag.equals("Balanced")) {
            FireBaseAnalyticsHandler.logEvent("locale_not_found", "");
            user_selected_locale = "north_amarican_balanced_diet_plan.json";
        }

        try {
            InputStream is = getAssets().open(user_selected_locale);

            // The buffer is sized from available() and filled by a single read, and the bytes are
            // then decoded as UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            // The stack trace is printed and null returned, so callers must handle a null result.
            return null;
        }
        return json;

    }

    /**
     * Returns the hits whose label has not been seen before, in input order, and records each new
     * label in mListofRecipeNames; e.g. labels A, B, A give A, B, and a later call with B, C gives
     * only C.
     */
    private List<RecipeHits> removeDuplicates(List<RecipeHits> mListOfAllRecipesNew) {
        List<RecipeHits> listOfRecipesNotFound = new ArrayList<RecipeHits>();
        for (int i = 0; i < mListOfAllRecipesNew.size(); i++) {
            String label = mListOfAllRecipesNew.get(i).recipe.label;
            // List.contains compares with equals, so labels must match exactly, case included.
            if (!mListofRecipeNames.contains(label)) {
                mListofRecipeNames.add(mListOfAllRecipesNew.get(i).recipe.label);
                listOfRecipesNotFound.add(mListOfAllRecipesNew.get(i));
            }
        }
        return listOfRecipesNotFound;
    }

    /**
     * Installs the layout's toolbar as the action bar with the all_recipes title, white text and a
     * green background; the back arrow closes this activity.
     */
    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.all_recipes));
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.green));
        setSupportActionBar(mToolbar);
        // Valid only after setSupportActionBar, which makes the toolbar the action bar that
        // getSupportActionBar returns.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Sets a two-column grid with a divider decoration and the default item animator; onCreate
     * calls it once, before any adapter exists.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    private void updateAdapter(List<RecipeHits> mListOfAllRecipesNew) {
        mListOfRecipes = mListOfAllRecipesNew;
        // A fresh adapter is built for each result, and this activity is its click listener, so
        // taps come back to itemClicked with positions into mListOfRecipes.
        SwapRecipeAdapter firestoreAdapter = new SwapRecipeAdapter(this, mListOfRecipes);
        firestoreAdapter.setClickListener(this);
        mRecyclerViewAllRecipe.setAdapter(firestoreAdapter);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context must be wrapped here, before onCreate, so ViewPump's interceptors apply to
        // every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Opens the tapped recipe with a shared-element transition on its image.
     */
    @Override
    public void itemClicked(View view, int position, ImageView sharedImageView) {

        Bundle bundle = new Bundle();
        // Both the recipe and its wrapping hit go in as Serializable, so both types must stay
        // serializable.
        bundle.putSerializable("recipe", mListOfRecipes.get(position).getRecipe());
        bundle.putSerializable("hits", mListOfRecipes.get(position));
        bundle.putBoolean("is_pro_recipe", false);
        // Copies the tag extra, a different key from diet_type; diet_type itself is carried along
        // because the activity's intent is reused.
        bundle.putString("tag", getIntent().getStringExtra("tag"));
        String imageTransitionName = ViewCompat.getTransitionName(sharedImageView);
        bundle.putString("Image_name", imageTransitionName);
        // Reusing getIntent keeps every incoming extra, plus is_diet_plan if find_more was tapped,
        // and changes this activity's own Intent in place.
        Intent intent = getIntent();
        intent.setClass(getApplicationContext(), RecipeDetailForIdentifierActivity.class);
        intent.putExtras(bundle);

        // The image's transition name is both sent as Image_name and used to pair the view in the
        // scene transition.
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(
                this, sharedImageView,
                ViewCompat.getTransitionName(sharedImageView)).toBundle());

    }

    /**
     * These presenter callbacks do nothing, so any result the presenter delivers is ignored by
     * this screen.
     */
    @Override
    public void showProgress(boolean status) {

    }

    @Override
    public void onSuccess(String label, List<RecipeHits> list) {

    }

    @Override
    public void onFailed(String errorMessage) {

    }

    @Override
    public void listFetched(List<Hits> list) {

    }

    @Override
    public void savedRecipes(String label, List<RecipeHits> list) {

    }

    @Override
    public void deletedData(String label) {

    }

    @Override
    public void allRecipesOfDietPlan(List<RecipeHits> list) {

    }

    @Override
    public void recipesAccordingToDay(List<RecipeHits> list, String day) {

    }
}
