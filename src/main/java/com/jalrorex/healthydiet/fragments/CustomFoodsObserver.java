/*
 * Receives the custom food list from an rx stream and rebuilds the fragment's list adapter from
 * it. The same list is written to fragment.customFoods, which
 * MyCustomFoodsFragment.onThumbnailClick later indexes by adapter position.
 */
package com.jalrorex.healthydiet.fragments;

import android.view.View;

import com.jalrorex.healthydiet.adapters.SuggestionFoodAdapter;
import com.jalrorex.healthydiet.model.CustomFood;

import java.util.List;

public class CustomFoodsObserver implements rx.Observer<Object> {

    public final MyCustomFoodsFragment fragment;

    public CustomFoodsObserver(MyCustomFoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object tList) {
        // The cast is unchecked, so a value that is not a List fails here with ClassCastException.
        List<CustomFood> recentFoods = (List<CustomFood>) tList;
        if (!fragment.isAdded() || fragment.getActivity() == null) return;

        // The list is stored before the adapter is built, so thumbnail positions index the same
        // list the adapter shows.
        fragment.customFoods =  recentFoods;


        fragment.recentLabel.setVisibility(recentFoods.size() > 0 ? View.VISIBLE : View.GONE);
        SuggestionFoodAdapter suggestionFoodAdapter = new SuggestionFoodAdapter(fragment.getActivity(), recentFoods,
                true);
        if (fragment.isMeal) {
            // In meal mode, the edit and delete controls are hidden on every row.
            suggestionFoodAdapter.hideEditDelete = true;
        }
        suggestionFoodAdapter.helper = fragment;
        suggestionFoodAdapter.listener = fragment;
        // The thumbnail callback passes only the position; the view and image arguments are null.
        suggestionFoodAdapter.callback = position -> fragment.onThumbnailClick(null, position, null);

        fragment.recyclerView.setAdapter(suggestionFoodAdapter);
    }
}
