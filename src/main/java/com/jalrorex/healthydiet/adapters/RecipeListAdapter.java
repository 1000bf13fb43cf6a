/*
 * Binds each recipe hit to a row: the label, calories per serving in the user's unit, and a
 * picture loaded with Glide. The picture address is the recipe's own image, unless
 * useFirebaseImages is set and the URI has a '#', in which case it is built from the URI. Each
 * row's tap goes through ActionClickListener, which gets this adapter and the holder.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.ActionClickListener;
import com.jalrorex.healthydiet.helpers.RecipeClickListener;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.utils.CalUtils;

import java.util.List;

/**
 * Recipe list of the recipe screens: name, calories and picture per recipe. A tapped row goes to
 * clickListener with its picture. With useFirebaseImages the picture comes from the recipe store,
 * named after the part of the recipe URI after '#'.
 */
public class RecipeListAdapter extends RecyclerView.Adapter<RecipeListAdapter.RecipeViewHolder> {

    public final Context context;
    public final List<RecipeHitsForFragment> recipes;
    /**
     * Not set by the constructor, so it stays null until the caller assigns it.
     */
    public RecipeClickListener clickListener;
    /**
     * Read at each bind, so a change affects rows bound afterwards, not rows already on screen.
     */
    public boolean useFirebaseImages;

    public RecipeListAdapter(Context context, List<RecipeHitsForFragment> recipes) {
        this.context = context;
        this.recipes = recipes;
    }

    public class RecipeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public final TextView calories;

        public RecipeViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            name = itemView.findViewById(R.id.recipe_name);
            calories = itemView.findViewById(R.id.label_name);
        }
    }

    @Override
    public RecipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecipeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recipe_layout_item_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecipeViewHolder holder, int position) {
        RecipeHitsDetail recipe = recipes.get(position).getRecipe();
        holder.name.setText(recipe.getLabel());
        // Total calories are divided by the yield and cut to an int before conversion; e.g. 1200
        // calories with a yield of 4 gives 300, and 1000 with a yield of 3 gives 333.
        holder.calories.setText(CalUtils.getConvertedCalorie(context, (int) (recipe.getCalories() / recipe.getYield()))
                + " " + CalUtils.getCalUnit(context));
        String url = recipe.getImage();
        if (useFirebaseImages && recipe.getUri() != null && recipe.getUri().contains("#")) {
            // Only the text between the first '#' and any second one is used; e.g. a URI ending in
            // "#abc123" loads "abc123.jpg" from the storage bucket.
            url = "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/"
                    + recipe.getUri().split("#")[1] + ".jpg?alt=media";
        }
        Glide.with(context).load(url).into(holder.image);
        holder.itemView.setOnClickListener(new ActionClickListener(this, holder, 6));
    }

    @Override
    public int getItemCount() {
        return recipes.size();
    }
}
