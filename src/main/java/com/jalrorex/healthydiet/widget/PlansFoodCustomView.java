/*
 * Shows one day's meal plan as four meal sections (breakfast, lunch, snack, dinner), each a
 * DietPlanCustomViewItem, above a summary of protein, carbs, fat and calories with a progress bar
 * for each. The constructor inflates the layout, reads the daily targets from the app's prefs,
 * uses them as the progress bar maxima, sets the diet label and wires the buttons. Callers then
 * send data by meal key to a single section, or send the day, date, tag and plan type to all four
 * sections. The recipe-replace callback is only stored by setRecipeInterface. It reaches the
 * sections when setDaySelected, setDateSelected, setCalorieOfDiet or setmTag runs, so it must be
 * set before those calls.
 */
package com.jalrorex.healthydiet.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AllRecipeActivity;
import com.jalrorex.healthydiet.activities.DietPlanJoinNowActivity;
import com.jalrorex.healthydiet.activities.MealPlannerAnalysisActivity;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.jalrorex.healthydiet.fragments.DietsForMealPlannerFragment;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.RecipeReplaceInterface;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.Hits;
import com.pixplicity.easyprefs.library.Prefs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PlansFoodCustomView extends FrameLayout {

    /**
     * Breakfast section. The other three section fields are the lunch, snack and dinner sections,
     * matched to layout ids in the constructor.
     */
    private final DietPlanCustomViewItem dividerItemCustomView;

    private final DietPlanCustomViewItem dividerItemCustomViewLunch;

    private final DietPlanCustomViewItem dividerItemCustomViewSnacs;

    private final DietPlanCustomViewItem dividerItemCustomViewDinner;

    /**
     * Meal keys matched by setDataForRecyclerView. These differ from the "breakfast_diet"-style
     * keys used by setCalorieOfDiet and updateData.
     */
    public static final String WEIGHT_LOSS_BREAKFAST="breakfast";

    public static final String WEIGHT_LOSS_LUNCH="lunch";

    public static final String WEIGHT_LOSS_SNACS="snack";

    /**
     * Both "snack" and "snacs" send data to the snack section.
     */
    public static final String WEIGHT_LOSS_SNACS1="snacs";


    public static final String WEIGHT_LOSS_DINNER="dinner";

    private ProgressBar mCalorieProgressBar;

    private ProgressBar mProgressBarProtien;

    private ProgressBar mProgressBarCarb;

    private ProgressBar mProgressBarFat;

    /**
     * The macro targets are read once in the constructor and are final, so the labels and progress
     * maxima keep the values from construction time.
     */
    private final int dailyProtienNeeded;

    private final int dailyCarb;

    private final int dailyFat;

    private TextView mTotalProtien;

    private TextView mTotalCarbs;

    private TextView mTotalFat;

    private TextView mTotalCaloriesTextView;

    private TextView dietType;

    /**
     * Returned by the getTag override and passed to every section by setmTag.
     */
    private String mTag;

    /**
     * Empty by default, so intents started before setDaySelected or setDateSelected carry "".
     */
    private String mDaySelected = "";

    private String mDateSelected = "";

    private RecipeReplaceInterface mReceipeReplaceInterface;

    private LinearLayout mSelectedDietLayout;

    /**
     * Each constructor delegates down to the three-argument one, which does all the setup.
     */
    public PlansFoodCustomView(Context context) {
        this(context, null);
    }

    public PlansFoodCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public PlansFoodCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot set to true adds the layout's children directly to this
        // FrameLayout, so this view's own findViewById calls below also find them.
        View parentView = inflater.inflate(R.layout.plans_custom_item_layout, this, true);


        dividerItemCustomView = parentView.findViewById(R.id.breakfast);
        dividerItemCustomView.setTitle(getContext().getString(R.string.breakfast));
        // These "_diet" keys are the ones setCalorieOfDiet and updateData match against.
        dividerItemCustomView.setTypeBasedOnFourMeals("breakfast_diet");

        dividerItemCustomViewLunch = parentView.findViewById(R.id.lunch);
        dividerItemCustomViewLunch.setTitle(getContext().getString(R.string.lunch));
        dividerItemCustomViewLunch.setTypeBasedOnFourMeals("lunch_diet");


        dividerItemCustomViewSnacs = parentView.findViewById(R.id.snacs);
        dividerItemCustomViewSnacs.setTitle(getContext().getString(R.string.snacs));
        dividerItemCustomViewSnacs.setTypeBasedOnFourMeals("snacs_diet");


        dividerItemCustomViewDinner = parentView.findViewById(R.id.diner);
        dividerItemCustomViewDinner.setTitle(getContext().getString(R.string.dinner));
        dividerItemCustomViewDinner.setTypeBasedOnFourMeals("dinner_diet");

        mSelectedDietLayout =  parentView.findViewById(R.id.selected_diet_layout);

        TextView net_carb_label =  findViewById(R.id.net_carb_label);
        // The net-carb label is shown only when this pref is true. Otherwise it keeps its
        // visibility from the layout.
        if(Prefs.getBoolean("is_net_carb_enabled",false)){
            net_carb_label.setVisibility(VISIBLE);
        }

        mTotalProtien =  findViewById(R.id.total_protien_diet);
        mTotalCarbs =  findViewById(R.id.total_carbs_diet);
        mTotalFat =  findViewById(R.id.total_fat_diet);
        mTotalCaloriesTextView =  findViewById(R.id.total_calorie_diet);
        mCalorieProgressBar =  findViewById(R.id.progressbar_calories);
        mProgressBarProtien =  findViewById(R.id.progressbar_protien);
        mProgressBarCarb =  findViewById(R.id.progressbar_carb);
        mProgressBarFat =  findViewById(R.id.progressbar_fat);

        dailyProtienNeeded = com.jalrorex.healthydiet.prefs.Prefs.getDailyProteinValue(getContext());


        dietType =  parentView.findViewById(R.id.diet_selected);

        // Each maximum is set here. The macro maxima come from the targets cached at construction,
        // and the setTotal methods later set progress against them.
        mProgressBarProtien.setMax(dailyProtienNeeded);


        dailyCarb = com.jalrorex.healthydiet.prefs.Prefs.getDailyCarbsValue(getContext());
        mProgressBarCarb.setMax(dailyCarb);

        dailyFat = com.jalrorex.healthydiet.prefs.Prefs.getDailyFatValue(getContext());
        mProgressBarFat.setMax(dailyFat);

        mCalorieProgressBar.setMax(com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getContext()));


        // Picks the diet label from the macro index. Index 1 or any value not listed keeps the
        // layout's default text.
        if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()) == 0) {
            dietType.setText("Balanced Diet");
        } else if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()) == 2) {
            dietType.setText("High Protein Diet");
        } else if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()) == 3) {
            dietType.setText("Keto Easy Diet");
        } else if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()) == 4) {
            dietType.setText("Keto Medium Diet");
        } else if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()) == 5) {
            dietType.setText("Keto Strict Diet");
        } else if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(getContext()) == 6) {

            dietType.setText("Custom Diet");
        }

        // A non-empty saved diet name overrides the label above. For example, "Vegan" becomes
        // "Vegan Diet Enabled".
        String dietName = Prefs.getString("meal_diet","");
        if (!dietName.equals("")){
            dietType.setText(dietName + " Diet Enabled");
        }


        parentView.findViewById(R.id.why_macros).setOnClickListener(v -> {

            Intent intent = new Intent(getContext(), DietPlanJoinNowActivity.class);
            getContext().startActivity(intent);

        });

        parentView.findViewById(R.id.insights).setOnClickListener(v -> {


            FireBaseAnalyticsHandler.logEvent("insight_btn_meal_planner", "");

            Intent intent = new Intent(getContext(), MealPlannerAnalysisActivity.class);

            // Sends the date last given to setDateSelected, or "" if it was never set.
            intent.putExtra("selected_date", mDateSelected);

            getContext().startActivity(intent);
        });


        parentView.findViewById(R.id.edit_macros).setOnClickListener(v -> {

            FireBaseAnalyticsHandler.logEvent("edit_diet_btn_meal_planner", "");


            // The cast needs this view's context to be a NewMainActivity; any other context throws
            // ClassCastException here.
            NewMainActivity activity = (NewMainActivity) getContext();
            DietsForMealPlannerFragment fragment = new DietsForMealPlannerFragment();
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            // The fragment is added on top of R.id.container, not replacing it. With
            // addToBackStack, Back removes it and shows the planner again.
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

        });

        parentView.findViewById(R.id.find_recipes_matching).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                // The tag is built from today's date, not from mDateSelected, in the form
                // "yyyy-MM-dd$Breakfast".
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                Date date = new Date();
                String strDate = dateFormat.format(date);

                bundle.putString("tag", strDate + "$Breakfast");

                // Only macro indexes 2 and 3 open the recipe list; every other index makes this
                // click do nothing.
                if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(context)== 0) {

                } else if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(context) == 2) {
                    Intent intent = new Intent(context, AllRecipeActivity.class);
                    intent.putExtra("type_of_recipe", "high protein");
                    intent.putExtra("selected_day", mDaySelected);
                    intent.putExtra("diet_type", "breakfast_diet");
                    intent.putExtra("is_search_with_query", false);
                    // Copies the "tag" entry from the bundle into the intent extras.
                    intent.putExtras(bundle);
                    intent.putExtra("is_filter", false);
                    context.startActivity(intent);

                } else if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(context) == 1) {
                } else if (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(context) == 3) {
                    Intent intent = new Intent(context, AllRecipeActivity.class);
                    intent.putExtra("type_of_recipe", "low carb");
                    intent.putExtra("selected_day", mDaySelected);
                    intent.putExtra("diet_type", "breakfast_diet");
                    intent.putExtras(bundle);
                    intent.putExtra("is_search_with_query", false);
                    intent.putExtra("is_filter", false);
                    context.startActivity(intent);

                }


            }
        });
    }


    /**
     * Matching is exact and case-sensitive. A meal_type that matches none of the four keys is
     * ignored without error.
     */
    public void setDataForRecyclerView(final List<Hits> hitsList, final String meal_type) {

        if (meal_type.equals(WEIGHT_LOSS_BREAKFAST)) {

            dividerItemCustomView.dataForHorizontalRecyclerView(hitsList,meal_type);

        } else if (meal_type.equals(WEIGHT_LOSS_LUNCH)){

            dividerItemCustomViewLunch.dataForHorizontalRecyclerView(hitsList,meal_type);

        } else if (meal_type.equals(WEIGHT_LOSS_SNACS) || meal_type.equals(WEIGHT_LOSS_SNACS1)){

            dividerItemCustomViewSnacs.dataForHorizontalRecyclerView(hitsList,meal_type);

        } else if (meal_type.equals(WEIGHT_LOSS_DINNER)){

            dividerItemCustomViewDinner.dataForHorizontalRecyclerView(hitsList,meal_type);

        }


    }

    public String getDaySelected() {
        return mDaySelected;
    }

    /**
     * Stores the day, passes it to all four sections and sends the current recipe callback again,
     * which may still be null.
     */
    public void setDaySelected(final String daySelected) {
        mDaySelected = daySelected;

        dividerItemCustomView.setSelectedDay(daySelected);

        dividerItemCustomViewLunch.setSelectedDay(mDaySelected);
        dividerItemCustomViewSnacs.setSelectedDay(mDaySelected);
        dividerItemCustomViewDinner.setSelectedDay(mDaySelected);

        dividerItemCustomView.setRecipeInterface(mReceipeReplaceInterface);
        dividerItemCustomViewLunch.setRecipeInterface(mReceipeReplaceInterface);
        dividerItemCustomViewSnacs.setRecipeInterface(mReceipeReplaceInterface);
        dividerItemCustomViewDinner.setRecipeInterface(mReceipeReplaceInterface);


    }

    /**
     * Does the same as setDaySelected, but for the date. The insights button reads the stored
     * date.
     */
    public void setDateSelected(String mDateSelected) {
        this.mDateSelected = mDateSelected;
        dividerItemCustomView.setSelectedDate(mDateSelected);

        dividerItemCustomViewLunch.setSelectedDate(this.mDateSelected);
        dividerItemCustomViewSnacs.setSelectedDate(this.mDateSelected);
        dividerItemCustomViewDinner.setSelectedDate(this.mDateSelected);

        dividerItemCustomView.setRecipeInterface(mReceipeReplaceInterface);
        dividerItemCustomViewLunch.setRecipeInterface(mReceipeReplaceInterface);
        dividerItemCustomViewSnacs.setRecipeInterface(mReceipeReplaceInterface);
        dividerItemCustomViewDinner.setRecipeInterface(mReceipeReplaceInterface);

    }

    /**
     * The callback goes to all four sections even when diet_type matches no key, in which case no
     * calorie value is set.
     */
    public void setCalorieOfDiet(String diet_type, int calorieValue) {
        dividerItemCustomView.setRecipeInterface(mReceipeReplaceInterface);

        dividerItemCustomViewLunch.setRecipeInterface(mReceipeReplaceInterface);
        dividerItemCustomViewSnacs.setRecipeInterface(mReceipeReplaceInterface);
        dividerItemCustomViewDinner.setRecipeInterface(mReceipeReplaceInterface);

        if (diet_type.equals("breakfast_diet")){
            dividerItemCustomView.setCalorieValue(calorieValue);
        } else if (diet_type.equals("lunch_diet")){
            dividerItemCustomViewLunch.setCalorieValue(calorieValue);
        } else if (diet_type.equals("snacs_diet")){
            dividerItemCustomViewSnacs.setCalorieValue(calorieValue);
        } else if (diet_type.equals("dinner_diet")){
            dividerItemCustomViewDinner.setCalorieValue(calorieValue);
        }

    }

    /**
     * Hands the plan list to the one section that matches the "_diet" key. Unknown keys are
     * ignored.
     */
    public void updateData(String diet_type, List<DietAndExercisePlan> list) {

        if (diet_type.equals("breakfast_diet")){
            dividerItemCustomView.updateData(diet_type,list);
        } else if (diet_type.equals("lunch_diet")){
            dividerItemCustomViewLunch.updateData(diet_type,list);
        } else if (diet_type.equals("snacs_diet")){
            dividerItemCustomViewSnacs.updateData(diet_type,list);
        } else if (diet_type.equals("dinner_diet")){
            dividerItemCustomViewDinner.updateData(diet_type,list);
        }

    }

    /**
     * The total is truncated, not rounded. For example, 45.8 with a target of 120 shows "45/120g",
     * and the progress is set to 45.
     */
    public void setTotalProtien(double totalProtien) {

        mTotalProtien.setText(String.valueOf((int) totalProtien + "/" + dailyProtienNeeded) + "g");
        mProgressBarProtien.setProgress((int) totalProtien);
    }

    /**
     * The label re-reads the calorie target from prefs on each call. The bar's maximum stays at
     * the value read in the constructor. For example, 1500 with a target of 2000 shows "1500/2000
     * kcal".
     */
    public void setTotalCalorie(int totalCalorie) {


        if (com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getContext()) - totalCalorie > 0) {
            mTotalCaloriesTextView.setText(String.valueOf(totalCalorie + "/" + com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getContext()) + " kcal"));
        } else {
            mTotalCaloriesTextView.setText(String.valueOf(totalCalorie) + "/" + com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getContext()) + " kcal");
        }


        mCalorieProgressBar.setProgress(totalCalorie);
    }

    /**
     * Truncated to int the same way as protein, against the carb target cached in the constructor.
     */
    public void setTotalCarbs(double totalCarb) {

        mProgressBarCarb.setProgress((int) totalCarb);


        mTotalCarbs.setText(String.valueOf((int) totalCarb + "/" + dailyCarb) + "g");
    }

    /**
     * Truncated to int the same way, against the fat target cached in the constructor.
     */
    public void setmTotalFat(double totalFat) {

        mProgressBarFat.setProgress((int) totalFat);

        mTotalFat.setText(String.valueOf((int) totalFat + "/" + dailyFat) + "g");

    }

    /**
     * Stores the tag, passes it to all four sections and sends them the current recipe callback.
     */
    public void setmTag(String mTag) {


        this.mTag = mTag;

        dividerItemCustomView.setmTag(mTag);


        dividerItemCustomViewLunch.setmTag(mTag);
        dividerItemCustomViewSnacs.setmTag(mTag);
        dividerItemCustomViewDinner.setmTag(mTag);

        dividerItemCustomView.setRecipeInterface(mReceipeReplaceInterface);
        dividerItemCustomViewLunch.setRecipeInterface(mReceipeReplaceInterface);
        dividerItemCustomViewSnacs.setRecipeInterface(mReceipeReplaceInterface);
        dividerItemCustomViewDinner.setRecipeInterface(mReceipeReplaceInterface);


    }

    /**
     * Returns the String mTag. View.setTag(Object) is not overridden, so a value set that way is
     * not what this returns.
     */
    @Override
    public String getTag() {
        return mTag;
    }


    /**
     * Only stores the callback. The sections receive it on the next call to setDaySelected,
     * setDateSelected, setCalorieOfDiet or setmTag.
     */
    public void setRecipeInterface(RecipeReplaceInterface recipeReplaceInterface) {
        mReceipeReplaceInterface = recipeReplaceInterface;
    }

    /**
     * Switches every section to its plan look and hides both macro buttons and the selected-diet
     * summary.
     */
    public void adjustUiAccordingToPlan() {

        dividerItemCustomView.chageUI();
        dividerItemCustomViewLunch.chageUI();
        dividerItemCustomViewSnacs.chageUI();
        dividerItemCustomViewDinner.chageUI();

        findViewById(R.id.why_macros).setVisibility(GONE);

        findViewById(R.id.edit_macros).setVisibility(GONE);

        mSelectedDietLayout.setVisibility(GONE);
    }

    /**
     * Unlike adjustUiAccordingToPlan, this leaves the why-macros and edit-macros buttons visible.
     */
    public void hideDietLayout() {
        mSelectedDietLayout.setVisibility(GONE);

        dividerItemCustomView.chageUI();
        dividerItemCustomViewLunch.chageUI();
        dividerItemCustomViewSnacs.chageUI();
        dividerItemCustomViewDinner.chageUI();

    }

    public void setPlanType(String goal_type) {
        dividerItemCustomView.planType(goal_type);
        dividerItemCustomViewLunch.planType(goal_type);
        dividerItemCustomViewSnacs.planType(goal_type);
        dividerItemCustomViewDinner.planType(goal_type);
    }

    public void hideMorningSnackLayout() {

    }

    /**
     * GONE takes the section out of the layout, so it leaves no empty space. The other hide
     * methods work the same way.
     */
    public void hideLunchLayout() {
        dividerItemCustomViewLunch.setVisibility(GONE);
    }

    public void hideEveningSnackLayout() {
        dividerItemCustomViewSnacs.setVisibility(GONE);
    }

    public void hideBreakfastLayout() {
        dividerItemCustomView.setVisibility(GONE);
    }

    public void hideDinnerLayout() {
        dividerItemCustomViewDinner.setVisibility(GONE);
    }

    /**
     * Only the breakfast section is asked to raise its tooltip.
     */
    public void refreshData() {
        dividerItemCustomView.raiseToolTip();
    }
}
