/*
 * Callback for a tap on a list thumbnail, passing the view, its position and the image button.
 */
package com.jalrorex.healthydiet.helpers;

import android.view.View;
import android.widget.ImageView;

public interface ThumbnailClickListener {
    void onThumbnailClick(View view, int position, ImageView photoUrlImageButton);
}
