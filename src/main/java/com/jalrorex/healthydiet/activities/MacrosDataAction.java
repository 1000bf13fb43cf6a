/*
 * Receives the goal map and shows it in MacrosActivity's recycler view through a new
 * MacrosAdapter. The cast is unchecked, so any other object type fails with ClassCastException. It
 * touches a view, so it must run on the main thread.
 */
package com.jalrorex.healthydiet.activities;

import java.util.LinkedHashMap;

import com.jalrorex.healthydiet.adapters.MacrosAdapter;

import app.nutrition.MacroGoal;
import rx.functions.Action1;

public class MacrosDataAction implements Action1
{
    public final MacrosActivity activity;

    public MacrosDataAction(MacrosActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Object o)
    {
        LinkedHashMap<Integer, MacroGoal> map = (LinkedHashMap<Integer, MacroGoal>) o;
        MacrosAdapter adapter = new MacrosAdapter(map);
        // The listener holds this action so that tap handling can reach the activity.
        adapter.listener = new MacrosItemClickListener(this);
        activity.macrosRecyclerView.setAdapter(adapter);
    }
}
