package com.jalrorex.healthydiet.adapters;

import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.jalrorex.healthydiet.R;

import diary.FoodSection;

import java.util.List;

public class MoreMenuClickListener implements View.OnClickListener {
	public final MealActionHandler host;
	public final FoodSection item;
	public final List foodList;

	public MoreMenuClickListener(MealActionHandler host, FoodSection item, List foodList) {
		this.host = host;
		this.item = item;
		this.foodList = foodList;
	}

	@Override
	public void onClick(View view) {
		// The popup is anchored to the tapped view and aligned to its left edge.
		PopupMenu popup = new PopupMenu(host.context, view, Gravity.LEFT);
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				// Add and Quick_Add pass the section title, the edit actions pass an empty string,
				// and goal hands over the whole food list.
				if (menuItem.getItemId() == R.id.add_food) {
					host.listener.onMenuAction("Add", item.getTitle());
				} else if (menuItem.getItemId() == R.id.edit) {
					host.listener.onMenuAction("Edit_Diary", "");
				} else
					if (menuItem.getItemId() == R.id.edit_micro) {
					host.listener.onMenuAction("Edit_Meal_Setting", "");
				} else if (menuItem.getItemId() == R.id.goal) {
					host.listener.onGoalClick(foodList);
				} else if (menuItem.getItemId() == R.id.quick_add) {
					host.listener.onMenuAction("Quick_Add", item.getTitle());
				}
				// Returning false reports the item as not consumed by this listener.
				return false;
			}
		});
		popup.inflate(R.menu.actions_divider_more);
		popup.show();
	}
}
