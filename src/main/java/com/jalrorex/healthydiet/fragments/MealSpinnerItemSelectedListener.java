/*
 * Reacts to the meal filter spinner by updating the recent foods heading. The filter is applied
 * only once the fragment's recentFoods list exists. filterTags and filterLabels are read at the
 * same spinner position, so both lists must stay aligned.
 */
package com.jalrorex.healthydiet.fragments;

import android.view.View;
import android.widget.AdapterView;

public class MealSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final RecentFoodFragment.FilterOwner owner;
    public MealSpinnerItemSelectedListener(RecentFoodFragment.FilterOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // When recentFoods exists, selectedTag takes the label at this position, while filterFoods
        // receives the tag.
        if (owner.fragment.recentFoods != null) {
            String selectedItem = owner.fragment.filterTags.get(position);
            owner.fragment.selectedTag = owner.fragment.filterLabels.get(position);
            if(selectedItem.equals("Snacs")) {
                owner.fragment.recentLabel.setText("Snack Recent Foods");
            }else{
                owner.fragment.recentLabel.setText(owner.fragment.filterLabels.get(position) + " Recent Foods");
            }
            owner.fragment.filterFoods(selectedItem);
        }else{
            String selectedItem = owner.fragment.filterTags.get(position);
            // Without loaded foods only the heading changes. The "Snacs" tag maps to a fixed
            // "Snack" heading.
            if (selectedItem.equals("Snacs")) {
                owner.fragment.recentLabel.setText("Snack Recent Foods");
            }else{
                owner.fragment.recentLabel.setText(owner.fragment.filterLabels.get(position) + " Recent Foods");
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
