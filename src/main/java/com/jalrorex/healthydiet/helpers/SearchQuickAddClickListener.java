/*
 * Row callbacks for search results: two quick-add actions and an item click.
 */
package com.jalrorex.healthydiet.helpers;

import android.view.View;
import android.widget.ImageView;

public interface SearchQuickAddClickListener {
    void quickAddEdamam(int pos);
    void itemClicked(View view, int pos, ImageView img);
    void quickAddFatSecret(int pos);
}
