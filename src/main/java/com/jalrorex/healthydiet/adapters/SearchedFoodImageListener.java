/*
 * Glide callback for a search result's image. When a load fails, it hides the image view and shows
 * the holder's placeholder. Both methods return false, so Glide still handles the result in its
 * usual way: it sets the drawable on success and applies its own error handling on failure.
 */
package com.jalrorex.healthydiet.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class SearchedFoodImageListener implements RequestListener
{
    public final SearchedFoodAdapter.SearchedFoodViewHolder holder;

    public SearchedFoodImageListener(SearchedFoodAdapter searchedFoodAdapter, SearchedFoodAdapter.SearchedFoodViewHolder viewHolder) {
        this.holder = viewHolder;
    }


    @Override
    public boolean onResourceReady(Object o, Object o1, Target target, DataSource dataSource, boolean b) {

        Drawable placeholderDrawable = (Drawable) o;

        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
        holder.placeholder.setVisibility(View.VISIBLE);
        holder.foodImage.setVisibility(View.GONE);

        return false;
    }
}
