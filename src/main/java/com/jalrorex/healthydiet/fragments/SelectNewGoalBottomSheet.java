/*
 * Shows a bottom sheet of diet goals that the user switches on and off. The goals are parsed from
 * JSON saved under "goals_list", falling back to DateConverter.getDefaultGoals when nothing is
 * saved. The got_it button writes the whole list back, dismisses the sheet and posts
 * "messageEvent" on the default EventBus.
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

import java.util.List;

import converters.DateConverter;
import app.nutrition.DietGoal;
import org.greenrobot.eventbus.EventBus;
public class SelectNewGoalBottomSheet extends BottomSheetDialogFragment {
    /**
     * Stays null until onCreateView fills it, so the tap and save handlers depend on the view
     * having been created.
     */
    public List<DietGoal> goals = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ErrorReporter.installUncaughtHandler(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.select_new_goal, null);
        RecyclerView recyclerView = rootView.findViewById(R.id.select_goal_recyclerview);
        String goalListJson = Prefs.getString("goals_list",  "");
        // An empty string means nothing has been saved yet, so the defaults are used.
        if(goalListJson.equals("")){
            goals = DateConverter.getDefaultGoals();
        }
        else{
            goals = new Gson().fromJson(goalListJson, new TypeToken<List<DietGoal>>(){}.getType());
        }

        final SelectGoalAdapter adapter = new SelectGoalAdapter(goals);
        // Flips the tapped goal, then removes it and re-inserts it at the same index so the order
        // is kept.
        adapter.listener = (position, goal) -> {
            if(goal.isEnabled())
                goal.setEnabled(false);
            else goal.setEnabled(true);
            goals.remove(position);
            goals.add(position, goal);
            adapter.notifyDataSetChanged();
        };
        recyclerView.setAdapter(adapter);
        rootView.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving the full list makes later openings read from "goals_list" instead of the
                // defaults.
                Prefs.putString("goals_list", new Gson().toJson(goals));
                dismiss();
                // The same plain string is posted by the custom meal goal sheet, so a String
                // subscriber cannot tell the two sheets apart.
                EventBus.getDefault().post("messageEvent");

            }
        });

        return rootView;
    }
}
