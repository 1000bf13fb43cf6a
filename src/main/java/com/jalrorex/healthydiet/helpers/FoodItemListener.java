/*
 * Callbacks from a food list item: one for a tap on the item with its details, one for a tap on
 * its photo.
 */
package com.jalrorex.healthydiet.helpers;

import android.view.View;
import android.widget.ImageView;

import com.jalrorex.healthydiet.model.FoodDetail;

public interface FoodItemListener {

    void onFoodClick(FoodDetail foodDetail);

    void onImageClick(View view, int adapterPosition, ImageView photoImageButton);

}
