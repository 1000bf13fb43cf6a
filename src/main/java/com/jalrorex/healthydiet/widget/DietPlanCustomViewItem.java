/*
 * A meal-section card for a day's diet plan (breakfast, lunch, snacks, dinner or morning) that
 * shows the planned food rows, a recommended calorie range and a consumed-calorie progress bar.
 * The host screen sets the day, date, tag, meal type and callbacks, then pushes rows through
 * updateData and the running total through setCalorieValue. Taps on the add, recipe, tips and
 * replace buttons launch the matching screens with the card's day, date and meal type as extras.
 * Each button shows a one-time explanation dialog first, remembered by a preference flag. Taps on
 * a row open a detail screen chosen by the kind of food the row holds.
 */
package com.jalrorex.healthydiet.widget;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AddFoodNewActivity;
import com.jalrorex.healthydiet.activities.AddFoodWithFatSeretAPIActivity;
import com.jalrorex.healthydiet.activities.AddVegetablesAndProductActivity;
import com.jalrorex.healthydiet.activities.FoodDetailForCounterActivity;
import com.jalrorex.healthydiet.activities.FoodDetailForDietActivity;
import com.jalrorex.healthydiet.activities.MealsDetailActivity;
import com.jalrorex.healthydiet.activities.RecipeActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;
import com.jalrorex.healthydiet.activities.ReplaceDieticianItemActivity;
import com.jalrorex.healthydiet.activities.ReplaceItemsActivity;
import com.jalrorex.healthydiet.activities.SelectFoodTypeActivity;
import com.jalrorex.healthydiet.adapters.DietPlanFoodRecyclerViewAdapter;
import com.jalrorex.healthydiet.di.DaggerAppComponent;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.RecipeReplaceInterface;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DietPlanCustomViewItem extends FrameLayout implements ClickListener {
    private RecyclerView mFoodRecyclerView;
    private TextView titleTextView;
    private TextView mTotalProtien;
    private TextView mTotalCarbs;
    private TextView mTotalFat;
    private TextView mTotalCaloroeConsumed;

    private double mTotalCalorieBurned = 0;

    private ProgressBar mCalorieConsumedProgressbar;
    /**
     * Returned by the overridden getTag and sent as the "tag" extra; it is set only through
     * setmTag, not through View.setTag.
     */
    private String mTag;
    private Button mAddItem;
    private Button mAddRecipeBtn;
    private TextView mReplaceRecipe;

    /**
     * Both start as empty strings, so the "selected_day" and "selected_date" extras are never null
     * even if the setters were not called.
     */
    private String mSelectedDay = "";
    private String mSelectedDate = "";
    /**
     * Meal key such as "breakfast_diet" or "snacs_diet", set by setTypeBasedOnFourMeals or
     * setTypeBasedOnFiveMeals; every click handler calls equals on it, so one of those must run
     * before any tap.
     */
    private String mType;
    /**
     * Display label worked out from mType on each tap and sent as "diet_tag" or passed to the
     * replace callback.
     */
    private String mMealType;

    /**
     * Same list reference given to the adapter in updateData, so a row position from itemClicked
     * indexes straight into it.
     */
    private List<DietAndExercisePlan> mDietAndExercisePlanList = new ArrayList<>();
    private RecipeReplaceInterface mRecipeReplaceInterface;
    /**
     * Only the value "dietician" changes behaviour: it routes row replacement to
     * ReplaceDieticianItemActivity.
     */
    private String mPlanType;

    private List<FoodDetail> mFoodDetailList = new ArrayList<>();
    private ImageView mFoodTypeIcon;
    private LinearLayout mAddLayout;
    private final TextView mRecommendedCalorie;
    /**
     * Kept in a field so the OK button's lambda inside raiseTipsDialog can dismiss the dialog it
     * belongs to.
     */
    private AlertDialog mAlertDialog;
    private final LinearLayout mPlaceHolderLayout;
    private TextView mAddDietTextView;

    /**
     * Turned on by chageUI; it adds the replace icon to rows built later and is passed as
     * "is_from_diet_plan" to detail screens.
     */
    private boolean isDietPlan = false;

    /**
     * Chains through the two-argument constructor, so code-created cards get the same dependency
     * injection as inflated ones.
     */
    public DietPlanCustomViewItem(Context context) {
        this(context, null);
    }

    /**
     * The three-argument constructor builds the whole view first; injection runs only afterwards,
     * so nothing in that constructor can use injected members.
     */
    public DietPlanCustomViewItem(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        DaggerAppComponent.builder()
                .application((Application) context.getApplicationContext())
                .build()
                .inject(this);
    }

    /**
     * Calling this constructor directly skips the Dagger injection done in the two-argument one.
     */
    public DietPlanCustomViewItem(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only the primaryTitle attribute ends up on screen, as the card title; the array is
        // recycled right after both reads and before any view work.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DividerItemCustomView, 0, 0);
        String primary = typedArray.getString(R.styleable.DividerItemCustomView_primaryTitle);
        int secondary = typedArray.getInt(R.styleable.DividerItemCustomView_secondaryTitle, 0);
        typedArray.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this FrameLayout itself, so every findViewById
        // below searches the freshly attached children.
        View view = inflater.inflate(R.layout.plans_divider_item, this, true);
        mFoodRecyclerView = view.findViewById(R.id.food_list_recyclerview);
        mTotalCaloroeConsumed = view.findViewById(R.id.total_cal_consumed);
        mPlaceHolderLayout = view.findViewById(R.id.place_holder_layout);
        mPlaceHolderLayout.setVisibility(View.VISIBLE);
        mCalorieConsumedProgressbar = view.findViewById(R.id.progress_bar_calorie_consumed);
        mAddDietTextView = view.findViewById(R.id.add_food_place_holder);
        // Set up before any adapter arrives; updateData later only swaps adapters on this
        // configured list.
        setUpRecyclerView(mFoodRecyclerView, context);
        mAddItem = view.findViewById(R.id.add_food);
        mAddRecipeBtn = view.findViewById(R.id.add_recipe);
        mFoodTypeIcon = view.findViewById(R.id.food_type_icon);
        mReplaceRecipe = view.findViewById(R.id.analyze);
        mReplaceRecipe.setVisibility(View.VISIBLE);
        titleTextView = view.findViewById(R.id.title);
        mAddLayout = view.findViewById(R.id.add_data_layout);
        mRecommendedCalorie = view.findViewById(R.id.recomended_calorie);
        titleTextView.setText(primary);
        mReplaceRecipe.setVisibility(View.VISIBLE);

        if (!Prefs.getBoolean("overview_done", false)) {
            mReplaceRecipe.setVisibility(View.VISIBLE);
        } else {
            mReplaceRecipe.setVisibility(View.VISIBLE);
        }

        // First tap shows raiseAddFoodDialog, which stores the "add_food_dialog" flag; later taps
        // skip straight to AddFoodNewActivity.
        mAddItem.setOnClickListener(v -> {
            FireBaseAnalyticsHandler.logEvent("add_food_btn_meal_planner", "");
            if (Prefs.getBoolean("add_food_dialog", false)) {
                String appLanguage = Prefs.getString("nation", "");
                Intent intent = new Intent(context, AddFoodNewActivity.class);
                intent.putExtra("tag", getTag());
                intent.putExtra("type_of_recipe", "Food");
                intent.putExtra("selected_day", mSelectedDay);
                intent.putExtra("selected_date", mSelectedDate);

                // Maps the meal key to both the extra sent onward and the label kept in mMealType;
                // the final else covers "morning_diet" and any other key.
                if (mType.equals("breakfast_diet")) {
                    mMealType = "Breakfast";
                    intent.putExtra("diet_type", "breakfast_diet");
                } else if (mType.equals("lunch_diet")) {
                    mMealType = "Lunch";
                    intent.putExtra("diet_type", "lunch_diet");
                } else if (mType.equals("snacs_diet")) {
                    mMealType = "Snacs";
                    intent.putExtra("diet_type", "snacs_diet");
                } else if (mType.equals("dinner_diet")) {
                    mMealType = "Dinner";
                    intent.putExtra("diet_type", "dinner_diet");
                } else {
                    mMealType = "Dinner";
                    intent.putExtra("diet_type", "morning_diet");
                }
                // The label goes out as "diet_tag" next to the key in "diet_type", so the
                // receiving screen gets both forms of the meal.
                intent.putExtra("diet_tag", mMealType);
                intent.putExtra("tag", getTag());
                context.startActivity(intent);

            } else {
                raiseAddFoodDialog();
            }
        });

        // Until the boost dialog has been viewed, a tap shows it; afterwards the tap goes directly
        // to the same destination the dialog's OK button would choose.
        view.findViewById(R.id.tips).setOnClickListener(v -> {
            if (!com.jalrorex.healthydiet.prefs.Prefs.isBoostDialogViewed(getContext())) {
                raiseTipsDialog();
            } else {
                // With no saved food-type selection the user is sent to pick one first; otherwise
                // straight to the vegetables and products screen. Both send "breakfast_diet"
                // whatever this card's meal is.
                if (com.jalrorex.healthydiet.prefs.Prefs.getSelectedQuriesDietPlan(getContext()) == null) {
                    Intent intent = new Intent(getContext(), SelectFoodTypeActivity.class);
                    intent.putExtra("is_for_custom_diet_plan", true);
                    intent.putExtra("tag", getTag());
                    intent.putExtra("selected_day", mSelectedDay);
                    intent.putExtra("diet_type", "breakfast_diet");
                    intent.putExtra("tag", getTag());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), AddVegetablesAndProductActivity.class);
                    intent.putExtra("is_for_custom_diet_plan", true);
                    intent.putExtra("tag", getTag());
                    intent.putExtra("selected_day", mSelectedDay);
                    intent.putExtra("diet_type", "breakfast_diet");
                    intent.putExtra("tag", getTag());
                    context.startActivity(intent);
                }

            }

        });

        // Same once-only dialog pattern as the add-food button, keyed on "add_recipe_dialog"; the
        // recipe screen always receives "breakfast_diet" as the diet type.
        view.findViewById(R.id.add_recipe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("add_recipe_btn_meal_planner", "");
                if (Prefs.getBoolean("add_recipe_dialog", false)) {
                    Intent intent = new Intent(getContext(), RecipeActivity.class);
                    intent.putExtra("tag", getTag());
                    intent.putExtra("selected_day", mSelectedDay);
                    intent.putExtra("selected_date", mSelectedDate);
                    intent.putExtra("diet_type", "breakfast_diet");
                    context.startActivity(intent);
                } else {
                    raiseAddRecipeDialog();
                }
            }
        });

        // mRecipeReplaceInterface must be set through setRecipeInterface before a tap. Any other
        // type, morning_diet included, is sent as "Morning".
        mReplaceRecipe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once "add_replace_dialog" is stored by raiseReplaceOrGenearteDialog, taps call
                // the callback directly instead of showing the dialog.
                if (Prefs.getBoolean("add_replace_dialog", false)) {
                    if (mType.equals("breakfast_diet")) {
                        mMealType = "Breakfast";
                    } else if (mType.equals("lunch_diet")) {
                        mMealType = "Lunch";
                    } else if (mType.equals("snacs_diet")) {
                        mMealType = "Snacs";
                    } else if (mType.equals("dinner_diet")) {
                        mMealType = "Dinner";
                    } else {
                        mMealType = "Morning";
                    }
                    mRecipeReplaceInterface.replaceRecipe(mMealType);
                } else {
                    raiseReplaceOrGenearteDialog();
                }
            }
        });

        // Runs last in the constructor, so for the "default" continent asset it overrides every
        // earlier VISIBLE setting and the replace link stays hidden.
        if (AppLocaleHandler.getContinentAssetFile(getContext()).equals("default")) {
            mReplaceRecipe.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the food list a vertical linear layout whose size may change with its content.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The empty onDraw keeps DividerItemDecoration's row spacing from getItemOffsets but never
        // paints the divider line.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                return;
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    public String getSelectedDay() {
        return mSelectedDay;
    }

    /**
     * Also resets the placeholder prompt text; the day string goes out as "selected_day" on the
     * add, recipe and tips intents.
     */
    public void setSelectedDay(String selectedDay) {
        mSelectedDay = selectedDay;
        mAddDietTextView.setText("Add Your Meal For Selected Day " );
    }

    /**
     * Despite the parameter's name, the value is stored as mSelectedDate and sent as the
     * "selected_date" extra.
     */
    public void setSelectedDate(String mSelectedDay) {
        this.mSelectedDate = mSelectedDay;
        mAddDietTextView.setText("Add Your Meal For Selected Day");
    }

    /**
     * Sets mType first, then the icon, recommended range and progress-bar maximum; a key outside
     * the four listed keeps the old icon, text and maximum, only mType changes.
     */
    public void setTypeBasedOnFourMeals(String type) {
        Set<String> meals = com.jalrorex.healthydiet.prefs.Prefs.getSavedMealList(getContext());
        // A saved meal list of exactly five entries switches to five-meal ratios; a null list or
        // any other size uses the four-meal split below.
        if (meals != null && meals.size() == 5) {
            setTypeBasedOnFiveMeals(type);
            return;
        }
        mType = type;
        if (type.equals("breakfast_diet")) {
            mFoodTypeIcon.setBackgroundResource(R.drawable.breakfast_icon);
            int calValue = com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getContext());
            String calUnit = CalUtils.getCalUnit(getContext());
            // The upper figure and a margin are converted separately, then the margin is taken
            // off. For a daily value of 2000: 2000 / 3.3 = 606 after truncation, margin 2000 / 10
            // = 200, so in raw terms the text reads 406 - 606.
            int higherRange = CalUtils.getConvertedCalorie(getContext(), (int) (calValue / 3.3));
            int midValue = CalUtils.getConvertedCalorie(getContext(), calValue / 10);
            int revisedLesserCal = higherRange - midValue;
            mRecommendedCalorie.setText(String.valueOf(revisedLesserCal + " - " + higherRange) +" " +calUnit +" recommended");
            // The bar maximum is the converted upper figure, in the same unit setCalorieValue
            // later uses for progress.
            mCalorieConsumedProgressbar.setMax(higherRange);
        } else if (type.equals("lunch_diet")) {
            mFoodTypeIcon.setBackgroundResource(R.drawable.lunch_icon);
            int calValue = com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getContext());
            String calUnit = CalUtils.getCalUnit(getContext());
            // For 2000: 2000 / 2.5 = 800 and margin 200, giving 600 - 800 in raw terms.
            int higherRange = CalUtils.getConvertedCalorie(getContext(), (int) (calValue / 2.5));
            int midValue = CalUtils.getConvertedCalorie(getContext(), calValue / 10);
            int revisedLesserCal = higherRange - midValue;
            mRecommendedCalorie.setText(String.valueOf(revisedLesserCal + " - " + higherRange) +" " +calUnit +" recommended");
            mCalorieConsumedProgressbar.setMax(higherRange);
        } else if (type.equals("snacs_diet")) {
            mFoodTypeIcon.setBackgroundResource(R.drawable.snacs_icon);
            int calValue = com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getContext());
            // Integer division: for 2000, upper 2000 / 11 = 181 and margin 2000 / 18 = 111, so 70
            // - 181 in raw terms.
            int higherRange1 = calValue / 11;
            String calUnit = CalUtils.getCalUnit(getContext());
            int higherRange = CalUtils.getConvertedCalorie(getContext(), higherRange1);
            int midValue = CalUtils.getConvertedCalorie(getContext(), calValue / 18);
            int revisedLesserCal = higherRange - midValue;
            mRecommendedCalorie.setText(String.valueOf(revisedLesserCal + " - " + higherRange) +" " +calUnit +" recommended");
            mCalorieConsumedProgressbar.setMax(higherRange);
        } else if (type.equals("dinner_diet")) {
            mFoodTypeIcon.setBackgroundResource(R.drawable.dinner_icon);
            int calValue = com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getContext());
            // For 2000: upper 2000 / 4 = 500 and margin 200, giving 300 - 500 in raw terms.
            int higherRange1 = calValue / 4;
            String calUnit = CalUtils.getCalUnit(getContext());
            int higherRange = CalUtils.getConvertedCalorie(getContext(), higherRange1);
            int midValue = CalUtils.getConvertedCalorie(getContext(), calValue / 10);
            int revisedLesserCal = higherRange - midValue;
            mRecommendedCalorie.setText(String.valueOf(revisedLesserCal + " - " + higherRange) +" " +calUnit +" recommended");
            mCalorieConsumedProgressbar.setMax(higherRange);
        }
    }

    /**
     * Here the first figure is the converted base and the second is the converted base plus a
     * margin. morning_diet is tested in its own if and matches none of the branches that follow.
     */
    public void setTypeBasedOnFiveMeals(String type) {
        mType = type;
        if (type.equals("morning_diet")) {
            mFoodTypeIcon.setBackgroundResource(R.drawable.breakfast_icon);

            // Here the margin is a tenth of the base itself. For 2000: base 200, margin 20, so 200
            // - 220 in raw terms, and the bar maximum is the lower 200.
            int higherRange1 = com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getContext()) / 10;
            String calUnit = CalUtils.getCalUnit(getContext());
            int higherRange = CalUtils.getConvertedCalorie(getContext(), higherRange1);
            int midValue = higherRange1 / 10;
            int revisedHigherCal = CalUtils.getConvertedCalorie(getContext(), higherRange1 + midValue);
            mRecommendedCalorie.setText(String.valueOf(higherRange + " - " + revisedHigherCal) +" " +calUnit +" recommended");
            // In this method the progress maximum is the lower converted figure, so a meal within
            // the shown range fills the bar.
            mCalorieConsumedProgressbar.setMax(higherRange);
        }
        if (type.equals("breakfast_diet")) {
            mFoodTypeIcon.setBackgroundResource(R.drawable.breakfast_icon);
            // For 2000: 2000 / 6.7 = 298 after truncation, margin 29, giving 298 - 327 in raw
            // terms.
            int calValue = (int) (com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getContext()) / 6.7);
            String calUnit = CalUtils.getCalUnit(getContext());
            int higherRange = CalUtils.getConvertedCalorie(getContext(), calValue);
            int midValue = calValue / 10;
            int revisedHigherCal = CalUtils.getConvertedCalorie(getContext(), calValue + midValue);
            mRecommendedCalorie.setText(String.valueOf(higherRange + " - " + revisedHigherCal) +" " +calUnit +" recommended");
            mCalorieConsumedProgressbar.setMax(higherRange);
        } else if (type.equals("lunch_diet")) {
            mFoodTypeIcon.setBackgroundResource(R.drawable.lunch_icon);
            // For 2000: 2000 / 3.3 = 606, margin 60, giving 606 - 666 in raw terms.
            int calValue = (int) (com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getContext()) / 3.3);
            String calUnit = CalUtils.getCalUnit(getContext());
            int higherRange = CalUtils.getConvertedCalorie(getContext(), calValue);
            int midValue = calValue / 10;
            int revisedHigherCal = CalUtils.getConvertedCalorie(getContext(), calValue + midValue);
            mRecommendedCalorie.setText(String.valueOf(higherRange + " - " + revisedHigherCal) +" " +calUnit +" recommended");
            mCalorieConsumedProgressbar.setMax(higherRange);
        } else if (type.equals("snacs_diet")) {
            mFoodTypeIcon.setBackgroundResource(R.drawable.snacs_icon);
            // The margin comes from the whole daily value, not the base: for 2000, base 298 and
            // margin 2000 / 18 = 111, so 298 - 409 in raw terms.
            int calValue = com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getContext());
            int calValue1 = (int) (calValue / 6.7);
            String calUnit = CalUtils.getCalUnit(getContext());
            int higherRange = CalUtils.getConvertedCalorie(getContext(), calValue1);
            int midValue = calValue / 18;
            int revisedLesserCal = CalUtils.getConvertedCalorie(getContext(), calValue1 + midValue);
            mRecommendedCalorie.setText(String.valueOf(higherRange + " - " + revisedLesserCal) +" " +calUnit +" recommended");
            mCalorieConsumedProgressbar.setMax(higherRange);
        } else if (type.equals("dinner_diet")) {
            mFoodTypeIcon.setBackgroundResource(R.drawable.dinner_icon);
            // Margin is a tenth of the daily value: for 2000, base 606 plus 200 gives 606 - 806 in
            // raw terms.
            int calValue = com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getContext());
            int calValue1 = (int) (calValue / 3.3);
            String calUnit = CalUtils.getCalUnit(getContext());
            int higherRange = CalUtils.getConvertedCalorie(getContext(), calValue1);
            int revisedHigherCal = CalUtils.getConvertedCalorie(getContext(), calValue1 + (calValue / 10));
            mRecommendedCalorie.setText(String.valueOf(higherRange + " - " + revisedHigherCal) +" " +calUnit +" recommended");
            mCalorieConsumedProgressbar.setMax(higherRange);
        }
    }

    /**
     * Shown only until OK is tapped, which stores the viewed flag and then launches the same
     * screen the tips handler picks for later taps.
     */
    private void raiseTipsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.boost_dialog, null);
        Button ok = view.findViewById(R.id.ok);
        builder.setView(view);
        mAlertDialog = builder.create();
        ok.setOnClickListener(v -> {
            // The flag is saved before launching, so returning to this card sends later tips taps
            // straight past the dialog.
            com.jalrorex.healthydiet.prefs.Prefs.setIsBoostDialogViewed(getContext(), true);
            if (com.jalrorex.healthydiet.prefs.Prefs.getSelectedQuriesDietPlan(getContext()) == null) {
                Intent intent = new Intent(getContext(), SelectFoodTypeActivity.class);
                intent.putExtra("is_for_custom_diet_plan", true);
                intent.putExtra("tag", getTag());
                intent.putExtra("selected_day", mSelectedDay);
                intent.putExtra("diet_type", "breakfast_diet");
                intent.putExtra("tag", getTag());
                getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), AddVegetablesAndProductActivity.class);
                intent.putExtra("is_for_custom_diet_plan", true);
                intent.putExtra("tag", getTag());
                intent.putExtra("selected_day", mSelectedDay);
                intent.putExtra("diet_type", "breakfast_diet");
                intent.putExtra("tag", getTag());
                getContext().startActivity(intent);
            }
            // Dismissed after startActivity is called.
            mAlertDialog.dismiss();
        });
        mAlertDialog.show();

    }

    /**
     * Overrides View.getTag with a String return, so it yields mTag from setmTag and ignores any
     * object stored with View.setTag.
     */
    @Override
    public String getTag() {
        return mTag;
    }

    /**
     * Must be called before any tap, or the "tag" extras carry null.
     */
    public void setmTag(String tag) {
        mTag = tag;
    }

    /**
     * Replaces the row list on every call by building a new adapter; an empty list hides the
     * recycler and shows the placeholder instead.
     */
    public void updateData(String s, List<DietAndExercisePlan> customFoodList) {
        mDietAndExercisePlanList = customFoodList;
        if (customFoodList.size() > 0) {
            mPlaceHolderLayout.setVisibility(View.GONE);
            mFoodRecyclerView.setVisibility(View.VISIBLE);
            // The card registers itself as the row click listener, so row taps arrive in
            // itemClicked with positions into mDietAndExercisePlanList.
            DietPlanFoodRecyclerViewAdapter consumedFoodRecyclerViewAdapter = new DietPlanFoodRecyclerViewAdapter(getContext(), customFoodList);
            consumedFoodRecyclerViewAdapter.setClickListener(this);
            // Reads isDietPlan at build time, so chageUI must run before updateData for rows to
            // show the replace icon.
            if (isDietPlan) {
                consumedFoodRecyclerViewAdapter.showReplaceIcon();
            }
            // The chosen row is serialized to JSON with Gson and passed as the "item" extra to the
            // replace screen.
            consumedFoodRecyclerViewAdapter.setReplaceIterface(new DietPlanFoodRecyclerViewAdapter.ReplaceItemInterface() {
                @Override
                public void replaceItem(DietAndExercisePlan dietAndExercisePlan) {
                    String dietPlanJSOn = new Gson().toJson(dietAndExercisePlan);
                    // A null plan type falls to the general ReplaceItemsActivity.
                    if (mPlanType != null && mPlanType.equals("dietician")) {
                        Intent intent = new Intent(getContext(), ReplaceDieticianItemActivity.class);
                        intent.putExtra("item", dietPlanJSOn);
                        getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), ReplaceItemsActivity.class);
                        intent.putExtra("item", dietPlanJSOn);
                        getContext().startActivity(intent);
                    }

                }
            });

            mFoodRecyclerView.setAdapter(consumedFoodRecyclerViewAdapter);
        } else {
            // The placeholder is shown again here even if chageUI hid it earlier.
            mFoodRecyclerView.setVisibility(View.GONE);
            mPlaceHolderLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Converts the consumed total to the user's unit before both the label and the bar, matching
     * the converted maximum set by the type methods; ProgressBar clamps values above that maximum.
     */
    public void setCalorieValue(int cal) {
        String calUnit = CalUtils.getCalUnit(getContext());
        int calConverted = CalUtils.getConvertedCalorie(getContext(), cal);
        mTotalCaloroeConsumed.setText(String.valueOf(calConverted)+ " " + calUnit + " added");
        mCalorieConsumedProgressbar.setProgress(calConverted);
    }

    /**
     * Sums calories across the list; an empty list gives 0.
     */
    private double calculateTotalCalorie(List<FoodDetail> foodDetailList) {
        double totalcal = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {
            FoodDetail badge = foodDetailList.get(i);
            // Items with a URI carry their own calorie count; others read it from the attached
            // recipe, so such an item must have non-null hits and recipe.
            if (badge.getUri() != null) {
                totalcal += badge.getCalories();
            } else {
                totalcal += badge.getHits().getRecipe().getCalories();
            }
        }
        return totalcal;
    }

    public void setTitle(String str) {
        titleTextView.setText(str);
    }

    /**
     * Picks the detail screen by checking, in order, for a meal, a FatSecret food, a custom food,
     * any other food detail, and finally a recipe hit; the first match wins.
     */
    @Override
    public void itemClicked(View view, int position, ImageView image) {

        // Position comes from the adapter built over this same list in updateData.
        final DietAndExercisePlan dietAndExercisePlan = mDietAndExercisePlanList.get(position);
        FoodDetail foodDetail = mDietAndExercisePlanList.get(position).getFoodDetail();
        CustomFood customFood = mDietAndExercisePlanList.get(position).getCustomFood();


        Food fatsecretfood = null;
        Meal meal = null;
        // A row without a food detail leaves both lookups null and goes on to the custom-food or
        // recipe checks.
        if (foodDetail != null) {
            fatsecretfood = foodDetail.getFatsecretfood();
            meal = foodDetail.getMeal();
        }

        if (meal != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("food_detail", foodDetail);
            bundle.putSerializable("diet_exercise_plan", dietAndExercisePlan);
            Intent intent = new Intent(getContext(), MealsDetailActivity.class);
            intent.putExtra("food_name", foodDetail.getFood());
            intent.putExtra("is_diet_viewed", true);
            // Intent.putExtras copies the bundle's contents when called, so the date must be added
            // to the bundle before that call.
            bundle.putString("selected_date", dietAndExercisePlan.getSelecteddate());
            intent.putExtra("diet_type", dietAndExercisePlan.getDietType());
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        } else if (fatsecretfood != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("food_detail", foodDetail);
            bundle.putSerializable("diet_exercise_plan", dietAndExercisePlan);
            Intent intent = new Intent(getContext(), AddFoodWithFatSeretAPIActivity.class);
            intent.putExtra("food_name", foodDetail.getFood());
            intent.putExtra("is_diet_viewed", true);
            intent.putExtra("is_from_diet_plan", isDietPlan);
            bundle.putString("selected_date", dietAndExercisePlan.getSelecteddate());
            intent.putExtra("is_from_diet_plan", isDietPlan);
            intent.putExtra("diet_type", dietAndExercisePlan.getDietType());
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        } else if (customFood != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("custom_food", customFood);
            bundle.putSerializable("diet_exercise_plan", dietAndExercisePlan);


            Intent ccc = new Intent(getContext(), FoodDetailForCounterActivity.class);
            ccc.putExtra("is_diet_viewed", true);
            ccc.putExtra("diet_type", dietAndExercisePlan.getDietType());
            bundle.putString("selected_date", dietAndExercisePlan.getSelecteddate());
            ccc.putExtras(bundle);
            getContext().startActivity(ccc);
        } else if (foodDetail != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("food_detail", foodDetail);
            bundle.putSerializable("diet_exercise_plan", dietAndExercisePlan);

            Intent intent = new Intent(getContext(), FoodDetailForDietActivity.class);
            intent.putExtra("food_name", foodDetail.getFood());
            intent.putExtra("is_diet_viewed", true);
            bundle.putString("selected_date", dietAndExercisePlan.getSelecteddate());
            intent.putExtra("is_from_diet_plan", isDietPlan);
            intent.putExtra("diet_type", dietAndExercisePlan.getDietType());
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            // The fallback assumes the row holds a recipe hit; both the hit and its recipe are
            // passed, with "is_from_diet_plan" in the bundle as well as the intent.
            bundle.putSerializable("recipe", dietAndExercisePlan.getHints().getRecipe());
            bundle.putSerializable("hits", dietAndExercisePlan.getHints());
            bundle.putSerializable("diet_exercise_plan", dietAndExercisePlan);
            bundle.putString("selected_date", dietAndExercisePlan.getSelecteddate());
            bundle.putBoolean("is_from_diet_plan", isDietPlan);

            Intent intent = new Intent(getContext(), RecipeDetailNewActivity.class);
            intent.putExtra("is_from_free_trail",true);
            intent.putExtra("is_diet_viewed", true);
            intent.putExtra("selected_day", dietAndExercisePlan.getDayName());
            intent.putExtra("diet_type", dietAndExercisePlan.getDietType());
            intent.putExtra("is_from_diet_plan", isDietPlan);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        }

    }

    /**
     * Shown on the first add-food tap; "got it" continues with the same launch the add button
     * performs once the flag is stored.
     */
    private void raiseAddFoodDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.raise_add_food_dialog, null);
        dialogBuilder.setView(layoutView);
        // Built before the listener is attached so the click handler can dismiss this particular
        // dialog.
        final AlertDialog alertDialog = dialogBuilder.create();
        layoutView.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String appLanguage = Prefs.getString("nation", "");

                // The flag is stored before launching, so this dialog appears only once per
                // install. Any other mType is sent as "morning_diet" with the "Dinner" label, as
                // in the add button's handler.
                Prefs.putBoolean("add_food_dialog", true);
                alertDialog.dismiss();
                Intent intent = new Intent(getContext(), AddFoodNewActivity.class);
                intent.putExtra("selected_day", mSelectedDay);
                intent.putExtra("selected_date", mSelectedDate);
                intent.putExtra("type_of_recipe", "Food");
                if (mType.equals("breakfast_diet")) {
                    mMealType = "Breakfast";
                    intent.putExtra("diet_type", "breakfast_diet");
                } else if (mType.equals("lunch_diet")) {
                    mMealType = "Lunch";
                    intent.putExtra("diet_type", "lunch_diet");
                } else if (mType.equals("snacs_diet")) {
                    mMealType = "Snacs";
                    intent.putExtra("diet_type", "snacs_diet");
                } else if (mType.equals("dinner_diet")) {
                    mMealType = "Dinner";
                    intent.putExtra("diet_type", "dinner_diet");
                } else {
                    mMealType = "Dinner";
                    intent.putExtra("diet_type", "morning_diet");
                }
                intent.putExtra("diet_tag", mMealType);
                intent.putExtra("tag", getTag());
                getContext().startActivity(intent);

            }
        });
        alertDialog.show();
    }


    /**
     * One-time explanation for the recipe button; "got it" stores the flag and opens
     * RecipeActivity with the same extras as later direct taps.
     */
    private void raiseAddRecipeDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.raise_add_recipe_dialog, null);
        dialogBuilder.setView(layoutView);
        final AlertDialog alertDialog = dialogBuilder.create();
        layoutView.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before launching, so the recipe button skips this dialog from then on.
                Prefs.putBoolean("add_recipe_dialog", true);
                alertDialog.dismiss();
                Intent intent = new Intent(getContext(), RecipeActivity.class);
                intent.putExtra("tag", getTag());
                intent.putExtra("selected_day", mSelectedDay);
                intent.putExtra("selected_date", mSelectedDate);
                intent.putExtra("diet_type", "breakfast_diet");
                getContext().startActivity(intent);
            }
        });
        alertDialog.show();

    }

    public void dataForHorizontalRecyclerView(List<Hits> hits, String dietType) {


    }

    /**
     * One-time explanation for the replace link; confirming stores the flag and triggers the
     * replacement right away.
     */
    private void raiseReplaceOrGenearteDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.raise_replace_dialog, null);
        dialogBuilder.setView(layoutView);
        final AlertDialog alertDialog = dialogBuilder.create();
        layoutView.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved first, so later replace taps call the callback without this dialog.
                Prefs.putBoolean("add_replace_dialog", true);
                alertDialog.dismiss();
                if (mType.equals("breakfast_diet")) {
                    mMealType = "Breakfast";
                } else if (mType.equals("lunch_diet")) {
                    mMealType = "Lunch";
                } else if (mType.equals("snacs_diet")) {
                    mMealType = "Snacs";
                } else if (mType.equals("dinner_diet")) {
                    mMealType = "Dinner";
                } else {
                    mMealType = "Morning";
                }
                // Needs setRecipeInterface to have been called, and the label mapping matches the
                // direct-tap path, including "Morning" for other keys.
                mRecipeReplaceInterface.replaceRecipe(mMealType);
            }
        });

        alertDialog.show();
    }

    /**
     * The host supplies this callback, which receives the meal label on each replace request.
     */
    public void setRecipeInterface(RecipeReplaceInterface receipeReplaceInterface) {
        mRecipeReplaceInterface = receipeReplaceInterface;
    }


    /**
     * Read at row-replace time, so a change affects the next replace tap without rebuilding the
     * rows.
     */
    public void planType(String planType) {
        mPlanType = planType;
    }


    /**
     * Switches the card to read-only plan display by hiding the add, replace, recommendation and
     * placeholder views, and turns on the plan flag used by rows and detail screens.
     */
    public void chageUI() {
        mReplaceRecipe.setVisibility(View.GONE);
        mAddItem.setVisibility(View.GONE);
        mAddRecipeBtn.setVisibility(View.GONE);
        mRecommendedCalorie.setVisibility(View.GONE);
        mAddLayout.setVisibility(View.GONE);
        mPlaceHolderLayout.setVisibility(View.GONE);
        // Takes effect for adapters created afterwards in updateData and for the
        // "is_from_diet_plan" extras of later row taps.
        isDietPlan = true;
    }

    public void raiseToolTip() {
        boolean isGenerateBreakFastDone = Prefs.getBoolean("generate_breakfast", false);
    }
}
