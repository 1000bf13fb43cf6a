/*
 * Lists custom foods, each with a name, a measure, a calorie value in the user's unit, and buttons
 * for edit, delete, a more menu and removing a favorite. Three flags, read on each bind, control
 * which buttons show. showMoreIcons shows the more button. showFavDelete shows the favorite-delete
 * button and plus icon and wires the favorite-delete click. hideEditDelete is applied last and
 * hides edit, delete and more whatever the other flags say. Clicks go to small listener classes
 * that receive this adapter plus either the food or the position.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ThumbnailClickListener;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;


public class SuggestionFoodAdapter extends RecyclerView.Adapter {
    public Context context;


    public List<CustomFood> foods;
    /**
     * Set from the constructor's flag. When false, both the more button and the plus icon are
     * hidden.
     */
    public boolean showMoreIcons;
    /**
     * Not set by the constructor, so it stays false until assigned.
     */
    public boolean showFavDelete;

    public ThumbnailClickListener helper;
    /**
     * Checked last in binding, so it overrides showMoreIcons for the more button.
     */
    public boolean hideEditDelete=false;
    public SuggestionFoodCallback callback;
    public SuggestionFoodListener listener;




    public SuggestionFoodAdapter(Context context, List<CustomFood> foods, boolean b) {
        this.context = context;
        this.foods = foods;
        this.showMoreIcons = b;

        NumberFormat.getNumberInstance(Locale.getDefault());
    }




    @Override
    public int getItemCount() {
        return foods.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = RowAndMealHelper.inflate(parent, R.layout.suggestion_food_list_item, parent, false);
        return new SuggestionFoodViewHolder(v);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        {
            if (holder instanceof SuggestionFoodViewHolder) {
                CustomFood foodItem = foods.get(position);

                String foodValue = RowAndMealHelper.capitalizeFirstLetter(foodItem.getCustomfood().toLowerCase(), 0, 1, new StringBuilder(), 1);



                String value = foodItem.getMeasure();

                ((SuggestionFoodViewHolder) holder).itemName.setText(foodValue);
                // Any measure containing the digit 1 is shown unchanged, including "100 g" or "10
                // oz"; every other measure gets the " 1 " prefix.
                if(foodItem.getMeasure().contains("1")){
                    ((SuggestionFoodViewHolder) holder).measure.setText(foodItem.getMeasure());
                }else {
                    ((SuggestionFoodViewHolder) holder).measure.setText(RowAndMealHelper.newStringBuilder(" 1 ").append(foodItem.getMeasure()).toString());
                }
                // The string value wins when present and is shown with two decimals. Only a null
                // string falls through to the integer getCalorie path. Float.parseFloat throws on
                // text that is not a number.
                if(foodItem.getKclInString()!=null) {

                    final String calorieUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);
                    float calorie_value = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorieInFloat(context, Float.parseFloat(foodItem.getKclInString()));
                    ((SuggestionFoodViewHolder) holder).calorie.setText(String.format(Locale.getDefault(), "%.2f", calorie_value) + " " + calorieUnit);

                }else {
                    final String calorieUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);
                    // Integer path: the converted calories are shown as a whole number followed by
                    // the unit.
                    int cal1 = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, foodItem.getCalorie());
                    TextAndDateHelper.setTextWithValueAndUnit(cal1, new StringBuilder(), " ", calorieUnit, ((SuggestionFoodViewHolder) holder).calorie);
                }
                //Initially keep the place holder available
                ((SuggestionFoodViewHolder) holder).placeholder.setVisibility(View.VISIBLE);
                ((SuggestionFoodViewHolder) holder).placeholder.setText("C");

                ((SuggestionFoodViewHolder) holder).itemView.setOnClickListener(new MultiTypeClickListener(this, (SuggestionFoodViewHolder) holder, position, 3));

                // Both branches hide the plus icon, so it can only reappear through showFavDelete
                // below.
                if(showMoreIcons){
                    ((SuggestionFoodViewHolder) holder).moreButton.setVisibility(View.VISIBLE);
                    ((SuggestionFoodViewHolder) holder).plusIcon.setVisibility(View.GONE);
                }else {
                    ((SuggestionFoodViewHolder) holder).plusIcon.setVisibility(View.GONE);
                    ((SuggestionFoodViewHolder) holder).moreButton.setVisibility(View.GONE);
                }

                ((SuggestionFoodViewHolder) holder).deleteButton.setOnClickListener(new DeleteCustomFoodClickListener(this,foodItem));
                ((SuggestionFoodViewHolder) holder).editButton.setOnClickListener(new EditCustomFoodClickListener(this,foodItem));

                ((SuggestionFoodViewHolder) holder).moreButton.setOnClickListener(new CustomFoodMenuClickListener(this,foodItem));

                // When this flag is false, nothing here changes favDeleteButton, so its visibility
                // stays as the layout or an earlier bind left it.
                if(showFavDelete) {
                    ((SuggestionFoodViewHolder) holder).favDeleteButton.setVisibility(View.VISIBLE);
                    ((SuggestionFoodViewHolder) holder).plusIcon.setVisibility(View.VISIBLE);
                    ((SuggestionFoodViewHolder) holder).favDeleteButton.setOnClickListener(new RemoveFavoriteClickListener(this,position));
                }

                ((SuggestionFoodViewHolder) holder).placeholder.setVisibility(View.GONE);
                ((SuggestionFoodViewHolder) holder).placeholder.setText("C");
                // Edit and delete, and the more menu that offers both, are hidden after their click
                // listeners are attached, so hiding does not depend on that order.
                if(hideEditDelete){
                    ((SuggestionFoodViewHolder) holder).editButton.setVisibility(View.GONE);
                    ((SuggestionFoodViewHolder) holder).deleteButton.setVisibility(View.GONE);
                    ((SuggestionFoodViewHolder) holder).moreButton.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Holds the row's views, looked up once when the holder is created and reused on every bind.
     */
    public class SuggestionFoodViewHolder extends RecyclerView.ViewHolder {

        public TextView itemName;
        public TextView calorie;
        public ImageView moreButton;
        public ImageView plusIcon;
        public TextView placeholder;
        public ImageView deleteButton;
        public ImageView editButton;
        public TextView measure;
        public ImageView favDeleteButton;

        public SuggestionFoodViewHolder(View itemView) {

            super(itemView);
            itemName = itemView.findViewById(R.id.item_name);
            calorie = itemView.findViewById(R.id.calorie);
            moreButton = itemView.findViewById(R.id.more_item);
            plusIcon = itemView.findViewById(R.id.plus_icon);
            placeholder = itemView.findViewById(R.id.food_place_holder);
            editButton = itemView.findViewById(R.id.edit);
            deleteButton = itemView.findViewById(R.id.delete);
            measure = itemView.findViewById(R.id.measure);
            favDeleteButton = itemView.findViewById(R.id.fav_delete);

        }
    }

    /**
     * Receives the position of a clicked row.
     */
    public interface SuggestionFoodCallback{
        void onClick(int position);
    }

    public interface SuggestionFoodListener {
    }
}
