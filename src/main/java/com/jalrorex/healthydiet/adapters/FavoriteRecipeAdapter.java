/*
 * Turns a list of Hits into clickable recipe cards, each with a name, a calorie figure and an
 * image. The name field is chosen from the "lng" preference on every bind. Calories are converted
 * through CalUtils. The image is loaded by Glide from a storage URL built from the part of the
 * recipe URI after '#'. A tap on a card goes to the optional ClickListener, along with the row's
 * current adapter position and its image view.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

public class FavoriteRecipeAdapter extends RecyclerView.Adapter<FavoriteRecipeAdapter.RecipeViewHolder> {
    /**
     * Stays null until setClickListener is called; taps before then are ignored because the card's
     * click handler checks for null.
     */
    private ClickListener clicklistener = null;
    private Context mContext;
    private List<Hits> mListRecipes;

    public class RecipeViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView mRecipeImage;
        public Button mProButton;
        public TextView mRecipeName;
        public TextView mPublisher;
        public TextView mCalorieTextView;

        public RecipeViewHolder(View view) {
            super(view);
            this.mRecipeImage = (ImageView) view.findViewById(R.id.imageView);
            this.mRecipeName = (TextView) view.findViewById(R.id.recipe_name);
            this.mPublisher = (TextView) view.findViewById(R.id.recipe_publisher);
            this.cardView = (CardView) view.findViewById(R.id.cardview);
            this.mProButton = (Button) view.findViewById(R.id.pro_button);
            this.mCalorieTextView = (TextView) view.findViewById(R.id.calorie);
        }
    }

    public FavoriteRecipeAdapter(Context context, List<Hits> list) {
        this.mContext = context;
        this.mListRecipes = list;
    }

    /**
     * Each holder inflates its own card without attaching it, because RecyclerView adds the view
     * to the parent itself.
     */
    public RecipeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RecipeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fav_all_recipe_recyclerview_item, viewGroup, false));
    }

    private boolean isHindiEnabled;

    public void isHindiEnabled(boolean val) {
        isHindiEnabled = val;
    }

    public void onBindViewHolder(RecipeViewHolder recipeViewHolder, int i) {
        // Hidden on every bind, so a recycled row never shows the pro button.
        recipeViewHolder.mProButton.setVisibility(View.GONE);
        // Read on every bind, so a language change shows up the next time rows are rebound. A
        // value matching none of the eight names below leaves the name text as it was.
        String mSelectedLanguage = Prefs.getString("lng", "English");
        if (mSelectedLanguage.equals("English")) {
            recipeViewHolder.mRecipeName.setText(this.mListRecipes.get(i).getRecipe().getLabel());
        } else if (mSelectedLanguage.equals("Hindi")) {
            recipeViewHolder.mRecipeName.setText(this.mListRecipes.get(i).getRecipe().hindi_label);
        } else if (mSelectedLanguage.equals("Tamil")) {
            recipeViewHolder.mRecipeName.setText(this.mListRecipes.get(i).getRecipe().tamil_name);
        } else if (mSelectedLanguage.equals("Bengali")) {
            recipeViewHolder.mRecipeName.setText(this.mListRecipes.get(i).getRecipe().bengali_name);
        } else if (mSelectedLanguage.equals("Telugu")) {
            recipeViewHolder.mRecipeName.setText(this.mListRecipes.get(i).getRecipe().telgu_name);
        } else if (mSelectedLanguage.equals("Gujarati")) {
            recipeViewHolder.mRecipeName.setText(this.mListRecipes.get(i).getRecipe().gujrati_name);
        } else if (mSelectedLanguage.equals("Kannada")) {
            recipeViewHolder.mRecipeName.setText(this.mListRecipes.get(i).getRecipe().kannada_name);
        } else if (mSelectedLanguage.equals("Malayalam")) {
            recipeViewHolder.mRecipeName.setText(this.mListRecipes.get(i).getRecipe().malayalam_name);
        }
        // All three figures come from the same recipe, and totalWeight alone decides which calorie
        // figure is shown.
        double yield = this.mListRecipes.get(i).getRecipe().getYield();
        double calories = mListRecipes.get(i).getRecipe().getCalories();
        double totalWeight = mListRecipes.get(i).getRecipe().getTotalWeight();
        // At 100 or more, calories are divided by yield and the result is truncated to an int
        // before conversion. For example, 1200 calories with a yield of 4 gives 300 per serving.
        // Below 100, the whole recipe's calories are truncated and shown.
        if (totalWeight >= 100) {
            // show calories per serving
            float perServing = (float) (calories / yield);
            String unit = CalUtils.getCalUnit(mContext);
            int calVal = CalUtils.getConvertedCalorie(mContext, (int) perServing);
            recipeViewHolder.mCalorieTextView.setText(calVal + " " + unit);
        } else {
            String unit = CalUtils.getCalUnit(mContext);
            int calVal;
            calVal = (int) calories;
            calVal = CalUtils.getConvertedCalorie(mContext, calVal);
            recipeViewHolder.mCalorieTextView.setText(calVal + " " + unit);
        }
        // Keeps the text between the first and second '#' of the URI, so "x#abc" gives "abc". A
        // URI without '#' throws ArrayIndexOutOfBoundsException here.
        String url = this.mListRecipes.get(i).getRecipe().getUri().split("#")[1];
        String url_For_Image_Firebase;
        // The image object name is the URI fragment plus ".jpg", fetched as raw media through the
        // alt=media query.
        url_For_Image_Firebase = "https://firebasestorage.googleapis.com/v0/b/PROJECT_ID.appspot.com/o/" + url + ".jpg?alt=media";
        System.out.println("image url is  " + url_For_Image_Firebase);
        (Glide.with(this.mContext).load(url_For_Image_Firebase).listener(new RequestListener<Drawable>() {
            public boolean onLoadFailed(GlideException e, Object obj, Target<Drawable> target, boolean z) {
                new Handler().post(new Runnable() {
                    public void run() {
                    }
                });
                return false;
            }

            public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
                return false;
            }
        })).into(recipeViewHolder.mRecipeImage);
        // Every row's image gets the same transition name, "name".
        ViewCompat.setTransitionName(recipeViewHolder.mRecipeImage, "name");
        // Replaced on each bind. It reads getAdapterPosition() at tap time, so the position it
        // reports follows later moves rather than the index that was bound.
        recipeViewHolder.cardView.setOnClickListener(view -> {
            if (FavoriteRecipeAdapter.this.clicklistener != null) {
                clicklistener.itemClicked(view, recipeViewHolder.getAdapterPosition(), recipeViewHolder.mRecipeImage);
            }
        });
    }

    public int getItemCount() {
        return this.mListRecipes.size();
    }

    public void setClickListener(ClickListener clicklistener) {
        this.clicklistener = clicklistener;
    }
}
