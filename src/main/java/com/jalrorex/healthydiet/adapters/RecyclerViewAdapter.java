/*
 * Binds recipe results into cards showing a localized name, a calorie label and a photo, and
 * forwards taps to a ClickListener. onCreateViewHolder inflates one card layout into
 * RecipeViewHolder. onBindViewHolder reads the language from the "lng" preference, formats
 * calories through CalUtils, and loads the image with Glide from a storage URL built from the
 * recipe URI. setClickListener may be called at any time, because the tap handler reads the field
 * when the tap happens.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RecipeViewHolder> {

    private static final int FIRST_ITEM = 1;
    private static final int ALL_ITEMS = 2;
    private Context mContext;
    private ClickListener clicklistener = null;
    private List<RecipeHitsForFragment> mListRecipes;
    /**
     * Binding compares this with "favorite", but both branches hide the pro button and give it the
     * same text.
     */
    private String mType;
    private boolean mIsHindiEnabled;

    private String urlExist = "https://edamam-product-images.s3.amazonaws.com/web-img/";
    private String replaceIt = "https://www.edamam.com/web-img/";

    public RecyclerViewAdapter(Context mContext, List<RecipeHitsForFragment> listRecipes, String type) {
        this.mContext = mContext;
        this.mListRecipes = listRecipes;
        this.mType = type;
    }

    public void isHindiEnabled(boolean isHindiEnabled) {
        mIsHindiEnabled = isHindiEnabled;
    }

    public class RecipeViewHolderFirstItem extends RecyclerView.ViewHolder {

        public RecipeViewHolderFirstItem(View itemView) {
            super(itemView);
        }
    }

    public class RecipeViewHolder extends RecyclerView.ViewHolder {

        public TextView mRecipeName;
        public ImageView mRecipeImage;
        public TextView mCalorie;
        private TextView mLabel;
        public Button mProButton;

        public RecipeViewHolder(View itemView) {
            super(itemView);
            mRecipeImage = (ImageView) itemView.findViewById(R.id.imageView);
            mRecipeName = (TextView) itemView.findViewById(R.id.recipe_name);
            mCalorie = (TextView) itemView.findViewById(R.id.calorie);
            mLabel = (TextView) itemView.findViewById(R.id.label_name);
            mProButton = (Button) itemView.findViewById(R.id.pro_button);
        }
    }

    @Override
    public RecipeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recipe_layout_item_new, null);

        return new RecipeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecipeViewHolder recipeViewHolder, final int i) {
        // A position at or beyond the list size leaves the card unbound.
        if(mListRecipes.size() > i) {

            // Falls back to English when no language preference is stored. A value other than the
            // eight handled here sets no name.
            String mLanguage = Prefs.getString("lng", "English");
            if(mLanguage.equals("English")) {
                recipeViewHolder.mRecipeName.setText(mListRecipes.get(i).getRecipe().getLabel());
            }else if(mLanguage.equals("Hindi")) {
                recipeViewHolder.mRecipeName.setText(mListRecipes.get(i).getRecipe().hindi_label);
            }else if(mLanguage.equals("Tamil")) {
                recipeViewHolder.mRecipeName.setText(mListRecipes.get(i).getRecipe().tamil_name);
            }else if(mLanguage.equals("Telugu")) {
                recipeViewHolder.mRecipeName.setText(mListRecipes.get(i).getRecipe().telgu_name);
            }else if(mLanguage.equals("Gujarati")) {
                recipeViewHolder.mRecipeName.setText(mListRecipes.get(i).getRecipe().gujrati_name);
            }else if(mLanguage.equals("Kannada")) {
                recipeViewHolder.mRecipeName.setText(mListRecipes.get(i).getRecipe().kannada_name);
            }else if(mLanguage.equals("Malayalam")) {
                recipeViewHolder.mRecipeName.setText(mListRecipes.get(i).getRecipe().malayalam_name);
            }else if(mLanguage.equals("Bengali")) {
                recipeViewHolder.mRecipeName.setText(mListRecipes.get(i).getRecipe().bengali_name);
            }

            double yield = mListRecipes.get(i).getRecipe().getYield();
            // Recipes of 100 g or more show calories per serving: 800 calories with a yield of 4
            // gives 200 before unit conversion. Lighter recipes show total calories followed by
            // their weight, as in "<converted> <unit> Per 80g".
            if(mListRecipes.get(i).getRecipe().getTotalWeight() >= 100) {
                // The int cast below drops the fraction before conversion, so 812.6 / 4 = 203.15
                // becomes 203.
                float totalFatCons = (float) (mListRecipes.get(i).getRecipe().getCalories() / mListRecipes.get(i).getRecipe().getYield());
                String mUnitTypeString = CalUtils.getCalUnit(mContext);

                // calorie per serving, converted to the selected unit
                int totalCal = CalUtils.getConvertedCalorie(mContext, (int) totalFatCons);
                recipeViewHolder.mLabel.setText(totalCal + " " + mUnitTypeString);
            }else {

                String mUnitTypeString = CalUtils.getCalUnit(mContext);
                int totalCal = CalUtils.getConvertedCalorie(mContext,(int)mListRecipes.get(i).getRecipe().getCalories());
                recipeViewHolder.mLabel.setText(String.valueOf(totalCal) + " " + mUnitTypeString + " Per " + (int)mListRecipes.get(i).getRecipe().getTotalWeight() + "g");

            }

            // The photo name is the part of the recipe URI after "#": a URI ending "#recipe_abc"
            // loads "recipe_abc.jpg". A URI without "#" throws an exception here.
            String image = "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET.appspot.com/o/" +
                    mListRecipes.get(i).getRecipe().getUri().split("#")[1] + ".jpg" + "?alt=media";
            Glide.with(mContext).load(image).into(recipeViewHolder.mRecipeImage);
            // Every card's image gets the same transition name, "name", and the image view is also
            // passed to the click listener.
            ViewCompat.setTransitionName(recipeViewHolder.mRecipeImage, "name");

            if(!mType.equals("favorite")) {
                    recipeViewHolder.mProButton.setVisibility(View.GONE);
                    recipeViewHolder.mProButton.setText(mContext.getString(R.string.free));
            }else {
                recipeViewHolder.mProButton.setVisibility(View.GONE);
                recipeViewHolder.mProButton.setText(mContext.getString(R.string.free));
            }

            // The position is read with getAdapterPosition when the tap happens, so it stays
            // correct after items move. The listener is checked for null on each tap.
            recipeViewHolder.itemView.setOnClickListener(v -> {
                if (clicklistener != null) {
                    clicklistener.itemClicked(v, recipeViewHolder.getAdapterPosition(), recipeViewHolder.mRecipeImage);
                }
            });
        }
    }



    @Override
    public int getItemCount() {
        return mListRecipes.size();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clicklistener = clickListener;
    }
}
