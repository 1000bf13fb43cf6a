/*
 * Takes a loaded result as Object and casts it to a raw List, so any non-List value throws
 * ClassCastException. A null or empty list reveals the placeholder. Otherwise a new adapter with
 * its click listener replaces the RecyclerView's adapter and the placeholder is hidden.
 */
package com.jalrorex.healthydiet.fragments;

import android.view.View;

import com.jalrorex.healthydiet.adapters.RecentExerciseAdapter;

import java.util.List;

/**
 * Result callback that shows the loaded items in a
 * {@link RecentExerciseAdapter}, otherwise the placeholder is revealed.
 */
public class RecentExerciseResultHandler implements rx.functions.Action1<Object> {

    public final RecentExerciseFragment fragment;

    public RecentExerciseResultHandler(RecentExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        List recentExerciseItemList = (List) result;
        RecentExerciseFragment f = fragment;
        // On this branch the recycler keeps whatever adapter it already had.
        if (recentExerciseItemList == null || recentExerciseItemList.size() <= 0) {
            f.placeHolderLayout.setVisibility(View.VISIBLE);
        } else {
            RecentExerciseAdapter recentExerciseAdapter = new RecentExerciseAdapter(f.requireContext(), recentExerciseItemList);
            // The click listener gets the same list instance the adapter was built with.
            recentExerciseAdapter.exerciseClickListener = new ExerciseClickListener(this, recentExerciseItemList);
            f.recyclerView.setAdapter(recentExerciseAdapter);
            f.placeHolderLayout.setVisibility(View.GONE);
        }
    }
}
