/*
 * Handles the delete action on a food row in one of two adapters, chosen by type. Type 0 hands the
 * position to MealDetailFoodAdapter's listener as onDeleteClick. Any other type casts the
 * MealsFoodAdapter listener to CreateMealFoodCallbacks, takes its CreateMealActivity and that
 * activity's meal, and shows a confirmation dialog built from delete_food_dialog. The dialog's
 * delete button gets a RemoveFoodFromMealListener carrying the meal, the position and the dialog;
 * the no button gets an OptionDismissListener.
 */
package com.jalrorex.healthydiet.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.CreateMealActivity;
import com.jalrorex.healthydiet.activities.CreateMealActivity.CreateMealFoodCallbacks;
import com.jalrorex.healthydiet.activities.OptionDismissListener;
import com.jalrorex.healthydiet.activities.RemoveFoodFromMealListener;
import com.jalrorex.healthydiet.model.meal.Meal;

public final class MealFoodActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final int position;

    public MealFoodActionClickListener(RecyclerView.Adapter target, int position, int type)
    {
    	this.type = type;
    	this.target = target;
    	this.position = position;
    }

    @Override
    public final void onClick(View view) {
    	switch (type) {
			case 0:
				MealDetailFoodAdapter adapter1 = (MealDetailFoodAdapter) target;
				int position1 = position;
				adapter1.listener.onDeleteClick(position1);
				break;
			default:
				MealsFoodAdapter adapter2 = (MealsFoodAdapter) target;
				int position2 = position;
				final CreateMealActivity context = ((CreateMealFoodCallbacks) adapter2.listener).activity;
				Meal meal = context.meal;
				AlertDialog.Builder builder = new AlertDialog.Builder(context);

				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// The layout is inflated without a parent because the dialog, not a view group,
				// hosts it.
				View dialogView = inflater.inflate(R.layout.delete_food_dialog, null);
				Button deleteButton = (Button) dialogView.findViewById(R.id.delete);
				Button noButton = (Button) dialogView.findViewById(R.id.no);
				builder.setView(dialogView);

				// The dialog is created before the button listeners are attached so that both
				// listeners can be given the instance they close.
				final AlertDialog dialog = builder.create();

				deleteButton.setOnClickListener(new RemoveFoodFromMealListener(context, meal, position2, dialog));
				noButton.setOnClickListener(new OptionDismissListener(dialog, 0));

				dialog.show();
		}
	}
}
