/*
 * Asks for confirmation before removing a favorite custom food. A click builds a dialog from
 * raise_add_favorite_dialog and wires its got_it button to an UnfavoriteCustomFoodListener that
 * holds the fragment, the food and the dialog.
 */
package com.jalrorex.healthydiet.adapters;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.fragments.FavoriteFoodFragment.FavoriteCallback;
import com.jalrorex.healthydiet.fragments.UnfavoriteCustomFoodListener;
import com.jalrorex.healthydiet.model.CustomFood;

public class RemoveFavoriteClickListener implements View.OnClickListener {
    public final SuggestionFoodAdapter adapter;
    public final int position;

    public RemoveFavoriteClickListener(SuggestionFoodAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // adapter.callback must be a FavoriteCallback. The food is looked up in its fragment's
        // customFoods by the position fixed when this listener was created, so the list must not
        // shift between bind and click.
        FavoriteCallback favoriteCallback = (FavoriteCallback) adapter.callback;
        CustomFood favoriteFood = favoriteCallback.fragment.customFoods.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(favoriteCallback.fragment.getContext());
        LayoutInflater inflater = LayoutInflater.from(favoriteCallback.fragment.getContext());
        View dialogView = inflater.inflate(R.layout.raise_add_favorite_dialog, null);
        builder.setView(dialogView);

        // The dialog is created before the button listener is attached, so that this instance can
        // be handed to the listener.
        AlertDialog alertDialog = builder.create();

        // Set up the OK button click listener
        dialogView.findViewById(R.id.got_it).setOnClickListener(new UnfavoriteCustomFoodListener(favoriteCallback.fragment, favoriteFood, alertDialog));

        alertDialog.show();
    }
}
