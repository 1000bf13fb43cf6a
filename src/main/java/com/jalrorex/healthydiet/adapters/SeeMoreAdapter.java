/*
 * Binds recipe cards from RecipeHitsForFragment entries. Each card shows the recipe name in the
 * language stored in preferences, an image, a calorie line and meal-type tags. It also shows
 * badges for short total time, few ingredients or a recognised diet label. Calories are converted
 * and labelled through CalUtils. The image source depends on the flag from setIsLocal, which every
 * bind reads. Card clicks reach the listener from setClickListener together with the image view.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.text.TextUtils;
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
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.ImagesObj;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

public class SeeMoreAdapter extends RecyclerView.Adapter<SeeMoreAdapter.RecipeViewHolder> {

    private ClickListener clicklistener = null;
    /**
     * Kept by reference; getItemCount reads its size on every layout pass, so changes must be
     * followed by a notify call.
     */
    private List<RecipeHitsForFragment> mListRecipes;
    private Context mContext;
    /**
     * Chooses between storage images keyed by the recipe URI and the image URLs carried in the
     * recipe data.
     */
    private boolean mIsLocal = false;
    private boolean mIsHindiEnabled = false;

    public SeeMoreAdapter(Context mContext, List<RecipeHitsForFragment> mListRecipes) {
        this.mContext = mContext;
        this.mListRecipes = mListRecipes;
    }

    @Override
    public RecipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_recipe_recyclerview_item, parent, false);
        return new RecipeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecipeViewHolder holder, int position) {

        // Total time under 30 shows the button and anything else hides it, so a reused card never
        // keeps the previous recipe's state.
        if (mListRecipes.get(position).getRecipe().getTotalTime() < 30) {
            holder.mProButton.setVisibility(View.VISIBLE);
        } else holder.mProButton.setVisibility(View.GONE);

        // Five or fewer ingredients shows this badge, but any diet label matched below hides it
        // again, so the diet badge takes precedence.
        if (mListRecipes.get(position).getRecipe().getIngredients().size() <= 5) {
            holder.mFewIngred.setVisibility(View.VISIBLE);
        } else holder.mFewIngred.setVisibility(View.GONE);

        // Labels are tested in a fixed order and only the first match is shown: a recipe labelled
        // both "Low-Carb" and "High-Protein" shows "LOW CARB DIET". With no match only the diet
        // badge is hidden, and the few-ingredient badge keeps what the check above set.
        if (mListRecipes.get(position).getRecipe().getDietLabels() != null
                && mListRecipes.get(position).getRecipe().getDietLabels().contains("Balanced")) {
            holder.mFewIngred.setVisibility(View.GONE);
            holder.mDietType.setVisibility(View.VISIBLE);
            holder.mDietType.setText("BALANCED DIET");
        } else if (mListRecipes.get(position).getRecipe().getDietLabels() != null
                && mListRecipes.get(position).getRecipe().getDietLabels().contains("Low-Carb")) {
            holder.mFewIngred.setVisibility(View.GONE);
            holder.mDietType.setVisibility(View.VISIBLE);
            holder.mDietType.setText("LOW CARB DIET");
        } else if (mListRecipes.get(position).getRecipe().getDietLabels() != null
                && mListRecipes.get(position).getRecipe().getDietLabels().contains("High-Fiber")) {
            holder.mFewIngred.setVisibility(View.GONE);
            holder.mDietType.setVisibility(View.VISIBLE);
            holder.mDietType.setText("HIGH FIBER DIET");
        } else if (mListRecipes.get(position).getRecipe().getDietLabels() != null
                && mListRecipes.get(position).getRecipe().getDietLabels().contains("High-Protein")) {
            holder.mFewIngred.setVisibility(View.GONE);
            holder.mDietType.setVisibility(View.VISIBLE);
            holder.mDietType.setText("HIGH PROTEIN DIET");
        } else holder.mDietType.setVisibility(View.GONE);

        Prefs.getBoolean("is_hindi", false);

        mListRecipes.get(position).getRecipe().getYield();
        // At a total weight of 100 or more, total calories are divided by yield and truncated to a
        // per-serving figure: 1200 over a yield of 4 gives 300. Lighter recipes show their total
        // calories with the weight, as in "450 <unit> Per 80g".
        if (mListRecipes.get(position).getRecipe().getTotalWeight() >= 100) {
            float pat = (float) (mListRecipes.get(position).getRecipe().getCalories() / mListRecipes.get(position).getRecipe().getYield());
            String units = CalUtils.getCalUnit(mContext);
            int cal = CalUtils.getConvertedCalorie(mContext, (int) pat);
            holder.mCalorieTextView.setText(cal + " " + units);
        } else {
            String units = CalUtils.getCalUnit(mContext);
            int cal = CalUtils.getConvertedCalorie(mContext, (int) mListRecipes.get(position).getRecipe().getCalories());
            holder.mCalorieTextView.setText(String.valueOf(cal) + " " + units + " Per " + (int) mListRecipes.get(position).getRecipe().getTotalWeight() + "g");
        }

        // Meal types are joined with commas behind "# "; a null or empty list clears the text so a
        // reused card loses the old tags.
        if (mListRecipes.get(position).getRecipe().getMealType() != null && mListRecipes.get(position).getRecipe().getMealType().size() > 0) {
            String mealType = TextUtils.join(",", mListRecipes.get(position).getRecipe().getMealType());
            holder.mPublisher.setText("# " + mealType);
        } else {
            holder.mPublisher.setText("");
        }

        // The "lng" preference defaults to "English" and selects which of the recipe's name fields
        // fills the title.
        String lng = Prefs.getString("lng", "English");
        if (lng.equals("English"))
            holder.mRecipeName.setText(mListRecipes.get(position).getRecipe().getLabel());
        else if (lng.equals("Hindi"))
            holder.mRecipeName.setText(mListRecipes.get(position).getRecipe().hindi_label);
        else if (lng.equals("Tamil"))
            holder.mRecipeName.setText(mListRecipes.get(position).getRecipe().tamil_name);
        else if (lng.equals("Bengali"))
            holder.mRecipeName.setText(mListRecipes.get(position).getRecipe().bengali_name);
        else if (lng.equals("Telugu"))
            holder.mRecipeName.setText(mListRecipes.get(position).getRecipe().telgu_name);
        else if (lng.equals("Gujarati"))
            holder.mRecipeName.setText(mListRecipes.get(position).getRecipe().gujrati_name);
        else if (lng.equals("Kannada"))
            holder.mRecipeName.setText(mListRecipes.get(position).getRecipe().kannada_name);
        else if (lng.equals("Malayalam"))
            holder.mRecipeName.setText(mListRecipes.get(position).getRecipe().malayalam_name);

        if (mIsLocal) {
            // Local recipes keep their image in storage under the id after '#' in the recipe URI
            String url = "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/"
                    + mListRecipes.get(position).getRecipe().getUri().split("#")[1]
                    + ".jpg?alt=media";
            Glide.with(mContext).load(url).into(holder.mRecipeImage);
        } else {
            // Prefers the large image from the images object and falls back to the single image
            // URL. Either way the animated salad drawable serves as the thumbnail until the real
            // image arrives.
            ImagesObj imagesObj = mListRecipes.get(position).getRecipe().getImages();
            if (imagesObj != null && imagesObj.largeObj != null) {
                Glide.with(mContext).load(mListRecipes.get(position).getRecipe().getImages().largeObj.getUrl()).thumbnail(Glide.with(mContext).load(R.drawable.salad_gif)).into(holder.mRecipeImage);
            } else {
                Glide.with(mContext).load(mListRecipes.get(position).getRecipe().getImage()).thumbnail(Glide.with(mContext).load(R.drawable.salad_gif)).into(holder.mRecipeImage);
            }
        }

        // Every card's image gets the same transition name. The click receiver gets that image
        // view and can use it for a shared-element transition.
        ViewCompat.setTransitionName(holder.mRecipeImage, "name");
        holder.cardView.setOnClickListener(view -> {
            if (clicklistener != null) {
                // getAdapterPosition is read at click time, so it follows items that moved after
                // binding; it can be RecyclerView.NO_POSITION while the card is being removed.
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

    /**
     * Read on every bind, so call this before the list is shown or notify the adapter afterwards.
     */
    public void setIsLocal(boolean local) {
        mIsLocal = local;
    }

    public void setHindiEnabled(boolean isHindi) {
        mIsHindiEnabled = isHindi;
    }

    /**
     * Looks up each card view once per inflated layout, so binding only sets values.
     */
    public class RecipeViewHolder extends RecyclerView.ViewHolder {

        public TextView mRecipeName, mPublisher, mCalorieTextView, mFewIngred, mDietType;
        public ImageView mRecipeImage;
        public CardView cardView;
        public Button mProButton;

        public RecipeViewHolder(View view) {
            super(view);
            mRecipeImage = (ImageView) view.findViewById(R.id.imageView);
            mRecipeName = (TextView) view.findViewById(R.id.recipe_name);
            mPublisher = (TextView) view.findViewById(R.id.recipe_publisher);
            cardView = (CardView) view.findViewById(R.id.cardview);
            mProButton = view.findViewById(R.id.pro_button);
            mCalorieTextView = view.findViewById(R.id.calorie);
            mFewIngred = view.findViewById(R.id.few_ingred);
            mDietType = view.findViewById(R.id.diet_type);
        }
    }
}
