/*
 * Shows a bottom sheet of meal goals that the user switches on and off. The list is read back from
 * JSON saved under "custom_meal_goals_list". If nothing is saved yet, it is built from the enabled
 * meals in "meal_list", or from the default meals when that is empty; each becomes a disabled goal
 * carrying the meal's title and tag. The got_it button writes the whole list back, dismisses the
 * sheet and posts the string "messageEvent" on the default EventBus.
 */
package com.jalrorex.healthydiet.fragments;

import com.pixplicity.easyprefs.library.Prefs;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SelectGoalAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

import app.nutrition.DietGoal;
import app.nutrition.MealEntry;
import org.greenrobot.eventbus.EventBus;
public class CustomMealGoalBottomSheet extends BottomSheetDialogFragment {
    /**
     * Starts empty and is filled on the first-run path; the saved path replaces it with the list
     * parsed from JSON.
     */
    public List<DietGoal> selectedGoals = new ArrayList<>();
    public List<MealEntry>availableMeals;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ErrorReporter.installUncaughtHandler(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.select_new_goal, null);
        RecyclerView recyclerView = rootView.findViewById(R.id.select_goal_recyclerview);
        String selectedGoalList = Prefs.getString("custom_meal_goals_list",  "");
        // An empty string means the goal list has never been saved, so it is built from the meals.
        if(selectedGoalList.equals("")){
            String mealJsonString = Prefs.getString("meal_list", "");
            if(mealJsonString.isEmpty()){
                availableMeals = com.jalrorex.healthydiet.utils.MealFactorUtils.getDefaultMeals();
            }
            else availableMeals = new Gson().fromJson(mealJsonString, new TypeToken<List<MealEntry>>(){}.getType());

            // Only enabled meals become goals, and every one starts disabled, so on first open
            // nothing is selected.
            for(int i =0; i < availableMeals.size();i++){
                if(availableMeals.get(i).isEnabled()) {
                    DietGoal dietGoal = new DietGoal();
                    dietGoal.setTitle(availableMeals.get(i).getTitle());
                    dietGoal.setEnabled(false);
                    dietGoal.setTag(availableMeals.get(i).getTag());
                    selectedGoals.add(dietGoal);
                }
            }
        }
        else{
            selectedGoals = new Gson().fromJson(selectedGoalList, new TypeToken<List<DietGoal>>(){}.getType());
        }
        final SelectGoalAdapter adapter = new SelectGoalAdapter(selectedGoals);
        // Flips the tapped goal, then removes it and re-inserts it at the same position so the
        // list order stays the same.
        adapter.listener = (position, goal) -> {
            if(goal.isEnabled())
                goal.setEnabled(false);
            else goal.setEnabled(true);
            selectedGoals.remove(position);
            selectedGoals.add(position, goal);
            adapter.notifyDataSetChanged();
        };
        recyclerView.setAdapter(adapter);
        rootView.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once saved, later openings take the saved path, so changes to "meal_list" no
                // longer affect this list.
                Prefs.putString("custom_meal_goals_list", new Gson().toJson(selectedGoals));
                dismiss();
                EventBus.getDefault().post("messageEvent");

            }
        });
        return rootView;
    }


}
