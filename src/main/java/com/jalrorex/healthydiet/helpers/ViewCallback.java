package com.jalrorex.healthydiet.helpers;

import android.view.View;
import android.widget.ImageView;

/**
 * A tapped result row: the row's view, its position and its image, if any.
 */
public interface ViewCallback {
    void onItemClick(View view, int position, ImageView imageView);
}
