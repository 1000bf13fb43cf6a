/*
 * Shows one row per nutrient goal, with a slider set up from that goal's goal, step size and lower
 * bound. The slider's current value is shown with a unit picked from the nutrient's name. Moving a
 * slider updates the value text and stores the value as an int in shared preferences under the
 * goal's label.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.jalrorex.healthydiet.R;
import app.nutrition.GoalSlider;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

public class MicroNutrientAdapter extends RecyclerView.Adapter<MicroNutrientAdapter.SimpleViewHolder> {

    public List<GoalSlider> microNutrientItems;
    private Context mContext;

    public MicroNutrientAdapter(Context context, List<GoalSlider> microNutrientItems) {
        this.microNutrientItems = microNutrientItems;
        mContext = context;
    }


    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.micro_nutrient_item, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, int position) {
        final GoalSlider microNutrientItem = microNutrientItems.get(position);

        holder.mName.setText(microNutrientItem.getName());

        // The unit depends only on the name: Sodium, Calcium and Iron use mg, VitaminC and
        // VitaminA use mcg, and every other name uses g.
        if(microNutrientItem.getName().equals("Sodium") || microNutrientItem.getName().equals("Calcium") || microNutrientItem.getName().equals("Iron")){
            holder.mValue.setText(String.valueOf(microNutrientItem.getProgress()) + " mg");
        }else if (microNutrientItem.getName().equals("VitaminC") || microNutrientItem.getName().equals("VitaminA")){
            holder.mValue.setText(String.valueOf(microNutrientItem.getProgress()) + " mcg");
        }else {
            holder.mValue.setText(String.valueOf(microNutrientItem.getProgress()) + " g");
        }

        holder.mSlider.setTickVisible(true);
        // Listeners from the item this recycled slider last showed are removed first, so setting
        // the new value cannot write that earlier item's preference key.
        holder.mSlider.clearOnChangeListeners();
        holder.mSlider.setValue(microNutrientItem.getProgress());
        holder.mSlider.setValueTo((float)microNutrientItem.getGoal());
        holder.mSlider.setStepSize(microNutrientItem.getStepSize());
        holder.mSlider.setValueFrom((float)microNutrientItem.getValueFrom());
        // The new listener is added only after the value is set, so binding a row does not itself
        // store anything.
        holder.mSlider.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(Slider slider, float value, boolean fromUser) {
                if(microNutrientItem.getName().equals("Sodium") || microNutrientItem.getName().equals("Calcium") || microNutrientItem.getName().equals("Iron")){
                    holder.mValue.setText(String.valueOf(value) + " mg");
                }else if (microNutrientItem.getName().equals("VitaminC") || microNutrientItem.getName().equals("VitaminA")){
                    holder.mValue.setText(String.valueOf(value) + " mcg");
                }else {
                    holder.mValue.setText(String.valueOf(value) + " g");
                }

                // The cast truncates toward zero, so a slider value of 2.7 is stored as 2 even
                // though "2.7" is displayed.
                Prefs.putInt(microNutrientItem.getLabel(), (int) value);
            }
        });

    }

    @Override
    public int getItemCount() {
        return microNutrientItems.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mName;
        public TextView mValue;
        public Slider mSlider;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.name);
            mSlider = (Slider) itemView.findViewById(R.id.slider);
            mValue = itemView.findViewById(R.id.value);
        }

    }
}
