/*
 * Displays one recipe's details and lets the user record it as eaten, add it to a weekly diet
 * plan, bookmark it or add it to a shopping list. onCreate reads the recipe, hit and tag extras
 * and derives ratioFactor, which rescales every whole-recipe nutrient quantity for display and for
 * the per-serving macro fields. raiseAddToDaily opens a portion dialog whose save button picks one
 * of three storage routes by the intent extras. The injected RecipeDetailPresenter does the
 * storage work and reports back through the RecipeDetailView callbacks, which raise snackbars,
 * toggle progress and refresh the label cards.
 */
package com.jalrorex.healthydiet.activities;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleRegistry;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.MealGridViewAdapter;
import com.jalrorex.healthydiet.helpers.CollapsibleCard;
import com.jalrorex.healthydiet.helpers.CollapsibleCardForDiet;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.RecipeDetailPresenter;
import com.jalrorex.healthydiet.utils.CalendarUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import com.jalrorex.healthydiet.utils.StringCons;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Acts as the presenter's view, so setRecipeDetailView must run before any button can reach the
 * presenter.
 */
public class RecipeDetailActivity extends AppCompatActivity implements RecipeDetailPresenter.RecipeDetailView {

    @Inject
    RecipeDetailPresenter mRecipeDetailPresenter;

    @Inject
    ProgressDialogHandler mProgressDialogHandler;

    @Inject
    SnackBarHandler mSnackBarHandler;

    /**
     * Formats every nutrient figure to at most two decimals with the device locale's symbols.
     */
    private DecimalFormat mDecimalFormat;
    private NumberFormat mNumberFormat;
    private ViewGroup appBarLayout;
    private TextView mTitle;
    private TextView mPrepTimeTextView;
    private RelativeLayout mPrepTimeLayout;
    private TextView mBenefitLabel;
    private CardView mIngredCardView;
    private LinearLayout mRecipeDetailView;
    private ImageView mRecipeImage;
    private CollapsingToolbarLayout collapsibleToolbar;
    /**
     * Wraps the recipe that is shown; its factor and recipe are rewritten when a portion is saved.
     */
    private Hits mHits;
    private LinearLayout mProteinContainingLayout;
    private LinearLayout mCarbContainingLayout;
    private LinearLayout mHighCalorieContainingLayout;
    /**
     * Per-serving grams of fat, protein and carbs, that is whole-recipe grams times ratioFactor;
     * the add dialog multiplies them by the number of cups.
     */
    private float mFatPerPlate;
    private float mProteinPerPlate;
    private float mCarbPerPlate;
    private EditText mAmountInputField;
    private Spinner mMeasureSpinner;
    private DietAndExercisePlan mDietAndExercisePlan;
    private FoodDetail mFoodDetail;
    /**
     * True when the screen was opened from an existing diary entry, so saving updates mFoodDetail
     * instead of creating a new one.
     */
    private boolean mIsFoodViewed;

    /**
     * Grid positions in the add dialog index this array, and the save handler maps each entry to a
     * diet type by a lowercase substring match, so the spelling "Snacs" must match the "snacs"
     * check.
     */
    private String[] mMealTypeArray = {"Breakfast", "Lunch", "Snacs", "Dinner"};
    private String mMealType;


    private CollapsibleCardForDiet collapsibleCardIngredients,
            collapsibleCardHealth;
    private CollapsibleCard collapsibleCard;
    /**
     * Holds a date and a meal type joined by '$', for example "date$Lunch"; createData and the
     * diary update rebuild it with the chosen meal type.
     */
    private String mTag;

    private RecipeResponseNew mRecipeResponseNew;


