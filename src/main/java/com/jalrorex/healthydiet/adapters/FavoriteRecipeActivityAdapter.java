/*
 * Adapts a list of Hits into recipe cards. Each bind reads the "lng" preference to pick which
 * title field of the recipe to show, computes a calorie figure through CalUtils, and loads the
 * image with Glide from a storage URL built from the recipe URI. The calorie figure is per serving
 * when the recipe's total weight is 100 or more and covers the whole recipe otherwise, so a weight
 * of 80 shows all of it. Card taps go to ActionClickListener2 with this adapter and the holder.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.ActionClickListener2;
import com.jalrorex.healthydiet.helpers.RecipeClickListener;
import com.jalrorex.healthydiet.model.Hits;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

/**
 * Binds each Hits entry to a card showing a title in the chosen language, calories and an image.
 */
public class FavoriteRecipeActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //Member Variables
    public Context context;
    /**
     * Kept by reference, not copied; getItemCount and each bind read it directly, so callers that
     * change it must notify the adapter.
     */
    public List<Hits> recipes;
    public RecipeClickListener callback = null;

    public class RecipeViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title,calories;
        public Button button;
        public CardView card;
        public RecipeViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imageView);
            title = (TextView) view.findViewById(R.id.recipe_name);
             calories = (TextView) view.findViewById(R.id.calorie);
            TextView publisher = (TextView) view.findViewById(R.id.recipe_publisher);
            card=view.findViewById(R.id.cardview);
            // Found once per holder; every bind hides it.
            button=view.findViewById(R.id.pro_button);



        }
    }


    public FavoriteRecipeActivityAdapter(Context context, List<Hits> recipes) {
        this.context=context;
        this.recipes=recipes;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = RowAndMealHelper.inflate(parent,
                R.layout.fav_all_recipe_recyclerview_item, parent, false);

        // creates a ViewHolder
        RecyclerView.ViewHolder holder = new RecipeViewHolder(v1);
        return holder;

    }

    @Override
    public int getItemCount() {
        return recipes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes RecipeViewHolder.
        RecipeViewHolder viewHolder=(RecipeViewHolder)holder;
        // Hidden on every bind so that recycled holders never show the button.
        viewHolder.button.setVisibility(View.GONE);
        // The language comes from the "lng" preference and defaults to English. Each language
        // reads its own title field from the recipe.
        String language=Prefs.getString("lng","English");

        // Exact, case-sensitive matches; a stored language other than these eight sets no title in
        // this bind.
        if(language.equals("English")){
            viewHolder.title.setText(recipes.get(position).getRecipe().getLabel());


        }else if(language.equals("Hindi")){
            viewHolder.title.setText(recipes.get(position).getRecipe().hindi_label);


        }else if(language.equals("Tamil")){
            viewHolder.title.setText(recipes.get(position).getRecipe().tamil_name);


        }else if(language.equals("Bengali")){
            viewHolder.title.setText(recipes.get(position).getRecipe().bengali_name);


        }else if(language.equals("Telugu")){
            viewHolder.title.setText(recipes.get(position).getRecipe().telgu_name);


        }else if(language.equals("Gujarati")){
            viewHolder.title.setText(recipes.get(position).getRecipe().gujrati_name);


        }else if(language.equals("Kannada")){
            viewHolder.title.setText(recipes.get(position).getRecipe().kannada_name);


        }else if(language.equals("Malayalam")){
            viewHolder.title.setText(recipes.get(position).getRecipe().malayalam_name);


        }
        recipes.get(position).getRecipe().getYield();

        // heavier recipes show calories per serving
        if(recipes.get(position).getRecipe().getTotalWeight()>=100) {
            // Total calories over the yield: 800 with a yield of 4 gives 200 per serving.
            float caloriePerServing = (float)(recipes.get(position).getRecipe().getCalories() / recipes.get(position).getRecipe().getYield());
            String unit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);
            // The (int) cast drops the fraction before conversion, so 212.7 becomes 212, and only
            // then is the unit appended.
            viewHolder.calories.setText(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, (int) caloriePerServing) + " " + unit);
        }else{
            String unit=com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);

            // Lighter recipes show the whole recipe's calories, truncated the same way.
            viewHolder.calories.setText(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,  (int)recipes.get(position).getRecipe().getCalories()) + " "+ unit);
        }

// The image name is the URI segment after the first '#'. A URI without '#' throws
// ArrayIndexOutOfBoundsException here.
String url="https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/"+recipes.get(position).getRecipe().getUri().split("#")[1]+".jpg?alt=media";
        System.out.println("image url is  "+url);
        // Glide ties the request to this context's lifecycle.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(url);
        // Load outcomes go to an ImageLoadListener that holds this adapter.
        requestBuilder.listener(new ImageLoadListener(this));
        requestBuilder.into(viewHolder.image);
        // Every row's image gets the same fixed transition name, set before any click so the
        // shared transition can find it.
        ViewCompat.setTransitionName(viewHolder.image,"name");

        // The card click is handled with this adapter, this holder and the value 3.
        viewHolder.card.setOnClickListener(new ActionClickListener2(this,viewHolder, 3));
    }



}
