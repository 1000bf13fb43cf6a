package com.jalrorex.healthydiet.helpers;

import android.view.View;
import android.widget.ImageView;

// Allows click events to be caught
public interface RecipeClickListener {
    /**
     * position is the item's index in the adapter's list, and imageView is the clicked item's
     * image.
     */
    void onItemClick(View view, int position, ImageView imageView);
}
