/*
 * Lists saved meals, one row per Meal, showing its name, a measure label and its calorie figure
 * converted to the unit CalUtils chooses from the context. Row taps, delete-icon taps and
 * edit-icon taps each pass the row position to a separate listener interface, which the owning
 * screen sets through the setters after construction. setIsRecipe switches the measure label for
 * every row and takes effect on rows bound after it is called.
 */
package com.jalrorex.healthydiet.adapters;

import android.annotation.SuppressLint;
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
import com.jalrorex.healthydiet.utils.CalUtils;

import java.util.List;

public class MyMealsAdapter extends RecyclerView.Adapter<MyMealsAdapter.MyMealViewHolder> {
    private List<Meal> mMealList;
    private Context mContext;
    private MealDeleteListener mMealDeleteListener;
    private MealEditListener mMealEditListener;
    /**
     * One-way flag: it starts false and setIsRecipe can only turn it on. It chooses between the "1
     * Serving" and "1 Meal" labels.
     */
    private boolean isRecipe = false;

    public interface MealClickListener {
        void mealClicked(int pos);
    }

    public interface MealDeleteListener {
        void deleteMeal(int pos);
    }

    public interface MealEditListener {
        void mealEdited(int pos);
    }

    private MealClickListener mMealClickListener;

    public void setIsRecipe() {
        isRecipe = true;
    }

    public void setMealClickListener(MealClickListener ealClickListener) {
        mMealClickListener = ealClickListener;
    }

    public void setMealDeleteListener(MealDeleteListener mealDeleteListener) {
        mMealDeleteListener = mealDeleteListener;
    }

    public void setMealEditListener(MealEditListener mealEditListener) {
        mMealEditListener = mealEditListener;
    }


    public MyMealsAdapter(Context context, List<Meal> mealsList) {
        mMealList = mealsList;
        mContext = context;
    }

    @NonNull
    @Override
    public MyMealViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meal_item,
                parent, false);
        return new MyMealViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull MyMealViewHolder holder, int pos) {
        Meal meal = mMealList.get(pos);

        holder.itemText.setText(meal.getMealName());

        if (isRecipe) {
            holder.mMeasure.setText("1 Serving");
        } else {
            holder.mMeasure.setText("1 Meal");
        }

        // The calorie is cast to int before CalUtils converts it, and CalUtils also supplies the
        // unit text appended after a space.
        holder.cal.setText(String.valueOf(CalUtils.getConvertedCalorie(mContext, (int)meal.getCalorie())) + " " +
                CalUtils.getCalUnit(mContext));

        // The placeholder letter view is hidden on every row, so its "M" text is not visible.
        holder.mFoodPlaceHolderTextView.setVisibility(View.GONE);
        holder.mFoodPlaceHolderTextView.setText("M");


        // The position is captured at bind time, so a tap reports the index the row had when it
        // was last bound. The click listener is called without a null check, so it must be set
        // before any tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMealClickListener.mealClicked(pos);
            }
        });


        // Delete and edit taps likewise pass the bound position, and their listeners must be set
        // before a tap.
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMealDeleteListener.deleteMeal(pos);
            }
        });

        holder.mEditMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMealEditListener.mealEdited(pos);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mMealList.size();
    }


    /**
     * Caches the row's views from meal_item once, so binding does not search the view tree again.
     */
    class MyMealViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;
        public TextView cal;
        public TextView mFoodPlaceHolderTextView;
        public ImageView mDelete;
        public ImageView mEditMeal;
        public TextView mMeasure;

        public MyMealViewHolder(View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.item_name);
            cal = itemView.findViewById(R.id.calorie);
            mFoodPlaceHolderTextView = itemView.findViewById(R.id.food_place_holder);
            mDelete = itemView.findViewById(R.id.delete);
            mEditMeal = itemView.findViewById(R.id.edit_meal);
            mMeasure = itemView.findViewById(R.id.measure);
        }
    }
}
