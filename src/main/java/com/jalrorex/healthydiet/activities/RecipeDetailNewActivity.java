/*
 * Shows one recipe's details, building the whole screen once in onCreate from intent extras. The
 * "recipe" extra supplies the title, image, steps, ingredients and health labels. The recipe
 * inside the "hits" extra supplies totals that are divided by the yield into per-serving calories,
 * grams, macro percentages and an ordered nutrient list. The image is loaded through Glide from a
 * storage URL derived from the recipe URI, falling back to the recipe's own image links. A share
 * button re-downloads that image and sends it with text, and a menu delete action opens a
 * confirmation dialog. The activity acts as the presenter's view, and the public fields set in
 * onCreate stay readable by the listeners it hands itself to.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.os.BundleCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.IngredientAdapter;
import com.jalrorex.healthydiet.adapters.MacroProgressAdapter;
import com.jalrorex.healthydiet.adapters.NutrientDetailAdapter;
import com.jalrorex.healthydiet.adapters.StepsAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.SnackbarHelper;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.RecipePresenter;
import com.jalrorex.healthydiet.utils.ServiceLocator;
import app.nutrition.MacroEntry;
import app.nutrition.NutrientEntry;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import ui.listeners.DispatchingClickListener;
import ui.listeners.MultiClickListener;
import app.click.ClickRouter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class RecipeDetailNewActivity extends AppCompatActivity implements RecipePresenter.RecipeView {
    public SnackbarHelper dialogHelper;

    public static final int defaultFlag = 0;
    public RecipePresenter presenter;
    public RecipeResponseNew recipe;
    public Hits hits;
    public float factor;
    public String tag;
    public double amount;
    public String mealTag;
    public TextView kcalPercentView, carbsPercentView, proteinPercentView, fatPercentView, ingredientsPerServingView;
    public TextView fatView, carbsView, prepTimeView, weightView, titleView, proteinView, macrosLabel;
    public DietAndExercisePlan dietPlan;
    public FoodDetail foodDetail;
    public float yieldCount;
    public float servingQuantity;
    public RecyclerView nutrientRecycler, instructionRecycler, ingredientRecycler;
    public ImageView recipeImage;
    public boolean foodViewed;
    public int calories;
    public float carbsGrams, proteinGrams, fatGrams;
    public RelativeLayout prepTimeLayout;
    public RelativeLayout servingLayout;
    public DecimalFormat decimalFormat;
    public String[] mealTypes = {"Breakfast", "Lunch", "Snacs", "Dinner"};
    public boolean dietViewed = false;
    public List<String> healthLabels = new ArrayList();
    public String imageUrl = "";

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));

    }

    /**
     * Maps a status code to a snackbar message: 1 added, 2 updated, 3 deleted, 10 bookmarked; any
     * other code shows nothing. It relies on dialogHelper.rootLayout, which onCreate sets, so it
     * must not run before onCreate.
     */
    public void showStatusDialog(int i) {
        if (i == 1) {
            dialogHelper.showSnackbar(getString(R.string.food_added_to_diary), getString(R.string.ok));
        } else if (i == 2) {
            dialogHelper.showSnackbar(getString(R.string.food_updated), getString(R.string.ok));
        } else if (i == 3) {
            dialogHelper.showSnackbar(getString(R.string.food_deleted), getString(R.string.ok));
        } else if (i == 10) {
            dialogHelper.showSnackbar(getString(R.string.food_added_to_bookmarked), getString(R.string.ok));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView inflates the layout, or the views would be
        // styled with the manifest theme.
        setTheme(R.style.AppThemeBlue);
        // 1 is the portrait orientation constant, so the screen stays in portrait.
        setRequestedOrientation(1);
        setContentView(R.layout.activity_detail_new);
        getWindow().setStatusBarColor(getResources().getColor(R.color.pink_dark));
        dialogHelper = new SnackbarHelper();

        presenter = new RecipePresenter(ServiceLocator.getAppDatabase(getApplicationContext()));
        ErrorReporter.installUncaughtHandler(this);
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar title stays empty because the recipe name is shown in titleView instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only because setSupportActionBar ran on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        titleView = findViewById(R.id.title);
        CardView searchBox = findViewById(R.id.cardview);
        LinearLayout calorieLinearLayout = findViewById(R.id.recipe_detail_view);
        prepTimeView = findViewById(R.id.prep_time);
        prepTimeLayout = findViewById(R.id.prep_time_layout);
        TextView servingLabel = findViewById(R.id.nutrition_per_serving);
        macrosLabel = findViewById(R.id.macros_per_serving);
        servingLayout = findViewById(R.id.serving_layout_per_gram);
        macrosLabel.setText("Nutrients Per Serving ");
        CoordinatorLayout coordinatorLayout = findViewById(R.id.main_content);
        recipeImage = findViewById(R.id.recipe_image);
        instructionRecycler = findViewById(R.id.instruction_recyclerview);
        ingredientRecycler = findViewById(R.id.ingradiant_recyclerview);
        ingredientsPerServingView = findViewById(R.id.ingred_per_serving);
        kcalPercentView = findViewById(R.id.kcl_percentage);
        carbsPercentView = findViewById(R.id.carb_percentage);
        proteinPercentView = findViewById(R.id.protein_percentage);
        fatPercentView = findViewById(R.id.fat_percentage);
        nutrientRecycler = findViewById(R.id.nutrient_recyclerview);
        // Snackbars from showStatusDialog attach to this coordinator layout.
        dialogHelper.rootLayout = coordinatorLayout;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        // The pattern keeps at most two decimals and drops trailing zeros, using the device
        // locale's separator: 13.333 becomes "13.33", 1 becomes "1", and in a comma locale
        // "13,33".
        decimalFormat = new DecimalFormat("#.##", symbols);
        recipe = (RecipeResponseNew) getIntent().getSerializableExtra("recipe");
        // hits is dereferenced below without a null check, so every caller must pass a Hits extra
        // whose recipe is set.
        hits = (Hits) getIntent().getSerializableExtra("hits");
        String selectedDay = getIntent().getStringExtra("selected_day");
        String selectedDate = getIntent().getStringExtra("selected_date");
        boolean isFromFreeTrail = getIntent().getBooleanExtra("is_from_free_trail", false);
        tag = getIntent().getStringExtra("tag");
        float totalWeight;
        // Without a given factor, scale to 100 g of the recipe's total weight
        if (tag == null) {
            factor = hits.getFactor();
            if (factor == 0) {
                // For example, a 400 g recipe gives 100 / 400 = 0.25.
                factor = 100f / hits.getRecipe().getTotalWeight();

            }

        } else {
            // tag must contain at least one '$'; the piece after the first '$' and before any
            // second one becomes mealTag, so "diary$Lunch" gives "Lunch". A tag with no '$' throws
            // ArrayIndexOutOfBoundsException.
            mealTag = tag.split("\\$")[1];
            factor = hits.getFactor();
            if (factor == 0) {
                factor = 100f / hits.getRecipe().getTotalWeight();

            }
        }

        dietPlan = (DietAndExercisePlan) getIntent().getSerializableExtra("diet_exercise_plan");
        foodDetail = (FoodDetail) getIntent().getSerializableExtra("food_detail");
        foodViewed = getIntent().getBooleanExtra("is_food_viewed", false);
        dietViewed = getIntent().getBooleanExtra("is_diet_viewed", false);

        // Holds back the activity's enter transition until it is started again.
        androidx.core.app.ActivityCompat.postponeEnterTransition(this);


        toolbar.setTitle("");
        if (!foodViewed && !dietViewed) {
            titleView.setText(recipe.getLabel());
        } else {
            // When opened to view a logged food or diet entry, the title gets a one-serving
            // suffix, e.g. "Salad(1 serving)". A later step replaces it with the bare label
            // whenever the recipe has steps.
            titleView.setText(recipe.getLabel() + "(" + String.valueOf(decimalFormat.format(1) + " " + getString(R.string.serving_label) + ")"));
        }
        // Presenter callbacks are delivered to this activity from here on.
        presenter.view = this;
        ViewGroup root = findViewById(R.id.collapsing_toolbar);
        fatView = findViewById(R.id.total_fat);
        proteinView = findViewById(R.id.protein);
        carbsView = findViewById(R.id.carbs);
        TextView kcalAmount = findViewById(R.id.calorie_amount);
        weightView = findViewById(R.id.weight_amount);

        healthLabels = recipe.getHealthLabels();

        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        TextView trackThisRecipe = findViewById(R.id.track_this_recipe);
        // A selected date means the screen was opened for meal planning, so the track button is
        // relabelled.
        if (selectedDate != null) {
            trackThisRecipe.setText("ADD TO MEAL PLAN");
        }

        findViewById(R.id.track_this_recipe).setOnClickListener(new MultiClickListener(this,14));

        // Both branches build the same storage URL from the part of the recipe URI after its first
        // '#'. Only a recipe with a non-empty image field gets a listener that falls back to the
        // recipe's own images when that URL fails.
        if (recipe.image.equals("")) {
            imageUrl = "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/" + recipe.getUri().split("#")[1] + ".jpg?alt=media";
            System.out.println("image url is  " + imageUrl);
            Glide.with(this).load(imageUrl).into(recipeImage);
        } else {
            imageUrl = "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/" + recipe.getUri().split("#")[1] + ".jpg?alt=media";
            System.out.println("image url is  " + imageUrl);
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imageUrl);
            requestBuilder = requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                    // Fall back to the recipe's own image when the stored one can't be loaded
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The large image is preferred when present; otherwise the plain image
                            // link is used.
                            if (recipe.getImages() != null && recipe.getImages().largeObj != null) {
                                Glide.with(RecipeDetailNewActivity.this).load(recipe.getImages().largeObj.getUrl()).into(recipeImage);

                            } else {
                                Glide.with(RecipeDetailNewActivity.this).load(recipe.getImage()).into(recipeImage);
                            }
                        }
                    });

                    // Returning false leaves the failure to Glide, so the target still gets its
                    // normal error handling.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target1, DataSource dataSource, boolean b) {
                    return false;
                }
            });
            requestBuilder.into(recipeImage);
        }
        Button fullrecipe = findViewById(R.id.view_full_recipe);
        boolean proRecipe = getIntent().getBooleanExtra("is_pro_recipe", false);
        fullrecipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Purchase state is read at click time, so a purchase made while the screen is
                // open takes effect on the next tap.
                if (!Prefs.getIsAppPurchased(getApplicationContext())) {

                    showBuyNowDialog(RecipeDetailNewActivity.this);
                } else {
                    openWeb(recipe.getUrl());
                }

            }
        });

        findViewById(R.id.fav_icon).setOnClickListener(new DispatchingClickListener(this, 18));

        toolbar.setNavigationOnClickListener(new ClickRouter(this,17));


        // Calories are truncated to whole kcal before being divided by the yield, and the result
        // is truncated again. For example, 1234.7 kcal over 4 servings gives 1234 / 4 = 308.
        calories = (int) hits.getRecipe().getCalories();
        yieldCount = hits.getRecipe().getYield();
        calories = (int) (calories / hits.getRecipe().getYield());
        // Integer division rounds the percentage down, e.g. 308 * 100 / 2000 = 15. The stored
        // daily calorie value must be non-zero, since integer division by zero throws.
        int progress = calories * 100 / Prefs.getDailyCalorieValue(getApplicationContext());
        kcalPercentView.setText(String.valueOf(progress) + "%");
        String energyUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(this.getApplicationContext());
        kcalAmount.setText(String.valueOf(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(this.getApplicationContext(), calories)) + " " + energyUnit);
        totalWeight = hits.getRecipe().getTotalWeight();
        float yield = hits.getRecipe().getYield();
        // A zero weight or yield hides the serving-size row instead of dividing by zero.
        if (totalWeight != 0 && yield != 0) {
            if (Prefs.getServingUnit(getApplicationContext()).equals("Oz")) {
                // This variable holds whole grams per serving, which the next line divides by
                // 28.34 g per ounce; 500 g over 4 servings gives 125, shown as "4.41 Oz".
                int ouncePerServing = (int) (hits.getRecipe().getTotalWeight() / yield);
                weightView.setText(decimalFormat.format(ouncePerServing / 28.34) + " Oz");
            } else {
                weightView.setText(String.valueOf((int) (hits.getRecipe().getTotalWeight() / yield)) + " " + getString(R.string.grams));
            }
        } else {
            servingLayout.setVisibility(View.GONE);
        }

        RecipeResponseNew recipeResponse = hits.getRecipe();
        // Insertion order is display order: the LinkedHashMap keeps it, and its key list becomes
        // the adapter's row order.
        LinkedHashMap<String, NutrientEntry> hashMap = new LinkedHashMap<>();
        recipeResponse.getTotalWeight();

        if (recipeResponse.getTotalNutrients().getFatSaturated() != null) {
            String saturatedUnit = recipeResponse.getTotalNutrients().getFatSaturated().getUnit();
            double saturatedValue = recipeResponse.getTotalNutrients().getFatSaturated().getQuantity();
            NutrientEntry saturatedFat = new NutrientEntry("Saturated Fat");
            // Each nutrient is shown per serving as its total divided by the yield; 20 g of sugar
            // in a 4-serving recipe shows 5.
            saturatedFat.setNutrientValue((float) (saturatedValue / yieldCount));
            hashMap.put("Saturated Fat", saturatedFat);
        } else {
            // A nutrient missing from the response still gets a row, with value 0, so the list
            // always has the same entries in the same order.
            hashMap.put("Saturated Fat", new NutrientEntry("Saturated Fat", 0));
        }

        if (recipeResponse.getTotalNutrients().getFatMonoSaturtated() != null) {
            String monoSaturatedUnit = recipeResponse.getTotalNutrients().getFatMonoSaturtated().getUnit();
            double monoSaturatedValue = recipeResponse.getTotalNutrients().getFatMonoSaturtated().getQuantity();
            NutrientEntry monoSaturatedFat = new NutrientEntry("MonoSaturated Fat");
            monoSaturatedFat.setNutrientValue((float) (monoSaturatedValue / yieldCount));
            hashMap.put("MonoSaturated Fat", monoSaturatedFat);
        } else {
            hashMap.put("MonoSaturated Fat", new NutrientEntry("MonoSaturated Fat", 0));

        }

        if (recipeResponse.getTotalNutrients().getSugar() != null) {
            String sugarUnit = recipeResponse.getTotalNutrients().getSugar().getUnit();
            double sugarInGrams = recipeResponse.getTotalNutrients().getSugar().getQuantity();
            NutrientEntry sugar = new NutrientEntry("Sugar");
            sugar.setNutrientValue((float) (sugarInGrams / yieldCount));
            hashMap.put("Sugar", sugar);
        } else {
            hashMap.put("Sugar", new NutrientEntry("Sugar", 0));
        }

        if (recipeResponse.getTotalNutrients().getProtien() != null) {
            // Protein is truncated to whole grams before the per-serving division. The
            // proteinGrams field keeps this value for the macro split computed in the carbs block,
            // so this block has to run first.
            proteinGrams = (int) recipeResponse.getTotalNutrients().getProtien().getQuantity();
            proteinGrams = proteinGrams / yieldCount;
            // Per-serving calories here use the untruncated total, unlike the calories field
            // above.
            float totalCalories = (float) (hits.getRecipe().getCalories() / hits.getRecipe().getYield());
            if (totalCalories != 0) {
                // Protein supplies 4 kcal per gram. 10 g in a 300 kcal serving gives (int)(4 * 10
                // * 100) / 300 = 13.33%.
                proteinPercentView.setText(decimalFormat.format((int) (4 * proteinGrams * 100) / totalCalories) +
                        "%");
            }
            proteinView.setText(decimalFormat.format(proteinGrams) + " " + getString(R.string.grams));
        }

        if (recipeResponse.getTotalNutrients().getFiber() != null) {
            String fiberUnit = recipeResponse.getTotalNutrients().getFiber().getUnit();
            double fiberInGrams = recipeResponse.getTotalNutrients().getFiber().getQuantity();
            NutrientEntry fiber = new NutrientEntry("Fiber");
            fiber.setNutrientValue((float) (fiberInGrams / yieldCount));
            hashMap.put("Fiber", fiber);
        } else {
            hashMap.put("Fiber", new NutrientEntry("Fiber", 0));
        }
        // From here on, nutrients are only added when the totals object itself is present.
        if (recipeResponse.getTotalNutrients() != null) {
            if (recipeResponse.getTotalNutrients().getCholesterol() != null) {
                String cholestrol = recipeResponse.getTotalNutrients().getCholesterol().getUnit();
                double value = recipeResponse.getTotalNutrients().getCholesterol().getQuantity();
                NutrientEntry nutrientEntry = new NutrientEntry("Cholesterol");
                nutrientEntry.setNutrientValue((float) (value / yieldCount));
                hashMap.put("Cholesterol", nutrientEntry);
            } else {
                hashMap.put("Cholesterol", new NutrientEntry("Cholesterol", 0));
            }
        }

        if (recipeResponse.getTotalNutrients() != null) {
            if (recipeResponse.getTotalNutrients().getSodium() != null) {
                String sodiumUnit = recipeResponse.getTotalNutrients().getSodium().getUnit();
                double sodiumValue = recipeResponse.getTotalNutrients().getSodium().getQuantity();
                NutrientEntry sodiumEntry = new NutrientEntry("Sodium");
                sodiumEntry.setNutrientValue((float) (sodiumValue / yieldCount));
                hashMap.put("Sodium", sodiumEntry);
            } else {
                hashMap.put("Sodium", new NutrientEntry("Sodium", 0));
            }
        }
        if (recipeResponse.getTotalNutrients() != null) {
            if (recipeResponse.getTotalNutrients().getCalcium() != null) {
                String calciumUnit = recipeResponse.getTotalNutrients().getCalcium().getUnit();
                double calciumValue = recipeResponse.getTotalNutrients().getCalcium().getQuantity();
                NutrientEntry calciumEntry = new NutrientEntry("Calcium");
                calciumEntry.setNutrientValue((float) (calciumValue / yieldCount));
                hashMap.put("Calcium", calciumEntry);
            } else {
                hashMap.put("Calcium", new NutrientEntry("Calcium", 0));
            }
        }

        if (recipeResponse.getTotalNutrients() != null) {
            if (recipeResponse.getTotalNutrients().getIron() != null) {
                String IronUnit = recipeResponse.getTotalNutrients().getIron().getUnit();
                double ironValue = recipeResponse.getTotalNutrients().getIron().getQuantity();
                NutrientEntry ironEntry = new NutrientEntry("Iron");
                ironEntry.setNutrientValue((float) (ironValue / yieldCount));
                hashMap.put("Iron", ironEntry);
            } else {
                hashMap.put("Iron", new NutrientEntry("Iron", 0));
            }
        }

        if (recipeResponse.getTotalNutrients().getCarbs() != null) {
            carbsGrams = (int) recipeResponse.getTotalNutrients().getCarbs().getQuantity();
            carbsGrams = carbsGrams / yieldCount;
            float totalCalories = (float) (hits.getRecipe().getCalories() / hits.getRecipe().getYield());
            if (totalCalories != 0) {
                // Carbs also count 4 kcal per gram, so 30 g in a 300 kcal serving shows 40%.
                carbsPercentView.setText(decimalFormat.format((int) (4 * carbsGrams * 100) / totalCalories) + "%");
            }

            RecyclerView macroRecyclerView = findViewById(R.id.macros_recyclerview_meal_breakup);
            LinkedHashMap<Integer, MacroEntry> macroEntityList = new LinkedHashMap<>();
            // Each share is truncated to a whole percent; if the protein block did not run,
            // proteinGrams keeps its default 0 and the protein share is 0.
            int carbIntake = (int) ((int) (4 * carbsGrams * 100) / totalCalories);
            MacroEntry carbEntry = new MacroEntry("Carb", carbIntake);
            macroEntityList.put(0, carbEntry);
            int proteinIntake = (int) ((int) (4 * proteinGrams * 100) / totalCalories);
            MacroEntry proteinEntry = new MacroEntry("Protein", proteinIntake);
            macroEntityList.put(1, proteinEntry);
            // Fat is the remainder, not computed from fat grams, so the three shares add to 100.
            // With 40% carbs and 13% protein, fat is 47%.
            int fatIntake = 100 - carbIntake - proteinIntake;
            MacroEntry fatEntry = new MacroEntry("Fat", fatIntake);
            macroEntityList.put(2, fatEntry);

            LinearLayout macroLinearLayout = findViewById(R.id.macros_ratio_layout);
            // The ratio row is hidden when carbs alone, or carbs plus protein, exceed 100%, which
            // would make the fat remainder negative.
            if (carbIntake > 100 || (carbIntake + proteinIntake) > 100 || fatIntake < 0 || (carbIntake + proteinIntake + fatIntake) != 100) {
                macroLinearLayout.setVisibility(View.GONE);
                macroRecyclerView.setVisibility(View.GONE);
            } else {
                macroLinearLayout.setVisibility(View.VISIBLE);
                macroRecyclerView.setVisibility(View.VISIBLE);
                MacroProgressAdapter macroProgressAdapter = new MacroProgressAdapter(macroEntityList);
                macroRecyclerView.setAdapter(macroProgressAdapter);
            }


            carbsView.setText(decimalFormat.format(carbsGrams) + " " + getString(R.string.grams));

        }

        if (recipeResponse.getTotalNutrients().getFat() != null) {
            // fatGrams is set after the macro split, so that split never reads it; only the fat
            // labels use it.
            fatGrams = (int) recipeResponse.getTotalNutrients().getFat().getQuantity();
            fatGrams = fatGrams / yieldCount;
            float totalCalories = (float) (hits.getRecipe().getCalories() / hits.getRecipe().getYield());
            if (totalCalories != 0) {
                // Fat supplies 9 kcal per gram, so 10 g in a 300 kcal serving shows 30%.
                fatPercentView.setText(decimalFormat.format((int) (9 * fatGrams * 100) / totalCalories) + "%");
            }
            fatView.setText(decimalFormat.format(fatGrams) + " " + getString(R.string.grams));

        }

        if (recipeResponse.getTotalNutrients() != null) {
            if (recipeResponse.getTotalNutrients().getVitC() != null) {
                String vitamincUnit = recipeResponse.getTotalNutrients().getVitC().getUnit();
                double vitamincValue = recipeResponse.getTotalNutrients().getVitC().getQuantity();
                NutrientEntry vitaminc = new NutrientEntry("Vitamin C");
                vitaminc.setNutrientValue((float) (vitamincValue / yieldCount));
                hashMap.put("Vitamin C", vitaminc);
            } else {
                hashMap.put("Vitamin C", new NutrientEntry("Vitamin C", 0));
            }
        }

        if (recipeResponse.getTotalNutrients() != null) {
            if (recipeResponse.getTotalNutrients().getVitaminA() != null) {
                String vitaminaUnit = recipeResponse.getTotalNutrients().getVitaminA().getUnit();
                double vitaminaValue = recipeResponse.getTotalNutrients().getVitaminA().getQuantity();
                NutrientEntry vitamina = new NutrientEntry("Vitamin A");
                vitamina.setNutrientValue((float) (vitaminaValue / yieldCount));
                hashMap.put("Vitamin A", vitamina);
            } else {
                hashMap.put("Vitamin A", new NutrientEntry("Vitamin A", 0));
            }
        }


        // The key list follows the order in which the nutrients were added above.
        List<String> predefinedOrder = new ArrayList<>(hashMap.keySet());
        NutrientDetailAdapter nutrientRecyclerAdapter = new NutrientDetailAdapter(this, predefinedOrder, hashMap);
        nutrientRecycler.setAdapter(nutrientRecyclerAdapter);


        // A total time of 0 hides the prep-time row; otherwise it is shown in whole minutes, e.g.
        // 45.5 becomes "45 Mins".
        if (recipeResponse.getTotalTime() == 0) {
            prepTimeLayout.setVisibility(View.GONE);
        } else {
            prepTimeView.setText(String.valueOf((int) recipeResponse.getTotalTime()) + " Mins");
        }
        if (Prefs.getIsAppPurchased(this)) {
            fullrecipe.setVisibility(View.GONE);
        } else {
            fullrecipe.setVisibility(View.GONE);
        }

        List<String> steps = recipe.steps;

        if (steps != null) {
            StepsAdapter stepsAdapter = new StepsAdapter(this, steps);
            instructionRecycler.setAdapter(stepsAdapter);
            // When steps exist, this overwrites the serving-suffixed title set earlier, leaving
            // just the label.
            titleView.setText(recipe.getLabel());
        }

        if (recipe.getIngredients() != null) {
            ingredientsPerServingView.setText("Ingredients per " + recipe.getYield() + " Serving");
            IngredientAdapter ingredientRecyclerAdapter = new IngredientAdapter(this, recipe.getIngredients(), new ArrayList<>());
            ingredientRecycler.setAdapter(ingredientRecyclerAdapter);
        }

        findViewById(R.id.instruction_label).setVisibility(View.VISIBLE);
        findViewById(R.id.share_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The share image is fetched again as a bitmap from the same storage URL that was
                // chosen for the header, not from the fallback image.
                Glide.with(RecipeDetailNewActivity.this).asBitmap()
                        .load(imageUrl)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                Uri imageUri;
                                // Every share writes to the same file in the cache, so each one
                                // replaces the previous image.
                                File imagePath = new File(getCacheDir(), "images");
                                try {
                                    imagePath.mkdirs();
                                    File file = new File(imagePath, "shared_image.png");
                                    // try-with-resources closes the stream even if compress or
                                    // flush throws, and the IOException is then handled below.
                                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                                        resource.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                                        fileOutputStream.flush();
                                    }

                                    // The authority must be the package name plus ".provider" and
                                    // match a FileProvider declared for the app, with the cache
                                    // images folder among its shared paths.
                                    imageUri = FileProvider.getUriForFile(RecipeDetailNewActivity.this, getPackageName() + ".provider", file);
                                } catch (IOException e) {
                                    Log.d("TAG", "IOException while trying to write file for sharing: " + e.getMessage());
                                    // If the file can't be written, the intent still goes out with
                                    // a null stream and the text.
                                    imageUri = null;

                                }

                                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("recipe_shared", "");
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.putExtra(Intent.EXTRA_TEXT, "Hi Check out " + recipe.getLabel() + " recipe free on : https://play.google.com/store/apps/details?id=com.example.healthydiet" +
                                        "\n\nHow to get it\n1. Open link and download app\n2. Open app and go to recipes tab\n3. Search recipe '" + recipe.getLabel() + "'");
                                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                intent.setType("image/*");
                                // Grants the receiving app read access to the content URI; without
                                // it, the receiver could not open the shared image.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Toast.makeText(RecipeDetailNewActivity.this, "whatsapp not installed", Toast.LENGTH_SHORT).show();

                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                // Without the image (offline, or no stored image) the recipe is
                                // shared as text alone, as when the image cannot be written.
                                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("recipe_shared", "");
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.putExtra(Intent.EXTRA_TEXT, "Hi Check out " + recipe.getLabel() + " recipe free on : https://play.google.com/store/apps/details?id=com.example.healthydiet" +
                                        "\n\nHow to get it\n1. Open link and download app\n2. Open app and go to recipes tab\n3. Search recipe '" + recipe.getLabel() + "'");
                                intent.setType("text/plain");
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Toast.makeText(RecipeDetailNewActivity.this, "whatsapp not installed", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

            }
        });

    }


    /**
     * Inflates the unlock layout into a dialog and passes that dialog to the unlock button's
     * listener along with the activity.
     */
    private void showBuyNowDialog(RecipeDetailNewActivity activity) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(activity);
        LayoutInflater li = LayoutInflater.from(activity);
        View promptsView = li.inflate(R.layout.unlock_now, null);
        alert.setView(promptsView);
        android.app.AlertDialog alertDialog = alert.create();
        promptsView.findViewById(R.id.unlock).setOnClickListener(new BuyNowClickListener(activity, alertDialog));
        alertDialog.show();
    }

    // Opens the link as a Custom Tab with an orange toolbar
    private void openWeb(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // OR-ing in 0xFF000000 forces the color fully opaque, whatever alpha the resource has.
        int toolbarColor = getResources().getColor(R.color.orange_dark) | 0xFF000000;
        // A freshly built intent has no extras, so this always adds the session key. A null binder
        // under that key marks the intent as a Custom Tab without a bound session, which Custom
        // Tabs browsers check for.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionBundle = new Bundle();
            BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null);
            intent.putExtras(sessionBundle);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Bundle colorBundle = new Bundle();
        colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        intent.putExtras(colorBundle);
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        intent.setData(Uri.parse(link));
        // Passing null options starts the browser with the default transition.
        ContextCompat.startActivity(this, intent, null);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when the screen shows an existing food or diet entry, so a
        // plain recipe view gets no delete action. Returning true still shows the (possibly empty)
        // menu.
        if (foodDetail != null || dietPlan != null) {

            getMenuInflater().inflate(R.menu.menu_home, menu);


        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delete asks for confirmation in a custom dialog. The delete button's listener gets this
        // activity, the dialog and a code, and cancel just dismisses the dialog.
        if (item.getItemId() == R.id.action_delete) {
            android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(RecipeDetailNewActivity.this);
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View promptsView = inflater.inflate(R.layout.delete_food_dialog, null);
            Button delete = (Button) promptsView.findViewById(R.id.delete);
            Button cancel = (Button) promptsView.findViewById(R.id.no);
            alert.setView(promptsView);
            android.app.AlertDialog alertDialog = alert.create();
            delete.setOnClickListener(new ActionClickListener(this, alertDialog, 5));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
            return true;
        }
        // Every other item, including the home button, goes to the superclass; toolbar navigation
        // taps are handled by the ClickRouter set in onCreate.
        return super.onOptionsItemSelected(item);

    }

}
