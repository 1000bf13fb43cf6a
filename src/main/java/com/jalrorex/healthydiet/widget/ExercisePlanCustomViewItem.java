/*
 * A card view that shows the saved workouts for one day, or a placeholder when there are none, and
 * opens activities to add or view a workout. Callers set the day with setSelectedDay and pass a
 * tag and plan list to updateData. updateData maps each plan to its StepsAndExerciseData, builds a
 * fresh SavedWorkoutRecyclerViewAdapter and registers this view as its click listener. Taps come
 * back through itemClicked, which uses the position to index both stored lists. The add button and
 * itemClicked read the day and tag when tapped, so the values current at that moment go into the
 * intent.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AddWorkoutActivity;
import com.jalrorex.healthydiet.activities.ExerciseAddActivity;
import com.jalrorex.healthydiet.adapters.SavedWorkoutRecyclerViewAdapter;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.di.DaggerAppComponent;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.repositry.FoodDatabaseRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExercisePlanCustomViewItem extends FrameLayout implements SavedWorkoutRecyclerViewAdapter.WorkoutClickListener {

    private RecyclerView mFoodRecyclerView;
    private Button mAddItem;
    private TextView titleTextView;
    private TextView mTotalCaloroeConsumed;
    private double mTotalCalorieBurned = 0;
    private FoodDatabaseRepository mFoodDatabaseRepository;
    /**
     * Starts as an empty string rather than null, so the "selected_day" extra is empty text if
     * setSelectedDay is never called.
     */
    private String mSelectedDay = "";
    private List<FoodDetail> mFoodDetailList = new ArrayList<>();

    @Inject
    ApiInterface mApiInterface;

    @Inject
    AppDatabase mAppDatabase;

    @Inject
    FoodDetailDao mFoodDetailDao;

    private List<DietAndExercisePlan> mListODietAndExercisePlans = new ArrayList<>();

    /**
     * Set only by updateData and returned by the getTag override, so it is null before the first
     * updateData call.
     */
    private String mTag;
    /**
     * Built in the same order as mListODietAndExercisePlans, so one position refers to the same
     * plan in both lists.
     */
    private List<StepsAndExerciseData> stepsAndExerciseDataList;
    private LinearLayout mPlaceHolderLayout;


    public ExercisePlanCustomViewItem(Context context) {
        this(context, null);
    }

    public ExercisePlanCustomViewItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Injection runs only after the three-argument constructor has finished, so injected
        // fields are not yet set during inflation and list setup. The one-argument constructor
        // also passes through here.
        DaggerAppComponent.builder().application((Application)context.getApplicationContext()).build().inject(this);
    }
    public ExercisePlanCustomViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 of the DividerItemCustomView styleable holds the title. It is null when there
        // are no attributes or the title is not set, and the title then shows as empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DividerItemCustomView, 0, 0);
        String title = typedArray.getString(0);
        typedArray.getInt(1, 0);
        // The TypedArray is pooled and must not be read after recycle, so every read comes before
        // this call.
        typedArray.recycle();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the returned view is this FrameLayout, so the lookups below
        // search this view's own tree.
        View itemRoot = inflater.inflate(R.layout.exercise_plans_divider_item, this, true);
        mFoodRecyclerView = itemRoot.findViewById(R.id.food_list_recyclerview);
        mTotalCaloroeConsumed = itemRoot.findViewById(R.id.total_cal_consumed);
        mPlaceHolderLayout = itemRoot.findViewById(R.id.place_holder_layout);
        setUpRecyclerView(mFoodRecyclerView, context);
        mAddItem = itemRoot.findViewById(R.id.add_workout);
        titleTextView = itemRoot.findViewById(R.id.title);
        titleTextView.setText(title);
        mAddItem.setOnClickListener(v -> {
            Intent intent = new Intent(context, AddWorkoutActivity.class);
            intent.putExtra("selected_day", mSelectedDay);
            intent.putExtra("diet_type", "exercise_plan");
            intent.putExtra("tag", getTag());
            context.startActivity(intent);
        });

    }



    public void setUpRecyclerView(RecyclerView view, Context context) {
        // The adapter is replaced on each non-empty updateData, so the list's size may change with
        // its content.
        view.setHasFixedSize(false);
        view.setLayoutManager(new LinearLayoutManager(context));
        // Only drawing is suppressed here. The base class still supplies item offsets, so the gap
        // where a divider would sit remains.
        view.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            // Dividers are intentionally not drawn
            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

            }
        });
        view.setItemAnimator(new DefaultItemAnimator());
    }
    public String getSelectedDay() {
        return mSelectedDay;
    }

    public void setSelectedDay(String selectedDay) {
        this.mSelectedDay = selectedDay;
    }



    /**
     * Overrides View.getTag, so a value stored with setTag(Object) is never returned here.
     */
    @Override
    public String getTag() {
        return mTag;
    }



    /**
     * The list must not be null, since size() is called on it. An empty list shows the placeholder
     * and leaves the previously stored plans in place, but hides the list so they cannot be
     * tapped.
     */
    public void updateData(String tag, List<DietAndExercisePlan> customFoodList) {
        mTag = tag;
        if(customFoodList.size()>0) {
        mFoodRecyclerView.setVisibility(View.VISIBLE);
        mPlaceHolderLayout.setVisibility(View.GONE);
        mListODietAndExercisePlans = customFoodList;
        stepsAndExerciseDataList = getStepsAndExerciseDataList(customFoodList);
        SavedWorkoutRecyclerViewAdapter adapter = new SavedWorkoutRecyclerViewAdapter(getContext(), stepsAndExerciseDataList);
        adapter.setClickListener(this);
        mFoodRecyclerView.setAdapter(adapter);
        } else {
            mPlaceHolderLayout.setVisibility(View.VISIBLE);
            mFoodRecyclerView.setVisibility(View.GONE);
        }
    }

    private List<StepsAndExerciseData> getStepsAndExerciseDataList(List<DietAndExercisePlan> dietAndExercisePlanList) {
        List<StepsAndExerciseData> stepsAndExerciseDataList = new ArrayList<>();
        for(int index = 0 ; index < dietAndExercisePlanList.size(); index++) {
            stepsAndExerciseDataList.add(dietAndExercisePlanList.get(index).getStepsAndExerciseData());
        }

        return stepsAndExerciseDataList;
    }

    /**
     * Uses the item's own calories when its uri is set, otherwise the calories of its recipe. For
     * example, an item with a uri and 120 calories plus an item without one whose recipe has 300
     * gives 420.
     */
    private double calculateTotalCalorie(List<FoodDetail> foodDetailList) {
        double totalCal = 0;
        for(int i = 0 ;i < foodDetailList.size();i++) {
            FoodDetail foodDetail = foodDetailList.get(i);
            totalCal = totalCal + (foodDetail.getUri()!=null? foodDetail.getCalories() : foodDetail.getHits().getRecipe().getCalories());
        }

        return totalCal;
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    @Override
    public void itemClicked(int position) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getContext(), ExerciseAddActivity.class);
        intent.putExtra("is_diet_excercise_view", true);
        intent.putExtra("is_exercise_viewed", true);
        intent.putExtra("selected_day", mSelectedDay);
        intent.putExtra("workout_name",stepsAndExerciseDataList.get(position).getExercise());
        // putSerializable requires DietAndExercisePlan to be Serializable, and the receiving
        // activity reads the whole plan under this key.
        bundle.putSerializable("diet_exercise_plan", mListODietAndExercisePlans.get(position));
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    public void setCalorieValue(int calorieValue) {
        // For example, 250 becomes "250 " followed by the calorie_burned string resource.
        mTotalCaloroeConsumed.setText(calorieValue+" "+ getContext().getString(R.string.calorie_burned));

    }
}
