package com.jalrorex.healthydiet.helpers;

import android.view.View;
import android.widget.ImageView;

import com.jalrorex.healthydiet.model.FoodDetail;

/**
 * Interface here is used to listen click on any foods
 */

public interface FoodsClickListener {
    /**
     * Lets a food be added straight from the list, separately from the item click below.
     */
    void quickAdd(FoodDetail foodDetail);

    /**
     * The image view is passed along with the position so the receiver can use the tapped row's
     * image.
     */
    void itemClicked(View view, int position, ImageView imageView);
}