    //variables regarding nutritions
    private TextView protien;
    private TextView suger;
    private TextView fat;
    private TextView carbs;
    private TextView fibor;
    private TextView fatSaturated,
            fatTrans,
            fatMono;
    /**
     * Calories per gram of the whole recipe, set when the add dialog opens and multiplied by 100
     * to show calories per cup.
     */
    private double calorieOfRecipe;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Calories per 100 g, truncated to an int, and used as the yardstick for the protein, carb and
     * fat highlight thresholds in updateUI.
     */
    private int mCalorieOfRecipe;
    private boolean mIsDietViewed = false;
    /**
     * Multiplier from whole-recipe nutrient quantities to one 100 g serving, unless the hit
     * already carries a stored factor.
     */
    private float ratioFactor;
    private TextView mCholesterolTextView;
    private TextView mCalciumTextView;
    private TextView mIronTextView;
    private TextView mSodiumTextView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks up its colours.
        setTheme(R.style.AppThemeBlue);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_detail);
        MyExceptionHandler.applyException(this);
        // Builds the toolbar and binds the header views, then reads the intent extras that decide
        // how nutrients are scaled and which save route applies.
        mNumberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitle = (TextView) findViewById(R.id.title);
        mIngredCardView = (CardView) findViewById(R.id.cardview);
        mRecipeDetailView = (LinearLayout) findViewById(R.id.recipe_detail_view);
        mPrepTimeTextView = (TextView) findViewById(R.id.prep_time);
        mPrepTimeLayout = (RelativeLayout) findViewById(R.id.prep_time_layout);
        mBenefitLabel = (TextView) findViewById(R.id.benefit_of_diet);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_content);
        // The snackbar handler is anchored to the coordinator here, before any presenter callback
        // or validation message can raise a snackbar.
        mSnackBarHandler.snackBarSetUp(coordinatorLayout);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        // With "#.##", 3.14159 renders as "3.14" and 2.0 as "2"; the locale symbols may make the
        // separator a comma.
        mDecimalFormat = new DecimalFormat("#.##", symbols);
        mRecipeResponseNew = (RecipeResponseNew) getIntent().getSerializableExtra("recipe");
        mHits = (Hits) getIntent().getSerializableExtra("hits");
        mTag = getIntent().getStringExtra("tag");
        // A missing tag, or a hit without a recipe response, closes the screen.
        if ((mHits != null && mRecipeResponseNew == null) || mTag == null) {
            finish();
        } else if (mHits != null && mHits.getRecipe() != null && mTag == null && mHits != null && mHits.getRecipe() == null) {
            finish();
        } else if (mTag == null && mHits != null) {
            ratioFactor = mHits.getFactor();
            // scale nutrients to a 100 g serving when no factor is stored
            if (ratioFactor == 0) {
                ratioFactor = 100 / mHits.getRecipe().getTotalWeight();
            }
        } else {

            if (mTag == null) {
                mTag = "Breakfast" + '$' + "df";
                mMealType = "Breakfast";
            } else {
                // The tag must contain a '$' here, because index 1 is read as the meal type;
                // "date$Lunch" gives "Lunch".
                String dates[] = mTag.split("\\$");
                mMealType = dates[1];
            }
            // A stored factor wins; otherwise the factor is 100 divided by total weight, so a 400
            // g recipe gives 0.25 and every nutrient is shown per 100 g.
            ratioFactor = mHits != null ? mHits.getFactor() : 0.0f;
            if (ratioFactor == 0) {
                ratioFactor = 100 / mHits.getRecipe().getTotalWeight();
            }

        }

        // A diet plan or food detail extra means an existing entry is open, which also enables the
        // delete menu.
        mDietAndExercisePlan = (DietAndExercisePlan) getIntent().getSerializableExtra("diet_exercise_plan");
        mFoodDetail = (FoodDetail) getIntent().getSerializableExtra("food_detail");
        mIsFoodViewed = getIntent().getBooleanExtra("is_food_viewed", false);
        mIsDietViewed = getIntent().getBooleanExtra("is_diet_viewed", false);
        supportPostponeEnterTransition();
        toolbar.setTitle("");
        // For diary or diet entries the title adds the portion in cups, at 100 g per cup, so a 250
        // g entry reads "Label(2.5 cup)".
        if (mIsFoodViewed || mIsDietViewed) {
            mTitle.setText(mRecipeResponseNew.getLabel() + "(" + mDecimalFormat.format(mHits.getRecipe().getTotalWeight() / 100) + " " + getString(R.string.cup) + ")");

        } else {
            mTitle.setText(mRecipeResponseNew.getLabel());

        }
        // Registers this activity as the presenter's view before the click listeners below can
        // call into it.
        mRecipeDetailPresenter.setRecipeDetailView(this);
        appBarLayout = (ViewGroup) findViewById(R.id.collapsing_toolbar);
        fat = (TextView) findViewById(R.id.total_fat);
        fatTrans = (TextView) findViewById(R.id.fat_trans);
        fatSaturated = (TextView) findViewById(R.id.fat_saturated);
        fatMono = (TextView) findViewById(R.id.fat_mono);
        suger = (TextView) findViewById(R.id.suger);
        protien = (TextView) findViewById(R.id.protein);
        fibor = (TextView) findViewById(R.id.fiber);
        carbs = (TextView) findViewById(R.id.carbs);
        mCholesterolTextView = (TextView) findViewById(R.id.cholestrol);
        mSodiumTextView = (TextView) findViewById(R.id.sodium);
        mCalciumTextView = (TextView) findViewById(R.id.calcium);
        mIronTextView = (TextView) findViewById(R.id.iron);
        mProteinContainingLayout = (LinearLayout) findViewById(R.id.protein_containing_layout);
        mCarbContainingLayout = (LinearLayout) findViewById(R.id.carb_containing_layout);
        mHighCalorieContainingLayout = (LinearLayout) findViewById(R.id.high_calorie_containing_layout);
        TextView calorie = (TextView) findViewById(R.id.calorie_amount);
        TextView totalWeight = (TextView) findViewById(R.id.weight_amount);

        collapsibleCard = (CollapsibleCard) findViewById(R.id.info);
        mRecipeImage = (ImageView) findViewById(R.id.backdrop);
        collapsibleCardIngredients = (CollapsibleCardForDiet) findViewById(R.id.ingredient);
        collapsibleCardIngredients.setVisibilityOfRecyclerView(true);
        collapsibleCardHealth = (CollapsibleCardForDiet) findViewById(R.id.health);
        // Diet labels, ingredient lines and health labels each go to their own collapsible card;
        // presenter callbacks can later replace them.
        collapsibleCardIngredients.setDataForRecyclerView(mRecipeResponseNew.getDietLabels());
        collapsibleCard.setDataForRecyclerView(mRecipeResponseNew.getIngredientLines());
        collapsibleCardHealth.setDataForRecyclerView(mRecipeResponseNew.getHealthLabels());
        collapsibleToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        findViewById(R.id.add).setOnClickListener((v) -> {
            raiseAddToDaily();
        });
        Button viewFullRecipe = (Button) findViewById(R.id.view_full_recipe);
        // A pro recipe turns the full-recipe button into a purchase link and hides the favourite
        // and add buttons.
        boolean isPro = getIntent().getBooleanExtra("is_pro_recipe", false);
        if (isPro) {
            viewFullRecipe.setText(getString(R.string.buy_to_unlock));
            findViewById(R.id.add_to_favorite).setVisibility(View.GONE);
            findViewById(R.id.add).setVisibility(View.GONE);
        }
        // Pro recipes open the purchase screen; others open the recipe URL in a custom tab.
        viewFullRecipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPro) {
                    Intent intent = new Intent(getApplicationContext(), BuyNowPageNonIndianActivity.class);
                    startActivity(intent);

                } else {
                    openChromeCustomTab(RecipeDetailActivity.this, mRecipeResponseNew.getUrl());
                }
            }
        });
        // The save and favourite buttons both hand the same hit to saveRecipe on the UI thread.
        findViewById(R.id.save_recipe).setOnClickListener(view -> {
            runOnUiThread(() -> {
                mRecipeDetailPresenter.saveRecipe(mHits);
            });

        });

        toolbar.setNavigationOnClickListener((v) -> {
            finish();
        });
        findViewById(R.id.add_to_favorite).setOnClickListener((v) -> {
            runOnUiThread(() -> {
                mRecipeDetailPresenter.saveRecipe(mHits);
            });

        });
        findViewById(R.id.add_to_favorite).setVisibility(View.VISIBLE);
        findViewById(R.id.add_to_shoppinglist).setVisibility(View.VISIBLE);
        // The whole hit goes to the shopping list; recipeAddedToShoppingList is the callback.
        findViewById(R.id.add_to_shoppinglist).setOnClickListener(v -> mRecipeDetailPresenter.setRecipeToShoppingList(mHits));
        // Calories are truncated to an int before scaling: 520 kcal over 400 g gives 520 * 100 /
        // 400 = 130 per 100 g.
        mCalorieOfRecipe = (int) ((int) (mHits.getRecipe().getCalories()) * 100 / mHits.getRecipe().getTotalWeight());
        calorie.setText(String.valueOf(mCalorieOfRecipe) + " " + getString(R.string.calories));
        totalWeight.setText(String.valueOf((int) mHits.getRecipe().getTotalWeight()) + " " + getString(R.string.grams));
        // The image path is built from the part of the recipe URI after '#'. A URI without '#'
        // throws ArrayIndexOutOfBoundsException here.
        String imagePath = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/"
                + mRecipeResponseNew.getUri().split("#")[1]
                + ".jpg?alt=media";
        System.out.println("image url is  " + imagePath);
        Glide.with(getApplicationContext())
                .load(imagePath)
                .into(mRecipeImage);
        // updateUI depends on mCalorieOfRecipe and ratioFactor, so it must run after both are set.
        updateUI(mHits.getRecipe());
        // The diet-benefit section is hidden for users whose goal is to keep or gain weight.
        if (Prefs.getWeightLossType(RecipeDetailActivity.this).equals("maintain_weight")
                || Prefs.getWeightLossType(RecipeDetailActivity.this).equals("gain_weight")) {
            findViewById(R.id.benefit_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Walks the view tree depth-first and sets the enabled flag on every descendant, not just
     * direct children.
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
     * Reveals the view with a circle growing from its centre. The radius is the half-diagonal, so
     * a 200x100 view gives cx 100, cy 50 and a radius of about 111.8, which reaches the corners.
     */
    private void createCustomRevealWholeView(View myCustomView) {

        // get the center for the clipping circle
        int cx = myCustomView.getWidth() / 2;
        int cy = myCustomView.getHeight() / 2;

        // get the final radius for the clipping circle
        float finalRadius = (float) Math.hypot(cx, cy);

        // create the animator for this view (the start radius is zero)
        Animator anim = ViewAnimationUtils.createCircularReveal(myCustomView, cx, cy, 0, finalRadius);

        myCustomView.setVisibility(View.VISIBLE);
        anim.start();
    }

    /**
     * Fills each nutrient cell with its whole-recipe quantity times ratioFactor plus its unit, or
     * "-" when the nutrient is absent. It also decides the three benefit highlights and stores the
     * per-serving macros for the add dialog.
     */
    private void updateUI(RecipeResponseNew recipeResponseNew) {
        recipeResponseNew.getTotalWeight();
        if (null != recipeResponseNew.getTotalNutrients().getFatTrans()) {
            String perPlate = recipeResponseNew.getTotalNutrients().getFatTrans().getUnit();
            double value = recipeResponseNew.getTotalNutrients().getFatTrans().getQuantity();
            fatTrans.setText(mDecimalFormat.format(value * ratioFactor) + " " + perPlate);
            fatTrans.setBackgroundColor(Color.TRANSPARENT);
            fatTrans.setTextColor(Color.BLACK);
        } else {
            fatTrans.setText("-");
            fatTrans.setBackgroundColor(Color.TRANSPARENT);
            fatTrans.setTextColor(Color.BLACK);
        }

        if (null != recipeResponseNew.getTotalNutrients().getFatSaturated()) {
            String perPlate = recipeResponseNew.getTotalNutrients().getFatSaturated().getUnit();
            double value = recipeResponseNew.getTotalNutrients().getFatSaturated().getQuantity();
            fatSaturated.setText(mDecimalFormat.format(value * ratioFactor) + " " + perPlate);
            fatSaturated.setBackgroundColor(Color.TRANSPARENT);
            fatSaturated.setTextColor(Color.BLACK);
        } else {
            fatSaturated.setText("-");
            fatSaturated.setBackgroundColor(Color.TRANSPARENT);
            fatSaturated.setTextColor(Color.BLACK);
        }
        if (null != recipeResponseNew.getTotalNutrients().getFatMonoSaturtated()) {
            String perPlate = recipeResponseNew.getTotalNutrients().getFatMonoSaturtated().getUnit();
            double value = recipeResponseNew.getTotalNutrients().getFatMonoSaturtated().getQuantity();
            fatMono.setText(mDecimalFormat.format(value * ratioFactor) + " " + perPlate);
            fatMono.setBackgroundColor(Color.TRANSPARENT);
            fatMono.setTextColor(Color.BLACK);
        } else {
            fatMono.setText("-");
            fatMono.setBackgroundColor(Color.TRANSPARENT);
            fatMono.setTextColor(Color.BLACK);
        }
        if (null != recipeResponseNew.getTotalNutrients().getSugar()) {
            String perPlate = recipeResponseNew.getTotalNutrients().getSugar().getUnit();
            double value = recipeResponseNew.getTotalNutrients().getSugar().getQuantity();
            suger.setText(mDecimalFormat.format(value * ratioFactor) + " " + perPlate);
            suger.setBackgroundColor(Color.TRANSPARENT);
            suger.setTextColor(Color.BLACK);
        } else {
            suger.setText("-");
            suger.setBackgroundColor(Color.TRANSPARENT);
            suger.setTextColor(Color.BLACK);
        }
        // Protein is truncated to whole grams before scaling and is left untouched when absent,
        // unlike the cells that show "-".
        if (null != recipeResponseNew.getTotalNutrients().getProtien()) {
            int protienValueInGram = (int) recipeResponseNew.getTotalNutrients().getProtien().getQuantity();
            // Protein calories, at 4 kcal per gram, are compared with a third of mCalorieOfRecipe
            // using integer division. For example, 60 g * 4 * 0.25 = 60 is greater than 130 / 3 =
            // 43, so the protein highlight shows.
            if (protienValueInGram * 4 * ratioFactor > mCalorieOfRecipe / 3) {
                mProteinContainingLayout.setVisibility(View.VISIBLE);
            } else {
                mProteinContainingLayout.setVisibility(View.GONE);
            }
            mProteinPerPlate = protienValueInGram;
            // Keeps the scaled per-serving grams for the add dialog; the assignment above is
            // overwritten.
            mProteinPerPlate = protienValueInGram * ratioFactor;
            protien.setText(mDecimalFormat.format(protienValueInGram * ratioFactor) + " " + getString(R.string.grams));
        }

        if (null != recipeResponseNew.getTotalNutrients().getFiber()) {
            String perPlate = recipeResponseNew.getTotalNutrients().getFiber().getUnit();
            double value = recipeResponseNew.getTotalNutrients().getFiber().getQuantity();
            fibor.setText(mDecimalFormat.format(value * ratioFactor) + " " + perPlate);
            fibor.setBackgroundColor(Color.TRANSPARENT);
            fibor.setTextColor(Color.BLACK);
        } else {
            fibor.setText("-");
            fibor.setBackgroundColor(Color.TRANSPARENT);
            fibor.setTextColor(Color.BLACK);
        }

        if (recipeResponseNew.getTotalNutrients() != null) {
            if (null != recipeResponseNew.getTotalNutrients().getCholesterol()) {
                String perPlate = recipeResponseNew.getTotalNutrients().getCholesterol().getUnit();
                double value = recipeResponseNew.getTotalNutrients().getCholesterol().getQuantity();
                mCholesterolTextView.setText(mDecimalFormat.format(value * ratioFactor) + " " + perPlate);
                mCholesterolTextView.setBackgroundColor(Color.TRANSPARENT);
                mCholesterolTextView.setTextColor(Color.BLACK);
            } else {
                mCholesterolTextView.setText("-");
                mCholesterolTextView.setBackgroundColor(Color.TRANSPARENT);
                mCholesterolTextView.setTextColor(Color.BLACK);
            }
        } else {
            mCholesterolTextView.setText("-");
            mCholesterolTextView.setBackgroundColor(Color.TRANSPARENT);
            mCholesterolTextView.setTextColor(Color.BLACK);
        }

        if (recipeResponseNew.getTotalNutrients() != null) {
            if (null != recipeResponseNew.getTotalNutrients().getSodium()) {
                String perPlate = recipeResponseNew.getTotalNutrients().getSodium().getUnit();
                double value = recipeResponseNew.getTotalNutrients().getSodium().getQuantity();
                mSodiumTextView.setText(mDecimalFormat.format(value * ratioFactor) + " " + perPlate);
                mSodiumTextView.setBackgroundColor(Color.TRANSPARENT);
                mSodiumTextView.setTextColor(Color.BLACK);
            } else {
                // Sodium, calcium and iron show the "pro" string, not "-", when the nutrient is
                // missing from a present nutrient set.
                mSodiumTextView.setText(getString(R.string.pro));
            }
        } else {
            mSodiumTextView.setText("-");
            mSodiumTextView.setBackgroundColor(Color.TRANSPARENT);
            mSodiumTextView.setTextColor(Color.BLACK);
        }


        if (recipeResponseNew.getTotalNutrients() != null) {
            if (null != recipeResponseNew.getTotalNutrients().getCalcium()) {
                String perPlate = recipeResponseNew.getTotalNutrients().getCalcium().getUnit();
                double value = recipeResponseNew.getTotalNutrients().getCalcium().getQuantity();
                mCalciumTextView.setText(mDecimalFormat.format(value * ratioFactor) + " " + perPlate);
                mCalciumTextView.setBackgroundColor(Color.TRANSPARENT);
                mCalciumTextView.setTextColor(Color.BLACK);
            } else {
                mCalciumTextView.setText(getString(R.string.pro));
            }
        } else {
            mCalciumTextView.setText("-");
            mCalciumTextView.setBackgroundColor(Color.TRANSPARENT);
            mCalciumTextView.setTextColor(Color.BLACK);
        }

        if (recipeResponseNew.getTotalNutrients() != null) {
            if (null != recipeResponseNew.getTotalNutrients().getIron()) {
                String perPlate = recipeResponseNew.getTotalNutrients().getIron().getUnit();
                double value = recipeResponseNew.getTotalNutrients().getIron().getQuantity();
                mIronTextView.setText(mDecimalFormat.format(value * ratioFactor) + " " + perPlate);
                mIronTextView.setBackgroundColor(Color.TRANSPARENT);
                mIronTextView.setTextColor(Color.BLACK);
            } else {
                mIronTextView.setText(getString(R.string.pro));
            }
        } else {
            mIronTextView.setText("-");
            mIronTextView.setBackgroundColor(Color.TRANSPARENT);
            mIronTextView.setTextColor(Color.BLACK);
        }

        if (null != recipeResponseNew.getTotalNutrients().getCarbs()) {
            int carbsValueInGram = (int) recipeResponseNew.getTotalNutrients().getCarbs().getQuantity();
            // The low-carb highlight shows when carb calories (4 kcal per gram, scaled) fall below
            // a quarter of mCalorieOfRecipe, and it also reveals the benefit label.
            if (carbsValueInGram * ratioFactor * 4 < mCalorieOfRecipe / 4) {
                mCarbContainingLayout.setVisibility(View.VISIBLE);
                mBenefitLabel.setVisibility(View.VISIBLE);
            } else {
                mCarbContainingLayout.setVisibility(View.GONE);
            }
            mCarbPerPlate = carbsValueInGram;
            mCarbPerPlate = carbsValueInGram * ratioFactor;
            carbs.setText(mDecimalFormat.format(carbsValueInGram * ratioFactor) + " " + getString(R.string.grams));
        }
        if (null != recipeResponseNew.getTotalNutrients().getFat()) {
            int fatValueInGram = (int) recipeResponseNew.getTotalNutrients().getFat().getQuantity();
            // The low-fat highlight uses 9 kcal per gram against a sixth of mCalorieOfRecipe. For
            // example, 10 g * 9 * 0.25 = 22.5 is not below 130 / 6 = 21, so it stays hidden.
            if (fatValueInGram * 9 * ratioFactor < mCalorieOfRecipe / 6) {
                mHighCalorieContainingLayout.setVisibility(View.VISIBLE);
                mBenefitLabel.setVisibility(View.VISIBLE);
            } else {
                mHighCalorieContainingLayout.setVisibility(View.GONE);
            }
            mFatPerPlate = fatValueInGram;
            mFatPerPlate = fatValueInGram * ratioFactor;
            fat.setText(mDecimalFormat.format(fatValueInGram * ratioFactor) + " " + getString(R.string.grams));
        }
        // A total time of zero hides the prep-time row; otherwise minutes are truncated to an int.
        if (recipeResponseNew.getTotalTime() == 0) {
            mPrepTimeLayout.setVisibility(View.GONE);
        } else {
            mPrepTimeTextView.setText((String.valueOf((int) recipeResponseNew.getTotalTime()) + " Mins"));
        }
    }

    /**
     * Opens the URL in a Custom Tab with the orange_dark toolbar colour. The URL is parsed as
     * given, with no check.
     */
    public void openChromeCustomTab(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        int colorInt = context.getResources().getColor(R.color.orange_dark);
        builder.setToolbarColor(colorInt);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

    /**
     * Only on API 21 and up, and only when the background is a RippleDrawable: forces the pressed
     * state, then reloads the recipe image through Glide 300 ms later.
     */
    private void createRippleEffect(View view) {
        Drawable background = view.getBackground();
        if (Build.VERSION.SDK_INT >= 21 && background instanceof RippleDrawable) {
            RippleDrawable rippleDrawable = (RippleDrawable) background;
            rippleDrawable.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                Glide.with(this)
                        .load(mRecipeResponseNew.getImage())
                        .into(mRecipeImage);
            }, 300);

        }
    }

    /**
     * Builds the non-cancellable portion dialog. Typing a cup count rescales the previewed
     * calories and macros, and saving writes the portion through one of three presenter routes.
     */
    private void raiseAddToDaily() {

        Button saveButton;
        Button cancelButton;
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewGroup viewGroup = null;
        // With a null root the dialog layout is inflated without parent layout params; the
        // AlertDialog supplies its own container.
        View view = inflater.inflate(R.layout.add_to_daily_cup, viewGroup);
        EditText numberOfCups = (EditText) view.findViewById(R.id.number_of_cups);
        TextView calorieValue = (TextView) view.findViewById(R.id.calorie_value);
        GridView dietTypeGrid = (GridView) view.findViewById(R.id.diet_type_listview);
        TextView proteinValuePopUp = (TextView) view.findViewById(R.id.protein_value_pop_up);
        TextView fatValuePopUp = (TextView) view.findViewById(R.id.fat_value_pop_up);
        TextView carbsValuePopUop = (TextView) view.findViewById(R.id.carbs_value_pop_up);
        // The dialog opens showing the per-serving macros for one cup, before any input.
        proteinValuePopUp.setText(String.valueOf(mDecimalFormat.format(mProteinPerPlate)));
        fatValuePopUp.setText(String.valueOf(mDecimalFormat.format(mFatPerPlate)));
        carbsValuePopUop.setText(String.valueOf(mDecimalFormat.format(mCarbPerPlate)));
        TextView selectMealType = (TextView) view.findViewById(R.id.select_meal_type);
        MealGridViewAdapter adapter = new MealGridViewAdapter(this, mMealTypeArray);
        dietTypeGrid.setAdapter(adapter);
        // Preselects the cell matching the current meal type; -1 is passed when no meal type is
        // known.
        adapter.setIndexArray(getIndexOfMealType(mMealType));
        saveButton = (Button) view.findViewById(R.id.save);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        // Calories per gram; multiplied by 100 it shows the calories for one 100 g cup.
        calorieOfRecipe = mHits.getRecipe().getCalories() / mHits.getRecipe().getTotalWeight();

        calorieValue.setText(String.valueOf((int) (calorieOfRecipe * 100)));
        // Tapping a cell sets the meal type the save handler maps to a diet type.
        dietTypeGrid.setOnItemClickListener((parent, view1, position, id) -> {
            mMealType = mMealTypeArray[position];
            adapter.setIndexArray(position);
        });
        numberOfCups.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                float mNumberOfCups;
                // Empty input and a zero count leave the preview unchanged.
                if (!numberOfCups.getText().toString().equals("")) {
                    try {
                        mNumberOfCups = Float.parseFloat(StringCons.getValueInFormat(numberOfCups.getText().toString()));
                        if (mNumberOfCups != 0) {
                            // The factor is grams eaten over recipe weight: 2 cups of a 400 g
                            // recipe gives 200 / 400 = 0.5.
                            float factor = (100 * mNumberOfCups) / mHits.getRecipe().getTotalWeight();
                            mHits.setFactor(factor);
                            calorieValue.setText(String.valueOf((int) (calorieOfRecipe * 100 * mNumberOfCups)));
                            proteinValuePopUp.setText((String.valueOf(mDecimalFormat.format(mProteinPerPlate * mNumberOfCups))));
                            fatValuePopUp.setText((String.valueOf(mDecimalFormat.format(mFatPerPlate * mNumberOfCups))));
                            carbsValuePopUop.setText((String.valueOf(mDecimalFormat.format(mCarbPerPlate * mNumberOfCups))));
                        }
                    } catch (NumberFormatException e) {
                        // Unparseable input is reported to Crashlytics with the exception text as
                        // a custom key, and the preview keeps its last values.
                        CustomKeysAndValues customKeysAndValues =
                                new CustomKeysAndValues.Builder()
                                        .putString("error", e.toString())
                                        .build();
                        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
                        firebaseCrashlytics.setCustomKeys(customKeysAndValues);
                        firebaseCrashlytics.recordException(new RuntimeException("AppNumberFormatException"));
                        e.printStackTrace();
                    }
                }
            }
        });
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        // The transparent window background lets the inflated layout's own background show as the
        // dialog shape.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        saveButton.setOnClickListener((v) -> {
            // Empty input raises a snackbar. A missing meal type only reveals the select prompt
            // and keeps the dialog open.
            if (!numberOfCups.getText().toString().equals("")) {
                if (mMealType == null) {
                    selectMealType.setVisibility(View.VISIBLE);
                } else {
                    Float addedCalorie;
                    try {
                        // 100 times the cup count, used below as the portion weight in grams. A
                        // parse failure shows a snackbar and keeps the dialog open.
                        addedCalorie = 100 * Float.parseFloat(StringCons.getValueInFormat(numberOfCups.getText().toString()));
                    } catch (NumberFormatException e) {
                        mSnackBarHandler.raiseSnackBar(getString(R.string.plz_add_valid_value), getString(R.string.ok));
                        return;
                    }
                    // Portion calories are calories per gram times portion grams: a 520 kcal, 400
                    // g recipe at 1.5 cups gives 1.3 * 150 = 195 kcal.
                    double caloriePerWeight = mHits.getRecipe().getCalories() / mHits.getRecipe().getTotalWeight();
                    double updateCalorie = caloriePerWeight * addedCalorie;
                    // The shared recipe object is changed in place to hold the portion's calories
                    // and weight. The hit's factor is then reset to ratioFactor, replacing the
                    // factor the text watcher stored.
                    RecipeResponseNew recipeResponseNew = mHits.getRecipe();
                    recipeResponseNew.setCalories(updateCalorie);
                    recipeResponseNew.setTotalWeight(addedCalorie);
                    mHits.setRecipe(recipeResponseNew);
                    mHits.setFactor(ratioFactor);

                    // A selected_day extra routes the portion to the weekly diet plan. It updates
                    // the opened plan entry when mIsDietViewed is set, and otherwise adds a new
                    // one keyed by day and diet type.
                    if (getIntent().getStringExtra("selected_day") != null) {
                        DietAndExercisePlan dietAndExercisePlan = new DietAndExercisePlan();
                        dietAndExercisePlan.setHints(mHits);
                        dietAndExercisePlan.setDayName(getIntent().getStringExtra("selected_day"));
                        // Meal types map to diet keys by lowercase substring match; a meal type
                        // matching none leaves the diet type unset.
                        if (mMealType.toLowerCase().contains("breakfast")) {
                            dietAndExercisePlan.setDietType("breakfast_diet");
                        } else if (mMealType.toLowerCase().contains("lunch")) {
                            dietAndExercisePlan.setDietType("lunch_diet");
                        } else if (mMealType.toLowerCase().contains("snacs")) {
                            dietAndExercisePlan.setDietType("snacs_diet");
                        } else if (mMealType.toLowerCase().contains("dinner")) {
                            dietAndExercisePlan.setDietType("dinner_diet");
                        }
                        if (mIsDietViewed) {
                            if (mMealType.toLowerCase().contains("breakfast")) {
                                mDietAndExercisePlan.setDietType("breakfast_diet");
                            } else if (mMealType.toLowerCase().contains("lunch")) {
                                mDietAndExercisePlan.setDietType("lunch_diet");
                            } else if (mMealType.toLowerCase().contains("snacs")) {
                                mDietAndExercisePlan.setDietType("snacs_diet");
                            } else if (mMealType.toLowerCase().contains("dinner")) {
                                mDietAndExercisePlan.setDietType("dinner_diet");
                            }
                            mDietAndExercisePlan.setHints(mHits);
                            mRecipeDetailPresenter.updateDataForDiet(mDietAndExercisePlan);
                        } else {
                            mRecipeDetailPresenter.addFoodForDiet(dietAndExercisePlan);
                        }
                    } else if (mIsFoodViewed) {
                        mFoodDetail.setHits(mHits);
                        // Rebuilds the tag with the chosen meal type when it already holds
                        // "date$meal". A tag without '$' is taken as the bare date and gets
                        // "$Breakfast".
                        String dates[] = mTag.split("\\$");
                        if (mTag.contains("$")) {
                            mTag = dates[0] + '$' + mMealType;
                            mFoodDetail.setDate(dates[0]);
                        } else {
                            mFoodDetail.setDate(mTag);
                            mTag = mTag + "$Breakfast";
                        }
                        // The date part is parsed as yyyy-MM-dd to derive the week and month
                        // fields. On a parse failure those fields stay unset and the update still
                        // goes ahead.
                        SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyy-MM-dd");
                        Date date;
                        try {
                            date = simpleFormatter.parse(dates[0]);
                            String week = CalendarUtils.findCurrentWeek(date);
                            String month = CalendarUtils.formatMonthYear(date);
                            mFoodDetail.setWeek(week);
                            mFoodDetail.setMonth(month);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        mFoodDetail.setTag(mTag);
                        mRecipeDetailPresenter.update(mFoodDetail);

                    } else {
                        // With no day and no diary entry open, a new diary entry is built from the
                        // tag.
                        mRecipeDetailPresenter.saveFoodToDailyDataBase(createData());
                    }
                    // The dialog closes only after a save route ran; the validation failures above
                    // leave it open.
                    alertDialog.dismiss();
                }
            } else {
                mSnackBarHandler.raiseSnackBar(getString(R.string.plz_add_valid_value), getString(R.string.ok));
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();


    }

    /**
     * Returns the position of the meal type in mMealTypeArray by exact, case-sensitive match, or
     * -1 for null or unknown values.
     */
    private int getIndexOfMealType(String mealType) {
        if (null != mealType) {
            for (int i = 0; i < mMealTypeArray.length; i++) {
                if (mealType.equals(mMealTypeArray[i])) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Reuses this activity's intent, so its existing extras travel on to AllRecipeActivity
     * together with the search flags.
     */
    public void searchDiet(String searchString) {
        Intent intent = getIntent();
        intent.setClass(this, AllRecipeActivity.class);
        intent.putExtra("type_of_recipe", searchString);
        intent.putExtra("is_search_with_query", true);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete menu is inflated only when an existing diary entry or diet plan entry was
        // passed in.
        if (mFoodDetail != null || mDietAndExercisePlan != null) {
            getMenuInflater().inflate(R.menu.menu_home, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_delete) {
            raiseDialogForDelete();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for confirmation, then deletes the diet plan entry if one was passed in, otherwise the
     * food detail.
     */
    private void raiseDialogForDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewGroup viewGroup = null;
        View view = inflater.inflate(R.layout.delete_food_dialog, viewGroup);
        builder.setView(view);
        Button delete = (Button) view.findViewById(R.id.delete);
        Button no = (Button) view.findViewById(R.id.no);
        AlertDialog alert = builder.create();
        delete.setOnClickListener((view1) -> {
            if (mDietAndExercisePlan != null) {
                mRecipeDetailPresenter.deleteDataForDiet(mDietAndExercisePlan);
            } else if (mFoodDetail != null) {
                mRecipeDetailPresenter.delete(mFoodDetail);
            }
            alert.dismiss();
        });
        no.setOnClickListener((view1) -> {
            alert.dismiss();
        });

        alert.show();
    }


    /**
     * Builds a new diary entry for the hit, rewriting mTag as "date$mealType". When the tag has no
     * '$' it treats the tag as the date and appends "$Breakfast". Week and month come from the
     * date part parsed as yyyy-MM-dd.
     */
    private FoodDetail createData() {
        FoodDetail foodDetail = new FoodDetail();
        foodDetail.setHits(mHits);
        String dates[] = mTag.split("\\$");
        if (mTag.contains("$")) {
            mTag = dates[0] + '$' + mMealType;
            foodDetail.setDate(dates[0]);
        } else {
            foodDetail.setDate(mTag);
            mTag = mTag + "$Breakfast";

        }
        SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = simpleFormatter.parse(dates[0]);
            String week = CalendarUtils.findCurrentWeek(date);
            String month = CalendarUtils.formatMonthYear(date);
            foodDetail.setWeek(week);
            foodDetail.setMonth(month);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        foodDetail.setTag(mTag);
        return foodDetail;
    }

    @Override
    public void recipeAddedToShoppingList() {

    }

    @Override
    public void recipeAdded() {
        mSnackBarHandler.raiseSnackBar(getString(R.string.recipe_added_to_diary), getString(R.string.ok));
    }

    @Override
    public void message(int message) {
        // Presenter result codes: 1 added, 2 updated, 3 deleted, 10 bookmarked. Any other code
        // shows nothing.
        if (message == 1) {
            mSnackBarHandler.raiseSnackBar(getString(R.string.food_added_to_diary), getString(R.string.ok));
        } else if (message == 2) {
            mSnackBarHandler.raiseSnackBar(getString(R.string.food_updated), getString(R.string.ok));
        } else if (message == 3) {
            mSnackBarHandler.raiseSnackBar(getString(R.string.food_deleted), getString(R.string.ok));
        } else if (message == 10) {
            mSnackBarHandler.raiseSnackBar(getString(R.string.food_added_to_bookmarked), getString(R.string.ok));
        }
    }

    @Override
    public void showProgress(boolean isNeeded) {
        // Shows or dismisses the shared progress dialog as the presenter asks.
        if (isNeeded) {
            mProgressDialogHandler.showProgressDialog(RecipeDetailActivity.this);
        } else {
            mProgressDialogHandler.dismissDialog();
        }
    }

    @Override
    public void updateDietLabels(List<String> ingredientLines) {
        collapsibleCardIngredients.setDataForRecyclerView(ingredientLines);
    }

    @Override
    public void updateHealthLabels(List<String> healthLabels) {
        // A null list leaves the health card unchanged, while the other label callbacks pass their
        // list straight through.
        if (healthLabels != null) {
            collapsibleCardHealth.setDataForRecyclerView(healthLabels);
        }
    }

    @Override
    public void updateIngredLabels(List<String> ingredientLines) {
        collapsibleCard.setDataForRecyclerView(ingredientLines);
    }

    /**
     * Wraps the base context with ViewPump so it can intercept view inflation for this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
