/*
 * Opens an edit/delete popup menu for one custom food, anchored to the clicked view. The chosen
 * action goes to the fragment held as the adapter's listener, and the adapter's context hosts the
 * menu.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.fragments.MyCustomFoodsFragment;
import com.jalrorex.healthydiet.model.CustomFood;

public class CustomFoodMenuClickListener implements View.OnClickListener {
    public final SuggestionFoodAdapter adapter;
    public final CustomFood food;

    public CustomFoodMenuClickListener(SuggestionFoodAdapter adapter, CustomFood food) {
        this.adapter = adapter;
        this.food = food;
    }

    @Override
    public void onClick(View view) {
        //Create a new option menu
        PopupMenu popupMenu = new PopupMenu(adapter.context,view, Gravity.NO_GRAVITY);

        // handles menu clicks
        popupMenu.setOnMenuItemClickListener(new
                PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // adapter.listener must be a MyCustomFoodsFragment or the cast throws.
                        // Edit passes the whole food, while delete passes only
                        // food.getCustomfood().
                        if (item.getItemId() == R.id.edit) {
                            ((MyCustomFoodsFragment) adapter.listener).editCustomFood(food);
                        }else if(item.getItemId() == R.id.delete){
                            ((MyCustomFoodsFragment) adapter.listener).showDeleteDialog(food.getCustomfood());
                        }
                        // Returning false reports the click as not consumed by this listener.
                        return false;
                    }
                });

        // The items come from R.menu.actions. Only the edit and delete ids are handled, and any
        // other item does nothing.
        popupMenu.inflate(R.menu.actions);
        popupMenu.show();
    }
}
