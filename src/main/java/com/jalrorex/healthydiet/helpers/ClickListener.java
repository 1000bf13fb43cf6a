package com.jalrorex.healthydiet.helpers;

import android.view.View;
import android.widget.ImageView;

/**
 * A tapped row of a list: the row's view, its position and the row's image (null when the row has
 * none or the caller does not pass it).
 */
public interface ClickListener {
    void itemClicked(View view, int position, ImageView imageView);
}
