package com.jalrorex.healthydiet.adapters;

import android.view.View;

import fb.FoodSection;

public class FoodTitleClickListener implements View.OnClickListener {
    public final DashboardFoodAdapter adapter;
    public final FoodSection item;

    public FoodTitleClickListener(DashboardFoodAdapter adapter, FoodSection item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Sends only the section title. Throws if the adapter's listener is null at click time.
        adapter.listener.onTitleClick(item.getTitle());
    }
}
