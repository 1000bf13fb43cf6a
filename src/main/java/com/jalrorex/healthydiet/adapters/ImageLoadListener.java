package com.jalrorex.healthydiet.adapters;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener for a bookmarked recipe's image. It returns false either way, so Glide shows the
 * image or leaves the view as it is.
 */
public class ImageLoadListener implements RequestListener<Drawable> {

    public final FavoriteRecipeActivityAdapter adapter;

    public ImageLoadListener(FavoriteRecipeActivityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
