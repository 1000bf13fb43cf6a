package com.jalrorex.healthydiet.helpers;

import android.view.View;
import android.widget.ImageView;

/**
 * A tapped custom food (or exercise) row: the row's view, its position and its image, if any.
 */
public interface CustomFoodRecyclerViewClickListener {
    void customFoodItemClicked(View view, int position, ImageView imageView);
}
