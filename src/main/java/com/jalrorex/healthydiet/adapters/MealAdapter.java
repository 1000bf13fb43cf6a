/*
 * Lists Meal objects, showing each one's name, a measure label, a calorie value converted by
 * CalUtils, and delete and edit buttons. Each bind attaches three listener objects built from the
 * adapter and the row position. The three callback interfaces are declared here, and their fields
 * stay null until a caller assigns them, since the constructor sets none.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.meal.Meal;

import java.util.List;


public class MealAdapter extends RecyclerView.Adapter {
    public List<Meal> meals;
    public Context context;
    public OnMealSelectListener openMealListener;
    public OnMealClickListener mealClickListener;
    public OnMealDeleteListener deleteListener;
    /**
     * Chooses the "1 Serving" or "1 Meal" label; it is read during binding, so changing it shows
     * only after the rows are rebound.
     */
    public boolean servingMode = false;

    public MealAdapter(Context context, List<Meal> meals){
        this.meals = meals;
        this.context = context;
    }
    /**
     * Callback taking the position of a selected meal.
     */
    public interface OnMealSelectListener{
        void onSelect(int position);
    }
    public interface OnMealClickListener{
        void onMealClick(int position);
    }
    /**
     * Callback taking the position of the meal to delete.
     */
    public interface OnMealDeleteListener{
        void onDelete(int position);
    }
    @Override
    public int getItemCount() {
        return meals.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MealViewHolder mealViewHolder = (MealViewHolder) holder;

        Meal meal = meals.get(position);

        mealViewHolder.name.setText(meal.getMealName());
        if(servingMode){
            mealViewHolder.measure.setText("1 Serving");
        } else {
            mealViewHolder.measure.setText("1 Meal");
        }
        // The calorie is cast to int before conversion, so a meal of 245.7 is converted as 245;
        // the unit label comes from CalUtils as well.
        mealViewHolder.calorie.setText(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, (int) meal.getCalorie()) + " " + com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context));
        // The placeholder letter is set but hidden, so it takes no space in the row.
        mealViewHolder.placeholder.setVisibility(View.GONE);
        mealViewHolder.placeholder.setText("M");

        // These listeners keep the bound position; after meals changes, the rows must be rebound
        // so the positions match the list again.
        mealViewHolder.itemView.setOnClickListener(new MealRowClickListener(this, position));
        mealViewHolder.deleteButton.setOnClickListener(new MealDeleteButtonClickListener(this, position));
        mealViewHolder.editButton.setOnClickListener(new EditMealClickListener(this, position));


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.meal_item, parent, false);
        return new MealViewHolder(vi);
    }
    public class MealViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView calorie;
        public TextView measure;
        public TextView placeholder;
        public ImageView deleteButton;
        public ImageView editButton;

        public MealViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.item_name);
            calorie = itemView.findViewById(R.id.calorie);
            placeholder = itemView.findViewById(R.id.food_place_holder);
            deleteButton = itemView.findViewById(R.id.delete);
            editButton = itemView.findViewById(R.id.edit_meal);
            measure = itemView.findViewById(R.id.measure);
        }
    }
}
