/*
 * Handles a tap on a food list entry by forwarding it to the adapter's listener and then closing
 * the dialog it was given. For recipe rows it also hands over the recipe image so the next screen
 * can use it as a shared element.
 */
package com.jalrorex.healthydiet.adapters;

import android.app.AlertDialog;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FoodListItemClickListener implements View.OnClickListener {
    public final FoodListRecyclerViewAdapter adapter;
    public final RecyclerView.ViewHolder viewHolder;
    public final View view;
    public final int position;
    public final AlertDialog dialog;

    public FoodListItemClickListener(FoodListRecyclerViewAdapter adapter, RecyclerView.ViewHolder viewHolder, View view, int position, AlertDialog dialog) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.view = view;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (viewHolder instanceof FoodListRecyclerViewAdapter.RecipeViewHolder) {
            FoodListRecyclerViewAdapter.RecipeViewHolder holder = (FoodListRecyclerViewAdapter.RecipeViewHolder) this.viewHolder;
            CircleImageView shared = holder.recipeImage;
            // Gives the recipe image the transition name "name" just before handing it over, so it
            // can serve as the shared element.
            ViewCompat.setTransitionName(shared, "name");
            // Passes the row view stored at construction, not the clicked view, because onClick's
            // own parameter shadows that field.
            adapter.listener.onItemClick(this.view, position, holder.recipeImage);
        } else {
            adapter.listener.onItemClick(this.view, position, null);
        }
        // The dialog closes after the listener call in both branches.
        dialog.dismiss();
    }
}
