/*
 * Click handler bound to one food detail and the dialog that offers it.
 */
package com.jalrorex.healthydiet.adapters;

import android.app.AlertDialog;
import android.view.View;

import com.jalrorex.healthydiet.model.FoodDetail;

/**
 * Passes the chosen food detail to the adapter's listener first, then closes the dialog.
 */
public class DeleteFoodClickListener implements View.OnClickListener {
    public final FoodListRecyclerViewAdapter adapter;
    public final FoodDetail foodDetail;
    public final AlertDialog dialog;

    public DeleteFoodClickListener(FoodListRecyclerViewAdapter adapter, FoodDetail foodDetail, AlertDialog dialog) {
        this.adapter = adapter;
        this.foodDetail = foodDetail;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // adapter.listener is read at click time and must be set by then; if it throws, the
        // dismiss below is skipped and the dialog stays open.
        adapter.listener.onFoodDetailSelected(foodDetail);
        dialog.dismiss();
    }
}
