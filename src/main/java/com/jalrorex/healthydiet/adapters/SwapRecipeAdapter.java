/*
 * Shows recipe search hits as cards with a name, the first meal type, a calorie figure and an
 * image. The image is loaded from a storage path built from the recipe URI. If that load fails,
 * the adapter falls back to the image URL the recipe carries, posting the second load through a
 * Handler. Card taps go to an optional ClickListener along with the holder's current position and
 * the image view, which has a transition name set for a shared-element transition.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.RecipeHits;
import com.jalrorex.healthydiet.utils.CalUtils;

import java.util.List;

public class SwapRecipeAdapter extends RecyclerView.Adapter<SwapRecipeAdapter.RecipeViewHolder> {

    private Context mContext;
    private List<RecipeHits> mListRecipes;
    private ClickListener clicklistener = null;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the adapter, normally the main thread.
     */
    private Handler handler = new Handler();

    public SwapRecipeAdapter(Context context, List<RecipeHits> list) {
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

        // The pro button in the shared item layout is always hidden in this list.
        holder.mProButton.setVisibility(View.GONE);
        holder.mRecipeName.setText(mListRecipes.get(position).getRecipe().getLabel());
        mListRecipes.get(position).getRecipe().getYield();
        // Recipes weighing at least 100 show calories per serving, and lighter ones show their
        // total calories. For example, 800 calories with a yield of 4 gives 200 per serving, which
        // is truncated to an int before unit conversion.
        if (mListRecipes.get(position).getRecipe().getTotalWeight() >= 100) {
            float calPerServing = (float) (mListRecipes.get(position).getRecipe().getCalories()/mListRecipes.get(position).getRecipe().getYield());
            String cal = CalUtils.getCalUnit(mContext);
            int calories = CalUtils.getConvertedCalorie(mContext, (int) calPerServing);
            holder.mCalorieTextView.setText(calories + " " + cal);
        } else {
            String cal = CalUtils.getCalUnit(mContext);
            int calories = CalUtils.getConvertedCalorie(mContext, (int) mListRecipes.get(position).getRecipe().getCalories());
            holder.mCalorieTextView.setText(calories + " " + cal);
        }

        // Shows only the first meal type. A null or empty list clears the text, so a recycled row
        // does not keep the previous recipe's label.
        if (null != mListRecipes.get(position).getRecipe().getMealType()
                && mListRecipes.get(position).getRecipe().getMealType().size() > 0) {
            holder.mPublisher.setText(mListRecipes.get(position).getRecipe().getMealType().get(0));
        } else {
            holder.mPublisher.setText("");
        }
        // The image key is the part of the recipe URI after the first '#', e.g. "abc#recipe_x"
        // gives "recipe_x". A URI with no '#' makes index 1 throw ArrayIndexOutOfBoundsException.
        String url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/"
                + mListRecipes.get(position).getRecipe().getUri().split("#")[1] + ".jpg?alt=media";
        System.out.println("image url is  " + url);
        Glide
                .with(mContext)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    // On failure, a second load of the recipe's own image into the same view is
                    // posted, so it starts after this callback has returned. Returning false still
                    // lets Glide apply its own failure handling.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Drawable> target,
                                                boolean isFirstResource) {
                        // Fall back to the recipe's own image
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Uses the position captured at bind time, so the fallback image
                                // comes from whichever item was at that index when the row was
                                // bound.
                                Glide.with(mContext).load(mListRecipes.get(position).recipe.image).into(holder.mRecipeImage);
                            }

                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        // Returning false lets Glide set the loaded drawable on the target as
                        // usual.
                        return false;
                    }
                })
                .into(holder.mRecipeImage);
        // Every row's image gets the same transition name, and the image view is passed to the
        // click listener to serve as the shared element.
        ViewCompat.setTransitionName(holder.mRecipeImage, "name");

        holder.cardView.setOnClickListener(view -> {
            if (clicklistener != null) {
                // getAdapterPosition gives the row's current position, which is
                // RecyclerView.NO_POSITION if the item has been removed since binding.
                clicklistener.itemClicked(view, holder.getAdapterPosition(), holder.mRecipeImage);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListRecipes.size();
    }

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
