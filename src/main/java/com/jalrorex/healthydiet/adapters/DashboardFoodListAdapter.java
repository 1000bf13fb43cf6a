/*
 * Shows one card per meal section, such as breakfast or snacks, with calorie totals, a progress
 * bar and a nested list of the foods logged for that meal. The ordered key list sets how many rows
 * there are and their order, and the map supplies each row's ListObj. Actions on a card go to the
 * DashboardFoodClickListener set through the setter: add, analyze, create meal, popup menu actions
 * and single-food deletes. Tapping a nested food opens a detail screen, chosen by which source
 * field of its FoodDetail is set. The listener must be set before any click, because every handler
 * calls it without a null check.
 */
package com.jalrorex.healthydiet.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AddFoodWithFatSeretAPIActivity;
import com.jalrorex.healthydiet.activities.FoodDetailCustomFoodActivity;
import com.jalrorex.healthydiet.activities.FoodDetailNewActivity;
import com.jalrorex.healthydiet.activities.MainActivity;
import com.jalrorex.healthydiet.activities.MealsDetailActivity;
import com.jalrorex.healthydiet.activities.NewFatSecretDetailActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.dashoboard.ListObj;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DashboardFoodListAdapter extends RecyclerView.Adapter<DashboardFoodListAdapter.SimpleViewHolder> {

    /**
     * Kept as an Activity because the adapter starts activities from it and reads drawables
     * through its resources.
     */
    private Activity mContext;
    private LinkedHashMap<String, ListObj> mMap;
    private DashboardFoodClickListener mDashboardFoodClickListener;

    public void setDashboardFoodClickListener(DashboardFoodClickListener dashboardFoodClickListener) {
        this.mDashboardFoodClickListener = dashboardFoodClickListener;
    }

    /**
     * Sets the row count and order. Each key must have an entry in mMap, because the bound ListObj
     * is used without a null check.
     */
    private List<String> keysList;


    /**
     * The given list and map are stored by reference, so later changes by the caller show up once
     * the adapter is notified.
     */
    public DashboardFoodListAdapter(Activity context, ArrayList<String> name, LinkedHashMap<String, ListObj> map) {
        this.mMap = map;
        this.keysList = name;
        this.mContext = context;
    }


    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public TextView mRecommendedCalorie;
        public TextView mTotalCalorieConsumed;
        public ProgressBar mProgressBar;
        public TextView mExtraLess;
        public RecyclerView mFoodListRecyclerView;
        public ImageView mAdd;
        public TextView mAnalyze;
        public TextView mCreateMeal;
        public ImageView mFoodTypeIcon;
        public ImageView moreItems;
        public SimpleViewHolder(View view) {
            super(view);
            mItem = view.findViewById(R.id.title);
            mRecommendedCalorie = view.findViewById(R.id.recomended_calorie);
            mTotalCalorieConsumed = view.findViewById(R.id.total_cal_consumed);
            mProgressBar = view.findViewById(R.id.progress_bar_calorie_consumed);
            mExtraLess = view.findViewById(R.id.extra_less);
            mFoodListRecyclerView = view.findViewById(R.id.food_list_recyclerview);
            mAdd = view.findViewById(R.id.add);
            mAnalyze = view.findViewById(R.id.analyze);
            mCreateMeal = view.findViewById(R.id.create_meal);
            mFoodTypeIcon = view.findViewById(R.id.food_type_icon);
            moreItems = view.findViewById(R.id.more_items);
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_food_list_adapter, parent, false);
        return new SimpleViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        // The row position selects a key, and the key selects the section's data.
        final ListObj listObj = mMap.get(keysList.get(position));
        holder.mItem.setText(listObj.getHeader());
        holder.mRecommendedCalorie.setText(listObj.getRecommendedCalorie()+""+" Cals Recommended");
        holder.mTotalCalorieConsumed.setText(listObj.getTotalCalorieConsumed()+""+" Cals Consumed");

        // The "Snacs" title replaces the header set just above with "Snack" and uses a fixed
        // analyze label. The other titles set an icon only for Breakfast, Lunch or Dinner.
        if(listObj.getTitle().equals("Snacs")){
            holder.mItem.setText("Snack");
            holder.mAnalyze.setText("ANALYZE SNACK");
            holder.mFoodTypeIcon.setBackgroundResource(R.drawable.snacs_icon);
        } else {
            if(listObj.getTitle().equals("Breakfast")){
                holder.mFoodTypeIcon.setBackgroundResource(R.drawable.breakfast_icon);
            } else if(listObj.getTitle().equals("Lunch")){
                holder.mFoodTypeIcon.setBackgroundResource(R.drawable.lunch_icon);
            }

            // Titles are compared for exact equality, so this separate check gives the same result
            // as another else-if.
            if(listObj.getTitle().equals("Dinner")){
                holder.mFoodTypeIcon.setBackgroundResource(R.drawable.dinner_icon);
            }
            // The label comes from the header, so a header of "Lunch" gives "ANALYZE LUNCH".
            holder.mAnalyze.setText("ANALYZE "+listObj.getHeader().toUpperCase());
        }


        // When over budget, the bar's max is the consumed total and its progress is the
        // recommended amount. For example, 500 recommended and 650 consumed gives a 500/650 bar
        // and "150 Calories Extra Consumed". Equal totals fall to the else branch and give "0
        // Calories Less Consumed".
        if(listObj.getTotalCalorieConsumed()>listObj.getRecommendedCalorie()){
            // Java evaluates left to right, so the subtraction is done as numbers before the
            // result is joined to the text.
            holder.mExtraLess.setText( listObj.getTotalCalorieConsumed() - listObj.getRecommendedCalorie() + " Calories Extra Consumed");
            holder.mProgressBar.setMax(listObj.getTotalCalorieConsumed());
            holder.mProgressBar.setProgress(listObj.getRecommendedCalorie());
            holder.mProgressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_for_extra_calories));
        } else {
            // Under budget, for example 500 recommended and 300 consumed, the bar shows 300/500
            // and the text says "200 Calories Less Consumed".
            holder.mProgressBar.setMax(listObj.getRecommendedCalorie());
            holder.mProgressBar.setProgress(listObj.getTotalCalorieConsumed());
            holder.mProgressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_for_low_calories));
            holder.mExtraLess.setText( listObj.getRecommendedCalorie() - listObj.getTotalCalorieConsumed() + " Calories Less Consumed");
        }

        final List<FoodDetail> foodDetailList = listObj.getFoodDetailList();
        // A null or empty food list hides Create Meal and Analyze and clears the nested adapter,
        // so a recycled card shows no old foods.
        if(foodDetailList!=null && foodDetailList.size()>0){
            // Create Meal needs at least two foods. With one food only Analyze is shown.
            if (foodDetailList.size()>1){
                holder.mCreateMeal.setVisibility(View.VISIBLE);
            } else {
                holder.mCreateMeal.setVisibility(View.GONE);
            }
            holder.mAnalyze.setVisibility(View.VISIBLE);
            // A new nested adapter is built on every bind over the section's current food list.
            FoodListRecyclerViewAdapter mFoodListRecyclerViewAdapter = new FoodListRecyclerViewAdapter(mContext,foodDetailList);
            mFoodListRecyclerViewAdapter.listener = new FoodListRecyclerViewAdapter.OnItemActionListener() {
                @Override
                public void onItemClick(View view, int position, ImageView removeFood) {
                    // The nested position indexes the section's own list. The checks run in a
                    // fixed order: meal, FatSecret food, custom food, URI, then recipe. A
                    // FoodDetail with several fields set opens the first screen that matches.
                    FoodDetail foodDetail = listObj.getFoodDetailList().get(position);
                    if(foodDetail.getMeal()!=null){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("food_detail", foodDetail);
                        FireBaseAnalyticsHandler.logEvent("diary_food_view_clicked",foodDetail.getMeal().mealName +"_meal");
                        Intent intent = new Intent(mContext, MealsDetailActivity.class);
                        intent.putExtra("is_food_viewed", true);
                        intent.putExtra("food_name", foodDetail.getFood());
                        intent.putExtra("tag", foodDetail.getTag());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }  else if(foodDetail.getFatsecretfood()!=null){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("food_detail", foodDetail);
                        Intent intent = new Intent();
                        // The preference defaults to false, so unless the flag was stored as true
                        // the AddFoodWithFatSeretAPIActivity screen opens.
                        if(Prefs.getBoolean("is_fresh_user_for_fat_secret",false)){
                            intent.setClass(mContext, NewFatSecretDetailActivity.class);
                        }else {
                            intent.setClass(mContext, AddFoodWithFatSeretAPIActivity.class);

                        }
                        intent.putExtra("is_food_viewed", true);
                        intent.putExtra("food_name", foodDetail.getFood());
                        // The analytics label is the lowercased food name plus a source suffix,
                        // for example "apple_fat_secret".
                        FireBaseAnalyticsHandler.logEvent("diary_food_view_clicked",foodDetail.getFatsecretfood().getFoodName().toLowerCase()+"_fat_secret");

                        intent.putExtra("tag", foodDetail.getTag());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else if(foodDetail.getCustomFood()!=null){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("food_detail", foodDetail);
                        bundle.putSerializable("custom_food", foodDetail.getCustomFood());
                        // The tag goes into the bundle here rather than as a direct extra.
                        // putExtras copies it into the intent under the same "tag" key.
                        bundle.putString("tag", foodDetail.getTag());
                        FireBaseAnalyticsHandler.logEvent("diary_food_view_clicked",foodDetail.getCustomFood().getCustomfood().toLowerCase() +"_custom");

                        Intent intent = new Intent(mContext, FoodDetailCustomFoodActivity.class);
                        intent.putExtra("is_food_viewed", true);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else if(foodDetail.getUri()!=null){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("food_detail", foodDetail);
                        Intent intent = new Intent( mContext,  FoodDetailNewActivity.class);
                        intent.putExtra("is_food_viewed", true);
                        intent.putExtra("food_name", foodDetail.getFood());
                        FireBaseAnalyticsHandler.logEvent("diary_food_view_clicked",foodDetail.getFood().toLowerCase() +"_edamam");

                        intent.putExtra("tag", foodDetail.getTag());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("recipe", foodDetail.getHits().getRecipe());
                        bundle.putSerializable("hits", foodDetail.getHits());
                        bundle.putBoolean("is_diet_viewed", true);
                        bundle.putSerializable("food_detail", foodDetail);

                        Intent intent;
                        // The presence of newdata picks the newer recipe detail screen.
                        if (foodDetail.getNewdata() != null) {
                            intent = new Intent(  mContext, RecipeDetailNewActivity.class);
                        } else {
                            intent = new Intent( mContext, RecipeDetailActivity.class);
                        }
                        intent.putExtra("tag", foodDetail.getTag());
                        intent.putExtras(bundle);
                        intent.putExtra("is_food_viewed", true);
                        if (mContext instanceof MainActivity) {
                            mContext.startActivity(intent);
                        } else
                            mContext.startActivity(intent);


                    }
                }

                @Override
                public void onFoodDetailSelected(final FoodDetail foodDetail) {
                    // Deleting a single food is handed to the dashboard listener. This adapter
                    // does not change its own map.
                    mDashboardFoodClickListener.deleteEntry(foodDetail);
                }
            };
            holder.mFoodListRecyclerView.setAdapter(mFoodListRecyclerViewAdapter);
        } else {
            holder.mCreateMeal.setVisibility(View.GONE);
            holder.mAnalyze.setVisibility(View.GONE);
            holder.mFoodListRecyclerView.setAdapter(null);
        }

        // The click handlers are set again on every bind so they capture this row's ListObj and
        // not one from a recycled holder.
        holder.mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDashboardFoodClickListener.addClicked(listObj.getTitle());
            }
        });

        holder.mAnalyze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the raw title, which can be "Snacs", along with the display header.
                mDashboardFoodClickListener.analyzeClicked(listObj.getTitle(),listObj.getHeader());
            }
        });

        holder.mCreateMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list at click time, so it is the ListObj's current list.
                mDashboardFoodClickListener.createMealClicked(listObj.getFoodDetailList());
            }
        });

        holder.moreItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the tapped view and aligned to its left edge.
                PopupMenu popupMenu = new PopupMenu(mContext, v, Gravity.LEFT);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Menu ids map to action strings. "Add" and "Quick_Add" carry the section
                        // title, the two edit actions pass an empty tag, and the goal item sends
                        // the whole food list to clickOnDeleteEntry.
                        if(item.getItemId()==R.id.add_food){
                            mDashboardFoodClickListener.clickOnMoreAction("Add",listObj.getTitle());

                        }else if(item.getItemId()==R.id.edit){
                            mDashboardFoodClickListener.clickOnMoreAction("Edit_Diary","");
                        } else if(item.getItemId()==R.id.edit_micro){
                            mDashboardFoodClickListener.clickOnMoreAction("Edit_Meal_Setting","");

                        } else if(item.getItemId()==R.id.goal){
                            mDashboardFoodClickListener.clickOnDeleteEntry(foodDetailList);
                        } else if(item.getItemId()==R.id.quick_add){
                            mDashboardFoodClickListener.clickOnMoreAction("Quick_Add",listObj.getTitle());
                        }
                        // Returning false reports the click as not consumed. Each branch has
                        // already dispatched its action.
                        return false;
                    }
                });
                // The menu must be inflated before show so that its items exist.
                popupMenu.inflate(R.menu.actions_divider_more);
                popupMenu.show();
            }
        });

    }


    @Override
    public int getItemCount() {
        return keysList.size();
    }

    /**
     * The host implements this to receive every card action. The adapter only relays taps.
     */
    public interface DashboardFoodClickListener {
        void addClicked(String listTitles);
        void analyzeClicked(String key, String listTitles);
        void createMealClicked(List<FoodDetail> mealsArrayList);
        void deleteEntry(FoodDetail foodDetail);
        void clickOnMoreAction(String actionType, String tag);
        void clickOnDeleteEntry(List<FoodDetail> list);
    }
}
