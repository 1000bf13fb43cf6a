/*
 * Shows one row per meal label. Each row has the meal's recommended and consumed calories, a
 * progress bar comparing the two, and a nested list of the foods planned for that meal. Rows are
 * looked up by label in the shared map, so the label list sets the row order and the map supplies
 * the data. Tapping a nested food opens a detail activity chosen by what that food entry holds.
 * The add-food, swap and add-recipe buttons post a MessageEvent on the default EventBus, for a
 * subscriber elsewhere to act on.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AddFoodWithFatSeretAPIActivity;
import com.jalrorex.healthydiet.activities.FoodDetailForCounterActivity;
import com.jalrorex.healthydiet.activities.FoodDetailForDietActivity;
import com.jalrorex.healthydiet.activities.MealsDetailActivity;
import com.jalrorex.healthydiet.activities.NewFatSecretDetailActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.MessageEvent;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.model.meal_planner_nutrients.ListObjMeal;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MealPlannerRecyclerViewAdapter extends RecyclerView.Adapter<MealPlannerRecyclerViewAdapter.SimpleViewHolder> {

    /**
     * Row order and count come from this list, and every label in it must be a key in mMap,
     * because each bind dereferences the map lookup straight away.
     */
    public List<String> stringList;
    public Context mContext;
    /**
     * The per-meal data keyed by label. Its insertion order is kept, but rows follow stringList
     * rather than the map.
     */
    private LinkedHashMap<String,ListObjMeal> mMap;

    public MealPlannerRecyclerViewAdapter(Context context,List<String> labels , LinkedHashMap<String,ListObjMeal> map) {
        stringList = labels;
        mMap = map;
        mContext = context;
    }


    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself when it lays it
        // out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meal_planner_adapter_item, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {

        holder.mItem.setText(stringList.get(position));
        holder.mRecommendedCalorie.setText(String.valueOf(mMap.get(stringList.get(position)).getRecommendedCalorie()) + " calories recommended");
        holder.mConsumedCalorie.setText(String.valueOf(mMap.get(stringList.get(position)).getTotalCalorieConsumed()) + " calories added");

        // When consumption exceeds the target, the scale flips: recommended 500 and consumed 650
        // gives max 650 and progress 500, a bar about 77% full drawn with the extra-calories
        // drawable.
        if (mMap.get(stringList.get(position)).getTotalCalorieConsumed() > mMap.get(stringList.get(position)).getRecommendedCalorie()) {
            holder.mProgressBar.setMax(mMap.get(stringList.get(position)).getTotalCalorieConsumed());
            holder.mProgressBar.setProgress(mMap.get(stringList.get(position)).getRecommendedCalorie());
            holder.mProgressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_for_extra_calories));
        } else {
            // Otherwise the target is the scale: recommended 500 and consumed 200 fills 40% with
            // the low-calories drawable, and equal values give a full bar in that same drawable.
            holder.mProgressBar.setMax(mMap.get(stringList.get(position)).getRecommendedCalorie());
            holder.mProgressBar.setProgress(mMap.get(stringList.get(position)).getTotalCalorieConsumed());
            holder.mProgressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_for_low_calories));
        }

        // The nested list and swap button appear only for a meal with at least one food; a null or
        // empty list shows the placeholder layout instead.
        if (mMap.get(stringList.get(position)).getFoodDetailList() != null && mMap.get(stringList.get(position)).getFoodDetailList().size() > 0) {
            holder.mSwap.setVisibility(View.VISIBLE);
            // The nested adapter gets the same list, so click positions index straight into it.
            final List<DietAndExercisePlan> mDietAndExercisePlanList = mMap.get(stringList.get(position)).getFoodDetailList();
            holder.mPlaceHolderLayout.setVisibility(View.GONE);
            // A fresh nested adapter is built on every bind, so it always reflects the current
            // food list of this meal.
            DietPlanFoodRecyclerViewAdapter adapter = new DietPlanFoodRecyclerViewAdapter(mContext, mMap.get(stringList.get(position)).getFoodDetailList());
            adapter.setClickListener(new ClickListener() {
                @Override
                public void itemClicked(View view, int position, ImageView imageView) {

                    // Here position is the index inside the nested food list, hiding the outer row
                    // position, so it indexes mDietAndExercisePlanList directly.
                    DietAndExercisePlan dietAndExercisePlan = mDietAndExercisePlanList.get(position);
                    FoodDetail foodDetail = mDietAndExercisePlanList.get(position).getFoodDetail();
                    CustomFood customFood = mDietAndExercisePlanList.get(position).getCustomFood();
                    Food fatSecretFood = null;
                    Meal meal = null;

                    // Branches are tried in a fixed order: meal, then FatSecret food (both only
                    // reachable through a FoodDetail), then custom food, then any other
                    // FoodDetail, then a recipe. An entry whose FoodDetail has neither a meal nor
                    // a FatSecret food but which has a custom food therefore opens the custom-food
                    // screen.
                    if (foodDetail != null) {
                        fatSecretFood = foodDetail.getFatsecretfood();
                        meal = foodDetail.getMeal();
                    }
                    // A FoodDetail carrying a Meal opens the meals detail screen with the detail,
                    // the plan entry and its date.
                    if (meal != null) {

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("food_detail", foodDetail);
                        bundle.putSerializable("diet_exercise_plan", dietAndExercisePlan);

                        Intent intent = new Intent(mContext, MealsDetailActivity.class);
                        intent.putExtra("food_name", foodDetail.getFood());
                        intent.putExtra("is_diet_viewed", true);

                        bundle.putString("selected_date", dietAndExercisePlan.getSelecteddate());
                        intent.putExtra("diet_type", dietAndExercisePlan.getDietType());

                        // putExtras merges the bundle's keys into the intent extras, so the
                        // receiving activity reads both sets from one place.
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    } else if (fatSecretFood != null) {
                        // A FoodDetail carrying a FatSecret food sends the selected day as well as
                        // the date.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("food_detail", foodDetail);
                        bundle.putSerializable("diet_exercise_plan", dietAndExercisePlan);

                        Intent intent = new Intent();

                        // The stored boolean picks the destination: true opens
                        // NewFatSecretDetailActivity, and false or an unset key opens
                        // AddFoodWithFatSeretAPIActivity.
                        if(Prefs.getBoolean("is_fresh_user_for_fat_secret",false)){
                            intent.setClass(mContext, NewFatSecretDetailActivity.class);
                        }else {
                            intent.setClass(mContext,AddFoodWithFatSeretAPIActivity.class);
                        }

                        intent.putExtra("food_name", foodDetail.getFood());
                        intent.putExtra("is_diet_viewed", true);
                        intent.putExtra("is_from_diet_plan", true);

                        bundle.putString("selected_day", dietAndExercisePlan.getDayName());
                        bundle.putString("selected_date", dietAndExercisePlan.getSelecteddate());
                        intent.putExtra("is_from_diet_plan", true);
                        intent.putExtra("diet_type", dietAndExercisePlan.getDietType());

                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    } else if (customFood != null) {

                        // A custom food is passed under "custom_food" instead of "food_detail".
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("custom_food", customFood);
                        bundle.putSerializable("diet_exercise_plan", dietAndExercisePlan);

                        Intent intent = new Intent(mContext, FoodDetailForCounterActivity.class);
                        intent.putExtra("is_diet_viewed", true);
                        intent.putExtra("diet_type", dietAndExercisePlan.getDietType());

                        bundle.putString("selected_date", dietAndExercisePlan.getSelecteddate());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    } else if (foodDetail != null) {

                        // A FoodDetail with no meal and no FatSecret food falls through to the
                        // diet food detail screen.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("food_detail", foodDetail);
                        bundle.putSerializable("diet_exercise_plan", dietAndExercisePlan);

                        Intent intent = new Intent(mContext, FoodDetailForDietActivity.class);
                        intent.putExtra("food_name", foodDetail.getFood());
                        intent.putExtra("is_diet_viewed", true);

                        bundle.putString("selected_date", dietAndExercisePlan.getSelecteddate());
                        intent.putExtra("is_from_diet_plan", true);
                        intent.putExtra("diet_type", dietAndExercisePlan.getDietType());

                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    } else {

                        // The last branch is reached only when the entry has no FoodDetail and no
                        // CustomFood, and it requires getHints() to be non-null because its recipe
                        // is read right away.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("recipe", dietAndExercisePlan.getHints().getRecipe());
                        bundle.putSerializable("hits", dietAndExercisePlan.getHints());
                        bundle.putSerializable("diet_exercise_plan", dietAndExercisePlan);
                        bundle.putString("selected_date", dietAndExercisePlan.getSelecteddate());
                        bundle.putBoolean("is_from_diet_plan", true);

                        Intent intent = new Intent(mContext, RecipeDetailNewActivity.class);
                        intent.putExtra("is_from_free_trail", true);
                        intent.putExtra("is_diet_viewed", true);
                        intent.putExtra("selected_day", dietAndExercisePlan.getDayName());
                        intent.putExtra("diet_type", dietAndExercisePlan.getDietType());
                        intent.putExtra("is_from_diet_plan", true);

                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    }

                }
            });

            holder.mFoodListRecyclerView.setAdapter(adapter);
        } else {
            holder.mSwap.setVisibility(View.GONE);
            holder.mPlaceHolderLayout.setVisibility(View.VISIBLE);
            // Clearing the adapter stops a recycled holder from still showing another row's foods.
            holder.mFoodListRecyclerView.setAdapter(null);
        }

        // The add-food event carries the meal type key for this row's title, plus the action
        // "food".
        holder.mAddFood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMealType(getType(mMap.get(stringList.get(position)).getTitle()));
                messageEvent.setActionType("food");
                EventBus.getDefault().post(messageEvent);
            }
        });

        // The swap event sends the same meal type as add-food, with the action "swap".
        holder.mSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMealType(getType(mMap.get(stringList.get(position)).getTitle()));
                messageEvent.setActionType("swap");
                EventBus.getDefault().post(messageEvent);
            }
        });

        // The add-recipe event sets only the action type and no meal type.
        holder.mAddRecipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setActionType("recipe");
                EventBus.getDefault().post(messageEvent);
            }
        });

    }

    /**
     * Maps a meal title to its key: "Breakfast", "Lunch", "Snack" and "Dinner" give
     * "breakfast_diet", "lunch_diet", "snacs_diet" and "dinner_diet". Any other title falls back
     * to "breakfast_diet", and a null title throws on equals.
     */
    private String getType(String type){

        String calorie_type = "breakfast_diet";

        if(type.equals("Breakfast")){
            calorie_type = "breakfast_diet";
        }else if(type.equals("Lunch")){
            calorie_type = "lunch_diet";
        }else if(type.equals("Snack")){
            calorie_type = "snacs_diet";
        } else if (type.equals("Dinner")){
            calorie_type = "dinner_diet";
        }

        return calorie_type;

    }

    /**
     * Configures a nested food list with a vertical linear layout, a divider decoration and the
     * default item animator.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context mContext) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The overridden onDraw is empty, so no divider lines are painted, while the decoration's
        // item offsets still apply.
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    /**
     * The holder is an inner class so that its constructor can reach the adapter's mContext and
     * setUpRecyclerView.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public TextView mRecommendedCalorie;
        public TextView mConsumedCalorie;
        public ProgressBar mProgressBar;
        public RecyclerView mFoodListRecyclerView;
        public Button mAddFood;
        public Button mAddRecipe;
        public TextView mSwap;
        public LinearLayout mPlaceHolderLayout;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.item);
            mRecommendedCalorie = itemView.findViewById(R.id.recomended_calorie);
            mConsumedCalorie = itemView.findViewById(R.id.total_cal_consumed);
            mProgressBar = itemView.findViewById(R.id.progress_bar_calorie_consumed);
            mFoodListRecyclerView = itemView.findViewById(R.id.food_list_recyclerview);
            // The nested list is set up once per holder rather than per bind. Calling
            // addItemDecoration again on every bind would stack a further decoration each time.
            setUpRecyclerView(mFoodListRecyclerView, mContext);
            mAddRecipe = itemView.findViewById(R.id.add_recipe);
            mAddFood = itemView.findViewById(R.id.add_food);
            mSwap = itemView.findViewById(R.id.analyze);
            mPlaceHolderLayout = itemView.findViewById(R.id.place_holder_layout);

        }

    }
}
