/*
 * One titled section of a plan screen, listing DietAndExercisePlan entries in a vertical
 * RecyclerView with a calorie total, a progress bar and an add button. The owner sets the type and
 * selected day, then pushes the list and the calorie value. The list is kept so that a row
 * position reported back through ClickListener opens the matching detail screen. The add button
 * opens AddWorkoutActivity with the selected day, workout type and tag.
 */
package com.jalrorex.healthydiet.widget;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AddWorkoutActivity;
import com.jalrorex.healthydiet.activities.FoodDetailActivity;
import com.jalrorex.healthydiet.activities.MainActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailActivity;
import com.jalrorex.healthydiet.adapters.DietPlanFoodRecyclerViewAdapter;
import com.jalrorex.healthydiet.di.DaggerAppComponent;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

public class WorkoutPlanItemCustomView extends FrameLayout implements ClickListener {

    private final RecyclerView mFoodRecyclerView;
    private final Button mAddItem;
    private TextView mTotalCaloroeConsumed;
    private TextView titleTextView;
    private ProgressBar mCalorieConsumedProgressbar;
    private String mType;
    private TextView mTotalProtien;
    private TextView mTotalCarbs;
    private TextView mTotalFat;
    private double mTotalCalorieBurned = 0.0;
    private String mSelectedDay = "";
    /**
     * Holds the last list given to updateData; itemClicked indexes into it by adapter position, so
     * it must be the same list the adapter shows.
     */
    private List<DietAndExercisePlan> mDietAndExercisePlanList = new ArrayList<>();
    private List<FoodDetail> mFoodDetailList = new ArrayList<>();
    private String mTag;

    public WorkoutPlanItemCustomView(Context context) {
        this(context, null);
    }

