/*
 * Shows one recipe passed in through the launching Intent. The user can log it as a meal, change
 * or delete an existing diary or diet-plan entry, save it, add it to a shopping list, or swap it
 * into a diet plan. onCreate reads the extras, copies the recipe into a Hits object through Gson,
 * works out a per-100-gram ratio and per-serving calories, then fills the views through updateUI,
 * which divides every nutrient total by the recipe yield. The per-serving macros that updateUI
 * stores feed the add dialog from raiseAddToDaily, whose save button picks a presenter call from
 * the extras that were supplied. Presenter results come back through the view callbacks as
 * snackbars, label updates, progress toggling or a jump to the diet plan screen.
 */
package com.jalrorex.healthydiet.activities;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.DietGridViewAdapter;
import com.jalrorex.healthydiet.adapters.InstuctionAdapter;
import com.jalrorex.healthydiet.helpers.CollapsibleCard;
import com.jalrorex.healthydiet.helpers.CollapsibleCardForDiet;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHits;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.RecipeForSwapPresenter;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.CalendarUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.inject.Inject;

/**
 * Acts as the presenter's RecipeDetailView, so every callback at the end of the class runs in
 * answer to a call made on mRecipeDetailPresenter.
 */
public class RecipeDetailForIdentifierActivity extends AppCompatActivity implements
        RecipeForSwapPresenter.RecipeDetailView {

    /**
     * Nutrient cells filled by updateUI; each shows a per-serving amount, or "-" (or a string
     * resource for sodium, calcium and iron) when the recipe has no figure for it.
     */
    private TextView fat, fatTrans, fatSaturated, fatMono, suger, protien, carbs,
            fibor, mCholesterolTextView, mSodiumTextView, mCalciumTextView, mIronTextView;

    private TextView mTitle;

    private TextView mPrepTimeTextView;

    /**
     * Recipe detail from the "recipe" extra; it supplies the title, ingredients, labels, source
     * URL, URI and cooking steps.
     */
    private RecipeHitsDetail mRecipeResponseNew;

    /**
     * Recipe as received in the "hits" extra; only the swap button changes and sends this object,
     * while every other action uses the copy in mHits.
     */
    private RecipeHits mRecipeHits;

    /**
     * Gson copy of mRecipeHits made in onCreate; the add dialog changes its factor and recipe
     * weight before it is stored.
     */
    private Hits mHits;

    private ImageView mRecipeImage;

    private CollapsibleCard collapsibleCard;

    private EditText mAmountInputField;

    private Spinner mMeasureSpinner;

    /**
     * Number of servings the recipe makes; every total shown by updateUI is divided by it.
     */
    private float mYield;

    private LinearLayout mProteinContainingLayout;

    private LinearLayout mCarbContainingLayout;

    private LinearLayout mHighCalorieContainingLayout;

    private LinearLayout mIngredLayout;

    private CollapsingToolbarLayout collapsibleToolbar;

    /**
     * Protein grams per serving, set by updateUI and read by the add dialog; it stays 0 when the
     * recipe has no protein figure.
     */
    private float mProteinPerPlate;

    private float mCarbPerPlate;

    private float mFatPerPlate;

    /**
     * Daily targets read from Prefs, used only as the maximum of the matching progress bars so
     * each bar shows one serving against a day's need.
     */
    private int dailyProtienNeeded;

    private int dailyCarb;

    private int dailyFat;

    private ProgressBar mProgressBarProtien;

    private ProgressBar mProgressBarCarb;

    private ProgressBar mProgressBarFat;

    private TextView mTotalProtien;

    private TextView mTotalCarbs;

    private TextView mTotalFat;

    private FoodDetail mFoodDetail;

    private DietAndExercisePlan mDietAndExercisePlan;

    /**
     * Optional "tag" extra in the form date$MealType, or just a date; when present, its second
     * part gives the preselected meal type.
     */
    private String mTag;

    private boolean mIsFoodViewed;

    /**
     * Meal chosen in the add dialog, or the one taken from mTag; while it is null, saving only
     * shows the "select meal type" prompt.
     */
    private String mMealType;

    /**
     * Per-serving calories as a truncated int, used by the macro threshold checks in updateUI.
     */
    private int mCalorieOfRecipe;

    /**
     * Per-serving calories as a double, set when the add dialog opens and multiplied by the typed
     * serving count for display.
     */
    private double calorieOfRecipe;

    private RecyclerView mInstructionRecyclerView;

    private CardView mIngredCardView;

    private RelativeLayout mPrepTimeLayout;

    /**
     * Servings typed in the add dialog, kept as a field so createData can store it after the save
     * handler has parsed it.
     */
    private float numberOfCupsValue;

    private TextView mNutritionPerServing;

    private TextView mMacrosPerServing;

    private TextView mEnergyPerServing;

    private CollapsibleCardForDiet collapsibleCardIngredients, collapsibleCardHealth;

    /**
     * Ratio stored into mHits on save: the factor carried by the hits if non-zero, otherwise 100
     * divided by the recipe's total weight.
     */
    private float ratioFactor;

    /**
     * Formats to at most two decimals with the default locale's symbols, e.g. 7.5 shows "7.5" and
     * 2.333 shows "2.33", with a comma as the separator in some locales.
     */
    private DecimalFormat mDecimalFormat;

    private LinearLayout mRecipeDetailView;

    private ViewGroup appBarLayout;

    private TextView mBenefitLabel;

    /**
     * Day and identifier from the "day" and "identifier" extras, written onto mRecipeHits when the
     * user swaps this recipe into a plan.
     */
    private String mSelectedDayForRecipeSwap;

    private String mSelectedIdentifier;

    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    /**
     * Lookup table for getIndexOfMealType; its third entry is spelled "Snacs", unlike the "Snacks"
     * shown in the add dialog grid.
     */
    private String[] mMealTypeArray = new String[]{
            "Breakfast",
            "Lunch",
            "Snacs",
            "Dinner"
    };

    /**
     * True when opened from an existing diet-plan entry; the add dialog then updates
     * mDietAndExercisePlan instead of adding a new entry.
     */
    private boolean mIsDietViewed = false;

    /**
     * Presenter that does all saving, updating and deleting; it reports back through the view
     * methods once setRecipeDetailView has been called.
     */
    @Inject
    RecipeForSwapPresenter mRecipeDetailPresenter;

    @Inject
    ProgressDialogHandler mProgressDialogHandler;

    @Inject
    SnackBarHandler mSnackBarHandler;

    /**
     * Builds the whole screen from the launching Intent's extras. The Gson copy into mHits and the
     * ratioFactor must be ready before the listeners and updateUI use them, and mYield and
     * mCalorieOfRecipe must be set before updateUI runs its macro thresholds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout inflates with this theme.
        setTheme(R.style.AppThemeWhite);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.recipe_detail_identifier);
        getWindow().setStatusBarColor(getResources().getColor(R.color.protien_color));
        MyExceptionHandler.applyException(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setBackgroundColor(getResources().getColor(R.color.protien_color));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitle = findViewById(R.id.title);
        mIngredCardView = findViewById(R.id.cardview);
        mRecipeDetailView = findViewById(R.id.recipe_detail_view);
        mPrepTimeTextView = findViewById(R.id.prep_time);
        mPrepTimeLayout = findViewById(R.id.prep_time_layout);
        mBenefitLabel = findViewById(R.id.benefit_of_diet);
        mNutritionPerServing = findViewById(R.id.nutrition_per_serving);
        mMacrosPerServing = findViewById(R.id.macros_per_serving);
        mEnergyPerServing = findViewById(R.id.energy_per_serving);
        mMacrosPerServing.setText("Macros Per Serving");
        mEnergyPerServing.setText("Calories Per Serving");
        CoordinatorLayout coordinatorLayout = findViewById(R.id.main_content);

        mProgressBarProtien = findViewById(R.id.progress_bar_protien);
        mProgressBarCarb = findViewById(R.id.progress_bar_carb);
        mProgressBarFat = findViewById(R.id.progress_bar_fat);

        dailyProtienNeeded = Prefs.getDailyProteinValue(RecipeDetailForIdentifierActivity.this);
        // Each progress bar's maximum is the user's daily target, so one serving's grams fill the
        // bar in proportion to a day's need.
        mProgressBarProtien.setMax(dailyProtienNeeded);
        dailyCarb = Prefs.getDailyCarbsValue(RecipeDetailForIdentifierActivity.this);
        mProgressBarCarb.setMax(dailyCarb);
        dailyFat = Prefs.getDailyFatValue(RecipeDetailForIdentifierActivity.this);
        mProgressBarFat.setMax(dailyFat);

        mTotalProtien = findViewById(R.id.total_protien);
        mTotalCarbs = findViewById(R.id.total_carbs);
        mTotalFat = findViewById(R.id.total_fat_containing);

        mInstructionRecyclerView = findViewById(R.id.instruction_recyclerview);
        // The snackbar helper gets its anchor here; every later raiseSnackBar call in this class
        // depends on this setup.
        mSnackBarHandler.snackBarSetUp(coordinatorLayout);

        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
        mDecimalFormat = new DecimalFormat("#.##", otherSymbols);
        mRecipeResponseNew = (RecipeHitsDetail) getIntent().getSerializableExtra("recipe");
        mRecipeHits = (RecipeHits) getIntent().getSerializableExtra("hits");
        // Serialising RecipeHits to JSON and parsing it as Hits creates a separate object holding
        // the fields whose JSON names match, so changes to mHits leave mRecipeHits as it was.
        String json = new Gson().toJson(mRecipeHits);
        mHits = new Gson().fromJson(json,Hits.class);
        String selectedDay = getIntent().getStringExtra("selected_day");
        mSelectedDayForRecipeSwap = getIntent().getStringExtra("day");
        mSelectedIdentifier = getIntent().getStringExtra("identifier");

        mTag = getIntent().getStringExtra("tag");
        // Both branches derive the ratio the same way; with a factor of 0 and a total weight of
        // 400 g it becomes 100 / 400 = 0.25. Only a tag supplies the meal type, and the tag must
        // contain "$" or the index 1 access throws.
        if (mTag == null) {
            ratioFactor = mHits.getFactor();
            if (ratioFactor==0.0f)
            ratioFactor = (float) (100.0 / mHits.getRecipe().getTotalWeight());
        } else {
            mMealType = mTag.split("\\$")[1];
            ratioFactor = mHits.getFactor();
            if (ratioFactor==0.0f)
            ratioFactor = (float) (100.0 / mHits.getRecipe().getTotalWeight());
        }
        mDietAndExercisePlan = (DietAndExercisePlan) getIntent().getSerializableExtra("diet_exercise_plan");
        mFoodDetail = (FoodDetail) getIntent().getSerializableExtra("food_detail");
        mIsFoodViewed = getIntent().getBooleanExtra("is_food_viewed", false);
        mIsDietViewed = getIntent().getBooleanExtra("is_diet_viewed",false);
        // The shared-element enter transition waits until the image's transition name is set
        // further down.
        supportPostponeEnterTransition();


        toolbar.setTitle("");

        // An entry opened from the diary or the diet plan gets "(1 serving)" added to its title,
        // since mDecimalFormat formats 1 as "1".
        if (mIsFoodViewed != true && mIsDietViewed != true) {
            mTitle.setText(mRecipeResponseNew.getLabel());
        } else {
            mTitle.setText(mRecipeResponseNew.getLabel() + "(" + String.valueOf(mDecimalFormat.format(1) + " " + getString(R.string.serving_label) + ")"));
        }
        // Registers this activity as the presenter's view before any button can trigger a
        // presenter call.
        mRecipeDetailPresenter.setRecipeDetailView(this);
        appBarLayout = (ViewGroup) findViewById(R.id.collapsing_toolbar);
        fat = findViewById(R.id.total_fat);
        fatTrans = findViewById(R.id.fat_trans);
        fatSaturated = findViewById(R.id.fat_saturated);
        fatMono = findViewById(R.id.fat_mono);
        suger = findViewById(R.id.suger);
        protien = findViewById(R.id.protein);
        fibor = findViewById(R.id.fiber);
        carbs = findViewById(R.id.carbs);
        mCholesterolTextView = findViewById(R.id.cholestrol);
        mSodiumTextView = findViewById(R.id.sodium);
        mCalciumTextView = findViewById(R.id.calcium);
        mIronTextView = findViewById(R.id.iron);
        mProteinContainingLayout = findViewById(R.id.protein_containing_layout);
        mCarbContainingLayout = findViewById(R.id.carb_containing_layout);
        mHighCalorieContainingLayout = findViewById(R.id.high_calorie_containing_layout);
        mIngredLayout = findViewById(R.id.ingred_layout);

        final TextView amountInCal = findViewById(R.id.calorie_amount);
        final TextView amountInWeight = findViewById(R.id.weight_amount);


        collapsibleCard = (CollapsibleCard) findViewById(R.id.info);

        mRecipeImage = findViewById(R.id.backdrop);

        collapsibleCardIngredients = findViewById(R.id.ingredient);
        collapsibleCardIngredients.setVisibilityOfRecyclerView(true);
        collapsibleCardHealth = findViewById(R.id.health);

        // Fills the info card with ingredients and ingredient lines, and the two other cards with
        // diet and health labels; the presenter can replace these lists later through the
        // update*Labels callbacks.
        collapsibleCard.setDataForRecyclerViewNew(mRecipeResponseNew.getIngredients(),mRecipeResponseNew.ingredientLines,false);
        collapsibleCardIngredients.setDataForRecyclerView(mRecipeResponseNew.getDietLabels());
        collapsibleCardHealth.setDataForRecyclerView(mRecipeResponseNew.getHealthLabels());
        collapsibleToolbar = findViewById(R.id.collapsing_toolbar);
        // Gives the backdrop the transition name sent by the caller so the shared image animates
        // in, then releases the enter transition postponed earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String imageName = getIntent().getStringExtra("Image_name");
            mRecipeImage.setTransitionName(imageName);
            // Start enter transition
            supportStartPostponedEnterTransition();
        }


        findViewById(R.id.add).setOnClickListener(
                v -> {
                    raiseAddToDaily();
                }
        );

        Button viewFullRecipe = findViewById(R.id.view_full_recipe);

        // Pro recipes hide favourite and shopping-list actions, and hide the add action too unless
        // a diet-plan day was supplied.
        if (getIntent().getBooleanExtra("is_pro_recipe",false)){
            findViewById(R.id.add_to_favorite).setVisibility(View.GONE);
            if (selectedDay==null){
                findViewById(R.id.add).setVisibility(View.GONE);
            }
            findViewById(R.id.add_to_shoppinglist).setVisibility(View.GONE);
        }

        viewFullRecipe.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openChromeCustomTab(RecipeDetailForIdentifierActivity.this, mRecipeResponseNew.getUrl());
                    }
                }
        );

        // Both save and favourite send the same mHits to the presenter; runOnUiThread runs the
        // block at once here because click listeners are already on the main thread.
        findViewById(R.id.save_recipe).setOnClickListener(
                v -> runOnUiThread(() -> {
                    mRecipeDetailPresenter.saveRecipe(mHits);

                })
        );


        findViewById(R.id.add_to_favorite).setOnClickListener(
                v -> runOnUiThread(() -> {
                    mRecipeDetailPresenter.saveRecipe(mHits);
                })
        );

        toolbar.setNavigationOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }

        );


        // Calories are truncated to int before being divided by yield, e.g. 1234.9 kcal with yield
        // 4 becomes 1234 / 4 = 308.5, stored as 308.
        mCalorieOfRecipe = (int) mHits.getRecipe().getCalories();
        mYield = mHits.getRecipe().getYield();

        // The info card's title gets the yield as a whole number of servings.
        collapsibleCard.setTitle((int) mYield);

        mCalorieOfRecipe = (int) (mCalorieOfRecipe / mHits.getRecipe().getYield());
        String unit = CalUtils.getCalUnit(getApplicationContext());
        // Per-serving calories go through CalUtils so they show in the unit the user chose, with
        // that unit's label appended.
        amountInCal.setText(String.valueOf(CalUtils.getConvertedCalorie(getApplicationContext(), mCalorieOfRecipe)) + " " + unit);
        amountInWeight.setText(String.valueOf((int) mHits.getRecipe().getTotalWeight()) + " " + getString(R.string.grams));

        String url = mRecipeResponseNew.getUri();
        // The image name is the part of the recipe URI after "#"; a URI without "#" makes the
        // index 1 access throw.
        String recipeName = url.split("#")[1];
        String imageUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/" + recipeName + ".jpg?alt=media";
        System.out.println("image url is  "+imageUrl);
        Glide.with(getApplicationContext()).load(imageUrl).into(mRecipeImage);

        // Runs after mYield and mCalorieOfRecipe are set, because updateUI divides by the first
        // and compares against the second.
        updateUI(mHits.getRecipe());

        findViewById(R.id.add_to_shoppinglist)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRecipeDetailPresenter.setRecipeToShoppingList(mHits);
                    }
                });

        // Swap stamps mRecipeHits with a random key between 0 and 9999998, the target identifier
        // and day, and a default query item of "custom", then asks the presenter to put it into
        // that plan slot.
        findViewById(R.id.swap)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Random rand = new Random();
                        int val = 0;

                        int maxValue = 9999999;

                        val = rand.nextInt(maxValue);
                        mRecipeHits.key = val;
                        mRecipeHits.setIdentifier(mSelectedIdentifier);
                        mRecipeHits.setDay(mSelectedDayForRecipeSwap);
                        if (mRecipeHits.getQueryItem()==null) {
                            mRecipeHits.setQueryItem("custom");
                        }
                        mRecipeDetailPresenter.updateRecipeForDietPlan(mSelectedIdentifier,mRecipeHits);
                    }
                });

        // The in-app step list is used when the recipe has steps; only when it has none does the
        // full-recipe button appear, opening the source page in a Custom Tab.
        viewFullRecipe.setVisibility(View.GONE);
        if (mRecipeResponseNew.steps != null) {
            InstuctionAdapter adapter = new InstuctionAdapter(
                    this, mRecipeResponseNew.steps
            );
            mInstructionRecyclerView.setAdapter(adapter);
            viewFullRecipe.setVisibility(View.GONE);
        } else {
            viewFullRecipe.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Walks the view tree depth first, setting the enabled state of every descendant of vg but not
     * of vg itself.
     */
    private void disableEnableControls(boolean enable, ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup) {
                disableEnableControls(enable, (ViewGroup) child);
            }
        }
    }

    /**
     * The view must already be laid out, or width and height are 0 and the reveal radius is 0; for
     * a 200×100 view the center is (100, 50) and the radius is about 111.8.
     */
    private void createCustomRevealWholeView(View myCustomView) {
        // this function will reveal the whole view according to the view size

        // get the center for the circular animation
        int cx = myCustomView.getWidth() / 2;
        int cy = myCustomView.getHeight() / 2;

        // get the final radius for the circular animation
        float finalRadius = (float) Math.hypot(cx, cy);

        // create and start the animator for this view
        Animator anim = ViewAnimationUtils.createCircularReveal(myCustomView, cx, cy, 0, finalRadius);
        myCustomView.setVisibility(View.VISIBLE);
        anim.start();
    }
    /**
     * Fills every nutrient view with per-serving values (total divided by mYield) and shows or
     * hides the macro highlight layouts and prep time. Protein, carb and fat totals are truncated
     * to whole grams before dividing. A yield of 0 gives infinite or NaN values rather than an
     * exception, because the division is in floating point.
     */
    private void updateUI(RecipeResponseNew recipe) {
        recipe.getTotalWeight();

        // Each optional nutrient is shown as quantity / yield plus its own unit, e.g. 9 g with
        // yield 4 shows "2.25 g", and falls back to "-" when absent.
        if (recipe.getTotalNutrients().getFatTrans() != null) {

            String unit = recipe.getTotalNutrients().getFatTrans().getUnit();
            double value = recipe.getTotalNutrients().getFatTrans().getQuantity();
            fatTrans.setText(mDecimalFormat.format((value/mYield)) + " " + unit);
            fatTrans.setBackgroundColor(0x00000000);
            fatTrans.setTextColor(0xff000000);
        } else {
            fatTrans.setText("-");
            fatTrans.setBackgroundColor(0x00000000);
            fatTrans.setTextColor(0xff000000);
        }
        if (recipe.getTotalNutrients().getFatSaturated() != null) {

            String unit = recipe.getTotalNutrients().getFatSaturated().getUnit();
            double value = recipe.getTotalNutrients().getFatSaturated().getQuantity();
            fatSaturated.setText(mDecimalFormat.format((value/mYield)) + " " + unit);
            fatSaturated.setBackgroundColor(0x00000000);
            fatSaturated.setTextColor(0xff000000);
        } else {
            fatSaturated.setText("-");
            fatSaturated.setBackgroundColor(0x00000000);
            fatSaturated.setTextColor(0xff000000);
        }

        if (recipe.getTotalNutrients().getFatMonoSaturtated() != null) {

            String unit = recipe.getTotalNutrients().getFatMonoSaturtated().getUnit();
            double value = recipe.getTotalNutrients().getFatMonoSaturtated().getQuantity();
            fatMono.setText(mDecimalFormat.format((value/mYield)) + " " + unit);
            fatMono.setBackgroundColor(0x00000000);
            fatMono.setTextColor(0xff000000);

        } else {
            fatMono.setText("-");
            fatMono.setBackgroundColor(0x00000000);
            fatMono.setTextColor(0xff000000);
        }

        if (recipe.getTotalNutrients().getSugar() != null) {

            String unit = recipe.getTotalNutrients().getSugar().getUnit();
            double value = recipe.getTotalNutrients().getSugar().getQuantity();
            suger.setText(mDecimalFormat.format((value/mYield)) + " " + unit);
            suger.setBackgroundColor(0x00000000);
            suger.setTextColor(0xff000000);

        } else {
            suger.setText("-");
            suger.setBackgroundColor(0x00000000);
            suger.setTextColor(0xff000000);
        }

        // Protein gets the protein highlight when its calories (4 per gram) are above a third of
        // the serving's calories. With 30 g, yield 4 and 300 kcal per serving: 7.5 g × 4 = 30,
        // which is not above 300 / 3 = 100, so the layout is hidden.
        if (recipe.getTotalNutrients().getProtien() != null) {

            int value = (int) recipe.getTotalNutrients().getProtien().getQuantity();
            mProteinPerPlate = (float) value;
            mProteinPerPlate = mProteinPerPlate / mYield;
            float proPerPlate = mProteinPerPlate * 4;
            // mCalorieOfRecipe / 3 is integer division, so 308 / 3 gives 102, not 102.67.
            if (proPerPlate > mCalorieOfRecipe / 3) {
                mProteinContainingLayout.setVisibility(View.VISIBLE);
            } else {
                mProteinContainingLayout.setVisibility(View.GONE);
            }

            // The bar takes whole grams, so 7.5 g shows as 7 against the daily maximum.
            mProgressBarProtien.setProgress((int) mProteinPerPlate);
            protien.setText(mDecimalFormat.format((mProteinPerPlate)) + " " + getString(R.string.grams));

        }

        if (recipe.getTotalNutrients().getFiber() != null) {

            String unit = recipe.getTotalNutrients().getFiber().getUnit();
            double value = recipe.getTotalNutrients().getFiber().getQuantity();
            fibor.setText(mDecimalFormat.format(value/mYield) + " " + unit);
            fibor.setBackgroundColor(0x00000000);
            fibor.setTextColor(0xff000000);
        } else {
            fibor.setText("-");
            fibor.setBackgroundColor(0x00000000);
            fibor.setTextColor(0xff000000);
        }



        // The totals object is checked for null here but was already dereferenced by the fat,
        // sugar, protein and fiber blocks above, so a null totals object has already thrown before
        // this point.
        if (recipe.getTotalNutrients() != null) {
            if (recipe.getTotalNutrients().getCholesterol() != null) {

                String unit = recipe.getTotalNutrients().getCholesterol().getUnit();
                double value = recipe.getTotalNutrients().getCholesterol().getQuantity();
                mCholesterolTextView.setText(mDecimalFormat.format(value/mYield) + " " + unit);
                mCholesterolTextView.setBackgroundColor(0x00000000);
                mCholesterolTextView.setTextColor(0xff000000);

            } else {
                mCholesterolTextView.setText("-");
                mCholesterolTextView.setBackgroundColor(0x00000000);
                mCholesterolTextView.setTextColor(0xff000000);
            }
        } else {
            mCholesterolTextView.setText("-");
            mCholesterolTextView.setBackgroundColor(0x00000000);
            mCholesterolTextView.setTextColor(0xff000000);
        }

        if (recipe.getTotalNutrients() != null) {
            if (recipe.getTotalNutrients().getSodium() != null) {

                String unit = recipe.getTotalNutrients().getSodium().getUnit();
                double value = recipe.getTotalNutrients().getSodium().getQuantity();
                mSodiumTextView.setText(mDecimalFormat.format(value/mYield) + " " + unit);
                mSodiumTextView.setBackgroundColor(0x00000000);
                mSodiumTextView.setTextColor(0xff000000);
            } else {
                mSodiumTextView.setText(getString(R.string.pro));
            }
        } else {
            mSodiumTextView.setText("-");
            mSodiumTextView.setBackgroundColor(0x00000000);
            mSodiumTextView.setTextColor(0xff000000);
        }
        if (recipe.getTotalNutrients() != null) {
            if (recipe.getTotalNutrients().getCalcium() != null) {

                String unit = recipe.getTotalNutrients().getCalcium().getUnit();
                double value = recipe.getTotalNutrients().getCalcium().getQuantity();
                mCalciumTextView.setText(mDecimalFormat.format(value/mYield) + " " + unit);
                mCalciumTextView.setBackgroundColor(0x00000000);
                mCalciumTextView.setTextColor(0xff000000);
            } else {
                mCalciumTextView.setText(getString(R.string.pro));
            }
        } else {
            mCalciumTextView.setText("-");
            mCalciumTextView.setBackgroundColor(0x00000000);
            mCalciumTextView.setTextColor(0xff000000);
        }
        if (recipe.getTotalNutrients() != null) {
            if (recipe.getTotalNutrients().getIron() != null) {

                String unit = recipe.getTotalNutrients().getIron().getUnit();
                double value = recipe.getTotalNutrients().getIron().getQuantity();
                mIronTextView.setText(mDecimalFormat.format(value/mYield) + " " + unit);
                mIronTextView.setBackgroundColor(0x00000000);
                mIronTextView.setTextColor(0xff000000);
            } else {
                mIronTextView.setText(getString(R.string.pro));
            }
        } else {
            mIronTextView.setText("-");
            mIronTextView.setBackgroundColor(0x00000000);
            mIronTextView.setTextColor(0xff000000);
        }
        // The carb highlight and benefit label show when carb calories (4 per gram) are under a
        // quarter of the serving's calories; e.g. 10 g per serving gives 40, below 300 / 4 = 75,
        // so both become visible.
        if (recipe.getTotalNutrients().getCarbs() != null) {

            int value = (int) recipe.getTotalNutrients().getCarbs().getQuantity();
            mCarbPerPlate = (float) value;
            mCarbPerPlate = mCarbPerPlate / mYield;
            float carbPerPlate = mCarbPerPlate * 4;
            if (carbPerPlate < (mCalorieOfRecipe / 4)) {
                mCarbContainingLayout.setVisibility(View.VISIBLE);
                mBenefitLabel.setVisibility(View.VISIBLE);
            } else {
                mCarbContainingLayout.setVisibility(View.GONE);
            }
            mProgressBarCarb.setProgress((int) mCarbPerPlate);
            carbs.setText(mDecimalFormat.format((mCarbPerPlate)) + " " + getString(R.string.grams));

        }

        // Fat is weighed at 9 calories per gram against a sixth of the serving's calories; when it
        // is below that, the benefit label shown by the carb check is hidden again.
        if (recipe.getTotalNutrients().getFat() != null) {

            int value = (int) recipe.getTotalNutrients().getFat().getQuantity();
            mFatPerPlate = (float) value;
            mFatPerPlate = mFatPerPlate / mYield;
            float fatPerPlate = mFatPerPlate * 9;
            if (fatPerPlate < (mCalorieOfRecipe / 6)) {
                mHighCalorieContainingLayout.setVisibility(View.GONE);
                mBenefitLabel.setVisibility(View.GONE);
            } else {
                mHighCalorieContainingLayout.setVisibility(View.GONE);
            }
            mProgressBarFat.setProgress((int) mFatPerPlate);
            fat.setText(mDecimalFormat.format(mFatPerPlate) + " " + getString(R.string.grams));

        }


        // A total time of exactly 0 hides the prep-time row; any other value shows as whole
        // minutes.
        if (recipe.getTotalTime() == 0.0f) {
            mPrepTimeLayout.setVisibility(View.GONE);
        } else {
            mPrepTimeTextView.setText(String.valueOf((int) recipe.getTotalTime()) + " " + "Mins");
        }
    }

    /**
     * Opens the URL in a Custom Tab with an orange-dark toolbar; Uri.parse is given the recipe URL
     * as it stands.
     */
    public void openChromeCustomTab(final Context context, final String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(context.getResources().getColor(R.color.orange_dark));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(context, Uri.parse(url));

    }

    /**
     * Builds and shows the non-cancelable "add to daily" dialog. It starts with one serving's
     * macros and calories, updates them as the serving count is typed, and on save routes the
     * entry to the diet plan, an existing diary item or a new diary item, depending on the launch
     * extras.
     */
    private void raiseAddToDaily() {
        final String[] type = new String[]{
                "Breakfast",
                "Lunch",
                "Snacks",
                "Dinner"
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setCancelable(false);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.add_to_daily, null);
        final EditText mNumberOfCups = (EditText) customView.findViewById(R.id.number_of_cups);
        final TextView mCalorieValue = (TextView) customView.findViewById(R.id.calorie_value);
        GridView gridView = (GridView) customView.findViewById(R.id.diet_type_listview);
        final TextView mProteinValuePopUP = (TextView) customView.findViewById(R.id.protein_value_pop_up);
        final TextView mFatValuePoPup = (TextView) customView.findViewById(R.id.fat_value_pop_up);
        final TextView mCarbValuePop = (TextView) customView.findViewById(R.id.carbs_value_pop_up);
        mProteinValuePopUP.setText(String.valueOf(mDecimalFormat.format(mProteinPerPlate)));
        mFatValuePoPup.setText(String.valueOf(mDecimalFormat.format(mFatPerPlate)));
        mCarbValuePop.setText(String.valueOf(mDecimalFormat.format(mCarbPerPlate)));
        final TextView mSelectMealType = (TextView) customView.findViewById(R.id.select_meal_type);
        // Preselects the grid cell for the meal type from the tag: null maps to index 2, "Lunch"
        // to 1, and a value matching no entry of mMealTypeArray to -1.
        DietGridViewAdapter mDietAdapter = new DietGridViewAdapter(this, type);
        gridView.setAdapter(mDietAdapter);
        mDietAdapter.setIndexArray(getIndexOfMealType(mMealType));
        Button mSave = (Button) customView.findViewById(R.id.save);
        Button mCancel = (Button) customView.findViewById(R.id.cancel);
        // Also stores the unrounded per-serving calories in calorieOfRecipe for the text watcher;
        // e.g. 1234.9 kcal over yield 4 keeps 308.725 and shows 308.
        mCalorieValue.setText(String.valueOf((int) (calorieOfRecipe = mHits.getRecipe().getCalories() / mYield)));


        // Tapping a grid cell sets the meal type the save handler uses, overriding any type taken
        // from the tag.
        gridView.setOnItemClickListener(
                (a, v, index, id) -> {
                    mMealType = type[index];
                    mDietAdapter.setIndexArray(index);
                }
        );

        mNumberOfCups.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty text and a value of 0 leave the shown figures as they were.
                        // Otherwise each per-serving figure is multiplied by the count, e.g. 2
                        // servings of 300 kcal shows 600, and mHits' factor becomes count × 100 /
                        // total weight (2 × 100 / 400 = 0.5).
                        if (!mNumberOfCups.getText().toString().equals("")) {
                            try {
                                float cups = Float.parseFloat(mNumberOfCups.getText().toString());
                                if (cups != 0.0f) {
                                    float factor = (cups * 100) / mHits.getRecipe().getTotalWeight();
                                    mHits.setFactor(factor);
                                    mCalorieValue.setText(String.valueOf((int) (calorieOfRecipe * (cups))));
                                    mProteinValuePopUP.setText(String.valueOf(mDecimalFormat.format(mProteinPerPlate * cups)));
                                    mFatValuePoPup.setText(String.valueOf(mDecimalFormat.format(mFatPerPlate * cups)));
                                    mCarbValuePop.setText(String.valueOf(mDecimalFormat.format(mCarbPerPlate * cups)));
                                }
                            } catch (NumberFormatException nfe) {
                                CustomKeysAndValues customKeysAndValues = new CustomKeysAndValues.Builder()
                                        .putString("error", nfe.toString())
                                        .build();
                                FirebaseCrashlytics.getInstance()
                                        .setCustomKeys(customKeysAndValues);

                                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("AppNumberFormatException"));
                                nfe.printStackTrace();
                            }
                        }
                    }
                }
        );
        builder.setView(customView);
        final AlertDialog alertDialog = builder.create();
        // A transparent window background lets the custom layout's own shape and corners show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mSave.setOnClickListener(
                (v) -> {
                    // Saving needs a serving count and a meal type. A missing meal type shows the
                    // prompt, and an unparsable count shows a snackbar; in both cases the dialog
                    // stays open, and it is dismissed only after a presenter call.
                    if (!mNumberOfCups.getText().toString().equals("")) {
                        if (mMealType == null) {
                            mSelectMealType.setVisibility(View.VISIBLE);
                        } else {
                            try {
                                numberOfCupsValue = Float.parseFloat(mNumberOfCups.getText().toString());
                            } catch (NumberFormatException nfe) {
                                mSnackBarHandler.raiseSnackBar(getString(R.string.plz_add_valid_value), getString(R.string.ok));
                                return;
                            }
                            // The stored total weight becomes servings × 100, e.g. 1.5 servings
                            // gives 150, while the factor is reset to ratioFactor, replacing the
                            // one the text watcher set.
                            float finalValue = numberOfCupsValue * 100;

                            double generatedCalorie = mHits.getRecipe().getCalories();

                            RecipeResponseNew hitsObj = mHits.getRecipe();
                            hitsObj.setCalories(generatedCalorie);
                            hitsObj.setTotalWeight(finalValue);
                            mHits.setRecipe(hitsObj);
                            mHits.setFactor(ratioFactor);

                            // A "selected_day" extra means the meal goes into the diet plan: a new
                            // plan entry is built for that day with a diet type taken from the
                            // meal name. A meal name matching none of the four leaves the type
                            // unset.
                            if (getIntent().getStringExtra("selected_day") != null) {
                                DietAndExercisePlan dietAndExercisePlan = new DietAndExercisePlan();
                                mHits.setNumberplate(String.valueOf(numberOfCupsValue));
                                dietAndExercisePlan.setHints(mHits);
                                dietAndExercisePlan.setDayName(getIntent().getStringExtra("selected_day"));

                                if (mMealType.toLowerCase().contains("breakfast")) {
                                    dietAndExercisePlan.setDietType("breakfast_diet");
                                } else if (mMealType.toLowerCase().contains("lunch")) {
                                    dietAndExercisePlan.setDietType("lunch_diet");
                                } else if (mMealType.toLowerCase().contains("snacs") || mMealType.toLowerCase().contains("snacks")) {
                                    dietAndExercisePlan.setDietType("snacs_diet");
                                } else if (mMealType.toLowerCase().contains("dinner")) {
                                    dietAndExercisePlan.setDietType("dinner_diet");
                                }

                                // An entry opened from the plan is updated in place with the new
                                // type and serving count; otherwise the freshly built entry is
                                // added.
                                if (mIsDietViewed) {
                                    if (mMealType.toLowerCase().contains("breakfast")) {
                                        mDietAndExercisePlan.setDietType("breakfast_diet");
                                    } else if (mMealType.toLowerCase().contains("lunch")) {
                                        mDietAndExercisePlan.setDietType("lunch_diet");
                                    } else if (mMealType.toLowerCase().contains("snacs") || mMealType.toLowerCase().contains("snacks")) {
                                        mDietAndExercisePlan.setDietType("snacs_diet");
                                    } else if (mMealType.toLowerCase().contains("dinner")) {
                                        mDietAndExercisePlan.setDietType("dinner_diet");
                                    }
                                    mHits.setNumberplate(String.valueOf(numberOfCupsValue));
                                    mDietAndExercisePlan.setHints(mHits);
                                    mRecipeDetailPresenter.updateDataForDiet(mDietAndExercisePlan);

                                } else {
                                    mRecipeDetailPresenter.addFoodForDiet(dietAndExercisePlan);
                                }
                            } else if (mIsFoodViewed) {
                                mFoodDetail.setHits(mHits);
                                String arr[] = mTag.split("\\$");
                                if (mTag.contains("$")) {
                                    if (mMealType.equals("Snacks")) mMealType = "Snacs";
                                    mTag = arr[0] + "$" + mMealType;
                                    mFoodDetail.setDate(arr[0]);
                                } else {
                                    String date = mTag;
                                    mFoodDetail.setDate(date);
                                    mTag = date + "$" + "Breakfast";
                                }
                                // The date part must be in yyyy-MM-dd form; if it fails to parse,
                                // week and month are left unset and the update still goes ahead.
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                try {
                                    Date dateObj = df.parse(arr[0]);

                                    String week = CalendarUtils.findCurrentWeek(dateObj);
                                    String month = CalendarUtils.formatMonthYear(dateObj);

                                    mFoodDetail.setWeek(week);
                                    mFoodDetail.setMonth(month);
                                } catch (ParseException e) {
                                    e.printStackTrace();

                                }

                                mFoodDetail.setTag(mTag);
                                mFoodDetail.setNewdata(String.valueOf(numberOfCupsValue));

                                mRecipeDetailPresenter.update(mFoodDetail);

                            } else {
                                mRecipeDetailPresenter.saveFoodToDailyDataBase(createData());
                            }
                            alertDialog.dismiss();
                        }
                    } else {
                        mSnackBarHandler.raiseSnackBar(getString(R.string.plz_add_valid_value), getString(R.string.ok));
                    }
                }
        );
        mCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                }
        );
        alertDialog.show();
    }

    /**
     * Returns the grid index for a stored meal name. Null and "Snacs" both map to 2, exact matches
     * to their position in mMealTypeArray, and anything else, including "Snacks", to -1.
     */
    private int getIndexOfMealType(String mealType) {
        if(mealType == null || mealType.equals("Snacs"))
            return 2;
        for(int i = 0; i < mMealTypeArray.length; i++) {
            if(mealType.equals(mMealTypeArray[i]))
                return i;
        }
        return -1;
    }

    /**
     * Reuses this activity's own Intent with a new target class, so every extra it arrived with is
     * passed on to AllRecipeActivity along with the search query.
     */
    public void searchDiet(String q) {
        Intent mIntent = getIntent();
        mIntent.setClass(this, AllRecipeActivity.class);
        mIntent.putExtra("type_of_recipe", q);
        mIntent.putExtra("is_search_with_query", true);
        startActivity(mIntent);
    }

    /**
     * The delete menu appears only when the screen was opened for an existing diary item or
     * diet-plan entry, since only those can be deleted.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        if (mFoodDetail != null || mDietAndExercisePlan != null) {
            getMenuInflater().inflate(R.menu.menu_home, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_delete) {

            raiseDialogForDelete();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a confirm dialog. Delete removes the diet-plan entry when one was passed, otherwise
     * the diary item; with neither, it only closes the dialog.
     */
    private void raiseDialogForDelete() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.delete_food_dialog, null);
        Button delete = (Button) view.findViewById(R.id.delete);
        Button cancel = (Button) view.findViewById(R.id.no);

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        delete.setOnClickListener(
                view1 -> {
                    if (mDietAndExercisePlan != null) {
                        mRecipeDetailPresenter.deleteDataForDiet(
                                mDietAndExercisePlan
                        );
                    } else if (mFoodDetail != null) {
                        mRecipeDetailPresenter.delete(mFoodDetail);
                    }
                    dialog.dismiss();
                }
        );

        cancel.setOnClickListener(
                view12 -> dialog.dismiss()
        );

        dialog.show();
    }

    /**
     * Builds a new diary item from mHits, the tag's date and the chosen meal, rewriting mTag as
     * date$Meal. mTag must be non-null here, and numberOfCupsValue must already be parsed by the
     * save handler.
     */
    private FoodDetail createData() {
        FoodDetail foodDetail = new FoodDetail();
        foodDetail.setHits(mHits);
        // For a tag like "date$Lunch" with "Snacks" chosen, arr[0] is the date and the tag becomes
        // "date$Snacs"; a tag without "$" is all date and becomes date$Breakfast.
        String arr[] = mTag.split("\\$");
        if (mTag.contains("$")) {
            if (mMealType.equals("Snacks")) mMealType = "Snacs";

            mTag = arr[0] + "$" + mMealType;
            foodDetail.setDate(arr[0]);
        } else {
            String date = mTag;
            foodDetail.setDate(date);
            mTag = date + "$" + "Breakfast";
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateObj = df.parse(arr[0]);

            String week = CalendarUtils.findCurrentWeek(dateObj);
            String month = CalendarUtils.formatMonthYear(dateObj);
            foodDetail.setWeek(week);
            foodDetail.setMonth(month);
        } catch (ParseException e) {
            e.printStackTrace();

        }

        foodDetail.setTag(mTag);
        foodDetail.setNewdata(String.valueOf(numberOfCupsValue));
        return foodDetail;
    }

    @Override
    public void recipeAdded() {
        mSnackBarHandler.raiseSnackBar(getString(R.string.recipe_added_to_diary), getString(R.string.ok));
    }

    /**
     * Maps the presenter's result codes to messages: 1 added, 2 updated, 3 deleted, 10 bookmarked;
     * any other code shows nothing.
     */
    @Override
    public void message(int msg) {
        if (msg == 1) {
            mSnackBarHandler.raiseSnackBar(getString(R.string.food_added_to_diary), getString(R.string.ok));
        } else if (msg == 2) {
            mSnackBarHandler.raiseSnackBar(getString(R.string.food_updated), getString(R.string.ok));
        } else if (msg == 3) {
            mSnackBarHandler.raiseSnackBar(getString(R.string.food_deleted), getString(R.string.ok));
        } else if (msg == 10) {
            mSnackBarHandler.raiseSnackBar(getString(R.string.food_added_to_bookmarked), getString(R.string.ok));
        }
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            mProgressDialogHandler.showProgressDialog(this);
        } else {
            mProgressDialogHandler.dismissDialog();

        }
    }

    @Override
    public void updateDietLabels(List<String> data) {
        collapsibleCardIngredients.setDataForRecyclerView(data);
    }

    /**
     * Null health labels are ignored so the card keeps its current list, while diet and ingredient
     * labels are passed on as given.
     */
    @Override
    public void updateHealthLabels(List<String> data) {
        if (data != null)
            collapsibleCardHealth.setDataForRecyclerView(data);
    }

    @Override
    public void updateIngredLabels(List<String> data) {
        collapsibleCard.setDataForRecyclerView(data);
    }

    @Override
    public void recipeAddedToShoppingList() {
        mSnackBarHandler.raiseSnackBar("Recipe Added to grocery list","Ok");
    }

    /**
     * After a swap, opens the diet plan screen again with the plan settings saved in Prefs, so it
     * can rebuild the plan including the swapped recipe.
     */
    @Override
    public void recipeUpdated() {
        Intent intent = new Intent(this,HealthyDietPlanActivity.class);
        intent.putExtra("diet_type", Prefs.getDietPlanDiet(this));
        intent.putExtra("slected_goals_cal",Prefs.getDietPlanWeightLossGoal(this));
        intent.putExtra("selected_time_period",Prefs.getDietPlanDays(this));
        intent.putExtra("created_diet_of_plan",Prefs.getDietPlanStartingDate(this));
        intent.putExtra("health_type",Prefs.getDietPlanHealth(this));
        startActivity(intent);
    }
    /**
     * Wraps the base context so views inflated by this activity pass through ViewPump's inflation
     * interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Shows the unlock layout in a dialog; its unlock button opens the purchase screen, and the
     * dialog is not dismissed by that click.
     */
    private void raiseUnlockNowDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customView = LayoutInflater.from(this).inflate(R.layout.unlock_now,null);

        builder.setView(customView);
        AlertDialog dialog = builder.create();
        customView.findViewById(R.id.unlock).
                setOnClickListener(

                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(RecipeDetailForIdentifierActivity.this,BuyNowPageNonIndianActivity.class);
                                startActivity(intent);
                            }
                        }
                );

        dialog.show();
    }
}
