/*
 * Lets the user build a meal or recipe by naming it, adding foods, seeing running nutrient totals,
 * and moving on to save it. onCreate reads the meal and the is_recipe flag from the launch intent,
 * fills the views, and wires the add, reset and save controls; onResume then recomputes the totals
 * panel. Both save paths go through proceedToNext, which sums the foods off the main thread with
 * calculateTotals, writes the totals onto the meal, and opens the recipe instructions screen or
 * the meal review screen. The meal field is the state shared by every handler, and each step
 * forwards it by putting it on the reused launch intent.
 */
package com.jalrorex.healthydiet.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.MealsFoodAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.RecipeClickListener;
import com.jalrorex.healthydiet.helpers.SnackbarHelper;
import com.jalrorex.healthydiet.helpers.ThumbnailClickListener;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.presentar.SaveMealPresenter;
import com.jalrorex.healthydiet.presentar.SaveMealPresenter.MealView;
import com.jalrorex.healthydiet.utils.ServiceLocator;
import app.nutrition.MealNutrientTotals;
import app.ui.UiUtils;
import androidx.appcompat.app.AppCompatActivity;
import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import ui.listeners.MultiClickListener;
import rx.functions.Action1;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Serves as the RecyclerView's listener host and as the presenter's MealView, whose onMealSaved
 * callback shows a toast and then restarts the food-adding task.
 */
public class CreateMealActivity extends AppCompatActivity implements RecipeClickListener, ThumbnailClickListener,MealView {

    public Toolbar toolbar;
    public EditText mealDescription;
    public RecyclerView foodRecyclerView;
    public LinearLayout nutritionLayout;
    public TextView mealHeading;
    public Button addFoodButton;
    public TextView calorieAmount;
    public TextView proteinText;
    public TextView carbsText;
    public TextView fatText;
    public TextView foodListLabel;
    public Button saveButton;
    public Button resetButton;
    public SnackbarHelper mealHelper;
    public DecimalFormat decimalFormat;
    /**
     * Built in onCreate from the meal database DAO and given this activity as its view before any
     * user action can reach it.
     */
    public SaveMealPresenter presenter;

    /**
     * The meal being built; null until it arrives as the "meal" intent extra or the first add-food
     * click creates it, and every save check guards against that null.
     */
    public Meal meal;
    /**
     * Taken from the "is_recipe" extra (false when absent) and used to switch labels, menus and
     * the screen opened after totals are computed.
     */
    public boolean isRecipe;




    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on views inflated by
        // this activity.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_meal_activity);

        ErrorReporter.installUncaughtHandler(this);
        this.mealHelper = new SnackbarHelper();
        // The presenter needs a DAO, so the database is fetched through the service locator with
        // the application context, not this activity.
        presenter = new SaveMealPresenter(ServiceLocator.getMealDatabase(getApplicationContext()).dao());
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        CoordinatorLayout mainContentLayout = findViewById(R.id.main_content);
        // The snackbar helper anchors its messages on the coordinator layout, so it must be given
        // the root view before it is used.
        this.mealHelper.rootLayout = mainContentLayout;



        // Create a DecimalFormatSymbols instance
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());