    /**
     * The one- and two-argument constructors run Dagger injection after the layout is built;
     * calling the three-argument constructor directly skips it.
     */
    public WorkoutPlanItemCustomView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Builds a new component from the application context and injects this view with it.
        DaggerAppComponent.builder().application((Application) context.getApplicationContext()).build().inject(this);

    }

    public WorkoutPlanItemCustomView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.DividerItemCustomView,
                0, 0);

        // Title from styleable position 0, and text color from position 1 read as an int, 0 when
        // unset.
        String title = a.getString(0);
        int titleColor = a.getInt(1, 0);
        a.recycle();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.workout_plans_divider_item, this, true);

        mFoodRecyclerView = (RecyclerView) view.findViewById(R.id.food_list_recyclerview);

        mTotalCaloroeConsumed = (TextView) view.findViewById(R.id.total_cal_consumed);
        mCalorieConsumedProgressbar = (ProgressBar) view.findViewById(R.id.progress_bar_calorie_consumed);


        setUpRecyclerView(mFoodRecyclerView,context);

        mAddItem = (Button) view.findViewById(R.id.add);
        titleTextView = (TextView) view.findViewById(R.id.title);
        titleTextView.setText(title);
        titleTextView.setTextColor(titleColor);

        // The click reads mType, so setType must have run before the button is tapped, or equals
        // is called on null.
        mAddItem.setOnClickListener(view1 -> {

            Intent intent = new Intent(context, AddWorkoutActivity.class);
            intent.putExtra("selected_day", mSelectedDay);
            intent.putExtra("is_from_workout", true);
            // Only the two workout types add a workout_type extra; any other type sends none.
            if(mType.equals("morning_workout")){
                intent.putExtra("workout_type","morning_workout");
            }else if(mType.equals("evening_workout")){
                intent.putExtra("workout_type","evening_workout");
            }
            // Passes the View tag as a string, through this class's overridden getTag.
            intent.putExtra("tag", getTag());
            context.startActivity(intent);
        });

    }


    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        // Rows may change size as their content changes.
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Keeps DividerItemDecoration's item offsets but draws no line.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // skipping the parent's onDraw() in order to not draw the divider
            }

        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    public String getSelectedDay() {
        return mSelectedDay;
    }

    public void setSelectedDay(String selectedDay) {
        mSelectedDay = selectedDay;
    }

    public void setType(String type) {
        mType = type;
        // Only these four diet strings change the bar's maximum; any other value, such as the
        // workout types, just stores the type and leaves the maximum from the layout. With a daily
        // value of 2000, breakfast gets 2000 / 3.5 = 571.4, cast to 571.
        if(type.equals("breakfast_diet")){
            int breakfast = (int) (Prefs.getDailyCalorieValue(getContext()) / 3.5);
            mCalorieConsumedProgressbar.setMax(breakfast);

        }else if(type.equals("lunch_diet")){

            // Integer division: 2000 / 4 = 500.
            int breakfast = Prefs.getDailyCalorieValue(getContext()) /4 ;
            mCalorieConsumedProgressbar.setMax(breakfast);

        }else if(type.equals("snacs_diet")){
            // 2000 / 7 = 285, and the remainder is dropped.
            int snack = Prefs.getDailyCalorieValue(getContext()) / 7 ;
            mCalorieConsumedProgressbar.setMax(snack);
        }else if(type.equals("dinner_diet")){
            int dinner = Prefs.getDailyCalorieValue(getContext()) /4;
            mCalorieConsumedProgressbar.setMax(dinner);
        }

    }


    @Override
    public String getTag() {
        Object tag = super.getTag();
        // Any non-null tag is turned into a string with toString, and mTag is used only when there
        // is no tag.
        return tag != null ? tag.toString() : mTag;
    }

    public void updateData(String dietType, List<DietAndExercisePlan> dietAndExercisePlanList) {
        mDietAndExercisePlanList = dietAndExercisePlanList; // for clicks
        // Each call builds a new adapter with this view as its click listener and replaces the old
        // adapter instead of updating it.
        DietPlanFoodRecyclerViewAdapter dietPlanFoodRecyclerViewAdapter = new DietPlanFoodRecyclerViewAdapter(getContext(), dietAndExercisePlanList);
        dietPlanFoodRecyclerViewAdapter.setClickListener(this);
        mFoodRecyclerView.setAdapter(dietPlanFoodRecyclerViewAdapter);


    }

    public void setCalorieValue(int calorieValue) {
        // The text is the number, a space and the calorie_added string; the bar clamps the value
        // to the maximum chosen in setType.
        mTotalCaloroeConsumed.setText(String.valueOf(calorieValue) + " " + getContext().getString(R.string.calorie_added));
        mCalorieConsumedProgressbar.setProgress(calorieValue);
    }

    private double calculateTotalCalorie(List<FoodDetail> foodDetailList) {
        double calorie = 0.0;
        for (int i = 0; i < foodDetailList.size(); i++) {
            FoodDetail foodDetail = foodDetailList.get(i);
            // An entry with a uri counts its own calories, and any other entry must have
            // getHits().getRecipe() non-null. Example: a food with a uri and 120 calories plus a
            // recipe hit of 300 gives 420.
            if (foodDetail.getUri() != null) {
                calorie = calorie + foodDetail.getCalories();
            } else {
                calorie = calorie + foodDetail.getHits().getRecipe().getCalories();
            }

        }
        return calorie;
    }

    public void setTitle(String dayName) {
        titleTextView.setText(dayName);
    }

    @Override
    public void itemClicked(View view, int position, ImageView imageView) {
        // Chooses the screen from what the entry holds: custom food first, then a food detail, and
        // otherwise the recipe from getHints.
        DietAndExercisePlan dietAndExercisePlan = mDietAndExercisePlanList.get(position);
        FoodDetail foodDetail = mDietAndExercisePlanList.get(position).getFoodDetail();
        CustomFood customFood = mDietAndExercisePlanList.get(position).getCustomFood();
        if (customFood != null) {
            Bundle foodBundle = new Bundle();
            foodBundle.putSerializable("custom_food", customFood);
            foodBundle.putSerializable("diet_exercise_plan", dietAndExercisePlan);
            Intent intent = new Intent(getContext(), FoodDetailActivity.class);
            intent.putExtra("is_diet_viewed", true);
            intent.putExtra("diet_type", dietAndExercisePlan.getDietType());
            intent.putExtras(foodBundle);
            getContext().startActivity(intent);
        } else if (foodDetail != null) {

            Bundle foodBundle = new Bundle();
            foodBundle.putSerializable("food_detail", foodDetail);
            foodBundle.putSerializable("diet_exercise_plan", dietAndExercisePlan);
            Intent intent = new Intent(getContext(), FoodDetailActivity.class);
            intent.putExtra("is_diet_viewed", true);
            intent.putExtra("diet_type", dietAndExercisePlan.getDietType());
            intent.putExtras(foodBundle);
            getContext().startActivity(intent);

        } else {
            Bundle recipe = new Bundle();
            recipe.putSerializable("recipe", dietAndExercisePlan.getHints().getRecipe());
            recipe.putSerializable("hits", dietAndExercisePlan.getHints());
            recipe.putSerializable("diet_exercise_plan", dietAndExercisePlan);
            // Only the recipe branch passes the tapped image's transition name, so the detail
            // screen can share that image in the animation.
            recipe.putString("Image_name", ViewCompat.getTransitionName(imageView));
            Intent intent = new Intent(getContext(), RecipeDetailActivity.class);
            intent.putExtra("is_diet_viewed", true);
            intent.putExtra("selected_day", dietAndExercisePlan.getDayName());
            intent.putExtra("diet_type", dietAndExercisePlan.getDietType());
            intent.putExtras(recipe);
            // The cast requires this view's context to be a MainActivity when a recipe row is
            // tapped.
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation((MainActivity) getContext(), imageView, ViewCompat.getTransitionName(imageView));
            getContext().startActivity(intent, compat.toBundle());
        }
    }


}
