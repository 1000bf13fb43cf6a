/*
 * Shows alternative recipe hits as cards with a name, a calorie figure and an image. It reuses the
 * layout of the full recipe list but hides the pro button and the publisher line. The image is
 * loaded from a storage path built from the part of the recipe URI after '#'. Card taps go to an
 * optional ClickListener with the holder's current position and the image view, which carries a
 * transition name.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.utils.CalUtils;

import java.util.List;

public class TryAnotherRecipeAdapter extends RecyclerView.Adapter<TryAnotherRecipeAdapter.RecipeViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so later changes to the caller's list show up in getItemCount and in
     * binding.
     */
    private List<Hits> mListRecipes;
    private ClickListener clicklistener = null;

    public TryAnotherRecipeAdapter(Context context, List<Hits> list) {
        mContext = context;
        mListRecipes = list;
    }

    @Override
    public RecipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.all_recipe_recyclerview_item, parent, false);
        RecipeViewHolder recipeViewHolder = new RecipeViewHolder(view);
        return recipeViewHolder;
    }

    @Override
    public void onBindViewHolder(RecipeViewHolder holder, final int position) {

        holder.mProButton.setVisibility(View.GONE);
        holder.mRecipeName.setText(mListRecipes.get(position).getRecipe().getLabel());
        mListRecipes.get(position).getRecipe().getYield();
        // Uses the same rule as the swap list: recipes of at least 100 in total weight show
        // calories divided by yield, truncated to an int, and lighter recipes show total calories.
        // For example, 1200 calories with a yield of 3 shows 400 before unit conversion.
        if (mListRecipes.get(position).getRecipe().getTotalWeight() >= 100) {
            float calPerServing = (float) (mListRecipes.get(position).getRecipe().getCalories() / mListRecipes.get(position).getRecipe().getYield());
            String cal = CalUtils.getCalUnit(mContext);
            int calories = CalUtils.getConvertedCalorie(mContext, (int) calPerServing);
            holder.mCalorieTextView.setText(calories + " " + cal);
        } else {
            String cal = CalUtils.getCalUnit(mContext);
            int calories = CalUtils.getConvertedCalorie(mContext, (int) mListRecipes.get(position).getRecipe().getCalories());
            holder.mCalorieTextView.setText(calories + " " + cal);
        }

        // The meal-type line is never used in this list.
        holder.mPublisher.setVisibility(View.GONE);
        // Takes the text after the first '#' in the recipe URI as the image key. A URI without '#'
        // throws ArrayIndexOutOfBoundsException.
        String url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/"
                + mListRecipes.get(position).getRecipe().getUri().split("#")[1] + ".jpg?alt=media";
        System.out.println("image url is  " + url);
        // There is no failure listener here, so a missing stored image leaves whatever Glide shows
        // on error.
        Glide.with(mContext).load(url).into(holder.mRecipeImage);
        // Each row's image gets the same transition name, and the image view is handed to the
        // click listener as the shared element.
        ViewCompat.setTransitionName(holder.mRecipeImage, "name");

        holder.cardView.setOnClickListener(view -> {
            if (clicklistener != null) {
                // The holder's current adapter position is passed, not the bound one. It can be
                // RecyclerView.NO_POSITION after a removal.
                clicklistener.itemClicked(view, holder.getAdapterPosition(), holder.mRecipeImage);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListRecipes.size();
    }

    /**
     * Optional. When it is null, card taps are ignored.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clicklistener = clickListener;
    }

    public class RecipeViewHolder extends RecyclerView.ViewHolder {
        public ImageView mRecipeImage;
        public TextView mRecipeName;
        public TextView mPublisher;
        public FrameLayout cardView;
        public Button mProButton;
        public TextView mCalorieTextView;

        public RecipeViewHolder(View v) {
            super(v);
            mRecipeImage = (ImageView) v.findViewById(R.id.imageView);
            mRecipeName = (TextView) v.findViewById(R.id.recipe_name);
            mPublisher = (TextView) v.findViewById(R.id.recipe_publisher);
            cardView = (FrameLayout) v.findViewById(R.id.cardview);
            mProButton = (Button) v.findViewById(R.id.pro_button);
            mCalorieTextView = (TextView) v.findViewById(R.id.calorie);
        }
    }

}
