/*
 * Renders one card per meal section of the dashboard. The keys list fixes the order, and each key
 * looks up a ListObj in headerMap. Each bind fills in the header, the recommended and consumed
 * calories, a progress bar comparing the two, and a nested RecyclerView of the section's foods
 * with its own adapter. The add, analyze, create-meal and more buttons each get a fresh listener
 * object holding this adapter and the section bound to that row.
 */
package com.jalrorex.healthydiet.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.FoodDetail;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.jalrorex.healthydiet.model.dashoboard.ListObj;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

public class DashboardFoodAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Values are keyed by the strings in keys. Every key must be present, or the bind gets null
     * and throws.
     */
    public LinkedHashMap<String, ListObj> headerMap;
    public List<String> keys;

    /**
     * Callbacks for the section actions: deleting one food or all of them, making a meal from
     * several foods, updating a meal, adding food and analyzing a meal.
     */
    public interface DashboardListener {

        void onDeleteFood(FoodDetail foodDetail);

        void onDeleteAllFoods(List<FoodDetail> foodDetails);

        void onCreateMeal(List<FoodDetail> foodDetails);

        void onMealUpdated(String mealType, String itemName);

        void onAddFood(String mealType);

        void onAnalyzeMeal(String mealType, String dishName);
    }

    /**
     * No method of this class calls it directly. The listener objects created in onBindViewHolder
     * receive this adapter, through which they can reach this field.
     */
    public DashboardListener dashboardListener;

    public DashboardFoodAdapter(Activity activity, ArrayList<String> keys, LinkedHashMap<String, ListObj> headerMap) {
        this.headerMap = headerMap;
        this.keys = keys;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // There is one card per key, not per headerMap entry, so map entries whose key is missing
        // from the list are not shown.
        return keys.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DashboardViewHolder dashboardViewHolder = (DashboardViewHolder) holder;

        ListObj foodSection = headerMap.get(keys.get(position));
        dashboardViewHolder.headerText.setText(foodSection.getHeader());
        dashboardViewHolder.recommendedText.setText(String.valueOf(foodSection.getRecommendedCalorie()) + " Cals Recommended");
        dashboardViewHolder.consumedText.setText(String.valueOf(foodSection.getTotalCalorieConsumed()) + " Cals Consumed");


        // Only the title "Snacs" rewrites the header text, to "Snack", and uses a fixed button
        // label. Every other title builds "ANALYZE " plus the uppercased header; for example, the
        // header "Lunch" gives "ANALYZE LUNCH". Titles are compared case-sensitively.
        if (foodSection.getTitle().equals("Snacs")){
            dashboardViewHolder.headerText.setText("Snack");
            dashboardViewHolder.analyzeButton.setText("ANALYZE SNACK");
        } else if (foodSection.getTitle().equals("Breakfast")) {
            StringBuilder sb = RowAndMealHelper.newStringBuilder("ANALYZE ");
            sb.append(foodSection.getHeader().toUpperCase());
            dashboardViewHolder.analyzeButton.setText(sb.toString());
        }else if(foodSection.getTitle().equals("Lunch")) {
            StringBuilder sb = RowAndMealHelper.newStringBuilder("ANALYZE ");
            sb.append(foodSection.getHeader().toUpperCase());
            dashboardViewHolder.analyzeButton.setText(sb.toString());
        } else if (foodSection.getTitle().equals("Dinner")) {
            StringBuilder sb = RowAndMealHelper.newStringBuilder("ANALYZE ");
            sb.append(foodSection.getHeader().toUpperCase());
            dashboardViewHolder.analyzeButton.setText(sb.toString());
        }else {
            StringBuilder sb = RowAndMealHelper.newStringBuilder("ANALYZE ");
            sb.append(foodSection.getHeader().toUpperCase());
            dashboardViewHolder.analyzeButton.setText(sb.toString());
        }

        // Over the goal, the bar's max is the consumed total and its progress is the
        // recommendation. For example, 2500 consumed against 2000 recommended gives max 2500,
        // progress 2000 and the text "500 Calories Extra Consumed".
        if (foodSection.getTotalCalorieConsumed() > foodSection.getRecommendedCalorie()) {
            dashboardViewHolder.extraLessText.setText(String.valueOf(foodSection.getTotalCalorieConsumed() - foodSection.getRecommendedCalorie()) + " Calories Extra Consumed");
            dashboardViewHolder.progressBar.setMax(foodSection.getTotalCalorieConsumed());
            dashboardViewHolder.progressBar.setProgress(foodSection.getRecommendedCalorie());
            dashboardViewHolder.progressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.progress_for_extra_calories));
        } else {
            // At or under the goal, 1500 consumed against 2000 gives max 2000, progress 1500 and
            // "500 Calories Less Consumed". Equal values give "0 Calories Less Consumed". The
            // drawable is set in both branches because a recycled card may come from the other
            // state.
            dashboardViewHolder.progressBar.setMax(foodSection.getRecommendedCalorie());
            dashboardViewHolder.progressBar.setProgress(foodSection.getTotalCalorieConsumed());
            dashboardViewHolder.progressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.progress_for_low_calories));
            dashboardViewHolder.extraLessText.setText(String.valueOf(foodSection.getRecommendedCalorie() - foodSection.getTotalCalorieConsumed()) + " Calories Less Consumed");
        }

        List<FoodDetail> list = foodSection.getFoodDetailList();

        // A null list and an empty list are handled the same way: both action buttons are hidden.
        if (list != null && list.size() > 0) {
            // Now we have food data
            if (list.size() > 1) {
                // Creating a meal needs at least two foods, so this button shows only when the
                // section has two or more.
                dashboardViewHolder.createMealButton.setVisibility(View.VISIBLE);
            } else {
                dashboardViewHolder.createMealButton.setVisibility(View.GONE);
            }
            dashboardViewHolder.analyzeButton.setVisibility(View.VISIBLE);
            // A new nested adapter is built on every bind and wired to a FoodItemClickHandler that
            // holds this adapter and the section.
            FoodListRecyclerViewAdapter foodListRecyclerViewAdapter = new FoodListRecyclerViewAdapter(activity, list);

            foodListRecyclerViewAdapter.listener = new FoodItemClickHandler(this, foodSection);
            dashboardViewHolder.foodListRecycler.setAdapter(foodListRecyclerViewAdapter);
        } else {
            dashboardViewHolder.createMealButton.setVisibility(View.GONE);
            dashboardViewHolder.analyzeButton.setVisibility(View.GONE);
            // Clearing the adapter keeps a recycled card from still listing another section's
            // foods.
            dashboardViewHolder.foodListRecycler.setAdapter(null);
        }

        dashboardViewHolder.addButton.setOnClickListener(new AddFoodClickListener(this,foodSection));

        dashboardViewHolder.analyzeButton.setOnClickListener(new AnalyzeMealClickListener(this,foodSection));

        dashboardViewHolder.createMealButton.setOnClickListener(new FoodDetailClickListener(this,foodSection));

        // The list is passed as it is, so it is null for a section that has no food list.
        dashboardViewHolder.moreItemsButton.setOnClickListener(new MoreMenuClickListener(this,foodSection,list));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = RowAndMealHelper.inflate(parent, R.layout.dashboard_food_list_adapter, parent, false);
        return new DashboardViewHolder(view);
    }


    public class DashboardViewHolder extends RecyclerView.ViewHolder {

        public TextView headerText, recommendedText, consumedText, extraLessText, analyzeButton, createMealButton;
        public ProgressBar progressBar;
        public RecyclerView foodListRecycler;
        public ImageView addButton, moreItemsButton;

        public DashboardViewHolder(@NonNull View itemView) {
            super(itemView);

            // The ids are resolved once per inflated card, not on every bind.
            headerText = itemView.findViewById(R.id.title);
            recommendedText = itemView.findViewById(R.id.recomended_calorie);
            consumedText = itemView.findViewById(R.id.total_cal_consumed);
            progressBar = itemView.findViewById(R.id.progress_bar_calorie_consumed);
            extraLessText = itemView.findViewById(R.id.extra_less);
            foodListRecycler = itemView.findViewById(R.id.food_list_recyclerview);

            addButton = itemView.findViewById(R.id.add);
            analyzeButton = itemView.findViewById(R.id.analyze);
            createMealButton = itemView.findViewById(R.id.create_meal);
            moreItemsButton = itemView.findViewById(R.id.more_items);
        }
    }
}
