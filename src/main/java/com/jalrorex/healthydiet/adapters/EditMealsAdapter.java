/*
 * Lists meal entries for editing, each with a title, an on/off switch, a percentage field and a
 * calories field worked out from a shared daily total. Binding first detaches the row's previous
 * text watcher, then fills the fields, then attaches a fresh ToggleCheckListener and
 * GoalTextWatcher. This order keeps the setText calls made during binding from reaching the
 * watcher as edits. Disabled meals are dimmed to 30 percent opacity and their percentage field is
 * locked.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.text.DecimalFormat;
import java.util.List;

import app.nutrition.MealEntry;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

public class EditMealsAdapter extends RecyclerView.Adapter {


    public List<MealEntry> meals;

    /**
     * Daily calorie total that each enabled meal's percentage is applied to.
     */
    public int totalCalories;
    /**
     * Read on each bind, so a change shows only after the rows are rebound.
     */
    public boolean editable = false;

    public EditMealsAdapter(Context context, List<MealEntry> meals, int totalCalories) {
        this.meals = meals;
        this.totalCalories = totalCalories;
    }

    @Override
    public int getItemCount() {
        return meals.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = RowAndMealHelper.inflate(parent, R.layout.edit_meals_adapter_item, parent, false);
        return new EditMealViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EditMealViewHolder holder = (EditMealViewHolder) viewHolder;
        // A recycled holder still carries the watcher from its previous row, so it is removed
        // before any field is filled.
        holder.percentInput.removeTextChangedListener(holder.percentWatcher);
        holder.itemName.removeTextChangedListener(holder.percentWatcher);
        holder.itemName.setText(this.meals.get(position).getTitle());

        if(editable){
            holder.itemName.setEnabled(true);
        }else{
            holder.itemName.setEnabled(false);

        }

        DecimalFormat df = new DecimalFormat("#.#");

        if (this.meals.get(position).isEnabled()) {
            holder.itemView.setAlpha(1.0F);

            holder.percentInput.setText(String.valueOf(this.meals.get(position).getPct()));

            float calPer ;


            float pct = this.meals.get(position).getPct();

            // Starts at zero so a zero percentage shows 0 rather than text left over from a
            // recycled row.
            holder.caloriesInput.setText(String.valueOf(0));
            holder.enabledSwitch.setChecked(true);
            holder.percentInput.setEnabled(true);

            // A zero percentage skips the division and keeps zero calories, since 100 / 0 would
            // give an infinite divisor.
            if( pct != 0) {

                int calories;
                // calPer is 100 / pct, unrounded. With pct 25 and a total of
                // 2000, 100 / 25 = 4 and 2000 / 4 = 500.
                calPer = 100.0f / pct;



                // The float result is truncated toward zero: pct 15 of 1999 gives 100 / 15 =
                // 6.667, then 1999 / 6.667 = 299.85, which shows as 299.
                calories = (int)( (float) totalCalories / calPer);

                holder.caloriesInput.setText(String.valueOf( calories));
                holder.enabledSwitch.setChecked(true);
                holder.percentInput.setEnabled(true);
            }
        } else {
            holder.itemView.setAlpha(0.3F);
            holder.enabledSwitch.setChecked(false);
            holder.percentInput.setEnabled(false);
        }

        holder.enabledSwitch.setOnCheckedChangeListener(new ToggleCheckListener(this, holder));
        // A new watcher is kept on the holder so that the next bind can detach exactly this
        // instance.
        holder.percentWatcher = new GoalTextWatcher(this, holder,df);
        holder.percentInput.addTextChangedListener(holder.percentWatcher);
        holder.itemName.addTextChangedListener(holder.percentWatcher);
    }


    public class EditMealViewHolder extends RecyclerView.ViewHolder {

        public EditText itemName;
        public Switch enabledSwitch;
        public EditText percentInput;
        public EditText caloriesInput;
        GoalTextWatcher percentWatcher;

        public EditMealViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.item);
            enabledSwitch = itemView.findViewById(R.id.switch_btn);
            percentInput = itemView.findViewById(R.id.percent);
            caloriesInput = itemView.findViewById(R.id.calories);

        }

    }
}
