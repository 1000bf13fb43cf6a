/*
 * Opens a popup menu inflated from actions_divider_more, anchored to the clicked view, and maps
 * the chosen item to a dashboardListener call. Add, quick add, diary edit and meal setting edit
 * all go through onMealUpdated with an action string. Only the two add actions pass the row title.
 * The goal item passes the whole food list to onDeleteAllFoods.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.jalrorex.healthydiet.R;

import com.jalrorex.healthydiet.model.dashoboard.ListObj;

import java.util.List;

public class MoreMenuClickListener implements View.OnClickListener {
	public final DashboardFoodAdapter host;
	public final ListObj item;
	public final List foodList;

	public MoreMenuClickListener(DashboardFoodAdapter host, ListObj item, List foodList) {
		this.host = host;
		this.item = item;
		this.foodList = foodList;
	}

	@Override
	public void onClick(View view) {
		PopupMenu popup = new PopupMenu(host.activity, view, Gravity.LEFT);
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				if (menuItem.getItemId() == R.id.add_food) {
					host.dashboardListener.onMealUpdated("Add", item.getTitle());
				} else if (menuItem.getItemId() == R.id.edit) {
					host.dashboardListener.onMealUpdated("Edit_Diary", "");
				} else
					if (menuItem.getItemId() == R.id.edit_micro) {
					host.dashboardListener.onMealUpdated("Edit_Meal_Setting", "");
				} else if (menuItem.getItemId() == R.id.goal) {
					host.dashboardListener.onDeleteAllFoods(foodList);
				} else if (menuItem.getItemId() == R.id.quick_add) {
					host.dashboardListener.onMealUpdated("Quick_Add", item.getTitle());
				}
				// Returning false reports the item as not consumed, even though the matching
				// callback has already run.
				return false;
			}
		});
		popup.inflate(R.menu.actions_divider_more);
		popup.show();
	}
}