// Create a DecimalFormat instance
        decimalFormat = new DecimalFormat("#.##", symbols);
        // Links the presenter back to this view so its MealView callbacks reach this activity.
        this.presenter.view = this;
        mealDescription = findViewById(R.id.meal_desc);
        foodRecyclerView = findViewById(R.id.meals_food_recycler_view);
        LinearLayout servingLayout = findViewById(R.id.number_of_serving_layout);
        EditText numberOfServing = findViewById(R.id.number_of_servings);
        mealHeading = findViewById(R.id.meal_heading);
        addFoodButton = findViewById(R.id.add_food_for_meal);
        nutritionLayout = findViewById(R.id.nutrition_layout);
        calorieAmount = findViewById(R.id.calorie_amount);
        proteinText = findViewById(R.id.protein);
        carbsText = findViewById(R.id.carbs);
        fatText = findViewById(R.id.total_fat);
        foodListLabel = findViewById(R.id.meal_food_list_label);
        saveButton = (Button) findViewById(R.id.save_meal);
        resetButton = (Button) findViewById(R.id.reset);
        RecyclerView foodRecyclerView = this.foodRecyclerView;
        foodRecyclerView.setHasFixedSize(false);
        // Orientation 1 is LinearLayoutManager.VERTICAL, giving a top-to-bottom, non-reversed food
        // list.
        foodRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        foodRecyclerView.addItemDecoration(new MealItemDecoration(this, this, 1));
        foodRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // getSerializableExtra returns null when no meal was passed, which is the usual case for a
        // brand-new meal.
        meal = (Meal) (getIntent().getSerializableExtra("meal"));
        isRecipe = getIntent().getBooleanExtra("is_recipe",false);



        // Recipe mode only renames the heading, hint and add button here; the save, reset and list
        // labels are switched at the end of onCreate.
        if(isRecipe){
            mealHeading.setText("Recipe Title");
            mealDescription.setHint("Enter Recipe Title");
            addFoodButton.setText("ADD INGREDIENTS");
        }
        else{
            mealHeading.setText("Meal Title");
            mealDescription.setHint("Enter meal title e.g Breakfast Meal, Lunch Meal");
        }


        // Only a meal that already holds foods gets the reset button, the "add more" wording, its
        // saved title and the food list adapter; otherwise the list stays without an adapter.
        if (meal != null && meal.getFoodDetailList() != null && meal.getFoodDetailList().size() > 0) {
            findViewById(R.id.reset).setVisibility(View.VISIBLE);
            if(isRecipe){
                addFoodButton.setText("ADD MORE INGREDIENTS");
            }
            else {
                addFoodButton.setText("ADD MORE FOODS INTO MEAL");
            }
            mealDescription.setText(meal.getMealName());
            setupFoodAdapter();

        }


            toolbar =  (Toolbar) findViewById(R.id.toolbar);
            if(isRecipe){
                toolbar.setTitle("Create Recipe");
            }
            else{
                toolbar.setTitle("Create Meal");
            }
            toolbar.setTitleTextColor(Color.WHITE);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The up/navigation button is handled by MultiClickListener with this activity and the
            // code 6, not by onOptionsItemSelected.
            toolbar.setNavigationOnClickListener(new MultiClickListener(CreateMealActivity.this, 6));




        findViewById(R.id.add_food_for_meal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String titleText = mealDescription.getText().toString();
                // A blank or whitespace-only title blocks adding food and shows a toast, because
                // the title is needed when the meal is first created.
                if (!titleText.trim().isEmpty()) {

                    com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("my_meal_add_food_clicked", "");

                    //if user clicking for the first time. we need to create meal object and pass title.

                    if (meal == null) {
                        meal = new Meal();
                        meal.setIsrecipe(isRecipe);
                        meal.setMealName(titleText);
                    }

                    // getIntent returns this activity's own launch intent, so retargeting it keeps
                    // every extra it arrived with and overwrites only the four set below.
                    Intent i = getIntent();
                    i.setClass(getApplicationContext(), AddFoodActivity.class);
                    i.putExtra("is_meal", true);
                    i.putExtra("meal", meal);
                    i.putExtra("is_recipe",isRecipe);
                    // false tells the food screen that a new item is being added, not an existing
                    // row edited.
                    i.putExtra("is_update", false);

                    startActivity(i);


                } else {
                    Toast.makeText(getApplicationContext(), "Please provide title", Toast.LENGTH_LONG).show();
                }
            }
        });



        mealDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after every edit, so this event is logged once per
                // keystroke or paste, not once per title.
                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("my_meal_title_added", "");
            }
        });



        findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Passed unchanged to UiUtils.showDialogOnClick together with the dialog and its
                // "no" button.
                int flags = 0;
                Activity activity = CreateMealActivity.this;

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A null parent is used because the view becomes the dialog's content through
                // builder.setView, not part of this activity's layout.
                View view = inflater.inflate(R.layout.reset_food_dialog, null);


                Button deleteBtn =  (Button)view.findViewById(R.id.delete);
                Button noBtn =  (Button)view.findViewById(R.id.no);


                builder.setView(view);

                final AlertDialog resetDialog = builder.create();

                // The delete button's action is set before the dialog is shown, so the first tap
                // on it already reaches ActionClickListener2.
                deleteBtn.setOnClickListener(new ActionClickListener2(activity, resetDialog,0));
                UiUtils.showDialogOnClick(resetDialog, flags, noBtn);

            }
        });



        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String titleText = mealDescription.getText().toString();
                // Unlike the toolbar save action, a blank title here does nothing and shows no
                // message.
                if (!titleText.trim().isEmpty()) {

                    com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("my_meal_save_clicked", "");
                    // Saving needs at least one food; an empty or absent list only shows a toast
                    // and never starts the totals calculation.
                    if (meal != null && meal.getFoodDetailList() != null && meal.getFoodDetailList().size() > 0) {
                        meal.setMealName(titleText);
                        proceedToNext();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please add food first for meal", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });


        // Runs after all listeners are set, so recipe mode changes only the visible text, not the
        // handlers.
        if(isRecipe){
            saveButton.setText("NEXT");
            resetButton.setText("RESET RECIPE");
            foodListLabel.setText("RECIPE's INGREDIENTS LIST");
        }



    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu to use in the action bar
        if(isRecipe){
            // The menu resource depends on isRecipe, which onCreate has already read from the
            // intent before the options menu is built.
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_next_recipe, menu);
        }
        else{
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_save_meal, menu);
        }


        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // Same checks as the save button, plus a toast when the title is blank.
            case R.id.action_save:

                String titleText = mealDescription.getText().toString();
                if (!titleText.trim().isEmpty()) {

                    com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("my_meal_save_clicked", "");
                    if (meal != null && meal.getFoodDetailList() != null && meal.getFoodDetailList().size() > 0) {
                        meal.setMealName(titleText);
                        proceedToNext();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please add food first for meal", Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    Toast.makeText(getApplicationContext(), "Please add meal title", Toast.LENGTH_LONG).show();
                }



                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public final void proceedToNext(){
        // The sum runs on the RxJava io scheduler and the result is delivered on the Android main
        // thread, so the view updates and startActivity below happen on the UI thread.
        Observable
            .fromCallable(
                    new Callable(){
                        @Override
                        public Object call() throws Exception{
                            return calculateTotals(CreateMealActivity.this, meal);


                        }
                    }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1() {
                @Override
                public void call(Object result) {
                    // The Callable above always returns a MealNutrientTotals, so this cast holds.
                    MealNutrientTotals totalNgrients = (MealNutrientTotals)result;

                    //seting the value of the overall meal
                    meal.setCalorie(totalNgrients.getTotalCalorie());
                    meal.setCarb(totalNgrients.getTotalCarbs());
                    meal.setProtein(totalNgrients.getTotalProtein());
                    meal.setFat(totalNgrients.getTotalFat());
                    // A ratio of 1 marks the totals as those of the whole meal, one full serving
                    // of what was entered.
                    meal.setRatio(1f);
                    System.out.println("fd");

                    // Recipes go on to the instructions step carrying their totals; plain meals
                    // are marked non-recipe and sent to the review screen.
                    if(isRecipe){
                        Intent i = getIntent();
                        i.setClass(getApplicationContext(), AddInstructionIntoRecipeActivity.class);
                        i.putExtra("meal", meal);
                        startActivity(i);
                    }
                    else {
                        meal.setIsrecipe(false);
                        // The same launch intent is reused, so earlier extras such as is_recipe
                        // travel along with the updated meal.
                        Intent i = getIntent();
                        i.setClass(getApplicationContext(), ReviewMealActivity.class);
                        i.putExtra("meal", meal);
                        startActivity(i);
                    }


                }
            });
    }

    /**
     * Sums each nutrient over the meal's food list with GetTotalNutritionDataUtils and packs the
     * four sums into one MealNutrientTotals; it only reads the meal and is called from background
     * threads.
     */
    public static MealNutrientTotals calculateTotals(CreateMealActivity activity, Meal meal) {

        GetTotalNutritionDataUtils appUtils = new GetTotalNutritionDataUtils();
        // Each helper result is narrowed to float; for example a calorie sum of 512.75 becomes
        // 512.75f and is stored as given, with rounding left to the display code.
        float totalCalorie   = (float)appUtils.calculateTotalCalorie(meal.foodDetailList);
        float totalProtein   = (float)appUtils.calculateTotalProtien(meal.foodDetailList);

        float totalCarbs     = (float)appUtils.calculateTotalCarbs(meal.getFoodDetailList());
        float totalFat       = (float)appUtils.calculateTotalFat(meal.getFoodDetailList());

        MealNutrientTotals totalNgrients = new MealNutrientTotals();
        totalNgrients.setTotalCalorie(totalCalorie);
        totalNgrients.setTotalProtein(totalProtein);
        totalNgrients.setTotalCarbs(totalCarbs);
        totalNgrients.setTotalFat(totalFat);
        return totalNgrients;
    }

    public final void setupFoodAdapter() {
        // The adapter is handed the meal's own list reference, the same list the click handler
        // below indexes with the row position.
        MealsFoodAdapter mealsFoodAdapter = new MealsFoodAdapter(this, meal.foodDetailList);




        mealsFoodAdapter.listener = new CreateMealFoodCallbacks(this) {
            @Override
            public void onItemAction(int position) {

                // The position is used directly as an index into the meal's list, so rows must
                // stay in list order.
                FoodDetail foodDetail = meal.getFoodDetailList().get(position);

                // FatSecret foods are checked first; a detail with neither a FatSecret nor a
                // custom food opens nothing.
                if(foodDetail.getFatsecretfood() != null) {

                    Bundle b = new Bundle();
                    b.putSerializable("hints", null);
                    b.putBoolean("food_from_saved", true);

                    // true tells the editor it is changing an existing row, the opposite of the
                    // add-food flow.
                    b.putBoolean("is_update", true);






                    b.putString("food_name", foodDetail.getFood());
                    b.putSerializable("food_detail", foodDetail);



                    //add FoodDetail object to Intent object
                    Intent i = getIntent();
                    boolean is_meal = getIntent().getBooleanExtra("is_meal", false);
                    i.setClass(getApplicationContext(), AddFoodIntoMealFatSeretAPIActivity.class);
                    i.putExtras(b);


                    startActivity(i);

                }
                else if(foodDetail.getCustomFood() != null){
                    Bundle b = new Bundle();
                    b.putSerializable("hints", null);
                    b.putBoolean("food_from_saved", true);


                    // For custom foods the name comes from the custom food record, not from
                    // FoodDetail.getFood as in the FatSecret branch.
                    b.putString("food_name", foodDetail.getCustomFood().getCustomfood());
                    b.putSerializable("custom_food", foodDetail.getCustomFood());


                    Intent i = getIntent();
                    boolean is_meal = getIntent().getBooleanExtra("is_meal", false);
                    i.setClass(getApplicationContext(), AddCustomFoodIntoMealActivity.class);


                    b.putBoolean("is_update", true);
                    i.putExtras(b);



                    startActivity(i);
                }
            }
        };


        foodRecyclerView.setAdapter(mealsFoodAdapter);
        // The list label and save button are shown only while the meal holds foods and hidden
        // otherwise.
        if (meal != null && meal.getFoodDetailList() != null && meal.getFoodDetailList().size() > 0) {
            foodListLabel.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
        }
        else{
            foodListLabel.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }

    }


    /**
     * Required by RecipeClickListener; taps on list images are not acted on here.
     */
    @Override
    public void onItemClick(View view, int position, ImageView imageView) {

    }

    @Override
    public void onThumbnailClick(View view, int position, ImageView imageView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so foods added or edited in another activity are
        // reflected in the totals.
        updateNutritionSummary();


    }


    public final void updateNutritionSummary(){
        // With no foods the whole nutrition panel is hidden instead of showing zeros.
        if (meal != null && meal.getFoodDetailList() != null && meal.getFoodDetailList().size() > 0) {

            Observable
                .fromCallable(
                        new Callable() {
                            @Override
                            public Object call() throws Exception {
                                // The same background calculation that proceedToNext uses, here
                                // only feeding the display.
                                return calculateTotals(CreateMealActivity.this, meal);
                            }
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        MealNutrientTotals totalNgrients = (MealNutrientTotals)result;


                        nutritionLayout.setVisibility(View.VISIBLE);

                        // The int cast drops the fraction, so 249.8 calories shows as "249".
                        calorieAmount.setText(String.valueOf((int)totalNgrients.getTotalCalorie()));
                        // decimalFormat uses the pattern "#.##", which keeps at most two fraction
                        // digits and drops trailing zeros, so 12.5 formats as "12.5" and 3.0 as
                        // "3" before the " g" suffix is applied.
                        carbsText.setText(RowAndMealHelper.gramsText(decimalFormat, totalNgrients.getTotalCarbs(), new StringBuilder(), " g"));
                        proteinText.setText(RowAndMealHelper.gramsText(decimalFormat, totalNgrients.getTotalProtein(), new StringBuilder(), " g"));
                        fatText.setText(RowAndMealHelper.gramsText(decimalFormat, totalNgrients.getTotalFat(), new StringBuilder(), " g"));
                    }
                });//end of observable
        }
        else{
            nutritionLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onMealSaved(){

        //Toast that will say meal has been saved.
        Toast.makeText(getApplicationContext(), "Meal Saved", Toast.LENGTH_LONG).show();

        // A Handler made without a looper binds to the current thread, here the main thread, and
        // the 1600 ms delay leaves the "Meal Saved" toast on screen before the task is replaced.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                Intent addFoodIntent = getIntent();
                addFoodIntent.setClass(getApplicationContext(), AddFoodNewActivity.class);
                addFoodIntent.putExtra("type_of_recipe","Food");
                // setFlags replaces every flag already on the reused intent with these.
                addFoodIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(addFoodIntent);
                // finish ends this screen so returning does not show the saved meal's editor
                // again.
                finish();
            }
        }, 1600L);


    }

    public static final int DEFAULT_ARG = 0;

    /**
     * The food list's listener: a row's edit button (onFoodClick) and a tap on the row
     * (onItemClick) both open the food's editor; the delete button reads the activity and its meal.
     */
    public abstract static class CreateMealFoodCallbacks implements MealsFoodAdapter.OnItemActionListener {
        /**
         * The activity is held so subclasses can reach the meal and start the edit screens.
         */
        public final CreateMealActivity activity;

        public CreateMealFoodCallbacks(CreateMealActivity activity) {
            this.activity = activity;
        }

        /**
         * The row's edit button and a tap on the row both route to onItemAction with the same
         * position.
         */
        public void onFoodClick(int position) {
            onItemAction(position);
        }

        public void onItemClick(int position) {
            onItemAction(position);
        }
    }



}
