/*
 * Handles a click on a row in a nutrition food dialog. For recipe rows it tags the recipe image
 * for a shared element transition, then checks the adapter's listener and closes the dialog.
 */
package com.jalrorex.healthydiet.adapters;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public class NutritionItemClickListener implements View.OnClickListener {
    public final NutritionFoodListAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final AlertDialog dialog;

    public NutritionItemClickListener(NutritionFoodListAdapter adapter, RecyclerView.ViewHolder holder, View view, int position, AlertDialog dialog) {
        this.adapter = adapter;
        this.holder = holder;
        this.dialog = dialog;
    }



    @Override
    public void onClick(View v) {
        if (holder instanceof NutritionFoodListAdapter.RecipeViewHolder) {
            CircleImageView imageView = ((NutritionFoodListAdapter.RecipeViewHolder) holder).recipeImage;
            androidx.core.view.ViewCompat.setTransitionName(imageView, "name");
        }
        // A null listener throws NullPointerException here, before the dialog is dismissed.
        Objects.requireNonNull(adapter.listener);
        dialog.dismiss();
    }
}
